/*
 * Shows MoveHouseListObject records as RecyclerView rows inflated from item_qualitylists, with one
 * text field per record attribute. Callers supply data through setData, which copies the given
 * records into the adapter's own list and refreshes the view. getItemCount and onBindViewHolder
 * both read that list, so it is the only state they share. An optional OnItemClickLitener, set
 * through setOnItemClickLitener, receives row clicks together with the row's layout position at
 * the moment of the click.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.MoveHouseListObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

import java.util.ArrayList;

public class MoveHouseRegistListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned backing list. In the shown code only setData fills it, and setData always
     * replaces its whole contents.
     */
    ArrayList<MoveHouseListObject> list;
    Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public MoveHouseRegistListRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<MoveHouseListObject>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The position comes from RecyclerView and stays within 0 to list.size() - 1, because
        // getItemCount reports list.size(). A null entry is skipped without writing to the row.
        final MoveHouseListObject itemObject = list.get(position);

        if (itemObject != null) {
            // The cast holds because onCreateViewHolder only returns this class's ViewHolder, and
            // there is a single view type.
            final ViewHolder viewHolder = ((ViewHolder) holder);

            // Each field is written in both branches, so a recycled holder never keeps text from
            // the record it showed before. The same pattern repeats for every field below.
            if (!CommonTextUtils.isEmpty(itemObject.getOrderType())) {
                viewHolder.quality_text.setText(itemObject.getOrderType().trim());
            } else {
                viewHolder.quality_text.setText("");
            }

            // The work order number is set untrimmed, unlike the other text fields.
            if (!CommonTextUtils.isEmpty(itemObject.getWorkOrderNo())) {
                viewHolder.quality_num.setText(itemObject.getWorkOrderNo());
            } else {
                viewHolder.quality_num.setText("");
            }

            if (!CommonTextUtils.isEmpty(itemObject.getStatusText())) {
                viewHolder.quality_status.setText(itemObject.getStatusText().trim());
            } else {
                viewHolder.quality_status.setText("");
            }

            if (!CommonTextUtils.isEmpty(itemObject.getWorkOrderTitle())) {
                viewHolder.quality_content.setText(itemObject.getWorkOrderTitle().trim());
                // A present title is clipped to a single line with a trailing ellipsis and capped
                // at 20 ems. The empty branch only clears the text and leaves these settings on
                // the view.
                viewHolder.quality_content.setMaxEms(20);
                viewHolder.quality_content.setSingleLine(true);
                viewHolder.quality_content.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                viewHolder.quality_content.setText("");
            }

            if (!CommonTextUtils.isEmpty(itemObject.getCreateTime())) {
                // The label prefix is always shown. The result of getFirstText, called on the
                // create time with a space separator, is appended to it, and an empty time shows
                // the prefix alone.
                viewHolder.quality_time.setText("创建日期 : " + PrineroStringUtils.getFirstText(itemObject.getCreateTime(), " "));
            } else {
                viewHolder.quality_time.setText("创建日期 : ");
            }

            // A row gets the listener that is registered when the row is bound. Rows bound while
            // it was null get no click handler until they are bound again.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured from
                        // the bind argument, so it follows item moves that happen without a
                        // rebind.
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
     * A null argument keeps the current rows but still triggers a full refresh. Otherwise the
     * records are copied, so later changes to the caller's list appear only after another setData
     * call.
     */
    public void setData(ArrayList<MoveHouseListObject> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated layout, so each bind reuses them instead of
     * calling findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quality_text;
        public final TextView quality_num;
        public final TextView quality_status;
        public final TextView quality_content;
        public final ImageView quality_img;
        public final TextView quality_time;

        public ViewHolder(View view) {
            super(view);
            this.quality_text = (TextView) view.findViewById(R.id.quality_text);
            this.quality_num = (TextView) view.findViewById(R.id.quality_num);
            this.quality_status = (TextView) view.findViewById(R.id.quality_status);
            this.quality_content = (TextView) view.findViewById(R.id.quality_content);
            this.quality_img = (ImageView) view.findViewById(R.id.quality_img);
            this.quality_time = (TextView) view.findViewById(R.id.quality_time);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
