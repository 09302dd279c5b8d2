/*
 * Search screen that keeps a search history, newest first, in shared preferences as a JSON array
 * of strings, shows it in a list and passes a chosen keyword to ScreenActivity. init loads the
 * stored history into list and builds the adapter over it. When the caller passed edge offsets,
 * init also starts a width change on searchView once layout is done. Pressing Enter saves the
 * keyword at the front and opens the results, and tapping a history row opens that row's results;
 * both paths finish this screen.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.adapter.SearchAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.view.SearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnKeyListener, AdapterView.OnItemClickListener {

    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.search_right_tv)
    TextView searchRightTv;
    @Bind(R.id.search_list_view)
    ListView searchListView;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.so_tv)
    TextView soTv;
    @Bind(R.id.search_icon)
    TextView iconTv;

    private Gson gson;
    private List<String> list;
    private SearchAdapter adapter;
    /**
     * Preference key under which the whole history list is stored as JSON.
     */
    private final String sfName = "search_data";
    /**
     * Horizontal offsets for the search bar; right is measured in from the screen's right edge,
     * e.g. Constants.width 1080 with extra right 1000 gives 80.
     */
    private int left, right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        gson = new Gson();
        list = new ArrayList<>();
        // Without a stored entry the list stays empty and the count header is left as laid out.
        if (SharedPreferencesUtils.contains(this,sfName)){
            list.addAll(gson.fromJson(SharedPreferencesUtils.getParam(this, sfName, "").toString(), List.class));
            soTv.setText("搜索历史（" + list.size() + "条记录）");
        }
        adapter = new SearchAdapter(this,list);
        searchListView.setAdapter(adapter);

        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        searchEdit.setTypeface(TypefaceUtil.getTypeface(this));

        left = getIntent().getIntExtra("left", 0);
        right = Constants.width - getIntent().getIntExtra("right", 0);
        if (left != 0 || right != 0) {
            // Posting delays the call until searchRightTv has been laid out, so getWidth returns
            // its real width instead of 0.
            searchRightTv.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setWidthScroller(left, 0, right, searchRightTv.getWidth());
                }
            });
        }

        searchEdit.setOnKeyListener(this);
        searchListView.setOnItemClickListener(this);
    }

    @OnClick(R.id.search_right_tv)
    public void searchClick() {
        onFinish();
    }

    @OnClick(R.id.clear_tv)
    public void clearClick() {
        SharedPreferencesUtils.remove(this, sfName);
        list.clear();
        adapter.notifyDataSetChanged();
        soTv.setText("搜索历史（0条记录）");
    }

    @Override
    protected void onDestroy() {
        ViewUtil.hideKeyBoard(searchEdit, this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    private void onFinish() {
        finish();
        // Passing 0 for both animations suppresses the exit transition.
        overridePendingTransition(0, 0);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event != null) {
            // Only the release of Enter triggers a search, so the matching key-down event does not
            // start a second one.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                String keywords = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(keywords)){
                    // Removing an equal entry first keeps the history free of duplicates, e.g. [a,
                    // b, c] searched with c becomes [c, a, b].
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(keywords)){
                            list.remove(i);
                            break;
                        }
                    }
                    list.add(0,keywords);
                    SharedPreferencesUtils.setParam(this,sfName, gson.toJson(list));
                }
                // An empty keyword is not saved but still opens the results screen with an empty
                // string.
                Intent intent = new Intent(this, ScreenActivity.class);
                intent.putExtra("keywords", keywords);
                startActivity(intent);
                finish();
            }
        }
        // Returning false lets the edit box handle the key as usual.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ScreenActivity.class);
        intent.putExtra("keywords", list.get(position));
        startActivity(intent);
        finish();
    }
}
