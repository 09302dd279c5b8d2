/*
 * Checks small helpers on fixed inputs: the mobile-number rule, the countdown fields against the
 * server clock offset in Constants.timeDifference, the success test on a server reply, and where
 * appendColorAndSize puts its bold span.
 */
package com.jr.jingren;

import android.content.Context;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.OkHttpClientManager;
import com.jr.jingren.utils.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules under every job: the phone-number check, the countdown parts, the server's envelope and the fee's style. */
@RunWith(ShopRunner.class)
public class RulesTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOne() {
        // Passes only at exactly 11 digits starting with 1; ten or twelve digits, a leading 2, a
        // letter or null all fail.
        assertTrue(DateUtil.isMobileNO("13800000000"));
        assertFalse(DateUtil.isMobileNO("1380000000"));
        assertFalse(DateUtil.isMobileNO("138000000001"));
        assertFalse(DateUtil.isMobileNO("23800000000"));
        assertFalse(DateUtil.isMobileNO("1380000000a"));
        assertFalse(DateUtil.isMobileNO(null));
    }

    @Test
    public void countdownSplitsTheTimeLeftOnTheServersClock() {
        Constants.timeDifference = 0;
        // That is 93810 s; the end is now plus that, in epoch seconds as a string, so the fields
        // read day 01, hour 02, minute 03 and the 30 s are dropped.
        long left = ((1 * 24 + 2) * 60 + 3) * 60 + 30; // 1 day 2 h 3 min 30 s
        String end = String.valueOf(System.currentTimeMillis() / 1000 + left);
        assertFalse(DateUtil.isStandarZero(end));
        assertEquals("01", DateUtil.getStandarDay(end));
        assertEquals("02", DateUtil.getStandarHour(end));
        assertEquals("03", DateUtil.getStandarMinute(end));

        // the server's clock runs two hours ahead of the device's
        Constants.timeDifference = 2 * 3600 * 1000L;
        // 93810 s less 7200 s leaves 86610 s, one day and 210 s, so hour drops to 00 while day
        // stays 01.
        assertEquals("00", DateUtil.getStandarHour(end));
        assertEquals("01", DateUtil.getStandarDay(end));

        Constants.timeDifference = 2 * 24 * 3600 * 1000L;
        // 172800 s is more than the 93810 s left, so the countdown counts as over and minute shows
        // 00.
        assertTrue(DateUtil.isStandarZero(end));
        assertEquals("00", DateUtil.getStandarMinute(end));
    }

    @Test
    public void onlyCode200IsSuccess() {
        // Only a JSON body with code 200 passes; code 400, an HTML page and an empty string all
        // fail.
        assertTrue(OkHttpClientManager.isParse("{\"code\":200,\"msg\":\"ok\",\"data\":[]}"));
        assertFalse(OkHttpClientManager.isParse("{\"code\":400,\"msg\":\"密码错误\",\"data\":{}}"));
        assertFalse(OkHttpClientManager.isParse("<html>502 Bad Gateway</html>"));
        assertFalse(OkHttpClientManager.isParse(""));
    }

    @Test
    public void orderFeeIsBoldUpToTheDecimalPointOrToTheEndOfAWholeAmount() {
        // Bold covers the digits before the point, 12 at 1 to 3; with no point it runs to the end,
        // 4, and the ¥ stays plain.
        assertEquals("¥12.50 1-3", fee("¥12.50"));
        assertEquals("¥100 1-4", fee("¥100"));
    }

    /** The fee as the order list shows it, with the range of its bold part. */
    private static String fee(String price) {
        Context app = RuntimeEnvironment.getApplication();
        TextView fee = new TextView(app);
        ViewUtil.appendColorAndSize(app, fee, price, R.color.colorTitle, 0, price.length());
        Spanned text = (Spanned) fee.getText();
        // The first StyleSpan on the resulting text is read back with its start and end offsets.
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        return text + " " + text.getSpanStart(bold) + "-" + text.getSpanEnd(bold);
    }
}
