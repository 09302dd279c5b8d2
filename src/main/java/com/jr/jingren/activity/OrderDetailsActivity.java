/*
 * Shows one order whose id arrives in the intent extra "order_id". onCreate binds the views, then
 * initView sets up the adapter, the loading dialog and pixel sizes, and then initHttp loads the
 * order. The load fills the status, the labelled address lines, one row per fee, the goods list
 * and a bar of action buttons. Each button acts on its own label text: logistics and payment open
 * other screens, while cancel, confirm receipt and remove ask for confirmation and then send a
 * request. The loading dialog is shared by all requests. A RESULT_OK from the payment screen runs
 * initHttp again, so every view it fills is cleared or overwritten first.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.adapter.OrderDetailsAdapter;
import com.jr.jingren.data.OrderDetailsData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.dialog.PromptDialog;
import com.jr.jingren.utils.DensityUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.view.MyListView;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.icon_tv1)
    TextView iconTv1;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.xx_tv)
    TextView xxTv;
    @Bind(R.id.dd_tv)
    TextView ddTv;
    @Bind(R.id.order_number_tv)
    TextView orderNumberTv;
    @Bind(R.id.order_out_time_tv)
    TextView orderOutTimeTv;
    @Bind(R.id.out_time)
    TextView outTime;
    @Bind(R.id.out_time_tv)
    TextView outTimeTv;
    @Bind(R.id.money_lin)
    LinearLayout moneyLin;
    @Bind(R.id.sf_money_tv)
    TextView sfMoneyTv;
    @Bind(R.id.bottom_lin)
    LinearLayout bottomLin;
    @Bind(R.id.open_tv)
    TextView openTv;
    /**
     * Created once in initView and handed to the adapter; later loads refill this same list object
     * in place instead of replacing it.
     */
    private OrderDetailsAdapter adapter;
    private List<OrderDetailsData.OrderDetailsDatas> list;
    private Gson gson;
    private String order_id;
    private LoadingDialog dialog;
    /**
     * Whether the goods list is expanded; openClick flips it and passes it to the adapter.
     */
    private boolean isOpen;
    /**
     * Request code for the payment screen; onActivityResult reloads only when both it and
     * RESULT_OK match.
     */
    private static final int ORDER_REQUEST_CODE = 0x6663;
    /**
     * Pixel sizes computed in initView; addOrderStateView uses them for button padding and
     * margins, so initView must run before any load.
     */
    private int dp15, dp12, dp6;
    /**
     * Thumbnail of the first good, sent to the logistics screen; it keeps its initial value when
     * the order has no goods.
     */
    private String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv1.setTypeface(TypefaceUtil.getTypeface(this));
        openTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("订单详情");
        // Read once here; every request in this class sends this same id.
        order_id = getIntent().getStringExtra("order_id");
        gson = new Gson();

        dialog = new LoadingDialog(this);

        list = new ArrayList<>();
        adapter = new OrderDetailsAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        dp15 = DensityUtil.dip2px(this, 15);
        dp12 = DensityUtil.dip2px(this, 12);
        dp6 = DensityUtil.dip2px(this, 6);
    }

    private void initHttp() {
        // Shown before the request and dismissed at the end of the callback, after both the
        // success and the failure branch.
        dialog.show();
        UserApi.getInstance(this).getOrderDetail(order_id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    OrderDetailsData data = GsonUtil.fromJSONData(gson, result, OrderDetailsData.class);
                    final OrderDetailsData.OrderDetails order = data.getOrder();

                    stateTv.setText(order.getOrder_status());

                    String name = "收货人：" + order.getConsignee() + "    " + order.getMobile();
                    // The span runs from index 4, just past the four-character label 收货人：, to the
                    // end, so only the consignee and phone take colorBlack; the next two lines
                    // start at 5 for their five-character labels.
                    ViewUtil.setColor(OrderDetailsActivity.this, nameTv, name, R.color.colorBlack, 4, name.length());

                    String address = "收货地址：" + order.getAddress();
                    ViewUtil.setColor(OrderDetailsActivity.this, addressTv, address, R.color.colorBlack, 5, address.length());

                    String xx = "备注信息：" + order.getPostscript();
                    ViewUtil.setColor(OrderDetailsActivity.this, xxTv, xx, R.color.colorBlack, 5, xx.length());

                    orderNumberTv.setText(order.getOrder_sn());
                    orderOutTimeTv.setText(order.getFormated_add_time());
                    sfMoneyTv.setText("¥" + order.getTotal_fee());

                    // Sizes the digits between the ¥ sign and the decimal point; for "¥128.00" the
                    // span is index 1 to 4, which covers "128".
                    ViewUtil.setTextSizeSpan(sfMoneyTv, 16, 1, sfMoneyTv.getText().toString().indexOf("."), true);

                    // With no shipping time, both the label and the value are hidden instead of
                    // showing an empty field.
                    if (TextUtils.isEmpty(order.getShipping_time())) {
                        outTimeTv.setVisibility(View.GONE);
                        outTime.setVisibility(View.GONE);
                    } else {
                        outTimeTv.setText(order.getShipping_time());
                    }

                    // Each fee becomes one inflated row holding a name and a ¥ amount, with the
                    // same integer-part span as the total.
                    LayoutInflater inflater = LayoutInflater.from(OrderDetailsActivity.this);
                    // Cleared first, so a reload after payment does not add a second set of rows.
                    moneyLin.removeAllViews();
                    for (OrderDetailsData.OrderMoneyData item : order.getFees()) {
                        View view = inflater.inflate(R.layout.item_order_details_money, null);
                        TextView name_tv = (TextView) view.findViewById(R.id.item_money_name_tv);
                        TextView tv = (TextView) view.findViewById(R.id.item_money_tv);
                        name_tv.setText(item.getName());
                        tv.setText("¥" + item.getValue());
                        ViewUtil.setTextSizeSpan(tv, 16, 1, tv.getText().toString().indexOf("."), false);
                        moneyLin.addView(view);
                    }

                    // Only a non-empty goods list sets imgUrl; otherwise it keeps its earlier
                    // value.
                    if (data.getGoods_list().size() > 0) {
                        imgUrl = data.getGoods_list().get(0).getGoods_thumb();
                    }
                    // Rebuilt on every load, because the available actions change with the order's
                    // state, for example after payment.
                    addOrderStateView(order);
                    list.clear();
                    list.addAll(data.getGoods_list());
                    adapter.notifyDataSetChanged();
                    // More than three goods shows the expand toggle with the count, for example
                    // five goods gives the open icon followed by "5条"; with three or fewer, this
                    // method leaves the toggle alone.
                    if (list.size() > 3) {
                        openTv.setVisibility(View.VISIBLE);
                        openTv.setText(getResources().getString(R.string.open_name_icon) + list.size() + "条");
                    }
                } else {
                    ApiClient.showMessage(OrderDetailsActivity.this, result);
                }
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.open_tv)
    public void openClick() {
        // Collapsing restores the count label; expanding shows the close icon. The adapter then
        // redraws with the new state.
        if (isOpen) {
            isOpen = false;
            openTv.setText(getResources().getString(R.string.open_name_icon) + list.size() + "条");
        } else {
            isOpen = true;
            openTv.setText(getResources().getString(R.string.close_name_icon));
        }
        adapter.setIsOpen(isOpen);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears earlier buttons so a reload does not duplicate them. Each handler code maps to a
     * label and a style. "shipping" keeps the default black style, and an unrecognised code gives
     * a button with an empty label.
     */
    private void addOrderStateView(final OrderDetailsData.OrderDetails order) {
        bottomLin.removeAllViews();
        if (order.getHandlers().size() > 0) {
            for (String item : order.getHandlers()) {
                final TextView view = new TextView(this);
                view.setBackgroundResource(R.drawable.black_corners2_bg);
                view.setTextColor(getResources().getColor(R.color.colorBlack));
                String name = "";

                if (item.equals("cancel")) {
                    name = "取消订单";
                    view.setBackgroundResource(R.drawable.font_corners2_bg);
                    view.setTextColor(getResources().getColor(R.color.colorText));
                } else if (item.equals("pay")) {
                    name = "去付款";
                    view.setBackgroundResource(R.drawable.red_corners2_bg);
                    view.setTextColor(getResources().getColor(R.color.colorTitle));
                } else if (item.equals("receive")) {
                    name = "确认收货";
                    view.setBackgroundResource(R.drawable.red_corners2_bg);
                    view.setTextColor(getResources().getColor(R.color.colorTitle));
                } else if (item.equals("remove")) {
                    name = "删除订单";
                    view.setBackgroundResource(R.drawable.font_corners2_bg);
                    view.setTextColor(getResources().getColor(R.color.colorText));
                } else if (item.equals("shipping")) {
                    name = "查看物流";
                }

                view.setText(name);
                view.setGravity(Gravity.CENTER);
                view.setPadding(dp15, dp6, dp15, dp6);

                // The click handler reads the button's label back, so each label here must match
                // the strings compared below exactly.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String action = view.getText().toString();
                        if (action.equals("查看物流")) {
                            startActivity(new Intent(OrderDetailsActivity.this, LogisticsActivity.class)
                                    .putExtra("order_id", order_id)
                                    .putExtra("img", imgUrl));
                        } else if (action.equals("去付款")) {
                            // Opened for a result so that a successful payment comes back through
                            // onActivityResult and reloads the order.
                            startActivityForResult(new Intent(OrderDetailsActivity.this, PaymentCenterActivity.class)
                                    .putExtra("order_sn", order.getOrder_sn()), ORDER_REQUEST_CODE);
                        } else {
                            // Any other label is confirmed first with the prompt "是否" plus the
                            // label, for example "是否取消订单"; the request is sent only on 确定.
                            new PromptDialog(OrderDetailsActivity.this).setContent("是否" + action).setNo("取消").setOk("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Shows the loading dialog; each request callback dismisses
                                    // it, and an unknown action, which sends none, at once.
                                    dialog.show();
                                    if (action.equals("取消订单")) {
                                        cancelHttp();
                                    } else if (action.equals("确认收货")) {
                                        affirmHttp();
                                    } else if (action.equals("删除订单")) {
                                        removeHttp();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                        }
                    }
                });
                // Each button wraps its text and sits dp12 pixels after the previous one.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = dp12;
                bottomLin.addView(view, params);
            }
        } else {
            // An order with no handlers hides the whole bar.
            bottomLin.setVisibility(View.GONE);
        }
    }

    /**
     * On success the screen closes, since the order's state has changed; on failure the server
     * message is shown and the screen stays.
     */
    private void cancelHttp() {
        UserApi.getInstance(this).cancelOrder(order_id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("取消订单成功");
                    finish();
                } else {
                    ApiClient.showMessage(OrderDetailsActivity.this, result);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirms receipt of the order; it ends the same way as cancelHttp.
     */
    private void affirmHttp() {
        UserApi.getInstance(this).confirmReceived(order_id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("确认收货成功");
                    finish();
                } else {
                    ApiClient.showMessage(OrderDetailsActivity.this, result);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Unlike the other two requests, a successful removal shows the toast but leaves this screen
     * open.
     */
    private void removeHttp() {
        UserApi.getInstance(this).removeOrder(order_id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("删除订单成功");
                } else {
                    ApiClient.showMessage(OrderDetailsActivity.this, result);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes list directly, which holds the goods in the same order the adapter
        // shows them.
        startActivity(new Intent(this, DetailsActivity.class).putExtra("id", list.get(position).getGoods_id()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled payment, leaves the order as it is shown.
        if (resultCode == RESULT_OK && requestCode == ORDER_REQUEST_CODE) {
            initHttp();
        }
    }
}
