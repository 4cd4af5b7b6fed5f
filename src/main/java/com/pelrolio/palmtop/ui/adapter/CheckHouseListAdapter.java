/*
 * Lists MoveHouseListObject work orders in item_qualitylists rows. setData copies the caller's
 * items into the adapter's own list. onBindViewHolder fills the text fields with trimmed values or
 * blank fallbacks. A listener set through setOnItemClickLitener receives the row view and its
 * current layout position. The listener is attached during binding, so it must be set before rows
 * are bound, or the list refreshed afterwards, to take effect.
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

import io.realm.Realm;

import java.util.ArrayList;

/**
 *  收楼列表适配器
 */

public class CheckHouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


	Context mContext;
	/**
	 * The adapter owns this list, and setData copies items into it, so changes to the caller's
	 * list do not alter the rows until setData is called again.
	 */
	private ArrayList<MoveHouseListObject> list;


	public CheckHouseListAdapter(Context context, Realm realm) {
		this.mContext = context;
		this.realm = realm;
		list = new ArrayList<MoveHouseListObject>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_qualitylists, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final MoveHouseListObject object = list.get(position);
		if (object != null) {
			final ViewHolder viewHolder = (ViewHolder) holder;
			// The heading uses the order type first and falls back to the title. A null title
			// gives an empty heading instead of calling trim on null.
			if (!CommonTextUtils.isEmpty(object.getOrderType())) {
				viewHolder.quality_text.setText(object.getOrderType().trim());
			} else {
				viewHolder.quality_text.setText(object.getTitle() != null ? object.getTitle().trim() : "");
			}

			if (!CommonTextUtils.isEmpty(object.getWorkOrderNo())) {
				viewHolder.quality_num.setText(object.getWorkOrderNo());
			} else {
				viewHolder.quality_num.setText("");
			}

			// The status text is shown when there is one.
			if (!CommonTextUtils.isEmpty(object.getStatusText())) {
				viewHolder.quality_status.setText(object.getStatusText().trim());

			} else {
				viewHolder.quality_status.setText("");
			}


			// The single-line, end-ellipsized setting is applied only when the title is non-empty,
			// and it stays on the TextView after the holder is recycled.
			if (!CommonTextUtils.isEmpty(object.getWorkOrderTitle())) {
				viewHolder.quality_content.setText(object.getWorkOrderTitle().trim());
				viewHolder.quality_content.setMaxEms(20);
				viewHolder.quality_content.setSingleLine(true);
				viewHolder.quality_content.setEllipsize(TextUtils.TruncateAt.END);
			} else {
				viewHolder.quality_content.setText("");
			}


			if (!CommonTextUtils.isEmpty(object.getCreateTime())) {
				// The label is followed by whatever getFirstText picks from the create time using
				// a space separator. An empty time still shows the bare label.
				viewHolder.quality_time.setText("创建日期 : " + PrineroStringUtils.getFirstText(object.getCreateTime(), " "));
			} else {
				viewHolder.quality_time.setText("创建日期 : ");
			}


			if (mOnItemClickLitener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at click time rather than captured at bind, so it
						// reflects where the row sits after inserts or removals.
						int pos = viewHolder.getLayoutPosition();
						mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
					}
				});
			}
		}

	}




	public static class ViewHolder extends RecyclerView.ViewHolder {


		public final TextView quality_text;
		public final TextView quality_num;
		public final TextView quality_status;
		public final TextView quality_content;
		public final ImageView quality_img;
		public final TextView  quality_time ;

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

	@Override
	public int getItemCount() {
		return list.size();
	}

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	/**
	 * A null or empty list leaves the current rows as they are, but notifyDataSetChanged still
	 * runs and rebinds them. Passing an empty list therefore does not clear the list.
	 */
	public void setData(ArrayList<MoveHouseListObject> data) {
		if (data != null && data.size() >0) {
			list.clear();
			list.addAll(data);
		}

		notifyDataSetChanged();

	}

	private Realm realm;
}
