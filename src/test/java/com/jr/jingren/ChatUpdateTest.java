/*
 * Tests customer-service chat reached from the drawer, the Me tab and goods pages; the version
 * check with its download and install; and screens opened directly with the extras they read.
 * setUp seeds the token, both as the static field and in preferences, together with the chat
 * login. Version tests set the server's version and fake Wi-Fi and storage state before opening
 * the main screen, and opening it runs the check. Answers from the server are awaited with
 * ShopRunner.until.
 */
package com.jr.jingren;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jr.jingren.activity.ChatActivity;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.DiscussActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.OrderActivity;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.dialog.CouponDialog;
import com.jr.jingren.dialog.UpdateDialog;
import com.jr.jingren.fragment.LeftMenuFragment;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat, the version check and update, and the screens nothing starts. */
@RunWith(ShopRunner.class)
public class ChatUpdateTest {

    private Application app;

    @Before
    public void setUp() {
        // Preferences persist across tests unless reset, so each test stores the token and the
        // chat login again.
        app = RuntimeEnvironment.getApplication();
        Constants.token = "seed-token-1";
        SharedPreferencesUtils.setParam(app, "token", "seed-token-1");
        SharedPreferencesUtils.setParam(app, "im_id", "user1");
        SharedPreferencesUtils.setParam(app, "im_psw", "im-secret");
    }

    // ---- chat ----

    /** Taps the row of a list as a finger does. */
    private static void tapRow(ListView list, int position) {
        // Idling first lets the list lay out its rows, since getChildAt finds only rows already
        // laid out. Idling afterwards runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customerServiceFromTheDrawerOpensTheChatWithItsTitleBar() {
        MainTabActivity main = Ui.open(MainTabActivity.class);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // Row 3 of the left menu is customer service.
        tapRow((ListView) main.findViewById(R.id.left_menu_list_view), 3);
        ChatActivity chat = Ui.follow(ChatActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = Ui.texts(chat);
        assertTrue(texts.toString(), texts.contains("镜人club"));
        assertTrue(texts.contains("返回"));
        EditText input = null;
        // The last EditText in the tree is taken as the message input.
        for (View v : Ui.all(chat.getWindow().getDecorView())) {
            if (v instanceof EditText) {
                input = (EditText) v;
            }
        }
        input.setText("请问镜片多久能到？");
        // A sent message appears in the chat's own list.
        Ui.click(chat, "发送");
        assertTrue(Ui.texts(chat).contains("请问镜片多久能到？"));
        Ui.click(chat, "返回");
        assertTrue(chat.isFinishing());

        // the Me tab's 在线客服 reaches the same service
        main.fragmentTabHost.setCurrentTab(4); // Robolectric's TabHost keeps no tab views to tap
        shadowOf(Looper.getMainLooper()).idle();
        Ui.press(main, "在线客服");
        ChatActivity meChat = Ui.follow(ChatActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Ui.texts(meChat).contains("镜人club"));
    }

    @Test
    public void goodsPageChatsWithItsShopsServiceOrThePlatforms() {
        DetailsActivity goods = Ui.open(new Intent(app, DetailsActivity.class).putExtra("id", "101"));
        Ui.loaded(); // the goods
        // Goods 101 belongs to a shop, so the chat opens with that shop's service id in its title.
        Ui.tap(goods, R.id.sever_lin);
        ChatActivity shopChat = Ui.follow(ChatActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Ui.texts(shopChat).contains("shop1_service"));

        // goods of no shop (shop id "0") go to the platform's service
        DetailsActivity own = Ui.open(new Intent(app, DetailsActivity.class).putExtra("id", "107"));
        Ui.loaded(); // the goods
        Ui.tap(own, R.id.sever_lin);
        // Goods of no shop start the chat with no serviceOpenIm extra, and the chat shows the
        // platform title.
        Intent intent = Ui.nextStarted();
        assertNull(intent.getStringExtra("serviceOpenIm"));
        ChatActivity platformChat = Ui.open(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Ui.texts(platformChat).contains("镜人club"));
    }

    // ---- version check ----

    /** A phone on Wi-Fi with its storage card in. */
    private void onWifi() {
        // The update path needs a mounted card and a connected network; the third case of the next
        // test removes the card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void newerVersionOnWifiIsAnnouncedDownloadedAndInstalled() {
        onWifi();
        // The server now reports version 2, named 1.1.
        ShopRunner.server().setVersion(2, "1.1");
        Ui.open(MainTabActivity.class);

        Dialog notice = Ui.dialogShown();
        assertTrue(Ui.texts(notice).contains("版本号：1.1"));
        assertTrue(Ui.texts(notice).toString().contains("2. 优化购物流程"));
        Ui.tap(notice.findViewById(R.id.ok_tv));
        assertFalse(notice.isShowing());

        // A one-slot array lets the lambda keep the install intent it finds, since locals used in
        // lambdas must be effectively final.
        final Intent[] install = new Intent[1];
        ShopRunner.until(() -> (install[0] = Ui.nextStarted()) != null);
        // The download dialog stays up until the file is written, then closes before the install
        // starts.
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof UpdateDialog);
        ShopRunner.until(() -> !download.isShowing());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "download/shop-app.apk").length() > 0);
        assertEquals(true, SharedPreferencesUtils.getParam(app, "is_install_success", false));

        // next start: the finished download is installed without asking again
        Dialog last = ShadowDialog.getLatestDialog();
        Ui.open(MainTabActivity.class);
        ShopRunner.until(() -> (install[0] = Ui.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertTrue(ShadowDialog.getLatestDialog() == last);
    }

    @Test
    public void versionCheckRulesUpToDateLaterAndNoCard() {
        // up to date: a finished download's flag is dropped and nothing is shown
        onWifi();
        // With no newer version, the check drops the stored flag, and no dialog has been shown in
        // this test.
        SharedPreferencesUtils.setParam(app, "is_install_success", true);
        Ui.open(MainTabActivity.class);
        ShopRunner.until(() -> !SharedPreferencesUtils.contains(app, "is_install_success"));
        assertNull(ShadowDialog.getLatestDialog());

        // "later" closes the notice without a download
        ShopRunner.server().setVersion(3, "1.2");
        Ui.open(MainTabActivity.class);
        Dialog notice = Ui.dialogShown();
        Ui.tap(notice.findViewById(R.id.no_tv));
        assertFalse(notice.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() == notice);

        // no storage card to download to
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Ui.open(MainTabActivity.class);
        Dialog again = Ui.dialogShown();
        Ui.tap(again.findViewById(R.id.ok_tv));
        ShopRunner.until(() -> "SD卡不可用".equals(Ui.lastToast()));
        assertFalse(SharedPreferencesUtils.contains(app, "is_install_success"));
    }

    // ---- screens nothing starts, opened with the extras they read ----

    @Test
    public void discussScreenListsGoodsCommentsByRank() {
        // The name extra becomes the title, and the id picks the goods, which has one comment of
        // each rank.
        DiscussActivity discuss = Ui.open(new Intent(app, DiscussActivity.class).putExtra("id", "101").putExtra("name", "商品评价"));
        Ui.rows(discuss, 3);
        assertTrue(Ui.texts(discuss).containsAll(Arrays.asList("商品评价", "全部(3)", "好评(1)", "中评(1)", "差评(1)")));

        ((RadioButton) discuss.findViewById(R.id.radio_button4)).setChecked(true);
        Ui.rows(discuss, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Ui.texts(discuss).contains("度数配错了一次，退换麻烦。"));
        assertFalse(Ui.texts(discuss).contains("还可以，发货稍慢。"));
    }

    @Test
    public void couponSheetListsTheGoodsVolumePrices() {
        // ShopRunner.call waits for the callback and returns its result, so the dialog gets real
        // volume prices.
        DetailData goods = GsonUtil.fromJSONData(new Gson(), ShopRunner.call(cb -> GoodsApi.getInstance(app).getGoodsInfo("101", cb)), DetailData.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponDialog sheet = new CouponDialog(host, goods.getVolume_price_list());
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Ui.texts(sheet).contains("购买2件及以上每件优惠10元"));
        Ui.tap(sheet.findViewById(R.id.coupon_no));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void leftMenuFragmentShowsTheUserAndOpensItsRows() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, before its user request is answered.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LeftMenuFragment()).commitNow();
        // the layout shows the placeholder 昵称 until the answer
        ShopRunner.until(() -> "小明".equals(((TextView) host.findViewById(R.id.name_tv)).getText().toString()));
        assertTrue(Ui.texts(host).containsAll(Arrays.asList("小明", "注册用户", "客户服务", "设置")));

        tapRow((ListView) host.findViewById(R.id.left_menu_list_view), 4);
        // Row 4 opens the orders screen on the tab at position 3.
        Intent orders = Ui.started(OrderActivity.class);
        assertEquals(3, orders.getIntExtra("position", 0));
    }

    @Test
    public void customerServiceBeforeTheGoodsAreInGoesToThePlatform() {
        // The unknown id means the shop is never known, so the chat goes to the platform.
        DetailsActivity goods = Ui.open(new Intent(app, DetailsActivity.class).putExtra("id", "999"));
        ShopRunner.until(() -> "商品不存在".equals(Ui.lastToast()));
        Ui.tap(goods, R.id.sever_lin);
        assertNull(Ui.started(ChatActivity.class).getStringExtra("serviceOpenIm"));
    }

    @Test
    public void discussScreenFetchesAFailedNextPageAgain() {
        DiscussActivity discuss = Ui.open(new Intent(app, DiscussActivity.class).putExtra("id", "108").putExtra("name", "商品评价"));
        Ui.rows(discuss, 10);
        // The page fetched while offline fails, and the next onLoadMore asks for that page again,
        // which brings the 11th row.
        ShopRunner.offline(discuss::onLoadMore);
        discuss.onLoadMore();
        Ui.rows(discuss, 11);
    }
}
