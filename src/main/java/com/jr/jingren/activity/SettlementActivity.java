/*
 * Runs the checkout screen. A checkout request fills the goods list, the consignee block, the
 * total and a bottom list made of seven option rows followed by fee rows. Tapping an option row
 * opens a sub-screen for a result, and most results simply trigger a fresh checkout load. The
 * remark is the exception: it is kept only locally in remarksStr and written back into row 3.
 * okClick submits the current choices and moves to the payment centre with the returned order
 * number. The data object, the two lists and the adapters are shared by all of these steps.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.adapter.SettlementBottomAdapter;
import com.jr.jingren.adapter.SettlementOrderAdapter;
import com.jr.jingren.data.FeesData;
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.view.MyListView;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @note 结算
 */
public class SettlementActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    /**
     * These fields are filled by ButterKnife.bind through the activity's view binder. That binder
     * assigns them directly, so they must stay non-private and keep these types.
     */
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.name_icon)
    TextView nameIcon;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_icon)
    TextView phoneIcon;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.address_icon)
    TextView addressIcon;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.right_icon)
    TextView rightIcon;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.bottom_list_view)
    ListView bottomListView;
    @Bind(R.id.add_address_tv)
    TextView addAddressTv;
    @Bind(R.id.top_lin)
    LinearLayout topLin;
    @Bind(R.id.open_tv)
    TextView openTv;

    // 适配器
    private SettlementOrderAdapter adapter;
    /**
     * bottomList holds the seven names rows in their array order, then the fee rows. onItemClick
     * positions and bottomList.get(3) rely on that order.
     */
    private SettlementBottomAdapter bottomAdapter;
    // 数据
    private List<SettlementData.GoodsListData> list;
    private List<FeesData> bottomList;
    private LoadingDialog dialog;
    private Gson gson;
    /**
     * Stays null until the first checkout load succeeds, and is replaced by every later successful
     * load.
     */
    private SettlementData data;// 所有数据
    /**
     * Never comes from the server. It survives reloads because initHttp writes it into row 3 each
     * time, and it is sent with the submit.
     */
    private String remarksStr;// 备注

    /**
     * Each index is both the switch case in initHttp and the row position handled in onItemClick,
     * so reordering this array needs all three to change together.
     */
    private String[] names = {"来架加工", "支付方式", "配送方式", "备注留言", "优惠券", "积分", "发票信息"};

    // 是否展开
    private boolean isOpen;
    // 提交中
    private boolean submitting;

    /**
     * Used by both address entry points. Its result always reloads checkout, whatever the result
     * code.
     */
    private final int ADDRESS_REQUEST_CODE = 140051;
    /**
     * Shared by machining, payment, delivery, coupon, points and invoice screens. Each of them only
     * triggers a full checkout reload, so they need no separate codes.
     */
    private final int MACHINING_REQUEST_CODE = 140052;
    private final int REMARKS_REQUEST_CODE = 140053;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come before initView, which uses the bound views. initView must come before
        // initHttp, whose callback uses the lists, the adapters and the dialog.
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView(){
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("结算");
        nameIcon.setTypeface(TypefaceUtil.getTypeface(this));
        phoneIcon.setTypeface(TypefaceUtil.getTypeface(this));
        addressIcon.setTypeface(TypefaceUtil.getTypeface(this));
        rightIcon.setTypeface(TypefaceUtil.getTypeface(this));
        addAddressTv.setTypeface(TypefaceUtil.getTypeface(this));
        openTv.setTypeface(TypefaceUtil.getTypeface(this));

        // Both lists are created once and handed to the adapters. Reloads refill them in place,
        // because assigning new lists would leave the adapters showing the old ones.
        list = new ArrayList<>();
        bottomList = new ArrayList<>();
        dialog = new LoadingDialog(this);
        gson = new Gson();

        adapter = new SettlementOrderAdapter(this, list);
        listView.setAdapter(adapter);
        bottomAdapter = new SettlementBottomAdapter(this, bottomList);
        bottomListView.setAdapter(bottomAdapter);
        bottomListView.setOnItemClickListener(this);
    }

    /**
     * Shows the loading dialog, requests checkout, and on success rebuilds every part of the
     * screen from the response. On failure it shows the server message. The dialog is dismissed in
     * both cases.
     */
    private void initHttp(){
        dialog.show();
        FlowApi.getInstance(this).checkout(new GetResultCallBack() {
            @Override
            public void getResult(String backData, int statusCode) {
                if (statusCode == Constants.TYPE_SUCCESS) {
                    data = GsonUtil.fromJSONData(gson, backData, SettlementData.class);
                    // Clearing both lists first keeps a reload from doubling the goods rows or the
                    // option and fee rows.
                    list.clear();
                    bottomList.clear();
                    list.addAll(data.getGoods_list());
                    adapter.notifyDataSetChanged();

                    // The toggle appears only for more than three goods. For 5 goods the label is
                    // the open icon string followed by "5条". The adapter decides how many rows to
                    // show from isOpen.
                    if (list.size() > 3){
                        openTv.setVisibility(View.VISIBLE);
                        openTv.setText(getResources().getString(R.string.open_name_icon) + list.size() +"条");
                    } else {
                        openTv.setVisibility(View.GONE);
                    }

                    // 信息
                    if (TextUtils.isEmpty(data.getConsignee().getConsignee())){
                        addAddressTv.setVisibility(View.VISIBLE);
                        topLin.setVisibility(View.GONE);
                    }else {
                        addAddressTv.setVisibility(View.GONE);
                        topLin.setVisibility(View.VISIBLE);
                        nameTv.setText(data.getConsignee().getConsignee());
                        phoneTv.setText(data.getConsignee().getMobile());
                        // Region name and street address are joined with no separator between
                        // them.
                        addressTv.setText(data.getConsignee().getRegion_name()+data.getConsignee().getAddress());
                    }

                    // *****************合计*****************
                    moneyTv.setText("¥" + data.getAmount_formated());
                    // The span covers the characters between the ¥ at index 0 and the decimal
                    // point. For "¥128.00" that is start 1 and end 4, the digits "128".
                    ViewUtil.setTextSizeSpan(moneyTv,16,1,moneyTv.getText().toString().indexOf("."), true);


                    // *****************下面几个*****************
                    for (int i=0; i<names.length; i++){
                        FeesData f = new FeesData();
                        f.setName(names[i]);
                        switch (i){
                            case 0:// 来架加工
                                // Compared as a string, so only the exact text "0" counts as none.
                                if (!data.getOrder().getJiagong_count().equals("0")) {
                                    f.setValue(data.getOrder().getJiagong_count());
                                }
                                break;
                            case 1:// 支付方式
                                f.setValue(data.getOrder().getPay_name());
                                break;
                            case 2:// 配送方式
                                f.setValue(data.getOrder().getShipping_name());
                                break;
                            case 3:// 备注留言
                                // Re-applies the locally kept remark, because the server response
                                // does not carry it.
                                f.setValue(remarksStr);
                                break;
                            case 4:// 优惠券
                                if (!TextUtils.isEmpty(data.getOrder().getBonus_desc())){
                                    f.setValue(data.getOrder().getBonus_desc());
                                }else{// 有多少可用
                                    // With no coupon chosen, shows how many can be used, e.g. a
                                    // bonus list of 2 gives "2张可用".
                                    f.setValue(data.getBonus_list().size() + "张可用");
                                }
                                break;
                            case 5:// 积分
                                if (!data.getOrder().getIntegral().equals("0")) {
                                    f.setValue("使用" + data.getOrder().getIntegral());
                                }
                                break;
                            case 6:// 发票信息
                                if (!TextUtils.isEmpty(data.getOrder().getInv_payee())) {
                                    f.setValue(data.getOrder().getInv_payee());
                                }
                                break;
                        }
                        bottomList.add(f);
                    }

                    // 费用
                    bottomList.addAll(data.getFees());

                    bottomAdapter.notifyDataSetChanged();
                }else {
                    ApiClient.showMessage(SettlementActivity.this, backData);
                }
                dialog.dismiss();
            }
        });
    }

    // 地址
    @OnClick({R.id.top_lin})
    public void addressClick(){
        // Opens the address screen with type 1. Both this entry and the add-address prompt use
        // ADDRESS_REQUEST_CODE.
        startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", 1), ADDRESS_REQUEST_CODE);
    }
    // 添加地址
    @OnClick({R.id.add_address_tv})
    public void addAddressTvClick(){
        startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", 1), ADDRESS_REQUEST_CODE);
    }

    // 展开
    @OnClick({R.id.open_tv})
    public void openClick(){
        // Flips isOpen and swaps the label. Collapsing shows the item count again, and expanding
        // shows the close icon.
        if (isOpen){
            isOpen = false;
            openTv.setText(getResources().getString(R.string.open_name_icon) + list.size() +"条");
        }else {
            isOpen = true;
            openTv.setText(getResources().getString(R.string.close_name_icon));
        }
        adapter.setIsOpen(isOpen);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.all_title_left_tv})
    public void leftClick(){
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the names order. Most rows pass the whole SettlementData as the "data"
        // extra, so that class must be Serializable or Parcelable for putExtra to accept it.
        switch (position){
            case 0:// 来架加工
                startActivityForResult(new Intent(this, MachiningActivity.class).putExtra("data", data), MACHINING_REQUEST_CODE);
                break;
            case 1:// 支付方式
                startActivityForResult(new Intent(this, PaymentActivity.class).putExtra("data", data), MACHINING_REQUEST_CODE);
                break;
            case 2:// 配送方式
                startActivityForResult(new Intent(this, DistributionActivity.class).putExtra("data", data), MACHINING_REQUEST_CODE);
                break;
            case 3:// 备注留言
                // Passes the current remark so the remarks screen can start from it. Its result
                // comes back under REMARKS_REQUEST_CODE instead of causing a reload.
                startActivityForResult(new Intent(this, RemarksActivity.class).putExtra("data", remarksStr), REMARKS_REQUEST_CODE);
                break;
            case 4:// 优惠券
                startActivityForResult(new Intent(this, DiscountActivity.class).putExtra("data", data), MACHINING_REQUEST_CODE);
                break;
            case 5:// 积分
                // The points screen receives three separate values instead of the whole data
                // object: the points applied now, the user's balance and the order maximum.
                startActivityForResult(new Intent(this, IntegralActivity.class)
                        .putExtra("integral", data.getOrder().getIntegral())
                        .putExtra("your_integral", data.getYour_integral())
                        .putExtra("order_max_integral", data.getOrder_max_integral()), MACHINING_REQUEST_CODE);
                break;
            case 6:// 发票信息
                startActivityForResult(new Intent(this, InvoiceActivity.class).putExtra("data", data), MACHINING_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地址
        if (requestCode == ADDRESS_REQUEST_CODE){
            // 改过地址，需要重新初始化链接
            initHttp();
            return;
        }
        // Every other screen is ignored unless it reports RESULT_OK.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case MACHINING_REQUEST_CODE:
                // The sub-screens send no values back here; a reload reads the new choice from the
                // checkout response.
                initHttp();
                break;
            case REMARKS_REQUEST_CODE:
                // Here data is the Intent parameter, which hides the field of the same name. Row 3
                // is updated in place without a reload. The rows already exist, since this screen
                // opens only from a tap on row 3.
                remarksStr = data.getStringExtra("data");
                bottomList.get(3).setValue(remarksStr);
                bottomAdapter.notifyDataSetChanged();
                break;
        }
    }

    // 赶紧完成提交
    @OnClick({R.id.ok_tv})
    public void okClick(){
        // data is null until the first checkout load succeeds. Taps before that, or while a
        // submit is waiting for its answer, do nothing.
        if (data != null && !submitting){
            // The flag is set before the request goes out, so a second tap cannot send a duplicate
            // order. The callback clears it.
            submitting = true;
            doneHttp();
        }
    }

    /**
     * Sends the shipping, payment, points, coupon and invoice fields from the latest checkout
     * data, plus the local remark. The invoice flag is "0" when inv_type is empty and "1"
     * otherwise.
     */
    private void doneHttp(){
        FlowApi.getInstance(this).submitOrder(data.getOrder().getShipping_id(), data.getOrder().getPay_id(), data.getOrder().getIntegral(),
                data.getOrder().getBonus(), TextUtils.isEmpty(data.getOrder().getInv_type()) ? "0" : "1", data.getOrder().getInv_type(),
                data.getOrder().getInv_payee(), data.getOrder().getInv_content(), remarksStr, new GetResultCallBack() {
            @Override
            public void getResult(String backData, int statusCode) {
                // Cleared first, whatever the outcome, so a failed submit can be tried again.
                submitting = false;
                if (statusCode == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort(" 提交订单成功");
                    try {
                        // Expects the response JSON to hold data.order_sn. If parsing fails, the
                        // exception is only printed and the screen stays open after the success
                        // toast.
                        JSONObject json = new JSONObject(backData);
                        startActivity(new Intent(SettlementActivity.this, PaymentCenterActivity.class)
                                .putExtra("order_sn", json.getJSONObject("data").getString("order_sn")));
                        // Finishing after the launch keeps back from the payment centre from
                        // returning to this checkout.
                        finish();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }else {
                    ApiClient.showMessage(SettlementActivity.this, backData);
                }
            }
        });
    }

}
