/*
 * Robolectric tests that drive the wallet screens end to end: the balance ledger, recharge by
 * WeChat or Alipay, withdrawal and its cancellation, paying or cancelling a ledger entry from its
 * bill, the paged account detail, and coupons. Screens are chained in three steps. A test captures
 * the intent a screen starts with Ui.nextStarted and opens it. Later it hands RESULT_OK back to
 * the parent with receiveResult, and the parent reloads its list. Payment answers come from
 * WXAPIFactory.setNextPayErrCode and PayTask.setNextResultStatus; where a test sets neither, the
 * answer is a cancellation, as the 支付取消 toasts show. Constants.token and Constants.wxIsSuccess are
 * static, so their values are shared across tests.
 */
package com.jr.jingren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.jr.jingren.activity.AddCouponActivity;
import com.jr.jingren.activity.BalanceActivity;
import com.jr.jingren.activity.BalanceBillActivity;
import com.jr.jingren.activity.BillDetailsActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.RechargeActivity;
import com.jr.jingren.activity.RedPacketsActivity;
import com.jr.jingren.activity.WalletActivity;
import com.jr.jingren.activity.WithdrawalsActivity;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet (§15): balance and ledger, recharge, withdrawal, a ledger entry, the account log, coupons. */
@RunWith(ShopRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        // Static fields outlive a test, so the token is reset before each one; a value changed by
        // one test cannot carry into the next.
        Constants.token = "seed-token-1";
    }

    /** The balance screen as the Me tab's 余额 tile opens it, with its ledger loaded. */
    private static BalanceActivity balance() {
        // The money extra is the balance the screen displays; this 1000.00 reappears as
        // 账户余额：¥1000.00 on the recharge and withdrawal screens opened from here. Two ledger rows
        // are awaited so callers can click row 0 straight away.
        BalanceActivity balance = Ui.open(new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)
                .putExtra("money", "1000.00"));
        Ui.rows(balance, 2);
        return balance;
    }

    @Test
    public void rechargeFromTheWalletByWechatLeavesAnUnpaidEntryOnTheLedger() {
        MainTabActivity main = Ui.openMeTab();
        Ui.tap(main, R.id.tab5_wallet_lin);
        WalletActivity wallet = Ui.follow(WalletActivity.class);
        assertTrue(Ui.texts(wallet).containsAll(Arrays.asList("¥1000.00", "2", "2000")));

        Ui.tap(wallet, R.id.lin1);
        BalanceActivity balance = Ui.follow(BalanceActivity.class);
        Ui.rows(balance, 2);
        assertTrue(Ui.texts(balance).containsAll(Arrays.asList("2024年05月", "+100.00", "未确认", "2024年04月", "+1200.00", "已完成")));

        Ui.tap(balance, R.id.recharge_tv);
        // The captured intent serves twice: it opens the recharge screen, and it is the request
        // later passed to receiveResult on the balance screen.
        Intent started = Ui.nextStarted();
        RechargeActivity recharge = Ui.open(started);
        Ui.loaded(); // the payment methods
        assertEquals("账户余额：¥1000.00", Ui.text(recharge, R.id.money_tv));
        Ui.tap(recharge, R.id.zfb_lin);
        // The method picker is the latest popup window, and its content is a two-item list; item 1
        // is WeChat, as the online_tv text then confirms.
        ListView methods = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, methods.getAdapter().getCount());
        methods.performItemClick(methods.getChildAt(1), 1, 0);
        assertEquals("微信支付", Ui.text(recharge, R.id.online_tv));
        Ui.type(recharge, R.id.money_edit, "50");
        Ui.tap(recharge, R.id.ok_tv);
        // No success answer is set, so the WeChat entry activity gets a cancellation, shows the
        // toast and finishes. The recharge screen still reports RESULT_OK, so the balance screen
        // reloads anyway.
        Ui.awaitStart();
        Activity wechat = Ui.follow(WXPayEntryActivity.class);
        assertEquals("支付取消", Ui.lastToast());
        assertTrue(wechat.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());

        // Handing RESULT_OK back reloads the ledger. The new +50.00 entry sits above the older
        // +100.00 and is marked 未确认. The shown balance stays at 1000.00 because nothing was paid.
        shadowOf(balance).receiveResult(started, Activity.RESULT_OK, null);
        Ui.rows(balance, 3);
        List<String> texts = Ui.texts(balance);
        assertTrue(texts.indexOf("+50.00") < texts.indexOf("+100.00"));
        assertEquals("未确认", texts.get(texts.indexOf("+50.00") + 1));
        assertEquals("¥1000.00", Ui.text(balance, R.id.money_tv));
    }

    @Test
    public void withdrawalIsListedAndItsBillCancelsIt() {
        BalanceActivity balance = balance();
        Ui.tap(balance, R.id.withdrawals_tv);
        Intent started = Ui.nextStarted();
        WithdrawalsActivity withdraw = Ui.open(started);
        assertEquals("账户余额：¥1000.00", Ui.text(withdraw, R.id.money_tv));
        Ui.type(withdraw, R.id.money_edit, "30");
        Ui.type(withdraw, R.id.bz_edit, "招商银行 6225");
        Ui.tap(withdraw, R.id.ok_tv);
        // Submitting a withdrawal is asynchronous; the test waits for the screen to finish before
        // it reads the toast.
        ShopRunner.until(withdraw::isFinishing);
        assertEquals("申请提现成功", Ui.lastToast());

        shadowOf(balance).receiveResult(started, Activity.RESULT_OK, null);
        ListView ledger = Ui.rows(balance, 3);
        assertTrue(Ui.texts(balance).containsAll(Arrays.asList("提现", "-30.00", "未确认")));

        // Row 0 is the newest entry, the withdrawal just made.
        ledger.performItemClick(ledger.getChildAt(0), 0, 0);
        started = Ui.nextStarted();
        BalanceBillActivity bill = Ui.open(started);
        assertTrue(Ui.texts(bill).containsAll(Arrays.asList("-30.00", "提现申请处理中", "取消提现")));
        Ui.tap(bill, R.id.cancel_tx_tv);
        ShopRunner.until(bill::isFinishing);
        assertEquals("取消成功", Ui.lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());

        // After the cancel, the reload drops the withdrawal and leaves the two seeded entries.
        shadowOf(balance).receiveResult(started, Activity.RESULT_OK, null);
        Ui.rows(balance, 2);
        assertFalse(Ui.texts(balance).contains("-30.00"));
    }

    @Test
    public void unfinishedRechargeIsPaidFromItsBill() {
        BalanceActivity balance = balance();
        ListView ledger = (ListView) balance.findViewById(R.id.list_view);
        ledger.performItemClick(ledger.getChildAt(0), 0, 0);
        // A controller is used instead of Ui.open so the test can pause and resume the bill. The
        // bill acts on a payment answer only when it resumes, as the two pause/resume steps below
        // show.
        ActivityController<BalanceBillActivity> controller =
                Robolectric.buildActivity(BalanceBillActivity.class, Ui.nextStarted()).setup();
        BalanceBillActivity bill = controller.get();
        assertTrue(Ui.texts(bill).containsAll(Arrays.asList("+100.00", "微信支付", "充值尚未付款", "取消充值", "去付款")));

        // WeChat answers cancelled: the bill stays
        Ui.tap(bill, R.id.payment_tv);
        Ui.awaitStart();
        Ui.follow(WXPayEntryActivity.class);
        assertEquals("支付取消", Ui.lastToast());
        controller.pause().resume();
        assertFalse(bill.isFinishing());

        // paid (the test's own answer): back on the bill it closes and the ledger reloads
        WXAPIFactory.setNextPayErrCode(0);
        Ui.tap(bill, R.id.payment_tv);
        Ui.awaitStart();
        Activity wechat = Ui.follow(WXPayEntryActivity.class);
        assertEquals("支付成功", Ui.text(wechat, R.id.des_tv));
        controller.pause().resume();
        assertTrue(bill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
        assertEquals(0, Constants.wxIsSuccess);
    }

    @Test
    public void accountDetailListsTheChangesWithTheirSigns() {
        BalanceActivity balance = balance();
        Ui.tap(balance, R.id.all_title_right_tv);
        BillDetailsActivity details = Ui.follow(BillDetailsActivity.class);
        Ui.rows(details, 2);
        // The expected list begins with the title bar texts. Entries run newest first, and each
        // sign gives the direction: -200.00 for an order paid from the balance, +1200.00 for a
        // recharge.
        assertEquals(Arrays.asList("返回", "账户明细", "支付订单 2024042000001", "2024-04-20 15:30:00", "-200.00",
                "账户充值", "2024-04-01 12:00:00", "+1200.00"), Ui.texts(details));
    }

    @Test
    public void couponAddedInTheWalletShowsAmongTheUnusedOnes() {
        MainTabActivity main = Ui.openMeTab();
        Ui.tap(main, R.id.tab5_wallet_lin);
        WalletActivity wallet = Ui.follow(WalletActivity.class);

        Ui.tap(wallet, R.id.lin3);
        AddCouponActivity add = Ui.follow(AddCouponActivity.class);
        Ui.type(add, R.id.edit_text, "8888000011112222");
        Ui.tap(add, R.id.ok_tv);
        ShopRunner.until(add::isFinishing);
        assertEquals("添加成功", Ui.lastToast());

        Ui.tap(wallet, R.id.lin2);
        RedPacketsActivity coupons = Ui.follow(RedPacketsActivity.class);
        Ui.rows(coupons, 3);
        List<String> texts = Ui.texts(coupons);
        // Three unused rows are expected: two 满减红包, and a 新人红包 with its ¥10.00 amount, threshold
        // and validity texts.
        assertEquals(2, texts.stream().filter("满减红包"::equals).count());
        assertTrue(texts.containsAll(Arrays.asList("¥10.00", "新人红包", "满100.00元可用", "2024-01-01 — 2099-12-31")));

        Ui.tap(coupons, R.id.radio_button2);
        // Switching tabs reloads asynchronously. The test therefore waits until the list shows 已使用
        // and no longer any 满减红包, and only then counts the single row.
        ShopRunner.until(() -> Ui.texts(coupons).contains("已使用") && !Ui.texts(coupons).contains("满减红包"));
        Ui.rows(coupons, 1);
        Ui.tap(coupons, R.id.radio_button3);
        ShopRunner.until(() -> Ui.texts(coupons).contains("春节红包"));
        Ui.rows(coupons, 1);
        assertTrue(Ui.texts(coupons).containsAll(Arrays.asList("¥5.00", "无门槛", "已过期")));
    }

    @Test
    public void rechargeChecksTheAmountAndClosesOnlyOnAPaidAnswer() {
        // The activity is built through a controller with a 1000.00 balance so the test can pause
        // and resume it to deliver payment outcomes.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("money", "1000.00")).setup();
        RechargeActivity recharge = controller.get();
        Ui.loaded();
        // An empty amount is rejected at once, with no wait.
        Ui.tap(recharge, R.id.ok_tv);
        assertEquals("请输入金额", Ui.lastToast());

        // An amount of 0 is rejected only after a wait, unlike the empty field, and no payment
        // screen is started.
        Ui.type(recharge, R.id.money_edit, "0");
        Ui.tap(recharge, R.id.ok_tv);
        ShopRunner.until(() -> "请输入正确的金额".equals(Ui.lastToast()));
        assertNull(Ui.nextStarted());

        // the default method is Alipay; the stand-in answers cancelled, so nothing is paid
        Ui.type(recharge, R.id.money_edit, "20");
        Ui.tap(recharge, R.id.ok_tv);
        ShopRunner.until(() -> "支付取消".equals(Ui.lastToast()));
        // The recharge screen checks the outcome on resume; a cancelled answer leaves it open.
        controller.pause().resume();
        assertFalse(recharge.isFinishing());

        // 9000 is Alipay's success status, so this time resuming closes the screen with RESULT_OK.
        PayTask.setNextResultStatus("9000");
        Ui.tap(recharge, R.id.ok_tv);
        ShopRunner.until(() -> "支付成功".equals(Ui.lastToast()));
        controller.pause().resume();
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }

    @Test
    public void withdrawalNeedsAmountAndNoteAndNoMoreThanTheBalance() {
        WithdrawalsActivity withdraw = Ui.open(new Intent(RuntimeEnvironment.getApplication(), WithdrawalsActivity.class)
                .putExtra("money", "1000.00"));
        // An amount without a note is refused at once, before any request.
        Ui.type(withdraw, R.id.money_edit, "30");
        Ui.tap(withdraw, R.id.ok_tv);
        assertEquals("请填写提现金额或备注", Ui.lastToast());

        Ui.type(withdraw, R.id.bz_edit, "招商银行");
        // 1000.01 is one cent above the 1000.00 balance passed in. The refusal 余额不足 comes after a
        // wait, and the screen stays open.
        Ui.type(withdraw, R.id.money_edit, "1000.01");
        Ui.tap(withdraw, R.id.ok_tv);
        ShopRunner.until(() -> "余额不足".equals(Ui.lastToast()));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void billOfAnEntryCancelledElsewhereShowsTheServersMsg() {
        BalanceActivity balance = balance();
        ListView ledger = (ListView) balance.findViewById(R.id.list_view);
        ledger.performItemClick(ledger.getChildAt(0), 0, 0);
        // These are two bills for the same entry. Once the first cancels the recharge, the second
        // is stale: its cancel and its pay each get the server's message instead of closing.
        BalanceBillActivity first = Ui.open(Ui.nextStarted());
        ledger.performItemClick(ledger.getChildAt(0), 0, 0);
        BalanceBillActivity second = Ui.open(Ui.nextStarted());

        Ui.tap(first, R.id.cancel_cz_tv);
        ShopRunner.until(first::isFinishing);
        Ui.tap(second, R.id.cancel_cz_tv);
        ShopRunner.until(() -> "记录不存在".equals(Ui.lastToast()));
        assertFalse(second.isFinishing());
        Ui.tap(second, R.id.payment_tv);
        ShopRunner.until(() -> "充值记录不存在".equals(Ui.lastToast()));
    }

    @Test
    public void couponNumberIsCheckedHereAndByTheServer() {
        AddCouponActivity add = Ui.open(AddCouponActivity.class);
        Ui.tap(add, R.id.ok_tv);
        assertEquals("请输入优惠券号码", Ui.lastToast());

        // A four-digit number passes the local empty check but is refused after a wait.
        Ui.type(add, R.id.edit_text, "1234");
        Ui.tap(add, R.id.ok_tv);
        ShopRunner.until(() -> "红包序列号不正确".equals(Ui.lastToast()));

        Ui.type(add, R.id.edit_text, "8888000033334444");
        Ui.tap(add, R.id.ok_tv);
        ShopRunner.until(add::isFinishing);
        // Adding the same number a second time is refused as a duplicate, and the screen stays
        // open.
        AddCouponActivity again = Ui.open(AddCouponActivity.class);
        Ui.type(again, R.id.edit_text, "8888000033334444");
        Ui.tap(again, R.id.ok_tv);
        ShopRunner.until(() -> "您已添加过该红包".equals(Ui.lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aFailedLoadMoreOfTheAccountDetailIsAskedForAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 9; i++) { // nine orders paid from the balance: 11 changes, a page of 10 and one
            ShopRunner.call(cb -> GoodsApi.getInstance(app).addToCart("111", "1", "{}", cb));
            ShopRunner.call(cb -> FlowApi.getInstance(app).preCheckout(cb));
            String sn = new JSONObject(ShopRunner.call(cb -> FlowApi.getInstance(app)
                    .submitOrder("2", "3", "0", "0", "0", "", "", "", "", cb))).getJSONObject("data").getString("order_sn");
            ShopRunner.call(cb -> FlowApi.getInstance(app).pay("3", sn, cb));
        }
        // Ten rows make a full first page, so the eleventh change can only arrive through
        // load-more.
        BillDetailsActivity details = Ui.open(BillDetailsActivity.class);
        Ui.rows(details, 10);
        // The first load-more runs offline and fails. Getting 11 rows from the second call
        // requires the failed attempt to leave that page still to be fetched.
        ShopRunner.offline(details::onLoadMore);
        details.onLoadMore();
        Ui.rows(details, 11);
    }
}
