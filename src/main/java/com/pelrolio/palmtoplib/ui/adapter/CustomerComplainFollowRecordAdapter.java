/*
 * Shows the follow-up records of a complaint, one row per ComplaintFollowRecord with its number,
 * creation time, creator name and description. setData copies the records into the adapter's own
 * list and redraws. Null data leaves the current rows in place.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplaintFollowRecord;

import java.util.ArrayList;

public class CustomerComplainFollowRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Filled only through setData; it starts empty, so the list shows no rows until data is set.
     */
    ArrayList<ComplaintFollowRecord> list;


    public CustomerComplainFollowRecordAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_record, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null element skips binding, so a recycled row keeps whatever the previous item showed.
        ComplaintFollowRecord object = list.get(position);
        if(object!=null){
            ViewHolder viewholder = ((ViewHolder) holder);

            // Values go straight into the views with no empty check; whatever each getter returns
            // is shown.
            viewholder.numText.setText(object.getNum());
            viewholder.timeText.setText(object.getCreatedTime());
            viewholder.userText.setText(object.getCreatedName());
            viewholder.descText.setText(object.getDescribe());

        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * A non-null list replaces all rows; null only triggers a redraw of the existing rows.
     */
    public void setData(ArrayList<ComplaintFollowRecord> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView numText;
        public final TextView timeText;
        public final TextView userText;
        public final TextView descText;

        /**
         * Resolves the four item_follow_record text views once per holder.
         */
        public ViewHolder(View view) {
            super(view);
            numText = (TextView) view.findViewById(R.id.followRecord_numText);
            timeText = (TextView) view.findViewById(R.id.followRecord_timeText);
            userText = (TextView) view.findViewById(R.id.followRecord_userText);
            descText = (TextView) view.findViewById(R.id.followRecord_descText);

        }
    }
}
