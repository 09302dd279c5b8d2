/*
 * Lets the user change their password using three text fields: the old password and the new one
 * entered twice. Tapping ok runs the checks in initHttp. Only if all of them pass does it show a
 * loading dialog and send the old and new passwords through UserApi.editPassword. The callback
 * closes the screen on success and shows the server message otherwise.
 */
package com.jr.jingren.activity;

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
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

public class ModifyPswActivity extends BaseActivity
{
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.old_edit)
    EditText oldEdit;
    @Bind(R.id.new_edit)
    EditText newEdit;
    @Bind(R.id.new_edit2)
    EditText newEdit2;
    /**
     * Created in initView and shown only while editPassword is in flight.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        dialog = new LoadingDialog(this);

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("修改密码");
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick()
    {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick()
    {
        initHttp();
    }

    private void initHttp()
    {
        String oldPsw = oldEdit.getText().toString();
        String newPsw = newEdit.getText().toString();
        String newPsw2 = newEdit2.getText().toString();
        // The checks run in order: any empty field, then a minimum length of 6 on all three
        // fields, then whether the two new entries match. For example, an old password of "12345"
        // gets the length toast even when the new entries match.
        if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(newPsw2))
        {
            ToastUtils.showShort("请输入密码");
        } else if (oldPsw.length() >= 6 && newPsw.length() >= 6 && newPsw2.length() >= 6)
        {
            if (!(newPsw.equals(newPsw2)))
            {
                ToastUtils.showShort("密码不一致");
            } else
            {
                dialog.show();
                UserApi.getInstance(this).editPassword(oldPsw, newPsw, new GetResultCallBack()
                {
                    @Override
                    public void getResult(String result, int code)
                    {
                        // The dialog is dismissed on both paths, after finish on success.
                        if(code == Constants.TYPE_SUCCESS){
                            ToastUtils.showShort("修改密码成功");
                            finish();
                        }else{
                            ApiClient.showMessage(ModifyPswActivity.this, result);
                        }
                        dialog.dismiss();
                    }
                });
            }
        } else
        {
            ToastUtils.showShort("密码长度至少6位");
        }
    }
}
