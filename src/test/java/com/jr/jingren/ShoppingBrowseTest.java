/*
 * Drives the app's real activities under ShopRunner against its local shop server, and asserts
 * what appears on screen, which screen is started with which extras, and what lands in Constants
 * and shared preferences. Tests open screens with Ui, wait for network answers with
 * ShopRunner.until, and read results either from started intents or from activities handed back
 * with Ui.giveBack. setUp seeds a token before every test so calls go out signed in. The static
 * helpers at the end wrap the common waits, scrolls, taps and gestures so each test reads as a
 * user's path.
 */
package com.jr.jingren;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.FindDetailsActivity;
import com.jr.jingren.activity.GoodsDialogActivity;
import com.jr.jingren.activity.LocationActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.PhotoOrderActivity;
import com.jr.jingren.activity.ScreenActivity;
import com.jr.jingren.activity.ScreenDialogActivity;
import com.jr.jingren.activity.SearchActivity;
import com.jr.jingren.activity.ShoppingCartActivity;
import com.jr.jingren.activity.WebActivity;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.dialog.ManyBuyDialog;
import com.jr.jingren.dialog.ParameterDialog;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.WebJavaScriptUtil;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.view.VerticalScrollTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing and buying jobs, each through the screens as the app joins them: the home tab, choosing
 * a city, categories to the goods list, search, goods details and the spec dialog that adds to the
 * cart. The rules and error paths under them are in BrowseRulesTest.
 */
@RunWith(ShopRunner.class)
public class ShoppingBrowseTest {

    /**
     * The Robolectric application, used to build intents and read resources and preferences.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Calls made during the test carry this token; tests that check it expect exactly this
        // value.
        Constants.token = "seed-token-1";
    }

    /**
     * Checks the home tab's content first, then taps its banners, headlines and tiles in turn,
     * reading the intent each tap starts.
     */
    @Test
    public void homeShowsBannersHeadlinesAndTheFlashSaleAndItsTilesOpenTheirScreens() {
        MainTabActivity main = openHome();
        assertTrue(Ui.texts(main).containsAll(asList("限时秒杀，抢完即止", "非球面超薄镜片", "¥99.00", "¥128.00",
                "半框商务镜架", "¥239.00", "¥299.00")));
        TextView shopPrice = (TextView) Ui.withText(main, "¥128.00");
        // ¥128.00 must be drawn with the strike-through paint flag set.
        assertTrue((shopPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // the sale ends 50 hours after the server started
        assertEquals(asList("02", "01", "59"), asList(Ui.text(main, R.id.day_tv), Ui.text(main, R.id.hour_tv), Ui.text(main, R.id.minute_tv)));
        // The embedded page must have been loaded from the home URL with the seeded token sent as
        // a header named token.
        ShadowWebView web = shadowOf((WebView) main.findViewById(R.id.web_view));
        assertEquals("https://www.mall.example/index.php?c=index&a=app_index", web.getLastLoadedUrl());
        assertEquals("seed-token-1", web.getLastAdditionalHttpHeaders().get("token"));

        ViewPager banners = (ViewPager) main.findViewById(R.id.tab1_view_pager);
        // The pager keeps neighbouring pages as children too, so the banner on screen is found by
        // its position; the first one opens goods 101.
        Ui.tap(currentPage(banners));
        assertEquals("101", Ui.started(DetailsActivity.class).getStringExtra("id"));
        banners.setCurrentItem(banners.getCurrentItem() + 1, false); // swiped to the next banner
        // Lets the pager lay out the new page before currentPage looks for it.
        idle();
        Ui.tap(currentPage(banners));
        assertEquals("2", Ui.started(ScreenActivity.class).getStringExtra("id"));

        // The headline view opens the link of the headline it is showing; after five seconds it
        // shows the next one, which leads to a different screen.
        Ui.tap(main, R.id.tab1_vertical_tv);
        assertEquals("101", Ui.started(DetailsActivity.class).getStringExtra("id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the next headline
        Ui.tap(main, R.id.tab1_vertical_tv);
        assertEquals("2", Ui.started(FindDetailsActivity.class).getStringExtra("id"));

        // Tiles are pressed by their text; the shortcut tiles open fixed web pages whose URLs are
        // read from the started intent.
        Ui.press(main, "非球面超薄镜片");
        assertEquals("102", Ui.started(DetailsActivity.class).getStringExtra("id"));
        Ui.press(main, "拍照下单");
        Ui.started(PhotoOrderActivity.class);
        Ui.press(main, "加工服务");
        assertEquals("https://www.mall.example/index.php?c=app&a=laijia", Ui.started(WebActivity.class).getStringExtra("url"));
        Ui.press(main, "邀请有礼");
        assertEquals("https://www.mall.example/index.php?c=app&a=invite", Ui.started(WebActivity.class).getStringExtra("url"));
        // This tile switches the tab host to tab 1 instead of starting an activity, so the wait is
        // for category names to appear.
        Ui.press(main, "全部分类");
        ShopRunner.until(() -> Ui.texts(main).contains("单光镜片"));
        assertEquals(1, main.fragmentTabHost.getCurrentTab());
    }

    /**
     * The city picker is a round trip through startActivityForResult, and the choice must outlast
     * the screen that made it.
     */
    @Test
    public void choosingACityStoresItAndReloadsTheHomePageWithThatCitysItems() {
        MainTabActivity main = openHome();
        assertTrue(Ui.texts(main).containsAll(asList("钛合金全框镜架", "偏光太阳镜"))); // no city: every city's sale
        // With no city chosen the title shows 未知.
        assertEquals("未知", Ui.text(main, R.id.all_title_left_tv));

        Ui.tap(main, R.id.all_title_left_tv);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, since the support library puts a fragment index in
        // the high bits when a fragment starts the request.
        assertEquals(12579, request.requestCode & 0xffff);
        // The picker is opened from the very intent the main screen asked for; picking a row
        // finishes it.
        LocationActivity location = Ui.open(request.intent);
        ShopRunner.until(() -> Ui.texts(location).containsAll(asList("热门城市", "深圳市", "北京市", "杭州市")));
        Ui.clickRow(location, R.id.list_view, "杭州市");
        assertTrue(location.isFinishing());
        // Ui.giveBack delivers the finished picker's result to the main screen, which then sets
        // the title and Constants.region.
        Ui.giveBack(main, request.intent, location);

        assertEquals("杭州市", Ui.text(main, R.id.all_title_left_tv));
        // The chosen row sets Constants.region to 8.
        assertEquals("8", Constants.region);
        ShopRunner.until(() -> !Ui.texts(main).contains("偏光太阳镜")); // 广州市's sale goods leave
        assertTrue(Ui.texts(main).containsAll(asList("钛合金全框镜架", "半框商务镜架")));

        // the next start of the home page keeps the city
        Constants.region = "";
        // With the static cleared, the new main screen must bring back both the title and region 8
        // from what it kept outside Constants.
        MainTabActivity again = Ui.open(MainTabActivity.class);
        assertEquals("杭州市", Ui.text(again, R.id.all_title_left_tv));
        assertEquals("8", Constants.region);
    }

    /**
     * Pull-to-refresh reloads both the native parts and the web page, and the title bar stays
     * hidden until the page finishes.
     */
    @Test
    public void pullingTheHomePageDownReloadsIt() throws Exception {
        MainTabActivity main = openHome();
        View saleBefore = Ui.withText(main, "半框商务镜架");
        NewSwipeRefreshLayout swipe = (NewSwipeRefreshLayout) main.findViewById(R.id.swipe_refresh);

        // A drag from y 100 to 700 starts refreshing and hides the title bar.
        drag(swipe, 100, 700);
        assertTrue(swipe.isRefreshing());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.all_title_relative).getVisibility());
        // The spinner calls the refresh listener when its animation ends; under Robolectric that end
        // never reaches the view, so end it as the framework does.
        View spinner = null;
        // The spinner is taken as the layout's ImageView child; if there were several, the last
        // one wins.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ImageView) {
                spinner = swipe.getChildAt(i);
            }
        }
        // onAnimationEnd is protected on View, hence the reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        // A new view holding the same goods name shows the list was rebuilt rather than left as it
        // was.
        ShopRunner.until(() -> Ui.texts(main).contains("半框商务镜架") && Ui.withText(main, "半框商务镜架") != saleBefore);

        WebView web = (WebView) main.findViewById(R.id.web_view);
        // The page end is fired by hand on the WebViewClient; only then does refreshing stop and
        // the title bar come back.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.all_title_relative).getVisibility());
    }

    /**
     * Two ways into a goods list, a subcategory that opens the list at once and one that opens the
     * category drawer first, then the page's script bridge opening the drawer by category id.
     */
    @Test
    public void categoriesLeadThroughTheDrawerToTheGoodsListBothWaysIn() {
        MainTabActivity main = openHome();
        Ui.press(main, "全部分类");
        ShopRunner.until(() -> Ui.texts(main).contains("单光镜片"));

        // Picking 镜架 on the left fills the grid with its subcategories.
        Ui.clickRow(main, R.id.tab2_list_view, "镜架");
        assertTrue(Ui.texts(main).containsAll(asList("全框镜架", "半框镜架")));
        Ui.clickRow(main, R.id.tab2_grid_view, "半框镜架");
        // 半框镜架 opens the goods list directly, filtered to that subcategory only.
        ScreenActivity frames = Ui.follow(ScreenActivity.class);
        ShopRunner.until(() -> Ui.texts(frames).contains("半框商务镜架"));
        assertFalse(Ui.texts(frames).contains("钛合金全框镜架"));

        Ui.clickRow(main, R.id.tab2_list_view, "镜片");
        Ui.clickRow(main, R.id.tab2_grid_view, "单光镜片");
        // 单光镜片 opens ScreenDialogActivity instead, listing the lens subcategories.
        ScreenDialogActivity drawer = Ui.follow(ScreenDialogActivity.class);
        // A short idle lets the drawer's list fill in before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(Ui.texts(drawer).containsAll(asList("单光镜片", "防蓝光镜片", "非球面镜片")));
        Ui.clickRow(drawer, R.id.expandable_list_view, "非球面镜片");
        ScreenActivity lenses = Ui.follow(ScreenActivity.class);
        ShopRunner.until(() -> Ui.texts(lenses).contains("非球面超薄镜片"));
        assertFalse(Ui.texts(lenses).contains("防蓝光单光镜片"));

        // the home page's script asks for a category by its id
        WebJavaScriptUtil bridge = (WebJavaScriptUtil) shadowOf((WebView) Ui.open(MainTabActivity.class)
                .findViewById(R.id.web_view)).getJavascriptInterface("Android");
        // The bridge registered as Android on a fresh main screen is called as the page's script
        // would, with category id 1.
        bridge.App_Category("1");
        ScreenDialogActivity byId = Ui.follow(ScreenDialogActivity.class);
        ShopRunner.until(() -> Ui.texts(byId).containsAll(asList("镜片", "单光镜片", "渐进镜片")));
        // Clicking 单光镜片 and then 防蓝光镜片 ends in a list holding blue-light lenses but not aspheric
        // ones.
        Ui.clickRow(byId, R.id.expandable_list_view, "单光镜片");
        Ui.clickRow(byId, R.id.expandable_list_view, "防蓝光镜片");
        ScreenActivity blue = Ui.follow(ScreenActivity.class);
        ShopRunner.until(() -> Ui.texts(blue).contains("防蓝光单光镜片"));
        assertFalse(Ui.texts(blue).contains("非球面超薄镜片"));
    }

    /**
     * The sort buttons and the filter screen reorder and narrow one list, whose first row is read
     * with firstGoods.
     */
    @Test
    public void goodsListSortsFiltersAndOpensGoodsFromTheGrid() {
        // all goods, as an empty search asks for them
        ScreenActivity list = Ui.open(new Intent(app, ScreenActivity.class).putExtra("keywords", ""));
        // firstGoods returns an empty string until the first row is laid out, so the wait keeps
        // idling until the newest goods lead.
        ShopRunner.until(() -> firstGoods(list).equals("硅胶防滑鼻托")); // newest first

        // The price button toggles: the first tap labels it 价格↓ with 渐进多焦点镜片 first, the second
        // flips it to 价格↑ with 硅胶防滑鼻托 first.
        Ui.tap(list, R.id.screen_radio3);
        ShopRunner.until(() -> firstGoods(list).equals("渐进多焦点镜片"));
        assertEquals("价格↓", Ui.text(list, R.id.screen_radio3));
        Ui.tap(list, R.id.screen_radio3);
        ShopRunner.until(() -> firstGoods(list).equals("硅胶防滑鼻托"));
        assertEquals("价格↑", Ui.text(list, R.id.screen_radio3));
        Ui.tap(list, R.id.screen_radio2);
        ShopRunner.until(() -> firstGoods(list).equals("防蓝光单光镜片")); // most clicked

        // The filter label starts GoodsDialogActivity for a result, checked by its request code.
        Ui.tap(list, R.id.screen_tv);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(34952, request.requestCode);
        GoodsDialogActivity filter = Ui.open(request.intent);
        // The chips 光年 and 钛合金 are pressed and 300 typed into the left box before confirming,
        // which finishes the filter.
        Ui.press(filter, "光年");
        Ui.press(filter, "钛合金");
        ((EditText) filter.findViewById(R.id.goods_left_edit)).setText("300");
        Ui.tap(filter, R.id.goods_ok_tv);
        assertTrue(filter.isFinishing());
        // After the list is handed the filter's result, one row is expected: 钛合金全框镜架.
        Ui.giveBack(list, request.intent, filter);
        ListView rows = (ListView) list.findViewById(R.id.screen_list_view);
        Ui.rows(rows, 1);
        assertEquals("钛合金全框镜架", firstGoods(list));

        // The title button switches the list to the grid and then reads 列表; goods still open by
        // name from there.
        Ui.tap(list, R.id.all_title_right_tv);
        assertEquals("列表", Ui.text(list, R.id.all_title_right_tv));
        Ui.press(list, "钛合金全框镜架");
        assertEquals("104", Ui.started(DetailsActivity.class).getStringExtra("id"));
    }

    /**
     * Search history keeps one entry per query, latest first, and clearing it leaves the login in
     * place.
     */
    @Test
    public void searchKeepsItsHistoryAndClearingItKeepsTheUserSignedIn() {
        Ui.signedIn();
        MainTabActivity main = Ui.open(MainTabActivity.class);
        Ui.tap(main, R.id.all_title_search_tv);
        SearchActivity search = Ui.follow(SearchActivity.class);
        // A fresh history shows a zero count.
        assertTrue(Ui.texts(search).contains("搜索历史（0条记录）"));

        // enter returns the intent SearchActivity started; opening it shows the query in the
        // result screen's title, and the search screen finishes behind it.
        ScreenActivity sun = Ui.open(enter(search, "太阳镜"));
        assertEquals("太阳镜", Ui.text(sun, R.id.all_title_search_tv));
        ShopRunner.until(() -> Ui.texts(sun).containsAll(asList("时尚太阳镜", "偏光太阳镜")));
        assertFalse(Ui.texts(sun).contains("非球面超薄镜片"));
        assertTrue(search.isFinishing());

        // Three searches in all: 太阳镜, 眼镜, then 太阳镜 again.
        Ui.tap(sun, R.id.all_title_search_tv);
        enter(Ui.follow(SearchActivity.class), "眼镜");
        Ui.tap(sun, R.id.all_title_search_tv);
        enter(Ui.follow(SearchActivity.class), "太阳镜");
        Ui.tap(sun, R.id.all_title_search_tv);
        SearchActivity history = Ui.follow(SearchActivity.class);
        // The repeated 太阳镜 is counted once, so the count is 2, and it is listed above 眼镜 because
        // it was searched last.
        assertTrue(Ui.texts(history).containsAll(asList("搜索历史（2条记录）", "太阳镜", "眼镜")));
        assertTrue(Ui.texts(history).indexOf("太阳镜") < Ui.texts(history).indexOf("眼镜"));
        // A history row starts a new result screen with that query as its keywords.
        Ui.clickRow(history, R.id.search_list_view, "眼镜");
        assertEquals("眼镜", Ui.started(ScreenActivity.class).getStringExtra("keywords"));

        Ui.tap(sun, R.id.all_title_search_tv);
        SearchActivity clearing = Ui.follow(SearchActivity.class);
        // Clearing empties the list at once and, as a fresh SearchActivity then shows, in storage
        // too.
        Ui.tap(clearing, R.id.clear_tv);
        assertTrue(Ui.texts(clearing).contains("搜索历史（0条记录）"));
        assertFalse(Ui.texts(clearing).contains("太阳镜"));
        assertTrue(Ui.texts(Ui.open(SearchActivity.class)).contains("搜索历史（0条记录）"));
        // the next start still goes to the main screen, signed in
        assertTrue(Ui.launch() instanceof MainTabActivity);
        // Constants.token still holds the seeded value after the relaunch.
        assertEquals("seed-token-1", Constants.token);
    }

    /**
     * Covers the details screen's content, the multi-buy dialog, the shop and related-goods links,
     * the favourite toggle and the comment filter.
     */
    @Test
    public void goodsDetailsShowTheGoodsShopAndCommentsAndKeepTheFavourite() {
        DetailsActivity details = openDetails("101");
        assertTrue(Ui.texts(details).containsAll(asList("防蓝光单光镜片", "¥198.00", "198", "满减", "满300减30",
                "购买2件及以上每件优惠10元", "商品评价（3人评价）", "明视眼镜旗舰店", "在售商品6件", "非球面超薄镜片", "¥128.00")));
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.details_pager_bottom_radio)).getChildCount()); // a dot a picture

        // The discount row opens ManyBuyDialog with the same tier text; it is dismissed before
        // going on.
        Ui.tap(details, R.id.details_top_lin2);
        Dialog tiers = ShadowDialog.getLatestDialog();
        assertTrue(tiers instanceof ManyBuyDialog && tiers.isShowing());
        assertTrue(Ui.texts(tiers).contains("购买2件及以上每件优惠10元"));
        tiers.dismiss();
        // The shop header opens the shop page in WebActivity.
        Ui.tap(details, R.id.details_top_shop_top_lin);
        assertEquals("https://www.mallsite.example/index.php?c=app&a=shop&id=1", Ui.started(WebActivity.class).getStringExtra("url"));
        Ui.press(details, "非球面超薄镜片");
        assertEquals("102", Ui.started(DetailsActivity.class).getStringExtra("id"));

        // The favourite state is read from a newly opened details screen for the same goods, so
        // the colour comes from the server's answer, not the tapped view: colorTitle when kept,
        // colorText when not.
        Ui.tap(details, R.id.details_sc_icon_tv);
        ShopRunner.until(() -> "收藏成功".equals(Ui.lastToast()));
        assertEquals(app.getResources().getColor(R.color.colorTitle), favourite(openDetails("101")));
        Ui.tap(details, R.id.details_sc_icon_tv);
        ShopRunner.until(() -> "取消收藏成功".equals(Ui.lastToast()));
        assertEquals(app.getResources().getColor(R.color.colorText), favourite(openDetails("101")));

        // Clicking the review count jumps to the third tab, index 2, which shows per-rating
        // counts.
        Ui.click(details, "商品评价（3人评价）");
        assertEquals(2, details.tabLayout.getSelectedTabPosition());
        assertTrue(Ui.texts(details).containsAll(asList("全部(3)", "好评(1)", "中评(1)", "差评(1)", "度数配错了一次，退换麻烦。")));
        // The second filter button reloads the comments to show 镜片很清晰… and drop the complaint.
        Ui.tap(details, R.id.radio_button2);
        ShopRunner.until(() -> Ui.texts(details).contains("镜片很清晰，看电脑眼睛不累。"));
        assertFalse(Ui.texts(details).contains("度数配错了一次，退换麻烦。"));
    }

    /**
     * The spec dialog builds the chosen combination and its price; adding to the cart updates
     * Constants, stored preferences, the badge and the details screen.
     */
    @Test
    public void chosenSpecAndQuantityGoIntoTheCartWithTheBadgeAfterTheFlight() {
        DetailsActivity details = openDetails("101");
        Ui.tap(details, R.id.add_car_tv);
        ParameterDialog spec = (ParameterDialog) ShadowDialog.getLatestDialog();
        // The wait covers the dialog's own load: delivery time, base price and the first spec
        // rows.
        ShopRunner.until(() -> Ui.texts(spec).containsAll(asList("3个工作日", "¥198.00", "球镜", "柱镜")));

        chip(spec, "-1.00");
        chip(spec, "-0.50");
        // chip only taps shown views, so the third row, 折射率, is scrolled into view first.
        scroll((ListView) spec.findViewById(R.id.list_view), 2); // the third row may start below the dialog
        assertTrue(Ui.texts(spec).contains("折射率"));
        chip(spec, "1.60");
        // Choosing 1.60 raises the price from ¥198.00 to ¥248.00, and the choice line joins the
        // three values with slashes.
        ShopRunner.until(() -> Ui.texts(spec).contains("¥248.00"));
        assertEquals("-1.00 / -0.50 / 1.60", ((TextView) spec.findViewById(R.id.parameter_choose)).getText().toString());
        // One tap on the plus button makes the quantity 2.
        Ui.tap(spec.findViewById(R.id.add_tv));
        assertEquals("2", ((TextView) spec.findViewById(R.id.edit_text)).getText().toString());

        Ui.tap(spec.findViewById(R.id.add_car_tv));
        TextView badge = (TextView) spec.findViewById(R.id.number_tv);
        // Constants.total_number reaches 2 once the add is answered; the badge shows only after
        // the 700 ms flight animation is idled through.
        ShopRunner.until(() -> Constants.total_number == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the flight to the cart
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        // The count is also saved in shared preferences under total_number.
        assertEquals(2, SharedPreferencesUtils.getParam(app, "total_number", 0));

        // Closing returns to details, which now shows the chosen spec and cart count 2.
        Ui.tap(spec.findViewById(R.id.close_tv));
        assertTrue(Ui.texts(details).contains("已选  -1.00 / -0.50 / 1.60"));
        assertEquals("2", Ui.text(details, R.id.car_number_tv));
        // The cart icon starts ShoppingCartActivity for a result with request code 222.
        Ui.tap(details, R.id.car_relative);
        ShadowActivity.IntentForResult cart = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ShoppingCartActivity.class.getName(), cart.intent.getComponent().getClassName());
        assertEquals(222, cart.requestCode);
    }

    // ---- helpers, also used by BrowseRulesTest ----

    /** The main screen on its home tab, once the banners, headlines and flash sale are in. */
    static MainTabActivity openHome() {
        MainTabActivity main = Ui.open(MainTabActivity.class);
        // Waits for three signs that the start's answers are in: the banner adapter, a headline
        // link, and the flash-sale goods name.
        ShopRunner.until(() -> ((ViewPager) main.findViewById(R.id.tab1_view_pager)).getAdapter() != null
                && ((VerticalScrollTextView) main.findViewById(R.id.tab1_vertical_tv)).getApp_link() != null
                && Ui.texts(main).contains("半框商务镜架"));
        return main;
    }

    static void idle() {
        // Runs the main looper's tasks that are already due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to show this row and lets it lay out. */
    static void scroll(ListView list, int position) {
        list.setSelection(position);
        // The 100 ms idle lets the list lay out the rows at the new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static DetailsActivity openDetails(String id) {
        DetailsActivity details = Ui.open(new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", id));
        // Ready only when both 查看全部 and a review tab starting with 全部( are on screen, so the goods
        // and their comments have both loaded.
        ShopRunner.until(() -> Ui.texts(details).contains("查看全部") && Ui.texts(details).stream().anyMatch(t -> t.startsWith("全部(")));
        return details;
    }

    static int favourite(DetailsActivity details) {
        // The favourite button's text colour is what tells kept from not kept.
        return ((TextView) details.findViewById(R.id.details_sc_icon_tv)).getCurrentTextColor();
    }

    /** Types a query and presses Enter, as the keyboard does; returns the start of the results screen. */
    static Intent enter(SearchActivity search, String query) {
        Ui.enter((EditText) search.findViewById(R.id.search_edit), query);
        return Ui.started(ScreenActivity.class);
    }

    static String firstGoods(ScreenActivity list) {
        ListView view = (ListView) list.findViewById(R.id.screen_list_view);
        // An empty list or one scrolled past its top yields an empty string, so callers waiting on
        // a name keep waiting instead of reading the wrong row.
        if (view.getChildCount() == 0 || view.getFirstVisiblePosition() != 0) {
            return "";
        }
        return ((TextView) view.getChildAt(0).findViewById(R.id.item_screen_name)).getText().toString();
    }

    /** The banner page on screen. */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is on screen when its left edge equals the pager's scroll offset; children
            // off to either side fail this.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner on screen");
    }

    /** Taps a value chip of the spec dialog. */
    static void chip(Dialog dialog, String label) {
        for (View v : Ui.all(dialog.getWindow().getDecorView())) {
            // Only a shown, clickable TextView with exactly this label counts, which skips labels
            // with the same text that are hidden or not clickable.
            if (v instanceof TextView && v.isShown() && v.hasOnClickListeners()
                    && label.equals(((TextView) v).getText().toString())) {
                Ui.tap(v);
                return;
            }
        }
        // The failure lists the dialog's texts to show what was on offer.
        throw new AssertionError("no chip \"" + label + "\" in " + Ui.texts(dialog));
    }

    /** A finger moving vertically over the view, from y to toY. */
    static void drag(View view, int y, int toY) {
        long t = SystemClock.uptimeMillis();
        // The gesture is one down, ten moves 10 ms apart in equal steps, and an up at 120 ms, with
        // x fixed at 100; for 100 to 700 the fifth move is at y 400.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + (toY - y) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling afterwards lets the work the gesture posted run.
        idle();
    }

    /**
     * A DetailData passed to another screen must keep its nested shop hot-goods list, checked by
     * the first hot goods' name on both sides.
     */
    @Test
    public void goodsDetailsWithTheShopsHotGoodsPassWholeToAnotherScreen() {
        // The goods data comes straight from the API through ShopRunner.call, which fails unless
        // the callback's flag is 200.
        DetailData data = GsonUtil.fromJSONData(new Gson(),
                ShopRunner.call(cb -> GoodsApi.getInstance(app).getGoodsInfo("101", cb)), DetailData.class);
        assertFalse(data.getShop().getHot_goods().isEmpty());
        assertEquals(data.getShop().getHot_goods().get(0).getGoods_name(),
                Ui.passed(data).getShop().getHot_goods().get(0).getGoods_name());
    }
}
