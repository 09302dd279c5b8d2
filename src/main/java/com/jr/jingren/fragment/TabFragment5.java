/*
 * Shows a personal-centre tab: a header with avatar and name, plus order-status, balance and tool
 * rows that are built in code and then filled from a user-centre request. onCreateView inflates
 * and binds the layout, and initView builds the rows from parallel resource arrays and shows a
 * loading dialog. initHttp refetches the data each time the tab becomes visible, either on
 * onResume while not hidden or on onHiddenChanged to shown. The parsed response is kept in data
 * for the profile, balance and wallet clicks, and cells are found again later by the string tags
 * set while building them. Menu opening goes through a static listener shared by every instance.
 */
package com.jr.jingren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.activity.AddressActivity;
import com.jr.jingren.activity.AttentionShopActivity;
import com.jr.jingren.activity.BalanceActivity;
import com.jr.jingren.activity.ChatActivity;
import com.jr.jingren.activity.ModifyPswActivity;
import com.jr.jingren.activity.MyCollectActivity;
import com.jr.jingren.activity.MyDataActivity;
import com.jr.jingren.activity.MyRecordActivity;
import com.jr.jingren.activity.OpinionActivity;
import com.jr.jingren.activity.OrderActivity;
import com.jr.jingren.activity.RedPacketsActivity;
import com.jr.jingren.activity.SetUpActivity;
import com.jr.jingren.activity.WalletActivity;
import com.jr.jingren.data.MyData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnOpenMenuListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.LoginSampleHelper;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.utils.WindowManagerUtil;
import com.jr.jingren.view.CircularImage;
import com.jr.jingren.data.Constants;

/**
 * Most navigation here uses the inherited IntentNextClass helper from BaseFragment to build its
 * intents.
 */
public class TabFragment5 extends BaseFragment {
    private View view;
    @Bind(R.id.tab5_left_tv)
    TextView tab5LeftTv;
    @Bind(R.id.tab5_head_img)
    CircularImage tab5HeadImg;//头像
    @Bind(R.id.tab5_device_name)
    TextView tab5DeviceName;//用户名

    @Bind(R.id.all_title_relative)
    LinearLayout allTitleRelative;
    @Bind(R.id.tab5_state_lin)
    LinearLayout tab5StateLin;//状态
    /**
     * Parallel arrays for the four order-status cells: index i pairs an icon with a label.
     * initView loops over stateName's length and indexes stateIcon with the same i, so both arrays
     * must keep the same length and order.
     */
    private int[] stateIcon = new int[]{R.drawable.icon_personal_wp, R.drawable.icon_personal_wd, R.drawable.icon_personal_wg, R.drawable.icon_personal_we};
    private int[] stateName = new int[]{R.string.tab5_payment_name, R.string.tab5_delivery_name, R.string.tab5_take_name, R.string.tab5_achieve_name};


    @Bind(R.id.tab5_red_lin)
    LinearLayout tab5RedLin;//红包 余额 等
    @Bind(R.id.tab5_my_data_re)
    RelativeLayout tab5MyDataRe;//个人信息
    @Bind(R.id.tab5_icon_red)
    TextView tab5IconRed;
    @Bind(R.id.tab5_icon_dd)
    TextView tab5IconDd;
    @Bind(R.id.tab5_right_tv)
    TextView tab5RightTv;
    @Bind(R.id.tab5_device_zc)
    TextView tab5DeviceZc;

    /**
     * Labels for the three balance-row cells. initHttp reads redName[0] to redName[2] again when
     * it rewrites those labels with amounts, so this order fixes which amount lands in which cell.
     */
    private int[] redName = new int[]{R.string.tab5_balance_name, R.string.tab5_red_name, R.string.tab5_integral_name};

    @Bind(R.id.tab5_collection_tv)
    TextView tab5CollectionTv;//我的收藏
    @Bind(R.id.tab5_collection_shop_tv)
    TextView tab5CollectionShopTv;//关注的店
    @Bind(R.id.tab5_history_tv)
    TextView tab5HistoryTv;//我的足迹


    @Bind(R.id.tab5_tool_lin)
    LinearLayout tab5ToolLin;//工具栏布局
    /**
     * Parallel icon and label arrays for the four tool cells. The tool click handler's positions 0
     * to 3 follow this order.
     */
    private int[] verIcon = new int[]{R.drawable.icon_personal_address_blue, R.drawable.icon_personal_password_blue, R.drawable.icon_personal_feedback_orange, R.drawable.icon_personal_service_orange};
    private int[] verName = new int[]{R.string.tab5_address_name, R.string.tab5_paw_name, R.string.tab5_opinion_name, R.string.tab5_service_name};
    private LayoutInflater inflater;
    private Gson gson;
    /**
     * Last successfully parsed user-centre response. It is null until the first successful request
     * and is replaced on every later one.
     */
    private MyData data;
    /**
     * Created and shown once in initView, then dismissed when a user-centre response arrives,
     * whatever its code.
     */
    private LoadingDialog dialog;
    /**
     * Static, so one listener is shared by every instance and outlives any single fragment. It is
     * set only through setOnOpenMenuListener.
     */
    private static OnOpenMenuListener listener;
    /**
     * Starts true and is cleared in onCreateView, so onResume refreshes only once the view exists.
     * onHiddenChanged keeps it in step as the fragment is hidden or shown.
     */
    private boolean isHidden = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.tab_fragment5, null, false);
        ButterKnife.bind(this, view);
        initView();
        isHidden = false;
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            initHttp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            initHttp();
        }
    }

    /**
     * Builds the three dynamic rows from one shared item layout, giving each cell weight 1. Each
     * cell is tagged so that its click handler knows its index and initHttp can find its text
     * views later.
     */
    private void initView() {
        gson = new Gson();
        dialog = new LoadingDialog(getActivity());
        dialog.show();
        WindowManagerUtil.setViewPaddingTop(allTitleRelative, getActivity());
        tab5LeftTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        tab5IconRed.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        tab5IconDd.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        tab5RightTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        for (int i = 0; i < stateName.length; i++) {
            View view = inflater.inflate(R.layout.item_tab5_view1, null);
            // Tags the count badges "number0" to "number3". initHttp looks them up by exactly
            // these strings.
            view.findViewById(R.id.item_tab5_number).setTag("number" + i);
            TextView textView = (TextView) view.findViewById(R.id.item_tab5_name);
            textView.setText(stateName[i]);
            ViewUtil.setTextViewDrawable(getActivity(), textView, stateIcon[i], ViewUtil.DRAWABLE_TOP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            // The cell tag is i + 1, so OrderActivity receives position 1 for the first status
            // cell up to 4 for the fourth. orderClick opens OrderActivity with no position extra.
            view.setTag(i + 1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IntentNextClass(OrderActivity.class).putExtra("position", ((Integer) v.getTag()).intValue()));
                }
            });
            tab5StateLin.addView(view, params);
        }

        for (int i = 0; i < redName.length; i++) {
            View view = inflater.inflate(R.layout.item_tab5_view1, null);
            TextView textView = (TextView) view.findViewById(R.id.item_tab5_name);
            // Tags the label itself "top0" to "top2", because initHttp later replaces this text
            // with the amount followed by the label.
            textView.setTag("top" + i);
            textView.setText(redName[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setTag(i);
            params.weight = 1;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (position == 0) {
                        // Balance opens only after data has loaded, since it passes the current
                        // money value. Index 2 has no branch, so taps on the third cell do
                        // nothing.
                        if (data != null) {
                            startActivity(IntentNextClass(BalanceActivity.class).putExtra("money", data.getMoney()));
                        }
                    } else if (position == 1) {
                        Intent intent = new Intent(getActivity(), RedPacketsActivity.class);
                        startActivity(intent);
                    }
                }
            });
            tab5RedLin.addView(view, params);
        }


        for (int i = 0; i < verName.length; i++) {
            View view = inflater.inflate(R.layout.item_tab5_view1, null);
            TextView textView = (TextView) view.findViewById(R.id.item_tab5_name);
            textView.setText(verName[i]);
            ViewUtil.setTextViewDrawable(getActivity(), textView, verIcon[i], ViewUtil.DRAWABLE_TOP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (position == 0) {
                        startActivity(IntentNextClass(AddressActivity.class));
                    } else if (position == 1) {
                        Intent intent = new Intent(getActivity(), ModifyPswActivity.class);
                        startActivity(intent);
                    } else if (position == 2) {
                        startActivity(IntentNextClass(OpinionActivity.class));
                    } else if (position == 3) {
                        // Customer service opens the chat only after the login callback reports
                        // success. On error the reason is shown.
                        LoginSampleHelper.getInstance().new_Login_Sample(getActivity(), new IWxCallback() {
                            @Override
                            public void onSuccess(Object... arg0) {
                                // The login callback may arrive after the fragment has left its
                                // activity. Returning early keeps this from starting an activity
                                // without one.
                                if (getActivity() == null) return;
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                            }

                            @Override
                            public void onProgress(int arg0) {
                            }

                            @Override
                            public void onError(int errCode, String description) {
                                ToastUtils.showShort(description);
                            }
                        });
                    }
                }
            });
            tab5ToolLin.addView(view, params);
        }
    }

    /**
     * Results are used only on success and while the views are still bound; tab5HeadImg is null
     * after unbind. The loading dialog is dismissed in both cases.
     */
    private void initHttp() {
        UserApi.getInstance(getActivity()).getUserCenter(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS && tab5HeadImg != null) {
                    // Replaces data, which the later profile, balance and wallet clicks pass on.
                    data = GsonUtil.fromJSONData(gson, result, MyData.class);
                    Glide.with(getActivity()).load(data.getAvatar()).asBitmap().centerCrop().into(tab5HeadImg);
                    tab5DeviceName.setText(data.getNickname());
                    tab5DeviceZc.setText(data.getRank());
                    // Each count goes in front of its label, and only the count's characters get
                    // the sp14 size. For a collection count of "12", the span covers characters 0
                    // to 2.
                    tab5CollectionTv.setText(data.getCollection_num() + getResources().getString(R.string.tab5_collect_name));
                    ViewUtil.setTextSizeSpan(getActivity(), tab5CollectionTv, R.dimen.sp14, 0, data.getCollection_num().length());
                    tab5CollectionShopTv.setText(data.getCollection_shop_num() + getResources().getString(R.string.tab5_collect_shop_name));
                    ViewUtil.setTextSizeSpan(getActivity(), tab5CollectionShopTv, R.dimen.sp14, 0, data.getCollection_shop_num().length());
                    tab5HistoryTv.setText(data.getHistory_num() + getResources().getString(R.string.tab5_browse_name));
                    ViewUtil.setTextSizeSpan(getActivity(), tab5HistoryTv, R.dimen.sp14, 0, data.getHistory_num().length());

                    // A count above zero shows its number on the badge. Zero or less hides the
                    // badge with GONE, so it takes no space.
                    TextView textView = (TextView) tab5StateLin.findViewWithTag("number0");
                    if (data.getNot_pays() > 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(data.getNot_pays() + "");
                    } else {
                        textView.setVisibility(View.GONE);
                    }

                    TextView textView1 = (TextView) tab5StateLin.findViewWithTag("number1");
                    if (data.getNot_fahuos() > 0) {
                        textView1.setVisibility(View.VISIBLE);
                        textView1.setText(data.getNot_fahuos() + "");
                    } else {
                        textView1.setVisibility(View.GONE);
                    }

                    TextView textView2 = (TextView) tab5StateLin.findViewWithTag("number2");
                    if (data.getNot_shouhuos() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(data.getNot_shouhuos() + "");
                    } else {
                        textView2.setVisibility(View.GONE);
                    }

                    TextView textView3 = (TextView) tab5StateLin.findViewWithTag("number3");
                    if (data.getNot_comment() > 0) {
                        textView3.setVisibility(View.VISIBLE);
                        textView3.setText(data.getNot_comment() + "");
                    } else {
                        textView3.setVisibility(View.GONE);
                    }

                    TextView textView4 = (TextView) tab5RedLin.findViewWithTag("top0");

                    // The ¥ sign comes before the amount, so the span length is the money string's
                    // length plus one. For money "35.00", the span covers characters 0 to 6, sign
                    // and amount together.
                    textView4.setText("¥" + data.getMoney() + getResources().getString(redName[0]));
                    ViewUtil.setColorAndSize(getActivity(), textView4, R.color.colorBlack, R.dimen.sp14, 0, data.getMoney().length() + 1);
                    TextView textView5 = (TextView) tab5RedLin.findViewWithTag("top1");
                    // Bonus and points have no sign in front, so their spans cover exactly the
                    // value's length.
                    textView5.setText(data.getBonus() + getResources().getString(redName[1]));
                    ViewUtil.setColorAndSize(getActivity(), textView5, R.color.colorBlack, R.dimen.sp14, 0, data.getBonus().length());
                    TextView textView6 = (TextView) tab5RedLin.findViewWithTag("top2");
                    textView6.setText(data.getPoints() + getResources().getString(redName[2]));
                    ViewUtil.setColorAndSize(getActivity(), textView6, R.color.colorBlack, R.dimen.sp14, 0, data.getPoints().length());
                }
                // Also runs on failure, so the dialog shown in initView closes once any response
                // arrives.
                dialog.dismiss();

            }
        });
    }


    @OnClick(R.id.tab5_left_tv)
    public void leftClick() {
        if (listener != null) {
            listener.openMenuListener();
        }
    }

    /**
     * 能力 ：解除绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a user-centre answer arriving after this only closes the
        // dialog.
        ButterKnife.unbind(this);
    }


    /**
     * Replaces the listener for all instances at once. Passing null turns taps on the left button
     * into no-ops.
     */
    public static void setOnOpenMenuListener(OnOpenMenuListener listener) {
        TabFragment5.listener = listener;
    }

    @OnClick(R.id.tab5_right_tv)
    public void rightClick() {//设置
        startActivity(IntentNextClass(SetUpActivity.class));
    }

    @OnClick(R.id.tab5_my_data_re)
    public void reClick() {//用户信息
        // Passes the currently loaded data, which is still null if no request has succeeded yet.
        startActivity(IntentNextClass(MyDataActivity.class).putExtra("data", data));
    }

    @OnClick(R.id.tab5_collection_tv)
    public void collectClick() {
        startActivity(IntentNextClass(MyCollectActivity.class));
    }

    @OnClick(R.id.tab5_collection_shop_tv)
    public void collectionShopClick() {//关联店
        startActivity(IntentNextClass(AttentionShopActivity.class));
    }

    @OnClick(R.id.tab5_history_tv)
    public void recordClick() {//历史足迹
        startActivity(IntentNextClass(MyRecordActivity.class));
    }

    @OnClick(R.id.tab5_order_lin)
    public void orderClick() {//订单
        startActivity(IntentNextClass(OrderActivity.class));
    }

    @OnClick(R.id.tab5_wallet_lin)
    public void walletClick() {//钱包
        if (data != null)
            startActivity(IntentNextClass(WalletActivity.class).putExtra("data", data));
    }

}
