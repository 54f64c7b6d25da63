// Stand-in for the support library's task stack builder (obfuscated name ct): hands on to android.app.TaskStackBuilder.
package android.support.v4.app;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

public class ct {

    private final TaskStackBuilder builder;

    private ct(TaskStackBuilder builder) {
        this.builder = builder;
    }

    public static ct a(Context context) {
        return new ct(TaskStackBuilder.create(context));
    }

    /** Adds the intent after its parent activities. */
    public ct a(Intent intent) {
        builder.addNextIntentWithParentStack(intent);
        return this;
    }

    public PendingIntent a(int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags);
    }
}
