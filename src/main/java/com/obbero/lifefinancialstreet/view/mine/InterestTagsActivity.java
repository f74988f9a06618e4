/*
 * Lets the user choose up to four interest tags from a list loaded from the server, manage their
 * own custom tags, and return the chosen preset tags to the calling screen. onCreate reads any
 * preselected tags passed in "extra", finds the views and requests the tag list. Every network
 * reply arrives in result, which branches on the result code. Preset tags live in data and are
 * drawn once into flow_layout; custom tags live in myTagList and the custom row is rebuilt after
 * each change. The four-tag limit counts chosen tags in both lists together, and the title bar's
 * right button sends the chosen preset ids to be saved.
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
 * 补充/修改兴趣标签
 */
public class InterestTagsActivity extends BaseActivity implements View.OnClickListener {

    private FlowLayout flow_layout, flow_layout_et_input;
    private EditText et_custom_tags;
    private TextView btn_submit;

    /**
     * Preset tags shown in flow_layout; their choose flags are the selection state that the chips,
     * the limit check and the save request all read.
     */
    private ArrayList<Tag> data = new ArrayList<>();
    /**
     * Tags passed in by the caller; loaded tags with a matching id start out chosen.
     */
    private ArrayList<Tag> extra;
    private ViewGroup.LayoutParams params;

    /**
     * 最多可选择标签数量
     */
    private int MAX_CHOOSE_VALUE = 4;

    /**
     * 自定义标签集合
     */
    private ArrayList<Tag> myTagList = new ArrayList<>();

    private UserInfoBean userInfo;
    /**
     * Trimmed text of the custom tag most recently sent from the input field.
     */
    private String customTag;
    /**
     * Tag list most recently parsed from the server; addChooseTags marks entries in this list
     * before they are appended to data.
     */
    private ArrayList<Tag> tags = new ArrayList<>();

    /**
     * Id of the custom tag whose delete request is pending; result uses it to find the matching
     * chip once the server confirms.
     */
    private long currentDelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tags);
        // Supplies the uid and token passed with every request on this screen.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        if (getIntent().hasExtra("extra"))
            extra = (ArrayList<Tag>) getIntent().getSerializableExtra("extra");

        init();
        // Must follow init, because the reply draws into the flow layouts that init looks up.
        getTags();
    }

    /**
     * 获取用户可设置的标签
     */
    private void getTags() {
        showWaitDialog();
        // The reply comes back in result under HTTP_TAG_LIST_USER, where the wait dialog is
        // dismissed.
        RequestMethod.tagListUser(this, this, userInfo.getUid());
    }

    /**
     * On the first call, when flow_layout has no children, it inflates one chip per tag. Later
     * calls only repaint the existing chips from the tag at the same index, so data and the chips
     * must stay in the same order, and data must hold at least as many entries as there are chips.
     */
    private void setTagsData(ArrayList<Tag> data) {
        if (null != data) {
            int size = flow_layout.getChildCount();
            if (size == 0) {
                for (int i = 0; i < data.size(); i++) {
                    flow_layout.addView(getTagItem(flow_layout, data.get(i), i));
                }
            } else {
                for (int i = 0; i < size; i++) {
                    TextView tv = (TextView) flow_layout.getChildAt(i).findViewById(R.id.name_tv);
                    setBackground(data.get(i), tv);
                }
            }
        }
    }

    /**
     * The click listener captures the Tag itself, so toggling changes the object held in data, and
     * rightClick and the counts see the change.
     */
    private View getTagItem(final FlowLayout flowLayout, final Tag tag, int position) {
        View childView = getLayoutInflater().inflate(R.layout.specifications_layout_item, null);
        final TextView nameTv = (TextView) childView.findViewById(R.id.name_tv);
        nameTv.setText(tag.getName());

        params = flowLayout.generateDefaultLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        childView.setLayoutParams(params);
        setBackground(tag, nameTv);
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int chooseNum = calcAllTagsNum();
                // Choosing is refused once four tags, preset and custom together, are chosen, but
                // unchoosing always goes through. For example, with four chosen, tapping a chosen
                // chip brings the count down to three.
                if (chooseNum >= MAX_CHOOSE_VALUE && !tag.isChoose()) {
                    ToastUtil.makeShortText(InterestTagsActivity.this, "最多可以添加" + MAX_CHOOSE_VALUE + "个标签");
                } else {
                    tag.setChoose(!tag.isChoose());
                    setBackground(tag, (TextView) v);
                }
            }
        });
        return childView;
    }

    private void init() {
        flow_layout = (FlowLayout) findViewById(R.id.flow_layout);
        flow_layout_et_input = (FlowLayout) findViewById(R.id.flow_layout_et_input);
        et_custom_tags = (EditText) findViewById(R.id.et_custom_tags);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);

        btn_submit.setOnClickListener(this);
        et_custom_tags.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the field has text. Text made only of spaces still
                // enables it, and it is trimmed before it is sent.
                if (s.length() > 0)
                    btn_submit.setEnabled(true);
                else
                    btn_submit.setEnabled(false);
            }
        });
    }

    /**
     * Joins the ids of the chosen preset tags with commas; for example, ids 3 and 7 give "3,7".
     * The trailing comma is dropped, and if nothing is chosen the string is empty. Custom tags are
     * not part of this request.
     */
    @Override
    public void rightClick() {
        StringBuffer sb = new StringBuffer();
        for (Tag tag : data) {
            if (tag.isChoose()) {
                sb.append(tag.getId());
                sb.append(",");
            }
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);

        showWaitDialog();
        String userId = userInfo.getUid();
        // The custom-number parameter is the interest type's id, sent as text.
        String customNum = Tag.TYPE.INTEREST.getId() + "";
        RequestMethod.tagSave(this, this, userId, userInfo.getUsertoken(), sb.toString(), customNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                int all = calcAllTagsNum();
                // A new custom tag is sent only while fewer than four tags are chosen in total.
                // The field is cleared before the reply arrives, and result adds the returned tag
                // as chosen.
                if (all < MAX_CHOOSE_VALUE) {
                    customTag = et_custom_tags.getText().toString().trim();
                    et_custom_tags.getText().clear();
                    showWaitDialog();
                    RequestMethod.tagSubmit(this, this, userInfo.getUid(), userInfo.getUsertoken(), customTag, "3");
                } else {
                    ToastUtil.makeShortText(this, "最多可以添加" + MAX_CHOOSE_VALUE + "个标签");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the whole custom-tag row on every call, and is called after each load, add and
     * delete. Each chip keeps its Tag through setTag so that the delete branch of result can match
     * it by id.
     */
    private void saveCustomTag(ArrayList<Tag> myTagList) {
        if (null != myTagList) {
            flow_layout_et_input.removeAllViews();
            for (int i = 0; i < myTagList.size(); i++) {
                final Tag tag = myTagList.get(i);
                int position = flow_layout_et_input.getChildCount();
                View childView = getLayoutInflater().inflate(R.layout.specifications_layout_item, null);
                childView.setTag(tag);
                final TextView nameTv = (TextView) childView.findViewById(R.id.name_tv);
                nameTv.setText(tag.getName());

                params = flow_layout_et_input.generateDefaultLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                childView.setLayoutParams(params);
                setBackground(tag, nameTv);

                nameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int all = calcAllTagsNum();
                        // Tapping an unchosen custom tag submits it again by name, along with its
                        // relation id, to choose it again; the four-tag limit applies. Tapping a
                        // chosen one requests deletion, but only when its status is Y; any other
                        // status means the tag is still under review, and a toast is shown
                        // instead.
                        if (!tag.isChoose()) {
                            if (all < MAX_CHOOSE_VALUE) {
                                showWaitDialog();
                                RequestMethod.tagSubmit(InterestTagsActivity.this, InterestTagsActivity.this, userInfo.getUid(),
                                        userInfo.getUsertoken(), tag.getName(), "3", String.valueOf(tag.getRelationId()));
                            } else {
                                ToastUtil.makeShortText(InterestTagsActivity.this, "最多可以添加" + MAX_CHOOSE_VALUE + "个标签");
                            }
                        } else {
                            if (tag.getTagstatus() == Tag.TAGSTATUS.Y) {
                                currentDelId = tag.getId();
                                showWaitDialog();
                                RequestMethod.tagDel(InterestTagsActivity.this, InterestTagsActivity.this, userInfo.getUid()
                                        , userInfo.getUsertoken(), tag.getId() + "");
                            } else {
                                ToastUtil.makeShortText(InterestTagsActivity.this, "标签正在审核中,不可删除");
                            }
                        }
                    }
                });
                // position is the child count before this insert, so each chip is appended and
                // the shown order matches the list.
                flow_layout_et_input.addView(childView, position);
            }
        }
    }

    /**
     * Chosen tags get the selected drawable with white text; unchosen tags get the unselected
     * drawable with black text.
     */
    private void setBackground(Tag tag, TextView nameTv) {
        if (tag.isChoose()) {
            nameTv.setBackgroundResource(R.drawable.specifications_tv_select);
            nameTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            nameTv.setBackgroundResource(R.drawable.specifications_tv_unselect);
            nameTv.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * 弹出是否删除标签的对话框
     *
     * @param id tagid
     */
    private void showTagDelDialog(final int id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("删除标签?")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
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

    /**
     * 删除tag
     *
     * @param id tagid
     */
    private void delTag(int id) {
        currentDelId = id;
        showWaitDialog();
        RequestMethod.tagDel(this, this, userInfo.getUid(), userInfo.getUsertoken(), id + "");
    }

    @Override
    public void result(String result, boolean success, int resultcode) {
        super.result(result, success, resultcode);
        // Every reply closes the wait dialog before the branch on the result code.
        dismissWaitDialog();
        if (resultcode == HttpStaticApi.HTTP_TAG_LIST_USER) {  //查看用户可以设置的所有标签
            if (result != null) {
                Bundle bundle = ParserUtil.parserTagList(result);
                if (bundle != null) {
                    tags = (ArrayList<Tag>) bundle.getSerializable("tagList");
                    if (tags != null) {
                        // The list is appended to data rather than replacing it. addChooseTags
                        // runs first so that preselected tags already show as chosen when the
                        // chips are first drawn.
                        data.addAll(tags);
                        addChooseTags();
                        setTagsData(data);
                    }
                    // A missing custom list becomes an empty one, so the counting and contains
                    // calls that follow need no null checks.
                    myTagList = (ArrayList<Tag>) bundle.getSerializable("myTagList");
                    if (myTagList == null) {
                        myTagList = new ArrayList<Tag>();
                    }
                    saveCustomTag(myTagList);
                }
            }
        } else if (resultcode == HttpStaticApi.HTTP_TAG_SUBMIT_TAG) {//添加自定义标签接口
            if (result != null) {
                Bundle bundle = ParserUtil.parserSubmitTag(result);
                if (bundle != null) {
                    Tag tag = (Tag) bundle.getSerializable("data");
                    if (tag != null) {
                        // Matching uses Tag.equals. A tag already in the list is marked chosen
                        // where it is instead of being added a second time.
                        if (!myTagList.contains(tag)) {
                            tag.setChoose(true);
                            myTagList.add(tag);
                        } else {
                            for (Tag t : myTagList) {
                                if (t.equals(tag))
                                    t.setChoose(true);
                            }
                        }
                        saveCustomTag(myTagList);
                    } else {
                        // A reply with no tag carries the server's message, which is shown as a
                        // toast.
                        ToastUtil.makeShortText(InterestTagsActivity.this, bundle.getString("message"));
                    }
                }
            }
        } else if (resultcode == HttpStaticApi.HTTP_TAG_SAVE_TAG) {//保存tag
            if (result != null) {
                Bundle bundle = ParserUtil.parserBaseNew(result);
                if (bundle != null) {
                    // Code 0 means the save succeeded. The chosen preset tags go back under "data"
                    // with RESULT_OK, and the screen closes.
                    if (bundle.getInt("code") == 0) {
                        Intent intent = new Intent();
                        ArrayList<Tag> tags = new ArrayList<Tag>();
                        for (Tag tag : data) {
                            if (tag.isChoose())
                                tags.add(tag);
                        }
                        intent.putExtra("data", tags);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.makeShortText(this, bundle.getString("message"));
                    }
                }
            }
        } else if (resultcode == HttpStaticApi.HTTP_TAG_DEL_TAG) {//删除标签接口
            if (result != null) {
                Bundle del = ParserUtil.parserBaseNew(result);
                if (del != null) {
                    if (del.getInt("code") == 0) {
                        if (null != myTagList && myTagList.size() > 0) {
                            // Finds the chip whose stored tag id equals currentDelId, marks that
                            // tag unchosen and redraws the row. The tag stays in myTagList as
                            // unchosen rather than being removed, and the loop stops at the first
                            // match.
                            int index = flow_layout_et_input.getChildCount();
                            for (int i = 0; i < index; i++) {
                                View view = flow_layout_et_input.getChildAt(i);
                                Tag tmp = (Tag) view.getTag();
                                if (tmp != null && tmp.getId() == currentDelId) {
                                    tmp.setChoose(false);
                                    saveCustomTag(myTagList);
                                    return;
                                }
                            }
                        }
                    } else {
                        ToastUtil.makeShortText(this, del.getString("message"));
                    }
                }
            }
        }
    }

    /**
     * 将传进来的标签列表中存在的标签设为选中
     */
    private void addChooseTags() {
        // Each passed-in tag marks the first loaded tag with the same id, so a duplicate id in
        // extra has no further effect.
        if (null != extra) {
            for (Tag et : extra) {
                for (Tag t : tags) {
                    if (et.getId() == t.getId()) {
                        t.setChoose(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 计算用户总体选择的标签数量
     */
    private int calcAllTagsNum() {
        int result = 0;
        result = result + getChooseNum();
        return result;
    }

    /**
     * Counts the chosen tags in both lists. For example, two chosen presets and one chosen custom
     * tag give 3, which leaves room for one more.
     */
    private int getChooseNum() {
        int count = 0;
        for (Tag tag : data) {
            if (tag.isChoose())
                count++;
        }
        for (Tag tag : myTagList) {
            if (tag.isChoose())
                count++;
        }
        return count;
    }

}
