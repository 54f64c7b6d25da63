// Stand-in for the support library's notification builder (obfuscated name bg): hands on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bg {

    private final Notification.Builder builder;

    public bg(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public bg a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Title. */
    public bg a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public bg b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Intent sent when the notification is tapped. */
    public bg a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Cancel on tap. */
    public bg a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}
