/*
 * Holds the share texts for poverty-relief project pages, grouped in two nested classes by project
 * state (ongoing or goal reached) and the user's relation to the project, with one text per
 * channel. Each text is a format pattern whose %1$s takes the project name, as in
 * String.format(pattern, "X"). Weibo, WeChat and WeChat Moments use the same text, while the SMS
 * text adds a bracketed prefix before it and URL and TD after it. Every field is a compile-time
 * constant, so Java inlines it into calling classes, and those classes must be recompiled after a
 * change.
 */
package com.obbero.lifefinancialstreet.view.circle;

/**
 * 
 * @Description  公益配置信息
 * @类名 {@link WelfareConstantConfig}
 */
public class WelfareConstantConfig {
	/**
	 * Appended to every SMS text. Its trailing space separates it from the TD text that follows,
	 * and it has no percent sign, so formatting an SMS text only fills %1$s.
	 */
	public static final String URL="https://www.share.example/xz.html ";
	/**
	 * Opt-out suffix that ends every SMS text; its leading space adds to the space that ends URL.
	 */
	public static final String TD=" 退订回复TD";
	

	/**第三方分享模版*/
	public static final class WelfareThirdSharedTemplate {
		
		//公益之家--正在进行--未参与
		public static final String WELFARE_DETAIL_GOINGON_UNJOIN_SINA_WEIBO="%1$s(扶贫项目进行中)---Life金融街扶贫平台"; 
		/**
		 * WeChat and Moments point to the Weibo field instead of repeating its text, so editing
		 * that one string changes all three channels.
		 */
		public static final String WELFARE_DETAIL_GOINGON_UNJOIN_WECHAT=WELFARE_DETAIL_GOINGON_UNJOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_GOINGON_UNJOIN_WECHAT_MOMENT=WELFARE_DETAIL_GOINGON_UNJOIN_SINA_WEIBO;
		/**
		 * Built as prefix + pattern + URL + TD. Formatting with "X" gives the bracketed prefix,
		 * then X(扶贫项目进行中)---Life金融街扶贫平台, then the URL and the opt-out suffix.
		 */
		public static final String WELFARE_DETAIL_GOINGON_UNJOIN_SMS="【Life金融街】"+WELFARE_DETAIL_GOINGON_UNJOIN_WECHAT+URL+TD;

		//公益之家--正在进行--参与
		public static final String WELFARE_DETAIL_GOINGON_JOIN_SINA_WEIBO="想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台";
		public static final String WELFARE_DETAIL_GOINGON_JOIN_WECHAT=WELFARE_DETAIL_GOINGON_JOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_GOINGON_JOIN_WECHAT_MOMENT=WELFARE_DETAIL_GOINGON_JOIN_SINA_WEIBO;
		/**
		 * The placeholder sits inside the quoted name, so the project name appears between the
		 * quotation marks.
		 */
		public static final String WELFARE_DETAIL_GOINGON_JOIN_SMS="【Life金融街】"+WELFARE_DETAIL_GOINGON_JOIN_WECHAT+URL+TD;

		//公益之家--已到达--未参与
		public static final String WELFARE_DETAIL_FINISHED_UNJOIN_SINA_WEIBO="%1$s(目标达成!)---Life金融街扶贫平台";
		public static final String WELFARE_DETAIL_FINISHED_UNJOIN_WECHAT=WELFARE_DETAIL_FINISHED_UNJOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_UNJOIN_WECHAT_MOMENT=WELFARE_DETAIL_FINISHED_UNJOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_UNJOIN_SMS="【Life金融街】"+WELFARE_DETAIL_FINISHED_UNJOIN_WECHAT+URL+TD;

		//公益之家--已到达--已参与
		public static final String WELFARE_DETAIL_FINISHED_JOIN_SINA_WEIBO="我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台";
		public static final String WELFARE_DETAIL_FINISHED_JOIN_WECHAT=WELFARE_DETAIL_FINISHED_JOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_JOIN_WECHAT_MOMENT=WELFARE_DETAIL_FINISHED_JOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_JOIN_SMS="【Life金融街】"+WELFARE_DETAIL_FINISHED_JOIN_WECHAT+URL+TD;

	
	}
	
	
	/**分享模版*/
	public static final class WelfareSharedTemplate {
		
		//公益之家--正在进行--未参与
		public static final String WELFARE_DETAIL_GOINGON_UNJOIN_SINA_WEIBO="%1$s(扶贫项目进行中)---Life金融街扶贫平台"; 
		/**
		 * Repeats the third-party texts for the four shared states as separate literals, so an
		 * edit in one class does not reach the other. This class also adds attention and invite
		 * texts.
		 */
		public static final String WELFARE_DETAIL_GOINGON_UNJOIN_WECHAT=WELFARE_DETAIL_GOINGON_UNJOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_GOINGON_UNJOIN_WECHAT_MOMENT=WELFARE_DETAIL_GOINGON_UNJOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_GOINGON_UNJOIN_SMS="【Life金融街】"+WELFARE_DETAIL_GOINGON_UNJOIN_WECHAT+URL+TD;

		
		//公益之家--正在进行--关注
		public static final String WELFARE_DETAIL_GOINGON_ATTENTION_SINA_WEIBO="我关注了“%1$s”扶贫项目，你有兴趣吗？---Life金融街扶贫平台";
		/**
		 * Same aliasing as the other groups: all three social channels show the attention text
		 * unchanged.
		 */
		public static final String WELFARE_DETAIL_GOINGON_ATTENTION_WECHAT=WELFARE_DETAIL_GOINGON_ATTENTION_SINA_WEIBO;
		public static final String WELFARE_DETAIL_GOINGON_ATTENTION_WECHAT_MOMENT=WELFARE_DETAIL_GOINGON_ATTENTION_SINA_WEIBO;
		public static final String WELFARE_DETAIL_GOINGON_ATTENTION_SMS="【Life金融街】"+WELFARE_DETAIL_GOINGON_ATTENTION_WECHAT+URL+TD;
		
		
		
		//公益之家--正在进行--参与
		public static final String WELFARE_DETAIL_GOINGON_JOIN_SINA_WEIBO="想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台";
		public static final String WELFARE_DETAIL_GOINGON_JOIN_WECHAT=WELFARE_DETAIL_GOINGON_JOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_GOINGON_JOIN_WECHAT_MOMENT=WELFARE_DETAIL_GOINGON_JOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_GOINGON_JOIN_SMS="【Life金融街】"+WELFARE_DETAIL_GOINGON_JOIN_WECHAT+URL+TD;

		//公益之家--已到达--未参与
		public static final String WELFARE_DETAIL_FINISHED_UNJOIN_SINA_WEIBO="%1$s(目标达成!)---Life金融街扶贫平台";
		public static final String WELFARE_DETAIL_FINISHED_UNJOIN_WECHAT=WELFARE_DETAIL_FINISHED_UNJOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_UNJOIN_WECHAT_MOMENT=WELFARE_DETAIL_FINISHED_UNJOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_UNJOIN_SMS="【Life金融街】"+WELFARE_DETAIL_FINISHED_UNJOIN_WECHAT+URL+TD;

		//公益之家--已到达--已参与
		public static final String WELFARE_DETAIL_FINISHED_JOIN_SINA_WEIBO="我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台";
		public static final String WELFARE_DETAIL_FINISHED_JOIN_WECHAT=WELFARE_DETAIL_FINISHED_JOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_JOIN_WECHAT_MOMENT=WELFARE_DETAIL_FINISHED_JOIN_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_JOIN_SMS="【Life金融街】"+WELFARE_DETAIL_FINISHED_JOIN_WECHAT+URL+TD;
		
		//公益之家--邀请好友  内容都一样
		public static final String WELFARE_DETAIL_FINISHED_WECHAT="我资助了“%1$s”扶贫项目，想邀请你也为扶贫事业做些贡献---Life金融街扶贫平台";
		/**
		 * Unlike the other groups, the WeChat field holds the base text here and the other
		 * channels alias it. It must stay above those fields, because Java rejects a simple-name
		 * forward reference in a field initializer.
		 */
		public static final String WELFARE_DETAIL_FINISHED_WECHAT_MOMENT=WELFARE_DETAIL_FINISHED_WECHAT;
		public static final String WELFARE_DETAIL_FINISHED_SINA_WEIBO=WELFARE_DETAIL_FINISHED_WECHAT;
		/**
		 * The SMS invite wraps the WeChat text in the same way as the other SMS texts.
		 */
		public static final String WELFARE_DETAIL_FINISHED_SMS="【Life金融街】"+WELFARE_DETAIL_FINISHED_WECHAT+URL+TD;
		
		//公益之家--已到达--关注
		public static final String WELFARE_DETAIL_FINISHED_ATTENTION_SINA_WEIBO="我关注的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台";
		public static final String WELFARE_DETAIL_FINISHED_ATTENTION_WECHAT=WELFARE_DETAIL_FINISHED_ATTENTION_SINA_WEIBO;
		public static final String WELFARE_DETAIL_FINISHED_ATTENTION_WECHAT_MOMENT=WELFARE_DETAIL_FINISHED_ATTENTION_SINA_WEIBO;
		/**
		 * Follows the same SMS pattern, so it still carries %1$s and must be formatted before
		 * sending.
		 */
		public static final String WELFARE_DETAIL_FINISHED_ATTENTION_SMS="【Life金融街】"+WELFARE_DETAIL_FINISHED_ATTENTION_WECHAT+URL+TD;
	
	}
	
	
	
	
}
