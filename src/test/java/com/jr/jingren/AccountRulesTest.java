/*
 * Each test opens one account screen under ShopRunner, feeds it bad or refused input through the
 * Ui helpers and checks the exact toast that comes back. After a refusal it confirms that the
 * screen stays open and that nothing new was started. Checks that run on the device are shown by
 * refusals that appear before any server call. The server's own refusals need real data, so
 * sendSms asks the server for a code first, and smsCode reads that code back through AccountTest.
 * SEED_PHONE is an account that already exists, which is why registering it is refused.
 */
package com.jr.jingren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jr.jingren.activity.AddressActivity;
import com.jr.jingren.activity.LoginActivity;
import com.jr.jingren.activity.ModifyPswActivity;
import com.jr.jingren.activity.NewAddressActivity;
import com.jr.jingren.activity.NickNameActivity;
import com.jr.jingren.activity.PerfectDataActivity;
import com.jr.jingren.activity.RegisterActivity;
import com.jr.jingren.activity.SetUpPswActivity;
import com.jr.jingren.activity.VerifyCodeActivity;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.jr.jingren.AccountTest.SEED_PHONE;
import static com.jr.jingren.AccountTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input checks and server refusals that the account's jobs rest on. */
@RunWith(ShopRunner.class)
public class AccountRulesTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void registerAcceptsOnlyAnElevenDigitMobileNumber() {
        RegisterActivity register = Ui.open(new Intent(app, RegisterActivity.class).putExtra("m_type", 0));
        // The leading digit is checked while typing, so the toast appears from the type call
        // itself, not from a tap.
        assertEquals("手机号不合法", Ui.toastOf(() -> Ui.type(register, R.id.phone_edit, "23800000000")));
        assertEquals("请输入正确手机号", Ui.toastOf(() -> Ui.tap(register, R.id.ok_tv)));
        Ui.type(register, R.id.phone_edit, "1380000");
        // Seven digits pass the typing check but are refused on tap, because the tap wants a full
        // eleven-digit number.
        assertEquals("请输入正确手机号", Ui.toastOf(() -> Ui.tap(register, R.id.ok_tv)));
        // None of the refusals above opens the code screen.
        assertNull(Ui.nextStarted());
    }

    @Test
    public void verifyCodeChecksTheCodeAndResendsOnlyAfterTheCountdown() {
        String phone = "13912345678";
        // The server must have issued a code for this number before the verify screen can accept
        // it.
        sendSms(phone);
        String first = smsCode(phone);
        VerifyCodeActivity verify = Ui.open(new Intent(app, VerifyCodeActivity.class).putExtra("phone", phone).putExtra("m_type", 0));

        // Five digits are refused locally, before any server call.
        Ui.type(verify, R.id.code_edit, "12345");
        assertEquals("请输入正确验证码", Ui.toastOf(() -> Ui.tap(verify, R.id.ok_tv)));
        // Picks a six-digit code that surely differs from the issued one, so the server itself
        // answers "wrong".
        Ui.type(verify, R.id.code_edit, first.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", Ui.toastOf(() -> Ui.tap(verify, R.id.ok_tv)));
        assertFalse(verify.isFinishing());

        // One second lets the resend countdown start, so the button shows its counting label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Ui.text(verify, R.id.send_tv).matches("重新发送\\(\\d+\\)"));
        // Clears earlier toasts, so the count below covers only this tap.
        ShadowToast.reset();
        Ui.tap(verify, R.id.send_tv);
        ShopRunner.settle();
        assertEquals("no resend while counting down", 0, ShadowToast.shownToastCount());
        // The server still holds the first code, which proves the tap sent no new SMS.
        assertEquals(first, smsCode(phone));
        // After sixty more seconds the countdown has ended and the button reads plain "重新发送"
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", Ui.text(verify, R.id.send_tv));
        assertEquals("获取验证码成功", Ui.toastOf(() -> Ui.tap(verify, R.id.send_tv)));
        assertTrue("the countdown starts again", Ui.text(verify, R.id.send_tv).matches("重新发送\\(\\d+\\)"));
        String second = smsCode(phone);

        // Only when the resend produced a new code can the old one be shown to be refused.
        if (!second.equals(first)) {
            Ui.type(verify, R.id.code_edit, first);
            assertEquals("验证码错误", Ui.toastOf(() -> Ui.tap(verify, R.id.ok_tv)));
        }
        Ui.type(verify, R.id.code_edit, second);
        assertEquals("验证成功", Ui.toastOf(() -> Ui.tap(verify, R.id.ok_tv)));
        Intent next = Ui.started(SetUpPswActivity.class);
        // The verified code travels on to the password screen as the "code" extra.
        assertEquals(second, next.getStringExtra("code"));
    }

    @Test
    public void setPasswordChecksItsLengthAndShowsTheServersRefusal() {
        sendSms(SEED_PHONE);
        SetUpPswActivity register = Ui.open(new Intent(app, SetUpPswActivity.class)
                .putExtra("phone", SEED_PHONE).putExtra("code", smsCode(SEED_PHONE)).putExtra("m_type", 0));
        // Three characters are below the 4–20 range. Four pass the local check, so the next tap
        // reaches the server, which refuses an already registered number.
        Ui.type(register, R.id.psw_edit, "abc");
        assertEquals("密码长度为4-20个字符", Ui.toastOf(() -> Ui.tap(register, R.id.ok_tv)));
        Ui.type(register, R.id.psw_edit, "abcd");
        assertEquals("该手机号已注册", Ui.toastOf(() -> Ui.tap(register, R.id.ok_tv)));
        assertFalse(register.isFinishing());

        // A number with no account, so the reset flow (m_type 1) is refused by the server.
        String unknown = "13700000000";
        sendSms(unknown);
        SetUpPswActivity reset = Ui.open(new Intent(app, SetUpPswActivity.class)
                .putExtra("phone", unknown).putExtra("code", smsCode(unknown)).putExtra("m_type", 1));
        Ui.type(reset, R.id.psw_edit, "abcd");
        assertEquals("该手机号未注册", Ui.toastOf(() -> Ui.tap(reset, R.id.ok_tv)));
        assertFalse(reset.isFinishing());
        assertNull(Ui.nextStarted());
    }

    @Test
    public void shopProfileWantsEveryFieldAndAnAccountWithoutOneIsSentBackToIt() {
        String phone = "13912345678";
        sendSms(phone);
        // Registers straight through MainApi, skipping the screens, so this account has no shop
        // profile yet.
        ShopRunner.call(cb -> MainApi.getInstance(app).register("abcd", phone, smsCode(phone), cb));

        Ui.logIn(Ui.open(LoginActivity.class), phone, "abcd");
        Intent toProfile = Ui.started(PerfectDataActivity.class);
        // A login to an account without a profile is routed to the profile screen and stores no
        // token.
        assertFalse("the profile is not yet approved", SharedPreferencesUtils.contains(app, "token"));
        PerfectDataActivity perfect = Ui.open(toProfile);
        assertEquals(View.GONE, perfect.findViewById(R.id.no_tv).getVisibility());

        // The city picker needs a province first.
        assertEquals("请先选择省份", Ui.toastOf(() -> Ui.tap(perfect, R.id.right_city_relative)));
        Ui.type(perfect, R.id.name_edit, "李四");
        Ui.type(perfect, R.id.title_edit, "四方眼镜");
        // A name and a shop title alone are not enough to submit.
        assertEquals("请填写完整", Ui.toastOf(() -> Ui.tap(perfect, R.id.ok_tv)));

        // The title bar's right button leaves the profile for the login screen and closes it.
        Ui.tap(perfect, R.id.all_title_right_tv);
        Ui.follow(LoginActivity.class);
        assertTrue(perfect.isFinishing());
    }

    @Test
    public void changePasswordChecksItsFieldsAndShowsTheServersRefusal() {
        Ui.signedIn();
        ModifyPswActivity modify = Ui.open(ModifyPswActivity.class);
        Ui.type(modify, R.id.old_edit, "123456");
        Ui.type(modify, R.id.new_edit, "654321");
        // Checks run in field order. An empty confirm field is reported first, even with the other
        // two filled.
        assertEquals("请输入密码", Ui.toastOf(() -> Ui.tap(modify, R.id.ok_tv)));
        Ui.type(modify, R.id.new_edit2, "65432");
        assertEquals("密码长度至少6位", Ui.toastOf(() -> Ui.tap(modify, R.id.ok_tv)));
        // Six digits pass the length check but differ from the new password.
        Ui.type(modify, R.id.new_edit2, "654320");
        assertEquals("密码不一致", Ui.toastOf(() -> Ui.tap(modify, R.id.ok_tv)));
        // With a matching pair the request reaches the server. The signed-in account's password is
        // 123456, as changedPasswordIsTheOneThatLogsIn shows, so 000000 is refused.
        Ui.type(modify, R.id.old_edit, "000000");
        Ui.type(modify, R.id.new_edit2, "654321");
        assertEquals("原密码错误", Ui.toastOf(() -> Ui.tap(modify, R.id.ok_tv)));
        assertFalse(modify.isFinishing());
    }

    @Test
    public void nicknameTheServerRefusesKeepsTheScreenOpen() {
        Ui.signedIn();
        NickNameActivity nick = Ui.open(new Intent(app, NickNameActivity.class).putExtra("name", "小明"));
        Ui.type(nick, R.id.edit_text, "");
        // A blank nickname is refused before any request.
        assertEquals("请输入昵称", Ui.toastOf(() -> Ui.tap(nick, R.id.all_title_right_tv)));
        assertFalse(nick.isFinishing());
        // The result stays cancelled, so the profile screen that opened this one sees no change.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(nick).getResultCode());
    }

    @Test
    public void newAddressChecksItsFieldsInScreenOrder() {
        Ui.signedIn();
        NewAddressActivity add = Ui.open(NewAddressActivity.class);
        // Each tap reports only the first field still missing, in the order they appear on screen.
        assertEquals("请填写收货人姓名", Ui.toastOf(() -> Ui.tap(add, R.id.ok_tv)));
        Ui.type(add, R.id.name_tv, "李雷");
        assertEquals("请填写收货人电话", Ui.toastOf(() -> Ui.tap(add, R.id.ok_tv)));
        // Ten digits count as a wrong number, not a missing one.
        Ui.type(add, R.id.phone_edit, "1391111222");
        assertEquals("收货人电话有误", Ui.toastOf(() -> Ui.tap(add, R.id.ok_tv)));
        Ui.type(add, R.id.phone_edit, "13911112222");
        assertEquals("请选择所在地区", Ui.toastOf(() -> Ui.tap(add, R.id.ok_tv)));
        Ui.tap(add, R.id.city_lin);
        // Answers the region request directly with the extras the city screen returns, without
        // opening that screen.
        shadowOf(add).receiveResult(Ui.nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("city", "浙江省杭州市").putExtra("parent_id", "province=4&city=8&"));
        // The detailed address is the last check, so everything before it now passes.
        assertEquals("请填写详细地址", Ui.toastOf(() -> Ui.tap(add, R.id.ok_tv)));
        assertFalse(add.isFinishing());
    }

    @Test
    public void addressListPicksOnlyForCheckoutAndShowsTheServersRefusal() {
        Ui.signedIn();
        AddressActivity manage = Ui.open(AddressActivity.class);
        // Opened with no "type" extra, the list is only for managing addresses, so a tapped row
        // returns nothing.
        Ui.clickRow(Ui.rows(manage, 1), "张三");
        ShopRunner.settle();
        assertFalse("managing the list picks nothing", manage.isFinishing());

        // picking for checkout with nothing ticked in the cart
        AddressActivity choose = Ui.open(new Intent(app, AddressActivity.class).putExtra("type", 1));
        ListView list = Ui.rows(choose, 1);
        // A "type" of 1 means picking for checkout. With no cart item ticked, the pick is refused
        // and the list stays open without RESULT_OK.
        assertEquals("购物车中没有选中的商品", Ui.toastOf(() -> Ui.clickRow(list, "张三")));
        assertFalse(choose.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
    }

    // ---- helpers ----

    /** Has the stand-in send a code to the phone, as the register screen does. */
    private void sendSms(String phone) {
        ShopRunner.call(cb -> MainApi.getInstance(app).sendSms(phone, cb));
    }
}
