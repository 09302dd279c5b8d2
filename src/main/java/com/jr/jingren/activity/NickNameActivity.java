/*
 * Edits the user's nickname. The current name comes in through the "name" extra. The title-bar
 * confirm view sends the field's text through UserApi.saveNickname. On success, the new name is
 * handed back to the caller under the same "name" key with RESULT_OK. A failure shows the server
 * message and keeps the screen open.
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
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

public class NickNameActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("修改昵称");

        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("确定");
        allTitleRightTv.setTextSize(16);

        // A missing or empty extra leaves the field blank.
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            editText.setText(name);
            // Puts the cursor after the last character so typing continues the current name.
            editText.setSelection(name.length());
        }
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // The text is sent as it is, with no empty check, so an empty nickname reaches the server.
        UserApi.getInstance(this).saveNickname(editText.getText().toString(), new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("修改昵称成功");
                    Intent data = new Intent();
                    // The field is read again when the reply arrives, so any typing done while the
                    // request ran is what the caller gets back.
                    data.putExtra("name", editText.getText().toString());
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ApiClient.showMessage(NickNameActivity.this, msg);
                }
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }
}
