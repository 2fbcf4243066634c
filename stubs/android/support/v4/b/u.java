/*
 * Stand-in for the support library's FragmentPagerAdapter under its shrunk name
 * (android.support.v4.b.u). The shrunk methods hand on to the plain ones, so an adapter may
 * override either name; a page is shown through the given FragmentManager.
 */
package android.support.v4.b;

import android.view.ViewGroup;

public abstract class u {
    private final q manager;

    public u(q manager) {
        this.manager = manager;
    }

    public l a(int position) { return getItem(position); }
    public l getItem(int position) { return null; }

    public int b() { return getCount(); }
    public int getCount() { return 0; }

    public CharSequence c(int position) { return getPageTitle(position); }
    public CharSequence getPageTitle(int position) { return null; }

    /** Shows the page's fragment in container, in place of the page shown there. */
    public void instantiateItem(ViewGroup container, int position) {
        manager.showIn(container, a(position));
    }
}
