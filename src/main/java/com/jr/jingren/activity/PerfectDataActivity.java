/*
 * Collects a shop's name, title, province, city and photo, and submits them through
 * MainApi.saveShopInfo. The province and city come from two chained CityPopupWindow pickers that
 * report back through cityPop. The photo arrives through onActivityResult after CameraDialog, and
 * the two text fields report through the TextWatcher callbacks. Each of these paths ends by
 * re-checking isText, which turns the ok button's background red only once all five values are
 * present. okClick applies the same check before sending, and a successful submit shows a prompt
 * whose button closes the activity.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.CityData;
import com.jr.jingren.dialog.CameraDialog;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.dialog.PromptDialog;
import com.jr.jingren.interfaces.OnCityPopListener;
import com.jr.jingren.interfaces.OnPermissionsListener;
import com.jr.jingren.popupwindow.CityPopupWindow;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.RxPermissionsUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

/**
 * 完善数据页面
 */

public class PerfectDataActivity extends BaseActivity implements TextWatcher,OnCityPopListener {

    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.city_tv1)
    TextView cityTv1;
    @Bind(R.id.icon_tv1)
    TextView iconTv1;
    @Bind(R.id.city_tv2)
    TextView cityTv2;
    @Bind(R.id.icon_tv2)
    TextView iconTv2;
    @Bind(R.id.title_edit)
    EditText titleEdit;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.add_tv)
    TextView addTv;
    @Bind(R.id.ok_tv)
    TextView okTv;
    @Bind(R.id.left_city_relative)
    RelativeLayout leftCityRelative;
    @Bind(R.id.right_city_relative)
    RelativeLayout rightCityRelative;
    @Bind(R.id.no_tv)
    TextView noTv;

    /**
     * Region id of the chosen province; rightCityClick refuses to open the city picker while it is
     * empty.
     */
    private String parent_id;
    /**
     * Region id of the chosen city; it is reset to empty whenever a new province is picked.
     */
    private String city_id;
    /**
     * Local path of the chosen photo as returned by BitmapUtils, passed as the first argument of
     * saveShopInfo.
     */
    private String path;
    private LoadingDialog dialog;

    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_data);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Extra set by the caller; only the exact value "-1" makes noTv visible, and a missing
        // extra leaves it as the layout has it.
        flag = getIntent().getStringExtra("flag");

        addTv.setTypeface(TypefaceUtil.getTypeface(this));
        addTv.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(flag)&&flag.equals("-1")){
            noTv.setVisibility(View.VISIBLE);

        }

        dialog = new LoadingDialog(this);

        iconTv1.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv2.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleName.setText("完善店铺资料");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("切换账号");
        allTitleRightTv.setTextSize(16);

        // Both edits share this activity as their watcher, so typing in either one re-evaluates
        // the ok button state in afterTextChanged.
        nameEdit.addTextChangedListener(this);
        titleEdit.addTextChangedListener(this);
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // Opens the login screen, and finish removes this form from the back stack.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.left_city_relative)
    public void leftCityClick() {
        // Passes the literal "1" in the slot where rightCityClick passes parent_id, so this picker
        // lists the province level.
        new CityPopupWindow(this,"1")
                .setOnCityPopListener(this)
                .showPop(leftCityRelative,true);
    }

    @OnClick(R.id.right_city_relative)
    public void rightCityClick() {
        if (TextUtils.isEmpty(parent_id)){
            ToastUtils.showShort("请先选择省份");
        }else {
            new CityPopupWindow(this,parent_id)
                    .setOnCityPopListener(this)
                    .showPop(rightCityRelative,true);
        }
    }

    @OnClick(R.id.add_tv)
    public void addClick() {
        // The camera dialog opens only once RxPermissionsUtils reports the camera permission as
        // granted; imgClick repeats this so that tapping the shown photo replaces it.
        RxPermissionsUtils.requestCamera(this, new OnPermissionsListener() {
            @Override
            public void onSuccess() {
                new CameraDialog(PerfectDataActivity.this, false, 0).show();
            }
        });
    }

    @OnClick(R.id.img)
    public void imgClick() {
        RxPermissionsUtils.requestCamera(this, new OnPermissionsListener() {
            @Override
            public void onSuccess() {
                new CameraDialog(PerfectDataActivity.this, false, 0).show();
            }
        });
    }

    @OnClick(R.id.lj_tv)
    public void ljClick() {
        startActivity(new Intent(this,WebActivity.class).putExtra("url","https://www.shop-portal.example/index.php?c=app"));
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String name = nameEdit.getText().toString();
        String title = titleEdit.getText().toString();
        // Uses the same five conditions as isText, so a tap while the button is grey only shows a
        // toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(title) || TextUtils.isEmpty(parent_id)||TextUtils.isEmpty(city_id)||TextUtils.isEmpty(path)){
            ToastUtils.showShort("请填写完整");
        }else {
            initHttp(name,title);
        }

    }

    @Override
    public void cityPop(boolean isCity, CityData cityData) {
        // isCity is true when the second picker returned a city; otherwise a province was picked.
        if (isCity){
            cityTv2.setText(cityData.getRegion_name());
            city_id = cityData.getRegion_id();
        }else {
            parent_id = cityData.getRegion_id();
            // Clearing city_id drops any city of the previous province. rightCityClick runs after
            // parent_id is set, so the city picker opens straight away for the new province.
            city_id = "";
            rightCityClick();
            cityTv1.setText(cityData.getRegion_name());
            cityTv2.setText("城市");
        }
        if (isText()){
            okTv.setBackgroundResource(R.drawable.red_corners5_bg);
        }else {
            okTv.setBackgroundResource(R.drawable.login_corners_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK result is taken as the photo without checking requestCode, and the add
            // button is swapped for the image preview.
            path = BitmapUtils.onActivityResult(this, requestCode, data, false);
            addTv.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).asBitmap().centerCrop().into(img);
            if (isText()){
                okTv.setBackgroundResource(R.drawable.red_corners5_bg);
            }else {
                okTv.setBackgroundResource(R.drawable.login_corners_bg);
            }

        }
    }

    private void initHttp(final String name, final String title) {
        dialog.show();
        // The loading dialog stays up until the callback. On failure, ApiClient.showMessage shows
        // the server result and the form stays open for another try.
        MainApi.getInstance(this).saveShopInfo(path, name, parent_id, city_id, title, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    new PromptDialog(PerfectDataActivity.this)
                            .setContent("审核资料提交成功\n请耐心等待")
                            .setOk("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The activity finishes only when the user confirms the
                                    // success prompt.
                                    finish();
                                }
                            })
                            .show();
                } else {
                    ApiClient.showMessage(PerfectDataActivity.this,result);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isText()){
            okTv.setBackgroundResource(R.drawable.red_corners5_bg);
        }else {
            okTv.setBackgroundResource(R.drawable.login_corners_bg);
        }
    }

    /**
     * True only when province, city, photo, name and title are all non-empty; TextUtils.isEmpty
     * treats null as empty, so fields that were never set count as missing.
     */
    public boolean isText(){
        return !TextUtils.isEmpty(parent_id)&&!TextUtils.isEmpty(city_id)&&!TextUtils.isEmpty(path)&&!TextUtils.isEmpty(nameEdit.getText().toString())&&!TextUtils.isEmpty(titleEdit.getText().toString());
    }



}
