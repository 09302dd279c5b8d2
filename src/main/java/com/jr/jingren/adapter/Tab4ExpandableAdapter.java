/*
 * Backs an expandable shopping cart list in which each group is a shop and each child is a goods
 * entry from that shop's goods list. setIsEditor chooses between two modes for child rows. In
 * normal mode a row shows its quantity as text, and a checkbox tap is posted to the handler with
 * the goods. In edit mode a row shows a quantity editor whose changes go to the server through
 * FlowApi.updateCart, and its checkbox state is kept on each goods object. Deletion goes through
 * FlowApi.dropGoods, results reach the owner as handler messages with arg1 0, 1 or 2, and every
 * refresh re-expands all groups.
 */
package com.jr.jingren.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jr.jingren.R;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.data.ShoppingData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnDeleteOpenListener;
import com.jr.jingren.interfaces.OnMyCheckedListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.view.DeleteLinearLayout;
import com.jr.jingren.data.Constants;

import java.util.List;

/**
 * 购物车adapter
 */
public class Tab4ExpandableAdapter extends BaseExpandableListAdapter implements OnDeleteOpenListener {

    private Context context;
    private LayoutInflater inflater;
    private List<ShoppingData.ShopsData> list;
    private View bottomView;
    private Resources res;
    private Handler handler;
    private LoadingDialog dialog;
    private ExpandableListView expandableListView;
    /**
     * Selects the mode for child rows; rows bound after setIsEditor changes it use the new mode.
     */
    private boolean isEditor;
    /**
     * Positions of the one child row whose delete area should be open; -1 matches no row, since
     * positions start at 0.
     */
    private int deleteGroupPosition = -1,deleteChildPosition = -1;
    /**
     * Starts true, so the quantity watcher ignores every text change until an edit-mode bind has
     * lowered it.
     */
    private boolean isFilling = true;

    public Tab4ExpandableAdapter(Context context, List<ShoppingData.ShopsData> list, LoadingDialog dialog, Handler handler, ExpandableListView expandableListView,
                                 View bottomView) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.dialog = dialog;
        this.handler = handler;
        this.expandableListView = expandableListView;
        this.bottomView = bottomView;
        this.res = context.getResources();
    }

    public void setIsEditor(boolean isEditor){
        this.isEditor = isEditor;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // ViewUtil is given 0 for bottomView when there is at least one shop, and 1 when the list
        // is null or empty.
        int len = list == null ? 0 : list.size();
        ViewUtil.isVisibilityGone(len > 0 ? 0 : 1, bottomView);
        // Collapsing and re-expanding each group keeps every shop open, so its goods stay on
        // screen; with three shops this runs for groups 0, 1 and 2.
        for (int i = 0; i < len; i++) {
            expandableListView.collapseGroup(i);
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getGoods_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getGoods_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Both ids are positions (getGroupId and getChildId), so an id names a place in the list
     * rather than a particular shop or goods entry.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab4, null);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        final ShoppingData.ShopsData shopsData = list.get(groupPosition);
        // A shop id of "0" hides the group image and any other id shows it; both branches set
        // visibility because group views are reused.
        if(shopsData.getShop_id().equals("0")){
            viewHolder.img.setVisibility(View.GONE);
        }else {
            viewHolder.img.setVisibility(View.VISIBLE);
        }
        viewHolder.nameTv.setText(shopsData.getShop_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_item_tab4, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(viewHolder);

            // The watcher below is attached once per new row and reads these tags to find its
            // goods, because a reused row holds different positions; the reuse branch refreshes
            // the tags.
            viewHolder.numberEdit.setTag(R.id.tag_first,groupPosition);
            viewHolder.numberEdit.setTag(R.id.tag_second,childPosition);
            viewHolder.numberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    // Empty text and text written while isFilling is true are ignored, so only
                    // typing and the add and reduce buttons reach the server.
                    if(TextUtils.isEmpty(str)|| isFilling)return;
                    // Each correction calls setText, which runs this watcher again with the
                    // corrected text: "0" becomes "1", and that inner call sends 1 while this
                    // call, seeing 0, sends nothing; "250" becomes "200" the same way.
                    if (str.equals("0")) {
                        viewHolder.numberEdit.setText("1");
                        viewHolder.numberEdit.setSelection(1);

                    } else if (str.startsWith("0")) {
                        viewHolder.numberEdit.setText(str.substring(1, s.length()));
                    } else if (Integer.parseInt(str) > 200) {
                        viewHolder.numberEdit.setText("200");
                        viewHolder.numberEdit.setSelection(3);
                    }

                    int gPosition = (int) viewHolder.numberEdit.getTag(R.id.tag_first);
                    int cPosition = (int) viewHolder.numberEdit.getTag(R.id.tag_second);
                    // Only quantities from 1 to 200 are sent; the goods object's own number
                    // changes only after the server reports success.
                    if(Integer.parseInt(str)>0&&Integer.parseInt(str)<=200){
                        updateCartNumberHttp(str,(ShoppingData.ShoppingListData)getChild(gPosition,cPosition));
                    }
                }
            });
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.numberEdit.setTag(R.id.tag_first,groupPosition);
            viewHolder.numberEdit.setTag(R.id.tag_second,childPosition);
        }
        final ShoppingData.ShoppingListData goods = (ShoppingData.ShoppingListData)getChild(groupPosition,childPosition);
        viewHolder.deleteLin.setOnDeleteOpenListener(this,groupPosition,childPosition);
        Glide.with(context).load(goods.getGoods_thumb()).asBitmap().centerCrop().into(viewHolder.itemImg);
        viewHolder.nameTv.setText(goods.getGoods_name());
        viewHolder.contentTv.setText(goods.getGoods_attr());
        viewHolder.moneyTv.setText("¥" + goods.getGoods_price());
        // The span runs from index 1, after the currency sign, to the decimal point: for "¥12.50"
        // indexOf(".") is 3, so characters 1 to 3, "12", get the size argument 16.
        ViewUtil.setTextSizeSpan(viewHolder.moneyTv, 16, 1, viewHolder.moneyTv.getText().toString().indexOf("."), false);
        // isFilling is raised around setText so that loading the stored quantity does not fire an
        // update request.
        if(isEditor){
            isFilling = true;
            viewHolder.numberLin.setVisibility(View.VISIBLE);
            viewHolder.numberTv.setVisibility(View.GONE);
            viewHolder.numberEdit.setText(goods.getGoods_number());
            // Add stops at 200, the same cap the watcher applies; the new text passes through the
            // watcher, which sends it to the server.
            viewHolder.addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field counts as the item's current quantity, which it keeps.
                    int count = Integer.parseInt(TextUtils.isEmpty(viewHolder.numberEdit.getText()) ? goods.getGoods_number() : viewHolder.numberEdit.getText().toString());
                    if(count<200){
                        count++;
                        viewHolder.numberEdit.setText(count+"");
                    }
                }
            });
            // Reduce can write 0, but the watcher then rewrites "0" as "1", so a quantity of 1
            // stays 1.
            viewHolder.reduceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.parseInt(TextUtils.isEmpty(viewHolder.numberEdit.getText()) ? goods.getGoods_number() : viewHolder.numberEdit.getText().toString());
                    if(count>0){
                        count--;
                        viewHolder.numberEdit.setText(count+"");
                    }
                }
            });
            isFilling = false;
        }else {
            viewHolder.numberLin.setVisibility(View.GONE);
            viewHolder.numberTv.setVisibility(View.VISIBLE);
            viewHolder.numberTv.setText("数量："+goods.getGoods_number());
        }

        // Only the row matching the recorded positions is drawn with its delete area open; every
        // other row is closed, since a reused row may still carry an open state.
        if(deleteGroupPosition==groupPosition&&deleteChildPosition==childPosition){
            viewHolder.deleteLin.setDeleteOpen();
        }else {
            viewHolder.deleteLin.setDeleteClose();
        }

        // Edit mode shows the local editorChecked flag, while normal mode shows the server's
        // is_checked field, where "1" means checked.
        if(isEditor){
            if(goods.isEditorChecked()){
                iconTvChecked(viewHolder.iconTv, true);
            }else {
                iconTvChecked(viewHolder.iconTv, false);
            }
        }else {
            if(goods.getIs_checked().equals("1")){
                iconTvChecked(viewHolder.iconTv, true);
            }else {
                iconTvChecked(viewHolder.iconTv, false);
            }
        }

        viewHolder.iconTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the tap flips the local flag and posts arg1 1 with no payload; in
                // normal mode nothing changes locally and the goods are posted with arg1 0 for the
                // handler to act on.
                if(isEditor){
                    if(goods.isEditorChecked()){
                        goods.setEditorChecked(false);
                        iconTvChecked(viewHolder.iconTv, false);
                    }else {
                        goods.setEditorChecked(true);
                        iconTvChecked(viewHolder.iconTv, true);
                    }
                    Message message=new Message();
                    message.arg1=1;
                    handler.sendMessage(message);
                }else {
                    Message message=new Message();
                    message.obj=goods;
                    message.arg1=0;
                    handler.sendMessage(message);
                }
            }
        });
        viewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               deleteHttp(goods.getRec_id());
            }
        });
        // The delete container's checked callback opens DetailsActivity with the goods id under
        // the "id" extra.
        viewHolder.deleteLin.setOnMyCheckedListener(new OnMyCheckedListener() {
            @Override
            public void onMyChecked() {
                context.startActivity(new Intent(context, DetailsActivity.class).putExtra("id",goods.getGoods_id()));
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Draws the checkbox as text: the checked or unchecked icon string, colored colorTitle or
     * colorText.
     */
    private void iconTvChecked(TextView iconTv, boolean isChecked) {
        if(isChecked){
            iconTv.setText(res.getString(R.string.choose_ok_icon));
            iconTv.setTextColor(res.getColor(R.color.colorTitle));
        }else {
            iconTv.setText(res.getString(R.string.choose_no_icon));
            iconTv.setTextColor(res.getColor(R.color.colorText));
        }
    }

    /**
     * 修改购物车中的商品数量
     */
    private void updateCartNumberHttp(final String number, final ShoppingData.ShoppingListData goods) {
        // The entered string becomes the goods' quantity only when code equals TYPE_SUCCESS, and
        // then arg1 1 is posted; otherwise the server message is shown and the local quantity is
        // left unchanged.
        FlowApi.getInstance(context).updateCart(number, goods.getRec_id(), new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    goods.setGoods_number(number);
                    Message message = new Message();
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } else {
                    ApiClient.showMessage(context,msg);
                }
            }
        });
    }

    /**
     * 删除购物车中的商品
     */
    private void deleteHttp(String rec_id) {
        // A refusal dismisses the dialog here; on success the cart reload dismisses it.
        dialog.show();
        FlowApi.getInstance(context).dropGoods(rec_id, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                // On success the open delete position is reset to -1 so that no row opens after
                // the list reloads, and arg1 2 is posted.
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("删除成功");
                    deleteChildPosition =-1;
                    Message message = new Message();
                    message.arg1 = 2;
                    handler.sendMessage(message);
                } else {
                    dialog.dismiss();
                    ApiClient.showMessage(context,msg);
                }
            }
        });
    }

    /**
     * Called by a DeleteLinearLayout with its row's positions; recording them and refreshing
     * closes the delete area of whichever row had it open before.
     */
    @Override
    public void deleteOpen(int gPosition, int cPosition) {
        deleteGroupPosition=gPosition;
        deleteChildPosition=cPosition;
        notifyDataSetChanged();
    }

    /**
     * Holder for a shop row, kept as the row's tag; ButterKnife fills img and nameTv.
     */
    class GroupViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name_tv)
        TextView nameTv;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a goods row, kept as the row's tag; its twelve views are filled by ButterKnife
     * through the generated binder.
     */
    class ViewHolder{
        @Bind(R.id.icon_tv)
        TextView iconTv;
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.number_tv)
        TextView numberTv;
        @Bind(R.id.delete_tv)
        TextView deleteTv;
        @Bind(R.id.delete_lin)
        DeleteLinearLayout deleteLin;
        @Bind(R.id.number_lin)
        LinearLayout numberLin;
        @Bind(R.id.number_edit)
        EditText numberEdit;
        @Bind(R.id.reduce_tv)
        TextView reduceTv;
        @Bind(R.id.add_tv)
        TextView addTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
