/*
 * Serves as an add-friend hub whose taps either open another screen or share an invitation. The
 * title bar and the four tappable views are bound by ButterKnife in onCreate, and one onClick
 * method routes each tap by view id. The search field opens AddFriendActivity, the contact row
 * opens ContactActivity and the yellow-pages row opens ActivityBuildList. The invite row calls
 * weixinFriend, which shares invitation text.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class AddFriendInviteActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.layout_invite_wechat_friend)
    LinearLayout layoutInviteWechatFriend;
    @BindView(R.id.layout_invite_contact)
    LinearLayout layoutInviteContact;
    @BindView(R.id.layout_street_yellowpages)
    LinearLayout layoutStreetYellowpages;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_invite);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Registers this activity as the title bar's click listener, so BaseActivity's handlers
     * receive the bar's button taps.
     */
    private void init() {
        ((TitleBar) findViewById(R.id.title_bar)).setTopBarClickListener(this);
    }

    /**
     * Builds the share from the invite template text, the invite URL string resource and the
     * launcher icon, which ImageUtils.copyResPNGToSD copies out as a PNG file before the share
     * call gets it.
     */
    @Override
    public void weixinFriend() {
        shareWeixinFriend("Life金融街", getResources().getString(R.string.template_invite_wechat_friend_enroll),
                getString(R.string.template_invite_wechat_friend_enroll_url), null,
                ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @OnClick({R.id.tv_search, R.id.layout_invite_wechat_friend, R.id.layout_invite_contact, R.id.layout_street_yellowpages})
    public void onClick(View v) {
        // Any id not in the @OnClick list never reaches this method, so the switch needs no
        // default branch.
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
            case R.id.layout_invite_wechat_friend:
                weixinFriend();
                break;
            case R.id.layout_invite_contact:
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.layout_street_yellowpages:
                startActivity(new Intent(this, ActivityBuildList.class));
                break;

        }
    }

}
