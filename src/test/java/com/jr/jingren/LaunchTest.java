/*
 * Checks which screen the launcher entry opens, depending on the is_first flag and token stored
 * through SharedPreferencesUtils. It also checks the login screen's field checks, the storage
 * after a successful login, and the launch ad's link on their own. Ui.launch starts the app and
 * returns the first activity shown. The tests differ only in the preferences written before that
 * call.
 */
package com.jr.jingren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.jr.jingren.activity.AdvertisementActivity;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.LoginActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.WelcomeActivity;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's routes from the launcher, the guide, login and the launch ad. */
@RunWith(ShopRunner.class)
public class LaunchTest {

    private Context app;

    @Before
    public void setUp() {
        // The application context used for reading and writing preferences.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstRunOpensTheGuideWhoseLastPageLeadsToLogin() {
        Activity guide = Ui.launch();
        // With no is_first flag stored, the guide is the first screen.
        assertTrue(guide instanceof WelcomeActivity);

        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        // The test waits until the pager has its adapter, then expects three pages.
        ShopRunner.until(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling the main looper lets the move to the last page finish, so its button can be found
        // by text.
        shadowOf(Looper.getMainLooper()).idle();
        Ui.click(guide, "立即体验");
        Ui.follow(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunWithoutTokenOpensLogin() {
        // is_first false and no token sends the start to the login screen.
        SharedPreferencesUtils.setParam(app, "is_first", false);
        assertTrue(Ui.launch() instanceof LoginActivity);
    }

    @Test
    public void signedInRunOpensTheMainScreenWithItsFiveTabs() {
        SharedPreferencesUtils.setParam(app, "is_first", false);
        SharedPreferencesUtils.setParam(app, "token", "seed-token-1");
        Activity main = Ui.launch();
        assertTrue(main instanceof MainTabActivity);
        // A stored token is copied into Constants.token at start.
        assertEquals("seed-token-1", Constants.token);
        assertTrue(Ui.texts(main).containsAll(Arrays.asList("首页", "分类", "发现", "购物车", "我的")));
    }

    @Test
    public void loginWithTheRightPasswordOpensTheMainScreen() {
        // The seeded phone and password; a success stores the token in preferences and the same
        // value in Constants.token.
        Ui.logIn(Ui.open(LoginActivity.class), "13800000000", "123456");
        Ui.follow(MainTabActivity.class);
        assertTrue(SharedPreferencesUtils.contains(app, "token"));
        assertEquals(SharedPreferencesUtils.getParam(app, "token", ""), Constants.token);
        assertEquals("user1", SharedPreferencesUtils.getParam(app, "im_id", "")); // the chat account the splash signs in with
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = Ui.open(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.phone_edit);
        EditText psw = (EditText) login.findViewById(R.id.psw_edit);

        // The fields are checked in order: empty phone, a malformed phone (7 digits here), then
        // empty password. Each toast is checked at once, without waiting.
        Ui.tap(login, R.id.ok_tv);
        assertEquals("请输入手机号", Ui.lastToast());
        phone.setText("1380000");
        Ui.tap(login, R.id.ok_tv);
        assertEquals("手机号不合法", Ui.lastToast());
        phone.setText("13800000000");
        Ui.tap(login, R.id.ok_tv);
        assertEquals("请输入密码", Ui.lastToast());

        psw.setText("wrong");
        Ui.tap(login, R.id.ok_tv);
        // A wrong password goes to the server, so the test waits for the toast to change. Only the
        // password is asserted to be mentioned, and nothing is stored or started.
        ShopRunner.until(() -> !"请输入密码".equals(Ui.lastToast()));
        assertTrue(Ui.lastToast().contains("密码"));
        assertTrue(!login.isFinishing());
        assertNull(Ui.nextStarted());
        assertTrue(!SharedPreferencesUtils.contains(app, "token"));
    }

    @Test
    public void tappingTheLaunchAdFollowsItsLink() {
        AdvertisementActivity ad = Ui.open(AdvertisementActivity.class);
        // a tap before the ad's answer has no link to follow
        ShopRunner.until(() -> {
            // The tap is repeated inside the wait until one comes after the ad's data has arrived
            // and the screen finishes.
            Ui.tap(ad, R.id.img);
            return ad.isFinishing();
        });

        Intent next = Ui.started(DetailsActivity.class);
        // The ad links to goods 102, passed as the id extra to DetailsActivity.
        assertEquals("102", next.getStringExtra("id"));
        assertTrue(ad.isFinishing());
    }
}
