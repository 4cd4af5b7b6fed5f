/*
 * Shows a plain list of strings, one centered text per row, and reports the tapped string to a
 * listener. The list given to the constructor is held as is and never replaced. Taps made while no
 * listener is set are ignored.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import java.util.List;

public class SpecialityStatusSortRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityStatusSortRecyclerViewAdapter.SpecialityViewHolder> {
    Context mContext;
    private List<String> datas;

    public SpecialityStatusSortRecyclerViewAdapter(Context context, List<String> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speciality_sort_status, parent, false);
        return new SpecialityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, final int position) {
        // On click the handler reads the string at the position captured here and checks for a
        // listener only then, so setOnItemClickLitener can be called after binding.
        holder.setText(datas.get(position));
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(datas.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView statusView;

        public SpecialityViewHolder(View view) {
            super(view);
            this.view = view;
            // The null checks let the holder accept a view without the text view; setText then
            // does nothing.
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
            return this.view;
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(String item);
    }

    /**
     * Null until it is set; the click handler from onBindViewHolder checks it on every tap.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
