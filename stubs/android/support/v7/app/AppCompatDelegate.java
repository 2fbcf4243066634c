/*
 * Stand-in for the support library's AppCompatDelegate. Vector drawables from resources need no
 * switch on the framework.
 */
package android.support.v7.app;

public class AppCompatDelegate {
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
