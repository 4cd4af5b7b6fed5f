/*
 * Shows plan work orders in a RecyclerView, with one item_qualitylists row for each
 * PlanorderListObject. setData copies a new set of items into the adapter's own list and redraws.
 * onBindViewHolder fills the row's texts and maps the status to a label and a header colour. It
 * also queries the Realm given to the constructor for a PlanCacheObject that matches the current
 * user and the order's ID, which decides whether the cache marker image is shown. Row taps go to
 * the listener set through setOnItemClickLitener, which has to be set before rows are bound for
 * them to respond.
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
import com.pelrolio.palmtop.bean.model.PlanCacheObject;
import com.pelrolio.palmtop.bean.model.PlanorderListObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class PlanorderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Owned by the adapter: setData replaces its contents rather than keeping the caller's list,
     * so later changes to that list are not shown until setData is called again.
     */
    ArrayList<PlanorderListObject> list ;

    Context mContext;

    /**
     * Queried on every bind, so it must stay open while the list is on screen and, like any Realm
     * instance, be used only on the thread that opened it, which here is the UI thread that binds
     * rows.
     */
    private Realm realm;

    public PlanorderRecyclerViewAdapter( Context context,Realm realm) {
        mContext = context;
        list = new ArrayList<>();
        this.realm=realm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);
        return new  PlanorderRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry skips all binding, so that row keeps whatever its views showed for the item
        // they were last bound to.
        PlanorderListObject obj = list.get(position) ;
        if(obj != null ) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Each text field is set to an empty string when its value is empty, because a
            // recycled row would otherwise keep the text of the item it showed before.
            if (!CommonTextUtils.isEmpty(obj.getOrderTypeText())) {
                ((ViewHolder) holder).quality_text.setText(obj.getOrderTypeText());
            }else{
                ((ViewHolder) holder).quality_text.setText("");
            }

            if (!CommonTextUtils.isEmpty(obj.getCode())) {
                ((ViewHolder) holder).quality_num.setText(obj.getCode());
            }else{
                ((ViewHolder) holder).quality_num.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getStatus())) {

                // Status is compared ignoring case, so "new" and "NEW" both give the first label
                // and list_color1; any other non-empty value only clears the label.
                if(obj.getStatus().equalsIgnoreCase("New")){
                    ((ViewHolder) holder).quality_status.setText("新生成");
                    ((ViewHolder) holder).title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                }else if(obj.getStatus().equalsIgnoreCase("Processing")){
                    ((ViewHolder) holder).quality_status.setText("进行中");
                    ((ViewHolder) holder).title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
                }else if(obj.getStatus().equalsIgnoreCase("ToVerify")){
                    ((ViewHolder) holder).quality_status.setText("待验证");
                    ((ViewHolder) holder).title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
                }else if(obj.getStatus().equalsIgnoreCase("Finished")){
                    ((ViewHolder) holder).quality_status.setText("处理完成");
                    ((ViewHolder) holder).title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                }else{
                    ((ViewHolder) holder).quality_status.setText("");
                }
            } else {
                ((ViewHolder) holder).quality_status.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getPlanName())) {
                ((ViewHolder) holder).quality_content.setText(obj.getPlanName());
            }else{
                ((ViewHolder) holder).quality_content.setText("");
            }

            // The creation time is shown after the create_date string prefix, using what
            // getFirstText returns for the raw time with a single space as separator.
            if (!CommonTextUtils.isEmpty(obj.getCreateTime())) {
                ((ViewHolder) holder).quality_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(obj.getCreateTime(), " "));
            }else{
                ((ViewHolder) holder).quality_time.setText("");
            }

            //缓存的对象
            PlanCacheObject cacheObject=realm.where(PlanCacheObject.class)
                    .equalTo("userId",PreferencesUtils.getFieldStringValue("userId"))
                    .equalTo("id",obj.getID())
                    .findFirst();

            // A cached record found for the preferences userId and this order's ID shows
            // quality_img; GONE rather than INVISIBLE also removes the image's space when no
            // record exists.
            if(cacheObject!=null){
                ((ViewHolder)holder).quality_img.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder)holder).quality_img.setVisibility(View.GONE);
            }



            // The listener is checked at bind time, so rows bound before setOnItemClickLitener was
            // called get no click handler until they are bound again.
            if (mOnItemClickLitener != null) {
                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not taken from the bind, so
                        // it still matches the row if items moved after binding.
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
     * A null argument keeps the current items but still redraws every row; an empty list clears
     * them.
     */
    public void setData(ArrayList<PlanorderListObject> data) {
        if(data!=null){

            list.clear();

            list.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Looks up the row's child views once per inflated layout so binding needs no view lookups;
     * the ids come from item_qualitylists.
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

            quality_text = (TextView)view.findViewById(R.id.quality_text);
            quality_num = (TextView)view.findViewById(R.id.quality_num);
            quality_status = (TextView)view.findViewById(R.id.quality_status);
            quality_content = (TextView)view.findViewById(R.id.quality_content);
            quality_img   = (ImageView)view.findViewById(R.id.quality_img);
            quality_time = (TextView)view.findViewById(R.id.quality_time);
            title_qua_pll=(PercentLinearLayout)view.findViewById(R.id.title_qua_pll);

        }
    }


    //define interface
    public  interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
