/*
 * Screen for choosing an order's invoice details: a payee name typed into editText, plus one
 * content option and one type option picked from a single list. initView reads the SettlementData
 * extra and merges its content and type lists into one FeesData list shown by InvoiceAdapter. It
 * also seeds the current choice from the order. Item clicks and the clear button update invContent
 * and invType and push both to the adapter. okClick turns the three values into a changeNeedInv
 * request; on success it returns RESULT_OK and closes.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.adapter.InvoiceAdapter;
import com.jr.jingren.data.FeesData;
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.MyListView;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class InvoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.list_view)
    MyListView listView;
    private LoadingDialog dialog;

    private List<FeesData> list;
    private InvoiceAdapter adapter;

    /**
     * Settlement from the "data" extra. It supplies the option lists and the order's current
     * invoice values.
     */
    private SettlementData data;//当前已有的

    /**
     * The chosen content value and type name. An empty string means nothing is chosen, and okClick
     * relies on that.
     */
    private String invContent;
    private String invType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        data = (SettlementData) getIntent().getSerializableExtra("data");

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("发票信息");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("清空");
        allTitleRightTv.setTextSize(16f);

        list = new ArrayList<>();
        int contentCount = data.getInv_content_list().size();
        int typeCount = data.getInv_type_list().size();
        // Content entries come first, built from plain values with an empty name. Type entries
        // follow as the settlement's own FeesData objects. For example, with 2 contents and 3
        // types, positions 0-1 are contents, and i=3 maps to type index 3-2=1. onItemClick uses
        // the empty name to tell the two kinds apart.
        for(int i =0;i<contentCount+typeCount;i++){
            FeesData item = new FeesData();
            if(i<contentCount){
                item.setValue(data.getInv_content_list().get(i));
                item.setName("");
            }else{
                item = data.getInv_type_list().get(i-contentCount);
            }
            list.add(item);
        }
        invContent = data.getOrder().getInv_content();
        invType = data.getOrder().getInv_type();
        // The payee is prefilled only when the order already has one.
        if (!TextUtils.isEmpty(data.getOrder().getInv_payee()))
            editText.setText(data.getOrder().getInv_payee());
        adapter = new InvoiceAdapter(this, list);
        // Gives the adapter the order's current content and type before the adapter is attached to
        // the list.
        adapter.setChooseContent(invContent,invType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dialog = new LoadingDialog(this);
    }

    //返回
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    //清空
    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        editText.setText("");
        // Empty strings mark both choices as cleared and match the TextUtils.isEmpty checks in
        // okClick.
        invContent = "";
        invType = "";
        adapter.setChooseContent(invContent,invType);
    }

    //确定
    @OnClick(R.id.ok_tv)
    public void okClick() {
        String payee = editText.getText().toString();
        // There are three cases. If all three are empty, need_inv "0" requests no invoice. If all
        // three are filled, need_inv "1" is sent with the values. Any mix, for example a payee
        // with no type, only shows a toast and sends no request.
        if (TextUtils.isEmpty(payee) && (TextUtils.isEmpty(invContent)) && TextUtils.isEmpty(invType)) {
            initHttp("0","","","");
        } else if (!TextUtils.isEmpty(payee) && !TextUtils.isEmpty(invContent) && !TextUtils.isEmpty(invType)) {
            initHttp("1",payee,invContent,invType);
        } else {
            ToastUtils.showShort("未填写完整");
        }
    }

    private void initHttp(String need_inv,String inv_payee,String inv_content,String inv_type){
        dialog.show();
        FlowApi.getInstance(this).changeNeedInv(need_inv,inv_payee,inv_content,inv_type, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                // The dialog is dismissed before branching, so it closes whatever the result is.
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ApiClient.showMessage(InvoiceActivity.this, msg);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This local variable shadows the settlement field, so the field is left untouched.
        FeesData data = list.get(position);
        // An empty name marks a content row, so its value becomes invContent; otherwise the name
        // becomes invType. The other choice is kept, so one of each can be selected together.
        if(TextUtils.isEmpty(data.getName())){
            invContent = data.getValue();
        }else{
            invType = data.getName();
        }
        // Both current choices are sent again after every click so the adapter always holds the
        // pair.
        adapter.setChooseContent(invContent,invType);
    }
}
