// Stand-in for EaseUI's EaseConstant (the Hyphenate chat UI kit): the chat types.
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}
