package com.jr.jingren;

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
 * Android starts it, and prints where it lands.
 */
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(ShopRunner.class)
    public static class Launch {
        @Test
        public void launch() {
            // Android has created MyApplication from the manifest; let its calls to the server answer
            ShopRunner.settle();
            android.content.Context app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            for (String key : new String[]{"time_difference", "location_city", "choose_city", "location_city_id", "choose_city_id"}) {
                System.out.println("pref " + key + " = " + SharedPreferencesUtils.getParam(app, key, ""));
            }
            System.out.println("Constants.timeDifference = " + Constants.timeDifference);
            System.out.println("Constants.region = " + Constants.region);
        }
    }
}
