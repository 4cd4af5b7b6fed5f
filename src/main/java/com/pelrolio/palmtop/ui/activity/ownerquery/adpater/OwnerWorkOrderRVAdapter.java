/*
 * Displays OwnerWorkOrderObject entries in rows inflated from item_owner_workorder, and forwards
 * row clicks to an optional OnItemClickLitener. setData copies a non-empty list into the adapter's
 * own list. onBindViewHolder fills in the order type, number, status, title and creation date. For
 * any field that CommonTextUtils.isEmpty reports as empty, it writes an empty string, so a
 * recycled row does not keep the previous row's text. A click handler is attached only if a
 * listener is registered before binding.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.OwnerWorkOrderObject;

import java.util.ArrayList;

public class OwnerWorkOrderRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  Context mContext;

  ArrayList<OwnerWorkOrderObject> list;


  public OwnerWorkOrderRVAdapter(Context context) {

    mContext = context;
    // The list is created here and never replaced, so getItemCount can return its size without a
    // null check.
    list = new ArrayList<OwnerWorkOrderObject>();

  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_owner_workorder, parent, false);
    final ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A null entry skips all of the binding below, leaving the recycled row's old content.
    OwnerWorkOrderObject object = list.get(position);
    if (object != null) {
      final ViewHolder viewHolder = (ViewHolder) holder;
      if(!CommonTextUtils.isEmpty(object.getOrderType())){
        viewHolder.quality_text.setText(object.getOrderType());
      }else{
        viewHolder.quality_text.setText("");
      }

      if(!CommonTextUtils.isEmpty(object.getWorkOrderNo())){
        viewHolder.quality_num.setText(object.getWorkOrderNo());
      }else{
        viewHolder.quality_num.setText("");
      }

      // Emptiness is tested on getStatus, but the text shown is getStatusText.
      if(!CommonTextUtils.isEmpty(object.getStatus())){
        viewHolder.quality_status.setText(object.getStatusText());
      }else{
        viewHolder.quality_status.setText("");
      }

      if(!CommonTextUtils.isEmpty(object.getWorkOrderTitle())){
        viewHolder.quality_content.setText(object.getWorkOrderTitle());
      }else{
        viewHolder.quality_content.setText("");
      }

      if(!CommonTextUtils.isEmpty(object.getCreateTime())){
        // Keeps the first ten characters of the trimmed creation time. A trimmed value shorter
        // than ten characters throws StringIndexOutOfBoundsException.
        viewHolder.quality_time.setText("创建日期 : "+object.getCreateTime().trim().substring(0,10));
      }else{
        viewHolder.quality_time.setText("");
      }
      if (mOnItemClickLitener != null) {

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read when the click happens, so it reflects the row's current layout
            // position, not the one passed to this bind.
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
   * A null or empty argument keeps the current rows, though the refresh below still runs.
   */
  public void setData(ArrayList<OwnerWorkOrderObject> data) {
    if (data != null && data.size() > 0) {
      list.clear();
      list.addAll(data);
    }
    notifyDataSetChanged();
  }

  /***
   * 定义回调接口
   */
  public interface OnItemClickLitener {
    void onItemClick(View view, int position);

  }

  private OnItemClickLitener mOnItemClickLitener;

  public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
    this.mOnItemClickLitener = mOnItemClickLitener;
  }

  /**
   * Caches the row's views once, when the holder is created from the inflated layout.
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

      quality_text = (TextView) view.findViewById(R.id.quality_text);
      quality_num = (TextView) view.findViewById(R.id.quality_num);
      quality_status = (TextView) view.findViewById(R.id.quality_status);
      quality_content = (TextView) view.findViewById(R.id.quality_content);
      quality_img = (ImageView) view.findViewById(R.id.quality_img);
      quality_time = (TextView) view.findViewById(R.id.quality_time);
    }
  }

}
