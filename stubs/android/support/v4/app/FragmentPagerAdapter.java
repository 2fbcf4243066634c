/*
 * Stand-in for the support library's FragmentPagerAdapter: a page is shown through the given
 * FragmentManager.
 */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) { return null; }

    /** Shows the page's fragment in container, in place of the page shown there. */
    public void instantiateItem(ViewGroup container, int position) {
        manager.showIn(container, getItem(position));
    }
}
