/*
 * LinearLayout subclass with just the two standard constructors. The one taking an AttributeSet
 * lets the layout inflater create it from XML.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 聊天输入栏的主菜单区(布局 ease_layout_chat_primary_menu 的根),由输入菜单放在最上方
 */
public class EaseChatPrimaryMenuLife extends LinearLayout {

    public EaseChatPrimaryMenuLife(Context context) {
        super(context);
    }

    public EaseChatPrimaryMenuLife(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
