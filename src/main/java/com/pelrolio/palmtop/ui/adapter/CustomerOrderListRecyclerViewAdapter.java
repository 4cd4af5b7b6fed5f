/*
 * Binds customer order rows into a RecyclerView. setData copies a caller's list into the adapter's
 * own list and triggers a full redraw. onBindViewHolder then fills each row's title, status label,
 * header color, content and create date from a CustomerListOrderObject. When the adapter was built
 * with from equal to customerRepair, each bind also queries the shared Realm for a
 * RepairOrderDetailCacheObject of the current user and order, and shows an image marker when one
 * exists. Clicks go to an optional listener, which must be set before rows bind for them to get a
 * click handler.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CustomerListOrderObject;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class CustomerOrderListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows shown. The adapter owns this list and only setData changes it, by copying the elements
     * in, so later changes to the caller's list do not show until setData is called again.
     */
    ArrayList<CustomerListOrderObject> list;
    Context  mContext;

    /**
     * Held but never opened or closed here. The caller must keep it open while rows can bind,
     * since every bind in the customerRepair mode queries it.
     */
    private Realm realm;
    /**
     * Selects the screen mode. Only customerRepair, in any letter case, turns on the cached-draft
     * marker lookup; any other value, null or empty hides the marker.
     */
    private String from;
    public CustomerOrderListRecyclerViewAdapter(Context context,Realm realm,String from){
        mContext  = context;
        list = new ArrayList<>();
        this.realm = realm;
        this.from = from;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once per inflated row, so rebinds reuse them instead of calling
     * findViewById again.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_orderlist, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CustomerListOrderObject object = list.get(position);
        // A null entry returns early and leaves the recycled row showing whatever it was last
        // bound to.
        if(object==null)
            return;

        final ViewHolder viewHolder = (ViewHolder)holder;
        // The title is the order type and work order number joined by two spaces, e.g. Repair and
        // 1001 give "Repair  1001". If either is empty the plain title is used; failing that the
        // text is cleared, so a recycled row shows no old title.
        if(!(CommonTextUtils.isEmpty(object.getOrderType())) && !(CommonTextUtils.isEmpty(object.getWorkOrderNo())))
            viewHolder.customerOrder_title.setText(object.getOrderType() + "  "+object.getWorkOrderNo());
        else{
            if(!CommonTextUtils.isEmpty(object.getTitle()))
                viewHolder.customerOrder_title.setText(object.getTitle());
            else
                viewHolder.customerOrder_title.setText("");
        }
        // Status codes match case-sensitively except Refuse: "refuse" hits the Refuse branch,
        // while "accepted" falls through to an empty label. Each branch sets a localized label
        // and, for most codes, a header color; Accepted and New share list_color1, and Invalid and
        // Refuse share list_color5.
        if (object.getStatus().equals("Accepted")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_accepted));
            viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
        } else if (object.getStatus().equals("Assigned")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_assigned));
            viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
        } else if (object.getStatus().equals("Draft")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_draft));
        } else if (object.getStatus().equals("Invalid")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_invalid));
            viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));

        } else if (object.getStatus().equals("LevelUp")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_levelUp));
            viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));

        } else if (object.getStatus().equals("New")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_new));
            viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
        } else if (object.getStatus().equals("Processed")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_processed));
            viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color7));

        } else if (object.getStatus().equals("Revisited")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_revisited));
            viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));

        } else if (object.getStatus().equalsIgnoreCase("Refuse")) {
            viewHolder.customerOrder_status.setText(mContext.getString(R.string.intake_order_status_refuse));
            viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));
        }else {
            viewHolder.customerOrder_status.setText("");
        }

        if(!CommonTextUtils.isEmpty(object.getWorkOrderTitle()))
            viewHolder.customerOrder_content.setText(object.getWorkOrderTitle());
        else
            viewHolder.customerOrder_content.setText("");
        // The date text is the create_date label followed by what getFirstText returns for the
        // create time with a single-space separator. With no time, only the label shows.
        if(!CommonTextUtils.isEmpty(object.getCreateTime()))
            viewHolder.customerOrder_time.setText(mContext.getString(R.string.create_date)+ PrineroStringUtils.getFirstText(object.getCreateTime()," "));
        else
            viewHolder.customerOrder_time.setText(mContext.getString(R.string.create_date));


        // the cached-draft marker is only shown in the customer repair list
        if(!CommonTextUtils.isEmpty(from) && from.equalsIgnoreCase("customerRepair")){
            // Matches on both the user id stored in preferences and the order id, so a draft
            // cached under another user id shows no marker. findFirst gives null when no row
            // matches.
            RepairOrderDetailCacheObject qualityCacheObject = realm.where(RepairOrderDetailCacheObject.class)
                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                    .equalTo("id",object.getID())
                    .findFirst();
            if(qualityCacheObject!=null){
                viewHolder.customerOrder_img.setVisibility(View.VISIBLE);
            }else {
                viewHolder.customerOrder_img.setVisibility(View.GONE);
            }
        }else {
            // Other modes hide the marker here as well, which also clears a VISIBLE state left on
            // a recycled row.
            viewHolder.customerOrder_img.setVisibility(View.GONE);
        }

        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than capturing the bound position,
                    // so a click after items move or are inserted reports the row's current place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * A null argument keeps the current rows but still redraws them; otherwise the list is
     * replaced wholesale.
     */
    public void setData(ArrayList<CustomerListOrderObject> data){
        if(data!=null){
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call get a click handler, since binding checks for the listener
     * before attaching one.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
