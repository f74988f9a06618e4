/*
 * EaseUser subclass with an added true-name field. DemoHelper.saveSingleUser fills it together
 * with the nick and avatar before saving the user.
 */
package com.obbero.lifefinancialstreet.ease.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 环信用户加上真实姓名(本地库 uers 表的 truename 列)
 */
public class ExtendEaseUser extends EaseUser {
    private String trueName;

    public ExtendEaseUser(String username) {
        super(username);
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
