/*
 * Binds a list of goods orders to a ListView, using one of three row layouts chosen by how many
 * pictures each order carries. getItemViewType puts each order in type 0 (no picture list, or at
 * most one picture), type 1 (exactly two) or type 2 (three or more). getView uses that type both
 * to inflate and tag a new row with the matching holder and to read the holder back from a
 * recycled row. Every layout then gets the order number, a ¥-prefixed fee, a short date-time, a
 * joined address and a status icon; the layouts differ only in how many pictures are loaded
 * through FrescoHelper.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsImgObject;
import com.pelrolio.palmtop.bean.model.GoodsListItemObject;
import com.pelrolio.palmtop.domain.FrescoHelper;
import com.pelrolio.palmtop.utils.MethodUtil;

import java.util.ArrayList;

//物业商城订单列表适配器
public class ZGGoodsOrderAdapter extends BaseAdapter {

	/**
	 * Holds whichever order getView bound last; it is overwritten at the start of every bind and
	 * read nowhere else, so it carries no state between rows.
	 */
	private GoodsListItemObject goodsItem;
	/**
	 * The caller's list object itself, not a copy; getCount, getItem, getItemViewType and getView
	 * all read it directly, so changes the caller makes to it show up on the next call.
	 */
	private ArrayList<GoodsListItemObject> lists;
	private Context context;

	public ZGGoodsOrderAdapter(Context context,
			ArrayList<GoodsListItemObject> mList) {
		lists = mList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0, 1 and 2), so the
		// ListView keeps a separate recycle pool per layout and only hands getView a row of the
		// same type.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: a null list or a list with one picture gives 0, two pictures give 1, and three,
		// four or more give 2. An empty list also gives 0 because its size is not above one, so
		// only type 0 can see fewer than two pictures, which is why only that branch of getView
		// checks the list first.
		return ((lists.get(position).getPicList() == null) ? 0
				: ((lists.get(position).getPicList().size()) <= 1 ? 0
						: ((lists.get(position).getPicList().size()) == 2 ? 1
								: 2)));
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder matching this row's type is assigned below; the other two stay null and
		// are never used in this call.
		SingleViewHolder singleViewHolder = null;
		TwoViewHolder twoViewHolder = null;
		MultiViewHolder multiViewHolder = null;
		int type = getItemViewType(position);
		// Fresh row: inflate the layout for this type, look up its child views once and keep them
		// in a holder on the row's tag, so later binds of a recycled row skip findViewById.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			switch (type) {
			case 0:
				convertView = mInflater.inflate(R.layout.goods_list_item, null);
				singleViewHolder = new SingleViewHolder();
				singleViewHolder.goodsNo_tv = (TextView) convertView
						.findViewById(R.id.goods_order_id);
				singleViewHolder.goods_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_order_iv);
				singleViewHolder.goodsInfo_tv = (TextView) convertView
						.findViewById(R.id.goods_info_tv);
				singleViewHolder.price_tv = (TextView) convertView
						.findViewById(R.id.goods_price_tv);
				singleViewHolder.time_tv = (TextView) convertView
						.findViewById(R.id.goods_single_time_tv);
				singleViewHolder.address_tv = (TextView) convertView
						.findViewById(R.id.goods_address_tv);
				singleViewHolder.state_iv = (ImageView) convertView
						.findViewById(R.id.goods_state_iv);
				convertView.setTag(singleViewHolder);
				break;
			case 1:
				convertView = mInflater.inflate(R.layout.goods_list_two_img_item,
						null);
				twoViewHolder = new TwoViewHolder();
				twoViewHolder.goodsNo_tv = (TextView) convertView
						.findViewById(R.id.goods_order_two_id);
				twoViewHolder.goods1_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_two_iv1);
				twoViewHolder.goods2_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_two_iv2);
				twoViewHolder.price_tv = (TextView) convertView
						.findViewById(R.id.goods_two_price_tv);
				twoViewHolder.time_tv = (TextView) convertView
						.findViewById(R.id.goods_two_single_time);
				twoViewHolder.address_tv = (TextView) convertView
						.findViewById(R.id.goods_two_address_tv);
				twoViewHolder.state_iv = (ImageView) convertView
						.findViewById(R.id.goods_two_state_iv);
				convertView.setTag(twoViewHolder);
				break;
			case 2:
				convertView = mInflater.inflate(R.layout.goods_list_multi_img_item,
						null);
				multiViewHolder = new MultiViewHolder();
				multiViewHolder.goodsNo_tv = (TextView) convertView
						.findViewById(R.id.goods_order_multi_id);
				multiViewHolder.goods1_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_multi_iv1);
				multiViewHolder.goods2_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_multi_iv2);
				multiViewHolder.goods3_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_multi_iv3);
				multiViewHolder.price_tv = (TextView) convertView
						.findViewById(R.id.goods_multi_price_tv);
				multiViewHolder.time_tv = (TextView) convertView
						.findViewById(R.id.goods_multi_single_time);
				multiViewHolder.address_tv = (TextView) convertView
						.findViewById(R.id.goods_multi_address_tv);
				multiViewHolder.state_iv = (ImageView) convertView
						.findViewById(R.id.goods_multi_state_iv);
				convertView.setTag(multiViewHolder);
				break;
			}
		} else {
			// A recycled row comes from the pool for this same view type, so its tag is the holder
			// class created for that type and the cast matches.
			switch (type) {
			case 0:// 1
				singleViewHolder = (SingleViewHolder) convertView.getTag();
				break;
			case 1:// 2
				twoViewHolder = (TwoViewHolder) convertView.getTag();
				break;
			case 2:// 3
				multiViewHolder = (MultiViewHolder) convertView.getTag();
				break;
			}
		}
		// Binding runs for both fresh and recycled rows, so every shown field has to be set here
		// on each call.
		switch (type) {
		case 0:// 1
			goodsItem = lists.get(position);
			// A row with a null or empty picture list binds no picture, but its order fields are
			// still bound.
			singleViewHolder.goodsNo_tv.setText(goodsItem.getOrderNum());
			if (goodsItem.getPicList() != null && !goodsItem.getPicList().isEmpty()) {
				// Only the first picture is shown, with the store icon resource passed as the
				// fallback image, and its title fills the description text.
				FrescoHelper.displayImage(
						singleViewHolder.goods_iv,
						((GoodsImgObject) goodsItem.getPicList().get(0)).getImgUrl(),
						R.mipmap.prinero_store_icon);
				singleViewHolder.goodsInfo_tv.setText(((GoodsImgObject) goodsItem.getPicList()
						.get(0)).getTitle());
			} else {
				// Cleared so a recycled row does not keep the description of the order it showed
				// before.
				singleViewHolder.goodsInfo_tv.setText("");
			}
			// The fee is appended as-is after the currency sign, so a fee of 12.5 shows as ¥12.5.
			singleViewHolder.price_tv.setText("¥" + goodsItem.getOrderFee());
			singleViewHolder.time_tv.setText(MethodUtil.getShortDateTime(goodsItem
					.getOrderTime()));
			String provinceName = goodsItem.getProvinceName();
			String cityName = goodsItem.getCityName();
			String districtName = goodsItem.getDistrictName();
			String communityName = goodsItem.getCommunityName();
			String address = goodsItem.getAddress();
			// Joins province, city, district, community and street address with no separator,
			// putting an empty string in place of each part MethodUtil.judgeEmpty flags. For
			// example, with only the city flagged, the text is province, district, community and
			// address run together.
			singleViewHolder.address_tv.setText(
					((MethodUtil.judgeEmpty(provinceName)) ? "" : provinceName)
							+ ((MethodUtil.judgeEmpty(cityName)) ? "" : cityName)
							+ ((MethodUtil.judgeEmpty(districtName)) ? ""
									: districtName)
							+ ((MethodUtil.judgeEmpty(communityName)) ? ""
									: communityName)
							+ ((MethodUtil.judgeEmpty(address)) ? "" : address));
			// Compares the status text with six fixed status strings, ignoring case, and sets the
			// matching icon; a status that matches none of them leaves the icon view as it was.
			if (goodsItem.getOrderStatus().equalsIgnoreCase("待发货")) {
				singleViewHolder.state_iv
						.setImageResource(R.mipmap.pending_ship_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("待收货")) {
				singleViewHolder.state_iv
						.setImageResource(R.mipmap.pending_delivery_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("待确认")) {
				singleViewHolder.state_iv
						.setImageResource(R.mipmap.pending_confirm_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已完成")) {
				singleViewHolder.state_iv.setImageResource(R.mipmap.finished_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已关闭")) {
				singleViewHolder.state_iv.setImageResource(R.mipmap.closed_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已取消")) {
				singleViewHolder.state_iv.setImageResource(R.mipmap.cancelled_icon);
			}
			break;
		case 1:// 2
			goodsItem = lists.get(position);
			twoViewHolder.goodsNo_tv.setText(goodsItem.getOrderNum());
			// Type 1 is chosen only for exactly two pictures, so indexes 0 and 1 both exist here.
			FrescoHelper.displayImage(twoViewHolder.goods1_iv,
					((GoodsImgObject) goodsItem.getPicList().get(0)).getImgUrl(),
					R.mipmap.prinero_store_icon);
			FrescoHelper.displayImage(twoViewHolder.goods2_iv,
					((GoodsImgObject) goodsItem.getPicList().get(1)).getImgUrl(),
					R.mipmap.prinero_store_icon);
			twoViewHolder.price_tv.setText("¥" + goodsItem.getOrderFee());
			twoViewHolder.time_tv
					.setText(MethodUtil.getShortDateTime(goodsItem.getOrderTime()));
			// Same address join as the one-picture row, with each flagged part replaced by an
			// empty string.
			String provinceName1 = goodsItem.getProvinceName();
			String cityName1 = goodsItem.getCityName();
			String districtName1 = goodsItem.getDistrictName();
			String communityName1 = goodsItem.getCommunityName();
			String address1 = goodsItem.getAddress();
			twoViewHolder.address_tv.setText(
					((MethodUtil.judgeEmpty(provinceName1)) ? "" : provinceName1)
							+ ((MethodUtil.judgeEmpty(cityName1)) ? "" : cityName1)
							+ ((MethodUtil.judgeEmpty(districtName1)) ? ""
									: districtName1)
							+ ((MethodUtil.judgeEmpty(communityName1)) ? ""
									: communityName1)
							+ ((MethodUtil.judgeEmpty(address1)) ? "" : address1));
			// Same status-to-icon mapping as the one-picture row.
			if (goodsItem.getOrderStatus().equalsIgnoreCase("待发货")) {
				twoViewHolder.state_iv.setImageResource(R.mipmap.pending_ship_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("待收货")) {
				twoViewHolder.state_iv
						.setImageResource(R.mipmap.pending_delivery_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("待确认")) {
				twoViewHolder.state_iv
						.setImageResource(R.mipmap.pending_confirm_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已完成")) {
				twoViewHolder.state_iv.setImageResource(R.mipmap.finished_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已关闭")) {
				twoViewHolder.state_iv.setImageResource(R.mipmap.closed_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已取消")) {
				twoViewHolder.state_iv.setImageResource(R.mipmap.cancelled_icon);
			}
			break;
		case 2:// 3
			goodsItem = lists.get(position);
			multiViewHolder.goodsNo_tv.setText(goodsItem.getOrderNum());
			// In this layout the time is set before the pictures; the setters are independent, so
			// their order does not change what the row shows.
			multiViewHolder.time_tv
					.setText(MethodUtil.getShortDateTime(goodsItem.getOrderTime()));
			// Type 2 covers three or more pictures and only the first three are loaded, so for an
			// order with five pictures the fourth and fifth are not shown.
			FrescoHelper.displayImage(
					multiViewHolder.goods1_iv,
					((GoodsImgObject) goodsItem.getPicList().get(0)).getImgUrl(),
					R.mipmap.prinero_store_icon);
			FrescoHelper.displayImage(
					multiViewHolder.goods2_iv,
					((GoodsImgObject) goodsItem.getPicList().get(1)).getImgUrl(),
					R.mipmap.prinero_store_icon);
			FrescoHelper.displayImage(
					multiViewHolder.goods3_iv,
					((GoodsImgObject) goodsItem.getPicList().get(2)).getImgUrl(),
					R.mipmap.prinero_store_icon);
			multiViewHolder.price_tv.setText("¥" + goodsItem.getOrderFee());
			String provinceName2 = goodsItem.getProvinceName();
			String cityName2 = goodsItem.getCityName();
			String districtName2 = goodsItem.getDistrictName();
			String communityName2 = goodsItem.getCommunityName();
			String address2 = goodsItem.getAddress();
			// Same address join as the other two rows.
			multiViewHolder.address_tv.setText(
					((MethodUtil.judgeEmpty(provinceName2)) ? "" : provinceName2)
							+ ((MethodUtil.judgeEmpty(cityName2)) ? "" : cityName2)
							+ ((MethodUtil.judgeEmpty(districtName2)) ? ""
									: districtName2)
							+ ((MethodUtil.judgeEmpty(communityName2)) ? ""
									: communityName2)
							+ ((MethodUtil.judgeEmpty(address2)) ? "" : address2));
			// Same status-to-icon mapping as the other two rows.
			if (goodsItem.getOrderStatus().equalsIgnoreCase("待发货")) {
				multiViewHolder.state_iv
						.setImageResource(R.mipmap.pending_ship_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("待收货")) {
				multiViewHolder.state_iv
						.setImageResource(R.mipmap.pending_delivery_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("待确认")) {
				multiViewHolder.state_iv
						.setImageResource(R.mipmap.pending_confirm_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已完成")) {
				multiViewHolder.state_iv.setImageResource(R.mipmap.finished_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已关闭")) {
				multiViewHolder.state_iv.setImageResource(R.mipmap.closed_icon);
			} else if (goodsItem.getOrderStatus().equalsIgnoreCase("已取消")) {
				multiViewHolder.state_iv.setImageResource(R.mipmap.cancelled_icon);
			}
			break;
		}
		// The same row object is returned whether it was just inflated or recycled, now showing
		// this position's order.
		return convertView;
	}

	/**
	 * Child views of the one-picture layout, found once when the row is inflated and kept on its
	 * tag.
	 */
	class SingleViewHolder {// 1
		TextView goodsNo_tv;// 订单号
		SimpleDraweeView goods_iv;// 产品头像
		TextView goodsInfo_tv;// 产品描述
		TextView price_tv;// 价格
		TextView time_tv;
		TextView address_tv;
		ImageView state_iv;// 订单状态
	}

	/**
	 * Child views of the two-picture layout, set up the same way as the one-picture holder but
	 * with two image views and no description text.
	 */
	class TwoViewHolder {// 2
		TextView goodsNo_tv;// 订单号
		SimpleDraweeView goods1_iv, goods2_iv;// 产品头像
		TextView price_tv;// 价格
		TextView time_tv;
		TextView address_tv;
		ImageView state_iv;// 订单状态
	}

	/**
	 * Child views of the layout used for three or more pictures, holding three image views and no
	 * description text.
	 */
	class MultiViewHolder {// 3
		TextView goodsNo_tv;// 订单号
		SimpleDraweeView goods1_iv, goods2_iv, goods3_iv;// 产品头像
		TextView price_tv;// 价格
		TextView time_tv;
		TextView address_tv;
		ImageView state_iv;// 订单状态
	}

}
