/*
 * Resolves the launcher activity, then loops at most five times: it builds the activity named by
 * the current intent, waits through Waits.until for it to start another, and carries that intent
 * into the next pass. A timeout means the screen stayed, which ends the loop after that screen is
 * reported. report fixes the window at 480 by 800 pixels, gathers the visible texts depth-first
 * with collectTexts, and draws the same laid-out tree into the PNG.
 */
package com.syvarex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): launches the app from its launcher intent against the backend
 * replacement, follows the screens it opens by itself until one stays, prints each screen's class
 * and visible texts, and writes a PNG of each to target/screens/.
 */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when no activity answers the launcher intent, and reading
        // activityInfo would then throw NullPointerException; setClassName makes the intent
        // explicit so getComponent is set inside the loop.
        next.setClassName(app, app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        for (int screen = 1; next != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            Intent[] started = new Intent[1];
            try {
                // Waits.until throws AssertionError after its timeout; that is caught below as the
                // sign that this screen stays, and the screen is still reported. The one-element
                // array lets the lambda keep the intent it polled.
                Waits.until("another screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            } catch (AssertionError stays) {
                started[0] = null;
            }
            report(screen, activity);
            next = started[0];
        }
    }

    private static void report(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs at 480 by 800 give every screen the bitmap's size, so the texts and the
        // drawing come from a measured and laid-out tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen " + screen + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and an invisible view ends the walk for its whole subtree, so
        // no text under a GONE or INVISIBLE parent is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
