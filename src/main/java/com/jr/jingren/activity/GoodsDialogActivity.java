/*
 * Shows a product filter as a panel on the right, built from a ScreenData passed in the intent
 * under "data": a price range, brands and attribute groups. init sizes the window, fills in the
 * prices, and sets each group's selected name and id from its attribute flagged "1" before showing
 * every group expanded. emptyClick resets the selections to the "全部" entries. okClick packs the
 * chosen brand id, dot-joined attribute ids and the price strings into a RESULT_OK intent.
 * GoodsDialogAdapter is built over the same data object that both handlers read and change.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.adapter.GoodsDialogAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.ScreenData;
import com.jr.jingren.utils.TypefaceUtil;

public class GoodsDialogActivity extends BaseActivity{
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.goods_left_edit)
    EditText goodsLeftEdit;
    @Bind(R.id.goods_right_edit)
    EditText goodsRightEdit;
    @Bind(R.id.expandable_list_view)
    ExpandableListView expandableListView;

    private ScreenData data;
    private GoodsDialogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_dialog);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // data is read here and used by init, emptyClick and okClick, so the caller must supply
        // the "data" extra.
        data = (ScreenData) getIntent().getSerializableExtra("data");
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window takes 80 percent of the screen width and the full height, so a width of 1080
        // gives 864. setAttributes then applies these values together with the right-top gravity.
        p.width = (int)(Constants.width * 0.8f);
        p.height = Constants.height;
        getWindow().setWindowAnimations(R.style.mDialogAnimation);
        getWindow().setGravity(Gravity.RIGHT|Gravity.TOP);
        getWindow().setAttributes(p);
        allTitleName.setText("筛选");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        // An empty price or "0" counts as no bound and leaves the field blank.
        if (!TextUtils.isEmpty(data.getPrice_min()) && !data.getPrice_min().equals("0")) {
            goodsLeftEdit.setText(data.getPrice_min());
        }
        if (!TextUtils.isEmpty(data.getPrice_max()) && !data.getPrice_max().equals("0")) {
            goodsRightEdit.setText(data.getPrice_max());
        }

        // In each group, the first attribute flagged "1" becomes the group's selected name and id,
        // and break stops the scan there. A group with no flagged attribute keeps the values it
        // arrived with.
        for (ScreenData.FilterData filterData : data.getFilter_attr_list()) {
            for (ScreenData.FilterData.AttrData attrData : filterData.getAttr_list()) {
                if (attrData.getSelected().equals("1")) {
                    filterData.setSelected_name(attrData.getAttr_value());
                    filterData.setSelected_id(attrData.getAttr_id());
                    break;
                }
            }
        }

        adapter = new GoodsDialogAdapter(this, data, expandableListView);
        expandableListView.setAdapter(adapter);
        // Removing the group indicator hides the expand arrow, and the loop opens every group so
        // all options show at once.
        expandableListView.setGroupIndicator(null);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.goods_empty_tv)
    public void emptyClick(){
        goodsLeftEdit.setText("");
        goodsRightEdit.setText("");
        // Only the brand named "全部" stays selected; every other brand is set to "0".
        for (ScreenData.BrandsData brandsData : data.getBrands()) {
            if (brandsData.getBrand_name().equals("全部")) {
                brandsData.setSelected("1");
            } else {
                brandsData.setSelected("0");
            }
        }
        // The "全部" entry is selected and becomes the group's selection. The scan stops at the
        // first other entry that was selected, after clearing it, so entries after that one are
        // not visited.
        for (ScreenData.FilterData filterData : data.getFilter_attr_list()) {
            for (ScreenData.FilterData.AttrData attrData : filterData.getAttr_list()) {
                if (attrData.getAttr_value().equals("全部")) {
                    attrData.setSelected("1");
                    filterData.setSelected_name(attrData.getAttr_value());
                    filterData.setSelected_id(attrData.getAttr_id());
                } else if (attrData.getSelected().equals("1")) {
                    attrData.setSelected("0");
                    break;
                }
            }
        }
        // Collapsing and expanding each group makes the list rebuild its rows from the changed
        // data.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.collapseGroup(i);
            expandableListView.expandGroup(i);
        }
    }

    @OnClick(R.id.goods_ok_tv)
    public void okClick() {
        // brand ends up as the id of the last selected brand other than "全部". It stays empty when
        // only "全部" or nothing is selected.
        String brand = "";
        for (ScreenData.BrandsData brandsData : data.getBrands()) {
            if (brandsData.getSelected().equals("1") && !brandsData.getBrand_name().equals("全部")) {
                brand = brandsData.getBrand_id();
            }
        }
        String filter_attr = "";
        // Selected ids are joined with a dot after each one, and the last dot is then cut off, so
        // "12" and "34" give "12.34." and then "12.34".
        for (ScreenData.FilterData filterData : data.getFilter_attr_list()) {
            if (!TextUtils.isEmpty(filterData.getSelected_id())) {
                filter_attr += filterData.getSelected_id() + ".";
            }
        }
        if (!TextUtils.isEmpty(filter_attr)) {
            filter_attr = filter_attr.substring(0, filter_attr.length() - 1);
        }
        // Prices are passed on as typed, so they may be empty.
        String goodsLeftString = goodsLeftEdit.getText().toString();
        String goodsRightString = goodsRightEdit.getText().toString();

        Intent intent = new Intent();
        intent.putExtra("brand", brand);
        intent.putExtra("filter_attr", filter_attr);
        intent.putExtra("price_max", goodsRightString);
        intent.putExtra("price_min", goodsLeftString);

        // The caller receives the extras "brand", "filter_attr", "price_max" and "price_min".
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }
}
