/*
 * Lists a user's orders as item_order rows and turns each order's handler codes into action
 * buttons that either navigate or call the order API. Views are found once per new row into an
 * OrderHolder kept as the view's tag. Cancel, confirm-receipt and remove go through a
 * PromptDialog, then show the shared LoadingDialog and call UserApi. The matching callback removes
 * the row by position on success or shows the server message on failure, and dismisses the loading
 * dialog either way.
 */
package com.jr.jingren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.activity.LogisticsActivity;
import com.jr.jingren.activity.OrderActivity;
import com.jr.jingren.activity.PaymentCenterActivity;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.OrderData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.dialog.PromptDialog;
import com.jr.jingren.utils.DensityUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.data.Constants;

import java.util.List;

/**
 * 订单
 */
public class OrderAdapter extends BaseAdapter {

    private Activity context;
    private List<OrderData> list;
    private LayoutInflater inflater;
    /**
     * A loading dialog passed in by the caller. It is shown before each confirmed request and
     * dismissed in every callback branch.
     */
    private LoadingDialog dialog;
    private int dp15, dp12, dp6;
    private Resources res;
    /**
     * Empty-state view handed to ViewUtil along with the list size on every getCount.
     */
    private View noContent;

    public OrderAdapter(Activity context, List<OrderData> list, LoadingDialog dialog, View noContent) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.dialog = dialog;
        this.noContent = noContent;

        res = context.getResources();
        // Padding and margin sizes are converted from dp to pixels once and reused for every
        // generated button.
        dp15 = DensityUtil.dip2px(context, 15);
        dp12 = DensityUtil.dip2px(context, 12);
        dp6 = DensityUtil.dip2px(context, 6);
    }

    @Override
    public int getCount() {
        ViewUtil.isVisibilityGone(list.size(), noContent);
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        if (convertView == null) {
            holder = new OrderHolder();
            convertView = inflater.inflate(R.layout.item_order, null);
            holder.orderImg = (ImageView) convertView.findViewById(R.id.order_img);
            holder.orderStatus = (TextView) convertView.findViewById(R.id.order_status_tv);
            holder.orderSn = (TextView) convertView.findViewById(R.id.order_sn_tv);
            holder.orderFee = (TextView) convertView.findViewById(R.id.order_fee_tv);
            holder.orderTime = (TextView) convertView.findViewById(R.id.order_time_tv);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_lin);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);

            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }

        final OrderData orderData = list.get(position);

        holder.orderStatus.setText(orderData.getOrder_status());
        holder.orderSn.setText("订单编号 " + orderData.getOrder_sn());
        // Cleared before the two appends below; otherwise a recycled row would keep the previous
        // order's text and grow with each bind.
        holder.orderFee.setText("");
        holder.shopName.setText(orderData.getShop_name());
        String goodsCount = orderData.getGoods_count() + "件商品    共计：";
        // The colored range ends at the goods count's length, covering just the count at the start
        // of the appended text; for a count of "3" the end index is 1.
        ViewUtil.appendColor(context, holder.orderFee, goodsCount, R.color.colorTitle, 0, orderData.getGoods_count().length());
        // The end index adds 1 for the currency sign, so for a total fee of "99.00" the range is 0
        // to 6, the whole appended price.
        ViewUtil.appendColorAndSize(context, holder.orderFee, "\u00A5" + orderData.getTotal_fee(), R.color.colorTitle, 0, orderData.getTotal_fee().length() + 1);
        holder.orderTime.setText("下单时间：" + orderData.getOrder_time());

        Glide.with(convertView.getContext())
                .load(orderData.getImg())
                .error(R.drawable.icon_default_photo)
                .into(holder.orderImg);

        // Buttons are rebuilt from scratch on every bind because the row may be recycled. With no
        // handlers the strip is only hidden, so its old buttons stay but are not visible.
        if (orderData.getHandlers().size() > 0) {
            holder.bottomLayout.removeAllViews();
            holder.bottomLayout.setVisibility(View.VISIBLE);
            // Each handler code picks a label and style. Cancel and remove get font_corners2_bg
            // with colorText, pay and receive get red_corners2_bg with colorTitle, and shipping
            // keeps the black default set just above. An unrecognised code leaves the label empty.
            for (String str : orderData.getHandlers()) {
                final TextView button = new TextView(convertView.getContext());
                button.setBackgroundResource(R.drawable.black_corners2_bg);
                button.setTextColor(res.getColor(R.color.colorBlack));
                String action = "";
                if (str.equals("cancel")) {
                    action = "取消订单";
                    button.setBackgroundResource(R.drawable.font_corners2_bg);
                    button.setTextColor(res.getColor(R.color.colorText));
                } else if (str.equals("pay")) {
                    action = "去付款";
                    button.setBackgroundResource(R.drawable.red_corners2_bg);
                    button.setTextColor(res.getColor(R.color.colorTitle));
                } else if (str.equals("receive")) {
                    action = "确认收货";
                    button.setBackgroundResource(R.drawable.red_corners2_bg);
                    button.setTextColor(res.getColor(R.color.colorTitle));
                } else if (str.equals("remove")) {
                    action = "删除订单";
                    button.setBackgroundResource(R.drawable.font_corners2_bg);
                    button.setTextColor(res.getColor(R.color.colorText));
                } else if (str.equals("shipping")) {
                    action = "查看物流";
                }
                button.setText(action);
                button.setGravity(Gravity.CENTER);
                button.setPadding(dp15, dp6, dp15, dp6);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dispatch keys off the button's label rather than the handler code, so
                        // these strings must match the labels assigned above exactly.
                        final String action = button.getText().toString();
                        if (action.equals("查看物流")) {
                            // The logistics screen gets the order id and the order image URL.
                            context.startActivity(new Intent(context, LogisticsActivity.class)
                                    .putExtra("order_id", orderData.getOrder_id())
                                    .putExtra("img", orderData.getImg()));
                        } else if (action.equals("去付款")) {
                            // ORDER_REQUEST_CODE goes back to the hosting OrderActivity's
                            // onActivityResult, where it can spot the return from payment.
                            context.startActivityForResult(new Intent(context, PaymentCenterActivity.class)
                                    .putExtra("order_sn", orderData.getOrder_sn()), OrderActivity.ORDER_REQUEST_CODE);
                        } else {
                            // Cancel, confirm receipt and remove ask first, with the prompt built
                            // from the action label. Only the OK path shows the loading dialog and
                            // sends the request.
                            new PromptDialog(context).setContent("是否" + action).setNo("取消").setOk("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.show();
                                    if (action.equals("取消订单")) {
                                        cancelHttp(orderData.getOrder_id(), position);
                                    } else if (action.equals("确认收货")) {
                                        affirmHttp(orderData.getOrder_id(), position);
                                    } else if (action.equals("删除订单")) {
                                        removeHttp(orderData.getOrder_id(), position);
                                    }
                                }
                            }).show();
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = dp12;
                holder.bottomLayout.addView(button, layoutParams);
            }
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Row view references are found once in getView and reused across recycles through the view
     * tag.
     */
    private class OrderHolder {
        ImageView orderImg;
        TextView orderStatus, shopName;
        TextView orderSn;
        TextView orderFee;
        TextView orderTime;
        private LinearLayout bottomLayout;
    }

    /**
     * 取消订单请求
     */
    private void cancelHttp(String orderId, final int position) {
        // On success the order is removed at the position captured when the row was bound, and the
        // list redraws, which also re-runs getCount and its empty-state check. On failure the
        // server result text is shown. The loading dialog is dismissed in both cases.
        UserApi.getInstance(context).cancelOrder(orderId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("取消订单成功");
                    list.remove(position);
                    notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(context, result);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 确认收货
     */
    private void affirmHttp(String orderId, final int position) {
        // Same success and failure handling as cancelHttp: a confirmed order leaves this list at
        // the captured position.
        UserApi.getInstance(context).confirmReceived(orderId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("确认收货成功");
                    list.remove(position);
                    notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(context, result);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除订单
     */
    private void removeHttp(String orderId, final int position) {
        // Same flow again for deletion; the dialog is dismissed whatever the result code.
        UserApi.getInstance(context).removeOrder(orderId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("删除订单成功");
                    list.remove(position);
                    notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(context, result);
                }
                dialog.dismiss();
            }
        });
    }
}
