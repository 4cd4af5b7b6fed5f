/*
 * Binds decoration order rows into a RecyclerView. setData copies a list of DecorationListObject
 * into the adapter's own list and redraws. onBindViewHolder fills each row's title from the order
 * type, its status label straight from the object's status text, and its content and create date,
 * while the header color comes from a separate raw status code. Row taps go to an optional
 * listener, which reports the row's position as read at click time.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DecorationListObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

import java.util.ArrayList;

public class DecorationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy of the rows. Only setData replaces its contents, so edits to the caller's list do
     * not show until setData runs again.
     */
    ArrayList<DecorationListObject> list;
    Context  mContext;

    public DecorationListAdapter(Context context){
        mContext  = context;
        list = new ArrayList<>();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches the row's five views once per inflated row, so rebinding a recycled row needs no
     * further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView decorationOrder_title;
        public final TextView decorationOrder_status;
        public final TextView decorationOrder_content;
        public final TextView decorationOrder_time;
        public final PercentRelativeLayout rl_title;
        public ViewHolder(View view) {
            super(view);
            decorationOrder_title = (TextView) view.findViewById(R.id.decorationOrder_title);
            decorationOrder_status = (TextView) view.findViewById(R.id.decorationOrder_status);
            decorationOrder_content = (TextView) view.findViewById(R.id.decorationOrder_content);
            decorationOrder_time = (TextView) view.findViewById(R.id.decorationOrder_time);
            rl_title = (PercentRelativeLayout) view.findViewById(R.id.rl_title);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration_orderlist, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final DecorationListObject object = list.get(position);
        // A null entry returns early and leaves the recycled row as last bound.
        if(object==null)
            return;

        final ViewHolder viewHolder = (ViewHolder)holder;
        // Empty values are written as "" instead of skipped, so a recycled row never keeps the
        // previous order's type.
        if(!CommonTextUtils.isEmpty(object.getOrderType()))
            viewHolder.decorationOrder_title.setText(object.getOrderType());
        else
            viewHolder.decorationOrder_title.setText("");

        // The label is taken as given, not mapped from the status code, so changing the code
        // mapping below never alters this text.
        if(!CommonTextUtils.isEmpty(object.getStatusText()))
            viewHolder.decorationOrder_status.setText(object.getStatusText());
        else
            viewHolder.decorationOrder_status.setText("");

        // Codes match ignoring case: "pass" gives list_color4 and "2" gives list_color6. Any other
        // non-empty code, such as "Unknown", gets list_color1 like Processed and 1. An empty code
        // skips the whole block and leaves the background untouched.
        if(!CommonTextUtils.isEmpty(object.getStatus())){
            if (object.getStatus().equalsIgnoreCase("NotPass")) {
                viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));

            }  else if (object.getStatus().equalsIgnoreCase("Processed")) {
                viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));

            } else if (object.getStatus().equalsIgnoreCase("Pass")) {
                viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));

            }  else if (object.getStatus().equalsIgnoreCase("1")) {
                viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));

            }else if (object.getStatus().equalsIgnoreCase("2")) {
                viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));

            }else {
                viewHolder.rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            }

        }

        if(!CommonTextUtils.isEmpty(object.getWorkOrderTitle()))
            viewHolder.decorationOrder_content.setText(object.getWorkOrderTitle());
        else
            viewHolder.decorationOrder_content.setText("");
        // The date text is the create_date label plus getFirstText's result for the create time
        // with a space separator, or just the label when the time is empty.
        if(!CommonTextUtils.isEmpty(object.getCreateTime()))
            viewHolder.decorationOrder_time.setText(mContext.getString(R.string.create_date)+ PrineroStringUtils.getFirstText(object.getCreateTime()," "));
        else
            viewHolder.decorationOrder_time.setText(mContext.getString(R.string.create_date));
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped rather than at bind time, so it stays right
                    // after rows shift.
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
     * A null argument keeps the current rows but still redraws; otherwise the list is replaced
     * wholesale.
     */
    public void setData(ArrayList<DecorationListObject> data){
        if(data!=null){
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call get a click handler, because binding attaches one only when
     * the listener is already set.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
