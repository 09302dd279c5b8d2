/*
 * Fills a list of shipping addresses, one item_address row per AddressData, and reuses rows
 * through a ViewHolder kept in the view tag. Each row's edit view opens NewAddressActivity for a
 * result, passing the address as the "data" extra. Its remove view asks for confirmation in a
 * PromptDialog before calling UserApi.deleteAddress. On success the entry is removed from the list
 * the caller passed in, and the list redraws. The caller's LoadingDialog is shown during the
 * request and dismissed in the callback.
 */
package com.jr.jingren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr.jingren.R;
import com.jr.jingren.activity.AddressActivity;
import com.jr.jingren.activity.NewAddressActivity;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.AddressData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.dialog.PromptDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    /**
     * An Activity rather than a plain Context, because the edit click needs
     * startActivityForResult.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * The same list object the caller passed, so removals made here are visible to the caller too.
     */
    private List<AddressData> list;
    private LoadingDialog dialog;

    public AddressAdapter(Activity context, List<AddressData> list, LoadingDialog dialog) {
        this.context = context;
        this.list = list;
        this.dialog = dialog;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        final AddressData address = list.get(position);
        // Typefaces are reapplied on every bind, including for recycled rows.
        holder.bjTv.setTypeface(TypefaceUtil.getTypeface(context));
        holder.removeTv.setTypeface(TypefaceUtil.getTypeface(context));
        holder.nameTv.setText(address.getConsignee());
        // Region name and street address are joined with no separator between them.
        holder.contentTv.setText(address.getRegion_name() + address.getAddress());
        // The tag view shows the zipcode field. TextUtils.isEmpty treats null and "" alike, and
        // either hides the view with GONE so it takes no space.
        if (TextUtils.isEmpty(address.getZipcode()))
            holder.tagTv.setVisibility(View.GONE);
        else {
            holder.tagTv.setVisibility(View.VISIBLE);
            holder.tagTv.setText(address.getZipcode());
        }
        holder.phoneTv.setText(address.getMobile());
        // Listeners are replaced on every bind, so a recycled row acts on the address it shows
        // now, not the one it first showed.
        holder.bjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewAddressActivity.class);
                // putExtra with an object compiles only if AddressData is Serializable or
                // Parcelable.
                intent.putExtra("data", address);
                // ADDRESS_REQUEST_CODE is the one the host activity checks in onActivityResult.
                context.startActivityForResult(intent, AddressActivity.ADDRESS_REQUEST_CODE);
            }
        });
        holder.removeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PromptDialog(context).setContent("确定删除本条收货地址？").setNo("取消").setOk("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.show();
                        UserApi.getInstance(context).deleteAddress(address.getAddress_id(), new GetResultCallBack() {
                            @Override
                            public void getResult(String result, int status) {
                                if (status == Constants.TYPE_SUCCESS) {
                                    ToastUtils.showShort("删除成功");
                                    // Removes by the position captured when this row was bound,
                                    // then asks the list to redraw.
                                    list.remove(position);
                                    notifyDataSetChanged();
                                } else
                                    ApiClient.showMessage(context, result);
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
            }
        });
        return view;
    }

    class ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.bj_tv)
        TextView bjTv;
        @Bind(R.id.remove_tv)
        TextView removeTv;
        @Bind(R.id.tag_tv)
        TextView tagTv;
        @Bind(R.id.phone_tv)
        TextView phoneTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
