/*
 * ImageView the user can drag around the screen, which works as a button when tapped. Screen
 * width, height and status bar height are read once, at construction. On press it shows the
 * pressed image, stops the parent from taking over the gesture and records the finger's screen
 * position. Moves of at least 3 px shift the view by the finger's offset, kept inside the screen
 * width and the screen height minus the status bar. On release it restores the image and, if there
 * was no drag and the press lasted between 20 and 1000 ms, opens the posting screen for a
 * logged-in user and the login screen otherwise.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.circle.ActivitySendState;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

/**
 * 可拖动的浮标
 */
public class MyFloatView extends ImageView {
    /**
     * Kept for the login check and for starting activities.
     */
    private Context context;
    private int screenWidth;  //当前屏幕宽度
    private int screenWidthHalf;  //当前屏幕宽度的一半
    private int screenHeight; // 屏幕高度
    private int statusHeight; // 状态栏高度
    private int virtualHeight; //虚拟键盘高度
    /**
     * Cleared on press and set by the first move that is applied; on release it tells a drag from
     * a tap.
     */
    private boolean isDrag;  //是否正在拖动
    /**
     * Screen position of the finger at the last applied move; not updated for ignored moves, so
     * small steps add up until they pass the threshold.
     */
    private int lastX;
    private int lastY;

    public MyFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public MyFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyFloatView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenWidthHalf = screenWidth / 2;
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        statusHeight = ScreenUtils.getStatusHeight(getContext());
        virtualHeight = ScreenUtils.getVirtualBarHeigh(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Screen coordinates are used because the view moves under the finger, which would shift
        // coordinates taken relative to it.
        int x2 = (int) event.getRawX();
        int y2 = (int) event.getRawY();
        // Masking drops the pointer index bits so multi-touch actions still match these cases.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                setImageResource(R.drawable.circle_release_button_pre);
                isDrag = false;
                // Keeps a scrolling parent from taking the gesture once the drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x2;
                lastY = y2;
                Log.e("down---->", "getX=" + getX() + "；screenWidthHalf=" + screenWidthHalf);
            }
            break;
            case MotionEvent.ACTION_MOVE: {

                int i = x2 - lastX;
                int j = y2 - lastY;
                // 距离变化不小于3时，就继续往下走，否则中止
                int distance = (int) Math.sqrt(i * i + j * j);
                Log.e("distance---->", distance + "");

                // Example: a step of (2, 2) gives (int) sqrt(8) = 2 and is ignored; a second such
                // step, measured from the same start, gives (4, 4), (int) sqrt(32) = 5, and moves
                // the view.
                if (distance < 3) {// 过滤
                    break;
                }
                isDrag = true;

                float toX = getX() + i;
                float toY = getY() + j;

                // Example: screen width 1080 and view width 150 keep toX between 0 and 930.
                if (toX < 0) {
                    toX = 0;
                } else if (toX > screenWidth - getWidth()) {
                    toX = screenWidth - getWidth();
                }

                if (toY < 0) {
                    toY = 0;
                }
                // Example: screen height 1920, status bar 60 and view height 150 keep toY at most
                // 1710.
                if (toY > screenHeight - statusHeight - getHeight()) {
                    toY = screenHeight - statusHeight - getHeight();
                }

                setX(toX);
                setY(toY);

                lastX = x2;
                lastY = y2;

                Log.e("move---->", "getX=" + getX() + "；screenWidthHalf=" + screenWidthHalf + " " + isDrag + "  statusHeight=" + statusHeight + " virtualHeight" + virtualHeight + " screenHeight" + screenHeight + "  getHeight=" + getHeight() + " y" + toY);

            }
            break;
            case MotionEvent.ACTION_UP: {
                setImageResource(R.drawable.circle_release_button);

                if (!isDrag) { // 设置可以点击的最长时间。
                    // Example: a 500 ms tap opens a screen; a 10 ms or 1200 ms press does nothing.
                    if ((event.getEventTime() - event.getDownTime() < 1000) && (event.getEventTime() - event.getDownTime() > 20)) {
                        if (UserInfoUtil.init(context).getIsLogin(context)) {
                            Intent intent = new Intent(context, ActivitySendState.class);
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                }
            }
            break;
        }
        // Every event is consumed, so the view receives the whole gesture and nothing reaches
        // views below it.
        return true;
    }


}
