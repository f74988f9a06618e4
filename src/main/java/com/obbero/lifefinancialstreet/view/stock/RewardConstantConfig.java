/*
 * Holds the fixed strings and codes of the reward feature in nested holder classes: ranking keys,
 * cancel confirmations, share texts per channel and reward stage, numeric reward statuses, invite
 * prompts, countdown formats and list search codes. Nothing is instantiated; callers read the
 * static fields and fill the templates with String.format.
 */
package com.obbero.lifefinancialstreet.view.stock;

public class RewardConstantConfig {
	/**
	 * Ranking period keys sent as strings, for example "2week" for two weeks.
	 */
	public static final class RewardRankType {
		public static final String SUPPORT = "support"; 
		public static final String WEEK = "week"; 
		public static final String TWO_WEEK = "2week"; 
		public static final String MONTH = "month"; 
		public static final String TOTAL = "total"; 
	} 
	
	public static final class RewardCancelTemplate {
		public static final String noneCreatorCancelTemplate = "放弃挑战将会取消该赏金令的挑战,放弃后金币会返还,确定放弃吗?"; 
		public static final String creatorCancelTemplate = "您放弃挑战将会直接取消该赏金令,而您在创建时投入的金币将不会返还,是否确定要取消?"; 
	}

	/**
	 * Positional templates for sharing a reward; the Sina Weibo variants take one trailing
	 * argument more than the matching WeChat ones, e.g. FINISHED_SINA_WEIBO uses %3$s after the
	 * winner and reward name.
	 */
	public static final class RewardSharedTemplate { 
		public static final String REWARD_DETAIL_NOTSTART_WECHAT = "我的赏金令\"%1$s\"即将开战，谁敢来迎战？"; 
		public static final String REWARD_DETAIL_NOTSTART_SINA_WEIBO = "我的赏金令\"%1$s\"即将开战，谁敢来迎战？【Life金融街】%2$s"; 
		public static final String REWARD_DETAIL_NOTSTART_WECHAT_MOMENT = "我的赏金令\"%1$s\"即将开战，谁敢来迎战？【Life金融街】"; 
		public static final String REWARD_DETAIL_GOINGON_WECHAT = "赏金令\"%1$s\"里PK激烈，快来看看到底谁能胜出！ "; 
		public static final String REWARD_DETAIL_GOINGON_SINA_WEIBO = "赏金令\"%1$s\"里PK激烈，快来看看到底谁能胜出！ 【Life金融街】%2$s"; 
		public static final String REWARD_DETAIL_GOINGON_WECHAT_MOMENT = "赏金令\"%1$s\"里PK激烈，快来看看到底谁能胜出！ 【Life金融街】"; 
		public static final String REWARD_DETAIL_FINISHED_WECHAT = "\"%1$s\"在赏金令\"%2$s\"中获得了胜利，快去看看！"; 
		public static final String REWARD_DETAIL_FINISHED_SINA_WEIBO = "\"%1$s\"在赏金令\"%2$s\"中获得了胜利，快去看看！%3$s"; 
		public static final String REWARD_DETAIL_FINISHED_WECHAT_MOMENT = "\"%1$s\"在赏金令\"%2$s\"中获得了胜利，快去看看！【Life金融街】"; 
	} 
	
	/**
	 * Integer status codes returned by the server; RewardListFragment compares against CANCEL (3).
	 */
	public static final class RewardStatus {
		public static final int NOT_START = 0;
		public static final int GOING_ON = 1;
		public static final int FINISHED = 2;
		public static final int CANCEL = 3;
		public static final int SYS_CANCEL = 4;
	}
	
	public static final class DataType {
		public static final int TYPE_0 = 0; 
		public static final int TYPE_1 = 1; 
	}
	
	public static final class StringTemplate { 
		public static final String REWARD_INVITE_PROMPT_FRIEND = "确定要向%1$s发送\"%2$s\"赏金令邀请吗?"; 
		public static final String REWARD_NONEED_INVITE_PROMPT = "%1$s已经在赏金令里了,不需要再邀请"; 
		public static final String REWARD_INVITE_PROMPT_GROUP = "确定要向%1$s群发送\"%2$s\"赏金令邀请吗?"; 
	}
	
	public static final class RewardCountDownFormat { 
		/**
		 * Takes three ints in order days, hours, minutes, so String.format(TIME_FORMAT_1, 2, 5,
		 * 30) fills 2, 5 and 30.
		 */
		public static final String TIME_FORMAT_1 = "倒计时：%1$d天%2$d小时%3$d分"; 
		public static final String TIME_FORMAT_2 = "%1$s 开始"; 
		public static final String TIME_FORMAT_3 = "%1$s 结束"; 
	}  
	
	/**
	 * Search type codes are numeric strings "1" to "6", not ints.
	 */
	public static final class RewardListSearchType {
		public static final String ALL = "1";
		public static final String MY_CREATE = "2";
		public static final String MY_CHALLENGE = "3";
		public static final String FINISHED = "4";
		public static final String NOTFULL_NOTSTART_WITHIN = "5";
		public static final String JOININ_WITH_FRIEND_GOINGON = "6"; 
	} 
}
