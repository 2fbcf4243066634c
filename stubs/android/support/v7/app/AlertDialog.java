/*
 * Stand-in for the support library's AlertDialog under its plain name; the same type as
 * android.support.v7.app.d, which holds the whole behaviour.
 */
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends d {
    public static class Builder extends d.a {
        public Builder(Context context) {
            super(context);
        }
    }
}
