// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not on Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;

/** Moves a MagicIndicator to a newly selected page, sliding over the duration. */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;
    private int duration = 150;
    private int lastIndex;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastIndex) return;
        if (animator != null) animator.cancel();
        magicIndicator.onPageSelected(selectedIndex);
        animator = ValueAnimator.ofFloat(lastIndex, selectedIndex).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                magicIndicator.onPageScrolled((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
        lastIndex = selectedIndex;
    }
}
