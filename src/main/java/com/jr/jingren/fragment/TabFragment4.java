/*
 * Shows the shopping cart as shops grouped with their goods, loads it from the server, and
 * switches between two modes. In checkout mode each item's selection lives on the server, so every
 * change is sent and followed by a full reload. In edit mode selection is kept locally on each
 * item and used for deletion. initHttp runs whenever the fragment becomes visible; its callback
 * refills the list shared with Tab4ExpandableAdapter, updates the tab badge count, then redraws
 * totals and the select-all icon. The adapter reports item actions back through handler, and the
 * bottom bar routes through linClick, okClick and rightClick.
 */
package com.jr.jingren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.SettlementActivity;
import com.jr.jingren.adapter.Tab4ExpandableAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.ShoppingData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.utils.WindowManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class TabFragment4 extends BaseFragment {
    private View view;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.ok_tv)
    TextView okTv;
    @Bind(R.id.ze_tv)
    TextView zeTv;
    private boolean isEditor;//是否在编辑状态  true 为在编辑状态
    @Bind(R.id.no_content_relative)
    View noContent;
    @Bind(R.id.no_content_img)
    ImageView noContentImg;
    @Bind(R.id.no_content_tv)
    TextView noContentTv;
    @Bind(R.id.bottom_lin)
    View bottomView;
    @Bind(R.id.expandable_list_view)
    ExpandableListView expandableListView;

    private LoadingDialog dialog;
    private Tab4ExpandableAdapter adapter;
    /**
     * Stays null until the first successful load; linClick and okClick check for that, while
     * getDeleteNumber reads it directly.
     */
    private ShoppingData data;
    private Gson gson;
    /**
     * Holds the sum of goods_number over items selected for deletion, not the row count: two rows
     * with quantities 2 and 3 give 5.
     */
    private int deleteNumber;//选择的多少个
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<ShoppingData.ShopsData> list;

    /**
     * Messages are routed by arg1: 0 flips one item's server-side check state (obj is that item,
     * and "1" sends "0", anything else sends "1"), 1 recounts the edit-mode selection, and 2
     * reloads the cart.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                ShoppingData.ShoppingListData data = (ShoppingData.ShoppingListData) msg.obj;
                if (data.getIs_checked().equals("1")) {//1.0切换
                    CheckHttp(data.getRec_id(), "0");
                } else {
                    CheckHttp(data.getRec_id(), "1");
                }
            } else if (msg.arg1 == 1) {//处理 编辑状态下的事件 包括 计算总共选的有多少个 等等
                getDeleteNumber(false);
            } else if (msg.arg1 == 2) {
                initHttp();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment4, null, false);
        ButterKnife.bind(this, view);
        // onResume reads this flag, so it has to be false before the first resume for the initial
        // load to happen.
        isHidden = false;
        initView();
        return view;
    }

    /**
     * 显示或隐藏切换时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!isHidden) {//显示出来时刷新
            initHttp();
        }
    }

    /**
     * Starts true and is cleared in onCreateView; while it is true, onResume skips the reload.
     */
    private boolean isHidden = true;//是否隐藏 true为隐藏 false 为不隐藏

    @Override
    public void onResume() {
        super.onResume();
        // 如果购物车数量>0则显示数量
        if (Constants.total_number > 0 && MainTabActivity.numberTv3 != null) {
            MainTabActivity.numberTv3.setVisibility(View.VISIBLE);
            MainTabActivity.numberTv3.setText(Constants.total_number + "");
        } else {
            if (MainTabActivity.numberTv3 != null) {
                MainTabActivity.numberTv3.setVisibility(View.GONE);
            }
        }
        if (!isHidden) {//显示出来时刷新
            initHttp();
        }
    }


    private void initView() {
        WindowManagerUtil.setViewPaddingTop(view.findViewById(R.id.all_title_relative), getActivity());
        allTitleName.setText("购物车");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("编辑");
        allTitleRightTv.setTextSize(16);
        if (getArguments() != null) {//有参数时显示返回按钮
            allTitleLeftTv.setVisibility(View.VISIBLE);
            allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
            allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        }
        iconTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        gson = new Gson();
        list = new ArrayList<>();
        dialog = new LoadingDialog(getActivity());
        noContentImg.setImageResource(R.drawable.icon_cart_empty);
        noContentTv.setText("购物车无商品");
        // The empty view shows whenever the adapter has no groups, for example after a load
        // returns zero shops.
        expandableListView.setEmptyView(noContent);
        // The adapter receives the same list it renders and the handler it uses to post the arg1
        // messages handled above.
        adapter = new Tab4ExpandableAdapter(
                getActivity(), list, dialog, handler, expandableListView, bottomView);
        expandableListView.setAdapter(adapter);
        // Returning true consumes every group click, so tapping a shop header never collapses its
        // goods.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    private void initHttp() {
        // Each request shows the dialog and dismisses it first thing in its callback; all requests
        // share this one dialog.
        dialog.show();
        FlowApi.getInstance(getActivity()).getCart(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                // The answer can arrive after the fragment is detached or its views are unbound,
                // so the callback stops before touching any view.
                if (getActivity() == null || moneyTv == null) return;
                if (code == Constants.TYPE_SUCCESS) {
                    data = GsonUtil.fromJSONData(gson, result, ShoppingData.class);
                    list.clear();
                    list.addAll(data.getShops());
                    // 如果购物车数量大于0则显示数量
                    if (data.getTotal().getTotal_number() > 0 && MainTabActivity.numberTv3 != null) {
                        MainTabActivity.numberTv3.setVisibility(View.VISIBLE);
                        MainTabActivity.numberTv3.setText(data.getTotal().getTotal_number() + "");
                        Constants.total_number = data.getTotal().getTotal_number();
                        SharedPreferencesUtils.setParam(getActivity(), "total_number", data.getTotal().getTotal_number());
                    } else {
                        if (MainTabActivity.numberTv3 != null) {
                            Constants.total_number = 0;
                            SharedPreferencesUtils.setParam(getActivity(), "total_number", 0);
                            MainTabActivity.numberTv3.setVisibility(View.GONE);
                        }
                    }
                    if (isEditor) {//如果在编辑状态，需要计算上面选的多少，以及全选是否选中了
                        getDeleteNumber(false);
                    } else {//下单状态下 ，计算总数
                        // In checkout mode the button count is the server's checked_number and the
                        // price its goods_price; for "¥12.50" the span runs from index 1 to 3, the
                        // digits before the decimal point.
                        setOkBg(data.getTotal().getChecked_number());
                        moneyTv.setText("¥" + data.getTotal().getGoods_price());
                        ViewUtil.setTextSizeSpan(moneyTv, 16, 1,
                                moneyTv.getText().toString().indexOf("."), true);
                        //判断是否选中还是没选中 下单状态的
                        if (data.getTotal().getCheck_all().equals("1")) {//全部选中
                            iconIsChecked(true);
                        } else {
                            iconIsChecked(false);
                        }
                    }
                } else {
                    ApiClient.showMessage(getActivity(), result);
                }
                // Runs on failure as well as success, so the list is redrawn either way.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * state "1" checks the given items and "0" unchecks them. id may be one rec_id or several
     * joined by commas. On success the cart is reloaded so the totals come from the server.
     */
    public void CheckHttp(String id, String state) {
        dialog.show();
        FlowApi.getInstance(getActivity()).checkGoods(id, state, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    initHttp();
                } else {
                    ApiClient.showMessage(getActivity(), result);
                }
            }
        });
    }

    @OnClick(R.id.check_lin)
    public void linClick() {
        if (data == null) {//数据还没加载
            return;
        }
        // Select-all in checkout mode joins every rec_id: ids 5 and 7 build "5,7," and the
        // substring drops the trailing comma to send "5,7".
        String id = "";
        if (isEditor) {//编辑全选或者取消全选
            getDeleteNumber(true);
        } else {//下单全选或者取消全选
            //拼接所有 rec_id
            for (ShoppingData.ShopsData shopsData : data.getShops()) {//循环商家
                for (ShoppingData.ShoppingListData listData : shopsData.getGoods_list()) {//循环每个商家里面的商品
                    id = id + listData.getRec_id() + ",";
                }
            }
            if (!TextUtils.isEmpty(id)) {//有商品的时候才有效
                CheckHttp(id.substring(0, id.length() - 1),
                        data.getTotal().getCheck_all().equals("1") ? "0" : "1");
            }
        }
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // Leaving edit mode drops the local deletion count and reloads, so server totals and
        // check_all replace the edit-mode display.
        if (isEditor) {//如果在编辑状态则结束编辑
            deleteNumber = 0;
            allTitleRightTv.setText("编辑");
            isEditor = false;
            zeTv.setVisibility(View.VISIBLE);
            moneyTv.setVisibility(View.VISIBLE);
            adapter.setIsEditor(isEditor);
            initHttp();
        } else {//按钮文字变成完成
            allTitleRightTv.setText("完成");
            isEditor = true;
            zeTv.setVisibility(View.GONE);
            moneyTv.setVisibility(View.GONE);
            // Entering edit mode shows a zero count and an unticked select-all icon until
            // getDeleteNumber recounts the local flags.
            setOkBg(0);
            iconIsChecked(false);
            adapter.setIsEditor(isEditor);
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.ok_tv)
    public void okClick() {//判断有没有选择 有选择的才可以点下一步，不然请选择
        if (isEditor) {//点击删除
            if (deleteNumber > 0) {
                String id = "";
                for (ShoppingData.ShopsData shopsData : data.getShops()) {
                    for (ShoppingData.ShoppingListData listData : shopsData.getGoods_list()) {
                        // Only items whose local editor flag is set are collected, joined with
                        // commas and trimmed as in linClick.
                        id = listData.isEditorChecked() ? id + listData.getRec_id() + "," : id;
                    }
                }
                if (!TextUtils.isEmpty(id)) {//是否可以点击确认删除了
                    deleteHttp(id.substring(0, id.length() - 1));
                }
            }
        } else {//没有在编辑状态
            // Checkout needs at least one server-checked item, and preCheckout must succeed before
            // SettlementActivity opens.
            if (data != null && data.getTotal().getChecked_number() > 0) {//点击去结算
                validateBalanceHttp();
            } else {
                ToastUtils.showShort("请先选择结算商品");
            }
        }
    }


    /**
     * 结算之前验证一下 结算
     */
    private void validateBalanceHttp() {
        dialog.show();
        FlowApi.getInstance(getActivity()).preCheckout(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {//验证通过 可以结算
                    startActivity(new Intent(getActivity(), SettlementActivity.class));
                } else {
                    ApiClient.showMessage(getActivity(), result);
                }
            }
        });
    }

    /**
     * 删除网络请求
     */
    public void deleteHttp(String id) {
        dialog.show();
        FlowApi.getInstance(getActivity()).dropGoods(id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Dismissed first, like the other callbacks, so the reload's dialog stays up until
                // its own answer.
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("删除成功");
                    initHttp();
                } else {
                    ApiClient.showMessage(getActivity(), result);
                }
            }
        });
    }


    /**
     * 全选钩的样式和颜色
     *
     * @param state if选中了
     */
    private void iconIsChecked(boolean state) {
        if (state) {//选中
            iconTv.setText(getResources().getString(R.string.choose_ok_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorTitle));
        } else {//没选中
            iconTv.setText(getResources().getString(R.string.choose_no_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorText));
        }
    }

    /**
     * 确定 提交按钮的颜色 以及文字
     */
    private void setOkBg(int size) {
        // size is the deletion quantity in edit mode and checked_number otherwise; 0 picks
        // login_corners_bg, any positive value picks red_corners_bg.
        if (isEditor) {
            okTv.setText("删除(" + size + ")");
        } else {
            okTv.setText("去结算(" + size + ")");
        }
        if (size > 0) {
            okTv.setBackgroundResource(R.drawable.red_corners_bg);
        } else {
            okTv.setBackgroundResource(R.drawable.login_corners_bg);
        }
    }

    /**
     * 获取删除有多少个  以及判断 全选是否应该是 选中状态
     *
     * @param isAll true 需要对 全选  check状态进行改变
     */
    private void getDeleteNumber(boolean isAll) {
        // Counts the quantities of editor-checked items and tracks whether every item is checked;
        // with no items the loops do nothing, so allChecked stays true.
        deleteNumber = 0;//先设置成0
        boolean allChecked = true;//先判断 是不是都选中
        for (ShoppingData.ShopsData shopsData : data.getShops()) {//便利所有的商家
            for (ShoppingData.ShoppingListData listData : shopsData.getGoods_list()) {//便利每个商家的所有ID
                if (listData.isEditorChecked()) {//如果选择了 就进行计算 有多少个
                    // goods_number arrives as a string and is parsed as an int: checked rows of 2
                    // and 3 give 5.
                    deleteNumber = deleteNumber + Integer.parseInt(listData.getGoods_number());
                } else {//是否应该全选选中
                    allChecked = false;
                }
            }
        }
        // With isAll, select-all toggles. If every item was already checked, all flags are cleared
        // and the count becomes 0. Otherwise all are set and the count becomes the sum of every
        // quantity.
        if (isAll) {//需要的进行全选操作 在选中的情况下
            if (allChecked) {//如果已全选则取消全选
                allChecked = false;
                for (ShoppingData.ShopsData shopsData : data.getShops()) {//便利所有的商家
                    for (ShoppingData.ShoppingListData listData : shopsData.getGoods_list()) {//便利每个商家的所有ID
                        listData.setEditorChecked(false);
                    }
                }
                deleteNumber = 0;
            } else {//全选 选中
                allChecked = true;
                deleteNumber = 0;
                for (ShoppingData.ShopsData shopsData : data.getShops()) {//便利所有的商家
                    for (ShoppingData.ShoppingListData listData : shopsData.getGoods_list()) {//便利每个商家的所有ID
                        listData.setEditorChecked(true);
                        deleteNumber = deleteNumber + Integer.parseInt(listData.getGoods_number());
                    }
                }
            }
            // The list is redrawn only here, where this method itself changed the flags.
            adapter.notifyDataSetChanged();
        }
        //处理 编辑界面的  全选 以及结算的传递商品个数
        setOkBg(deleteNumber);
        iconIsChecked(allChecked);
    }

    /**
     * 返回上一页面
     */
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        // Finishes the whole host activity; this button is made visible only when the fragment was
        // given arguments.
        getActivity().finish();
    }

    /**
     * 退出取消绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the cart callback returns early once they are gone.
        ButterKnife.unbind(this);
    }
}
