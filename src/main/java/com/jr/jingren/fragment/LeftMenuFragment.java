/*
 * Side menu showing the user's avatar, nickname and rank, plus a list whose row positions each
 * open a screen. The user data is fetched again on every resume, so changes made in other screens
 * show up when the menu returns. The settings link at the bottom is wired through the generated
 * binder.
 */
package com.jr.jingren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.activity.AddressActivity;
import com.jr.jingren.activity.MessgeActivity;
import com.jr.jingren.activity.MyRecordActivity;
import com.jr.jingren.activity.OrderActivity;
import com.jr.jingren.activity.SetUpActivity;
import com.jr.jingren.activity.WalletActivity;
import com.jr.jingren.adapter.LeftMenuAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.MyData;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.LoginSampleHelper;
import com.jr.jingren.utils.TypefaceUtil;

public class LeftMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.left_menu_img)
    ImageView leftMenuImg;
    @Bind(R.id.left_menu_list_view)
    ListView leftMenuListView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.hy_tv)
    TextView hyTv;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    private Gson gson;
    /**
     * Stays null until the first successful fetch. It is passed to the wallet screen as is, so a
     * tap before that sends a null extra.
     */
    private MyData data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.left_menu_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        iconTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        leftMenuListView.setAdapter(new LeftMenuAdapter(getActivity()));
        leftMenuListView.setOnItemClickListener(this);
        // The header image height is 45% of Constants.width. For example, a width of 1080 gives
        // (int) 486.0 = 486.
        imgBg.getLayoutParams().height = (int) (Constants.width * 0.45f);
        gson = new Gson();
    }

    /**
     * Has no paging or retry. Each call replaces data and the header views with the latest
     * response.
     */
    private void initHttp() {
        UserApi.getInstance(getActivity()).getUserCenter(new GetResultCallBack() {
            @Override
            public void getResult(String jsonString, int resultCode) {
                // The answer can arrive after unbind has nulled the views or the fragment has
                // detached, so it returns early.
                if (getActivity() == null || leftMenuImg == null) return;
                if (resultCode == Constants.TYPE_SUCCESS) {
                    data = GsonUtil.fromJSONData(gson, jsonString, MyData.class);
                    Glide.with(getActivity()).load(data.getAvatar())
                            .asBitmap()
                            .centerCrop().into(leftMenuImg);
                    nameTv.setText(data.getNickname());
                    hyTv.setText(data.getRank());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch is made in onResume rather than onCreateView, so the header also refreshes
        // after returning from another screen.
        initHttp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bottom_lin)
    public void bottomClick() {
        startActivity(IntentNextClass(SetUpActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 6 each open one screen, and any other position does nothing. Rows 4 and 5
        // open the same order screen with different position extras.
        switch (position) {
            case 0:
                startActivity(IntentNextClass(AddressActivity.class));
                break;
            case 1:
                startActivity(IntentNextClass(MessgeActivity.class));
                break;
            case 2:
                startActivity(IntentNextClass(WalletActivity.class).putExtra("data", data));
                break;
            case 3:
                // When the IM kit is not initialised, this row does nothing.
                if (LoginSampleHelper.getInstance().getIMKit() != null) {
                    EServiceContact eServiceContact = new EServiceContact("镜人club", 0);
                    startActivity(LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent(eServiceContact));
                }
                break;
            case 4:
                startActivity(IntentNextClass(OrderActivity.class).putExtra("position", 3));
                break;
            case 5:
                startActivity(IntentNextClass(OrderActivity.class).putExtra("position", 4));
                break;
            case 6:
                startActivity(IntentNextClass(MyRecordActivity.class));
                break;
        }
    }
}
