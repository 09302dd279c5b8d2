/*
 * Drives the shop app's cart, checkout, cashier, order-list, order-details and review screens end
 * to end under ShopRunner, and checks what each screen shows against the server's JSON as read
 * back through the app's API singletons. Server state is seeded with the same API calls the
 * screens make, such as addToCart, preCheckout, submitOrder and cancelOrder, so each test builds
 * its cart or order first and then opens the screen under test. Moving between screens goes
 * through the Ui helpers: a tap records a started Intent, the test opens it, and giveBack returns
 * the result. The checkout helpers choose and done share the lastRequest field, so each done must
 * follow the choose or pick that opened its screen.
 */
package com.jr.jingren;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.EvaluateActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.OrderActivity;
import com.jr.jingren.activity.OrderDetailsActivity;
import com.jr.jingren.activity.PaymentCenterActivity;
import com.jr.jingren.activity.PaymentOverActivity;
import com.jr.jingren.activity.SettlementActivity;
import com.jr.jingren.activity.ShoppingCartActivity;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.OrderDetailsData;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.view.PingJiaView;
import com.jr.jingren.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout, payment and orders (JOBS.md §6–§8, §13). */
@RunWith(ShopRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // tall enough for every row of the seeded lists
public class ShoppingOrderTest {

    /**
     * Attr JSON for goods 101, passed as is to addToCart, so it reaches flow/add_to_cart the way
     * the spec dialog sends it.
     */
    private static final String LENS = "{\"qiujing\":\"-2.00\",\"zhujing\":\"0.00\",\"10131\":\"1.56\"}"; // 防蓝光单光镜片
    /**
     * Attr JSON for goods 104; its value stays URL-encoded here, as the spec dialog would send it.
     */
    private static final String BLACK = "{\"10411\":\"%E9%BB%91%E8%89%B2\"}"; // 钛合金全框镜架 颜色:黑色
    /**
     * Attr JSON for goods 106; the cart and order screens are expected to show it as 颜色:灰色, as
     * asserted below.
     */
    private static final String GREY = "{\"10611\":\"%E7%81%B0%E8%89%B2\"}"; // 偏光太阳镜 颜色:灰色

    @Before
    public void setUp() {
        // Constants.token is static, so it outlives a single test; setting it before each test
        // gives every test the same token, whatever an earlier test left there.
        Constants.token = "seed-token-1";
    }

    /** Puts goods in the cart the way the spec dialog does (flow/add_to_cart). */
    private static void addToCart(String goodsId, int number, String attr) {
        // ShopRunner.call hands in the callback and returns the server's reply as a String, which
        // cart() and placeOrder parse as JSON. The quantity is sent as text.
        ShopRunner.call(cb -> GoodsApi.getInstance(RuntimeEnvironment.getApplication()).addToCart(goodsId, String.valueOf(number), attr, cb));
    }

    /** The server's cart as the cart screen reads it. */
    private static JSONObject cart() throws Exception {
        // Reads the cart from the server rather than from the screen, so assertions compare the UI
        // with what the server stored. Returns the data object that holds shops and total.
        return new JSONObject(ShopRunner.call(cb -> FlowApi.getInstance(RuntimeEnvironment.getApplication()).getCart(cb))).getJSONObject("data");
    }

    /** The select-all tick under the cart. */
    private static String selectAll(Activity cart) {
        // check_lin is the select-all row. The character in its icon_tv is the only state the
        // tests read: ✓ when everything is ticked and ○ otherwise.
        return ((TextView) cart.findViewById(R.id.check_lin).findViewById(R.id.icon_tv)).getText().toString();
    }

    /** The cart row (DeleteLinearLayout) that shows this goods name. */
    private static View cartRow(Activity cart, String name) {
        // Starts from the view that shows the goods name and climbs its parents up to the
        // delete_lin container, so the returned row also holds the tick, quantity and delete
        // views.
        View v = Ui.withText(cart, name);
        // Precondition: the name sits inside a delete_lin row. Otherwise the walk reaches the
        // root, whose parent is not a View, and the cast fails.
        while (v.getId() != R.id.delete_lin) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A finger put down on the row's goods name, moved by dx (0 = a tap) and lifted. */
    private static void drag(View row, float dx) {
        // Window coordinates are used because the events go to the root view, which routes them
        // down to the row the way a real finger would.
        int[] at = new int[2];
        row.findViewById(R.id.name_tv).getLocationInWindow(at);
        // 10px right and 5px down keeps the touch inside the name view, near its top-left corner.
        float x = at[0] + 10;
        float y = at[1] + 5;
        View root = row.getRootView();
        // All events share the down time t. Event times step forward 10ms per move, and the lift
        // comes at 60ms.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The five moves share dx evenly. For dx=-300 the finger goes to x-60, x-120 and so on up
        // to x-300. With dx=0 the loop is skipped, and the down/up pair is a plain tap.
        for (int i = 1; i <= 5 && dx != 0; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        // The lift happens at the final position, so a swipe ends where the last move left it.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Lets any click, scroll or request started by the gesture finish before the caller
        // asserts.
        ShopRunner.settle();
    }

    /**
     * Seeds 2 of goods 107 and 1 of goods 106. The checkout button counts quantities, not rows: 2
     * + 1 gives 去结算(3).
     */
    @Test
    public void cartTicksAndSelectAllDecideWhatGoesToCheckout() throws Exception {
        addToCart("107", 2, "{}");
        addToCart("106", 1, GREY);
        // The cart is reached as tab 3 of the main tabs, so the tab badge numberTv3 can be checked
        // too.
        MainTabActivity cart = Ui.open(MainTabActivity.class);
        cart.fragmentTabHost.setCurrentTab(3); // Robolectric's TabHost keeps no tab views to tap
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(3)"));
        // The badge shows the same total quantity, 3.
        assertEquals("3", MainTabActivity.numberTv3.getText().toString());
        // ¥637.00 is the total with both items ticked. ¥259.00 is the 106 line on its own, which
        // is also the total once 107 is unticked.
        assertTrue(Ui.texts(cart).containsAll(Arrays.asList("自营", "时尚太阳镜", "数量：2", "明视眼镜旗舰店",
                "偏光太阳镜", "颜色:灰色", "¥259.00", "¥637.00")));

        // untick one item: the server unchecks it and the totals follow
        Ui.tap(cartRow(cart, "时尚太阳镜").findViewById(R.id.icon_tv));
        // Unticking goes through the server, so the test waits for the recomputed count. Only the
        // single 106 is left: 去结算(1).
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(1)"));
        assertTrue(Ui.texts(cart).contains("¥259.00"));
        // With one item unticked, select-all shows ○.
        assertEquals("○", selectAll(cart));

        // select all, then none
        Ui.tap(cart, R.id.check_lin);
        // The first tap on select-all ticks everything again: back to 3 and ✓.
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(3)"));
        assertEquals("✓", selectAll(cart));
        Ui.tap(cart, R.id.check_lin);
        // The second tap clears every tick. The server's checked_number confirms 0, not just the
        // label.
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(0)"));
        assertEquals("0", cart().getJSONObject("total").get("checked_number").toString());

        // nothing ticked: checkout refuses
        Ui.click(cart, "去结算(0)");
        // Lets the click's handling run out, so a toast or a started screen would be visible.
        ShopRunner.settle();
        assertEquals("请先选择结算商品", Ui.lastToast());
        // No screen was started: the refusal happens before any navigation.
        assertNull(Ui.nextStarted());

        // Ticking only the 106 row makes that one item the whole checkout.
        Ui.tap(cartRow(cart, "偏光太阳镜").findViewById(R.id.icon_tv));
        SettlementActivity settlement = toCheckout(cart, 1);
        ShopRunner.until(() -> Ui.texts(settlement).contains("偏光太阳镜"));
        // 107 stayed unticked, so the settlement leaves it out.
        assertFalse(Ui.texts(settlement).contains("时尚太阳镜"));
    }

    /**
     * In edit mode the quantity field is kept within 1..200, and each change is written to the
     * server, which the test reads back through cart().
     */
    @Test
    public void cartEditModeKeepsQuantitiesWithin1To200AndDeletesTheTickedItems() throws Exception {
        addToCart("107", 2, "{}");
        addToCart("106", 1, GREY);
        Activity cart = Ui.open(ShoppingCartActivity.class);
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(3)"));
        // Edit mode swaps the button labels: 完成 to leave, and 删除(n) counting ticked quantities,
        // which starts at 0.
        Ui.click(cart, "编辑");
        assertTrue(Ui.texts(cart).containsAll(Arrays.asList("完成", "删除(0)")));

        // The row and its number_edit are looked up once and reused; the steps below assume the
        // same views stay in place.
        View row = cartRow(cart, "时尚太阳镜");
        EditText number = (EditText) row.findViewById(R.id.number_edit);
        assertEquals("2", number.getText().toString());
        Ui.tap(row.findViewById(R.id.add_tv));
        // add_tv raises 2 to 3. The test waits for the server's goods_number, not the field.
        ShopRunner.until(() -> cart().toString().contains("\"goods_number\":\"3\""));
        Ui.tap(row.findViewById(R.id.reduce_tv));
        // Each reduce step is confirmed on the server before the next one.
        ShopRunner.until(() -> "2".equals(goods(cart(), "107").getString("goods_number")));
        Ui.tap(row.findViewById(R.id.reduce_tv));
        ShopRunner.until(() -> "1".equals(goods(cart(), "107").getString("goods_number")));
        Ui.tap(row.findViewById(R.id.reduce_tv)); // 0 is not kept: back to 1
        // The field shows 1 at once, without waiting for an answer.
        assertEquals("1", number.getText().toString());
        ShopRunner.settle(); // each quantity goes on its own request: one answered late would overwrite 200
        // Typing above the cap replaces 250 with 200 in the field itself.
        number.setText("250");
        assertEquals("200", number.getText().toString());
        // At 200, add_tv does not go past the cap.
        Ui.tap(row.findViewById(R.id.add_tv));
        assertEquals("200", number.getText().toString());
        ShopRunner.until(() -> "200".equals(goods(cart(), "107").getString("goods_number")));
        ShopRunner.settle(); // both 200s answered before the next quantity
        // A leading zero is dropped: 05 becomes 5.
        number.setText("05");
        assertEquals("5", number.getText().toString());
        ShopRunner.until(() -> "5".equals(goods(cart(), "107").getString("goods_number")));
        ShopRunner.settle(); // the row's own answer too
        number.setText(""); // an emptied field steps from the quantity the item keeps
        Ui.tap(row.findViewById(R.id.add_tv));
        // The field is empty, but the item kept 5, so add steps to 6.
        assertEquals("6", number.getText().toString());
        ShopRunner.until(() -> "6".equals(goods(cart(), "107").getString("goods_number")));
        ShopRunner.settle();
        number.setText("");
        // Emptied again, reduce steps down from the kept 6 to 5.
        Ui.tap(row.findViewById(R.id.reduce_tv));
        assertEquals("5", number.getText().toString());
        ShopRunner.until(() -> "5".equals(goods(cart(), "107").getString("goods_number")));

        // edit-mode ticks are local and count quantities
        Ui.tap(row.findViewById(R.id.icon_tv));
        ShopRunner.until(() -> Ui.texts(cart).contains("删除(5)")); // the row keeps 5 once its answer is in
        // Select-all in edit mode ticks both rows: 5 of 107 plus 1 of 106 gives 删除(6).
        Ui.tap(cart, R.id.check_lin);
        ShopRunner.until(() -> Ui.texts(cart).contains("删除(6)"));
        // The server's check_all still reads 1, since edit-mode ticks are not sent to it.
        assertEquals("1", cart().getJSONObject("total").getString("check_all"));
        Ui.tap(cart, R.id.check_lin);
        assertTrue(Ui.texts(cart).contains("删除(0)"));
        // Deleting with nothing ticked removes nothing: both shops are still listed.
        Ui.click(cart, "删除(0)");
        ShopRunner.settle();
        assertEquals(2, cart().getJSONArray("shops").length());

        Ui.tap(cartRow(cart, "时尚太阳镜").findViewById(R.id.icon_tv));
        // With only 107 ticked, the button counts its quantity, 5.
        Ui.click(cart, "删除(5)");
        ShopRunner.until(() -> !Ui.texts(cart).contains("时尚太阳镜"));
        assertEquals("删除成功", Ui.lastToast());
        assertTrue(Ui.texts(cart).contains("偏光太阳镜"));
        // Only 106 is left, with quantity 1.
        assertEquals(1, cart().getJSONObject("total").getInt("total_number"));

        // Leaving edit mode brings back the checkout button, counting the remaining 1.
        Ui.click(cart, "完成");
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(1)"));
        assertTrue(Ui.texts(cart).contains("数量：1"));
    }

    /**
     * Seeds the same two items so that two swipeable rows exist.
     */
    @Test
    public void swipeShowsOneRowsDeleteButtonAndATapOpensTheGoods() throws Exception {
        addToCart("107", 2, "{}");
        addToCart("106", 1, GREY);
        Activity cart = Ui.open(ShoppingCartActivity.class);
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(3)"));

        // A tap (dx 0) on the name opens the goods details and passes the goods id.
        drag(cartRow(cart, "时尚太阳镜"), 0);
        Intent details = Ui.started(DetailsActivity.class);
        assertEquals("107", details.getStringExtra("id"));

        // A 300px leftward swipe scrolls the row open, which brings delete_tv into view.
        drag(cartRow(cart, "时尚太阳镜"), -300);
        assertTrue(cartRow(cart, "时尚太阳镜").getScrollX() > 0);
        drag(cartRow(cart, "偏光太阳镜"), -300);
        assertTrue(cartRow(cart, "偏光太阳镜").getScrollX() > 0);
        // Opening a second row closes the first, so at most one row is open at a time.
        assertEquals(0, cartRow(cart, "时尚太阳镜").getScrollX());

        // The delete button of the open row deletes 106 without edit mode. What is left is 2 of
        // 107, so total_number and the button both read 2.
        Ui.tap(cartRow(cart, "偏光太阳镜").findViewById(R.id.delete_tv));
        ShopRunner.until(() -> !Ui.texts(cart).contains("偏光太阳镜"));
        assertEquals("删除成功", Ui.lastToast());
        assertEquals(2, cart().getJSONObject("total").getInt("total_number"));
        assertTrue(Ui.texts(cart).contains("去结算(2)"));
    }

    @Test
    public void checkoutChoicesGoIntoTheSubmittedOrder() throws Exception {
        addToCart("101", 1, LENS);
        addToCart("106", 1, GREY);
        // Adds a second address whose region is given as a query string of ids. The empty
        // arguments are passed as they stand.
        ShopRunner.call(cb -> UserApi.getInstance(RuntimeEnvironment.getApplication()).addAddress("", "country=1&province=3&city=7&district=12&",
                "建国路8号", "李四", "13900000000", "", cb));
        SettlementActivity settlement = toCheckout(Ui.open(ShoppingCartActivity.class), 2);
        // The checkout first shows the seeded default address.
        ShopRunner.until(() -> Ui.texts(settlement).contains("张三"));
        // ¥457.00 is the amount before any choice below is made.
        assertTrue(Ui.texts(settlement).containsAll(Arrays.asList("防蓝光单光镜片", "偏光太阳镜", "支付宝", "顺丰速运", "2张可用", "¥457.00")));

        // address: AddressActivity picks it for this order
        Ui.tap(settlement, R.id.top_lin);
        // The address screen is started with type 1. The refusals test shows the add button using
        // the same value.
        Intent request = Ui.nextStarted();
        assertEquals(1, request.getIntExtra("type", 0));
        Activity address = Ui.open(request);
        ShopRunner.until(() -> Ui.texts(address).contains("李四"));
        Ui.clickRow(address, R.id.list_view, "李四");
        // Picking a row finishes the address screen. giveBack then delivers its result to the
        // checkout along with the original request.
        ShopRunner.until(address::isFinishing);
        Ui.giveBack(settlement, request, address);
        ShopRunner.until(() -> Ui.texts(settlement).contains("李四"));
        // The region ids passed to addAddress come back as names, placed ahead of the street.
        assertTrue(Ui.texts(settlement).contains("中国 北京 北京市 朝阳区建国路8号"));

        // frame processing: only goods with a fee are listed
        Activity machining = choose(settlement, "来架加工");
        // Goods 106 has no processing fee, so the processing list leaves it out.
        assertFalse(Ui.texts(machining).contains("偏光太阳镜"));
        Ui.clickRow(machining, R.id.list_view, "防蓝光单光镜片");
        // Picking a row sets RESULT_OK but leaves the screen open. The title's back button closes
        // it.
        ShopRunner.until(() -> shadowOf(machining).getResultCode() == Activity.RESULT_OK);
        Ui.tap(machining, R.id.all_title_left_tv);
        // done hands back the result through the lastRequest that choose stored above.
        done(settlement, machining, "加工费");

        // pick and done chain together: the row opens a list screen, the entry closes it, and the
        // checkout then shows the choice.
        done(settlement, pick(settlement, "支付方式", "余额支付"), "余额支付");
        done(settlement, pick(settlement, "配送方式", "圆通快递"), "圆通快递");
        // The coupon label carries its amount, -¥10.00.
        done(settlement, pick(settlement, "优惠券", "新人红包"), "新人红包 -¥10.00");

        Activity remarks = choose(settlement, "备注留言");
        ((EditText) remarks.findViewById(R.id.edit_text)).setText("周末送货");
        Ui.click(remarks, "保存");
        done(settlement, remarks, "周末送货");

        Activity points = choose(settlement, "积分");
        // The points screen shows the balance of 2000 and uses it as the maximum in its hint.
        assertTrue(Ui.texts(points).contains("你还剩余2000个积分"));
        assertEquals("最多可使用2000个积分", ((EditText) points.findViewById(R.id.edit_text)).getHint().toString());
        ((EditText) points.findViewById(R.id.edit_text)).setText("500");
        Ui.click(points, "确定");
        // 500 points take ¥5.00 off, which is 100 points per yuan.
        done(settlement, points, "使用500");

        // 457 + 10 processing, free shipping, - 10 coupon - 5.00 for 500 points
        assertTrue(Ui.texts(settlement).containsAll(Arrays.asList("来架加工", "1", "¥10.00", "- ¥10.00", "- ¥5.00", "¥452.00")));
        // Traced: 457 + 10 - 10 - 5 = 452. Submitting finishes the checkout and opens the cashier
        // for the new order.
        Ui.click(settlement, "提交订单");
        ShopRunner.until(settlement::isFinishing);
        // The success toast text starts with a space, and the assertion keeps it.
        assertEquals(" 提交订单成功", Ui.lastToast());
        Activity pay = Ui.follow(PaymentCenterActivity.class);
        ShopRunner.until(() -> Ui.texts(pay).contains("余额支付"));
        assertTrue(Ui.texts(pay).contains("订单总额：¥452.00"));

        // The cashier's intent carries the new order_sn, which is then used to fetch the order
        // from the server.
        String sn = pay.getIntent().getStringExtra("order_sn");
        JSONObject order = new JSONObject(ShopRunner.call(cb -> UserApi.getInstance(RuntimeEnvironment.getApplication()).getOrderDetail(sn, cb)))
                .getJSONObject("data").getJSONObject("order");
        // The address and the remark picked above are stored on the order itself.
        assertEquals("李四", order.getString("consignee"));
        assertEquals("周末送货", order.getString("postscript"));
        // Submitting empties the cart.
        assertEquals(0, cart().getJSONArray("shops").length());
    }

    @Test
    public void checkoutShowsTheServersRefusalsAndKeepsAnEmptyRemarkOut() throws Exception {
        addToCart("101", 1, LENS);
        addToCart("104", 1, BLACK);
        addToCart("106", 1, GREY);
        addToCart("107", 1, "{}");
        // Removing address 1 leaves the user with no address.
        ShopRunner.call(cb -> UserApi.getInstance(RuntimeEnvironment.getApplication()).deleteAddress("1", cb));
        // The checkout is opened directly after preCheckout, as placeOrder does, instead of going
        // through the cart.
        ShopRunner.call(cb -> FlowApi.getInstance(RuntimeEnvironment.getApplication()).preCheckout(cb));
        SettlementActivity settlement = Ui.open(SettlementActivity.class);
        // ¥1045.00 is the total for all four goods.
        ShopRunner.until(() -> Ui.texts(settlement).contains("¥1045.00"));

        // four goods: three rows until expanded
        List<String> names = Arrays.asList("防蓝光单光镜片", "钛合金全框镜架", "偏光太阳镜", "时尚太阳镜");
        // Before expanding, only three of the four names are on screen.
        assertEquals(3, names.stream().filter(Ui.texts(settlement)::contains).count());
        Ui.click(settlement, "▼ 查看全部4条");
        assertTrue(Ui.texts(settlement).containsAll(names));
        assertTrue(Ui.texts(settlement).contains("▲ 收起"));

        // no address: the add button shows and the server refuses the order
        assertTrue(settlement.findViewById(R.id.add_address_tv).isShown());
        // With no address, the address block is hidden and only the add button shows.
        assertFalse(settlement.findViewById(R.id.top_lin).isShown());
        // The refusal is the server's message shown as a toast, and the checkout stays open.
        assertEquals("请先填写收货地址", Ui.toastOf(() -> Ui.click(settlement, "提交订单")));
        assertFalse(settlement.isFinishing());
        Ui.tap(settlement, R.id.add_address_tv);
        // The add button starts the address screen with the same type 1 as the address row.
        assertEquals(1, Ui.nextStarted().getIntExtra("type", 0));

        Activity remarks = choose(settlement, "备注留言");
        // An empty remark is refused, and the remark screen stays open.
        Ui.click(remarks, "保存");
        assertEquals("请输入备注内容", Ui.lastToast());
        assertFalse(remarks.isFinishing());

        // the points screen sends what is typed; the server's limit comes back as its msg
        Activity points = choose(settlement, "积分");
        assertEquals("最多可使用2000个积分", ((EditText) points.findViewById(R.id.edit_text)).getHint().toString());
        ((EditText) points.findViewById(R.id.edit_text)).setText("2500");
        // 2500 is above the balance of 2000. The screen sends it anyway and shows the server's
        // msg.
        assertEquals("您的积分不足", Ui.toastOf(() -> Ui.click(points, "确定")));
        assertFalse(points.isFinishing());
    }

    @Test
    public void invoiceChosenAtTheCheckoutGoesIntoTheSubmittedOrder() throws Exception {
        // A single goods item is enough to reach the invoice row.
        addToCart("107", 1, "{}");
        SettlementActivity settlement = toCheckout(Ui.open(ShoppingCartActivity.class), 1);
        ShopRunner.until(() -> Ui.texts(settlement).contains("发票信息"));

        // content entries first, then the types; a mix of filled and empty fields is refused
        Activity invoice = choose(settlement, "发票信息");
        // The list has five entries in all.
        assertEquals(5, ((ListView) invoice.findViewById(R.id.list_view)).getAdapter().getCount());
        Ui.clickRow(invoice, R.id.list_view, "眼镜");
        // Content alone, with no type or payee, is refused as incomplete.
        assertEquals("未填写完整", Ui.toastOf(() -> Ui.tap(invoice, R.id.ok_tv)));
        Ui.clickRow(invoice, R.id.list_view, "普通发票");
        ((EditText) invoice.findViewById(R.id.edit_text)).setText("杭州某公司");
        // With a type and a payee filled in, the choice is accepted and the invoice screen closes.
        Ui.tap(invoice, R.id.ok_tv);
        ShopRunner.until(invoice::isFinishing);
        done(settlement, invoice, "杭州某公司");

        Ui.click(settlement, "提交订单");
        ShopRunner.until(settlement::isFinishing);
        String sn = Ui.follow(PaymentCenterActivity.class).getIntent().getStringExtra("order_sn");
        JSONObject order = new JSONObject(ShopRunner.server().order(sn));
        // The order stores the payee, the content and the type. 普通发票 is stored as normal.
        assertEquals("杭州某公司", order.getString("inv_payee"));
        assertEquals("眼镜", order.getString("inv_content"));
        assertEquals("normal", order.getString("inv_type"));
    }

    @Test
    public void balancePaymentChosenAtTheCashierPaysTheOrder() throws Exception {
        // An order with pay id 1 opens its cashier on 支付宝, as the wait below shows.
        String sn = placeOrder("106", GREY, "1");
        PaymentCenterActivity pay = Ui.open(new Intent(RuntimeEnvironment.getApplication(), PaymentCenterActivity.class)
                .putExtra("order_sn", sn));
        ShopRunner.until(() -> Ui.texts(pay).contains("支付宝"));
        assertTrue(Ui.texts(pay).contains("订单总额：¥259.00"));

        // qt_relative opens the method popup. Its content view is the list of three methods.
        Ui.tap(pay, R.id.qt_relative);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView methods = (ListView) popup.getContentView();
        assertEquals(3, methods.getCount());
        Ui.clickRow(methods, "余额支付");
        // Picking a method closes the popup, and the cashier shows the new method.
        assertFalse(popup.isShowing());
        ShopRunner.until(() -> Ui.texts(pay).contains("余额支付"));

        // Paying by balance finishes the cashier and opens the result screen with the amount paid.
        Ui.tap(pay, R.id.ok_tv);
        ShopRunner.until(pay::isFinishing);
        Activity over = Ui.follow(PaymentOverActivity.class);
        assertTrue(Ui.texts(over).containsAll(Arrays.asList("支付成功", "支付总额：¥259.00")));

        // Position 2 opens the order list on the tab where the paid order is listed as 待发货.
        OrderActivity orders = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 2));
        ShopRunner.until(() -> Ui.texts(orders).contains("订单编号 " + sn));
        assertTrue(Ui.texts(orders).contains("待发货"));
    }

    @Test
    public void alipayAndWechatStandInsAnswerUnpaidAndTheOrderStaysUnpaid() throws Exception {
        String sn = placeOrder("106", GREY, "1");
        // The controller is kept so the test can pause and resume the cashier.
        ActivityController<PaymentCenterActivity> cashier = cashier(sn);
        PaymentCenterActivity pay = cashier.get();
        ShopRunner.until(() -> Ui.texts(pay).contains("支付宝"));

        Ui.tap(pay, R.id.ok_tv);
        // The Alipay answer in this run is a cancel, shown as 支付取消.
        ShopRunner.until(() -> "支付取消".equals(Ui.lastToast()));
        // Pause and resume, as when coming back from a payment app. A cashier that is not paid
        // stays open.
        cashier.pause().resume();
        assertFalse(pay.isFinishing());

        Ui.tap(pay, R.id.qt_relative);
        Ui.clickRow((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "微信支付");
        ShopRunner.until(() -> Ui.texts(pay).contains("微信支付"));
        // Clears the earlier 支付取消 toast, so the next lastToast comes from the WeChat answer.
        ShadowToast.reset();
        WXPayEntryActivity wechat = payByWechat(pay);
        assertEquals("支付取消", Ui.lastToast());
        // The WeChat answer screen closes itself after a cancel.
        assertTrue(wechat.isFinishing());
        cashier.pause().resume();
        assertFalse(pay.isFinishing());

        // Position 1 lists the order as still unpaid, with a pay button.
        OrderActivity orders = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 1));
        ShopRunner.until(() -> Ui.texts(orders).contains("订单编号 " + sn));
        assertTrue(Ui.texts(orders).containsAll(Arrays.asList("待付款", "去付款")));
    }

    @Test
    public void eachPaymentAnswerIsShownAndOnlyAPaidOneClosesTheCashier() throws Exception {
        // Pay id 2 makes the cashier open on 微信支付.
        String sn = placeOrder("106", GREY, "2");
        OrderDetailsActivity details = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_id", sn));
        ShopRunner.until(() -> Ui.texts(details).contains("去付款"));
        Ui.click(details, "去付款");
        // The details screen starts the cashier for a result. The cashier is built from that exact
        // intent so its result can be handed back.
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        Ui.nextStarted(); // the same start, as the plain list records it
        ActivityController<PaymentCenterActivity> cashier = Robolectric.buildActivity(PaymentCenterActivity.class, request.intent).setup();
        PaymentCenterActivity pay = cashier.get();
        ShopRunner.until(() -> Ui.texts(pay).contains("微信支付"));

        // errCode -1: the answer screen shows failure with ✕ and stays open.
        WXAPIFactory.setNextPayErrCode(-1);
        WXPayEntryActivity failed = payByWechat(pay);
        assertTrue(Ui.texts(failed).containsAll(Arrays.asList("支付失败", "✕")));
        assertFalse(failed.isFinishing());
        // After a failure the cashier stays open.
        cashier.pause().resume();
        assertFalse(pay.isFinishing());

        // errCode 0: the payment counts as paid. After resuming, the cashier finishes with
        // RESULT_OK.
        WXAPIFactory.setNextPayErrCode(0);
        WXPayEntryActivity paid = payByWechat(pay);
        assertTrue(Ui.texts(paid).contains("支付成功"));
        cashier.pause().resume();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Constants.wxIsSuccess is back at 0 after the paid run.
        assertEquals(0, Constants.wxIsSuccess);
        // the details reload on the cashier's RESULT_OK
        Ui.giveBack(details, request.intent, pay);
        // Reloading the details after RESULT_OK must not add rows twice, so 商品总额 appears exactly
        // once.
        Ui.loaded();
        assertEquals(1, Collections.frequency(Ui.texts(details), "商品总额"));

        // A second order with pay id 1 goes through Alipay. Result status 4000 is shown as 支付失败
        // and 9000 as 支付成功.
        ActivityController<PaymentCenterActivity> alipay = cashier(placeOrder("107", "{}", "1"));
        ShopRunner.until(() -> Ui.texts(alipay.get()).contains("支付宝"));
        PayTask.setNextResultStatus("4000");
        Ui.tap(alipay.get(), R.id.ok_tv);
        ShopRunner.until(() -> "支付失败".equals(Ui.lastToast()));
        // Only the 9000 answer closes the cashier on resume.
        alipay.pause().resume();
        assertFalse(alipay.get().isFinishing());
        PayTask.setNextResultStatus("9000");
        Ui.tap(alipay.get(), R.id.ok_tv);
        ShopRunner.until(() -> "支付成功".equals(Ui.lastToast()));
        alipay.pause().resume();
        assertTrue(alipay.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(alipay.get()).getResultCode());
    }

    @Test
    public void offlineMethodsShowTheirInstructionsAndAShortBalanceIsRefused() throws Exception {
        // Pay id 4: the cashier shows remittance instructions and hides both the pay button and
        // the method row.
        String sn = placeOrder("106", GREY, "4");
        PaymentCenterActivity bank = cashier(sn).get();
        ShopRunner.until(() -> Ui.texts(bank).contains("请汇款至 招商银行 6225 0000 0000 0000，户名：示例商城，汇款时请注明订单号。"));
        assertFalse(bank.findViewById(R.id.ok_tv).isShown());
        assertFalse(bank.findViewById(R.id.qt_relative).isShown());
        // right_see_tv closes the cashier and opens the order details, which show the order as
        // unpaid with cancel and pay buttons.
        Ui.tap(bank, R.id.right_see_tv);
        assertTrue(bank.isFinishing());
        OrderDetailsActivity details = Ui.follow(OrderDetailsActivity.class);
        ShopRunner.until(() -> Ui.texts(details).contains(sn));
        assertTrue(Ui.texts(details).containsAll(Arrays.asList("待付款", "收货人：张三    13800000000", "¥259.00", "取消订单", "去付款")));

        // Pay id 5: pay on delivery. left_go_tv leads back to the main tabs.
        PaymentCenterActivity cod = cashier(placeOrder("107", "{}", "5")).get();
        ShopRunner.until(() -> Ui.texts(cod).contains("送货上门后再付款"));
        Ui.tap(cod, R.id.left_go_tv);
        Ui.started(MainTabActivity.class);

        // Three of goods 104 paid by balance cost more than the balance, so paying is refused and
        // the cashier stays open.
        PaymentCenterActivity balance = cashier(placeOrder("104", BLACK, 3, "3")).get();
        ShopRunner.until(() -> Ui.texts(balance).contains("余额支付"));
        assertEquals("余额不足", Ui.toastOf(() -> Ui.tap(balance, R.id.ok_tv)));
        assertFalse(balance.isFinishing());
    }

    @Test
    public void orderListsByStateAndTheirRowActions() throws Exception {
        // The new unpaid order joins the two seeded orders in the all-orders list.
        String sn = placeOrder("107", "{}", "1");
        OrderActivity orders = Ui.open(OrderActivity.class);
        ShopRunner.until(() -> Ui.texts(orders).contains("订单编号 " + sn));
        assertTrue(Ui.texts(orders).containsAll(Arrays.asList("订单编号 2024050100001", "订单编号 2024042000001",
                "待付款", "待收货", "已完成", "1件商品    共计：¥197.00")));

        // radio_button2 shows only unpaid orders, so the seeded order awaiting receipt drops out.
        Ui.tap(orders, R.id.radio_button2);
        ShopRunner.until(() -> !Ui.texts(orders).contains("订单编号 2024050100001"));
        // 去付款 starts the cashier for a result, with the order_sn and
        // OrderActivity.ORDER_REQUEST_CODE.
        Ui.tap(orderButton(orders, sn, "去付款"));
        ShadowActivity.IntentForResult pay = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(sn, pay.intent.getStringExtra("order_sn"));
        assertEquals(OrderActivity.ORDER_REQUEST_CODE, pay.requestCode);
        // Cancelling asks for confirmation first, then removes the order from the unpaid tab.
        Ui.tap(orderButton(orders, sn, "取消订单"));
        Ui.confirm("是否取消订单");
        ShopRunner.until(() -> !Ui.texts(orders).contains("订单编号 " + sn));
        assertEquals("取消订单成功", Ui.lastToast());

        // radio_button4 lists the orders that await receipt.
        Ui.tap(orders, R.id.radio_button4);
        ShopRunner.until(() -> Ui.texts(orders).contains("订单编号 2024050100001"));
        Ui.tap(orderButton(orders, "2024050100001", "确认收货"));
        Ui.confirm("是否确认收货");
        ShopRunner.until(() -> !Ui.texts(orders).contains("订单编号 2024050100001"));
        assertEquals("确认收货成功", Ui.lastToast());

        // radio_button5 lists the goods still to review.
        Ui.tap(orders, R.id.radio_button5);
        ShopRunner.until(() -> Ui.texts(orders).containsAll(Arrays.asList("偏光太阳镜", "钛合金全框镜架")));

        // Back on all orders, the cancelled order shows 已取消 and offers deletion.
        Ui.tap(orders, R.id.radio_button1);
        ShopRunner.until(() -> Ui.texts(orders).contains("已取消"));
        Ui.tap(orderButton(orders, sn, "删除订单"));
        Ui.confirm("是否删除订单");
        ShopRunner.until(() -> !Ui.texts(orders).contains("订单编号 " + sn));
        assertEquals("删除订单成功", Ui.lastToast());
        Ui.tap(orders, R.id.radio_button2); // the unpaid tab, without the finished orders
        // Switching tabs and back reloads the list from the server, which shows the deleted order
        // is gone there too.
        ShopRunner.until(() -> !Ui.texts(orders).contains("订单编号 2024042000001"));
        Ui.tap(orders, R.id.radio_button1);
        ShopRunner.until(() -> Ui.texts(orders).contains("订单编号 2024042000001"));
        assertFalse(Ui.texts(orders).contains("订单编号 " + sn));
        // The order confirmed as received and the seeded finished order now both read 已完成.
        assertEquals(2, Collections.frequency(Ui.texts(orders), "已完成"));
    }

    @Test
    public void orderDetailsShowTheOrderAndTrackTheParcel() throws Exception {
        OrderActivity orders = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 3));
        ShopRunner.until(() -> Ui.texts(orders).contains("订单编号 2024050100001"));
        Ui.clickRow(orders, R.id.list_view, "订单编号 2024050100001");
        Intent open = Ui.nextStarted();
        // A row passes the order's id, here 1, not its order number.
        assertEquals("1", open.getStringExtra("order_id"));
        OrderDetailsActivity details = Ui.open(open);
        ShopRunner.until(() -> Ui.texts(details).contains("2024050100001"));
        assertTrue(Ui.texts(details).containsAll(Arrays.asList("待收货", "收货人：张三    13800000000",
                "收货地址：中国 广东省 深圳市 南山区 科技园路1号", "2024-05-01 10:00:00", "2024-05-02 09:00:00",
                "偏光太阳镜", "颜色:灰色", "商品总额", "¥259.00", "查看物流", "确认收货")));

        // 查看物流 passes the first goods' image URL to the tracking screen.
        Ui.click(details, "查看物流");
        Intent track = Ui.nextStarted();
        assertEquals("https://www.shop.example/img/goods106.png", track.getStringExtra("img"));
        Activity logistics = Ui.open(track);
        ShopRunner.until(() -> Ui.texts(logistics).contains("运单编号：YT1234567890"));
        List<String> shown = Ui.texts(logistics);
        assertTrue(shown.containsAll(Arrays.asList("信息来源：圆通快递", "在途")));
        // Tracking events are listed newest first, so the arrival line comes before the dispatch
        // line.
        assertTrue(shown.indexOf("快件已到达南山营业部，正在派送") < shown.indexOf("快件已由深圳转运中心发出"));

        // Confirming receipt closes the details. Reopening the tracking screen then shows the
        // parcel as signed for.
        Ui.click(details, "确认收货");
        Ui.confirm("是否确认收货");
        ShopRunner.until(details::isFinishing);
        assertEquals("确认收货成功", Ui.lastToast());
        Activity again = Ui.open(track);
        ShopRunner.until(() -> Ui.texts(again).contains("签收"));
        assertTrue(Ui.texts(again).contains("已签收，签收人：本人"));
    }

    @Test
    public void anOrderChangedElsewhereShowsTheServersMessageInItsDetails() throws Exception {
        String sn = placeOrder("107", "{}", "1");
        OrderDetailsActivity details = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_id", sn));
        ShopRunner.until(() -> Ui.texts(details).contains("取消订单"));
        // The order is cancelled through the API behind the open screen. The screen's own cancel
        // is then refused with the server's msg, and the details stay open.
        ShopRunner.call(cb -> UserApi.getInstance(RuntimeEnvironment.getApplication()).cancelOrder(sn, cb));
        Ui.click(details, "取消订单");
        assertEquals("该订单不能取消", Ui.toastOf(() -> Ui.confirm("是否取消订单")));
        assertFalse(details.isFinishing());
    }

    @Test
    public void reviewWithStarsTextAndAPhotoReachesTheGoodsAndTheCommunity() throws Exception {
        OrderActivity orders = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 4));
        ShopRunner.until(() -> Ui.texts(orders).contains("钛合金全框镜架"));
        // 去评价 opens the review screen for goods 104.
        Ui.click(orders, "去评价");
        Intent open = Ui.nextStarted();
        assertEquals("104", open.getStringExtra("id"));
        EvaluateActivity evaluate = Ui.open(open);

        // Submitting without text is refused.
        Ui.click(evaluate, "提交");
        assertEquals("请输入评价内容", Ui.lastToast());
        // choose_lin also posts the review to the community, which needs a photo first.
        Ui.tap(evaluate, R.id.choose_lin);
        assertEquals("发布社区必须选择图片", Ui.lastToast());

        // three of five stars
        PingJiaView stars = (PingJiaView) evaluate.findViewById(R.id.ping_jia);
        // gap is 5dp in pixels. star is the side of one star: the view height, or the width left
        // after four gaps shared by five stars, whichever is smaller.
        float gap = 5 * stars.getResources().getDisplayMetrics().density;
        float star = Math.min(stars.getHeight(), (stars.getWidth() - 4 * gap) / 5);
        // Example: density 1, width 140 and height 40 give gap 5 and star min(40, 24) = 24. Then x
        // = 2.5 × 29 = 72.5, which lies inside the third star's span of 58 to 82.
        float x = 2.5f * (star + gap); // the middle of the third star
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        assertEquals(3, stars.getNowIndex());

        // a photo from the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        GridView grid = (GridView) evaluate.findViewById(R.id.grid_view);
        // Tapping the first grid cell opens a dialog that offers the camera.
        Ui.tap(grid.getChildAt(0));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.camera_tv));
        ShadowActivity.IntentForResult camera = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent names its output file. With no camera running, the test writes a
        // 40×30 JPEG there itself.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The file goes under BitmapUtils.rootPath, using the URI's last path segment as its name.
        try (FileOutputStream out = new FileOutputStream(new File(BitmapUtils.rootPath, output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(evaluate).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // After RESULT_OK the grid grows from one cell to two.
        assertEquals(2, grid.getAdapter().getCount());
        // With a photo attached, the community tick can now be set.
        Ui.tap(evaluate, R.id.choose_lin);
        assertEquals("✓", ((TextView) evaluate.findViewById(R.id.icon_tv)).getText().toString());

        ((EditText) evaluate.findViewById(R.id.edit_text)).setText("镜架很轻，做工不错");
        Ui.click(evaluate, "提交");
        ShopRunner.until(evaluate::isFinishing);
        assertEquals("评价成功", Ui.lastToast());

        // The first comment for 104 carries the text, rank 3 from the stars, and one picture.
        JSONObject comment = new JSONObject(ShopRunner.call(cb -> GoodsApi.getInstance(RuntimeEnvironment.getApplication())
                .getCommentList("104", "", 1, cb))).getJSONObject("data").getJSONArray("comments_list").getJSONObject(0);
        assertEquals("镜架很轻，做工不错", comment.getString("content"));
        assertEquals(3, comment.getInt("rank"));
        assertEquals(1, comment.getJSONArray("pictures").length());
        // The same text also shows up in the community list.
        String posts = ShopRunner.call(cb -> ArticleApi.getInstance(RuntimeEnvironment.getApplication()).getShuoshuoList(1, cb));
        assertTrue(posts.contains("镜架很轻，做工不错"));
        OrderActivity later = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 4));
        // The reviewed goods leaves the to-review tab empty.
        ShopRunner.until(() -> Ui.texts(later).contains("暂无订单"));
    }

    /** The button of the order row that shows this order_sn. */
    private static View orderButton(Activity orders, String sn, String button) {
        // Climbs from the order-number text to the list item, which is the view whose parent is
        // the ListView.
        View row = Ui.withText(orders, "订单编号 " + sn);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        // Searches every view in the row for a TextView whose text equals the button label
        // exactly.
        for (View v : Ui.all(row)) {
            if (v instanceof TextView && button.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        // No match fails the test, naming the order and the label.
        throw new AssertionError("no " + button + " for " + sn);
    }

    private static ActivityController<PaymentCenterActivity> cashier(String sn) {
        // Builds and sets up the cashier directly for an order number, and returns the controller
        // so callers can pause and resume it.
        return Robolectric.buildActivity(PaymentCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentCenterActivity.class).putExtra("order_sn", sn)).setup();
    }

    /** Taps pay on a WeChat cashier and opens the answer WeChat starts. */
    private static WXPayEntryActivity payByWechat(PaymentCenterActivity pay) {
        // The pay tap starts WXPayEntryActivity. The test waits for that start, then opens it with
        // follow.
        Ui.tap(pay, R.id.ok_tv);
        Ui.awaitStart();
        return Ui.follow(WXPayEntryActivity.class);
    }

    /** Orders the goods as the checkout does, paying with pay_id; returns the order_sn. */
    private static String placeOrder(String goodsId, String attr, String payId) throws Exception {
        // Buys one unit.
        return placeOrder(goodsId, attr, 1, payId);
    }

    private static String placeOrder(String goodsId, String attr, int number, String payId) throws Exception {
        // Server steps in checkout order: add to cart, preCheckout, then submitOrder with the
        // given pay id. The other positional arguments are fixed and passed as they stand.
        addToCart(goodsId, number, attr);
        ShopRunner.call(cb -> FlowApi.getInstance(RuntimeEnvironment.getApplication()).preCheckout(cb));
        String done = ShopRunner.call(cb -> FlowApi.getInstance(RuntimeEnvironment.getApplication())
                .submitOrder("2", payId, "0", "0", "0", "", "", "", "", cb));
        // The order_sn is read from the data object of the submit reply.
        return new JSONObject(done).getJSONObject("data").getString("order_sn");
    }

    /** Goes from the cart to the checkout once this many goods are ticked, as 去结算 does. */
    private static SettlementActivity toCheckout(Activity cart, int goods) {
        // Waits for the exact count first, so the click never lands on an older label.
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(" + goods + ")"));
        Ui.click(cart, "去结算(" + goods + ")");
        Ui.awaitStart();
        return Ui.follow(SettlementActivity.class);
    }

    /** Taps a checkout row and opens the screen it starts. */
    private Activity choose(Activity settlement, String row) {
        // Rows live in bottom_list_view. The started intent is kept in lastRequest for done.
        Ui.clickRow(settlement, R.id.bottom_list_view, row);
        lastRequest = Ui.nextStarted();
        return Ui.open(lastRequest);
    }

    /** Taps a checkout row, then the entry on the screen it opens. */
    private Activity pick(Activity settlement, String row, String entry) {
        Activity screen = choose(settlement, row);
        Ui.clickRow(screen, R.id.list_view, entry);
        // Only a screen that has finished after the pick can have its result handed back.
        ShopRunner.until(screen::isFinishing);
        return screen;
    }

    /** Hands the finished screen's result back to the checkout, which then shows the text. */
    private void done(Activity settlement, Activity screen, String shows) {
        // Uses lastRequest, so it must follow the choose or pick that opened this screen. A choose
        // in between would replace the request.
        Ui.giveBack(settlement, lastRequest, screen);
        ShopRunner.until(() -> Ui.texts(settlement).contains(shows));
    }

    /**
     * Set by choose and read by done. It is per instance, so each test starts with null.
     */
    private Intent lastRequest;

    private static JSONObject goods(JSONObject cart, String goodsId) throws Exception {
        // Searches every shop's goods_list for the goods id, and returns null when no shop holds
        // it.
        for (int i = 0; i < cart.getJSONArray("shops").length(); i++) {
            org.json.JSONArray list = cart.getJSONArray("shops").getJSONObject(i).getJSONArray("goods_list");
            for (int j = 0; j < list.length(); j++) {
                if (list.getJSONObject(j).getString("goods_id").equals(goodsId)) {
                    return list.getJSONObject(j);
                }
            }
        }
        return null;
    }

    @Test
    public void anAnswerForATabLeftBeforeItCameLeavesTheShownTabAlone() throws Exception {
        // The placed order plus the two seeded orders make three rows on the all-orders tab.
        placeOrder("107", "{}", "1");
        OrderActivity orders = Ui.open(OrderActivity.class);
        // Waits for those three rows and keeps the list to check later.
        ListView list = Ui.rows(orders, 3);
        // the two goods to comment on are asked for, and their answer waits while the user goes back
        orders.findViewById(R.id.radio_button5).performClick();
        // The sleep gives the to-review request time to be under way before the tab switches back.
        Thread.sleep(1000);
        orders.findViewById(R.id.radio_button1).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the main looper one task at a time, so the late answer is delivered while the list
        // is checked after every task. It must stay at three rows throughout.
        while (!looper.isIdle()) {
            looper.runOneTask();
            assertEquals(3, list.getAdapter().getCount());
        }
        // In the end the all-orders tab still holds its three rows.
        Ui.rows(orders, 3);
    }

    @Test
    public void theMethodRowOfACashierThatFailedToLoadDoesNothing() throws Exception {
        String sn = placeOrder("107", "{}", "1");
        // The order is cancelled before the cashier opens, so the cashier fails to load it.
        ShopRunner.call(cb -> UserApi.getInstance(RuntimeEnvironment.getApplication()).cancelOrder(sn, cb));
        PaymentCenterActivity pay = cashier(sn).get();
        ShopRunner.until(() -> "订单已取消".equals(Ui.lastToast()));
        Ui.tap(pay, R.id.qt_relative);
        // Tapping the method row shows no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aDeleteTheServerRefusesShowsItsMessageAndClosesTheLoadingDialog() throws Exception {
        addToCart("107", 2, "{}");
        Activity cart = Ui.open(ShoppingCartActivity.class);
        ShopRunner.until(() -> Ui.texts(cart).contains("去结算(2)"));
        String recId = goods(cart(), "107").getString("rec_id");
        ShopRunner.call(cb -> FlowApi.getInstance(RuntimeEnvironment.getApplication()).dropGoods(recId, cb)); // gone meanwhile

        // Swipes open the row of the goods that was already dropped, then deletes it.
        drag(cartRow(cart, "时尚太阳镜"), -300);
        Ui.tap(cartRow(cart, "时尚太阳镜").findViewById(R.id.delete_tv));
        ShopRunner.until(() -> "请选择要删除的商品".equals(Ui.lastToast()));
        // The loading dialog opened for the delete is closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paymentAndInvoiceSectionHeadersFollowTheRowAboveWhicheverRowIsDrawnFirst() throws Exception {
        addToCart("107", 1, "{}");
        SettlementActivity settlement = toCheckout(Ui.open(ShoppingCartActivity.class), 1);
        ShopRunner.until(() -> Ui.texts(settlement).contains("发票信息"));

        // scrolling up draws the row below before the first of its section
        ListView payments = (ListView) choose(settlement, "支付方式").findViewById(R.id.list_view);
        // Building row 4 before row 3 is the order a list uses when scrolling up. Row 3 must still
        // show its section header, 线下支付.
        payments.getAdapter().getView(4, null, payments);
        TextView offline = (TextView) payments.getAdapter().getView(3, null, payments).findViewById(R.id.type_tv);
        assertEquals(Arrays.asList(View.VISIBLE, "线下支付"), Arrays.asList(offline.getVisibility(), offline.getText().toString()));
        ListView invoice = (ListView) choose(settlement, "发票信息").findViewById(R.id.list_view);
        // The invoice list is checked the same way: row 3 must show the 发票类型 header even though
        // row 4 was built first.
        invoice.getAdapter().getView(4, null, invoice);
        TextView types = (TextView) invoice.getAdapter().getView(3, null, invoice).findViewById(R.id.type_tv);
        assertEquals(Arrays.asList(View.VISIBLE, "发票类型"), Arrays.asList(types.getVisibility(), types.getText().toString()));
    }

    @Test
    public void orderDetailsWithTheirFeesPassWholeToAnotherScreen() {
        // Parses the seeded order's details with GsonUtil into OrderDetailsData, the same type the
        // details screen uses.
        OrderDetailsData.OrderDetails order = GsonUtil.fromJSONData(new Gson(), ShopRunner.call(cb ->
                UserApi.getInstance(RuntimeEnvironment.getApplication()).getOrderDetail("2024050100001", cb)),
                OrderDetailsData.class).getOrder();
        assertFalse(order.getFees().isEmpty());
        // Ui.passed returns the order after passing it on, and the first fee's value must come
        // through unchanged.
        assertEquals(order.getFees().get(0).getValue(), Ui.passed(order).getFees().get(0).getValue());
    }
}
