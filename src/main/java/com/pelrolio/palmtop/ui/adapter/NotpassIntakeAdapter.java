/*
 * Renders CustomerListOrderObject work orders as rows inflated from item_customer_orderlist. Each
 * row shows a title, a status label with a matching header colour, the work order title, a
 * create-date line and an indicator image. setData copies records into the adapter's own list and
 * refreshes the view, and binding reads that list by position. The Realm and from values given to
 * the constructor control the indicator. Only when from equals "customerRepair", ignoring case,
 * does each bind query Realm for a cached RepairOrderDetailCacheObject belonging to the current
 * user and this order. Row clicks go to an optional OnItemClickLitener with the layout position
 * read at click time.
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

public class NotpassIntakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<CustomerListOrderObject> list;
    Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Realm instance supplied by the caller, who keeps ownership of it. It is queried during
     * binding, so it has to be open and belong to the thread that binds rows, because Realm
     * instances are confined to the thread that opened them.
     */
    private Realm realm;
    /**
     * Selects the list mode. It is compared against "customerRepair", ignoring case, on every
     * bind.
     */
    private String from;
    public NotpassIntakeAdapter(Context mContext,Realm realm,String from) {
        this.mContext = mContext;
        this.realm = realm;
        this.from = from;
        list = new ArrayList<CustomerListOrderObject>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_orderlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CustomerListOrderObject object = list.get(position);

        if (object != null) {
            // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
            final ViewHolder viewHolder = ((ViewHolder) holder);

            // Chooses the title. When both are non-empty, the order type and work order number are
            // joined by two spaces, so "Repair" and "W001" give "Repair  W001". Otherwise the
            // plain title is used, and otherwise the title is empty.
            if (CommonTextUtils.isEmpty(object.getOrderType()) == false && CommonTextUtils.isEmpty(object.getWorkOrderNo()) == false) {
                viewHolder.customerOrder_title.setText(object.getOrderType() + "  " + object.getWorkOrderNo());
            } else if (CommonTextUtils.isEmpty(object.getTitle()) == false) {
                viewHolder.customerOrder_title.setText(object.getTitle());
            } else {
                viewHolder.customerOrder_title.setText("");
            }

            // Status codes are matched case-sensitively against fixed strings, and each known code
            // maps to its own string resource. Accepted and New share list_color1 for title_pll.
            // An unrecognised code clears the status label.
            if (object.getStatus().equals("Accepted")) {
                viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_accepted));
                viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            }else if (object.getStatus().equals("Assigned")) {
                viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_assigned));
                viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
            }else if (object.getStatus().equals("Draft")) {
                viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_draft));
            }else if (object.getStatus().equals("Invalid")) {
                viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_invalid));
                viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));
            }else if (object.getStatus().equals("LevelUp")) {
                viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_levelUp));
                viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
            }else if (object.getStatus().equals("New")) {
                viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_new));
                viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            }else if (object.getStatus().equals("Processed")) {
                viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_processed));
                viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color7));
            }else if (object.getStatus().equals("Revisited")) {
                viewHolder.customerOrder_status.setText(mContext.getString(R.string.customer_order_status_revisited));
                viewHolder.title_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
            } else {
                viewHolder.customerOrder_status.setText("");
            }

            // Written in both branches, so a recycled row shows no stale content.
            if (CommonTextUtils.isEmpty(object.getWorkOrderTitle()) == false) {
                viewHolder.customerOrder_content.setText(object.getWorkOrderTitle());
            } else {
                viewHolder.customerOrder_content.setText("");
            }

            if (CommonTextUtils.isEmpty(object.getCreateTime()) == false) {
                // The create_date resource serves as a prefix. It is followed by getFirstText's
                // result for the create time split on a space, and an empty time shows the prefix
                // alone.
                viewHolder.customerOrder_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(object.getCreateTime(), " "));
            } else {
                viewHolder.customerOrder_time.setText(mContext.getString(R.string.create_date));
            }

            if(CommonTextUtils.isEmpty(from) == false && from.equalsIgnoreCase("customerRepair")){
                // Looks for a cached detail whose userId equals the stored userId preference and
                // whose id equals this order's ID. findFirst returns null when nothing matches,
                // and the image is then hidden.
                RepairOrderDetailCacheObject qualityCacheObject = realm.where(RepairOrderDetailCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id",object.getID()).findFirst();
                if(qualityCacheObject != null){
                    viewHolder.customerOrder_img.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.customerOrder_img.setVisibility(View.GONE);
                }
            }else{
                // Every other mode hides the image, so a recycled row never shows it outside
                // customerRepair.
                viewHolder.customerOrder_img.setVisibility(View.GONE);
            }


            // A row gets the listener that is registered at bind time. Rows bound while it was
            // null stay unclickable until they are rebound.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it reflects item moves
                        // made since binding.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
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
     * A null argument keeps the existing rows but still refreshes. Otherwise the contents are
     * copied, so edits to the caller's list show only after the next setData call.
     */
    public void setData(ArrayList<CustomerListOrderObject> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once per inflated layout. title_pll is the layout whose
     * background carries the status colour.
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
            this.customerOrder_title = (TextView) view.findViewById(R.id.customerOrder_title);
            this.customerOrder_status = (TextView) view.findViewById(R.id.customerOrder_status);
            this.customerOrder_content = (TextView) view.findViewById(R.id.customerOrder_content);
            this.customerOrder_time = (TextView) view.findViewById(R.id.customerOrder_time);
            this.customerOrder_img = (ImageView) view.findViewById(R.id.customerOrder_img);
            this.title_pll= (PercentRelativeLayout) view.findViewById(R.id.title_pll);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
