package com.jr.jingren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jr.jingren.activity.AdvertisementActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.SplashActivity;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the screens as a user does: opens what the app starts, finds views by their text, reads toasts. */
public class Ui {

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component, because the activity class is looked up by that
            // name.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an AssertionError so the test fails there.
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
        // This runs the splash's posted work for up to 2 seconds, so that it can start the ad and
        // the destination.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent ad = started(AdvertisementActivity.class); // the latest first
        Intent destination = nextStarted();
        // The destination is created before the ad, so the ad is the last one resumed and sits
        // above it.
        Activity screen = open(destination);
        open(ad);
        // Settling lets the startup requests of both screens finish before the caller looks at
        // them.
        ShopRunner.settle();
        return screen;
    }

    /** The seeded user signed in, as a login leaves the app: the token kept and the guide seen. */
    public static void signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        // The in-memory token and the stored one get the same value, so code reading either one
        // sees the session.
        Constants.token = "seed-token-1";
        SharedPreferencesUtils.setParam(app, "is_first", false);
        SharedPreferencesUtils.setParam(app, "token", "seed-token-1");
    }

    /** The main screen, signed in, on its Me tab once the summary has loaded. */
    public static MainTabActivity openMeTab() {
        signedIn();
        MainTabActivity main = open(MainTabActivity.class);
        main.fragmentTabHost.setCurrentTab(4); // Robolectric's TabHost keeps no tab views to tap
        shadowOf(Looper.getMainLooper()).idle();
        // "昵称" is the placeholder until the summary answer fills in the name.
        ShopRunner.until(() -> !"昵称".equals(text(main, R.id.tab5_device_name)));
        return main;
    }

    /** Types the phone and password into the login screen, taps 登录 and waits until the screen closes. */
    public static void logIn(Activity login, String phone, String password) {
        type(login, R.id.phone_edit, phone);
        type(login, R.id.psw_edit, password);
        tap(login, R.id.ok_tv);
        // This returns only once the login screen finishes.
        ShopRunner.until(login::isFinishing);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app has started an activity (after a server answer). */
    public static void awaitStart() {
        // Peeking does not take the intent off the queue, so started() or nextStarted() still gets
        // it afterwards.
        ShopRunner.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Asserts that the app started this activity next and returns its intent (the screen is not opened). */
    public static Intent started(Class<? extends Activity> expected) {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Asserts that the app started the given activity next and opens it. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return open(started(expected));
    }

    /**
     * Hands the child's result to the parent that started it with this request, once the child has
     * finished (after the server's answer where it waits for one).
     */
    public static void giveBack(Activity parent, Intent request, Activity child) {
        ShopRunner.until(child::isFinishing);
        // The request must be the intent the parent started the child with.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The object as another screen gets it: through a Parcel, as an Intent extra goes. */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T passed(T object) {
        Parcel parcel = Parcel.obtain();
        parcel.writeSerializable(object);
        // The parcel is rewound before reading, because the write left the position at the end.
        parcel.setDataPosition(0);
        // The object read back is a new one, so the test sees what the receiving screen gets, and
        // not the caller's instance.
        T read = (T) parcel.readSerializable();
        parcel.recycle();
        return read;
    }

    /** The shown view whose text is exactly this. */
    public static View withText(Activity activity, String text) {
        for (View v : all(activity.getWindow().getDecorView())) {
            // The first match wins, in depth-first order from the decor view. isShown() skips
            // views that are hidden themselves or through any parent.
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        // The message lists every shown text, so a wrong label can be seen at once.
        throw new AssertionError("no view shows \"" + text + "\" in " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    public static void click(Activity activity, String text) {
        tap(withText(activity, text));
    }

    /** Taps the shown text where the user would: on the nearest view around it that takes clicks. */
    public static void press(Activity activity, String text) {
        View v = withText(activity, text);
        // The loop climbs from the text to the first ancestor with a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Clicks the view and lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    public static void tap(View view) {
        view.performClick();
        // Idling runs what the click posted, including the re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The text of the TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Puts the text into the EditText with this id, as typing does. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the text and presses Enter, as the keyboard does. */
    public static void enter(EditText edit, String text) {
        edit.setText(text);
        // The key is sent both down and up, so a listener on either half sees Enter.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list, once its adapter holds this many rows (they come with a server answer) and no next
     * page is loading (the footer that MySwipeRefreshLayout adds meanwhile is counted as a row).
     */
    public static ListView rows(ListView list, int count) {
        ShopRunner.until(() -> list.getFooterViewsCount() == 0 && list.getAdapter().getCount() == count);
        return list;
    }

    /** The list R.id.list_view under the root, once its adapter holds this many rows. */
    public static ListView rows(View root, int count) {
        return rows((ListView) root.findViewById(R.id.list_view), count);
    }

    public static ListView rows(Activity activity, int count) {
        return rows(activity.getWindow().getDecorView(), count);
    }

    /**
     * Waits until a row of the list, grid or expandable list shows this text (rows come with a server
     * answer) and clicks that row as a finger does; a row below the screen is clicked as if scrolled to.
     */
    public static void clickRow(AdapterView<?> list, String text) {
        // The position is kept in an array so the lambda can store it for the click below.
        final int[] position = {-1};
        ShopRunner.until(() -> (position[0] = rowShowing(list, text)) >= 0);
        list.performItemClick(row(list, position[0]), position[0], list.getItemIdAtPosition(position[0]));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickRow(Activity activity, int listId, String text) {
        clickRow((AdapterView<?>) activity.findViewById(listId), text);
    }

    /** The position of the first row with a visible view that shows exactly this text, or -1. */
    private static int rowShowing(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated fresh with no convertView, so rows off the screen are searched
            // too.
            View row = list.getAdapter().getView(i, null, list);
            for (View v : all(row)) {
                // visibleIn is used rather than isShown(), because a freshly inflated row is not
                // attached to a window and isShown() would be false.
                if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && visibleIn(v, row)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Whether the view and each of its parents up to the row are visible. */
    private static boolean visibleIn(View v, View row) {
        // The view must lie inside the row, or the walk never reaches it.
        for (; v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return row.getVisibility() == View.VISIBLE;
    }

    /** The row at this position: the one on screen, else a new one from the adapter. */
    private static View row(AdapterView<?> list, int position) {
        // Example: with the first visible position at 3, position 5 is child 2, and position 9
        // beyond the children is inflated fresh.
        int child = position - list.getFirstVisiblePosition();
        return child >= 0 && child < list.getChildCount() ? list.getChildAt(child) : list.getAdapter().getView(position, null, list);
    }

    /** The texts of the shown views, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : all(root)) {
            // Empty texts are left out.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The latest dialog, once it shows. */
    public static Dialog dialogShown() {
        // There may be no dialog yet, so null counts as not shown.
        ShopRunner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Answers 确定 to the prompt (PromptDialog) that shows this question. */
    public static void confirm(String question) {
        // This does not wait: the prompt must already be the latest dialog and showing.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(question, ((TextView) prompt.findViewById(R.id.content_tv)).getText().toString());
        tap(prompt.findViewById(R.id.ok_tv));
    }

    /** Waits until the screen's loading dialog, the latest shown, has closed: its answer is in. */
    public static void loaded() {
        // The dialog is taken before waiting, so a later dialog cannot stand in for it. Call this
        // while the loading dialog is the latest one.
        Dialog loading = ShadowDialog.getLatestDialog();
        ShopRunner.until(() -> !loading.isShowing());
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The toast that the action leads to (after the server's answer if it asks one). */
    public static String toastOf(Runnable action) {
        // The reset keeps an earlier toast from satisfying the wait.
        ShadowToast.reset();
        action.run();
        ShopRunner.until(() -> ShadowToast.shownToastCount() > 0);
        return lastToast();
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        // The list starts with the root itself and then goes depth first.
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
