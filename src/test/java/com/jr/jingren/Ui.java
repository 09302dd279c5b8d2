package com.jr.jingren;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jr.jingren.activity.AdvertisementActivity;
import com.jr.jingren.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the screens as a user does: opens what the app starts, finds views by their text, reads toasts. */
public class Ui {

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> c) {
        return open(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** Starts SplashActivity as the launcher does and returns the screen it routes to, under the ad. */
    public static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent ad = nextStarted(); // the latest first
        Intent destination = nextStarted();
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        Activity screen = open(destination);
        open(ad);
        ShopRunner.settle();
        return screen;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asserts that the app started the given activity next and opens it. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** The shown view whose text is exactly this. */
    public static View withText(Activity activity, String text) {
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\" in " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    public static void click(Activity activity, String text) {
        tap(withText(activity, text));
    }

    /** Clicks the view and lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The texts of the shown views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(all(g.getChildAt(i)));
            }
        }
        return out;
    }
}
