/*
 * Shows a list of plain strings, such as status names for sorting, each centered in one row. A tap
 * on a row passes that row's string to the registered OnItemClickLitener, if one is set.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;

import java.util.List;

public class SpecialityStatusSortRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityStatusSortRecyclerViewAdapter.SpecialityViewHolder> {

    private List<String> datas;
    Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Keeps the caller's list itself, so later changes to it show after the next notify.
     */
    public SpecialityStatusSortRecyclerViewAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speciality_sort_status, parent, false);
        SpecialityViewHolder holder = new SpecialityViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SpecialityViewHolder holder, final int position) {
        holder.setText(datas.get(position));
        // The listener is checked at click time, so setting it after binding still takes effect.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Reads the string at the position captured when the row was bound.
                    mOnItemClickLitener.onItemClick(datas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView statusView;

        public SpecialityViewHolder(View v) {
            super(v);
            view = v;

            // The null checks here and in setText let the holder work even without a view or text
            // view, in which case setText does nothing.
            if (view != null) {
                statusView = (TextView) view.findViewById(R.id.item_speciality_sort_status_textview);
            }
        }

        public void setText(String text) {
            if (statusView != null) {
                statusView.setText(text);
                statusView.setGravity(Gravity.CENTER);
            }
        }

        public View getView() {
            return view;
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(String item);
    }

}
