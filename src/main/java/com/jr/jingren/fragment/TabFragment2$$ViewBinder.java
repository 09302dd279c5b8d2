/*
 * Binds the category tab's seven view fields from the inflated layout and connects clicks on the
 * search text view to the fragment's searchClick; unbind nulls all seven. Each lookup is required,
 * so bind fails if the layout lacks one of these ids instead of leaving a field null.
 */
package com.jr.jingren.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MyGridView;

public class TabFragment2$$ViewBinder<T extends TabFragment2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view is both a bound field and a click source. The description names both for
        // the error message.
        view = finder.findRequiredView(source, R.id.all_title_search_tv, "field 'allTitleSearchTv' and method 'searchClick'");
        target.allTitleSearchTv = finder.castView(view, R.id.all_title_search_tv, "field 'allTitleSearchTv'");
        // A debouncing listener ignores a tap that arrives while an earlier one is still being
        // handled, so the search screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClick();
            }
        });
        view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
        target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
        view = finder.findRequiredView(source, R.id.all_title_relative, "field 'allTitleRelative'");
        target.allTitleRelative = finder.castView(view, R.id.all_title_relative, "field 'allTitleRelative'");
        view = finder.findRequiredView(source, R.id.tab2_list_view, "field 'tab2ListView'");
        target.tab2ListView = finder.castView(view, R.id.tab2_list_view, "field 'tab2ListView'");
        view = finder.findRequiredView(source, R.id.tab2_img, "field 'tab2Img'");
        target.tab2Img = finder.castView(view, R.id.tab2_img, "field 'tab2Img'");
        view = finder.findRequiredView(source, R.id.tab2_name_tv, "field 'tab2NameTv'");
        target.tab2NameTv = finder.castView(view, R.id.tab2_name_tv, "field 'tab2NameTv'");
        view = finder.findRequiredView(source, R.id.tab2_grid_view, "field 'tab2GridView'");
        target.tab2GridView = finder.castView(view, R.id.tab2_grid_view, "field 'tab2GridView'");
    }

    @Override
    public void unbind(T target) {
        // After these nulls, the fragment's callback check on tab2Img stops it from touching views
        // that are gone.
        target.allTitleSearchTv = null;
        target.allTitleName = null;
        target.allTitleRelative = null;
        target.tab2ListView = null;
        target.tab2Img = null;
        target.tab2NameTv = null;
        target.tab2GridView = null;
    }
}
