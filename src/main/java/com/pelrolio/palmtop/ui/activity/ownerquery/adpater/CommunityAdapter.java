/*
 * Shows community entries in a RecyclerView list, each with a project name and an address. setData
 * copies the given list into dataList and redraws. onBindViewHolder fills each row from dataList
 * by position. A registered listener receives the clicked row view and its layout position, which
 * callers can turn back into an entry through getDataList.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.CommunityObject;

import java.util.ArrayList;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {

    /**
     * This list is filled only by setData. getDataList returns this same instance, so changes made
     * through it show here without a notify.
     */
    private ArrayList<CommunityObject> dataList = new ArrayList<>();
    private Context mContext;

    public CommunityAdapter(Context context) {

        mContext = context;
    }

    /**
     * Item点击事件
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community, parent, false);
        return new ViewHolder(view);
    }

    public void setData(ArrayList<CommunityObject> list) {

        // A null list keeps the existing rows but still triggers a redraw.
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ArrayList<CommunityObject> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listener is attached only if one was registered before this row is bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place,
                    // not its place when it was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, pos);
                }
            });
        }
        CommunityObject cObject = dataList.get(position);
        if (cObject != null) {
            // The address is written only when the project name is non-empty. Otherwise both
            // fields are cleared, so an address never appears without a name.
            if (!CommonTextUtils.isEmpty(cObject.getProjectName())) {
                holder.nameTV.setText(cObject.getProjectName());
                holder.addressTV.setText(cObject.getAddress());
            } else {
                holder.nameTV.setText("");
                holder.addressTV.setText("");

            }
        }
    }

    /**
     * 判断Code码是否需要显示
     *
     * @param position
     * @return
     */
    private boolean isShowCode(int position) {
        // Returns true for the first entry and whenever an id differs from the previous entry's
        // id. For example, ids 5, 5, 7 give true, false, true.
        if (position == 0) {
            return true;
        }
        CommunityObject cObject1 = dataList.get(position - 1);
        CommunityObject cObject2 = dataList.get(position);
        return !cObject1.getId().equals(cObject2.getId());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * TYPE_ITEM
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView codeTV;
        public final TextView nameTV;

        public final TextView addressTV;


        public ViewHolder(View view) {
            super(view);
            codeTV = (TextView) view.findViewById(R.id.item_community_Code);
            nameTV = (TextView) view.findViewById(R.id.item_community_name);
            addressTV = (TextView) view.findViewById(R.id.item_community_address);
        }
    }
}
