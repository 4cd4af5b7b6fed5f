/*
 * Fills a ListView-style list with the goods lines of one order. Each row shows the product image,
 * the name, up to three specification name/value pairs, the unit price and the quantity. The
 * quantity's background is tinted according to the single order status passed to the constructor.
 * Rows are recycled through convertView, with a ViewHolder kept in its tag. The current item and
 * its specification list are held in fields that every getView overwrites before use.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsItemListObject;
import com.pelrolio.palmtop.bean.model.GoodsItemSpecifsObject;
import com.pelrolio.palmtop.domain.FrescoHelper;

import java.util.ArrayList;

public class GoodsDetailItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as passed, so changes the caller makes to this list show up in getCount and getView.
     * It must not be null, because getCount calls size on it.
     */
    private ArrayList<GoodsItemListObject> lists;
    private GoodsItemListObject goodsItem;
    private ArrayList<GoodsItemSpecifsObject> goodsItemSpecifsObjects;
    /**
     * One status for the whole order, applied to every row. It must be non-null, because getView
     * calls equalsIgnoreCase on it.
     */
    private String goodsStatus;

    public GoodsDetailItemAdapter(Context context, ArrayList<GoodsItemListObject> lists,String goodsStatus) {
        this.lists = lists;
        this.context = context;
        this.goodsStatus = goodsStatus;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id names a different item once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its children looked up only when no recycled view is offered.
        // A recycled view brings back the ViewHolder stored in its tag here.
        if (convertView == null) {
            // Inflated with a null parent, so the layout attributes on the item's root are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_detail_item, null);
            viewHolder = new ViewHolder();
            viewHolder.goods_detail_item_ol = (LinearLayout) convertView.findViewById(R.id.goods_detail_item_ol);
            viewHolder.goods_detail_item_iv = (SimpleDraweeView) convertView.findViewById(R.id.goods_detail_item_iv);
            viewHolder.goods_detail_item_name = (TextView) convertView.findViewById(R.id.goods_detail_item_name);
            viewHolder.goods_detail_item_ll1 = (LinearLayout) convertView.findViewById(R.id.goods_detail_item_ll1);
            viewHolder.goods_detail_item_spe1 = (TextView) convertView.findViewById(R.id.goods_detail_item_spe1);
            viewHolder.goods_detail_item_spe1_val = (TextView) convertView.findViewById(R.id.goods_detail_item_spe1_val);
            viewHolder.goods_detail_item_ll2 = (LinearLayout) convertView.findViewById(R.id.goods_detail_item_ll2);
            viewHolder.goods_detail_item_spe2 = (TextView) convertView.findViewById(R.id.goods_detail_item_spe2);
            viewHolder.goods_detail_item_spe2_val = (TextView) convertView.findViewById(R.id.goods_detail_item_spe2_val);
            viewHolder.goods_detail_item_ll3 = (LinearLayout) convertView.findViewById(R.id.goods_detail_item_ll3);
            viewHolder.goods_detail_item_spe3 = (TextView) convertView.findViewById(R.id.goods_detail_item_spe3);
            viewHolder.goods_detail_item_spe3_val = (TextView) convertView.findViewById(R.id.goods_detail_item_spe3_val);
            viewHolder.goods_detail_item_price = (TextView) convertView.findViewById(R.id.goods_detail_item_price);
            viewHolder.goods_detail_item_qty = (TextView) convertView.findViewById(R.id.goods_detail_item_qty);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Kept in a field rather than a local, so its value is replaced on every call and only
        // means something during the current getView.
        goodsItem = lists.get(position);
        Log.e("GoodsDetailItemAdapter", "url:" + goodsItem.getImgUrl());
        // The image address is a fixed host prefix followed by the item's image path. The store
        // icon resource is passed along with it to FrescoHelper.
        FrescoHelper.displayImage(viewHolder.goods_detail_item_iv, "http://mall.example" + goodsItem.getImgUrl(), R.mipmap.prinero_store_icon);
        viewHolder.goods_detail_item_name.setText(goodsItem.getProductName());
        goodsItemSpecifsObjects = goodsItem.getSpecifs();

        // A specification row is shown only when a spec exists at that index. For example, two
        // specs fill rows one and two and hide row three, and a fourth or later spec is never
        // displayed. Every branch sets all three rows, so a recycled view never shows the rows of
        // an earlier item.
        if (goodsItemSpecifsObjects == null || goodsItemSpecifsObjects.size() == 0) {
            viewHolder.goods_detail_item_ll1.setVisibility(View.GONE);
            viewHolder.goods_detail_item_ll2.setVisibility(View.GONE);
            viewHolder.goods_detail_item_ll3.setVisibility(View.GONE);
        } else if (goodsItemSpecifsObjects != null && goodsItemSpecifsObjects.size() == 1) {
            viewHolder.goods_detail_item_ll1.setVisibility(View.VISIBLE);
            viewHolder.goods_detail_item_spe1.setText(goodsItemSpecifsObjects.get(0).getSpecifName() + ":");
            viewHolder.goods_detail_item_spe1_val.setText(goodsItemSpecifsObjects.get(0).getAttributeValue());
            viewHolder.goods_detail_item_ll2.setVisibility(View.GONE);
            viewHolder.goods_detail_item_ll3.setVisibility(View.GONE);
        } else if (goodsItemSpecifsObjects != null && goodsItemSpecifsObjects.size() == 2) {
            viewHolder.goods_detail_item_ll1.setVisibility(View.VISIBLE);
            viewHolder.goods_detail_item_spe1.setText(goodsItemSpecifsObjects.get(0).getSpecifName() + ":");
            viewHolder.goods_detail_item_spe1_val.setText(goodsItemSpecifsObjects.get(0).getAttributeValue());
            viewHolder.goods_detail_item_ll2.setVisibility(View.VISIBLE);
            viewHolder.goods_detail_item_spe2.setText(goodsItemSpecifsObjects.get(1).getSpecifName() + ":");
            viewHolder.goods_detail_item_spe2_val.setText(goodsItemSpecifsObjects.get(1).getAttributeValue());
            viewHolder.goods_detail_item_ll3.setVisibility(View.GONE);
        } else if (goodsItemSpecifsObjects != null && goodsItemSpecifsObjects.size() > 2) {
            viewHolder.goods_detail_item_ll1.setVisibility(View.VISIBLE);
            viewHolder.goods_detail_item_spe1.setText(goodsItemSpecifsObjects.get(0).getSpecifName() + ":");
            viewHolder.goods_detail_item_spe1_val.setText(goodsItemSpecifsObjects.get(0).getAttributeValue());
            viewHolder.goods_detail_item_ll2.setVisibility(View.VISIBLE);
            viewHolder.goods_detail_item_spe2.setText(goodsItemSpecifsObjects.get(1).getSpecifName() + ":");
            viewHolder.goods_detail_item_spe2_val.setText(goodsItemSpecifsObjects.get(1).getAttributeValue());
            viewHolder.goods_detail_item_ll3.setVisibility(View.VISIBLE);
            viewHolder.goods_detail_item_spe3.setText(goodsItemSpecifsObjects.get(2).getSpecifName() + ":");
            viewHolder.goods_detail_item_spe3_val.setText(goodsItemSpecifsObjects.get(2).getAttributeValue());
        }

        // Price and quantity are shown as they are, after a currency sign and an asterisk. For
        // example, price 12.5 and quantity 3 give ¥12.5 and *3.
        viewHolder.goods_detail_item_price.setText("¥" + goodsItem.getUnitPrice());
        viewHolder.goods_detail_item_qty.setText("*" + goodsItem.getQty());
        // The colour is chosen by status. 待确认 and 已完成 use confirm_green, 待发货 and 已关闭 use
        // ship_yellow, and 待收货 and 已取消 use delivery_blue. Any other status sets no colour, so the
        // view keeps whatever background it already had.
        if (goodsStatus.equalsIgnoreCase("待确认")) {
            viewHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.confirm_green));
        } else if (goodsStatus.equalsIgnoreCase("待发货")) {
            viewHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.ship_yellow));
        } else if (goodsStatus.equalsIgnoreCase("待收货")) {
            viewHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.delivery_blue));
        }else if (goodsStatus.equalsIgnoreCase("已完成")) {
            viewHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.confirm_green));
        }else if(goodsStatus.equalsIgnoreCase("已取消")){
            viewHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.delivery_blue));
        }else if(goodsStatus.equalsIgnoreCase("已关闭")){
            viewHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.ship_yellow));
        }

        return convertView;
    }

    /**
     * Holds the row's child views so that recycled rows skip findViewById. It is created once per
     * inflated row and read back through the view's tag.
     */
    class ViewHolder {
        SimpleDraweeView goods_detail_item_iv;
        TextView goods_detail_item_name;
        TextView goods_detail_item_spe1;
        TextView goods_detail_item_spe1_val;
        TextView goods_detail_item_spe2;
        TextView goods_detail_item_spe2_val;
        TextView goods_detail_item_spe3;
        TextView goods_detail_item_spe3_val;
        TextView goods_detail_item_price;
        TextView goods_detail_item_qty;
        LinearLayout goods_detail_item_ol;
        LinearLayout goods_detail_item_ll1;
        LinearLayout goods_detail_item_ll2;
        LinearLayout goods_detail_item_ll3;
    }
}
