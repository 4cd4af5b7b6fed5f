/*
 * Lists receipt records with a BaseAdapter, building each row from a RecordListItemObject and
 * letting unpaid receipts be deleted. A tap on delete stores that row's ID and opens a
 * confirmation AlertView. Confirming sends a removal request through GoodsBiz, using the user ID
 * and session key read from preferences when the adapter was created. keyBackDown lets the host
 * screen close that dialog with the back key.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtop.bean.model.HttpObject;
import com.pelrolio.palmtop.bean.model.RecordListItemObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.utils.Arith;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;

public class RecordListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied: a change made by the caller appears only after it calls
     * notifyDataSetChanged.
     */
    private ArrayList<RecordListItemObject> lists;
    private RecordListItemObject recordItem;
    /**
     * userId and sessionKey are read once in the constructor, so later changes in preferences are
     * not seen by this adapter.
     */
    private String userId;
    private String sessionKey;
    /**
     * Holds the ID of the row whose delete button was pressed last; the dialog callback reads it
     * when the user confirms.
     */
    private String orderId;
    private AlertView mAlertView;

    public RecordListAdapter(Context context, ArrayList<RecordListItemObject> lists) {
        this.lists = lists;
        this.context = context;
        this.userId = PreferencesUtils.getFieldStringValue("userId");
        this.sessionKey = PreferencesUtils.getFieldStringValue("sessionKey");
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
        // Positions are used as IDs, so the same ID points at a different record once the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Row views are always inflated anew rather than recycled
        if (true) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.record_list_item, null);
            viewHolder.record_item_id = (TextView) convertView.findViewById(R.id.record_item_id);
            viewHolder.record_item_note = (TextView) convertView.findViewById(R.id.record_item_note);
            viewHolder.record_item_date= (TextView) convertView.findViewById(R.id.record_item_date);
            viewHolder.record_item_status = (TextView) convertView.findViewById(R.id.record_item_status);
            viewHolder.record_item_totalfee = (TextView) convertView.findViewById(R.id.record_item_totalfee);
            viewHolder.record_item_del_btn = (Button) convertView.findViewById(R.id.record_item_del_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        recordItem = lists.get(position);
        viewHolder.record_item_id.setText(recordItem.getReceiptCode());
        viewHolder.record_item_note.setText(recordItem.getNote());
        viewHolder.record_item_date.setText(MethodUtil.getShortDateTime(recordItem.getCreatedOn()));
        viewHolder.record_item_status.setText(recordItem.getReceiptStatus());

        // Only a status equal to the unpaid label, ignoring case, gets the highlight colour and a
        // visible delete button; a null status is handled like any other value.
        String status = recordItem.getReceiptStatus();
        if(status != null && status.equalsIgnoreCase("未付款")){
            viewHolder.record_item_status.setTextColor(context.getResources().getColor(R.color.popwin_color));
            viewHolder.record_item_del_btn.setVisibility(View.VISIBLE);
        }else{
            viewHolder.record_item_status.setTextColor(context.getResources().getColor(R.color.light_gray_color));
            viewHolder.record_item_del_btn.setVisibility(View.GONE);
        }
        // The fee goes through Arith.div with 100.0 and then formatDouble, and is joined to the
        // currency sign by string concatenation, so Java's double formatting applies: 12.5 shows
        // as ¥12.5 and 12.0 as ¥12.0.
        double totalFee = MethodUtil.formatDouble(Arith.div(recordItem.getTotalFee(), 100.0, 100));
        viewHolder.record_item_totalfee.setText("¥"+totalFee);
        viewHolder.record_item_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is fetched again from the captured position when the button is tapped.
                orderId = lists.get(position).getId();
                mAlertView = new AlertView("确定删除?", null, "取消", null, new String[]{"确定"}, context, AlertView.Style.Alert, new OnAlertItemClickListener() {
                    @Override
                    public void onAlertItemClick(Object o, int position) {
                        // This position is the dialog's button index and hides the row position;
                        // only index 0, the single entry of the button array passed above,
                        // triggers removal.
                        if (position == 0) {
                            Log.e("RecordListAdapter","orderId:"+orderId);
                            removeReceiptRecord(orderId);
                        }
                    }
                }).setCancelable(true);
                mAlertView.show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView record_item_id;
        TextView record_item_note;
        TextView record_item_date;
        TextView record_item_status;
        TextView record_item_totalfee;
        Button record_item_del_btn;
    }

    /**
     * Returns true when a showing dialog was dismissed so the caller can consume the back key, and
     * false to leave normal back handling.
     */
    public boolean keyBackDown(int keyCode, KeyEvent event) {
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Fills the request with the order ID, the stored user and session values and a fixed call
     * source, then hands it to GoodsBiz.removeReceiptRecord; the adapter's list is not changed
     * here.
     */
    private void removeReceiptRecord(String orderId){
        HttpGoodsDetailItem httpGoodsDetailItem = new HttpGoodsDetailItem();
        httpGoodsDetailItem.setOrderId(orderId);
        httpGoodsDetailItem.setUserId(userId);
        httpGoodsDetailItem.setSessionKey(sessionKey);
        httpGoodsDetailItem.setCallSource("3");
        HttpObject httpObject = new HttpObject();
        httpObject.setAppParam(httpGoodsDetailItem);
        GoodsBiz.removeReceiptRecord(context, httpGoodsDetailItem);
    }
}
