/*
 * Shows quality work orders in a RecyclerView, with one item_qualitylists row for each
 * QualityListObject holding its order type, work order number, status, title and creation time.
 * The status picks a label and a header colour. A lookup in the Realm given to the constructor,
 * keyed by the stored userId and the item's ID, decides whether the cached-marker image appears.
 * setData replaces the adapter's list and redraws; taps reach the listener registered through
 * setOnItemClickLitener if it was set before the row was bound.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.QualityCacheObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class QualityRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Filled only through setData, which copies the given items, so this list is never the
     * caller's own object.
     */
    ArrayList<QualityListObject> list;
    Context mContext;
    /**
     * Used on every bind to look for a cached copy, so it has to stay open and be used on the
     * binding thread for as long as the adapter shows rows.
     */
    private Realm realm;

    public QualityRecyclerViewAdapter(Context context,Realm realm) {
        mContext = context;
        list = new ArrayList<>();
        this.realm=realm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);
        return new QualityRecyclerViewAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        QualityListObject obj = list.get(position);
        // A null item leaves the recycled row showing its previous contents, since nothing below
        // runs.
        if (obj != null) {

            final ViewHolder viewHolder  = (ViewHolder) holder ;
            // Empty or missing values are written as empty strings so recycled rows do not show
            // another item's text.
            if (!CommonTextUtils.isEmpty(obj.getOrderType())) {
                viewHolder.quality_text.setText(obj.getOrderType());
            } else {
                viewHolder.quality_text.setText("");
            }

            if (!CommonTextUtils.isEmpty(obj.getWorkOrderNo())) {
                viewHolder.quality_num.setText(obj.getWorkOrderNo());
            } else {
                viewHolder.quality_num.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getStatus())) {


                // Matching ignores case; for example "processing" gives the second label and
                // list_color2, while an unknown value only clears the label text.
                if (obj.getStatus().equalsIgnoreCase("New")) {
                    viewHolder.quality_status.setText("新生成");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                } else if (obj.getStatus().equalsIgnoreCase("Processing")) {
                    viewHolder.quality_status.setText("进行中");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
                } else if (obj.getStatus().equalsIgnoreCase("ToVerify")) {
                    viewHolder.quality_status.setText("待验证");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
                } else if (obj.getStatus().equalsIgnoreCase("Finished")) {
                    viewHolder.quality_status.setText("处理完成");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                } else {
                    viewHolder.quality_status.setText("");
                }
            } else {
                viewHolder.quality_status.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getWorkOrderTitle())) {

                viewHolder.quality_content.setText(obj.getWorkOrderTitle());
            } else {
                viewHolder.quality_content.setText("");
            }


            // The creation time is written without an emptiness check, as the create_date prefix
            // followed by what getFirstText returns for the time with a space separator.
            viewHolder.quality_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(obj.getCreateTime(), " "));

            //缓存的对象
            QualityCacheObject cacheObject = realm.where(QualityCacheObject.class)
                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                    .equalTo("id", obj.getID())
                    .findFirst();

            // The marker shows only when a QualityCacheObject exists for this user and item; GONE
            // also collapses the image's space.
            if (cacheObject != null) {
                viewHolder.quality_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.quality_img.setVisibility(View.GONE);
            }


            // Rows bound while no listener is registered are left without a click handler.
            if (mOnItemClickLitener != null) {
                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens so it reflects the row's place
                        // in the current layout.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, pos);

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
     * Passing null keeps the old items but still redraws; any other list, even an empty one, fully
     * replaces them.
     */
    public void setData(ArrayList<QualityListObject> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated, so binding only sets
     * their values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView quality_text;
        public final TextView quality_num;
        public final TextView quality_status;
        public final TextView quality_content;
        public final ImageView quality_img;
        public final TextView quality_time;
        public final PercentLinearLayout title_qua_pll;

        public ViewHolder(View view) {
            super(view);

            quality_text = (TextView) view.findViewById(R.id.quality_text);
            quality_num = (TextView) view.findViewById(R.id.quality_num);
            quality_status = (TextView) view.findViewById(R.id.quality_status);
            quality_content = (TextView) view.findViewById(R.id.quality_content);
            quality_img = (ImageView) view.findViewById(R.id.quality_img);
            quality_time = (TextView) view.findViewById(R.id.quality_time);
            title_qua_pll = (PercentLinearLayout) view.findViewById(R.id.title_qua_pll);
        }
    }


    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
