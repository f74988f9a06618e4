/*
 * Shows a block of text that folds to four lines behind a tap-to-toggle label and remembers each
 * item's folded or expanded choice in a map owned by the caller. setContent stores the map and
 * key, picks a starting state from the map and sets the text. onMeasure then counts lines and
 * either hides the toggle or applies the folded or expanded line limit. onClick flips the state,
 * writes it back to the map and asks for a new measure. setContent must run before the first
 * measure, because onMeasure reads the map and key.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;

import java.util.HashMap;

/**
 * 支持点击全文和收回的TextView
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Text needing more lines than this is cut to exactly this many while folded; text with this
     * many lines or fewer gets no toggle.
     */
    private static final int    DEFAULT_MAX_LINE_COUNT = 4;                   // 默认最大行数
    private static final int    COLLAPSIBLE_STATE_NONE = 0;                   // 无需折叠
    private static final int    COLLAPSIBLE_STATE_SHRINKUP = 1;               // 折叠起来
    private static final int    COLLAPSIBLE_STATE_SPREAD = 2;                 // 全部展开

    private              String shrinkup;                                     // 折叠起来的提示文本
    private              String spread;                                       // 全部展开的提示文本

    private TextView descOp;                                                  // 折叠与全文
    private TextView desc;                                                    // 描述内容
    /**
     * Only a placeholder: setContent overwrites it, and onMeasure may change it again once the
     * line count is known.
     */
    private int mState = COLLAPSIBLE_STATE_SHRINKUP;                          // 初始状态
    /**
     * Owned by the caller and keyed by key, where true means expanded; a view that is given the
     * same map and key again restores the earlier choice.
     */
    private HashMap<String, Boolean> map;                                     // 父容器的展开或收起的情况

    private String key;                                                      // 当前view的key

    private Context context;

    /**
     * type, userId and dataId are read only by setPoint to build the statistics report for an
     * expansion.
     */
    private String type;
    private String userId;
    private String dataId;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        shrinkup = context.getString(R.string.desc_shrinkup);
        spread = context.getString(R.string.desc_spread);
        // Inflating with this as the root attaches the layout and returns this layout itself, so
        // the padding below is applied to CollapsibleTextView.
        View view = LayoutInflater.from(context).inflate(R.layout.collapsible_textview, this);
        view.setPadding(0, -1, 0, 0);

        desc = (TextView) view.findViewById(R.id.desc_tv);
        descOp = (TextView) view.findViewById(R.id.desc_op_tv);
        descOp.setOnClickListener(this);
    }

    /**
     * 设置描述内容
     */
    private void setDesc(CharSequence text, TextView.BufferType type) {
        desc.setText(text, type);
        // 重新设置了内容后要请求重新布局，否则显示可能不正常
        requestLayout();
    }

    /**
     * Only SHRINKUP and SPREAD respond; in NONE the toggle is hidden and a click changes nothing.
     * The map entry is updated at the same time as mState, so a later setContent with this key
     * restores the new state.
     */
    @Override
    public void onClick(View v) {
        /*
         * 两种状态的切换
         */
        if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
            mState = COLLAPSIBLE_STATE_SPREAD;
            map.put(key, true);
            // The report is sent only when expanding, never when folding.
            setPoint();
        }
        else if (mState == COLLAPSIBLE_STATE_SPREAD) {
            mState = COLLAPSIBLE_STATE_SHRINKUP;
            map.put(key, false);
        }
        // 重新测量
        requestLayout();
    }

    // 初始化计算是否展开全文的状态
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The line count is read after the superclass has measured and laid out the text, and the
        // new max lines and toggle visibility take effect in a later layout pass. For example, 6
        // lines with a new key stores key→false and shows 4 lines with the spread label; a tap
        // sets SPREAD and key→true, and the next measure removes the limit and shows the shrinkup
        // label.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获得此TextView的行数
        int lineCount = desc.getLineCount();

        // 不超过最大显示行数时
        if (lineCount <= DEFAULT_MAX_LINE_COUNT) {
            // Short text forces NONE even if the map says expanded, and the limit of one line more
            // than the fold never cuts anything off.
            mState = COLLAPSIBLE_STATE_NONE;
            // 隐藏操作TextView
            descOp.setVisibility(View.GONE);
            // 设置最大行数
            desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
        }
        else {
            // A key not seen before starts folded. Its entry is stored now, so later setContent
            // calls with this key take the map branch instead of NONE.
            if (!map.containsKey(key)) {
                map.put(key, false);
                mState = COLLAPSIBLE_STATE_SHRINKUP;
            }
            // 关键代码：设置最大行数为展开
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                desc.setMaxLines(Integer.MAX_VALUE);
                descOp.setVisibility(View.VISIBLE);
                descOp.setText(shrinkup);                                                       // 设置收起操作文本
            }
            // 关键代码：设置最大行数为折叠
            else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
                desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
                descOp.setVisibility(View.VISIBLE);
                descOp.setText(spread);                                                         // 设置展开操作文本
            }
        }
    }

    /**
     * 设置内容，并根据父容器map中记录的状态决定展开或折叠
     */
    public void setContent(CharSequence text, TextView.BufferType type, HashMap<String, Boolean> map, String key) {
        // The map is kept by reference, so changes made by clicks and measures go straight into
        // the caller's map.
        this.map = map;
        this.key = key;
        if (map.containsKey(key)) {
            if (map.get(key))
                this.mState = COLLAPSIBLE_STATE_SPREAD;
            else
                this.mState = COLLAPSIBLE_STATE_SHRINKUP;
        }
        else {
            // NONE here is temporary: if the text turns out longer than the limit, onMeasure
            // changes it to SHRINKUP and records the key.
            this.mState = COLLAPSIBLE_STATE_NONE;
        }
        setDesc(text, type);
    }

    public void setAutoLinkMask(int mask) {
        desc.setAutoLinkMask(mask);
    }

    /**
     * 设置TextView展开时的点击事件
     */
    public void setMovementMethod(MovementMethod m) {
        desc.setMovementMethod(m);
    }

    public TextView getTextView() {
        return desc;
    }

    /**
     * 展开全文时上报统计
     */
    private void setPoint() {
        // The uid is read fresh from UserInfoUtil on every expansion rather than cached, and the
        // report is sent only if Utils.noArrayNull accepts userId, dataId and type.
        userId = UserInfoUtil.init(context).getUserInfo().getUid();
        if (Utils.noArrayNull(userId, dataId, type)) {
            // The request's result is ignored; the expansion happens whether or not the report
            // succeeds.
            RequestMethod.statisticNew(context, new RequestListener() {
                @Override
                public void result(String obj, boolean status, int error) {

                }
            }, UserInfoUtil.init(context).getUserInfo().getUid(), type, "", dataId, "");
        }
    }
}
