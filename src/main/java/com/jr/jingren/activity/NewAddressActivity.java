/*
 * Shows a form for creating or editing a delivery address and sends it to the server. An
 * AddressData passed in the "data" extra fills the form and switches it to edit mode. The region
 * is picked in CityActivity, which returns a display name and a query fragment that is kept in
 * parent_id. On confirm, the form is checked in a fixed order, a loading dialog is shown and
 * UserApi.addAddress is called. A success closes the screen with RESULT_OK.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.AddressData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

public class NewAddressActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.name_tv)
    EditText nameTv;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;
    @Bind(R.id.yb_tv)
    EditText ybTv;
    @Bind(R.id.dq_tv)
    TextView dqTv;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.xq_edit)
    EditText xqEdit;
    private AddressData data;
    /**
     * Matched in onActivityResult so that only the region picker's result updates the region
     * fields.
     */
    private final int REQUEST_CODE = 4627;
    private LoadingDialog dialog;
    /**
     * Holds the region as a ready-made query fragment ending in '&'. It is filled either from the
     * edited address or from the picker's result. While it is empty or null the form cannot be
     * submitted.
     */
    private String parent_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        dialog = new LoadingDialog(this);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        // A null extra means a new address: the title shows the new-address text, the fields stay
        // blank and parent_id stays null.
        data = (AddressData) getIntent().getSerializableExtra("data");
        if (data == null) {
            allTitleName.setText("新建收货地址");
        } else {
            allTitleName.setText("编辑收货地址");
            nameTv.setText(data.getConsignee());
            phoneEdit.setText(data.getMobile());
            ybTv.setText(data.getZipcode());
            dqTv.setText(data.getRegion_name());
            xqEdit.setText(data.getAddress());
            // If the address has country 1, province 2, city 3 and district 4, this builds
            // "country=1&province=2&city=3&district=4&".
            parent_id = "country=" + data.getCountry() + "&province=" + data.getProvince() + "&city=" + data.getCity() + "&district=" + data.getDistrict() + "&";
        }


        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.city_lin)
    public void cityClick() {
        startActivityForResult(new Intent(this, CityActivity.class), REQUEST_CODE);
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        initHttp();
    }

    private void initHttp() {
        // Stays empty for a new address and takes the existing id when editing, so one addAddress
        // call covers both cases.
        String address_id = "";
        String address = xqEdit.getText().toString();
        String consignee = nameTv.getText().toString();
        String mobile = phoneEdit.getText().toString();
        String zipcode = ybTv.getText().toString();
        // The checks stop at the first failure and show its toast, in this order: name, phone
        // present, phone format, region, detail address. The zipcode is never checked and may be
        // sent empty.
        if (TextUtils.isEmpty(consignee)) {
            ToastUtils.showShort("请填写收货人姓名");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请填写收货人电话");
            return;
        }

        if (!DateUtil.isMobileNO(mobile)) {
            ToastUtils.showShort("收货人电话有误");
            return;
        }

        if (TextUtils.isEmpty(parent_id)) {
            ToastUtils.showShort("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请填写详细地址");
            return;
        }
        if (data != null) {
            address_id = data.getAddress_id();
        }
        // The dialog is dismissed in the callback on both outcomes, so it stays up until the
        // server replies.
        dialog.show();
        UserApi.getInstance(this).addAddress(address_id, parent_id, address, consignee, mobile, zipcode, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    if (data == null) {
                        ToastUtils.showShort("添加收货地址成功");
                    } else {
                        ToastUtils.showShort("修改收货地址成功");
                    }
                    // The caller is sent RESULT_OK with no data, so it learns only that the list
                    // changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ApiClient.showMessage(NewAddressActivity.this, msg);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Here data is the returned Intent, which hides the AddressData field. A cancelled or
            // empty result leaves the earlier region untouched.
            if (requestCode == REQUEST_CODE && data != null) {
                dqTv.setText(data.getStringExtra("city"));
                parent_id = data.getStringExtra("parent_id");
            }
        }
    }

}
