/*
 * Emoji panel that turns each emoji of the given groups into a clickable TextView. A click
 * searches the parent view's tree for the first EditText and appends the emoji text there. init
 * adds views without removing earlier ones, so calling it twice shows every emoji twice.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.List;

/**
 * 表情面板(布局 ease_layout_emojicon_menu 的根):点一个表情插入到输入框
 */
public class EaseEmojiconMenuLife extends LinearLayout {

    public EaseEmojiconMenuLife(Context context) {
        super(context);
    }

    public EaseEmojiconMenuLife(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EaseEmojiconGroupEntity> groups) {
        for (EaseEmojiconGroupEntity group : groups) {
            for (final EaseEmojicon emojicon : group.getEmojiconList()) {
                TextView item = new TextView(getContext());
                item.setText(emojicon.getEmojiText());
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parent is looked up at click time, so the panel must be attached
                        // beside the input. A null parent reaches findEditText, which returns
                        // null, and nothing is appended.
                        EditText editText = findEditText((View) getParent());
                        if (editText != null) {
                            editText.append(emojicon.getEmojiText());
                        }
                    }
                });
                addView(item);
            }
        }
    }

    /** 输入框在同一个输入菜单里 */
    private static EditText findEditText(View view) {
        // Depth-first search in child order, so the first EditText found wins. The emoji items are
        // plain TextViews and never match.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText editText = findEditText(group.getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        }
        // Null when neither this view nor any descendant is an EditText.
        return null;
    }
}
