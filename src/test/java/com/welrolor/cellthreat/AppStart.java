/*
 * Runs the app end to end under Robolectric, either as a JUnit test or from main, which runs that
 * one test and exits with its result. The test prepares the device on cell 1001 through Host and
 * builds the launcher activity. It then loops: each pass prints the screen's visible texts, saves
 * a PNG of it, advances the main looper by three seconds, and builds the next activity the screen
 * started. The loop stops at the first screen after which no activity was started.
 */
package com.welrolor.cellthreat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrolor.cellthreat.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as Android does, from its launcher activity, on a device with network,
 * location and a cell, against the backend stand-in; prints each screen it opens and saves its
 * screenshot under target/screens, until a screen waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        boolean ok = JUnitCore.runClasses(AppStart.class).wasSuccessful();
        // Robolectric leaves its main thread running; the JVM would not end by itself.
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Host.prepare(1001);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            show(screen);
            // Lets tasks posted with delays of up to three seconds run, so a screen that moves on
            // by a timer gets to start its successor before the check below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Peek leaves the intent queued for Host.follow, which takes it and builds that
            // activity; null means the current screen started nothing, and the run ends.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            screen = next == null ? null : Host.follow();
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor view must already have a laid-out size here, because createBitmap rejects a
        // width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens on the first run; the file is named after the activity's
        // simple name, so a screen shown twice overwrites its earlier shot.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // Returning here skips the view's whole subtree, because the recursion below is never
        // reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a TextView; it prints as "[hint: text]"
        // even when empty, while other TextViews print only when they hold text.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
