/*
 * Stand-in for the support library's AlertDialog: its Builder hands on to the framework's
 * AlertDialog.Builder.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builder wraps the framework's; its show returns the framework dialog, where the support library
 * returns its own AlertDialog.
 */
public class AlertDialog {
    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) { builder.setTitle(title); return this; }
        public Builder setView(View view) { builder.setView(view); return this; }
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }
        public Builder setCancelable(boolean cancelable) { builder.setCancelable(cancelable); return this; }
        public android.app.AlertDialog show() { return builder.show(); }
    }
}
