/*
 * Shows event and alarm records in a RecyclerView, one inflated card per EventAlarmListObject.
 * setData copies the caller's list into the adapter's own list and redraws every row.
 * onBindViewHolder then fills each card's text views and picks its labels by whether the record is
 * an event or an alarm. For alarms whose warn state code is NoProcess, an extra row with the
 * handle reason is shown. If a click listener is registered before binding, it reports the clicked
 * view and its current layout position.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;

import java.util.ArrayList;

public class EfosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once in the constructor and never replaced; setData only clears and refills it, so
     * later adds or removals on a list passed in do not reach the rows.
     */
    private ArrayList<EventAlarmListObject> lists;
    /**
     * Read only at bind time: rows bound while this is null get no click listener, so register it
     * before data is bound.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;

    public void setOnItemClickLitener(OnItemClickLitener OnItemClickLitener) {
        mOnItemClickLitener = OnItemClickLitener;
    }

    public EfosAdapter(Context context) {
        this.context = context;
        lists = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pms_efos_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry is not bound at all.
        if (lists.get(position) == null) return;
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv2.setText(lists.get(position).getProjectText());
        viewHolder.tvb.setText(lists.get(position).getDeviceName());
        // The grey colour is applied again on every bind because holders are reused across rows.
        viewHolder.tvd.setTextColor(context.getResources().getColor(R.color.gray_two));
        viewHolder.tvd.setText(lists.get(position).getDevicePosition());
        boolean isEvent = lists.get(position).isFlag();
        String warnStateCode = lists.get(position).getWarnStateCode();
        // isFlag() chooses the event labels and always hides the not-dealt row; otherwise the
        // alarm labels are used and the warn state code decides that row.
        if (isEvent) {
            viewHolder.tve.setText(context.getText(R.string.pms_efos_event_content));
            viewHolder.tvg.setText(context.getText(R.string.pms_efos_event_time));
            viewHolder.pms_efos_notdealt_ll.setVisibility(View.GONE);
        } else {
            viewHolder.tve.setText(context.getText(R.string.pms_efos_warn_content));
            viewHolder.tvg.setText(context.getText(R.string.pms_efos_warn_time));
            // The comparison ignores case and tolerates null, so "noprocess" shows the reason row,
            // while a null or any other code takes the else branch and hides both the row and its
            // separator.
            if ("NoProcess".equalsIgnoreCase(warnStateCode)) {
                viewHolder.pms_efos_notdealt_ll.setVisibility(View.VISIBLE);
                viewHolder.pms_efos_notdealt_sep.setVisibility(View.VISIBLE);
                // 未处理原因
                String handleReason = lists.get(position).getHandleReason();
                // A reason that CommonTextUtils.isEmpty judges empty is shown as an empty string
                // instead.
                viewHolder.tvj.setText(CommonTextUtils.isEmpty(handleReason) ? "" : handleReason);
            }else{
                viewHolder.pms_efos_notdealt_ll.setVisibility(View.GONE);
                viewHolder.pms_efos_notdealt_sep.setVisibility(View.GONE);
            }
        }
        viewHolder.tvf.setText(lists.get(position).getPushInfo());
        viewHolder.tvh.setText(lists.get(position).getTriggerTime());
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind, so
                    // it follows items that moved without being rebound.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Copies the elements into the adapter's own list, then redraws all rows; the redraw runs even
     * when null is passed and nothing changed.
     */
    public void setData(ArrayList<EventAlarmListObject> lists) {
        if (null != lists) {
            this.lists.clear();
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the card's views once per inflation so binding avoids repeated findViewById;
     * pms_efos_notdealt_ll and pms_efos_notdealt_sep are the reason row and its separator, which
     * are toggled for unprocessed alarms.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        PercentLinearLayout pms_efos_notdealt_ll;
        TextView tv2;
        TextView tvb;
        TextView tvd;
        TextView tve;
        TextView tvf;
        TextView tvg;
        TextView tvh;
        TextView tvj;
        View pms_efos_notdealt_sep;

        public ViewHolder(View v) {
            super(v);
            tv2 = (TextView) v.findViewById(R.id.pms_efos_item_tv2);
            tvb = (TextView) v.findViewById(R.id.pms_efos_item_tvb);
            tvd = (TextView) v.findViewById(R.id.pms_efos_item_tvd);
            tve = (TextView) v.findViewById(R.id.pms_efos_item_tve);
            tvf = (TextView) v.findViewById(R.id.pms_efos_item_tvf);
            tvg = (TextView) v.findViewById(R.id.pms_efos_item_tvg);
            tvh = (TextView) v.findViewById(R.id.pms_efos_item_tvh);
            pms_efos_notdealt_ll = (PercentLinearLayout) v.findViewById(R.id.pms_efos_notdealt_ll);
            tvj = (TextView) v.findViewById(R.id.pms_efos_item_tvj);
            pms_efos_notdealt_sep = v.findViewById(R.id.pms_efos_notdealt_sep);
        }
    }

    /**
     * Receives the clicked card's root view and its layout position at click time.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
