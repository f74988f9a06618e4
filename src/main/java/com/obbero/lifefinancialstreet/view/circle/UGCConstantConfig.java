/*
 * Holds the fixed codes, labels, colours and share-text templates that describe an activity's
 * state in the circle views. Each of the two status classes holds Pair constants: first is the
 * code sent by the server, second is the Chinese label shown on screen. Each class's parse methods
 * turn a server code or a label back into one of those shared Pair instances, and never return
 * null. StatusColor gives a display colour for each state, and UGCSharedTemplate gives format
 * strings with one placeholder for the activity name.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.graphics.Color;
import android.util.Pair;

/**
 * Only nested static classes; no instance state or methods of its own.
 */
public class UGCConstantConfig {
	
	/**状态第一个值为服务器返回 ，第二个值为用于显示的状态**/
	public static final class UGCStatus {

		/**
		 * Raw codes and labels are private, so callers only ever see them through the Pair
		 * constants below or through parse.
		 */
		private static final String UGC_ALL = "";
		private static final String UGC_COMING_SOON = "0";
		private static final String UGC_REGISTERING = "1";
		private static final String UGC_REGISTER_FINISHED = "2";
		private static final String UGC_UNDERWAY = "3";
		private static final String UGC_FINISHED = "4";
		private static final String STATUS_ALL_DESCRIPTION = "全部";
		private static final String STATUS_COMING_SOON_DESCRIPTION = "即将开始";
		private static final String STATUS_REGISTERING_DESCRIPTION = "报名中";
		private static final String STATUS_REGISTER_FINISHED_DESCRIPTION = "报名结束";
		private static final String STATUS_UNDERWAY_DESCRIPTION = "进行中";
		private static final String STATUS_FINISHED_DESCRIPTION = "已结束";
		/**
		 * StatusAll is never returned by parse, so it exists only to be used directly, for example
		 * as a filter choice.
		 */
		public static final Pair<String, String> StatusAll = new Pair<String, String>(UGC_ALL, STATUS_ALL_DESCRIPTION);
		/**
		 * These Pairs repeat the code literals instead of using the private constants, so a change
		 * to a code must be made in both places to keep parse and the Pairs in step.
		 */
		public static final Pair<String, String> StatusComingSoon = new Pair<String, String>("0", STATUS_COMING_SOON_DESCRIPTION);
		public static final Pair<String, String> StatusRegistering = new Pair<String, String>("1", STATUS_REGISTERING_DESCRIPTION);
		public static final Pair<String, String> StatusRegisterFinished = new Pair<String, String>("2", STATUS_REGISTER_FINISHED_DESCRIPTION);
		public static final Pair<String, String> StatusUnderWay = new Pair<String, String>("3", STATUS_UNDERWAY_DESCRIPTION);
		public static final Pair<String, String> StatusFinished = new Pair<String, String>("4", STATUS_FINISHED_DESCRIPTION);

		/**
		 * Turns the number into its decimal text and parses that, so 3 becomes "3" and gives
		 * StatusUnderWay, while a value such as 7 falls through to StatusFinished.
		 */
		public static final Pair<String, String> parse(int status) {
			return parse(String.valueOf(status));
		}

		/**
		 * Accepts either form of a status, the server code or the displayed label, so both "1" and
		 * "报名中" give StatusRegistering; the match is exact and case- and space-sensitive.
		 */
		public static final Pair<String, String> parse(String status) {
			// A missing status counts as finished rather than causing a NullPointerException.
			if (status == null) {
				return StatusFinished;
			}
			if (status.equals(UGC_COMING_SOON) || status.equals(STATUS_COMING_SOON_DESCRIPTION)) {
				return StatusComingSoon;
			}
			if (status.equals(UGC_REGISTERING) || status.equals(STATUS_REGISTERING_DESCRIPTION)) {
				return StatusRegistering;
			}
			if (status.equals(UGC_REGISTER_FINISHED) || status.equals(STATUS_REGISTER_FINISHED_DESCRIPTION)) {
				return StatusRegisterFinished;
			}
			if (status.equals(UGC_UNDERWAY) || status.equals(STATUS_UNDERWAY_DESCRIPTION)) {
				return StatusUnderWay;
			}
			if (status.equals(UGC_FINISHED) || status.equals(STATUS_FINISHED_DESCRIPTION)) {
				return StatusFinished;
			}
			// Any unrecognised code or label also counts as finished, so callers cannot tell bad
			// input from a real finished status.
			return StatusFinished;
		}
	}
	
	/**
	 * Same code-and-label scheme as UGCStatus, but for the review outcome; here the Pairs
	 * themselves are the only source of the values.
	 */
	public static final class UGCReviewStatus{

		public static final Pair<String, String> StatusPendingReview = new Pair<String, String>("0", "审核中");
		public static final Pair<String, String> StatusApproved = new Pair<String, String>("1", "审核通过");
		public static final Pair<String, String> StatusUnapproved = new Pair<String, String>("2", "未通过");

		/**
		 * Same decimal-text route as UGCStatus.parse(int): 2 gives StatusUnapproved, and any other
		 * unknown number gives StatusPendingReview.
		 */
		public static final Pair<String, String> parse(int status) {
			return parse(String.valueOf(status));
		}

		public static final Pair<String, String> parse(String status) {
			// Null counts as pending review, which is also the fallback at the end, so unknown
			// input shows as not yet decided.
			if (status == null) {
				return StatusPendingReview;
			}
			// Compares against the Pair fields directly, so editing a constant above changes what
			// parse accepts.
			if (status.equals(StatusApproved.first) || status.equals(StatusApproved.second)) {
				return StatusApproved;
			}
			if (status.equals(StatusPendingReview.first) || status.equals(StatusPendingReview.second)) {
				return StatusPendingReview;
			}
			if (status.equals(StatusUnapproved.first) || status.equals(StatusUnapproved.second)) {
				return StatusUnapproved;
			}
			return StatusPendingReview;
		}
	}

	/**
	 * Opaque colours, with no alpha given, parsed once when the class loads; some states share a
	 * colour, such as registering and approved, or finished and unapproved.
	 */
	public static final class StatusColor {
		public static final int color_underwary = Color.parseColor("#FF9900");//进行中
		public static final int color_registering = Color.parseColor("#00964d");//报名中
		public static final int color_register_finished = Color.parseColor("#d0021b");//报名结束
		public static final int color_coming_soon = Color.parseColor("#d20084");//即将开始
		public static final int color_finish = Color.parseColor("#E83B29");//已结束
		public static final int color_pending_review = Color.parseColor("#00a0e9");//未审批
		public static final int color_unapproved = Color.parseColor("#E83B29");//未通过
		public static final int color_approved = Color.parseColor("#00964d");//审核通过
		/**
		 * A colour for a full registration, which has no matching Pair in UGCStatus.
		 */
		public static final int color_full = Color.parseColor("#e32b2e");//报名已满
	}

	/**
	 * 活动分享文本模版
	 */
	public static final class UGCSharedTemplate {

		/**
		 * SMS templates end with these suffixes; URL is padded with spaces so that the text joins
		 * cleanly.
		 */
		public static final String TD = " 退订回复TD";
		public static final String URL = " https://www.download.example/xz.html ";
		/**
		 * Holds the same text as URL followed by TD, so the SMS templates that use either form end
		 * identically.
		 */
		public static final String URL_AND_TD = " https://www.download.example/xz.html  退订回复TD";
		/**
		 * %1$s is a positional argument for String.format and takes the activity name; each
		 * template has exactly one slot.
		 */
		public static final String UGC_COMING_SOON_JOIN_SMS = "%1$s活动即将开始报名，请密切持续关注“Life金融街”APP" + URL_AND_TD;
		/**
		 * Templates come as JOIN and UNJOIN pairs, picked by whether the user joined the activity,
		 * and there is one pair for each status except StatusAll.
		 */
		public static final String UGC_COMING_SOON_UNJOIN_SMS = "%1$s活动即将开始报名，请密切持续关注“Life金融街”APP" + URL
				+ TD;
		public static final String UGC_REGISTERING_JOIN_SMS = "我报名了“%1$s活动”，你也来看看吧！---Life金融街" + URL
				+ TD;
		public static final String UGC_REGISTERING_UNJOIN_SMS = "%1$s活动（活动报名进行中）---Life金融街" + URL_AND_TD;
		public static final String UGC_GOINGON_JOIN_SMS = "我参与的“%1$s活动”正在进行，你也来看看吧！---Life金融街" + URL
				+ TD;
		public static final String UGC_GOINGON_UNJOIN_SMS = "%1$s活动（活动进行中）---Life金融街" + URL_AND_TD;
		public static final String UGC_FINISHED_JOIN_SMS = "我参与了“%1$s活动”，更多好活动关注“Life金融街”APP"+URL_AND_TD;
		public static final String UGC_FINISHED_UNJOIN_SMS = "%1$s活动（已结束），更多好活动关注“Life金融街”APP"+URL+TD;
		public static final String UGC_REGISTER_FINISHED_JOIN_SMS = "我关注了%1$s，更多好活动关注“Life金融街”APP"+URL_AND_TD;
		public static final String UGC_REGISTER_FINISHED_UNJOIN_SMS = "我关注了%1$s活动，更多好活动关注“Life金融街”APP"+URL+TD;

		/**
		 * The WeChat templates are the SMS texts without the link and unsubscribe suffix; the two
		 * coming-soon variants are identical.
		 */
		public static final String UGC_COMING_SOON_JOIN_WECHAT = "%1$s活动即将开始报名，请密切持续关注“Life金融街”APP";
		public static final String UGC_COMING_SOON_UNJOIN_WECHAT = "%1$s活动即将开始报名，请密切持续关注“Life金融街”APP";
		public static final String UGC_REGISTERING_JOIN_WECHAT = "我报名了“%1$s活动”，你也来看看吧！---Life金融街";
		public static final String UGC_REGISTERING_UNJOIN_WECHAT = "%1$s活动（活动报名进行中）---Life金融街";
		public static final String UGC_GOINGON_JOIN_WECHAT = "我参与的“%1$s活动”正在进行，你也来看看吧！---Life金融街";
		public static final String UGC_GOINGON_UNJOIN_WECHAT = "%1$s活动（活动进行中）---Life金融街";
		public static final String UGC_FINISHED_JOIN_WECHAT = "我参与了“%1$s活动”，更多好活动关注“Life金融街”APP";
		public static final String UGC_FINISHED_UNJOIN_WECHAT = "%1$s活动（已结束），更多好活动关注“Life金融街”APP";
		public static final String UGC_REGISTER_FINISHED_JOIN_WECHAT = "我关注了%1$s，更多好活动关注“Life金融街”APP";
		public static final String UGC_REGISTER_FINISHED_UNJOIN_WECHAT = "我关注了%1$s活动，更多好活动关注“Life金融街”APP";

		/**
		 * The WeChat Moments texts match the WeChat ones word for word, so changing one channel's
		 * wording needs the same edit here to keep them aligned.
		 */
		public static final String UGC_COMING_SOON_JOIN_WECHAT_MOMENT = "%1$s活动即将开始报名，请密切持续关注“Life金融街”APP";
		public static final String UGC_COMING_SOON_UNJOIN_WECHAT_MOMENT = "%1$s活动即将开始报名，请密切持续关注“Life金融街”APP";
		public static final String UGC_REGISTERING_JOIN_WECHAT_MOMENT = "我报名了“%1$s活动”，你也来看看吧！---Life金融街";
		public static final String UGC_REGISTERING_UNJOIN_WECHAT_MOMENT = "%1$s活动（活动报名进行中）---Life金融街";
		public static final String UGC_GOINGON_JOIN_WECHAT_MOMENT = "我参与的“%1$s活动”正在进行，你也来看看吧！---Life金融街";
		public static final String UGC_GOINGON_UNJOIN_WECHAT_MOMENT = "%1$s活动（活动进行中）---Life金融街";
		public static final String UGC_FINISHED_JOIN_WECHAT_MOMENT = "我参与了“%1$s活动”，更多好活动关注“Life金融街”APP";
		public static final String UGC_FINISHED_UNJOIN_WECHAT_MOMENT = "%1$s活动（已结束），更多好活动关注“Life金融街”APP";
		public static final String UGC_REGISTER_FINISHED_JOIN_WECHAT_MOMENT = "我关注了%1$s，更多好活动关注“Life金融街”APP";
		public static final String UGC_REGISTER_FINISHED_UNJOIN_WECHAT_MOMENT = "我关注了%1$s活动，更多好活动关注“Life金融街”APP";

		/**
		 * The Sina Weibo texts are also the same wording with no suffix, kept as separate
		 * constants for each channel.
		 */
		public static final String UGC_COMING_SOON_JOIN_SINA_WEIBO = "%1$s活动即将开始报名，请密切持续关注“Life金融街”APP";
		public static final String UGC_COMING_SOON_UNJOIN_SINA_WEIBO = "%1$s活动即将开始报名，请密切持续关注“Life金融街”APP";
		public static final String UGC_REGISTERING_JOIN_SINA_WEIBO = "我报名了“%1$s活动”，你也来看看吧！---Life金融街";
		public static final String UGC_REGISTERING_UNJOIN_SINA_WEIBO = "%1$s活动（活动报名进行中）---Life金融街";
		public static final String UGC_GOINGON_JOIN_SINA_WEIBO = "我参与的“%1$s活动”正在进行，你也来看看吧！---Life金融街";
		public static final String UGC_GOINGON_UNJOIN_SINA_WEIBO = "%1$s活动（活动进行中）---Life金融街";
		public static final String UGC_FINISHED_JOIN_SINA_WEIBO = "我参与了“%1$s活动”，更多好活动关注“Life金融街”APP";
		public static final String UGC_FINISHED_UNJOIN_SINA_WEIBO = "%1$s活动（已结束），更多好活动关注“Life金融街”APP";
		public static final String UGC_REGISTER_FINISHED_JOIN_SINA_WEIBO= "我关注了%1$s，更多好活动关注“Life金融街”APP";
		public static final String UGC_REGISTER_FINISHED_UNJOIN_SINA_WEIBO = "我关注了%1$s活动，更多好活动关注“Life金融街”APP";
		
	}

}
