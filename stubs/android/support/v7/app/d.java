/*
 * Stand-in for the support library's AlertDialog under its shrunk name (android.support.v7.app.d);
 * its builder a hands on to the framework's AlertDialog.Builder.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class d {
    public static class a {
        private final android.app.AlertDialog.Builder builder;

        public a(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public a a(CharSequence title) { builder.setTitle(title); return this; }
        public a b(View view) { builder.setView(view); return this; }
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }
        public a a(boolean cancelable) { builder.setCancelable(cancelable); return this; }
        public android.app.AlertDialog c() { return builder.show(); }
    }
}
