/*
 * Binds a list of MaintenanceObject work orders to RecyclerView rows inflated from
 * list_item_comprenhensive, and routes taps to ARouter pages. setList replaces the list and
 * refreshes the whole list. onBindViewHolder fills each row through CompreViewHolder.fillData and
 * attaches a click listener whose behaviour is chosen by the title given to the constructor.
 * fillData colours the row by status and, once a Realm has been set, shows iv_save when a
 * GuaranteeOrderConfirmCache row carries the order's ID. realm is static, so a Realm passed to
 * setRealm on any instance is seen by every instance and by the static view holder.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtop.bean.model.MaintenanceObject;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

public class GuranteeListAdapter extends RecyclerView.Adapter<GuranteeListAdapter.CompreViewHolder> {
    /**
     * Static so the static CompreViewHolder can query it; while it is null, fillData leaves
     * iv_save's visibility as the layout or the previous bind set it.
     */
    private static Realm realm;
    private final LayoutInflater mLayoutInflater;
    /**
     * Null until setList is called; getItemCount then reports 0, so no row is bound.
     */
    private List<MaintenanceObject> list = null;
    private Context context;
    /**
     * Fixed at construction; only the two titles tested in onClick give a row any tap behaviour.
     */
    private String title;


    public GuranteeListAdapter(Context context,String title) {
        this.context = context;
        this.title=title;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setRealm(Realm realm1) {
        realm = realm1;
    }
    public void setList(List<MaintenanceObject> list) {
        this.list = list;
        // Full refresh with no diffing, so every visible row is rebound against the new list.
        notifyDataSetChanged();
    }

    @Override
    public CompreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_comprenhensive, parent, false);
        return new CompreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompreViewHolder holder, final int position) {
        // Rows are bound only while a non-empty list is present; the position is then expected to
        // lie within list.size().
        if (list != null && list.size() > 0) {
            final MaintenanceObject orderInfoObject = list.get(position);
            holder.fillData(orderInfoObject, context);
            // A fresh listener replaces the previous one on each bind, so a recycled row never
            // keeps the handler of the order it showed before.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter title picks the click behaviour. "历史列表" opens the history page for
                    // the unit type, "待处理列表" routes by role through judgeIntent, and any other title makes
                    // the click do nothing. The title must not be null.
                    if(title.equals("历史列表")){
                        // This branch looks the item up in the current list by the bound position
                        // at click time, while the other branch uses the orderInfoObject captured
                        // at bind time.
                        judgeIntentHistory(list.get(position).getID(), list.get(position).getUnitType());
                    }else if(title.equals("待处理列表")){
                        judgeIntent(orderInfoObject);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * 根据当前登录用户与工单的关系跳转到对应页面
     */
    private void judgeIntent(MaintenanceObject orderInfoObject) {
        // The stored user ID is tested against the accepter, the confirmer and the contact in that
        // order, and the first match wins. For example, a user who is both accepter and contact of
        // a unit type "1" order always takes the accepter branch and never reaches the verify
        // page.
        String user_id = PreferencesUtils.getFieldStringValue( "userId");
        String statusCode = orderInfoObject.getStatus();
        // An accepter on unit type "1" opens the confirm page only for "新生成" or "待验证". Any other
        // status does nothing and shows no toast, unlike the two branches below.
        if (user_id.equals(orderInfoObject.getConAccepterID()) && orderInfoObject.getUnitType().equalsIgnoreCase("1")) {
            if (statusCode.equals("新生成")  || statusCode.equals("待验证")) {
                ARouter.getInstance()
                        .build("/guarantee/GuaranteeOrderConfrimActivity")
                        .withString("workOrderId", orderInfoObject.getID())
                        .navigation();
            }
        } else if (user_id.equals(orderInfoObject.getMaConfirmerID()) && orderInfoObject.getUnitType().equalsIgnoreCase("0")) {
            // A confirmer on unit type "0" opens the process page for the same two statuses; any
            // other status shows a toast.
            if (statusCode.equals("新生成") || statusCode.equals("待验证")) {
                ARouter.getInstance()
                        .build("/guarantee/GuaranteeOrderProcessActivity")
                        .withString("workOrderId", orderInfoObject.getID())
                        .navigation();
            } else {
                YSToast.showToast(context, "工单状态错误");
            }
        }else if (user_id.equals(orderInfoObject.getContactID())) {
            // A contact may act only while the order is "待验证"; that opens the verify page.
            if (statusCode.equals("待验证")) {
                ARouter.getInstance()
                        .build("/guarantee/GuaranteeOrderVerifyActivity")
                        .withString("workOrderId", orderInfoObject.getID())
                        .navigation();
            } else {
                YSToast.showToast(context, "工单状态错误");
            }
        }else {
            // Also reached when the user matches the accepter or the confirmer but the unit type
            // is the wrong one and the user is not the contact.
            YSToast.showToast(context, "当前登录用户不是保修管理工单关联方");
        }
    }



    /**
     * 根据单位类型打开对应的工单历史详情: "0" the processing history, any other type the notify history.
     */
    private void judgeIntentHistory(String workOrderId, String UnitType) {
        // With the literal placed first, a null unit type does not throw; it takes the
        // notify-history branch.
        if ("0".equals(UnitType)) {
            ARouter.getInstance()
                    .build("/guarantee/GuaranteeOrderManageHistoryActivity")
                    .withString("workOrderId", workOrderId)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/guarantee/GuaranteeOrderManageHistoryNotifyActivity")
                    .withString("workOrderId", workOrderId)
                    .navigation();
        }
    }

    /**
     * Static nested holder, so it reaches the Realm only through the outer class's static field.
     */
    public static class CompreViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView orderType;
        private PercentLinearLayout above_pl;
        private TextView title;
        private TextView tv_date;
        private TextView orderNo;
        private TextView status;
        private ImageView iv_save;
        /**
         * Captured once from the inflated layout so that fillData can restore the original
         * background on a recycled row that an earlier status had recoloured.
         */
        private final Drawable.ConstantState defaultBackground;


        public CompreViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            orderType = (TextView) itemView.findViewById(R.id.orderType);
            above_pl = (PercentLinearLayout) itemView.findViewById(R.id.above_pl);
            title = (TextView) itemView.findViewById(R.id.title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            orderNo = (TextView) itemView.findViewById(R.id.orderNo);
            status = (TextView) itemView.findViewById(R.id.status);
            iv_save = (ImageView) itemView.findViewById(R.id.iv_save);
            Drawable background = above_pl.getBackground();
            // A layout with no background keeps null here, so a restore in fillData clears the
            // background instead.
            defaultBackground = background == null ? null : background.getConstantState();
        }

        public void fillData(MaintenanceObject orderInfoObject,Context context) {
            if (orderInfoObject != null) {
                orderType.setText("保修管理");
                orderNo.setText(orderInfoObject.getCode());
                // Only these three statuses set their own text and background. Any other status
                // shows its text on the layout's original background.
                if (orderInfoObject.getStatus().equals("待验证")) {
                    status.setText("待验证");
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color6));
                } else if (orderInfoObject.getStatus().equals("新生成")) {
                    status.setText("新生成");
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
                } else if (orderInfoObject.getStatus().equals("已完成")) {
                    status.setText("已完成");
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
                } else {
                    status.setText(orderInfoObject.getStatus());
                    // newDrawable gives each restore its own drawable instead of sharing a single
                    // instance among rows.
                    above_pl.setBackgroundDrawable(defaultBackground == null ? null : defaultBackground.newDrawable());
                }
                title.setText(orderInfoObject.getName());
                tv_date.setText("创建日期: " + PrineroStringUtils.getFirstText(orderInfoObject.getCreatedTime()," "));
                if (realm != null) {
                    // Looks up the first confirm-cache entry whose orderId equals this order's ID;
                    // a match marks the order as having saved confirm data.
                    final GuaranteeOrderConfirmCache sc = realm.where(GuaranteeOrderConfirmCache.class).equalTo("orderId", orderInfoObject.getID()).findFirst();
                    // The matched orderId is compared again ignoring case before the marker is
                    // shown; any miss hides iv_save so a recycled row drops a stale marker.
                    if (sc != null && sc.getOrderId().equalsIgnoreCase(orderInfoObject.getID())) {
                        iv_save.setVisibility(View.VISIBLE);
                    } else {
                        iv_save.setVisibility(View.GONE);
                    }
                }
            }
        }

        public View getView() {
            return view;
        }
    }

}
