/*
 * Tests the rules and error paths under browsing, run by ShopRunner: quantity limits and required
 * specs in the spec dialog, comment paging and rank filters, how flash-sale and own-shop goods are
 * laid out, server messages for unknown ids, empty search, the filter screen, city search, and
 * screens recreated or left early. Each test opens real activities through Ui and the helpers
 * borrowed from ShoppingBrowseTest. Server answers arrive later, so results are awaited with
 * ShopRunner.until rather than read at once. setUp seeds the static token before every test, and
 * Constants.total_number is read as the cart's count after an add.
 */
package com.jr.jingren;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.GoodsDialogActivity;
import com.jr.jingren.activity.LocationActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.ScreenActivity;
import com.jr.jingren.activity.ScreenDialogActivity;
import com.jr.jingren.activity.SearchActivity;
import com.jr.jingren.adapter.ParameterAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.data.HotCityData;
import com.jr.jingren.data.ParameterData;
import com.jr.jingren.dialog.ManyBuyDialog;
import com.jr.jingren.dialog.ParameterDialog;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.WebJavaScriptUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.jr.jingren.ShoppingBrowseTest.chip;
import static com.jr.jingren.ShoppingBrowseTest.drag;
import static com.jr.jingren.ShoppingBrowseTest.enter;
import static com.jr.jingren.ShoppingBrowseTest.firstGoods;
import static com.jr.jingren.ShoppingBrowseTest.idle;
import static com.jr.jingren.ShoppingBrowseTest.openDetails;
import static com.jr.jingren.ShoppingBrowseTest.scroll;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths under the browsing jobs of ShoppingBrowseTest. */
@RunWith(ShopRunner.class)
public class BrowseRulesTest {

    /**
     * Taken fresh in setUp for each test; the lambdas passed to ShopRunner.until read it to check
     * preferences.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test in the same JVM, so the token is set again before
        // every test rather than once.
        Constants.token = "seed-token-1";
    }

    @Test
    public void quantityStaysBetweenOneAndTwoHundredAndTheServersCartLimitIsShown() {
        // Goods 107 has no spec to choose, so only the quantity rules are in play here.
        ParameterDialog spec = openSpec("107");
        EditText number = (EditText) spec.findViewById(R.id.edit_text);
        // Each setText passes through the dialog's own handling of the field: 0 is raised to 1,
        // the leading zero of 05 is dropped, and 250 is cut to 200. Minus at 1 and add at 200
        // leave the number where it is.
        number.setText("0");
        assertEquals("1", number.getText().toString());
        Ui.tap(spec.findViewById(R.id.minus_tv));
        assertEquals("1", number.getText().toString());
        number.setText("05");
        assertEquals("5", number.getText().toString());
        number.setText("250");
        assertEquals("200", number.getText().toString());
        Ui.tap(spec.findViewById(R.id.add_tv));
        assertEquals("200", number.getText().toString());

        // An empty quantity is refused with a toast before anything is sent, which is why the
        // later add of 200 leaves the count at exactly 200.
        number.setText("");
        Ui.tap(spec.findViewById(R.id.add_car_tv));
        assertEquals("请填写数量!", Ui.lastToast());

        number.setText("200");
        Ui.tap(spec.findViewById(R.id.add_car_tv));
        ShopRunner.until(() -> Constants.total_number == 200); // the empty quantity added nothing
        // The cart already holds 200, so one more is refused by the server even though the typed 1
        // is within range. The refusal arrives as a toast, so it is awaited, and the count stays
        // 200.
        number.setText("1");
        Ui.tap(spec.findViewById(R.id.add_car_tv));
        ShopRunner.until(() -> "购买数量不能超过200件".equals(Ui.lastToast()));
        assertEquals(200, Constants.total_number);
    }

    @Test
    public void everySpecWithValuesMustBeChosenWhileATypedOneMayStayEmpty() {
        // Goods 101 has three specs with values. Each add names the first one still unchosen, in
        // the order sphere, cylinder, then refractive index, so the assertions only pass in that
        // order.
        ParameterDialog lens = openSpec("101");
        Ui.tap(lens.findViewById(R.id.add_car_tv));
        assertEquals("请选择球镜", Ui.lastToast());
        chip(lens, "+2.00");
        Ui.tap(lens.findViewById(R.id.add_car_tv));
        assertEquals("请选择柱镜", Ui.lastToast());
        chip(lens, "-0.50");
        Ui.tap(lens.findViewById(R.id.add_car_tv));
        assertEquals("请选择折射率", Ui.lastToast());
        ShopRunner.until(() -> Ui.texts(lens).contains("¥218.00")); // 198 + 20 for +2.00

        // Goods 103 needs just the one chosen value. Its typed row is left empty and the add still
        // goes through.
        ParameterDialog progressive = openSpec("103");
        chip(progressive, "+2.00");
        ShopRunner.until(() -> Ui.texts(progressive).contains("¥720.00"));
        Ui.tap(progressive.findViewById(R.id.add_car_tv));
        ShopRunner.until(() -> Constants.total_number == 1); // the only line in the cart
        // The list may hold hidden rows, so only the item_edit that is shown counts; if several
        // are shown, the last one found wins.
        EditText pupil = null;
        for (View v : Ui.all(progressive.getWindow().getDecorView())) {
            if (v.getId() == R.id.item_edit && v.isShown()) {
                pupil = (EditText) v;
            }
        }
        pupil.setText("62");
        // The summary joins the chosen value and the typed text with " / ".
        assertEquals("+2.00 / 62", ((TextView) progressive.findViewById(R.id.parameter_choose)).getText().toString());
    }

    @Test
    public void commentsFilterByRankAndLoadTheNextPage() {
        // Goods 108 has 11 comments, and the first page holds 10.
        DetailsActivity details = openDetails("108");
        details.tabLayout.getTabAt(2).select();
        idle();
        assertTrue(Ui.texts(details).containsAll(asList("全部(11)", "好评(8)", "中评(2)", "差评(1)")));
        ListView comments = (ListView) details.findViewById(R.id.list_view);
        assertEquals(10, comments.getCount());

        // Scrolling to the last row and then dragging the swipe layout asks for the next page,
        // which takes the list from 10 to 11 rows.
        scroll(comments, 9);
        drag(details.findViewById(R.id.swipe_refresh), 300, 150);
        Ui.rows(comments, 11);
        scroll(comments, 10);
        assertTrue(Ui.texts(details).contains("很软，擦得干净。")); // the oldest

        // The rank buttons reload the list from the server. Middle ranks give 2 rows and low ranks
        // give 1, matching the counts in the labels.
        Ui.tap(details, R.id.radio_button3);
        Ui.rows(comments, 2);
        assertTrue(Ui.texts(details).containsAll(asList("用了几次起球。", "有点小。")));
        Ui.tap(details, R.id.radio_button4);
        Ui.rows(comments, 1);
        assertTrue(Ui.texts(details).contains("收到就是破的。"));
    }

    @Test
    public void flashSaleGoodsCountDownAndOwnGoodsShowNoShop() {
        // Goods 102 is on flash sale. It shows the sale price, the old price struck through, and a
        // countdown split into three two-digit fields.
        DetailsActivity sale = openDetails("102");
        assertTrue(Ui.texts(sale).containsAll(asList("¥ 99.00", "¥128.00", "非球面超薄镜片", "商品评价（0人评价）")));
        TextView was = (TextView) Ui.withText(sale, "¥128.00");
        // Only the strike-through bit is tested, so other paint flags set on the view do not
        // matter.
        assertTrue((was.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(asList("02", "01", "59"), asList(Ui.text(sale, R.id.details_top_lin1_tv2),
                Ui.text(sale, R.id.details_top_lin1_tv3), Ui.text(sale, R.id.details_top_lin1_tv4)));

        // Goods 107 belongs to the platform's own shop. Its name is prefixed by one image span,
        // and the shop, points and volume-price rows are hidden.
        DetailsActivity own = openDetails("107");
        TextView name = (TextView) own.findViewById(R.id.details_top_name);
        assertTrue(name.getText().toString().endsWith(" 时尚太阳镜"));
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, name.length(), ImageSpan.class).length); // the own-shop mark
        assertEquals(View.GONE, own.findViewById(R.id.details_top_shop_lin).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.details_top_integral_lin).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.details_top_lin2).getVisibility());
        assertTrue(Ui.texts(own).contains("¥189.00"));
    }

    @Test
    public void unknownGoodsAndCategoriesShowTheServersMsg() {
        // The id 999 is unknown to the server, and its msg is shown as a toast.
        DetailsActivity details = Ui.open(new Intent(app, DetailsActivity.class).putExtra("id", "999"));
        ShopRunner.until(() -> "商品不存在".equals(Ui.lastToast()));
        // With no goods loaded, the add button opens no spec dialog.
        Ui.tap(details, R.id.add_car_tv);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ParameterDialog);

        // The main tab's web view registers its JavaScript bridge under "Android"; App_Category is
        // called directly, as the page's script would call it.
        WebJavaScriptUtil bridge = (WebJavaScriptUtil) shadowOf((WebView) Ui.open(MainTabActivity.class)
                .findViewById(R.id.web_view)).getJavascriptInterface("Android");
        // An unknown category still opens the drawer screen, but it shows the server's msg and an
        // empty list.
        bridge.App_Category("99");
        ScreenDialogActivity drawer = Ui.follow(ScreenDialogActivity.class);
        ShopRunner.until(() -> "分类不存在".equals(Ui.lastToast()));
        assertEquals(0, ((ListView) drawer.findViewById(R.id.expandable_list_view)).getCount());
    }

    @Test
    public void emptySearchListsAllGoodsPageByPageAndIsNotRemembered() {
        // Searching for an empty string opens the list of all goods, ten to a page.
        ScreenActivity all = Ui.open(enter(Ui.open(SearchActivity.class), ""));
        ListView rows = (ListView) all.findViewById(R.id.screen_list_view);
        Ui.rows(rows, 10);

        scroll(rows, 9);
        drag(all.findViewById(R.id.swipe_refresh), 300, 150);
        Ui.rows(rows, 11);
        scroll(rows, 10);
        assertTrue(Ui.texts(all).contains("防蓝光单光镜片")); // the oldest

        // A new order starts again from page 1 with 10 rows, and under this order the oldest goods
        // comes first.
        Ui.tap(all, R.id.screen_radio2); // a new order starts again at page 1
        Ui.rows(rows, 10);
        scroll(rows, 0);
        assertEquals("防蓝光单光镜片", firstGoods(all));
        // The empty search is not added to the history, so the count stays at zero records.
        assertTrue(Ui.texts(Ui.open(SearchActivity.class)).contains("搜索历史（0条记录）"));
    }

    @Test
    public void filterShowsTheChoiceInForceAndResetGoesBackToAll() {
        // Category 2 holds two goods. Filtering by this brand with a lowest price of 200 leaves
        // none, and the empty text shows.
        ScreenActivity list = Ui.open(new Intent(app, ScreenActivity.class).putExtra("id", "2"));
        ListView rows = (ListView) list.findViewById(R.id.screen_list_view);
        Ui.rows(rows, 2);
        filter(list, "清远", "200");
        Ui.rows(rows, 0);
        assertTrue(Ui.texts(list).contains("没有找到相关商品"));

        // The reopened filter screen is filled from the intent, so it shows the choice in force.
        // The brand is the text just after the 品牌 label.
        Ui.tap(list, R.id.screen_tv);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        GoodsDialogActivity again = Ui.open(request.intent);
        assertEquals("200", ((EditText) again.findViewById(R.id.goods_left_edit)).getText().toString());
        List<String> shown = Ui.texts(again);
        assertEquals("清远", shown.get(shown.indexOf("品牌") + 1));
        // Reset clears the price and sets the brand back to 全部, so confirming returns an empty
        // brand and the list goes back to its two rows.
        Ui.tap(again, R.id.goods_empty_tv);
        assertEquals("", ((EditText) again.findViewById(R.id.goods_left_edit)).getText().toString());
        shown = Ui.texts(again);
        assertEquals("全部", shown.get(shown.indexOf("品牌") + 1));
        Ui.tap(again, R.id.goods_ok_tv);
        Intent result = shadowOf(again).getResultIntent();
        assertEquals("", result.getStringExtra("brand"));
        Ui.giveBack(list, request.intent, again);
        Ui.rows(rows, 2);
    }

    /**
     * The annotation makes the location report 杭州市 for this test.
     */
    @Test
    @ShopRunner.Located("杭州市")
    public void citySearchChecksTheNameAndShowsTheServersRefusal() {
        // The located city reaches the preferences only after the location answer, so the screen
        // is opened once it is there.
        ShopRunner.until(() -> SharedPreferencesUtils.contains(app, "location_city"));
        LocationActivity location = Ui.open(LocationActivity.class);
        // The label drops the 市 suffix from the stored name.
        assertEquals("当前定位城市：杭州", Ui.text(location, R.id.city_tv));
        EditText name = (EditText) location.findViewById(R.id.search_edit);

        // A blank name is refused on the screen with a toast before any request is made.
        Ui.enter(name, " ");
        assertEquals("请输入城市名称", Ui.lastToast());
        // A name the server refuses is shown as its msg, and the screen stays open so another name
        // can be typed.
        Ui.enter(name, "拉萨");
        ShopRunner.until(() -> "暂未开通该城市".equals(Ui.lastToast()));
        assertFalse(location.isFinishing());
        // An accepted name closes the screen and returns that city's HotCityData as the result.
        Ui.enter(name, "深圳");
        ShopRunner.until(location::isFinishing);
        assertEquals("5", ((HotCityData) shadowOf(location).getResultIntent().getSerializableExtra("data")).getRegion_id());

        // Tapping the located city returns its full name, with the suffix, and its id.
        LocationActivity located = Ui.open(LocationActivity.class);
        Ui.tap(located, R.id.city_tv);
        ShopRunner.until(located::isFinishing);
        HotCityData city = (HotCityData) shadowOf(located).getResultIntent().getSerializableExtra("data");
        assertEquals(asList("杭州市", "8"), asList(city.getRegion_name(), city.getRegion_id()));
    }

    // ---- helpers ----

    private static ParameterDialog openSpec(String goodsId) {
        // Waits until some text ends in 个工作日, the delivery line, so the dialog has its data before
        // any test taps it.
        DetailsActivity details = openDetails(goodsId);
        Ui.tap(details, R.id.add_car_tv);
        ParameterDialog spec = (ParameterDialog) ShadowDialog.getLatestDialog();
        ShopRunner.until(() -> Ui.texts(spec).stream().anyMatch(t -> t.endsWith("个工作日")));
        return spec;
    }

    /** Filters the list by a brand and a lowest price through the filter screen. */
    private static void filter(ScreenActivity list, String brand, String min) {
        // The filter screen is started for a result. It is opened from the recorded intent, and
        // giveBack delivers its result back to the list.
        Ui.tap(list, R.id.screen_tv);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        GoodsDialogActivity filter = Ui.open(request.intent);
        Ui.press(filter, brand);
        ((EditText) filter.findViewById(R.id.goods_left_edit)).setText(min);
        Ui.tap(filter, R.id.goods_ok_tv);
        Ui.giveBack(list, request.intent, filter);
    }

    @Test
    public void specRowsTakeOnlyOfferedPowersAndKeepEachTypedText() {
        // Empty option lists in the parameter data mean no power is offered. Tapping +2.00 then
        // chooses nothing, and the summary stays empty.
        ParameterDialog lens = openSpec("101");
        ListView rows = (ListView) lens.findViewById(R.id.list_view);
        ParameterAdapter adapter = (ParameterAdapter) rows.getAdapter();
        adapter.setParameterData(new Gson().fromJson("{\"qiujing_options\":[],\"zhujing_options\":[]}", ParameterData.class)); // the server offers no power
        adapter.notifyDataSetChanged();
        scroll(rows, 0);
        chip(lens, "+2.00");
        assertEquals("", ((TextView) lens.findViewById(R.id.parameter_choose)).getText().toString());

        // two typed specs: each row keeps its own text, also when a row's view is reused for the other
        List<DetailData.SpecificationData> specs = new Gson().fromJson("{\"specification\":[{\"id\":\"1\",\"attr_type\":\"other\",\"name\":\"瞳距\",\"values\":[]},"
                + "{\"id\":\"2\",\"attr_type\":\"other\",\"name\":\"瞳高\",\"values\":[]}]}", DetailData.class).getSpecification();
        // The adapter is built directly with two typed specs and no parameter data, so rows are
        // made without any screen.
        ParameterAdapter typed = new ParameterAdapter(app, specs, null);
        // The same text in both rows must still land in each row's own spec.
        EditText first = (EditText) typed.getView(0, null, null).findViewById(R.id.item_edit);
        View row = typed.getView(1, null, null);
        first.setText("6");
        ((EditText) row.findViewById(R.id.item_edit)).setText("6");
        assertEquals(asList("6", "6"), asList(specs.get(0).getChooseStr(), specs.get(1).getChooseStr()));
        ((EditText) row.findViewById(R.id.item_edit)).setText("30");
        // Binding position 0 into the view that showed position 1 must not write 30 into the first
        // spec.
        typed.getView(0, row, null); // the second row's view reused for the first, as scrolling does
        assertEquals(asList("6", "30"), asList(specs.get(0).getChooseStr(), specs.get(1).getChooseStr()));
    }

    @Test
    public void goodsDetailsFillTheirPagesAgainWhenTheScreenIsRecreated() {
        // setup runs create, start and resume, so the goods start loading at once.
        ActivityController<DetailsActivity> screen = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("id", "101")).setup();
        ShopRunner.until(() -> Ui.texts(screen.get()).contains("明视眼镜旗舰店"));
        // recreate destroys the activity and builds a new one. Its pages must load the shop and
        // the comment counts again.
        screen.recreate(); // e.g. turned to landscape
        DetailsActivity again = screen.get();
        ShopRunner.until(() -> Ui.texts(again).contains("明视眼镜旗舰店") && Ui.texts(again).contains("全部(3)"));
    }

    @Test
    public void volumePriceRowTappedBeforeTheGoodsLoadOpensNothing() {
        // With the server stopped, the goods never arrive, so the volume-price row has no data
        // when tapped.
        ShopRunner.server().stop(); // the goods never load
        DetailsActivity details = Ui.open(new Intent(app, DetailsActivity.class).putExtra("id", "101"));
        Ui.tap(details, R.id.details_top_lin2);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ManyBuyDialog);
    }

    @Test
    public void tabsLeftBeforeTheirAnswersCloseTheirLoadingDialogs() {
        Ui.signedIn();
        MainTabActivity main = Ui.open(MainTabActivity.class);
        // Each tab switch is done at once with executePendingTransactions, so every tab starts its
        // request and is left before any answer.
        for (int tab : new int[]{1, 2, 3, 4, 0}) { // each left before the server answers
            main.fragmentTabHost.setCurrentTab(tab);
            main.getSupportFragmentManager().executePendingTransactions();
        }
        // Once the answers land, every dialog that was shown must be closed, including those of
        // tabs already left.
        ShopRunner.settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
