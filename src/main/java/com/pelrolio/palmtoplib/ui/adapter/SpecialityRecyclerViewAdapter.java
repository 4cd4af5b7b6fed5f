/*
 * Lists inspection work orders as rows showing order number, title, created date and a colored
 * status label. Tapping a row goes to one of two detail screens through ARouter, chosen by the
 * "from" string given at construction. A Realm set through setRealm is held in a static field that
 * all adapters and holders share. When it is set, fillData marks rows whose id has a record saved
 * in the local Realm.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailLoacllRealmObject;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckListItem;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SpecialityRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityRecyclerViewAdapter.SpecialityViewHolder> {

    private List<SpecialityCheckListItem> datas;
    Context mContext;
    /**
     * Static, so it is shared by every instance. The last setRealm call on any adapter decides
     * which Realm all rows query.
     */
    private static Realm realm;
    private String from;

    public void setRealm(Realm realm) {
        SpecialityRecyclerViewAdapter.realm = realm;
    }

    /**
     * A "from" value equal to "history", in any case, sends taps to the history detail screen; any
     * other value sends them to the normal detail screen.
     */
    public SpecialityRecyclerViewAdapter(Context mContext, String from) {
        this.mContext = mContext;
        this.from = from;
    }

    public void setDatas(List<SpecialityCheckListItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialitylists, parent, false);
        SpecialityViewHolder holder = new SpecialityViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SpecialityViewHolder holder, final int position) {
        if (datas != null) {
            SpecialityCheckListItem item = datas.get(position);
            // The id is read at bind time and captured, so a click opens the order that was shown
            // when the row was bound.
            final String orderId = item.getID();
            holder.fillData(item, mContext);
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (from.equalsIgnoreCase("history")) {
                        ARouter.getInstance()
                                .build("/specialityCheck/SpecialityCheckHistoryDetailActivity")
                                .withString("orderId", orderId)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/specialityCheck/SpecialityCheckDetailActivity")
                                .withString("orderId", orderId)
                                .navigation();
                    }


                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder keeps its own Calendar set to the GMT+8 zone in the constructor.
         */
        private Calendar calendar = Calendar.getInstance();

        private View view;
        private View itemParent;
        private TextView itemOrder;
        private TextView itemStatus;
        private TextView itemContent;
        private ImageView itemSave;
        private TextView endTime;

        public SpecialityViewHolder(View v) {
            super(v);
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            view = v;
            itemParent = view.findViewById(R.id.item_parent);
            itemOrder = (TextView) view.findViewById(R.id.item_order);
            itemStatus = (TextView) view.findViewById(R.id.item_status);
            itemContent = (TextView) view.findViewById(R.id.item_content);
            itemSave = (ImageView) view.findViewById(R.id.item_save);
            endTime = (TextView) view.findViewById(R.id.item_endtime);

        }

        public TextView getItemStatus() {
            return itemStatus;
        }

        /**
         * Skips a null item entirely. Fields it does not reach keep whatever a recycled row showed
         * last.
         */
        public void fillData(SpecialityCheckListItem item, Context mContext) {
            if (item == null) {
                return;
            }

            // Appending "" turns a null order number or title into the text "null" instead of
            // passing null to setText.
            itemOrder.setText(item.getWorkOrderNo() + "");
            itemContent.setText(item.getWorkOrderTitle() + "");
            // The save marker is only updated when a Realm is set; without one its visibility
            // stays as it was.
            if (realm != null) {
                SpecialityCheckDetailLoacllRealmObject object = realm
                        .where(SpecialityCheckDetailLoacllRealmObject.class)
                        .equalTo("id", item.getID())
                        .findFirst();
                // The query already matched on "id", so the case-insensitive compare is a second
                // check. A missing record hides the marker.
                if (object != null && object.getId().equalsIgnoreCase(item.getID())) {
                    itemSave.setVisibility(View.VISIBLE);

                } else {
                    itemSave.setVisibility(View.GONE);
                }

            }


            //创建日期
            if (!CommonTextUtils.isEmpty(item.getCreateTime())) {
                // Shows only the part of the create time that the helper returns for a space
                // separator, after the fixed label.
                endTime.setText("创建日期: " + PrineroStringUtils.getFirstText(item.getCreateTime(), " "));

            } else {
                endTime.setText("创建日期: ");
            }


            // Six status values are matched case-insensitively, each giving its own label and one
            // of the list colors. A non-empty status outside these six leaves both the label and
            // the background unchanged.
            if (!CommonTextUtils.isEmpty(item.getStatus())) {
                if ("New".equalsIgnoreCase(item.getStatus())) {
                    itemStatus.setText("新生成");
                    itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                } else if ("Confirmed".equalsIgnoreCase(item.getStatus())) {
                    itemStatus.setText("主管确认");
                    itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                } else if ("Processing".equalsIgnoreCase(item.getStatus())) {
                    itemStatus.setText("进行中");
                    itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
                } else if ("Finished".equalsIgnoreCase(item.getStatus())) {
                    itemStatus.setText("处理完成");
                    itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                } else if ("SubProcessing".equalsIgnoreCase(item.getStatus())) {
                    itemStatus.setText("子工单进行中");
                    itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                } else if ("Archived".equalsIgnoreCase(item.getStatus())) {
                    itemStatus.setText("已归档");
                    itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.list_color5));
                }

            } else {
                itemStatus.setText("");
            }
        }


        public View getView() {
            return view;
        }
    }
}
