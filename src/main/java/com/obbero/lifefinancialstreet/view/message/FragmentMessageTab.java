/*
 * Runs a three-tab message screen as an activity. The first tab is a ListView owned here; the
 * other two are fragments created on first use inside fl_content and afterwards only hidden or
 * shown. Network replies arrive in result, keyed by request code. The unread counts requested once
 * in onCreate set the red dots, and the list request made each time tab 0 opens refills the list.
 * No dot is shown for the tab that is selected when the counts arrive.
 */
package com.obbero.lifefinancialstreet.view.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.FragmentMessageAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 消息中心:0 与我相关(评论预览),1 私信,2 通知;extra "tab" 选择打开的页
 */
public class FragmentMessageTab extends BaseActivity implements View.OnClickListener, ListItemClickListener {
    /**
     * tabs and dots share the indices 0 to 2 that selectTab, showDot and handler use as page
     * numbers.
     */
    private TextView[] tabs = new TextView[3];
    private View[] dots = new View[3];
    private ListView listView;
    private FragmentPrivateLatter fragmentPrivateLatter;
    private FragmentNotify fragmentNotify;
    private ArrayList<com.obbero.lifefinancialstreet.bean.Message> list = new ArrayList<>();
    private FragmentMessageAdapter adapter;
    private UserInfoBean userInfo;

    /** 子页打开后发来自己的页号,隐藏该页的未读红点 */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Values outside 0 to 2 are ignored rather than indexing past the array.
            if (msg.what >= 0 && msg.what < dots.length) {
                dots[msg.what].setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_tab);
        ((TitleBar) findViewById(R.id.title_bar)).setTopBarClickListener(this);
        tabs[0] = (TextView) findViewById(R.id.tv_tab_comment);
        tabs[1] = (TextView) findViewById(R.id.tv_tab_message);
        tabs[2] = (TextView) findViewById(R.id.tv_tab_notice);
        dots[0] = findViewById(R.id.iv_dot_comment);
        dots[1] = findViewById(R.id.iv_dot_message);
        dots[2] = findViewById(R.id.iv_dot_notice);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        listView = (ListView) findViewById(R.id.listView1);
        adapter = new FragmentMessageAdapter(this, list, this);
        listView.setAdapter(adapter);
        // Must be read before selectTab below, because the tab 0 request there uses this uid and
        // token.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        RequestMethod.getUnReadMessage(this, this, userInfo.getUid(), userInfo.getUsertoken(), userInfo.getUid());
        // Without the extra the first tab opens. An index such as 5 selects no tab label but falls
        // into the else branch and shows the notification fragment.
        selectTab(getIntent().getIntExtra("tab", 0));
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both fragments are hidden first, so after commit only the chosen page is visible, or
        // only the list for tab 0.
        if (fragmentPrivateLatter != null) {
            transaction.hide(fragmentPrivateLatter);
        }
        if (fragmentNotify != null) {
            transaction.hide(fragmentNotify);
        }
        listView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        if (index == 0) {
            dots[0].setVisibility(View.GONE);
            showWaitDialog();
            // Issued on every switch to tab 0, so the list is refetched each time; the wait dialog
            // is closed in result.
            RequestMethod.aboutMeLogList(this, this, userInfo.getUid(), userInfo.getUid(), userInfo.getUsertoken(), "1", "20");
        } else if (index == 1) {
            // The fragment is created and added once; later switches only show it, so its state is
            // kept between visits.
            if (fragmentPrivateLatter == null) {
                fragmentPrivateLatter = new FragmentPrivateLatter();
                transaction.add(R.id.fl_content, fragmentPrivateLatter);
            }
            transaction.show(fragmentPrivateLatter);
        } else {
            if (fragmentNotify == null) {
                fragmentNotify = new FragmentNotify();
                transaction.add(R.id.fl_content, fragmentNotify);
            }
            transaction.show(fragmentNotify);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_comment:
                selectTab(0);
                break;
            case R.id.tv_tab_message:
                selectTab(1);
                break;
            case R.id.tv_tab_notice:
                selectTab(2);
                break;
        }
    }

    @Override
    public void result(String data, boolean success, int requestCode) {
        super.result(data, success, requestCode);
        // Runs for every reply, including the unread count, which did not open the dialog.
        dismissWaitDialog();
        Bundle bundle;
        switch (requestCode) {
            case HttpStaticApi.HTTP_GET_UN_READ_MESSAGE_NEW:// 未读数
                // Parsing happens before the success check, so failed replies are parsed too.
                bundle = ParserUtil.parserGetUnReadMessage(data);
                if (success) {
                    // 当前打开的页不再显示红点
                    showDot(0, bundle.getInt("logNum"));
                    showDot(1, bundle.getInt("messageNum"));
                    showDot(2, bundle.getInt("noticeNum"));
                }
                break;
            case HttpStaticApi.HTTP_aboutMeLogList:// 与我相关
                bundle = ParserUtil.parserAboutMeLogList(data);
                if (success) {
                    ArrayList<com.obbero.lifefinancialstreet.bean.Message> data_ =
                            (ArrayList<com.obbero.lifefinancialstreet.bean.Message>) bundle.getSerializable("data");
                    // The list is replaced, not appended to. A null data entry leaves it empty,
                    // and a failed request keeps the previous items and shows the server's message
                    // instead.
                    list.clear();
                    if (data_ != null) {
                        list.addAll(data_);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    /**
     * Example: with tab 0 selected, a logNum of 3 keeps dot 0 hidden while a messageNum of 2 shows
     * dot 1; a count of 0 or less always hides the dot.
     */
    private void showDot(int index, int count) {
        dots[index].setVisibility(count > 0 && !tabs[index].isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position, int parentPosition) {
    }

    @Override
    public void onItemClick2(int position, int parentPosition, int parentParentPosition) {
    }
}
