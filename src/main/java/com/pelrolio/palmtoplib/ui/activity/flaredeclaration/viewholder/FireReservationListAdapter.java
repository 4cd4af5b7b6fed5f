/*
 * Adapts a list of order entries to RecyclerView rows for one of three screens chosen at
 * construction. setData copies entries into the adapter's list and refreshes it. Each bound row
 * shows the order type, status text, work order title and creation date. It colours the row's
 * title bar from the status and the screen, and if a listener was set it reports clicks with the
 * item's ID and status text.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DecorationListObject;

import java.util.ArrayList;

/**
 * 工单列表适配器
 */
public class FireReservationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: it is created once in the constructor and only cleared and refilled by
     * setData, so getItemCount is zero until data arrives.
     */
    ArrayList<DecorationListObject> list;
    Context mContext;
    public static final String WAIT_TODO = "wait_todo";// 待办界面
    public static final String HISTORY_TODO = "history_todo";// 已办界面
    public static final String RESERVATION = "reservation_todo";// 预约界面
    /**
     * One of WAIT_TODO, HISTORY_TODO or RESERVATION; setBackground compares it to choose which
     * status strings get a colour.
     */
    private String judgeIntent;
    /**
     * Read during binding, so it must be set before rows are bound for their clicks to be wired.
     */
    private OnItemClickLitener mOnItemClickLitener;


    public FireReservationListAdapter(Context mContext, String judgeIntent) {
        this.mContext = mContext;
        this.judgeIntent = judgeIntent;
        this.list = new ArrayList<>();
    }

    public interface OnItemClickLitener {
        void onItemClick(String id, String status);
    }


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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration_orderlist, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DecorationListObject mObject = list.get(position);
        if (mObject != null) {
            // The cast holds because onCreateViewHolder creates only this ViewHolder type.
            final ViewHolder viewHolder = ((ViewHolder) holder);
            // Each field is set to empty text when its value is empty, so a recycled row does not
            // keep text from the item it showed before.
            if (!CommonTextUtils.isEmpty(mObject.getOrderType()))
                viewHolder.decorationOrder_title.setText(mObject.getOrderType());
            else viewHolder.decorationOrder_title.setText("");
            if (!CommonTextUtils.isEmpty(mObject.getStatusText()))
                viewHolder.decorationOrder_status.setText(mObject.getStatusText());
            else viewHolder.decorationOrder_status.setText("");
            if (!CommonTextUtils.isEmpty(mObject.getWorkOrderTitle()))
                viewHolder.decorationOrder_content.setText(mObject.getWorkOrderTitle());
            else viewHolder.decorationOrder_content.setText("");
            // Only the first ten characters of the creation time are shown after the label, so the
            // value must have at least ten characters.
            if (!CommonTextUtils.isEmpty(mObject.getCreateTime()))
                viewHolder.decorationOrder_time.setText("创建日期: " + mObject.getCreateTime().substring(0, 10));
            else viewHolder.decorationOrder_time.setText("");
            setBackground(mObject.getStatusText(), viewHolder.rl_title);
            // The handler captures the final mObject, so a click reports that item's ID and status
            // text; with no listener set, no click handler is attached here.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(mObject.getID(), mObject.getStatusText());
                    }
                });
            }
        }

    }

    /**
     * Colours the title bar by status, with the mapping chosen by judgeIntent: the waiting and
     * history screens share three statuses, history adds "已通过", and the reservation screen uses
     * only "待接收" and "已接收". For example, HISTORY_TODO with "已通过" gives list_color5, but WAIT_TODO
     * with the same status sets no colour. A null status returns at once.
     */
    private void setBackground(String status, PercentRelativeLayout rl) {
        if (status == null) return;
        if (judgeIntent.equals(WAIT_TODO)) {
            if (status.equals("未通过")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
            } else if (status.equals("审批中")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            } else if (status.equals("待完成")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
            }
        } else if (judgeIntent.equals(HISTORY_TODO)) {
            if (status.equals("未通过")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color3));
            } else if (status.equals("审批中")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            } else if (status.equals("待完成")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
            } else if (status.equals("已通过")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));
            }
        } else if (judgeIntent.equals(RESERVATION)) {
            if (status.equals("待接收")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color8));
            } else if (status.equals("已接收")) {
                rl.setBackgroundColor(mContext.getResources().getColor(R.color.list_color9));
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Replaces the contents by copying into the adapter's own list, so later adds or removes on
     * the caller's list do not show; a null argument keeps the current items but still triggers a
     * full refresh.
     */
    public void setData(ArrayList<DecorationListObject> data) {
        if (data != null) {
            this.list.clear();
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
}
