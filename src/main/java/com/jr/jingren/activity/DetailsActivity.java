/*
 * Shows one product across three swipe-locked tabs: goods, details and reviews. It shows a
 * cart-count badge and has favourite, customer-service and add-to-cart actions. The goods info is
 * fetched once by the "id" extra. Once the reply arrives, the parameter dialog is built and all
 * three fragments get the data, so each action either checks that the data exists or depends on
 * the dialog that only a successful load creates. The cart badge mirrors the shared
 * Constants.total_number. It is refreshed on create, when the parameter dialog closes and when any
 * started activity returns.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.dialog.ParameterDialog;
import com.jr.jingren.fragment.DetailsEvaluateFragment;
import com.jr.jingren.fragment.DetailsFragment;
import com.jr.jingren.fragment.DetailsGoodsFragment;
import com.jr.jingren.interfaces.ParameterDismissListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.KillAll;
import com.jr.jingren.utils.LoginSampleHelper;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.WindowManagerUtil;
import com.jr.jingren.view.NoSlidingViewPager;

/**
 * 商品详细页
 */

public class DetailsActivity extends FragmentActivity implements ParameterDismissListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.details_severs_icon_tv)
    TextView detailsSeversIconTv;
    @Bind(R.id.details_car_icon_tv)
    TextView detailsCarIconTv;
    @Bind(R.id.car_number_tv)
    TextView numberTv;
    @Bind(R.id.details_sc_icon_tv)
    TextView scIcon;
    @Bind(R.id.tab_layout)
    public TabLayout tabLayout;
    @Bind(R.id.bottom_title_tv)
    public TextView bottomTitleTv;
    @Bind(R.id.view_pager)
    public NoSlidingViewPager viewPager;
    /**
     * Null until the goods info loads, which is why addCarClick checks it.
     */
    private ParameterDialog parameterDialog;
    /**
     * Returned by the goods fragment; parameterDismiss uses it to pass the dialog's closing
     * message to that fragment.
     */
    private Handler parameterHandler;
    /**
     * Null until the first successful load; scClick and severClick both check this.
     */
    private DetailData data;
    /**
     * The order must match titles, and the casts in initHttp assume goods, details and reviews at
     * indexes 0, 1 and 2.
     */
    private Fragment[] fragments = new Fragment[]{new DetailsGoodsFragment(), new DetailsFragment(), new DetailsEvaluateFragment()};
    private String[] titles = new String[]{"商品", "详情", "评价"};
    private LoadingDialog dialog;
    private Gson gson;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManagerUtil.setWindowFlags(this);
        setContentView(R.layout.activity_details);
        // Runs after setContentView because it looks up the title bar by id in the inflated
        // layout.
        WindowManagerUtil.setViewPaddingTop(R.id.all_title_relative, this);
        KillAll.addActivitys(this);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        gson = new Gson();
        dialog = new LoadingDialog(this);
        // Shown here and dismissed in the goods-info callback, so it covers the whole first load.
        dialog.show();
        id = getIntent().getStringExtra("id");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        detailsSeversIconTv.setTypeface(TypefaceUtil.getTypeface(this));
        scIcon.setTypeface(TypefaceUtil.getTypeface(this));
        detailsCarIconTv.setTypeface(TypefaceUtil.getTypeface(this));
        // The badge stays hidden by the layout unless the shared count is positive.
        if (Constants.total_number > 0) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText(Constants.total_number + "");
        }
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so all three fragments stay created while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.length);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initHttp() {
        GoodsApi.getInstance(this).getGoodsInfo(id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // initSet runs first and builds the parameter dialog and its handler from this
                    // data; then each fragment gets its update, and the reviews tab gets only the
                    // goods id.
                    data = GsonUtil.fromJSONData(gson, result, DetailData.class);
                    initSet();
                    ((DetailsGoodsFragment) fragments[0]).onUpdateView(data);
                    ((DetailsFragment) fragments[1]).onUpdateView(data);
                    ((DetailsEvaluateFragment) fragments[2]).onUpdateView(data.getGoods().getGoods_id());
                } else {
                    // On failure data stays null, so the favourite action stays disabled and
                    // customer service falls back to the default account.
                    ApiClient.showMessage(DetailsActivity.this, result);
                }
            }
        });
    }

    private void initSet() {
        // A flag of "1" marks the item as already favourited and colours the icon to match.
        if (data.getSc().equals("1")) {
            scIcon.setTextColor(getResources().getColor(R.color.colorTitle));
        }
        // The promote price wins only when it is non-empty and above zero. For example, shop 99
        // with promote 79 gives 79, while promote "0" or "" keeps 99.
        String price = data.getGoods().getShop_price();
        if (!TextUtils.isEmpty(data.getGoods().getPromote_price())) {
            if (Double.parseDouble(data.getGoods().getPromote_price()) > 0) {
                price = data.getGoods().getPromote_price();
            }
        }
        parameterDialog = new ParameterDialog(this, data.getSpecification(), data.getGoods().getGoods_thumb(), price, data.getGoods().getGoods_id());
        parameterDialog.setParameterDismissListener(this);
        // The goods fragment keeps the dialog and hands back the handler that parameterDismiss
        // later sends messages to.
        parameterHandler = ((DetailsGoodsFragment) fragments[0]).setParameterDialog(parameterDialog);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.details_sc_icon_tv)
    public void scClick() {
        // Taps before the goods info arrives are ignored.
        if (data!=null){
            initHttpSc();
        }
    }

    @OnClick(R.id.sever_lin)
    public void severClick() {
        // The chat opens only after the IM login callback succeeds; a login error or progress
        // event does nothing.
        LoginSampleHelper.getInstance().new_Login_Sample(this, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                String service_openim=null;
                // A shop id of "0", or no goods detail yet (still loading or failed), sends null,
                // which makes ChatActivity fall back to its default service account.
                if (data != null && !data.getShop().getId().equals("0")){
                    service_openim=data.getShop().getService_openim();
                }
                DetailsActivity.this.startActivity(new Intent(DetailsActivity.this, ChatActivity.class)
                        .putExtra("serviceOpenIm",service_openim));
                // Applied right after startActivity so the slide animation is used for this
                // transition.
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    @OnClick(R.id.car_relative)
    public void carClick() {
        // Request code 222 is not checked on return; onActivityResult refreshes the badge for any
        // result.
        startActivityForResult(new Intent(this, ShoppingCartActivity.class), 222);
    }

    @OnClick(R.id.add_car_tv)
    public void addCarClick() {
        if (parameterDialog != null) {
            parameterDialog.asShow();
        }
    }

    /**
     * The same addCollection call both adds and removes the favourite; the current flag decides
     * how the local state and icon flip.
     */
    private void initHttpSc() {
        dialog.show();
        GoodsApi.getInstance(this).addCollection(data.getGoods().getGoods_id(), new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // The flag and icon are changed only after the server confirms, so a failed
                    // call leaves them as they were.
                    if (data.getSc().equals("1")) {
                        ToastUtils.showShort("取消收藏成功");
                        data.setSc("0");
                        scIcon.setTextColor(getResources().getColor(R.color.colorText));
                    } else {
                        ToastUtils.showShort("收藏成功");
                        data.setSc("1");
                        scIcon.setTextColor(getResources().getColor(R.color.colorTitle));
                    }
                } else {
                    ApiClient.showMessage(DetailsActivity.this, result);
                }
            }
        });
    }

    @Override
    public void parameterDismiss(String msg) {
        // The dialog may have changed the shared cart count, so the badge is shown or hidden
        // again.
        if (Constants.total_number > 0) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText(Constants.total_number + "");
        } else {
            numberTv.setVisibility(View.GONE);
        }
        if (parameterHandler != null) {
            // The message string travels to the goods fragment as Message.obj.
            Message message = new Message();
            message.obj = msg;
            parameterHandler.sendMessage(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cart screen may have changed the shared count, so the badge is updated whatever the
        // result code.
        if (Constants.total_number > 0) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText(Constants.total_number + "");
        } else {
            numberTv.setVisibility(View.GONE);
        }
    }

    /**
     * Serves the fragment array, so each position always maps to the same instance; after a
     * recreation the fragment manager's restored instance takes its place in the array.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The instance the manager returns is written back into the array, so later casts and
            // updates reach the live fragment.
            return fragments[position] = (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
