/*
 * Shows a fixed screen after an upload: it sets the title text, shows a back glyph drawn with the
 * app's icon font, and closes when that glyph is tapped.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.utils.TypefaceUtil;

public class PhotoOrderSuccessActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.icon_tv)
    TextView iconTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_order_success);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; initView then depends on the fields being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("上传成功");
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }
}
