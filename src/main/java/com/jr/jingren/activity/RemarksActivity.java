/*
 * Shows the text passed in the "data" extra in an editable field and lets the user return it. The
 * save label in the title bar sends the non-empty text back to the caller under the same "data"
 * key with RESULT_OK, while the back label just finishes. The bound views are filled by
 * ButterKnife.bind in onCreate, which must run after setContentView and before initView touches
 * them.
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
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;

public class RemarksActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.edit_text)
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("备注内容");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("保存");
        allTitleRightTv.setTextSize(16);
        // A missing extra gives null, which leaves the field empty.
        editText.setText(getIntent().getStringExtra("data"));
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        String content = editText.getText().toString();
        // Empty input only shows a toast and keeps the screen open, so the caller never receives
        // an empty remark through this path.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showShort("请输入备注内容");
        }else {
            Intent intent = new Intent();
            intent.putExtra("data",content);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
