/*
 * Drives whole account journeys screen by screen under ShopRunner: sign-up, password reset, the Me
 * tab and drawer, profile, settings, addresses, checkout's address pick and the favourites, shops
 * and history lists. A step usually taps a control, waits with ShopRunner.until for the server's
 * answer (most often the screen finishing), reads the toast, then follows the intent the app
 * started to the next screen. Results coming back from a child screen are fed in with Ui.giveBack.
 * The helpers at the bottom cover what Robolectric does not do by itself: drawer animation frames,
 * pull-up paging, region popups and picking a picture. AccountRulesTest also uses SEED_PHONE and
 * smsCode.
 */
package com.jr.jingren;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jr.jingren.activity.AddressActivity;
import com.jr.jingren.activity.AttentionShopActivity;
import com.jr.jingren.activity.BalanceActivity;
import com.jr.jingren.activity.ChatActivity;
import com.jr.jingren.activity.CityActivity;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.LoginActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.MessgeActivity;
import com.jr.jingren.activity.ModifyPswActivity;
import com.jr.jingren.activity.MyCollectActivity;
import com.jr.jingren.activity.MyDataActivity;
import com.jr.jingren.activity.MyRecordActivity;
import com.jr.jingren.activity.NewAddressActivity;
import com.jr.jingren.activity.NickNameActivity;
import com.jr.jingren.activity.OpinionActivity;
import com.jr.jingren.activity.OrderActivity;
import com.jr.jingren.activity.PerfectDataActivity;
import com.jr.jingren.activity.RedPacketsActivity;
import com.jr.jingren.activity.RegisterActivity;
import com.jr.jingren.activity.SetUpActivity;
import com.jr.jingren.activity.SetUpPswActivity;
import com.jr.jingren.activity.SettlementActivity;
import com.jr.jingren.activity.VerifyCodeActivity;
import com.jr.jingren.activity.WalletActivity;
import com.jr.jingren.activity.WebActivity;
import com.jr.jingren.activity.WelcomeActivity;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.MyData;
import com.jr.jingren.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account's jobs: sign-up, forgotten password, the Me tab and drawer, profile, settings, addresses, lists. */
@RunWith(ShopRunner.class)
public class AccountTest {

    /**
     * Not yet registered, so sign-up with it succeeds.
     */
    private static final String NEW_PHONE = "13912345678";
    /**
     * An account that already exists. Its first password is 123456, as the password tests show.
     */
    static final String SEED_PHONE = "13800000000";
    /** A 1×1 PNG, the picture a user picks. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void signUpGoesFromThePhoneToTheShopProfileAndTheNewAccountThenLogsIn() {
        LoginActivity login = Ui.open(LoginActivity.class);
        Ui.tap(login, R.id.register_tv);
        RegisterActivity register = Ui.follow(RegisterActivity.class);
        assertTrue(Ui.texts(register).contains("注册"));
        Ui.type(register, R.id.phone_edit, NEW_PHONE);
        Ui.tap(register, R.id.ok_tv);
        // The SMS request is asynchronous, and the screen closes only once the server has
        // answered.
        ShopRunner.until(register::isFinishing);
        assertEquals("获取验证码成功", Ui.lastToast());

        VerifyCodeActivity verify = Ui.follow(VerifyCodeActivity.class);
        // Advances the clock by one second so the countdown has ticked at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the resend countdown runs", Ui.text(verify, R.id.send_tv).matches("重新发送\\(\\d+\\)"));
        Ui.type(verify, R.id.code_edit, smsCode(NEW_PHONE));
        Ui.tap(verify, R.id.ok_tv);
        ShopRunner.until(verify::isFinishing);
        assertEquals("验证成功", Ui.lastToast());

        SetUpPswActivity psw = Ui.follow(SetUpPswActivity.class);
        Ui.type(psw, R.id.psw_edit, "abc123");
        Ui.tap(psw, R.id.ok_tv);
        ShopRunner.until(psw::isFinishing);
        assertEquals("注册成功", Ui.lastToast());

        PerfectDataActivity perfect = Ui.follow(PerfectDataActivity.class);
        Ui.type(perfect, R.id.name_edit, "李四");
        Ui.type(perfect, R.id.title_edit, "四方眼镜");
        Ui.tap(perfect, R.id.left_city_relative);
        // pickInPopup waits for the province list to load and open before picking.
        pickInPopup("浙江省");
        pickInPopup("杭州市"); // the city list opens by itself after the province
        assertEquals("浙江省", Ui.text(perfect, R.id.city_tv1));
        assertEquals("杭州市", Ui.text(perfect, R.id.city_tv2));
        pickPhoto(perfect, R.id.add_tv);
        Ui.tap(perfect, R.id.ok_tv);
        // Waits for a dialog that has a content_tv, so a showing dialog without that view does not
        // end the wait.
        ShopRunner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null);
        Ui.confirm("审核资料提交成功\n请耐心等待");
        assertTrue(perfect.isFinishing());

        // the new account, its shop profile sent, logs in to the main screen
        Ui.logIn(Ui.open(LoginActivity.class), NEW_PHONE, "abc123");
        Ui.started(MainTabActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetThroughTheSmsCodeAndTheNewOneLogsIn() {
        LoginActivity login = Ui.open(LoginActivity.class);
        Ui.tap(login, R.id.forget_tv);
        RegisterActivity register = Ui.follow(RegisterActivity.class);
        // The same RegisterActivity serves both flows. Opened from forget_tv, it shows the
        // forgotten-password title.
        assertTrue(Ui.texts(register).contains("忘记密码"));
        Ui.type(register, R.id.phone_edit, SEED_PHONE);
        Ui.tap(register, R.id.ok_tv);
        ShopRunner.until(register::isFinishing);

        VerifyCodeActivity verify = Ui.follow(VerifyCodeActivity.class);
        Ui.type(verify, R.id.code_edit, smsCode(SEED_PHONE));
        Ui.tap(verify, R.id.ok_tv);
        ShopRunner.until(verify::isFinishing);

        SetUpPswActivity psw = Ui.follow(SetUpPswActivity.class);
        Ui.type(psw, R.id.psw_edit, "newpass1");
        Ui.tap(psw, R.id.ok_tv);
        ShopRunner.until(psw::isFinishing);
        assertEquals("修改密码成功", Ui.lastToast());
        // A reset returns to the login screen already open instead of starting a new one.
        assertNull("back to the login screen", Ui.nextStarted());

        Ui.type(login, R.id.phone_edit, SEED_PHONE);
        Ui.type(login, R.id.psw_edit, "123456");
        // The old password no longer logs in.
        assertEquals("密码错误", Ui.toastOf(() -> Ui.tap(login, R.id.ok_tv)));
        Ui.logIn(login, SEED_PHONE, "newpass1");
        Ui.started(MainTabActivity.class);
    }

    @Test
    public void meTabShowsTheSummaryAndEachTileOpensItsScreen() {
        MainTabActivity main = Ui.openMeTab();
        // Each Me-tab tile shows its count and its label as one text joined by a newline.
        assertTrue(Ui.texts(main).containsAll(Arrays.asList("小明", "注册用户", "1\n我的收藏", "1\n关注的店", "2\n我的足迹",
                "¥1000.00\n余额", "2\n红包", "2000\n积分")));

        // badges: one order shipped, one received and waiting for its comment
        View states = main.findViewById(R.id.tab5_state_lin);
        // Badges are found by tag; a zero count hides its badge.
        assertEquals(View.GONE, states.findViewWithTag("number0").getVisibility());
        assertEquals(View.GONE, states.findViewWithTag("number1").getVisibility());
        assertEquals("1", ((TextView) states.findViewWithTag("number2")).getText().toString());
        assertEquals("1", ((TextView) states.findViewWithTag("number3")).getText().toString());
        assertEquals(View.VISIBLE, states.findViewWithTag("number3").getVisibility());
        String[] names = {"待付款", "待发货", "待收货", "待评价"};
        for (int i = 0; i < names.length; i++) {
            // Compares each tile's top with the first one's, so a visible badge must not push its
            // tile down.
            assertEquals("a badge moves nothing", tile(states, names[0]).getTop(), tile(states, names[i]).getTop());
            Ui.tap(tile(states, names[i]));
            // The tiles map to order positions 1 to 4, from 待付款 = 1 to 待评价 = 4.
            assertEquals(i + 1, Ui.started(OrderActivity.class).getIntExtra("position", -1));
        }
        Ui.tap(main, R.id.tab5_order_lin);
        // The "all orders" row opens the list without a position.
        assertFalse(Ui.started(OrderActivity.class).hasExtra("position"));

        View money = main.findViewById(R.id.tab5_red_lin);
        Ui.tap(tile(money, "¥1000.00\n余额"));
        // The balance goes across as plain text, without the ¥ sign.
        assertEquals("1000.00", Ui.started(BalanceActivity.class).getStringExtra("money"));
        Ui.tap(tile(money, "2\n红包"));
        Ui.started(RedPacketsActivity.class);
        Ui.tap(tile(money, "2000\n积分"));
        assertNull("the points tile does nothing", Ui.nextStarted());

        View tools = main.findViewById(R.id.tab5_tool_lin);
        Ui.tap(tile(tools, "收货地址"));
        opens(AddressActivity.class);
        Ui.tap(tile(tools, "修改密码"));
        opens(ModifyPswActivity.class);
        Ui.tap(tile(tools, "意见反馈"));
        opens(OpinionActivity.class);
        Ui.tap(tile(tools, "在线客服"));
        Ui.started(ChatActivity.class);

        Ui.tap(main, R.id.tab5_my_data_re);
        // The profile screen gets the loaded MyData in its "data" extra, not just an id.
        assertEquals("小明", ((MyData) opens(MyDataActivity.class).getIntent().getSerializableExtra("data")).getNickname());
        Ui.tap(main, R.id.tab5_wallet_lin);
        assertNotNull(Ui.started(WalletActivity.class).getSerializableExtra("data"));
        Ui.tap(main, R.id.tab5_right_tv);
        opens(SetUpActivity.class);
        Ui.tap(main, R.id.tab5_collection_tv);
        opens(MyCollectActivity.class);
        Ui.tap(main, R.id.tab5_collection_shop_tv);
        opens(AttentionShopActivity.class);
        Ui.tap(main, R.id.tab5_history_tv);
        opens(MyRecordActivity.class);
    }

    @Test
    public void drawerShowsTheUserAndEachEntryOpensItsScreen() {
        MainTabActivity main = Ui.openMeTab();
        Ui.tap(main, R.id.tab5_left_tv);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Robolectric runs no animation frames, so the drawer is open only after slide.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.left_frame)));
        // The user's name in the drawer loads separately, after the drawer opens.
        ShopRunner.until(() -> "小明".equals(Ui.text(main, R.id.name_tv)));
        assertEquals("注册用户", Ui.text(main, R.id.hy_tv));

        ListView menu = (ListView) main.findViewById(R.id.left_menu_list_view);
        Ui.clickRow(menu, "收货地址");
        Ui.started(AddressActivity.class);
        Ui.clickRow(menu, "我的消息");
        Ui.started(MessgeActivity.class);
        Ui.clickRow(menu, "我的钱包");
        assertNotNull(Ui.started(WalletActivity.class).getSerializableExtra("data"));
        Ui.clickRow(menu, "客户服务");
        Ui.started(ChatActivity.class);
        Ui.clickRow(menu, "物流跟踪");
        // 物流跟踪 opens the orders at position 3, the same as the 待收货 tile. 评价订单 opens them at 4.
        assertEquals(3, Ui.started(OrderActivity.class).getIntExtra("position", -1));
        Ui.clickRow(menu, "评价订单");
        assertEquals(4, Ui.started(OrderActivity.class).getIntExtra("position", -1));
        Ui.clickRow(menu, "浏览记录");
        Ui.started(MyRecordActivity.class);
        Ui.tap(main, R.id.bottom_lin);
        Ui.started(SetUpActivity.class);
    }

    @Test
    public void profileChangesAvatarAndNicknameThenLogsOutToLogin() {
        MainTabActivity main = Ui.openMeTab();
        Ui.tap(main, R.id.tab5_my_data_re);
        MyDataActivity my = Ui.follow(MyDataActivity.class);
        assertTrue(Ui.texts(my).containsAll(Arrays.asList("13800000000", "小明", "注册用户")));

        // The upload runs inside pickPhoto's final idle, so its toast is caught there.
        assertEquals("上传头像成功", Ui.toastOf(() -> pickPhoto(my, R.id.my_data_lin1)));

        Ui.tap(my, R.id.my_data_lin3);
        Intent toNick = Ui.nextStarted();
        NickNameActivity nick = Ui.open(toNick);
        assertEquals("小明", Ui.text(nick, R.id.edit_text));
        Ui.type(nick, R.id.edit_text, "小明同学");
        Ui.tap(nick, R.id.all_title_right_tv);
        ShopRunner.until(nick::isFinishing);
        assertEquals("修改昵称成功", Ui.lastToast());
        // Hands the nickname screen's result back to the profile, which updates its name from it.
        Ui.giveBack(my, toNick, nick);
        assertEquals("小明同学", Ui.text(my, R.id.my_data_name));
        // the server kept it: the drawer's own read shows it
        Ui.tap(main, R.id.tab5_left_tv);
        slide((DrawerLayout) main.findViewById(R.id.drawer_layout));
        // The drawer reads the user again, so the new name shows it was saved.
        ShopRunner.until(() -> "小明同学".equals(Ui.text(main, R.id.name_tv)));

        Ui.tap(my, R.id.my_data_out);
        Ui.confirm("是否退出登录？");
        // Logging out removes the stored token, opens login and closes both the profile and the
        // main screen.
        assertFalse(SharedPreferencesUtils.contains(app, "token"));
        Ui.follow(LoginActivity.class);
        assertTrue(my.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        Ui.signedIn();
        ModifyPswActivity modify = Ui.open(ModifyPswActivity.class);
        Ui.type(modify, R.id.old_edit, "123456");
        Ui.type(modify, R.id.new_edit, "654321");
        Ui.type(modify, R.id.new_edit2, "654321");
        Ui.tap(modify, R.id.ok_tv);
        ShopRunner.until(modify::isFinishing);
        assertEquals("修改密码成功", Ui.lastToast());

        // Only the new password logs in now.
        Ui.logIn(Ui.open(LoginActivity.class), SEED_PHONE, "654321");
        Ui.started(MainTabActivity.class);
    }

    @Test
    public void feedbackIsSent() {
        Ui.signedIn();
        OpinionActivity opinion = Ui.open(OpinionActivity.class);
        // Empty feedback is refused before any request. The QQ field is optional to reach the
        // send.
        assertEquals("反馈内容不能为空", Ui.toastOf(() -> Ui.tap(opinion, R.id.all_title_right_tv)));
        Ui.type(opinion, R.id.edit_content, "希望增加镜片试戴");
        Ui.type(opinion, R.id.edit_qq, "12345");
        Ui.tap(opinion, R.id.all_title_right_tv);
        ShopRunner.until(opinion::isFinishing);
        assertEquals("意见反馈成功", Ui.lastToast());
    }

    @Test
    public void settingsShowCacheVersionAndContactsClearTheCacheAndReplayTheGuide() throws Exception {
        Ui.signedIn();
        // Writes 3 KB into the cache directory, so the cache size shown is above 0KB.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(app.getCacheDir(), "cached.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        SetUpActivity setUp = Ui.open(SetUpActivity.class);
        assertEquals("1.0", Ui.text(setUp, R.id.version_tv));
        assertNotEquals("0KB", Ui.text(setUp, R.id.set_up_file_tv));
        // The customer-service line comes from the server, so the test waits for it.
        ShopRunner.until(() -> Ui.texts(setUp).contains("客服热线：400-000-0000"));
        assertTrue(Ui.texts(setUp).contains("扫码下载客户端，邀请好友一起购物"));

        Ui.tap(setUp, R.id.set_up_file_lin);
        Ui.confirm("确定清除本地缓存？");
        // Clearing the cache sets the label to 0KB straight after the confirmation.
        assertEquals("0KB", Ui.text(setUp, R.id.set_up_file_tv));

        Ui.tap(setUp, R.id.new_tv);
        WelcomeActivity guide = Ui.follow(WelcomeActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        ShopRunner.until(() -> pager.getAdapter() != null);
        // The 立即体验 button is on the guide's last page, so the pager jumps there first.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.click(guide, "立即体验");
        assertTrue(guide.isFinishing());
        // Replayed from settings, the guide just closes and starts no screen.
        assertNull("the guide from settings only closes", Ui.nextStarted());
    }

    @Test
    public void addressIsAddedThroughTheRegionStepsEditedAndDeleted() {
        Ui.signedIn();
        AddressActivity list = Ui.open(AddressActivity.class);
        ListView rows = Ui.rows(list, 1);
        // The account starts with one address, shown as country, province, city, then district and
        // street.
        assertEquals("中国 广东省 深圳市 南山区科技园路1号", rowText(rows, 0, R.id.content_tv));

        Ui.tap(list, R.id.add_address_tv);
        Intent toNew = Ui.nextStarted();
        NewAddressActivity add = Ui.open(toNew);
        assertTrue(Ui.texts(add).contains("新建收货地址"));
        Ui.type(add, R.id.name_tv, "李雷");
        Ui.type(add, R.id.phone_edit, "13911112222");
        Ui.tap(add, R.id.city_lin);
        Intent toCity = Ui.nextStarted();
        CityActivity city = Ui.open(toCity);
        ListView regions = (ListView) city.findViewById(R.id.list_view);
        Ui.clickRow(regions, "浙江省");
        Ui.clickRow(regions, "杭州市");
        // After a province and a city, the header shows the path chosen so far.
        assertEquals("选择地区：浙江省杭州市", Ui.text(city, R.id.city_tv));
        // Picking the district, the third level, finishes the picker with the chosen region.
        Ui.clickRow(regions, "西湖区");
        ShopRunner.until(city::isFinishing);
        Ui.giveBack(add, toCity, city);
        assertEquals("浙江省杭州市西湖区", Ui.text(add, R.id.dq_tv));
        Ui.type(add, R.id.xq_edit, "文三路8号");
        Ui.tap(add, R.id.ok_tv);
        ShopRunner.until(add::isFinishing);
        assertEquals("添加收货地址成功", Ui.lastToast());
        Ui.giveBack(list, toNew, add);
        // After the result comes back, the list has reloaded and holds two rows, the new one
        // second.
        Ui.rows(rows, 2);
        assertEquals("中国 浙江省 杭州市 西湖区文三路8号", rowText(rows, 1, R.id.content_tv));

        // Each row's bj_tv opens the same NewAddressActivity in edit mode, filled from that row.
        Ui.tap(row(rows, 1).findViewById(R.id.bj_tv));
        Intent toEdit = Ui.nextStarted();
        NewAddressActivity edit = Ui.open(toEdit);
        assertTrue(Ui.texts(edit).contains("编辑收货地址"));
        assertEquals("李雷", Ui.text(edit, R.id.name_tv));
        Ui.type(edit, R.id.xq_edit, "文三路9号");
        Ui.tap(edit, R.id.ok_tv);
        ShopRunner.until(edit::isFinishing);
        assertEquals("修改收货地址成功", Ui.lastToast());
        Ui.giveBack(list, toEdit, edit);
        // The reload after editing is asynchronous, so the test waits for the new text.
        ShopRunner.until(() -> rowText(rows, 1, R.id.content_tv).equals("中国 浙江省 杭州市 西湖区文三路9号"));

        // Deletes the original address, which leaves the added one as the only row.
        Ui.tap(row(rows, 0).findViewById(R.id.remove_tv));
        Ui.confirm("确定删除本条收货地址？");
        Ui.rows(rows, 1);
        assertEquals("删除成功", Ui.lastToast());
        assertEquals("李雷", rowText(rows, 0, R.id.name_tv));

        // A fresh list screen shows that the server kept the edit and the delete.
        AddressActivity reopened = Ui.open(AddressActivity.class);
        ListView again = Ui.rows(reopened, 1);
        assertEquals("中国 浙江省 杭州市 西湖区文三路9号", rowText(again, 0, R.id.content_tv));
    }

    @Test
    public void checkoutTakesTheAddressPickedFromTheList() {
        Ui.signedIn();
        // Puts one item in the cart and adds a second address through the APIs, so checkout can
        // proceed and the list has two rows to choose from.
        ShopRunner.call(cb -> GoodsApi.getInstance(app).addToCart("107", "1", "", cb));
        ShopRunner.call(cb -> UserApi.getInstance(app).addAddress("", "province=4&city=8&district=14&", "文三路8号", "李雷",
                "13911112222", "", cb));

        SettlementActivity settlement = Ui.open(SettlementActivity.class);
        // Checkout first shows the account's original address.
        ShopRunner.until(() -> Ui.text(settlement, R.id.address_tv).contains("科技园路1号"));
        Ui.tap(settlement, R.id.top_lin);
        Intent toList = Ui.nextStarted();
        // Opened from checkout, the list gets a "type" of 1, which puts it in picking mode.
        assertEquals(1, toList.getIntExtra("type", 0));
        AddressActivity list = Ui.open(toList);
        ListView rows = Ui.rows(list, 2);
        Ui.clickRow(rows, "李雷");
        ShopRunner.until(list::isFinishing);
        // A pick finishes the list with RESULT_OK, and checkout then shows the chosen address.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Ui.giveBack(settlement, toList, list);
        ShopRunner.until(() -> Ui.text(settlement, R.id.address_tv).contains("文三路8号"));
    }

    @Test
    public void favouriteGoodsPageOpenAndAreUnfollowed() {
        Ui.signedIn();
        MyCollectActivity collect = Ui.open(MyCollectActivity.class);
        ListView rows = Ui.rows(collect, 1);
        assertEquals("钛合金全框镜架", rowText(rows, 0, R.id.item_name));
        pullUp(collect);
        // The second page comes back empty and leaves the first page's row in place.
        assertEquals("the second page adds nothing and keeps the first", 1, rows.getAdapter().getCount());

        Ui.clickRow(rows, "钛合金全框镜架");
        assertEquals("104", Ui.started(DetailsActivity.class).getStringExtra("id"));

        // Edit mode relabels the right button 取消. Selecting a row turns it into 删除, and it returns
        // to 编辑 once the removal is done.
        Ui.tap(collect, R.id.all_title_right_tv);
        assertEquals("取消", Ui.text(collect, R.id.all_title_right_tv));
        Ui.clickRow(rows, "钛合金全框镜架");
        assertEquals("删除", Ui.text(collect, R.id.all_title_right_tv));
        Ui.tap(collect, R.id.all_title_right_tv);
        Ui.confirm("是否取消关注该商品");
        Ui.rows(rows, 0);
        assertEquals("取消成功", Ui.lastToast());
        assertEquals("编辑", Ui.text(collect, R.id.all_title_right_tv));
        assertTrue(Ui.texts(collect).contains("暂无关注的商品"));
    }

    @Test
    public void followedShopsOpenTheShopPageAndAreUnfollowed() {
        Ui.signedIn();
        AttentionShopActivity shops = Ui.open(AttentionShopActivity.class);
        ListView rows = Ui.rows(shops, 1);
        assertEquals("明视眼镜旗舰店", rowText(rows, 0, R.id.item_name));
        pullUp(shops);
        assertEquals(1, rows.getAdapter().getCount());

        Ui.clickRow(rows, "明视眼镜旗舰店");
        // A followed shop opens in WebActivity, with the shop's id in the url.
        assertEquals("https://www.mallsite.example/index.php?c=app&a=shop&id=1",
                Ui.started(WebActivity.class).getStringExtra("url"));

        Ui.tap(shops, R.id.all_title_right_tv);
        Ui.clickRow(rows, "明视眼镜旗舰店");
        Ui.tap(shops, R.id.all_title_right_tv);
        // Confirms the unfollow dialog by tapping its ok_tv directly.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        Ui.rows(rows, 0);
        assertEquals("取消成功", Ui.lastToast());
        assertTrue(Ui.texts(shops).contains("暂无关注的店铺"));
    }

    @Test
    public void historyListsTheViewedGoodsAndIsCleared() {
        Ui.signedIn();
        MyRecordActivity record = Ui.open(MyRecordActivity.class);
        ListView rows = Ui.rows(record, 2);
        pullUp(record);
        // Paging adds nothing to the two viewed goods.
        assertEquals(2, rows.getAdapter().getCount());
        Ui.clickRow(rows, "偏光太阳镜");
        assertEquals("106", Ui.started(DetailsActivity.class).getStringExtra("id"));

        Ui.tap(record, R.id.all_title_right_tv);
        // Clearing asks first, and clears the whole history in one request.
        Ui.confirm("是否清除浏览记录");
        Ui.rows(rows, 0);
        assertEquals("清空成功", Ui.lastToast());

        MyRecordActivity reopened = Ui.open(MyRecordActivity.class);
        Ui.loaded();
        // Reopened, the list is empty and shows the empty-state text.
        assertEquals(0, ((ListView) reopened.findViewById(R.id.list_view)).getAdapter().getCount());
        assertTrue(Ui.texts(reopened).contains("暂无浏览记录"));
    }

    // ---- helpers ----

    /** Asserts the app started this screen next and opens it. */
    static <T extends Activity> T opens(Class<T> screen) {
        T a = Ui.follow(screen);
        assertFalse(screen.getSimpleName() + " closed at once", a.isFinishing());
        return a;
    }

    /** The tile of a Me-tab row whose label is this text. */
    private static View tile(View row, String label) {
        for (View v : Ui.all(row)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) {
                // Returns the label's parent, the clickable tile that holds both its label and its
                // badge.
                return (View) v.getParent();
            }
        }
        // A missing label fails the test here rather than with a null later.
        throw new AssertionError("no tile " + label);
    }

    /** Runs the drawer's slide: Robolectric draws no frames, so their computeScroll is called here. */
    private static void slide(DrawerLayout drawer) {
        // Twenty steps of 50 ms give about one second of slide.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    /** A pull up at the end of the list: the paged screens load their next page. */
    private static void pullUp(Activity activity) {
        View swipe = activity.findViewById(R.id.swipe_refresh);
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        long t = android.os.SystemClock.uptimeMillis();
        // Drags up by 200 px, from y 400 to 200, which is the gesture that asks for the next page.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 200, 0));
        // The loading footer proves the pull started a page load. The wait then lasts until the
        // page has arrived and the footer is gone.
        assertEquals("the next page is loading", 1, list.getFooterViewsCount());
        ShopRunner.until(() -> list.getFooterViewsCount() == 0);
    }

    static View row(ListView list, int i) {
        // Builds a fresh row view from the adapter (convertView null), so it reads rows whether or
        // not they are laid out on screen.
        return list.getAdapter().getView(i, null, list);
    }

    static String rowText(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** The code the stand-in's SMS gateway sent. */
    static String smsCode(String phone) {
        // Reads the last code the server sent to this number, which is the one a user would type.
        return ShopRunner.server().lastSmsCode(phone);
    }

    /** Waits for the region popup (it opens once its list has loaded) and picks a row. */
    private static void pickInPopup(String name) {
        // Remembers the popup open before, so that a second call (city after province) waits for a
        // new popup instead of taking the dismissed one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShopRunner.until(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // When before is null, any showing popup ends the wait. When before has been
            // dismissed, only a different popup does.
            return p != null && p.isShowing() && (p != before || before.isShowing());
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.clickRow((ListView) popup.getContentView(), name);
        // Picking a row closes its popup.
        assertTrue(!popup.isShowing());
    }

    /** Picks a picture from the album through CameraDialog, as the user does. */
    static void pickPhoto(Activity activity, int id) {
        // Grants these up front, so no permission request interrupts the album path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        Ui.tap(activity, id);
        Dialog camera = ShadowDialog.getLatestDialog();
        assertNotNull(camera.findViewById(R.id.album_tv));
        Ui.tap(camera.findViewById(R.id.album_tv));
        ShadowActivity.IntentForResult pickIntent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pickIntent.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Makes the PNG readable at this URI, so the app can load it when the pick result arrives.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        shadowOf(activity).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Runs the work the app posts after receiving the picked picture.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customerServiceSignedInAfterTheMainScreenClosesOpensNothing() {
        Ui.signedIn();
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Index 4 is the Me tab, whose views carry the tab5_ ids.
        main.get().fragmentTabHost.setCurrentTab(4);
        // Waits until the profile has loaded and replaced the placeholder name.
        ShopRunner.until(() -> !"昵称".equals(Ui.text(main.get(), R.id.tab5_device_name)));
        tile(main.get().findViewById(R.id.tab5_tool_lin), "在线客服").performClick();
        main.pause().stop().destroy(); // closed before the chat sign-in answers
        ShopRunner.settle();
        // The chat sign-in answered after the screen was destroyed, and no screen was opened for
        // it.
        assertNull(Ui.nextStarted());
    }
}
