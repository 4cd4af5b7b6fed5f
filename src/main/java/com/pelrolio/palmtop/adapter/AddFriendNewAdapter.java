/*
 * Feeds a RecyclerView from a list of strings, with an optional header view. Once set, the header
 * takes adapter position 0 and shifts every data row down by one. getItemViewType, getItemCount
 * and getRealPosition all apply that same one-row offset, so they must change together. Each bound
 * data row stores its mList index as a string tag and routes clicks to the adapter. The adapter
 * parses the tag back and forwards it to the registered OnItemClickListener.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.palmtop.R;

import java.util.List;

public class AddFriendNewAdapter extends RecyclerView.Adapter<AddFriendNewAdapter.ViewHolder> implements View.OnClickListener {

    private List<String> mList;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * 两种布局的type
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;

    public AddFriendNewAdapter(Context context,List<String> list) {

        this.mList = list;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // The header becomes a row at position 0, and getItemCount adds one for it from now on.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public AddFriendNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {//判断是头的type,如果是头的type,那么就新建一个头的布局并返回，注意这个头的布局只会在列表的顶部显示。
            return new ViewHolder(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_friend_list, parent, false);
        ViewHolder holder = new ViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header row needs no binding; the view given to setHeaderView is shown as it is.
        if (getItemViewType(position) == TYPE_HEADER) return;

        // Turns the row position into an index into mList. For example, with a header, layout
        // position 3 maps to mList index 2.
        final int pos = getRealPosition(holder);

        holder.itemView.setOnClickListener(this);
        // Stored as a string because onClick reads it back with Integer.parseInt.
        holder.itemView.setTag(pos + "");

        String info = mList.get(pos);

    }

    /**
     * 获取Item在列表中的position位置
     *
     * @param holder holder
     * @return RealPosition
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * 区分那个layout属于普通type,哪个属于头部type.
     *
     * @param position 当前item的位置
     * @return type值
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        Log.i("","getItemCount: "+mList.size());
        // For example, 4 strings give 5 rows when a header is set and 4 without.
        return mHeaderView == null ? mList.size() : mList.size()+1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
        }
    }

    @Override
    public void onClick(View view) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            // Only rows bound in onBindViewHolder register this listener, and each of them carries
            // the numeric string tag set there.
            mOnItemClickListener.onClick(view, Integer.parseInt((String) view.getTag()));
        }
    }

    //define interface
    public interface OnItemClickListener {

        void onClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void onDestroy() {
    }
}
