/*
 * Spec picker for one goods item, showing its image, price, a list of spec options, a quantity box
 * and a cart badge. Each time the selection changes, parameter() rebuilds the summary text and
 * requests the price for that spec set; the reply updates the price, delivery days and adapter.
 * Adding to the cart first checks the choices, then sends them encoded. On success the cart count
 * is saved and the parabola animation starts, and its end updates the badge. Callers open it with
 * asShow() and get the summary back on dismiss.
 */
package com.jr.jingren.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.activity.ShoppingCartActivity;
import com.jr.jingren.adapter.ParameterAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.data.ParameterData;
import com.jr.jingren.interfaces.AnimationEndListener;
import com.jr.jingren.interfaces.OnParameterListener;
import com.jr.jingren.interfaces.ParameterDismissListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.view.ParabolaView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParameterDialog extends BaseDialog implements DialogInterface.OnDismissListener, TextWatcher, AnimationEndListener, OnParameterListener {

    private TextView priceTv;
    private TextView chooseTv;
    private EditText editText;
    private TextView closeTv;
    private TextView wordTv;
    private TextView numberTv;

    private ListView listView;

    private List<DetailData.SpecificationData> list;//属性集合

    private String id;//商品Id

    private Gson gson;//Gson解析

    private ParameterAdapter adapter;

    /**
     * Text seen by the previous afterTextChanged call. Text that matches it is not corrected
     * again, which helps keep the setText calls made there from being reprocessed.
     */
    private String lastStr = "1";//上次EditText值

    private ParabolaView parabolaView;

    private ParameterDismissListener listener;

    public ParameterDialog(final Activity activity, List<DetailData.SpecificationData> list, String image, String price, String id) {
        // Views and the adapter are set up before parameter(true) runs, because the price request
        // it starts writes to priceTv, wordTv and adapter when the reply comes back.
        super(activity, R.layout.dialog_parameter);

        setDialogWidth(Constants.width);
        setAnima(true);

        this.list = list;
        this.id = id;

        gson = new Gson();

        ImageView imageView = (ImageView) findViewById(R.id.item_img);
        Glide.with(activity).load(image).asBitmap().centerCrop().placeholder(R.drawable.icon_default_photo).into(imageView);

        priceTv = (TextView) findViewById(R.id.parameter_name);
        priceTv.setText("¥" + price);
        // Applies ViewUtil's size span (16) from index 1, just after the ¥ sign, up to the decimal
        // point; for example, ¥128.00 gives the range 1 to 4.
        ViewUtil.setTextSizeSpan(priceTv, 16, 1, priceTv.getText().toString().indexOf("."), true);

        chooseTv = (TextView) findViewById(R.id.parameter_choose);

        editText = (EditText) findViewById(R.id.edit_text);

        closeTv = (TextView) findViewById(R.id.close_tv);
        closeTv.setTypeface(TypefaceUtil.getTypeface(activity));

        editText.addTextChangedListener(this);

        wordTv = (TextView) findViewById(R.id.word_tv);

        TextView carTv = (TextView) findViewById(R.id.car_icon_tv);
        carTv.setTypeface(TypefaceUtil.getTypeface(activity));

        listView = (ListView) findViewById(R.id.list_view);

        parabolaView = (ParabolaView) findViewById(R.id.parabola_view);
        parabolaView.setAnimationEndListener(this);

        numberTv = (TextView) findViewById(R.id.number_tv);

        // The dialog passes itself to the adapter; as an OnParameterListener it offers parameter()
        // for selection changes.
        adapter = new ParameterAdapter(activity, list, this);
        listView.setAdapter(adapter);

        parameter(true);

        initListener();

        // Registers the dialog as its own dismiss listener. Dialog keeps only one such listener,
        // so calling setOnDismissListener elsewhere would stop the summary from reaching
        // ParameterDismissListener.
        setOnDismissListener(this);

        findViewById(R.id.car_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 222 is what the activity's onActivityResult will see when the cart
                // closes.
                activity.startActivityForResult(new Intent(activity, ShoppingCartActivity.class), 222);
                dismiss();
            }
        });

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 监听
     */
    private void initListener() {
        findViewById(R.id.minus_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is left alone, and the count never goes below 1.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    return;
                }
                int number = Integer.parseInt(editText.getText().toString());
                if (number > 1) {
                    editText.setText((number - 1) + "");
                }
            }
        });

        findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text counts as 0, so one tap gives 1. The count stops at 200, the same cap
                // that afterTextChanged enforces.
                int number = 0;
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    number = Integer.parseInt(editText.getText().toString());
                }
                if (number < 200) {
                    editText.setText((number + 1) + "");
                }
            }
        });

        findViewById(R.id.add_car_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    Map<Object, Object> map = new LinkedHashMap<>();
                    for (DetailData.SpecificationData data : list) {
                        // A spec with no choice blocks the request only if it has values to choose
                        // from; a spec with an empty value list still goes into the map.
                        if (TextUtils.isEmpty(data.getChooseStr())) {
                            if (data.getValues().size() > 0) {
                                ToastUtils.showShort("请选择" + data.getName());
                                return;
                            }
                        }
                        // zhujing and qiujing specs are keyed by their attr_type, and all others
                        // by the chosen value id. Keys and values are percent-encoded, and the
                        // LinkedHashMap keeps the specs in order in the JSON.
                        if (!data.getAttr_type().equals("zhujing") && !data.getAttr_type().equals("qiujing")) {
                            map.put(Uri.encode(data.getChooseId(), "utf-8"), Uri.encode(data.getChooseStr(), "utf-8"));
                        } else {
                            map.put(Uri.encode(data.getAttr_type(), "utf-8"), Uri.encode(data.getChooseStr(), "utf-8"));
                        }
                    }

                    addCarHttp(gson.toJson(map));

                } else {
                    ToastUtils.showShort("请填写数量!");
                }
            }
        });
    }

    /**
     * 添加购物车
     */
    private void addCarHttp(String spec) {
        GoodsApi.getInstance(context).addToCart(id, editText.getText().toString(), spec, new GetResultCallBack() {
            @Override
            public void getResult(String response, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    try {
                        JSONObject object = new JSONObject(response);
                        object = object.getJSONObject("data");
                        // The count goes into Constants and preferences before the animation
                        // starts, because animationEnd reads Constants.total_number for the badge.
                        // If parsing fails, the error is only printed and the animation still
                        // runs, so the badge shows the previous count.
                        Constants.total_number = object.getInt("cart_number");
                        SharedPreferencesUtils.setParam(context, "total_number", Constants.total_number);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //开始动画
                    parabolaView.startAnimationView();
                } else {
                    ApiClient.showMessage(context, response);
                }
            }
        });
    }

    /**
     * Joins the chosen values in spec order with " / "; for example, Red and L give "Red / L / ",
     * which is then cut to "Red / L". Specs with no choice are left out of both the text and the
     * map. This map is a plain HashMap with no encoding, unlike the one sent to the cart. The
     * summary text is set at once, while the price arrives later.
     */
    @Override
    public void parameter(boolean refreshList) {
        String parameter = "";
        Map<Object, Object> map = new HashMap<Object, Object>();

        for (DetailData.SpecificationData data : list) {
            if(!TextUtils.isEmpty(data.getChooseStr())) {
                parameter += (data.getChooseStr() + " / ");

                if (!data.getAttr_type().equals("zhujing") && !data.getAttr_type().equals("qiujing")) {
                    map.put(data.getChooseId(), data.getChooseStr());
                } else {
                    map.put(data.getAttr_type(), data.getChooseStr());
                }
            }
        }
        if(!TextUtils.isEmpty(parameter)) {
            parameter = parameter.substring(0, parameter.length() - " / ".length());
        }

        // refreshList only decides whether the adapter redraws when the price reply arrives.
        initHttp(gson.toJson(map), refreshList);

        chooseTv.setText(parameter);
    }

    /**
     * 刷新价格等等
     */
    private void initHttp(String spec, final boolean refreshList) {

        GoodsApi.getInstance(context).getGoodsPrice(id, spec, new GetResultCallBack() {
            @Override
            public void getResult(String response, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ParameterData data = GsonUtil.fromJSONData(gson, response, ParameterData.class);
                    priceTv.setText("¥" + data.getPrice());
                    ViewUtil.setTextSizeSpan(priceTv, 16, 1, priceTv.getText().toString().indexOf("."), true);
                    wordTv.setText(data.getDays() + "个工作日");
                    adapter.setParameterData(data);
                    if(refreshList) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ApiClient.showMessage(context, response);
                }
            }
        });
    }

    /**
     * 自定义Show
     */
    public void asShow() {
        // Use this instead of show(). It sets the badge from Constants.total_number and leaves it
        // invisible, but still taking space, when the count is 0 or less.
        show();
        if(Constants.total_number > 0) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText(Constants.total_number + "");
        } else {
            numberTv.setVisibility(View.INVISIBLE);
        }
        // Posting delays the work until the list is laid out, so getHeight() returns its real
        // height. A list taller than half of Constants.height is capped to that half. The badge's
        // window x and its bottom are then passed to parabolaView.setXandY.
        listView.post(new Runnable() {
            @Override
            public void run() {

                if(listView.getHeight() > Constants.height / 2) {
                    listView.getLayoutParams().height = Constants.height / 2;
                }

                int[] position = new int[2];
                numberTv.getLocationInWindow(position);
                parabolaView.setXandY(position[0], numberTv.getBottom());
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the count between 1 and 200: "0" becomes "1", one leading zero is dropped ("05"
        // becomes "5"), and any value over 200 becomes "200" with the cursor after its 3
        // characters. Empty text is allowed, so the user can clear the box. Each setText here
        // calls this method again with the corrected text.
        String thisStr = s.toString();
        if (!lastStr.equals(thisStr) && !TextUtils.isEmpty(thisStr)) {
            if (thisStr.equals("0")) {
                editText.setText("1");
            } else if (thisStr.startsWith("0")) {
                editText.setText(thisStr.substring(1, thisStr.length()));
            } else {
                if (Integer.parseInt(thisStr) > 200) {
                    editText.setText("200");
                    editText.setSelection(3);
                }
            }
        }

        lastStr = thisStr;
    }

    @Override
    public void animationEnd() {
        // Runs as the AnimationEndListener set on parabolaView. It shows the badge if it was
        // hidden and writes the count that addCarHttp saved.
        if(numberTv.getVisibility() == View.INVISIBLE) {
            numberTv.setVisibility(View.VISIBLE);
        }
        numberTv.setText(Constants.total_number + "");
    }

    public void setParameterDismissListener(ParameterDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hands the current summary text to the listener, so the caller can show the chosen spec
        // after the dialog closes.
        if(listener != null) {
            listener.parameterDismiss(chooseTv.getText().toString());
        }
    }
}
