/*
 * Supplies the rows of a welfare progress list; each CommonwealProgressBean becomes one row with a
 * name, a time, an avatar and an amount line whose amount is coloured. getView recycles rows
 * through a ViewHolder kept in the view tag, then switches the status-dependent widgets. Status 1
 * reveals a voucher image and, for the signed-in user's own entry, a certificate button; both open
 * ActivityLookBig. The adapter keeps a reference to the list it was given and, for the certificate
 * case, casts its context to ActivityPublicWelfareDetails.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CommonwealProgressBean;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.circle.ActivityLookBig;
import com.obbero.lifefinancialstreet.view.circle.ActivityPublicWelfareDetails;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class WelfareProgressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CommonwealProgressBean> list;
    /**
     * Both formats end in a %d amount followed by exactly one character, and the colour span in
     * getView relies on that layout.
     */
    private String format_1 = "支持了%d元";
    private String format_2 = "意愿捐赠%d元";
    private static String WELFARE_CERTIFICATE = "welfare_certificate";

    public WelfareProgressAdapter(Context context, ArrayList<CommonwealProgressBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from the bean's activity id rather than from the position.
        return list.get(i).getActivityId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // A new row is inflated without a parent, and later calls reuse the convertView with
            // its tagged holder. Every branch below must therefore reset any visibility that an
            // earlier bean may have changed.
            view = inflater.inflate(R.layout.item_welfare_progress, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CommonwealProgressBean bean = list.get(i);

        holder.tvName.setText(bean.getRealName());
        holder.tvTime.setText(bean.getOperationTime());
        Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + bean.getHeadImageUrl()).placeholder(R.drawable.default_head).into(holder.ivHead);

        String content = getContent(bean);
        SpannableString str = new SpannableString(content);
        // The span covers the amount digits plus the one trailing character. For amount 50 the
        // text has length 6, so the span runs from 6 - 2 - 1 = 3 to 6.
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_theme_oranage)), content.length() - ("" + bean.getAmount()).length() - 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent.setText(str);
        if (bean.getStatus() == 1) {
            holder.tvWelfareGoing.setVisibility(View.GONE);
            holder.tvWelfareSuccess.setVisibility(View.VISIBLE);

            if (bean.getVoucherImage() != null && !bean.getVoucherImage().equals("")) {
                Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + bean.getVoucherImage()).placeholder(R.drawable.default_image).into(holder.ivSuccess);
                holder.ivSuccess.setVisibility(View.VISIBLE);
                holder.ivSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActivityLookBig.class);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(bean.getVoucherImage());
                        intent.putExtra("image_list", list);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.ivSuccess.setVisibility(View.GONE);
            }

            // The button is hidden first because a recycled row may have shown it for another
            // bean. Only the entry whose userId matches the signed-in uid shows it again.
            holder.tvWelfareCertificate.setVisibility(View.GONE);
            String uid = UserInfoUtil.init(context).getUserInfo().getUid();
            if (uid.equals("" + bean.getUserId())) {
                holder.tvWelfareCertificate.setVisibility(View.VISIBLE);
                // The context must be an ActivityPublicWelfareDetails, or this cast throws. The
                // adapter sets that screen's isSuccess flag and later reads its bean's title for
                // the certificate.
                final ActivityPublicWelfareDetails activityPublicWelfareDetails = (ActivityPublicWelfareDetails) context;
                activityPublicWelfareDetails.isSuccess = true;
                holder.tvWelfareCertificate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActivityLookBig.class);
                        ArrayList<String> list = new ArrayList<>();
                        // A single empty entry fills image_list, and the certificate data travels
                        // in the type, map and title extras.
                        list.add("");
                        intent.putExtra("type", WELFARE_CERTIFICATE);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("realName", bean.getRealName());
                        map.put("operationTime", bean.getOperationTime());
                        intent.putExtra("map", map);
                        intent.putExtra("title", activityPublicWelfareDetails.bean.getTitle());
                        intent.putExtra("image_list", list);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Any status other than 1 shows only the in-progress label and hides all three success
            // widgets.
            holder.tvWelfareGoing.setVisibility(View.VISIBLE);
            holder.tvWelfareSuccess.setVisibility(View.GONE);
            holder.ivSuccess.setVisibility(View.GONE);
            holder.tvWelfareCertificate.setVisibility(View.GONE);
        }

        return view;
    }

    private String getContent(CommonwealProgressBean bean) {
        // Status 1 and any unknown status produce the same text, while status 0 uses the intention
        // wording.
        if (bean.getStatus() == 1) {
            return String.format(format_1, bean.getAmount());
        } else if (bean.getStatus() == 0) {
            return String.format(format_2, bean.getAmount());
        } else {
            return String.format("支持了%d元", bean.getAmount());
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_welfare_going)
        TextView tvWelfareGoing;
        @BindView(R.id.tv_welfare_success)
        TextView tvWelfareSuccess;
        @BindView(R.id.tv_welfare_certificate)
        TextView tvWelfareCertificate;
        @BindView(R.id.iv_success)
        ImageView ivSuccess;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
