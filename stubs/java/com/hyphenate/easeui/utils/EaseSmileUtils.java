// Stand-in for EaseUI's EaseSmileUtils (the Hyphenate chat UI kit): the text as a spannable, with no expression images.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
