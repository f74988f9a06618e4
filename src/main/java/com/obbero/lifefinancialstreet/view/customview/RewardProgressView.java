/*
 * A horizontal bar centred at the midpoint of its background. It sets the width of an inner
 * progress layout to a fraction of the background's measured width, from a signed progress value
 * relative to maxAbs. The width is not known when the view is inflated. init therefore waits 500
 * ms, and if the width is still zero, it waits for the first layout pass with a nonzero width,
 * recomputing the bar each time. setProgress stores the value and recomputes at once with whatever
 * width is known; setMaxAbs only stores its value, so call it before setProgress.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;

/**
 * @Title: RewardProgressView
 * @ProjectName LifeFinancialStreet
 */
public class RewardProgressView extends RelativeLayout
{
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.layout_bg)
    LinearLayout layoutBg;

    /**
     * The width of layoutBg in pixels. It stays 0 until measured, and while it is 0 every computed
     * bar width is 0.
     */
    private int width;
    private int progressWidth;
    /**
     * A signed value: positive values make the bar longer than half, negative values shorter.
     */
    private float progress;
    /**
     * The scale for progress. When |progress| is at most maxAbs, the bar stays between 10% and 90%
     * of the width, e.g. progress = maxAbs gives 0.9 and progress = -maxAbs gives 0.1.
     */
    private float maxAbs;

    public float getMaxAbs()
    {
        return maxAbs;
    }

    public void setMaxAbs(float maxAbs)
    {
        this.maxAbs = maxAbs;
    }

    public float getProgress()
    {
        return progress;
    }

    /**
     * Recomputes right away. If the width is still unknown, this sets a bar width of 0, and the
     * deferred steps in init apply the stored progress later.
     */
    public void setProgress(float progress)
    {
        this.progress = progress;
        setProgressView();
    }

    public RewardProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // inflate returns this view as the root, so the bindings find layout_progress and
        // layout_bg inside it.
        View rootView = inflate(context, R.layout.layout_reward_progress, this);
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        init();
    }

    /**
     * 初始化界面
     */
    private void init()
    {
        // 宽度未测量时延迟获取
        if (width == 0)
            layoutBg.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // By 500 ms after onFinishInflate the layout has usually been measured. The
                    // saved progress is then applied, and again once a later layout gives a width.
                    width = layoutBg.getMeasuredWidth();
                    setProgressView();
                    // If the view had still not been measured, it waits for a layout pass that
                    // reports a nonzero width.
                    if (width == 0)
                        layoutBg.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
                        {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                       int oldLeft, int oldTop, int oldRight, int oldBottom)
                            {
                                // Zero-width layout passes are skipped, and the listener stays
                                // attached until a real width arrives.
                                if (right - left == 0)
                                    return;
                                // The listener is removed after the first nonzero width, so later
                                // changes in size are not picked up.
                                v.removeOnLayoutChangeListener(this);
                                width = right - left;
                                // The new layout params are applied on a later turn of the message
                                // loop instead of inside the current layout callback.
                                v.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        setProgressView();
                                    }
                                });
                            }
                        });
                }
            }, 500);
        else
            setProgressView();
    }

    /**
     * 设置当前进度
     */
    private void setProgressView()
    {
        // Maps progress to 0.5 ± 0.4·|progress|/maxAbs, e.g. with maxAbs 10 and a width of 300 px,
        // progress 5 gives 0.7 and 210 px, and progress -5 gives 0.3 and 90 px.
        float pro = 0;
        // A progress of zero takes the else branch and gives exactly 0.5, half the width.
        if (progress > 0)
        {
            pro = ((progress) / maxAbs) * 0.4f + 0.5f;
        }
        else
        {
            pro = 0.5f - (Math.abs(progress) / maxAbs) * 0.4f;
        }
        // The cast truncates toward zero, e.g. 0.7 × 301 = 210.7 becomes 210.
        progressWidth = (int) (width * pro);
        // A new params object replaces the old one on each call: the computed width, with a
        // wrapped height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(progressWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutProgress.setLayoutParams(layoutParams);
    }

}
