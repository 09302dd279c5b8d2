/*
 * Hosts the app's five bottom tabs and a left slide-out drawer menu. onCreate binds the views,
 * sizes and fills the drawer, builds the tabs from three parallel arrays, and registers itself as
 * the open-menu listener of TabFragment1 and TabFragment5. It checks for a newer app version only
 * while Wi-Fi is active. Each time the drawer opens, the user center data is fetched again to fill
 * the drawer header, and that data is kept for the wallet entry. Drawer rows open other screens by
 * position, and back presses are routed to KillAll.exitBy2Click.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.adapter.LeftMenuAdapter;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.MyData;
import com.jr.jingren.data.VersionData;
import com.jr.jingren.dialog.VersionDialog;
import com.jr.jingren.fragment.TabFragment1;
import com.jr.jingren.fragment.TabFragment2;
import com.jr.jingren.fragment.TabFragment3;
import com.jr.jingren.fragment.TabFragment4;
import com.jr.jingren.fragment.TabFragment5;
import com.jr.jingren.interfaces.OnOpenMenuListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.KillAll;
import com.jr.jingren.utils.LoginSampleHelper;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.WindowManagerUtil;
import com.jr.jingren.view.TabFragmentHost;
import com.umeng.analytics.MobclickAgent;

/**
 * Serves as the drawer ListView's item click listener and as the OnOpenMenuListener handed to two
 * tab fragments.
 */
public class MainTabActivity extends FragmentActivity implements AdapterView.OnItemClickListener, OnOpenMenuListener {
    @Bind(R.id.left_menu_img)
    ImageView leftMenuImg;
    @Bind(R.id.left_menu_list_view)
    ListView leftMenuListView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.hy_tv)
    TextView hyTv;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.fragment_tab_host)
    public TabFragmentHost fragmentTabHost;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.left_frame)
    FrameLayout frameLayout;

    /**
     * The three arrays are parallel, with index i giving the name, icon and fragment of tab i.
     * They must keep the same length, because initView loops over tabName.length and indexes the
     * other two.
     */
    private int tabName[] = new int[]{R.string.tab_name1, R.string.tab_name2, R.string.tab_name3, R.string.tab_name4, R.string.tab_name5};
    private int tabIcon[] = new int[]{R.drawable.selector_tab1, R.drawable.selector_tab2, R.drawable.selector_tab3, R.drawable.selector_tab4, R.drawable.selector_tab5};
    private Class fragmentTab[] = new Class[]{TabFragment1.class, TabFragment2.class, TabFragment3.class, TabFragment4.class, TabFragment5.class};

    /**
     * Set in getTabItemView to the badge view of tab index 3; being static, it can be reached
     * without a reference to the activity and holds the view of the most recently built tab bar.
     */
    public static TextView numberTv3;

    private LayoutInflater layoutInflater;

    private Gson gson;

    /**
     * Stays null until the first successful user center answer, which only arrives after the
     * drawer has been opened.
     */
    private MyData data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WindowManagerUtil.setWindowFlags(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        KillAll.addActivitys(this);
        // Binding has to come before initLeftMenu and initView, because both dereference the bound
        // fields and would throw NullPointerException on unbound ones.
        ButterKnife.bind(this);
        initLeftMenu();
        initView();
        initListener();
        // On mobile data the version check is skipped entirely, so no update dialog can appear.
        if (WindowManagerUtil.isWifiActive(this)) {
            versionHttp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * umeng 统计
         */
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // Restored from preferences, default 0, before the tabs are built, because
        // getTabItemView(3) reads it to decide whether to show the badge.
        Constants.total_number = (int) SharedPreferencesUtils.getParam(this, "total_number", 0);
        layoutInflater = LayoutInflater.from(this);
        // Tab fragments are placed into the container with id frame_layout inside the activity
        // layout.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.frame_layout);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        int count = tabName.length;
        for (int i = 0; i < count; i++) {
            // The tab tag is the localized tab name, so every entry in tabName must resolve to a
            // different string.
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(getResources().getString(tabName[i])).setIndicator(getTabItemView(i));
            // Each tab gets its fragment class from the same index and no arguments bundle.
            fragmentTabHost.addTab(tabSpec, fragmentTab[i], null);
        }
    }

    private void initLeftMenu() {
        gson = new Gson();
        // The drawer is 75% of Constants.width, for example a width of 1080 gives 810 pixels.
        frameLayout.getLayoutParams().width = (int) (Constants.width * 0.75f);
        // An empty click listener makes the drawer panel clickable, so taps on its blank areas are
        // consumed instead of reaching the tab content underneath.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        leftMenuListView.setAdapter(new LeftMenuAdapter(this));
        leftMenuListView.setOnItemClickListener(this);
        // The header background height is 45% of the screen width, for example 1080 gives 486
        // pixels.
        imgBg.getLayoutParams().height = (int) (Constants.width * 0.45f);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The user data is requested again on every opening, so the header reflects
                // changes made in other screens.
                initHttp();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initHttp() {
        UserApi.getInstance(this).getUserCenter(new GetResultCallBack() {
            @Override
            public void getResult(final String result, int code) {
                // On any code other than 200, the header and data keep their previous values; an
                // answer after onDestroy unbound the views is dropped.
                if (code == Constants.TYPE_SUCCESS && nameTv != null) {
                    // Replacing data here also changes what the wallet entry passes on.
                    data = GsonUtil.fromJSONData(gson, result, MyData.class);
                    // The avatar is loaded as a bitmap and center-cropped to fill the drawer
                    // header image.
                    Glide.with(MainTabActivity.this).load(data.getAvatar()).asBitmap().centerCrop().into(leftMenuImg);
                    nameTv.setText(data.getNickname());
                    hyTv.setText(data.getRank());
                }
            }
        });
    }

    private void initListener() {
        TabFragment1.setOnOpenMenuListener(this);
        TabFragment5.setOnOpenMenuListener(this);
    }

    private View getTabItemView(int i) {
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);
        // Index 3 is the fourth tab; its number_tv badge is made visible only when total_number is
        // positive, for example 5 shows "5", and for 0 it keeps the visibility set in the layout.
        if (i == 3) {
            numberTv3 = (TextView) view.findViewById(R.id.number_tv);
            if (Constants.total_number > 0) {
                numberTv3.setVisibility(View.VISIBLE);
                // Appending "" turns the count into a String; passing the int alone would make
                // setText treat it as a string resource id.
                numberTv3.setText(Constants.total_number + "");
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.item_tab_name);
        Drawable drawable = getResources().getDrawable(tabIcon[i]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置大小
        // setCompoundDrawables draws the icon within its own bounds, so without the setBounds call
        // above it would have zero size.
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText(getResources().getString(tabName[i]));
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the bound fields are null, which initHttp's callback checks before touching
        // the views.
        ButterKnife.unbind(this);
    }

    @Override
    public void openMenuListener() {
        // Called by TabFragment1 and TabFragment5 through OnOpenMenuListener to slide out the left
        // drawer.
        drawerLayout.openDrawer(frameLayout);
    }

    private void versionHttp() {
        MainApi.getInstance(MainTabActivity.this).getVersion(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    VersionData versionData = GsonUtil.fromJSONData(new Gson(), result, VersionData.class);
                    String vInfo[] = WindowManagerUtil.getVersionInfo(MainTabActivity.this);
                    // vInfo[0] is parsed as the installed version code and vInfo[1] compared as
                    // the version name; a matching name or an installed code at least the server's
                    // counts as up to date, for example installed 12 against server 13 with
                    // different names goes on to the update path. parseInt throws if vInfo[0] is
                    // not numeric.
                    if (vInfo[1].equals(versionData.getVersion_name()) || (Integer.parseInt(vInfo[0]) >= versionData.getVersion_code())) {
                        // When already up to date, the is_install_success preference is removed if
                        // present.
                        if (SharedPreferencesUtils.contains(MainTabActivity.this, "is_install_success")) {
                            SharedPreferencesUtils.remove(MainTabActivity.this, "is_install_success");
                        }
                        return;
                    }
                    String fileName = WindowManagerUtil.getFileName(versionData.getUrl());
                    // VersionDialog is shown with the server's version data only when installApk,
                    // given the file name taken from the download URL, returns false.
                    if (!WindowManagerUtil.installApk(MainTabActivity.this, fileName)) {
                        new VersionDialog(MainTabActivity.this, versionData).show();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity directly;
        // exitBy2Click decides what happens.
        KillAll.exitBy2Click(this);
    }

    @OnClick(R.id.bottom_lin)
    public void bottomClick() {
        startActivity(new Intent(this, SetUpActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the row order of LeftMenuAdapter; any position outside 0 to 6 does
        // nothing.
        switch (position) {
            case 0://收货地址管理
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case 1://我的消息
                startActivity(new Intent(this, MessgeActivity.class));
                break;
            case 2://我的钱包
                // Until the user center data has loaded, tapping the wallet row does nothing; the
                // data object travels to WalletActivity as an intent extra.
                if (data != null) {
                    Intent intent = new Intent(this, WalletActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
                break;
            case 3://在线客服
                // The chat screen opens only from onSuccess; errors and progress are ignored, so a
                // failed login leaves the user where they were.
                LoginSampleHelper.getInstance().new_Login_Sample(this, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... arg0) {
                        startActivity(new Intent(MainTabActivity.this, ChatActivity.class));
                        // The slide animation must be set right after startActivity to apply to
                        // this transition.
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    }

                    @Override
                    public void onProgress(int arg0) {

                    }

                    @Override
                    public void onError(int arg0, String arg1) {

                    }
                });
                break;
            case 4:
                // OrderActivity receives 3 here and 4 for the next row as its "position" extra.
                startActivity(new Intent(this, OrderActivity.class).putExtra("position", 3));
                break;
            case 5:
                startActivity(new Intent(this, OrderActivity.class).putExtra("position", 4));
                break;
            case 6://我的历史
                startActivity(new Intent(this, MyRecordActivity.class));
                break;
        }
    }
}
