/*
 * Lists receipt records through a BaseAdapter and lets unpaid ones be deleted after confirmation.
 * getView inflates a fresh record_list_item row each time and fills it with code, note, short
 * date, status and fee. The delete button is shown only when the status equals one fixed Chinese
 * text. Pressing that button stores the record's id in a field and opens an AlertView
 * confirmation. On confirm, a removal request goes through GoodsBiz using the user id and session
 * key read from preferences when the adapter was built. keyBackDown lets the hosting screen close
 * the dialog with the back key.
 */
package com.pelrolio.palmtoplib.ui.adapter;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtoplib.bean.model.HttpObject;
import com.pelrolio.palmtoplib.bean.model.RecordListItemObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.utils.Arith;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;

public class RecordListAdapter extends BaseAdapter{
    /**
     * Holds the caller's list object itself, so the caller's edits show after the next
     * notifyDataSetChanged.
     */
    private ArrayList<RecordListItemObject> lists ;
    private Context context;
    private AlertView mAlertView;
    /**
     * userId and sessionKey are read once in the constructor. Values changed in preferences later
     * are not seen by this adapter.
     */
    private String orderId,userId,sessionKey;
    public RecordListAdapter(Context context,ArrayList<RecordListItemObject> lists) {
        this.lists = lists;
        this.context = context;
        userId = PreferencesUtils.getFieldStringValue("userId");
        sessionKey = PreferencesUtils.getFieldStringValue("sessionKey");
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a new row is inflated and its holder filled on every call.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.record_list_item,null);
        holder.record_item_id = (TextView) convertView.findViewById(R.id.record_item_id);
        holder.record_item_note = (TextView) convertView.findViewById(R.id.record_item_note);
        holder.record_item_date = (TextView) convertView.findViewById(R.id.record_item_date);
        holder.record_item_status = (TextView) convertView.findViewById(R.id.record_item_status);
        holder.record_item_totalfee = (TextView) convertView.findViewById(R.id.record_item_totalfee);
        holder.record_item_del_btn = (Button) convertView.findViewById(R.id.record_item_del_btn);
        convertView.setTag(holder);
        RecordListItemObject obj = lists.get(position);
        String code = obj.getReceiptCode();
        holder.record_item_id.setText(code);
        String note = obj.getNote();
        holder.record_item_note.setText(note);
        String time = MethodUtil.getShortDateTime(obj.getCreatedOn());
        holder.record_item_date.setText(time);
        holder.record_item_status.setText(obj.getReceiptStatus());
        String status = obj.getReceiptStatus();
        // A null status goes to the else branch, which gives grey text and a hidden delete button.
        if(status!=null && status.equalsIgnoreCase("未付款")){
            holder.record_item_status.setTextColor(context.getResources().getColor(R.color.popwin_color));
            holder.record_item_del_btn.setVisibility(View.VISIBLE);
        }else{
            holder.record_item_status.setTextColor(context.getResources().getColor(R.color.light_gray_color));
            holder.record_item_del_btn.setVisibility(View.GONE);
        }
        // The fee text is the stored total fee passed with 100.0 and 100 to Arith.div. That result
        // goes through MethodUtil.formatDouble and is shown after a "¥" sign.
        double raw = Arith.div(obj.getTotalFee(),100.0,100);
        double fee = MethodUtil.formatDouble(raw);
        holder.record_item_totalfee.setText("¥" + fee);
        holder.record_item_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the list at tap time and kept in the orderId field, which
                // the alert callback reads later. Pressing another row's delete before confirming
                // replaces the id that gets sent.
                orderId =lists.get(position).getId();
                mAlertView = new AlertView("确定删除?", null, "取消", null, new String[]{"确定"}, context, AlertView.Style.Alert, new OnAlertItemClickListener() {
                    @Override
                    public void onAlertItemClick(Object o, int positions) {
                        // Only index 0 triggers removal, matching the single entry in the button
                        // array passed to AlertView.
                        if (positions == 0) {
                            Log.e("yanhui", "orderId:" + orderId);
                            removeReceiptRecord(orderId);
                        }
                    }
                }).setCancelable(true);
                mAlertView.show();
            }
        });
        return convertView;
    }


    class ViewHolder{
        TextView record_item_id,record_item_note,record_item_date,record_item_status,record_item_totalfee;
        Button record_item_del_btn;
    }

    /**
     * 监听物理Back按键，如果已弹出则关闭弹出窗口
     */
    public boolean keyBackDown(int keyCode, KeyEvent event) {
        // mAlertView stays null until the first delete press, so before then the back key is never
        // consumed here.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return true;
        }
        return false;
    }
    /**
     * Builds the removal request from the given order id, the stored credentials and call source
     * "3", then passes it to GoodsBiz.removeReceiptRecord. Nothing here changes lists or calls
     * notifyDataSetChanged.
     */
    private void removeReceiptRecord(String orderId){
        HttpGoodsDetailItem g = new HttpGoodsDetailItem();
        g.setOrderId(orderId);
        g.setUserId(userId);
        g.setSessionKey(sessionKey);
        g.setCallSource("3");
        HttpObject obj = new HttpObject();
        obj.setAppParam(g);
        GoodsBiz.removeReceiptRecord(context, g);

    }
}
