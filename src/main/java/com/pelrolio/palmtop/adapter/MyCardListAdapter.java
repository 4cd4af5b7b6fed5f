/*
 * RecyclerView adapter whose item count follows the string list, while every card shows the same
 * fixed text regardless of position. A null list yields no cards.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import java.util.List;

public class MyCardListAdapter extends RecyclerView.Adapter<MyCardListAdapter.MyViewHolder> {

    private Context context;
    private List<String> array;

    public MyCardListAdapter(Context context, List<String> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the RecyclerView's layout params without attaching the
        // view, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_card, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Spannable span = new SpannableString("68元洗车券");
        // The span covers characters 0 to 2, the "68", and draws them at an absolute 58 pixels
        // while the rest keeps the view's text size.
        span.setSpan(new AbsoluteSizeSpan(58), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvMoney.setText(span);
    }

    @Override
    public int getItemCount() {
        return array != null? array.size():0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvMoney;
        public MyViewHolder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.my_card_tvMoney);
        }
    }
}
