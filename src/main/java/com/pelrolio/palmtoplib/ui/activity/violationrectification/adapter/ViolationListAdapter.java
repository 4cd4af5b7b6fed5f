/*
 * Lists work orders of type ViolationListObject in inflated list_item_comprenhensive rows and
 * opens a work order's detail screen through ARouter when its row is tapped. setList replaces the
 * data and redraws. onBindViewHolder passes the row's item to the holder's fillData and sets the
 * row's click listener. The isHistory flag picks between two routes, and both pass the item's ID
 * as "orderId". setRealm stores a Realm in a static field, which fillData uses to show the saved
 * icon when a record with the same ID exists; call it before binding, or the icon keeps its
 * inflated visibility.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ViolationListObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

import io.realm.Realm;

import java.util.List;

public class ViolationListAdapter extends RecyclerView.Adapter<ViolationListAdapter.CompreViewHolder> {

    private List<ViolationListObject> list = null;
    private Context context;
    private final LayoutInflater mLayoutInflater;
    /**
     * A Boolean object; it is unboxed on each click, so a null value throws NullPointerException
     * at that point.
     */
    private Boolean isHistory;
    /**
     * Static so that the static CompreViewHolder can read it; every adapter instance shares it,
     * and the last setRealm call wins.
     */
    private static Realm realm;

    public ViolationListAdapter(Context mContext, Boolean isHistory) {
        this.context = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.isHistory = isHistory;
    }

    public void setRealm(Realm r){
        ViolationListAdapter.realm = r;
    }

    public void setList(List<ViolationListObject> list) {
        // Keeps the caller's list reference and does not copy it, so later edits to that list
        // appear after the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CompreViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View view = mLayoutInflater.inflate(R.layout.list_item_comprenhensive,parent,false);
        CompreViewHolder holder = new CompreViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CompreViewHolder holder, final int position){

        // getItemCount is 0 for a null list, so whenever this runs with a non-empty list the
        // position is within list.size().
        if (list!=null && list.size()>0) {
            holder.fillData(list.get(position), context);
        }
        /* 设置点击事件 */
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History lists open the ProcessDisabledActivity route, and other lists open the
                // ProcessingActivity route.
                if (isHistory) {
                    ARouter.getInstance().build("/violationrectification/ViolationRectificationProcessDisabledActivity")
                            .withString("orderId", list.get(position).getID())
                            .navigation();
                } else {
                    ARouter.getInstance().build("/violationrectification/ViolationRectificationProcessingActivity")
                            .withString("orderId", list.get(position).getID())
                            .navigation();
                }
            }
        });
    }

    @Override
    public int getItemCount(){

        // A null list yields no rows until setList supplies one.
        if (list == null){
            return 0;
        }
        return list.size();
    }

    public static class CompreViewHolder extends RecyclerView.ViewHolder{

        private View view;

        public CompreViewHolder(View view) {
            super(view);
            this.view = view;
            orderType = (TextView) view.findViewById(R.id.orderType);
            above_pl = (PercentLinearLayout) view.findViewById(R.id.above_pl);
            title = (TextView) view.findViewById(R.id.title);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            orderNo = (TextView) view.findViewById(R.id.orderNo);
            status = (TextView) view.findViewById(R.id.status);
            iv_save = (ImageView) view.findViewById(R.id.iv_save);
        }

        private TextView orderType;
        private PercentLinearLayout above_pl;
        private TextView title;
        private TextView tv_date;
        private TextView orderNo;
        private TextView status;
        private ImageView iv_save;

        public void fillData(final ViolationListObject violationListObject, Context context) {
            // A null item leaves the row's views as they were.
            if (violationListObject == null)
                return;
            orderType.setText(violationListObject.getTitle());
            orderNo.setText(violationListObject.getWorkOrderNo());
            // Only the two exact status strings update the status text and header background; any
            // other value leaves both as inflated or as set by an earlier bind.
            if (violationListObject.getStatusText().equals("已整改")) {
                status.setText("已整改");
                above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
            } else if (violationListObject.getStatusText().equals("整改中")) {
                status.setText("整改中");
                above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
            }


            title.setText(violationListObject.getWorkOrderTitle());
            if (!CommonTextUtils.isEmpty(violationListObject.getCreateTime())) {
                // The date shown is what PrineroStringUtils.getFirstText returns for the create
                // time with a space separator, placed after the label; an empty create time shows
                // the label alone.
                tv_date.setText("创建日期：" + PrineroStringUtils.getFirstText(violationListObject.getCreateTime(), " "));
            } else {
                tv_date.setText("创建日期：");
            }
            /**
             * 收藏图标填充
             */
            if(realm!=null){
                // Looks up the first stored ViolationListObject whose ID field equals this item's
                // ID.
                ViolationListObject one = realm.where(ViolationListObject.class).equalTo("ID", violationListObject.getID()).findFirst();
                // The icon is shown only when a stored record is found whose ID matches this
                // item's ID ignoring case; otherwise it is hidden.
                if(one!=null&&one.getID().equalsIgnoreCase(violationListObject.getID())){
                    iv_save.setVisibility(View.VISIBLE);
                }else{
                    iv_save.setVisibility(View.GONE);
                }
            }
        }

        public View getView() {
            return this.view;
        }

    }

}
