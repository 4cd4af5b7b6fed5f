/*
 * Lists customer work orders from CustomerListOrderObject. Each row shows a title built from type
 * and number, a status label with a header colour, content text, creation date and a cache icon.
 * The from string given at construction decides whether the icon can show. Only "customerRepair",
 * matched ignoring case, triggers a Realm lookup of RepairOrderDetailCacheObject for the logged-in
 * user; every other value hides the icon. setData copies the caller's items and redraws. The click
 * callback is attached while each row binds.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CustomerListOrderObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class CustomerOrderListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    Context mContext;
    private Realm realm;
    ArrayList<CustomerListOrderObject> list;
    /**
     * Fixed at construction; it only affects the cache-icon logic in onBindViewHolder.
     */
    private String from;

    public CustomerOrderListRecyclerViewAdapter(Context context, Realm realm, String from) {
        this.mContext = context;
        list = new ArrayList<>();
        this.realm = realm;
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_orderlist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        CustomerListOrderObject object = list.get(position);
        if(object!=null){
            final ViewHolder viewholder = ((ViewHolder) holder);
            // Order of preference: type and number together, then the plain title, then empty. For
            // example, type "Repair" and number "W001" give "Repair  W001" with two spaces. If
            // either part is empty, the title is used instead.
            if (!CommonTextUtils.isEmpty(object.getOrderType()) && !CommonTextUtils.isEmpty(object.getWorkOrderNo())) {
                viewholder.customerOrder_title.setText(object.getOrderType() + "  " + object.getWorkOrderNo());
            }else if (!CommonTextUtils.isEmpty(object.getTitle())){
                viewholder.customerOrder_title.setText(object.getTitle());
            }else{
                viewholder.customerOrder_title.setText("");
            }
            // Each status is compared case-sensitively except "Refuse", which ignores case.
            // Unmatched values clear the label. Accepted and New share list_color1, and Invalid
            // and Refuse share list_color5. Draft sets only the label and leaves the header colour
            // as it was.
            if(object.getStatus().equals("Accepted")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_accepted));
                viewholder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            }else if(object.getStatus().equals("Assigned")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_assigned));
                viewholder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
            }else if(object.getStatus().equals("Draft")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_draft));

            }else if(object.getStatus().equals("Invalid")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_invalid));
                viewholder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));
            }else if(object.getStatus().equals("LevelUp")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_levelUp));
                viewholder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
            }else if(object.getStatus().equals("New")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_new));
                viewholder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            }else if(object.getStatus().equals("Processed")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_processed));
                viewholder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color7));
            }else if(object.getStatus().equals("Revisited")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_revisited));
                viewholder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
            }else if(object.getStatus().equalsIgnoreCase("Refuse")){
                viewholder.customerOrder_status.setText(mContext.getString(R.string.intake_order_status_refuse));
                viewholder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));
            }else{
                viewholder.customerOrder_status.setText("");
            }
            // An explicit empty string keeps a recycled row from showing the previous item's
            // content.
            if (!CommonTextUtils.isEmpty(object.getWorkOrderTitle())){
                viewholder.customerOrder_content.setText(object.getWorkOrderTitle());
            }else{
                viewholder.customerOrder_content.setText("");
            }
            // A missing creation time still shows the create_date label, just with nothing after
            // it.
            if (!CommonTextUtils.isEmpty(object.getCreateTime())) {
                viewholder.customerOrder_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(object.getCreateTime(), " "));
            }else{
                viewholder.customerOrder_time.setText(mContext.getString(R.string.create_date));
            }
            // A null or empty from takes the else branch, so the icon stays hidden and no query
            // runs.
            if (!CommonTextUtils.isEmpty(from) && from.equalsIgnoreCase("customerRepair")) {
                // A record must match both the userId from preferences and this order's ID, so
                // another user's cached order is not marked.
                RepairOrderDetailCacheObject repairObject = realm.where(RepairOrderDetailCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", object.getID()).findFirst();
                if (repairObject != null) {
                    viewholder.customerOrder_img.setVisibility(View.VISIBLE);
                } else {
                    viewholder.customerOrder_img.setVisibility(View.GONE);
                }

            } else {
                viewholder.customerOrder_img.setVisibility(View.GONE);
            }
            //如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                // The listener is replaced on each bind, so a recycled holder never keeps the
                // previous item's click action.
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time so the index reflects the row's current place in the
                        // layout.
                        int pos = viewholder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, pos);
                    }
                });
            }
        }

    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Null data keeps the current rows but still redraws; otherwise every item is replaced by a
     * copy of data.
     */
    public void setData(ArrayList<CustomerListOrderObject> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Set this before data is bound; rows bound earlier get the listener only when they are bound
     * again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    /**
     * Looks up the item_customer_orderlist views once per holder for reuse across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView customerOrder_title;
        public final TextView customerOrder_status;
        public final TextView customerOrder_content;
        public final TextView customerOrder_time;
        public final ImageView customerOrder_img;
        public final PercentRelativeLayout title_pll;

        public ViewHolder(View view) {
            super(view);
            customerOrder_title = (TextView) view.findViewById(R.id.customerOrder_title);
            customerOrder_status = (TextView) view.findViewById(R.id.customerOrder_status);
            customerOrder_content = (TextView) view.findViewById(R.id.customerOrder_content);
            customerOrder_time = (TextView) view.findViewById(R.id.customerOrder_time);
            customerOrder_img = (ImageView) view.findViewById(R.id.customerOrder_img);
            title_pll = (PercentRelativeLayout) view.findViewById(R.id.title_pll);
        }
    }
}
