package com.jr.jingren;

import android.app.Activity;
import android.content.Context;

import com.jr.jingren.activity.LoginActivity;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the app under Robolectric against the shop-server stand-in, the way
 * a launcher starts it, and prints where it lands. -Dstart.login=true signs in as the stand-in's user
 * (13800000000 / 123456) on the way; -Dstart.city names the city that the location stand-in reports.
 */
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the launch test passed, so a calling script can tell a
        // failed start from a good one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(ShopRunner.class)
    public static class Launch {
        @Test
        public void launch() {
            // Android has created MyApplication from the manifest; wait for its calls to the server
            final Context app = RuntimeEnvironment.getApplication();
            // MyApplication stores time_difference once its server call has answered, so the prefs
            // printed below are only read after that.
            ShopRunner.until(() -> SharedPreferencesUtils.contains(app, "time_difference"));
            if (!System.getProperty("start.city", "").isEmpty()) {
                ShopRunner.until(() -> SharedPreferencesUtils.contains(app, "location_city"));
                // a city the server refuses (拉萨市) never gets an id: ask it as the app did
                final int[] code = new int[1];
                MainApi.getInstance(app).searchCity((String) SharedPreferencesUtils.getParam(app, "location_city", ""),
                        (result, flag) -> code[0] = flag);
                ShopRunner.until(() -> code[0] != 0);
                // Only a 200 answer leads to a stored location_city_id. Waiting for the id after a
                // refusal would never end.
                if (code[0] == 200) {
                    ShopRunner.until(() -> SharedPreferencesUtils.contains(app, "location_city_id"));
                }
            }
            System.out.println("application: " + app.getClass().getName());
            for (String key : new String[]{"time_difference", "location_city", "choose_city", "location_city_id", "choose_city_id"}) {
                System.out.println("  pref " + key + " = " + SharedPreferencesUtils.getParam(app, key, ""));
            }
            System.out.println("  Constants.region = " + Constants.region);

            boolean login = Boolean.getBoolean("start.login");
            if (login) {
                // This is written before Ui.launch so the launch path reads it. It is only set
                // when signing in.
                SharedPreferencesUtils.setParam(app, "is_first", false);
            }
            Activity screen = Ui.launch();
            System.out.println("launcher -> SplashActivity -> " + screen.getClass().getSimpleName() + " (AdvertisementActivity shown on top)");
            if (login && screen instanceof LoginActivity) {
                Ui.logIn(screen, "13800000000", "123456");
                // The screen after signing in is whatever activity the login started next.
                screen = Ui.open(Ui.nextStarted());
                ShopRunner.settle();
                System.out.println("signed in -> " + screen.getClass().getSimpleName());
            }
            System.out.println("screen: " + screen.getClass().getName());
            System.out.println("texts: " + Ui.texts(screen));
        }
    }
}
