/*
 * Stand-in for the support library's FragmentManager under its plain name; the same type as
 * android.support.v4.b.q, which holds the whole behaviour.
 */
package android.support.v4.app;

public class FragmentManager extends android.support.v4.b.q {
    public FragmentManager(FragmentActivity activity) {
        super(activity);
    }
}
