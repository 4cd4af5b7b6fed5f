/*
 * Shows EventAlarmListObject records as rows inflated from pms_efos_item, switching captions and a
 * not-dealt block by each record's flag and warn state code. Callers hand over a full list through
 * setData, which copies it into the adapter's own list and refreshes it. RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder for each visible row. A click callback set with
 * setOnItemClickLitener is attached to rows while they are bound, so it only reaches rows bound
 * after it was set.
 */
package com.pelrolio.palmtop.ui.activity.eventonalarm.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.EventAlarmListObject;

import java.util.ArrayList;

public class EfosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and refilled only by setData; its size is the item count.
     */
    private ArrayList<EventAlarmListObject> lists;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * isEvent and warnState are overwritten on every bind, so between calls they only hold the
     * values of the most recently bound row.
     */
    private boolean isEvent;
    private String warnState;

    public EfosAdapter(Context context) {
        this.context = context;
        lists = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, while passing parent still
        // lets the layout params of the XML root be applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pms_efos_item,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the recycled row as it was, so it keeps whatever an earlier bind
        // wrote into it.
        final EventAlarmListObject object = lists.get(position);
        if (object != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.projectText.setText(lists.get(position).getProjectText());
            viewHolder.deviceName.setText(lists.get(position).getDeviceName());
            // The colour is set on every bind, so a recycled row always shows gray_two whatever it
            // showed before.
            viewHolder.devicePosition.setTextColor(context.getResources().getColor(R.color.gray_two));
            viewHolder.devicePosition.setText(lists.get(position).getDevicePosition());
            isEvent = lists.get(position).isFlag();
            warnState = lists.get(position).getWarnStateCode();
            // A flagged record is shown as an event, with event captions and the not-dealt block
            // hidden.
            if (isEvent) {
                viewHolder.contentLabel.setText(context.getText(R.string.pms_efos_event_content));
                viewHolder.timeLabel.setText(context.getText(R.string.pms_efos_event_time));
                viewHolder.pms_efos_notdealt_ll.setVisibility(View.GONE);
            } else {
                viewHolder.contentLabel.setText(context.getText(R.string.pms_efos_warn_content));
                viewHolder.timeLabel.setText(context.getText(R.string.pms_efos_warn_time));
                // The match ignores case, so "noprocess" also matches; a null code makes
                // equalsIgnoreCase return false and takes the hide branch.
                if ("NoProcess".equalsIgnoreCase(warnState)) {
                    viewHolder.pms_efos_notdealt_ll.setVisibility(View.VISIBLE);
                    viewHolder.pms_efos_notdealt_sep.setVisibility(View.VISIBLE);
                    final String handleReason = lists.get(position).getHandleReason();
                    // When CommonTextUtils.isEmpty reports the reason empty, an empty string is
                    // set, so the recycled view does not keep an earlier row's reason.
                    viewHolder.handleReason.setText(CommonTextUtils.isEmpty(handleReason)?"":handleReason);
                }else{
                    viewHolder.pms_efos_notdealt_ll.setVisibility(View.GONE);
                    viewHolder.pms_efos_notdealt_sep.setVisibility(View.GONE);
                }
            }
            viewHolder.pushInfo.setText(lists.get(position).getPushInfo());
            viewHolder.triggerTime.setText(lists.get(position).getTriggerTime());

            //如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it reflects inserts or removals made since the row was bound.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) viewHolder).itemView, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the ten child views once per inflated row, so binding never repeats findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView projectText;
        TextView deviceName;
        TextView devicePosition;
        TextView contentLabel;
        TextView pushInfo;
        TextView timeLabel;
        TextView triggerTime;
        TextView handleReason;
        PercentLinearLayout pms_efos_notdealt_ll;
        View pms_efos_notdealt_sep;

        public ViewHolder(View view) {
            super(view);
            projectText = view.findViewById(R.id.pms_efos_item_tv2);
            deviceName = view.findViewById(R.id.pms_efos_item_tvb);
            devicePosition = view.findViewById(R.id.pms_efos_item_tvd);
            contentLabel = view.findViewById(R.id.pms_efos_item_tve);
            pushInfo = view.findViewById(R.id.pms_efos_item_tvf);
            timeLabel = view.findViewById(R.id.pms_efos_item_tvg);
            triggerTime = view.findViewById(R.id.pms_efos_item_tvh);
            pms_efos_notdealt_ll = view.findViewById(R.id.pms_efos_notdealt_ll);
            handleReason = view.findViewById(R.id.pms_efos_item_tvj);
            pms_efos_notdealt_sep = view.findViewById(R.id.pms_efos_notdealt_sep);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Receives the clicked row's root view and its layout position at the time of the click.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    /**
     * Null keeps the current rows but still triggers a full refresh. Otherwise the elements are
     * copied into the adapter's own list, so later changes to the caller's list are not seen until
     * setData runs again. For example, passing an empty list clears every row and getItemCount
     * returns 0.
     */
    public void setData(ArrayList<EventAlarmListObject> data) {
        if (data != null) {
            lists.clear();
            lists.addAll(data);
        }
        notifyDataSetChanged();
    }
}
