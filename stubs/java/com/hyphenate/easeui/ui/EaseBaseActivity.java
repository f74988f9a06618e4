// Stand-in for EaseUI's EaseBaseActivity (the Hyphenate chat UI kit): the base of the chat screens.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
