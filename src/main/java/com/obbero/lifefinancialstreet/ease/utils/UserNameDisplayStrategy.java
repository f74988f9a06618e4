/*
 * Chooses the name shown for a friend or subscription. Both public overloads read the other
 * party's certification, nickname and real name from their bean, then pass them to one shared rule
 * with the caller's own certification flag.
 */
package com.obbero.lifefinancialstreet.ease.utils;

import android.text.TextUtils;

import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.SubscriptionBean;

/**
 * 用户名显示规则:昵称,或在认证条件满足时"昵称(真实姓名)"
 */
public class UserNameDisplayStrategy {

    public enum DisplayStrategy {
        /** 自己和对方都已认证时显示昵称加真实姓名,否则只显示昵称 */
        DisplayNickTrueWhenBothYes_NickWhenNo,
        /** 对方已认证时显示昵称加真实姓名,否则只显示昵称 */
        DisplayNickTrueWhenOppositeYes_NickWhenNo
    }

    public static String displayUserNameStrategy(boolean selfCertified, FriendBean bean, DisplayStrategy strategy) {
        // Only status Y counts as certified; any other value hides the true name.
        return display(selfCertified, bean.getCertificationStatus() == CertificationStatus.Y,
                bean.getNickname(), bean.getTrueName(), strategy);
    }

    public static String displayUserNameStrategy(boolean selfCertified, SubscriptionBean bean, DisplayStrategy strategy) {
        return display(selfCertified, bean.getCertificationStatus() == CertificationStatus.Y,
                bean.getNickname(), bean.getRealName(), strategy);
    }

    private static String display(boolean selfCertified, boolean oppositeCertified, String nick, String trueName,
                                  DisplayStrategy strategy) {
        // The both-certified strategy needs both flags true. The other strategy ignores
        // selfCertified.
        boolean showTrue = strategy == DisplayStrategy.DisplayNickTrueWhenBothYes_NickWhenNo
                ? selfCertified && oppositeCertified : oppositeCertified;
        // With no nickname, the result is the true name when it may be shown and is non-empty;
        // otherwise it is an empty string, never null.
        if (TextUtils.isEmpty(nick)) {
            return showTrue && !TextUtils.isEmpty(trueName) ? trueName : "";
        }
        // For example, nick Tom with true name Li Ming gives Tom(Li Ming). A true name equal to
        // the nick gives just Tom, avoiding Tom(Tom).
        if (showTrue && !TextUtils.isEmpty(trueName) && !trueName.equals(nick)) {
            return nick + "(" + trueName + ")";
        }
        return nick;
    }
}
