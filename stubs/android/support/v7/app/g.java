/*
 * Stand-in for the support library's AppCompatDelegate under its shrunk name
 * (android.support.v7.app.g). Vector drawables from resources need no switch on the framework.
 */
package android.support.v7.app;

public class g {
    public static void a(boolean enabled) {
    }
}
