/*
 * Stand-in for the support library's FragmentTransaction under its plain name; the same type as
 * android.support.v4.b.w, which holds the whole behaviour.
 */
package android.support.v4.app;

public class FragmentTransaction extends android.support.v4.b.w {
    public FragmentTransaction(android.support.v4.b.q manager) {
        super(manager);
    }
}
