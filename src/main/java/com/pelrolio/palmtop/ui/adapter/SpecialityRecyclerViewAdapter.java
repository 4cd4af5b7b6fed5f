/*
 * Lists work-order summaries and opens a detail screen through ARouter when a row is tapped. Each
 * row shows the order number and title, a creation-date line, and a status label with a matching
 * background color. A save marker appears only when a record with the same id exists in the local
 * Realm store. The Realm instance is static, so setRealm on any instance applies to all adapters
 * and every holder; until it is set, the save marker keeps whatever visibility it already had. The
 * from string given to the constructor chooses which detail route a tap opens.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailLoacllRealmObject;
import com.pelrolio.palmtop.bean.model.SpecialityCheckListItem;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SpecialityRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityRecyclerViewAdapter.SpecialityViewHolder> {
    /**
     * Shared by all instances; SpecialityViewHolder.fillData reads it, and because that holder
     * class is static it cannot reach an instance field.
     */
    private static Realm realm;
    Context mContext;
    private List<SpecialityCheckListItem> datas;
    private String from;

    public void setRealm(Realm realm) {
        SpecialityRecyclerViewAdapter.realm = realm;
    }

    public SpecialityRecyclerViewAdapter(Context context, String from) {
        mContext = context;
        this.from = from;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows no rows.
     */
    public void setDatas(List<SpecialityCheckListItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialitylists, parent, false);
        return new SpecialityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, int position) {
        if (datas != null) {
            final SpecialityCheckListItem item = datas.get(position);
            // The ID is captured on each bind, so a tap opens the order bound to this row.
            final String orderId = item.getID();
            holder.fillData(item, mContext);
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A from value of "history", in any letter case, opens the history detail
                    // route; any other value opens the normal detail route. Both pass the row's ID
                    // as the "orderId" extra.
                    if (from.equalsIgnoreCase("history")) {
                        ARouter.getInstance().build("/specialityCheck/SpecialityCheckHistoryDetailActivity")
                                .withString("orderId", orderId).navigation();
                    } else {
                        ARouter.getInstance().build("/specialityCheck/SpecialityCheckDetailActivity")
                                .withString("orderId", orderId).navigation();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView itemOrder;
        private TextView itemStatus;
        private TextView itemContent;
        private View itemParent;
        private ImageView itemSave;
        private TextView endTime;
        private Calendar calendar = Calendar.getInstance();

        public SpecialityViewHolder(View view) {
            super(view);
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            this.view = view;
            itemParent = this.view.findViewById(R.id.item_parent);
            itemOrder = (TextView) this.view.findViewById(R.id.item_order);
            itemStatus = (TextView) this.view.findViewById(R.id.item_status);
            itemContent = (TextView) this.view.findViewById(R.id.item_content);
            itemSave = (ImageView) this.view.findViewById(R.id.item_save);
            endTime = (TextView) this.view.findViewById(R.id.item_endtime);
        }

        public TextView getItemStatus() {
            return this.itemStatus;
        }

        public void fillData(SpecialityCheckListItem item, Context context) {
            if (item != null) {
                // Appending "" turns a null number or title into the text "null" rather than
                // failing.
                itemOrder.setText(item.getWorkOrderNo() + "");
                itemContent.setText(item.getWorkOrderTitle() + "");
                if (realm != null) {
                    // Looks up the local record by id. The marker is visible only when a record is
                    // found and its id matches case-insensitively; when realm is null this whole
                    // block is skipped.
                    SpecialityCheckDetailLoacllRealmObject sc = realm.where(SpecialityCheckDetailLoacllRealmObject.class).equalTo("id", item.getID()).findFirst();
                    if (sc == null || !sc.getId().equalsIgnoreCase(item.getID())) {
                        itemSave.setVisibility(View.GONE);
                    } else {
                        itemSave.setVisibility(View.VISIBLE);
                    }
                }
                // An empty create time still prints the bare label, so a recycled row does not
                // keep the previous date. Otherwise the label is followed by what getFirstText
                // returns for the time with a space separator.
                if (!CommonTextUtils.isEmpty(item.getCreateTime())) {
                    this.endTime.setText("创建日期: " + PrineroStringUtils.getFirstText(item.getCreateTime(), " "));
                } else {
                    this.endTime.setText("创建日期: ");
                }

                // Six known statuses, matched ignoring case, each map to a fixed label and
                // background color; New, Confirmed and SubProcessing share list_color1. Any other
                // non-empty status changes neither the label nor the background. An empty status
                // clears the label but leaves the background as it was.
                if (!CommonTextUtils.isEmpty(item.getStatus())) {
                    if ("New".equalsIgnoreCase(item.getStatus())) {
                        itemStatus.setText("新生成");
                        itemParent.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
                    } else if ("Confirmed".equalsIgnoreCase(item.getStatus())) {
                        itemStatus.setText("主管确认");
                        itemParent.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
                    } else if ("Processing".equalsIgnoreCase(item.getStatus())) {
                        itemStatus.setText("进行中");
                        itemParent.setBackgroundColor(context.getResources().getColor(R.color.list_color2));
                    } else if ("Finished".equalsIgnoreCase(item.getStatus())) {
                        itemStatus.setText("处理完成");
                        itemParent.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
                    } else if ("SubProcessing".equalsIgnoreCase(item.getStatus())) {
                        itemStatus.setText("子工单进行中");
                        itemParent.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
                    } else if ("Archived".equalsIgnoreCase(item.getStatus())) {
                        itemStatus.setText("已归档");
                        itemParent.setBackgroundColor(context.getResources().getColor(R.color.list_color5));

                    }

                } else {
                    itemStatus.setText("");
                }
            }
        }

        public View getView() {
            return this.view;
        }
    }
}
