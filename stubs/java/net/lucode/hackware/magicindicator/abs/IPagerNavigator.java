// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not on Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told when it is attached, when a page is selected and where the pager is. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);

    /** position: the page index, with the fraction of the way to the next page. */
    void onPageScrolled(float position);
}
