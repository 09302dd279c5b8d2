/*
 * Collects feedback text plus the optional editQq text and submits them. The title bar shows a
 * back arrow and a submit label. Submitting requires non-empty content, then calls
 * UserApi.submitFeedback. The screen closes on success and shows the server message on failure.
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
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

public class OpinionActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.edit_qq)
    EditText editQq;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("意见反馈");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("提交");
        allTitleRightTv.setTextSize(16);
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        String content = editContent.getText().toString();
        String qq = editQq.getText().toString();
        // Only the content is required; the editQq text is passed on even when it is empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("反馈内容不能为空");
            return;
        }
        // No loading indicator is shown, so the user can tap again while a request is still
        // running.
        UserApi.getInstance(this).submitFeedback(content, qq, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("意见反馈成功");
                    // Closes without setResult, so the caller gets the default result.
                    finish();
                } else {
                    ApiClient.showMessage(OpinionActivity.this, msg);
                }
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

}
