/*
 * Lets the user pick industry tags from a list the server provides, manage their own custom tags,
 * and save the picks. onCreate loads both lists with one request, and result fills flow_layout
 * from tagList through setTagsData and rebuilds flow_layout_et_input from myTagList through
 * saveCustomTag. Each selection lives in the choose flag of its Tag, and getChooseNum counts
 * chosen tags across both lists against MAX_CHOOSE_VALUE. Adding, reselecting or deselecting a
 * custom tag first goes to the server, and the view changes only when the matching result arrives.
 * The title bar's right button saves the chosen preset ids and returns those tags to the caller.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Tag;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 添加行业标签
 *
 */
public class IndustryTagsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * flow_layout holds the preset tags, with child i drawn from data index i;
     * flow_layout_et_input holds the user's custom tags, and each of those views carries its Tag.
     */
    private FlowLayout flow_layout, flow_layout_et_input;
    private String customTag;
    private EditText et_custom_tags;
    /**
     * Preset tags from the list response; result appends to this list with addAll and never clears
     * it.
     */
    private ArrayList<Tag> data = new ArrayList<>();
    private ViewGroup.LayoutParams params;
    private TextView btn_submit;
    /**
     * The user's custom tags; stays null until the list response or a successful submit creates
     * it.
     */
    private ArrayList<Tag> myTagList;
    /**
     * Limit on the number of chosen tags, counted over preset and custom tags together.
     */
    private int MAX_CHOOSE_VALUE = 5;
    /**
     * Id of the tag whose delete request was sent most recently; the delete result uses it to find
     * the view to deselect.
     */
    private long currentDelId;
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_tags);

        userInfo = UserInfoUtil.init(this).getUserInfo();
        init();
        getTags();
    }

    /**
     * One request returns both the preset list and the user's own tags, and result handles both.
     */
    private void getTags() {
        showWaitDialog();
        RequestMethod.tagListIndustry(this, this, userInfo.getUid());
    }

    private void setTagsData(ArrayList<Tag> dataList) {
        if (dataList == null) return;
        // When the layout is empty, one view is built per tag. Otherwise the existing children are
        // only repainted, on the premise that child i still matches dataList.get(i).
        int childCount = flow_layout.getChildCount();
        if (childCount == 0) {
            for (int i = 0; i < dataList.size(); i++) {
                View tagItem = getTagItem(flow_layout, dataList.get(i), i);
                flow_layout.addView(tagItem);
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View childAt = flow_layout.getChildAt(i);
                TextView tv = (TextView) childAt.findViewById(R.id.name_tv);
                setBackground(dataList.get(i), tv);
            }
        }
    }

    private View getTagItem(final FlowLayout parent, final Tag tag, final int position) {
        View v = getLayoutInflater().inflate(R.layout.specifications_layout_item, null);
        final TextView tv = (TextView) v.findViewById(R.id.name_tv);
        tv.setText(tag.getName());

        // The parent's default params are set to wrap content so that each chip sizes to its text.
        params = parent.generateDefaultLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.setLayoutParams(params);

        setBackground(tag, tv);

        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The limit only blocks selecting. With 5 chosen, tapping a chosen tag brings the
                // count to 4, while tapping an unchosen tag shows the toast.
                int allTagsNum = calcAllTagsNum();
                if (allTagsNum >= MAX_CHOOSE_VALUE && !tag.isChoose()) {
                    ToastUtil.makeShortText(IndustryTagsActivity.this, "最多可以添加" + MAX_CHOOSE_VALUE + "个标签");
                    return;
                }

                tag.setChoose(!tag.isChoose());
                // v here is the clicked TextView itself, the same view as tv.
                setBackground(tag, (TextView) v);
            }

        });
        return v;
    }

    private void init() {
        flow_layout = (FlowLayout) findViewById(R.id.flow_layout);
        flow_layout_et_input = (FlowLayout) findViewById(R.id.flow_layout_et_input);
        et_custom_tags = (EditText) findViewById(R.id.et_custom_tags);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        TitleBar title_bar = (TitleBar) findViewById(R.id.title_bar);
        title_bar.setTopBarClickListener(this);

        btn_submit.setOnClickListener(this);

        // The button is enabled whenever the box holds any character; the length is checked before
        // trimming, so text made only of spaces also enables it.
        et_custom_tags.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    btn_submit.setEnabled(true);
                } else {
                    btn_submit.setEnabled(false);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void rightClick() {
        // Builds a comma-separated list of the chosen preset tag ids only; myTagList is not
        // included. Ids 3 and 8 give "3,8", and with no choice an empty string is still sent.
        StringBuffer sb = new StringBuffer();
        for (Tag tag : data) {
            if (tag.isChoose()) {
                sb.append(tag.getId());
                sb.append(",");
            }
        }
        // Removes the trailing comma left by the loop.
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        showWaitDialog();
        String ids = sb.toString();
        RequestMethod.tagSave(this, this, userInfo.getUid(), userInfo.getUsertoken(), ids, Tag.TYPE.INDUSTRY.getId() + "");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                int allTagsNum = calcAllTagsNum();
                // A new custom tag counts against the limit: with 4 chosen it is sent, with 5 the
                // toast is shown. The box is cleared before the reply arrives.
                if (allTagsNum < MAX_CHOOSE_VALUE) {
                    customTag = et_custom_tags.getText().toString().trim();
                    et_custom_tags.getText().clear();
                    showWaitDialog();
                    RequestMethod.tagSubmit(this, this, userInfo.getUid(), userInfo.getUsertoken(), customTag, "2");
                } else {
                    ToastUtil.makeShortText(this, "最多可以添加" + MAX_CHOOSE_VALUE + "个标签");
                }
                break;
        }
    }

    private void saveCustomTag(ArrayList<Tag> list) {
        if (list == null) return;
        // Each call rebuilds the whole layout from the list, so the views always mirror myTagList
        // in order. childCount is read before the view is added and equals i, so every view is
        // appended at the end.
        flow_layout_et_input.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Tag tag = list.get(i);
            int childCount = flow_layout_et_input.getChildCount();
            View v = getLayoutInflater().inflate(R.layout.specifications_layout_item, null);
            // The Tag stored on the view is the same object as in myTagList, so the delete result
            // can find it and change it in place.
            v.setTag(tag);
            final TextView tv = (TextView) v.findViewById(R.id.name_tv);
            tv.setText(tag.getName());

            params = flow_layout_et_input.generateDefaultLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(params);

            setBackground(tag, tv);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int allTagsNum = calcAllTagsNum();
                    // An unchosen custom tag is submitted again with its relation id, subject to
                    // the limit. A chosen one is deleted only when its status is Y; otherwise a
                    // toast says it is under review and cannot be removed.
                    if (!tag.isChoose()) {
                        if (allTagsNum < MAX_CHOOSE_VALUE) {
                            showWaitDialog();
                            RequestMethod.tagSubmit(IndustryTagsActivity.this, IndustryTagsActivity.this, userInfo.getUid(),
                                    userInfo.getUsertoken(), tag.getName(), "3", String.valueOf(tag.getRelationId()));

                        } else {
                            ToastUtil.makeShortText(IndustryTagsActivity.this, "最多可以添加" + MAX_CHOOSE_VALUE + "个标签");
                        }
                    } else {
                        if (tag.getTagstatus() == Tag.TAGSTATUS.Y) {
                            currentDelId = tag.getId();

                            showWaitDialog();
                            RequestMethod.tagDel(IndustryTagsActivity.this, IndustryTagsActivity.this, userInfo.getUid(),
                                    userInfo.getUsertoken(), tag.getId() + "");
                        } else {
                            ToastUtil.makeShortText(IndustryTagsActivity.this, "标签正在审核中,不可删除");
                        }
                    }
                }
            });
            flow_layout_et_input.addView(v, childCount);
        }
    }

    /**
     * Chosen tags get the selected drawable with white text; all others get the unselected
     * drawable with black text.
     */
    private void setBackground(Tag tag, TextView tv) {
        if (tag.isChoose()) {
            tv.setBackgroundResource(R.drawable.specifications_tv_select);
            tv.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.specifications_tv_unselect);
            tv.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Asks for confirmation; the positive button passes the id to delTag, and the negative button
     * only closes the dialog.
     */
    private void showTagDelDialog(final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("删除标签?").setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                delTag(id);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void delTag(int id) {
        // The id is recorded before the request so the delete result can match it.
        currentDelId = id;
        showWaitDialog();
        RequestMethod.tagDel(this, this, userInfo.getUid(), userInfo.getUsertoken(), id + "");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void result(String result, boolean success, int requestCode) {
        super.result(result, success, requestCode);
        // Every request path shows the wait dialog, so it is dismissed for every response whatever
        // its code.
        dismissWaitDialog();

        if (requestCode == HttpStaticApi.HTTP_TAG_LIST_INDUSTRY) {
            if (success && result != null) {
                Bundle b = ParserUtil.parserTagList(result);
                if (b != null) {
                    ArrayList<Tag> list = (ArrayList<Tag>) b.getSerializable("tagList");
                    if (list != null) {
                        // The preset tags are appended to data, and setTagsData builds views only
                        // while flow_layout is still empty; otherwise it repaints.
                        data.addAll(list);
                        setTagsData(data);
                    }
                    myTagList = (ArrayList<Tag>) b.getSerializable("myTagList");
                    saveCustomTag(myTagList);
                }
            }
        } else if (requestCode == HttpStaticApi.HTTP_TAG_SUBMIT_TAG) {
            if (success && result != null) {
                Bundle b = ParserUtil.parserSubmitTag(result);
                if (b != null) {
                    Tag data = (Tag) b.getSerializable("data");
                    if (data != null) {
                        if (myTagList == null) myTagList = new ArrayList<Tag>();
                        // Matching uses Tag.equals: a tag not yet in the list is added as chosen,
                        // and one already present has that existing entry marked chosen, so the
                        // list holds no duplicate.
                        if (!myTagList.contains(data)) {
                            data.setChoose(true);
                            myTagList.add(data);
                        } else {
                            for (Tag t : myTagList) {
                                if (t.equals(data)) {
                                    t.setChoose(true);
                                }
                            }
                        }
                        saveCustomTag(myTagList);
                    } else {
                        // No tag in the reply means the server refused it, and its message is
                        // shown.
                        ToastUtil.makeShortText(this, b.getString("message"));
                    }
                }
            }
        } else if (requestCode == HttpStaticApi.HTTP_TAG_SAVE_TAG) {
            if (success && result != null) {
                Bundle b = ParserUtil.parserBaseNew(result);
                if (b != null) {
                    // Code 0 means the save succeeded: the chosen preset tags go back to the
                    // caller as the "data" extra with RESULT_OK, and the screen closes.
                    if (b.getInt("code") == 0) {
                        Intent intent = new Intent();
                        ArrayList<Tag> list = new ArrayList<Tag>();
                        for (Tag tag : data) {
                            if (tag.isChoose()) {
                                list.add(tag);
                            }
                        }
                        intent.putExtra("data", list);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.makeShortText(this, b.getString("message"));
                    }
                }
            }
        } else if (requestCode == HttpStaticApi.HTTP_TAG_DEL_TAG) {
            if (success && result != null) {
                Bundle b = ParserUtil.parserBaseNew(result);
                if (b != null) {
                    if (b.getInt("code") == 0) {
                        // The deleted tag stays in myTagList and is only marked unchosen, so it is
                        // redrawn unselected. The loop stops right after saveCustomTag, because
                        // the rebuild replaces the children it was walking.
                        if (myTagList != null && myTagList.size() > 0) {
                            int childCount = flow_layout_et_input.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View child = flow_layout_et_input.getChildAt(i);
                                Tag t = (Tag) child.getTag();
                                if (t != null && t.getId() == currentDelId) {
                                    t.setChoose(false);
                                    saveCustomTag(myTagList);
                                    break;
                                }
                            }
                        }
                    } else {
                        ToastUtil.makeShortText(this, b.getString("message"));
                    }
                }
            }
        }
    }

    /**
     * 计算用户选择的标签总数
     *
     * @return 用户选择的标签总数量
     */
    private int calcAllTagsNum() {
        int chooseNum = getChooseNum();
        return 0 + chooseNum;
    }

    /**
     * Counts chosen tags in both lists: 3 preset plus 2 custom gives 5, which reaches the limit.
     */
    private int getChooseNum() {
        int chooseNum = 0;
        for (Tag t : data) {
            if (t.isChoose()) {
                chooseNum++;
            }
        }
        if (myTagList != null) {
            for (Tag t : myTagList) {
                if (t.isChoose()) {
                    chooseNum++;
                }
            }
        }
        return chooseNum;
    }


}
