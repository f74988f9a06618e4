/*
 * Shows the signed-in user's own posts in a pull-to-refresh list that loads 20 at a time, and lets
 * the user share, like, open or delete a post. Clicks from the adapter arrive in onItemClick,
 * which records current_position and the post's newsId. The share, like and delete handlers read
 * the list entry at that index, so it must still point at the clicked post when the server reply
 * reaches result. Every request goes through RequestMethod with this activity as the callback.
 * result parses each reply by its request code, updates the shared list and notifies the adapter.
 * Two EventBus subscribers adjust the like and comment counts of the entry at current_position,
 * and a successful delete posts a sticky event carrying the removed post's id.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityMyDynamicAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.DeleteDynamicDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的动态界面
 */
public class ActivityMyDynamic extends BaseActivity
        implements
        PullToRefreshBase.OnRefreshListener2<ListView>,
        ListItemClickListener,
        DeleteDynamicDialog.ItemClickListener {

    private PullToRefreshListView listview;
    private TitleBar title_bar;
    private ActivityMyDynamicAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so edits show up once
     * notifyDataSetChanged is called. Each entry is a map read by keys such as newsId, content,
     * images, realName, isSupport, supportCount, shareCount and commentCount.
     */
    private ArrayList<HashMap<String, Object>> list;
    private String userId;
    private String token;
    private String newsId;
    private String support_type;
    private String isSupport;
    /**
     * Set on every item click and read later by the share, like and delete paths, by result and by
     * both event handlers. Nothing else changes it, so it keeps pointing at the last clicked row.
     */
    private int current_position;// 当前的动态下标
    private final String TAG_ADD_COMMENT_NUMBER_FROM_MY_DYNAMIC = "add_comment_number_from_my_dynamic";// 从我的动态返回增加评论数的事件
    private final String TAG_EDIT_SUPPORT_FROM_MY_DYNAMIC = "edit_support_from_my_dynamic";// 从我的动态返回编辑点赞数的事件
    private final String TAG_DELETE_MY_DYNAMIC = "delete_my_dynamic";// 删除我的动态的事件
    private DeleteDynamicDialog deleteDynamicDialog;// 删除动态的dialog
    /**
     * Starts at 1. Pull-down resets it to 1, pull-up adds one, and a failed load-more takes that
     * one back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Chosen in the refresh callbacks and read in result: true replaces the list with the returned
     * page, false appends the page to it.
     */
    private boolean isReflush = true;
    /**
     * Sent as the "flag" extra when the detail screen is opened from this list.
     */
    private int flag = 4;// 动态详情界面的flag，从我的动态跳转过去的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        initView();
        setListener();
        setData();
    }

    private void initView() {
        this.title_bar = (TitleBar) findViewById(R.id.title_bar);
        this.listview = (PullToRefreshListView) findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(listview, this, PullToRefreshViewUtils.BOTH);
    }

    private void setListener() {
        this.listview.setOnRefreshListener(this);
        this.title_bar.setTopBarClickListener(this);
    }

    private void setData() {
        list = new ArrayList<HashMap<String, Object>>();
        // The activity is passed as the click listener, so row clicks come back to onItemClick and
        // image clicks come back to onItemClick2.
        adapter = new ActivityMyDynamicAdapter(this, list, this);
        listview.setAdapter(adapter);
        getData(true);
    }

    /**
     * The user id is read fresh on each call. If Utils.noArrayNull rejects the id or the page
     * values, nothing is sent and no wait dialog appears. Only the first load asks for the dialog;
     * both refresh callbacks pass false.
     */
    private void getData(boolean isAnim) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        if (Utils.noArrayNull(userId, pageIndex+"", pageSize+"")) {
            if (isAnim) {
                showWaitDialog();
            }
            RequestMethod.getMyNewsList(this, this, userId, pageIndex+"", pageSize+"");
        }
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void onItemClick(int current_position, int tag) {
        this.current_position = current_position;
        HashMap<String, Object> map = list.get(current_position);
        // Tag codes used here: 1 share, 2 like, 3 comment (no action), 4 open detail, 6 open the
        // author's home page, 7 delete. Any other value is ignored.
        switch (tag) {
            case 1:// 转发
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                    }
                    // newsId is kept in a field so that share() below can send it with the share
                    // request.
                    showShareDialog();
                } else {
                    gotoLoginActivity();
                }
                break;
            case 2:// 点赞
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                    }
                    if (map.containsKey("isSupport")) {
                        isSupport = map.get("isSupport").toString();
                        // support_type copies the current like state, "0" for not liked and "1"
                        // for liked. Any other isSupport value leaves support_type as it was after
                        // an earlier click. isSupport is also kept for result, which uses it to
                        // decide which way to flip the like.
                        if (isSupport.equals("0")) {
                            support_type = "0";
                        } else if (isSupport.equals("1")) {
                            support_type = "1";
                        }
                    }
                    support(true);
                } else {
                    gotoLoginActivity();
                }
                break;
            case 3:// 评论
                break;
            case 4:// 跳转到详情界面
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                        Intent intent = new Intent(this, ActivityDynamicDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 6:// 跳转到个人主页
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("userId")) {
                        String userId = map.get("userId").toString();
                        Intent intent = new Intent(this, ActivityPersonHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 7:// 删除动态
                // The dialog is built once and reused. Its delete callback comes back to delete()
                // below, which acts on the row saved in current_position.
                if (deleteDynamicDialog == null) {
                    deleteDynamicDialog = new DeleteDynamicDialog(this, R.style.MyDialogStyle);
                    deleteDynamicDialog.setItemClickListener(this);
                }
                deleteDynamicDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void delete() {
        deleteNews(true);
    }

    // 删除动态
    private void deleteNews(boolean isAnim) {
        // Reads the entry of the row whose delete option was tapped. The request is sent only if
        // newsId, userId and token all pass the null check.
        HashMap<String, Object> map = list.get(current_position);
        if (map.containsKey("newsId")) {
            newsId = map.get("newsId").toString();
        }
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (Utils.noArrayNull(newsId, userId, token)) {
            if (isAnim) {
                showWaitDialog();
            }
            RequestMethod.deleteNews(this, this, newsId, userId, token);
        }
    }

    @Override
    public void weibo() {
        // Builds the share link by filling HttpUrlConfig.h5_stateDetail with the post's newsId.
        // The icon is BASE_IMG_URL plus the first image path, but only when that first path is
        // non-empty; otherwise it stays null for Weibo.
        HashMap<String, Object> map = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
        String content = map.get("content").toString();
        String iconUrl = null;
        ArrayList<String> imgUrl = null;
        if (map.containsKey("images")) {
            imgUrl = (ArrayList<String>) map.get("images");
            if (imgUrl != null && imgUrl.size() > 0 && !TextUtils.isEmpty(imgUrl.get(0))) {
                iconUrl = HttpUrlConfig.BASE_IMG_URL + imgUrl.get(0);
            }
        }
        shareWeibo(content, url, iconUrl, null);
    }

    @Override
    public void weixinFriend() {
        HashMap<String, Object> map = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
        String content = map.get("content").toString();
        // The text is cut to its first 50 characters for WeChat. For example, an 80-character post
        // keeps characters 0 to 49. With no usable image the icon stays an empty string, not null.
        if (content.length() > 50) content = content.substring(0, 50);
        String iconUrl = "";
        ArrayList<String> imgUrl = null;
        if (map.containsKey("images")) {
            imgUrl = (ArrayList<String>) map.get("images");
            if (imgUrl != null && imgUrl.size() > 0 && !TextUtils.isEmpty(imgUrl.get(0))) {
                iconUrl = HttpUrlConfig.BASE_IMG_URL + imgUrl.get(0);
            }
        }
        shareWeixinFriend("Life金融街", content, url, iconUrl,
                ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void weixinFriendCircle() {
        HashMap<String, Object> map = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
        String content = map.get("content").toString();
        // An empty post text falls back to the author's realName, so the Moments share is never
        // sent with blank text. Non-empty text is cut to 50 characters as for WeChat friends.
        if (Utils.isEmpty(content)) {
            // 当微信分享的时候，没有输入文字的时候显示昵称
            content = map.get("realName").toString();
        } else {
            if (content.length() > 50) content = content.substring(0, 50);
        }
        String iconUrl = "";
        ArrayList<String> imgUrl = null;
        if (map.containsKey("images")) {
            imgUrl = (ArrayList<String>) map.get("images");
            if (imgUrl != null && imgUrl.size() > 0 && !TextUtils.isEmpty(imgUrl.get(0))) {
                iconUrl = HttpUrlConfig.BASE_IMG_URL + imgUrl.get(0);
            }
        }
        shareWeixinFriendCircle("Life金融街", content, url, iconUrl,
                ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    // 点赞
    private void support(boolean isAnim) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // The request is sent only when all four values are present. support_type and newsId come
        // from the last like click in onItemClick.
        if (Utils.noArrayNull(userId, token, support_type, newsId)) {
            if (isAnim) {
                showWaitDialog();
            }
            RequestMethod.support(this, this, newsId, support_type, userId, token);
        }
    }

    @Override
    protected void share(boolean iswait) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (Utils.noArrayNull(userId, token, newsId)) {
            if (iswait) {
                showWaitDialog();
            }
            RequestMethod.share(this, this, newsId, userId, token);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts over at page 1 and marks the reply to replace the whole list.
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = false;
        // Pull-up asks for the next page and marks the reply to be appended. For example, after
        // the first load pageIndex goes from 1 to 2, which requests the second page of 20.
        pageIndex++;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getData(false);
    }

    @Override
    public void onItemClick2(int position, int clickPosition, int flag) {
        // 点击图片
        if (list.get(position).containsKey("images")) {
            ArrayList<String> imgs = (ArrayList<String>) list.get(position).get("images");
            // 查看大图
            if (imgs != null) {
                Intent intent = new Intent(this, ActivityLookBig.class);
                intent.putExtra("image_list", imgs);
                intent.putExtra("position", clickPosition);
                startActivity(intent);
            }

        }
    }

    @Override
    public void result(String result, boolean isRequstSuccess, int what) {
        super.result(result, isRequstSuccess, what);
        // The wait dialog and the pull-to-refresh animation are stopped for every request code and
        // for both success and failure, before the reply is handled.
        dismissWaitDialog();
        if (listview != null && listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
        Bundle b;
        switch (what) {
            case HttpStaticApi.HTTP_GET_MY_NEWS_LIST:// 获取我的动态列表
                // The reply is parsed before the success check because the failure branch needs
                // the parsed "message".
                b = ParserUtil.parserGetMyNewsList(result);
                if (isRequstSuccess) {
                    ArrayList<HashMap<String, Object>> olist = (ArrayList<HashMap<String, Object>>) b
                            .getSerializable("data");
                    // Null data leaves the list as it was, on both the refresh path and the append
                    // path.
                    if (olist != null) {
                        // 刷新
                        if (isReflush) {
                            list.clear();
                            list.addAll(olist);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(olist);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Undoes the page step of a failed load-more. For example, if a pull-up moved
                    // pageIndex from 2 to 3 and the load failed, it goes back to 2 so the next
                    // pull-up asks for page 3 again.
                    if (!isReflush && pageIndex > 1) {
                        pageIndex--;
                    }
                    // 错误提示
                    ToastUtil.makeShortText(this, b.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_SUPPORT:// 点赞
                b = ParserUtil.parserBase(result);
                if (isRequstSuccess) {
                    try {
                        // The flip direction comes from the isSupport field saved at click time,
                        // not from the map. For example, "0" with supportCount 5 becomes "1" with
                        // 6, and "1" with 5 becomes "0" with 4. The count is stored back as an
                        // Integer, and reading it through toString works for both strings and
                        // numbers.
                        if (isSupport.equals("0")) {// 未点赞=》点赞
                            list.get(current_position).put("isSupport", "1");
                            list.get(current_position)
                                    .put("supportCount",
                                            Integer.parseInt(list.get(current_position).get("supportCount")
                                                    .toString()) + 1);
                        } else if (isSupport.equals("1")) {// 已点赞=》取消点赞
                            list.get(current_position).put("isSupport", "0");
                            list.get(current_position)
                                    .put("supportCount",
                                            Integer.parseInt(list.get(current_position).get("supportCount")
                                                    .toString()) - 1);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 错误提示
                    ToastUtil.makeShortText(this, b.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_SHARE:// 分享
                b = ParserUtil.parserShare(result);
                if (isRequstSuccess) {
                    ToastUtil.makeShortText(this, "分享成功");
                    try {
                        // The share count is parsed from the stored value and written back as a
                        // string, for example "3" becomes "4".
                        int shareCount = Integer.parseInt(list.get(current_position).get("shareCount").toString());
                        list.get(current_position).put("shareCount", (shareCount + 1) + "");
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.makeShortText(this, b.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_DELETE_NEWS:// 删除动态
                b = ParserUtil.parserShare(result);
                if (isRequstSuccess) {// 删除成功
                    // The sticky event is posted before the row is removed because it reads the
                    // newsId from the entry being deleted.
                    EventBus.getDefault().postSticky(new EventBusBean(list.get(current_position).get("newsId")
                            .toString()), TAG_DELETE_MY_DYNAMIC);
                    list.remove(current_position);
                    adapter.notifyDataSetChanged();
                } else {// 删除失败
                    ToastUtil.makeShortText(this, b.getString("message"));
                }
                break;

            default:
                break;
        }
    }

    // 编辑点赞数
    @Subscriber(tag = "edit_support_from_my_dynamic")
    public void editSupportEvent(EventBusBean event) {
        // Unlike the like reply in result, this reads the like state from the map itself and flips
        // it, adjusting supportCount by one in the same direction.
        String isSelect = list.get(current_position).get("isSupport").toString();
        if (isSelect.equals("0")) {// 未点赞=》点赞
            list.get(current_position).put("isSupport", "1");
            list.get(current_position).put("supportCount",
                    Integer.parseInt(list.get(current_position).get("supportCount").toString()) + 1);
        } else if (isSelect.equals("1")) {// 已点赞=》取消点赞
            list.get(current_position).put("isSupport", "0");
            list.get(current_position).put("supportCount",
                    Integer.parseInt(list.get(current_position).get("supportCount").toString()) - 1);
        }
        adapter.notifyDataSetChanged();
        // Removing the sticky event after handling it stops the same event from being applied
        // again.
        EventBus.getDefault().removeStickyEvent(event.getClass(), TAG_EDIT_SUPPORT_FROM_MY_DYNAMIC);
    }

    // 增加评论数
    @Subscriber(tag = "add_comment_number_from_my_dynamic")
    public void addCommentNumberEvent(EventBusBean event) {
        // Adds one to the comment count of the row at current_position and stores it back as a
        // string, for example "7" becomes "8". A non-numeric value throws, because nothing here
        // catches it.
        int commentCount = Integer.parseInt(list.get(current_position).get("commentCount").toString());
        list.get(current_position).put("commentCount", (commentCount + 1) + "");
        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(event.getClass(), TAG_ADD_COMMENT_NUMBER_FROM_MY_DYNAMIC);
    }

}
