/*
 * Shows the user's tags as chips in a FlowLayout and lets the user add interest tags or delete
 * tags. getMyTags requests the list, and result renders every tag and stores the list on the user
 * info. The add row opens InterestTagsActivity with the current interest tags and fetches the list
 * again on RESULT_OK. Tapping an interest or custom-interest chip offers to delete it: delTag
 * records the id in currentDelId and sends the request. When the reply returns code 0, the
 * matching chip and list entry are removed locally without fetching again.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Tag;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

public class MyTagsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that lets onActivityResult recognise the return from the tag editor.
     */
    private final static int REQUEST_ADD_TAGS = 1;
    private FlowLayout flow_layout;
    private UserInfoBean userinfo;
    /**
     * The last list returned by the server. It is null until the first reply, and deletions edit
     * it in place.
     */
    private ArrayList<Tag> myTags;
    /**
     * Id of the tag in the pending delete request, matched against the chips' tags when the reply
     * arrives. Only one id is kept, so a second delete sent before the first reply replaces it.
     */
    private long currentDelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tags);
        // Read once here; result later stores the new tag list on this same object.
        userinfo = UserInfoUtil.init(this).getUserInfo();
        init();
        getMyTags();
    }

    private void getMyTags() {
        showWaitDialog();
        RequestMethod.tagMy(this, this, userinfo.getUid(), userinfo.getUsertoken(), "");
    }

    private void init() {
        flow_layout = (FlowLayout) findViewById(R.id.flow_layout);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        LinearLayout ll_add_tags = (LinearLayout) findViewById(R.id.ll_add_tags);
        ll_add_tags.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_add_tags:
            // Only INTEREST tags are passed, as the serializable extra "extra". If the list has
            // not loaded yet, an empty list is sent.
            ArrayList<Tag> tags = new ArrayList<Tag>();
            if (myTags != null) {
                for (Tag tag : myTags) {
                    if (tag.getType() == Tag.TYPE.INTEREST) {
                        tags.add(tag);
                    }
                }
            }
            Intent intent = new Intent(this, InterestTagsActivity.class);
            intent.putExtra("extra", tags);
            startActivityForResult(intent, REQUEST_ADD_TAGS);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the chips as they are; only RESULT_OK starts a new fetch.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_TAGS) {
                getMyTags();
            }
        }
    }

    private void setTagsData(ArrayList<Tag> myTags) {
        // A null list keeps the existing chips. Otherwise every chip is rebuilt from scratch, so
        // fetching again never duplicates chips.
        if (myTags != null) {
            flow_layout.removeAllViews();
            for (int i = 0; i < myTags.size(); i++) {
                flow_layout.addView(getTagItem(flow_layout, myTags.get(i), i));
            }
        }
    }

    private View getTagItem(FlowLayout flow_layout, final Tag tag, int id) {
        View view = getLayoutInflater().inflate(R.layout.specifications_layout_item, null);
        // Each chip keeps its Tag as the view tag. The delete reply uses it to find the view to
        // remove, and it is the same object held in myTags.
        view.setTag(tag);
        TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
        name_tv.setText(tag.getName());
        // Wrap-content layout params from the FlowLayout make each chip size itself to its text.
        ViewGroup.LayoutParams lp = flow_layout.generateDefaultLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
        name_tv.setBackgroundResource(R.drawable.specifications_tv_unselect);
        name_tv.setTextColor(getResources().getColor(R.color.black));
        name_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only interest and custom-interest chips can be deleted. Other chips show a
                // dialog only when the certification status is "1" or "2", each offering to dial
                // the number in prompt_already_certification_tel. Any other status does nothing.
                if (tag.getType() == Tag.TYPE.CUSTOM_INTEREST || tag.getType() == Tag.TYPE.INTEREST) {
                        long id = tag.getId();
                        showTagDelDialog(id);
                } else {
                    // The status is read fresh from UserInfoUtil on every tap rather than taken
                    // from the cached userinfo field.
                    if (UserInfoUtil.init(MyTagsActivity.this).getUserInfo().getCertificationStatus().equals("1")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyTagsActivity.this);
                        builder.setMessage(getResources().getString(R.string.prompt_underway_certification)).setPositiveButton("拨打", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringUtil.call(MyTagsActivity.this, getResources().getString(R.string.prompt_already_certification_tel));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    } else if (UserInfoUtil.init(MyTagsActivity.this).getUserInfo().getCertificationStatus().equals("2")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyTagsActivity.this);
                        builder.setMessage(getResources().getString(R.string.prompt_already_certification)).setPositiveButton("拨打", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringUtil.call(MyTagsActivity.this, getResources().getString(R.string.prompt_already_certification_tel));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    }
                }
            }
        });
        return view;
    }

    private void showTagDelDialog(final long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The positive button runs delTag. The dialog closes after either button.
        builder.setMessage("删除标签?").setPositiveButton("删除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                delTag(id);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void delTag(long id) {
        currentDelId = id;
        showWaitDialog();
        // The tag id is sent as its decimal string.
        RequestMethod.tagDel(this, this, userinfo.getUid(), userinfo.getUsertoken(), id + "");
    }

    @Override
    public void result(String result, boolean isSuccess, int requestFlag) {
        super.result(result, isSuccess, requestFlag);
        // super.result runs for every reply before the replies are routed by flag.
        if (requestFlag == HttpStaticApi.HTTP_TAG_MY_TAG) {
            if (isSuccess) {
                // If parsing returns null, the current chips and myTags stay unchanged.
                Bundle bundle = ParserUtil.parserMyTagList(result);
                if (bundle != null) {
                    myTags = (ArrayList<Tag>) bundle.getSerializable("data");
                    setTagsData(myTags);
                    // Keeps the shared user info in step with the tag list from the server.
                    userinfo.setTags(myTags);
                }
            }
        } else if (requestFlag == HttpStaticApi.HTTP_TAG_DEL_TAG) {
            if (isSuccess) {
                // 删除
                if (result == null)
                    return;
                Bundle bundle = ParserUtil.parserBaseNew(result);
                if (bundle != null) {
                    int code = bundle.getInt("code");
                    // Code 0 means the deletion succeeded; any other code shows the message from
                    // the server.
                    if (code == 0) {
                        if (myTags != null && myTags.size() > 0) {
                            // Walks the chips to find the one whose Tag id equals currentDelId,
                            // then removes that view and the same Tag object from myTags. The loop
                            // stops at the first match, so removing a child never shifts an index
                            // it still has to visit.
                            int count = flow_layout.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View view = flow_layout.getChildAt(i);
                                Tag tag = (Tag) view.getTag();
                                if (tag != null && tag.getId() == currentDelId) {
                                    flow_layout.removeView(view);
                                    myTags.remove(tag);
                                    break;
                                }
                            }
                        }
                    } else {
                        ToastUtil.makeShortText(MyTagsActivity.this, bundle.getString("message"));
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to the caller, whether or not any tags changed.
        setResult(RESULT_OK);
        super.finish();
    }
}
