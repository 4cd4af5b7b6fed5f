/*
 * Binds a list of order items into cards in a RecyclerView. Each row shows the order type, status
 * text, title and creation date. Its title strip is coloured by status text, using a table chosen
 * by the list mode (judgeIntent) passed to the constructor. Data comes in only through setData,
 * which replaces the contents and refreshes the whole list. Row clicks report the item's ID and
 * status text to the listener from setOnItemClickLitener. That listener must be set before rows
 * are bound, because onBindViewHolder attaches click handlers only when it is non-null.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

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

import java.util.ArrayList;

public class FireReservationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    ArrayList<DecorationListObject> list;
    /**
     * Picks the status-to-colour table in setBackground. Values other than the three constants
     * below match no branch, so strips keep whatever background they already had.
     */
    private String judgeIntent;

    public final static String WAIT_TODO="wait_todo";
    public final static String HISTORY_TODO="history_todo";
    public final static String RESERVATION="reservation_todo";

    public FireReservationListAdapter(Context mContext, String judgeIntent) {
        this.mContext = mContext;
        this.judgeIntent = judgeIntent;
        this.list = new ArrayList<DecorationListObject>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every row uses the same layout, whatever the view type.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_decoration_orderlist, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DecorationListObject dsCheckItem = list.get(position);
        if (dsCheckItem != null) {
            final ViewHolder viewHolder = ((ViewHolder) holder);

            // Empty fields are set to "" explicitly so that a recycled row does not keep the
            // previous item's text.
            if (CommonTextUtils.isEmpty(dsCheckItem.getOrderType())) {
                viewHolder.decorationOrder_title.setText("");
            } else {
                viewHolder.decorationOrder_title.setText(dsCheckItem.getOrderType());
            }

            if (CommonTextUtils.isEmpty(dsCheckItem.getStatusText())) {
                viewHolder.decorationOrder_status.setText("");
            } else {
                viewHolder.decorationOrder_status.setText(dsCheckItem.getStatusText());
            }

            if (CommonTextUtils.isEmpty(dsCheckItem.getWorkOrderTitle())) {
                viewHolder.decorationOrder_content.setText("");
            } else {
                viewHolder.decorationOrder_content.setText(dsCheckItem.getWorkOrderTitle());
            }

            if (CommonTextUtils.isEmpty(dsCheckItem.getCreateTime())) {
                viewHolder.decorationOrder_time.setText("");
            } else {
                // Keeps only the first ten characters of the creation time. For a timestamp in
                // yyyy-MM-dd HH:mm:ss form, that leaves the yyyy-MM-dd part after the label.
                viewHolder.decorationOrder_time.setText("创建日期: " + dsCheckItem.getCreateTime().substring(0, 10));
            }



            // A status with no entry in the chosen table leaves the strip's existing background,
            // which may be carried over from a recycled row.
            setBackground(dsCheckItem.getStatusText(),viewHolder.rl_title);

            // The handler captures the item bound here, so a click reports that item's ID and
            // status rather than looking it up again by position.
            if (mOnItemClickLitener!=null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(dsCheckItem.getID(), dsCheckItem.getStatusText());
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
     * Returns early on null text. WAIT_TODO maps three status texts, HISTORY_TODO maps those same
     * three plus one more, and RESERVATION maps two different ones. Any other combination leaves
     * the colour untouched.
     */
    private void setBackground(String text,PercentRelativeLayout rl_title){

        if (text == null) {
            return;
        }
        if (judgeIntent.equals(WAIT_TODO)){
            if (text.equals("未通过")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
            }else if(text.equals("审批中")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            }else if(text.equals("待完成")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
            }
        }else if(judgeIntent.equals(HISTORY_TODO)){
            if (text.equals("未通过")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
            }else if(text.equals("审批中")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            }else if(text.equals("待完成")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
            }else if(text.equals("已通过")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));
            }
        }else if(judgeIntent.equals(RESERVATION)){
            if (text.equals("待接收")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color8));
            }else if(text.equals("已接收")){
                rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.list_color9));
            }
        }



    }

    //子项item的内部类
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView decorationOrder_title;
        public final TextView decorationOrder_status;
        public final TextView decorationOrder_content;
        public final TextView decorationOrder_time;

        public final PercentRelativeLayout rl_title;
        /**
         * Child views are looked up once per holder and reused each time the row is rebound.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            decorationOrder_title = itemView.findViewById(R.id.decorationOrder_title);
            decorationOrder_status = itemView.findViewById(R.id.decorationOrder_status);
            decorationOrder_content = itemView.findViewById(R.id.decorationOrder_content);
            decorationOrder_time = itemView.findViewById(R.id.decorationOrder_time);
            rl_title = itemView.findViewById(R.id.rl_title);
        }
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not change the rows. A null argument keeps the current items but still triggers a full
     * refresh.
     */
    public void setData(ArrayList<DecorationListObject> datas) {
        if (datas != null) {
            list.clear();
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Receives the clicked item's ID and status text as they were when the row was bound.
     */
    public interface OnItemClickLitener {
        void onItemClick(String id, String StatusText);
    }


}
