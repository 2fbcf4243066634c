/*
 * Stand-in for the support library's NotificationCompat under its shrunk name
 * (android.support.v4.b.ag); its builder d hands on to the framework's Notification.Builder.
 */
package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ag {
    public static class d {
        private final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        public d a(int icon) { builder.setSmallIcon(icon); return this; }
        public d a(CharSequence title) { builder.setContentTitle(title); return this; }
        public d b(CharSequence text) { builder.setContentText(text); return this; }
        public d a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        public d b(int defaults) { builder.setDefaults(defaults); return this; }
        public d a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public Notification a() { return builder.build(); }
    }
}
