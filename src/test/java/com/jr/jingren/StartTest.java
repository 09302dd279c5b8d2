/*
 * Checks what app start stores once ShopRunner.Located fakes the device's location: the
 * server-clock difference and the located city, in shared preferences and in Constants. Each test
 * waits until the keys it needs are stored, then reads them back and compares.
 */
package com.jr.jingren;

import android.content.Context;

import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MyApplication's start: the server's time difference and the located city. */
@RunWith(ShopRunner.class)
public class StartTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    @ShopRunner.Located("杭州市")
    public void startStoresServerTimeDifferenceAndLocatedCityId() {
        // Polls until both keys are present, since they are written asynchronously and reading
        // earlier would find the defaults.
        ShopRunner.until(() -> SharedPreferencesUtils.contains(app, "time_difference")
                && SharedPreferencesUtils.contains(app, "location_city_id"));

        String stored = (String) SharedPreferencesUtils.getParam(app, "time_difference", "");
        assertEquals(String.valueOf(Constants.timeDifference), stored);
        // Math.abs admits a difference of either sign, as long as it stays under 60000.
        assertTrue("server and device clocks agree here", Math.abs(Constants.timeDifference) < 60000);
        // Located "杭州市" is stored without its trailing 市, as "杭州".
        assertEquals("杭州", SharedPreferencesUtils.getParam(app, "location_city", ""));
        assertEquals("杭州", SharedPreferencesUtils.getParam(app, "choose_city", ""));
        assertEquals("8", SharedPreferencesUtils.getParam(app, "location_city_id", ""));
        assertEquals("8", SharedPreferencesUtils.getParam(app, "choose_city_id", ""));
        assertEquals("8", Constants.region);
    }

    @Test
    @ShopRunner.Located("拉萨市")
    public void cityTheServerRefusesLeavesTheCityIdAlone() {
        ShopRunner.until(() -> SharedPreferencesUtils.contains(app, "location_city"));
        // Settling after the city appears gives any later id write the chance to happen first, so
        // the absence checks below cannot pass merely by running too early.
        ShopRunner.settle();

        assertEquals("拉萨", SharedPreferencesUtils.getParam(app, "location_city", ""));
        assertFalse(SharedPreferencesUtils.contains(app, "location_city_id"));
        assertFalse(SharedPreferencesUtils.contains(app, "choose_city_id"));
        assertEquals("", Constants.region);
    }
}
