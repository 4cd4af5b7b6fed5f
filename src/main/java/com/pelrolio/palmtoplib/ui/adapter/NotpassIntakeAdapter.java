/*
 * Lists customer work orders, one item_customer_orderlist card per CustomerListOrderObject, with a
 * status label and header color chosen from the order's status code. setData copies items into the
 * adapter's own list, which getItemCount and onBindViewHolder read. When from is customerRepair,
 * each bind asks the supplied Realm whether a RepairOrderDetailCacheObject exists for the current
 * user and order, and shows an icon if so. Row clicks go to an optional OnItemClickLitener that is
 * attached during binding.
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

public class NotpassIntakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<CustomerListOrderObject> list;
    private String from;

    /**
     * The adapter queries realm on every bind and never closes it, so the caller owns it and must
     * keep it open while the list is shown. Realm instances are tied to their thread, so this must
     * be one opened on the UI thread, where binding runs. from selects whether the cache icon is
     * checked.
     */
    public NotpassIntakeAdapter(Context mContext, Realm realm, String from) {
        this.mContext = mContext;

        list = new ArrayList<>();
        this.realm = realm;
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_orderlist, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CustomerListOrderObject item = list.get(position);
        if (item ==null) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;

        // The title prefers order type and work order number joined by two spaces; for example,
        // type Repair and number R01 give "Repair  R01". If either is empty it falls back to
        // getTitle, then to empty text.
        if(!CommonTextUtils.isEmpty(item.getOrderType()) && !CommonTextUtils.isEmpty(item.getWorkOrderNo())) {
            holder.customerOrder_title.setText(item.getOrderType()+"  "+item.getWorkOrderNo());
        }else if(!CommonTextUtils.isEmpty(item.getTitle())){
            holder.customerOrder_title.setText(item.getTitle());
        }else{
            holder.customerOrder_title.setText("");
        }
        // Status codes are matched exactly and with case. Each known code sets a localized label,
        // and every one except Draft also sets a list_color background on title_pll. Accepted and
        // New share list_color1. Any other code gets an empty label.
        if (item.getStatus().equals("Accepted")){
            holder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_accepted));
            holder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
        }else if(item.getStatus().equals("Assigned")){
            holder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_assigned));
            holder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
        }else if(item.getStatus().equals("Draft")){
            holder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_draft));
        }else if(item.getStatus().equals("Invalid")){
            holder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_invalid));
            holder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));
        }else if(item.getStatus().equals("LevelUp")){
            holder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_levelUp));
            holder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
        }else if(item.getStatus().equals("New")){
            holder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_new));
            holder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
        }else if(item.getStatus().equals("Processed")){
            holder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_processed));
            holder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color7));
        }else if(item.getStatus().equals("Revisited")){
            holder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_revisited));
            holder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
        }else{
            holder.customerOrder_status.setText("");
        }

        if(!CommonTextUtils.isEmpty(item.getWorkOrderTitle())){
            holder.customerOrder_content.setText(item.getWorkOrderTitle());
        }else{
            holder.customerOrder_content.setText("");
        }


        // The label from R.string.create_date is always shown. The time after it comes from
        // PrineroStringUtils.getFirstText with a space separator, and it is left out when the time
        // is empty.
        if(!CommonTextUtils.isEmpty(item.getCreateTime())){
            holder.customerOrder_time.setText(mContext.getString(R.string.create_date)+ PrineroStringUtils.getFirstText(item.getCreateTime()," "));
        }else{
           holder.customerOrder_time.setText(mContext.getString(R.string.create_date));
        }

        // The match ignores case, so customerRepair and CUSTOMERREPAIR both turn the check on. Any
        // other or empty from hides the icon without touching Realm.
        if(!CommonTextUtils.isEmpty(from) && from.equalsIgnoreCase("customerRepair")) {
            // The lookup filters on both the userId stored in preferences and the order ID, so a
            // cached record saved under another userId does not show the icon. It runs
            // synchronously on every bind.
            RepairOrderDetailCacheObject objofCreate = realm.where(RepairOrderDetailCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", item.getID()).findFirst();
            if (objofCreate != null) {
                holder.customerOrder_img.setVisibility(View.VISIBLE);
            } else {
                // Both branches set visibility because holders are recycled; without GONE a row
                // could keep the icon of the order it showed before.
                holder.customerOrder_img.setVisibility(View.GONE);
            }
        }else{
            holder.customerOrder_img.setVisibility(View.GONE);
        }
        if (mOnItemClickLitener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the position reflects where the row is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * title_pll is cast to PercentRelativeLayout, so the layout must declare that type under this
     * id.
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

    /**
     * Items are copied, so later changes to the caller's list are not seen until setData runs
     * again. Passing null only triggers a redraw.
     */
    public void setData(ArrayList<CustomerListOrderObject> items){

        if(null !=items){
            list.clear();
            list.addAll(items);
        }

        notifyDataSetChanged();
    }
    /*Realm*/
    private Realm realm;

    //define interface
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
