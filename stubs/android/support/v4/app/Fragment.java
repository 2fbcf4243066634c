/*
 * Stand-in for the support library's Fragment under its plain name; the same type as
 * android.support.v4.b.l, which holds the whole behaviour.
 */
package android.support.v4.app;

public class Fragment extends android.support.v4.b.l {
}
