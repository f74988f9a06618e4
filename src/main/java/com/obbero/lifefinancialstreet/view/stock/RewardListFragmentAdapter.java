/*
 * Turns a list of reward challenges into rows for an Android list view, one row per RewardBean.
 * getView reuses a row when the list passes back an old one and keeps its child views in a
 * ViewHolder stored as the row's tag, so lookups happen only once per row. It then fills the row
 * with the avatar, a badge that depends on login and certification, the slogan, a date range,
 * member counts, the reward amount and several status markers. Every status marker is set to shown
 * or hidden on each call, so a reused row never keeps the state of the item it showed before.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The adapter holds the list it is given and does not copy it, so later changes to that list show
 * up on the next redraw.
 */
public class RewardListFragmentAdapter extends BaseAdapter {
    private Context ctx;
    private ArrayList<RewardBean> list;
    private LayoutInflater inflater;
    /**
     * Parses the full timestamp strings that RewardBean returns for its start and end times.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats a parsed time as two-digit month and day in Chinese, with no year and no clock time.
     */
    private static final SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");

    public RewardListFragmentAdapter(Context ctx, ArrayList<RewardBean> list) {
        this.ctx = ctx;
        this.list = list;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows and never calls getView.
        return null != list ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when there is no old row to reuse; the holder and its lookups are
        // then reused for every later item that row shows.
        if (null == convertView) {
            // The row is inflated with no parent, so its root layout parameters come from the list
            // view rather than from the layout file.
            convertView = View.inflate(ctx, R.layout.reward_item_view, null);
            holder = new ViewHolder();
            holder.iv_reward_lock = convertView.findViewById(R.id.iv_reward_lock);
            holder.tv_reward_slogan = convertView.findViewById(R.id.tv_reward_slogan);
            holder.tv_reward_time = convertView.findViewById(R.id.tv_reward_time);
            holder.tv_reward_member_num = convertView.findViewById(R.id.tv_reward_member_num);
            holder.tv_reward_coin = convertView.findViewById(R.id.tv_reward_coin);
            holder.tv_reward_full = convertView.findViewById(R.id.tv_reward_full);
            holder.roundImageView1 = convertView.findViewById(R.id.roundImageView1);
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_reward_already_finished = convertView.findViewById(R.id.tv_reward_already_finished);
            // Storing the holder as the tag is what lets the else branch below find the child
            // views again without searching the row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RewardBean bean = list.get(position);

        ImageUtils.setHeadImage(bean.getHeadImageUrl(), holder.roundImageView1);

        // Concatenating with an empty string turns the user type into text for the string
        // comparisons below, and a null value becomes "null", which matches none of the branches.
        String userType = bean.getUserType() + "";

        String certificationStatus = bean.getCertificationStatus() + "";

        // The badge needs two things: the viewer must be logged in, and the poster must be
        // certified. If either is missing, the image is cleared so a reused row drops its old
        // badge.
        boolean isLogin = UserInfoUtil.init(ctx).getIsLogin(ctx);
        if (isLogin) {
            // The first branch that matches picks the icon, so official accounts are checked
            // before third-party accounts and third-party accounts before personal ones.
            if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
                holder.iv_icon.setImageResource(R.drawable.s_3_1);
            } else if (UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
                holder.iv_icon.setImageResource(R.drawable.s_2_1);
            } else if (UserType.PERSONAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
                holder.iv_icon.setImageResource(R.drawable.s_1_1);
            } else {
                holder.iv_icon.setImageDrawable(null);
            }
        } else {
            holder.iv_icon.setImageDrawable(null);
        }
        holder.tv_reward_slogan.setText(bean.getSlogan());
        // If either time fails to parse, the time text is cleared, so a recycled row does not keep
        // its old range.
        try {
            String start = sdf1.format(sdf.parse(bean.getStartTime()));
            String stop = sdf1.format(sdf.parse(bean.getEndTime()));
            holder.tv_reward_time.setText(start + " - " + stop);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tv_reward_time.setText("");
        }
        // Shows joined over total, for example 3 joined out of 10 becomes "人数：3/10人".
        holder.tv_reward_member_num.setText("人数：" + bean.getJoinCount() + "/" + bean.getTotalCount() + "人");
        holder.tv_reward_coin.setText(bean.getRewardMoney() + "");
        // Only a value of exactly 1 shows the "full" label and the lock. Any other value hides
        // them.
        holder.tv_reward_full.setVisibility(bean.getPeopleFull() == 1 ? View.VISIBLE : View.GONE);
        holder.iv_reward_lock.setVisibility(bean.getIsOpen() == 1 ? View.VISIBLE : View.GONE);
        // Only status 2 counts as finished. Every other status hides the finished label.
        boolean isFinish = bean.getStatus() == 2;
        if (isFinish) {
            holder.tv_reward_already_finished.setVisibility(View.VISIBLE);
        } else {
            holder.tv_reward_already_finished.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so they are looked up only when the row is first built.
     */
    class ViewHolder {
        ImageView iv_reward_lock;
        TextView tv_reward_slogan;
        TextView tv_reward_time;
        TextView tv_reward_member_num;
        TextView tv_reward_coin;
        TextView tv_reward_full;
        RoundImageView roundImageView1;
        ImageView iv_icon;
        TextView tv_reward_already_finished;
    }
}
