/*
 * Shows a list of friends grouped under letter headers and filters it by a piece of nickname or
 * real name. The adapter draws the caller's own list object, so the owning fragment edits that
 * list in place and then calls notifyDataSetChanged. That call runs the pinned-title helper again
 * and keeps copyList, the snapshot of all friends, in step. The filter searches copyList on a
 * worker thread and publishes by refilling the live list, marking its own notify so the snapshot
 * is not overwritten. setHelper must be called before the first notifyDataSetChanged, because both
 * notify paths call the helper.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.ease.utils.UserNameDisplayStrategy;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

class FriendAdapter extends ArrayAdapter<FriendBean> implements SectionIndexer {

    private Context context;
    /**
     * The same list object the caller passed in and keeps editing; getCount, getItem and getView
     * read it, and the filter clears and refills it.
     */
    private List<FriendBean> list;
    private ListViewHelper helper;
    private LayoutInflater inflater;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private FriendFilter friendFilter;
    /**
     * Snapshot of the full list. It is refreshed on every notifyDataSetChanged that the filter did
     * not trigger; under a query, only the rows removed from the list leave it.
     */
    private ArrayList<FriendBean> copyList;
    /**
     * Set by the filter just before it notifies and cleared at the end of every
     * notifyDataSetChanged, so it covers exactly one call.
     */
    private boolean notiyfyByFilter;
    /**
     * The rows a non-empty query last showed, or null while no query is active.
     */
    private ArrayList<FriendBean> filtered;

    public FriendAdapter(Context context, int resource, List<FriendBean> list) {
        super(context, resource, list);
        this.context = context;
        this.list = list;
        // The snapshot starts as a copy of the list given here. Later updates to it are made under
        // its own lock, which the filter also takes when it copies it on a worker thread.
        copyList = new ArrayList<>();
        copyList.addAll(list);
        inflater = LayoutInflater.from(context);
    }

    public void setHelper(ListViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public FriendBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The helper shows or hides the pinned title by the new count and registers itself again
        // as the scroll listener.
        helper.setUp();
        // Only changes made from outside refresh the snapshot. Otherwise a filtered result would
        // become the new "full" list. While a query is active, a change that only removed shown
        // rows (a deleted friend) drops just those, so the friends the query hides stay.
        if (!notiyfyByFilter) {
            synchronized (copyList) {
                // Example: copyList holds A, B, C, D and a query shows A and B. Deleting A leaves
                // list as B; filtered minus list is A, which then leaves copyList (B, C, D), and
                // filtered becomes B. If list holds anything copyList lacks, such as fresh server
                // data, the else branch resets the snapshot and ends the query state.
                if (filtered != null && copyList.containsAll(list)) {
                    filtered.removeAll(list);
                    copyList.removeAll(filtered);
                    filtered = new ArrayList<>(list);
                } else {
                    copyList.clear();
                    copyList.addAll(list);
                    filtered = null;
                }
            }
        }
        notiyfyByFilter = false;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row caches its child views in a ViewHolder tag and a reused row
        // reads them back, so each branch below must set every view it can change.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_friend_list, null);
            holder = new ViewHolder();
            holder.iv_head = (RoundImageView) convertView.findViewById(R.id.roundImageView1);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_sencondary = (TextView) convertView.findViewById(R.id.tv_sencondary);
            holder.isV = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendBean bean = list.get(position);
        // A letter header heads each row whose first letter differs from the row above.
        if (isTitleShow(list, position)) {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(bean.getFirstLetter() + "");
        } else {
            holder.tv_title.setVisibility(View.GONE);
        }
        String nickName = UserNameDisplayStrategy.displayUserNameStrategy(false, bean,
                UserNameDisplayStrategy.DisplayStrategy.DisplayNickTrueWhenOppositeYes_NickWhenNo);
        holder.tv_name.setText(nickName);
        ImageUtils.setHeadImage(bean.getAvator(), holder.iv_head);
        // Only certified friends get the second line: industry and position joined by " | ",
        // either one alone, or an empty line if both are empty.
        if (bean.getCertificationStatus() == CertificationStatus.Y) {
            StringBuilder sb = new StringBuilder();
            String industry = bean.getIndustry();
            String position2 = bean.getPosition();
            if (!TextUtils.isEmpty(industry)) {
                sb.append(industry);
                if (!TextUtils.isEmpty(position2)) {
                    sb.append(" | ");
                    sb.append(position2);
                }
            } else if (!TextUtils.isEmpty(position2)) {
                sb.append(position2);
            }
            holder.tv_sencondary.setText(sb.toString());
            holder.tv_sencondary.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sencondary.setVisibility(View.GONE);
        }

        // The badge depends on the user type and is shown only when certified; the last branch
        // clears it so a recycled row does not keep the badge of the friend it showed before.
        if (UserType.OFFICIAL == bean.getUserType()
                && CertificationStatus.Y == bean.getCertificationStatus()) {
            holder.isV.setImageResource(R.drawable.s_3_2);
        } else if (UserType.THIRDPARTY == bean.getUserType()
                && CertificationStatus.Y == bean.getCertificationStatus()) {
            holder.isV.setImageResource(R.drawable.s_2_2);
        } else if (UserType.PERSONAL == bean.getUserType()
                && CertificationStatus.Y == bean.getCertificationStatus()) {
            holder.isV.setImageResource(R.drawable.s_1_2);
        } else {
            holder.isV.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Position 0 always starts a section. Letters are compared by value, so the result is right
     * only for a list sorted by first letter: with B, C, B the second B gets a header of its own.
     */
    public boolean isTitleShow(List<FriendBean> list, int position) {
        if (position == 0) {
            return true;
        }
        FriendBean bean = list.get(position);
        FriendBean bean2 = list.get(position - 1);
        if (bean2.getFirstLetter() != bean.getFirstLetter()) {
            return true;
        } else {
            return false;
        }
    }

    class ViewHolder {
        RoundImageView iv_head;
        TextView tv_name;
        TextView tv_title;
        TextView tv_sencondary;
        ImageView isV;
    }

    /**
     * Returns no section objects and puts every row in section 0; only getPositionForSection maps
     * a section to a row.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // The section number is taken as a character code, so 66 matches the first row whose first
        // letter is 'B'. Rows are scanned in order, a row that throws is logged and skipped, and
        // -1 means no row has that letter.
        for (int i = 0; i < list.size(); i++) {
            try {
                char firstLetter = list.get(i).getFirstLetter();
                if (firstLetter == section) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return -1;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and holds copyList, not the live list. A non-empty query
        // therefore searches the full snapshot.
        if (friendFilter == null)
            friendFilter = new FriendFilter(copyList);
        return friendFilter;
    }

    private class FriendFilter extends Filter {
        /**
         * The same copyList object the adapter holds, so later updates to the snapshot reach later
         * searches.
         */
        List<FriendBean> mOriginalValues = null;

        public FriendFilter(List<FriendBean> mOriginalValues) {
            this.mOriginalValues = mOriginalValues;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();
            if (mOriginalValues == null) {
                mOriginalValues = new ArrayList<FriendBean>();
            }

            // A null or empty query returns copyList itself, and publishResults copies its rows
            // into the live list.
            if (prefix == null || prefix.length() == 0) {
                results.values = copyList;
                results.count = copyList.size();
            } else {
                String prefixString = prefix.toString();

                final ArrayList<FriendBean> snapshot;
                // Copying under the snapshot's lock keeps the scan from seeing a half-finished
                // update by notifyDataSetChanged.
                synchronized (copyList) {
                    snapshot = new ArrayList<FriendBean>(mOriginalValues);
                }
                final int count = snapshot.size();
                final ArrayList<FriendBean> newValues = new ArrayList<FriendBean>();

                for (int i = 0; i < count; i++) {
                    final FriendBean value = snapshot.get(i);
                    final String nickName = value.getNickname();
                    final String trueName = value.getTrueName();

                    // Matches anywhere in either name and is case-sensitive: "la" matches "Plan"
                    // but not "LA".
                    if (nickName.contains(prefixString) || trueName.contains(prefixString)) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; the live list is emptied even when there are no results.
            list.clear();
            if (results.values != null) {
                list.addAll((List<FriendBean>) results.values);
            }
            // This is a copy because the live list changes on the next outside edit;
            // notifyDataSetChanged compares the two to find the removed rows.
            filtered = constraint == null || constraint.length() == 0 ? null : new ArrayList<>(list);
            // A non-empty result notifies with the flag set, so the snapshot is kept. An empty
            // result only invalidates. That bypasses the override above, so the snapshot is not
            // updated and the pinned title is set up directly.
            if (results.count > 0) {
                notiyfyByFilter = true;
                notifyDataSetChanged();
            } else {
                helper.setUp();
                notifyDataSetInvalidated();
            }
        }
    }
}
