/*
 * Builds the notepad list screen: a full-screen vertical layout holding a "create note" button, a
 * heading and a RecyclerView driven by the inner LinkObjListAdapter. The host view passed to the
 * constructor is cast to INotepadImpl, and that reference receives delete requests from the rows.
 * Data arrives through setData, which copies it into dataList and hands that list to the adapter,
 * which copies it again into its own list and redraws. Each row shows a note's state, content and
 * creation time. Tapping a row routes to the detail screen with the note's fields as string
 * extras, and the close icon asks for confirmation before asking the host to delete that note by
 * ID.
 */
package com.pelrolio.palmtop.ui.activity.notepad.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.NotepadListObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.view.MyAlertDialog;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class NotepadListViewHolder extends BaseViewHolder {
    /**
     * Host callback, set once in the constructor by casting the IBaseViewImpl argument.
     */
    private INotepadImpl impl;
    /**
     * Holder-side copy of the latest data given to setData, and the list passed on to the adapter.
     */
    ArrayList<NotepadListObject> dataList = new ArrayList<>();
    /**
     * Assigned only in initView, so setData relies on initView having run before it is called.
     */
    private LinkObjListAdapter mListAdapter;

    public NotepadListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // Throws ClassCastException if the host view does not also implement INotepadImpl.
        impl = (INotepadImpl) iBaseView;
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        // Both -1 values are MATCH_PARENT, so the root fills its FrameLayout parent.
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        View btn_1 = ui.gButtonHasRightDrawMatchWidth(mContext, 5, new Rect(UIUtils.getWR(mContext, 0.037f),
                UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0),
                0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)), "创建笔记",
                true, true, R.mipmap.setting_arr_right_gray);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_1.setBackgroundDrawable(ui.gGradientDrawable(0, -1, 0, 0, 10f));
        root.addView(btn_1);
        // The click only starts the create route and waits for no result, so this list changes
        // only when setData is called again.
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                .build("/notepad/NotepadCreateActivity")
                .navigation();
            }
        });

        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(-1, -2, new Rect(UIUtils.getWR(mContext, 0.037f),
                UIUtils.getWR(mContext, 0.0555f),
                UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), 0),
                "历史笔记", 0, 0xff666666);
        ui.setTextSie(15, textView);
        root.addView(textView);

        RecyclerView mRecyclerView= new RecyclerView(mContext);
        // Width is MATCH_PARENT (-1); height is a fixed value, getHR at 1 minus getHR at 0.31,
        // rather than whatever space is left under the heading.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, UIUtils.getHR(mContext, 1) - UIUtils.getHR(mContext, 0.31f),
                null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list, so no rows show until setData delivers data.
        mListAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(mListAdapter);
        root.addView(mRecyclerView);

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The Action1 given to TitleBarHolder and the click listener on the left area below both
        // finish the hosting activity, so either path closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.notepad_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });

    }

    /**
     * Row holder whose constructor casts itemView to LinearLayout, which onCreateViewHolder always
     * supplies. It stacks three parts: a coloured header with the state label and close icon, a
     * content line, and a centred date label. All three labels get placeholder text that
     * onBindViewHolder replaces.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder{
        private TextView mLabel1;
        private ImageView mClose_iv;
        private TextView mLabel4;
        private TextView mLabel5;
        private View view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            initConvertView((LinearLayout)itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {
            mLabel1 = ui.gTextView(mContext,ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT),
                    "已办", 16, 0xff666666);
            mClose_iv = ui.gImageView(mContext, null, null, R.mipmap.icon_close_btn, null);
            ui.setTextSie(15, mLabel1);
            ui.setTextColor(0xffffefef, mLabel1);
            View m1 = new LeftTextRightAnyViewBuilder(mContext).create()
                    .addHorizontalListItemView(mLabel1,mClose_iv)
                    .build();
            m1.setBackgroundColor(0xff56bbed);
            base.addView(m1);

            mLabel4 = ui.gTextView(mContext,ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT),
                    "xxxxxx", 16, 0xff666666);
            ui.setTextSie(17, mLabel4);
            ImageView imageView = ui.gImageView(mContext, null, null,R.mipmap.icon_speciality_list_save, null);
            // The save icon is GONE, so it takes no space and the content label gets the row's
            // width.
            imageView.setVisibility(View.GONE);
            View m2 = new LeftTextRightAnyViewBuilder(mContext).create()
                    .addHorizontalListItemView(
                                mLabel4,imageView
                    )
                    .build();
            base.addView(m2);

            mLabel5 = ui.gTextView(mContext, ui.gLinearLayoutParams(-1, -2,
                    0, new Rect(0,0,
                            UIUtils.getWR(mContext, 0.0185f),
                            UIUtils.getWR(mContext, 0.0185f)), Gravity.CENTER),
                    "缓存日期:2017-03-16", 5, 0xff666666);
            ui.setTextSie(13, mLabel5);
            base.addView(mLabel5);
        }
    }

    /**
     * Keeps its own list, recyelerList, separate from the holder's dataList, so the rows change
     * only through setList.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder>{
        private Context context;
        ArrayList<NotepadListObject> recyelerList;

        public LinkObjListAdapter(Context context){
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        /**
         * A null argument keeps the current rows but still calls notifyDataSetChanged. Otherwise
         * the contents are replaced: setData passes dataList, a different list, so clearing
         * recyelerList does not empty the source before it is copied.
         */
        public void setList(ArrayList<NotepadListObject> mData) {
            if (mData != null) {
                recyelerList.clear();
                recyelerList.addAll(mData);
            }
            notifyDataSetChanged();
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2,
                    new Rect(UIUtils.getWR(context, 0.037f), 0, UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f))));
            // Each call builds a new LinearLayout, which the holder fills with its three parts.
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(final LinkObjListAdapterViewHolder holder, int position) {
            // getItemCount returns the list size, so with an empty list this is never reached. The
            // guard skips binding if it is.
            if(recyelerList != null && recyelerList.size() > 0){
                // Captured as final so the listeners below act on this position's note. Listeners
                // are set again on every bind, so a recycled holder always refers to its current
                // note.
                final NotepadListObject detailObject = recyelerList.get(position);
                holder.mLabel1.setText(detailObject.getStateText());
                holder.mLabel4.setText(detailObject.getContent());
                holder.mLabel5.setText("创建时间 : " + detailObject.getDateTimeCreated_Time());
                holder.mClose_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new MyAlertDialog(mContext).builder().setMsg("确定要删除该历史笔记么?")
                                .setPositiveButton(R.string.sure, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only asks the host to delete the note with this ID. The
                                        // row stays in this adapter until new data comes in
                                        // through setData.
                                        impl.deleteCacheNote(detailObject.getNotepadID());
                                    }
                                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    }
                });

                // Tapping anywhere on the row opens the detail route with ten string extras, each
                // keyed by the field it carries.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance()
                                .build("/notepad/NotepadDetailActivity")
                                .withString("StateText",detailObject.getStateText())
                                .withString("Content",detailObject.getContent())
                                .withString("ProjectName",detailObject.getProjectName())
                                .withString("BuildingName",detailObject.getBuildingName())
                                .withString("HouseNum",detailObject.getHouseNum())
                                .withString("OwnerName",detailObject.getOwnerName())
                                .withString("Contact",detailObject.getContact())
                                .withString("NotepadID",detailObject.getNotepadID())
                                .withString("OwnerID",detailObject.getOwnerID())
                                .withString("PropertyID",detailObject.getPropertyID())
                                .navigation();
                        // Writes the property ID to standard output.
                        System.out.println("我点击的房产id"+ detailObject.getPropertyID());
                    }
                });


            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null, so the RecyclerView then shows no rows.
            return recyelerList != null? recyelerList.size() : 0;
        }

    }

    /**
     * A null argument is ignored, so the current rows stay. Otherwise the data is copied into
     * dataList and then, through setList, into the adapter's list.
     */
    public void setData(ArrayList<NotepadListObject> data) {
            if (data != null) {
        dataList.clear();
        dataList.addAll(data);
        mListAdapter.setList(dataList);
        }
    }
}
