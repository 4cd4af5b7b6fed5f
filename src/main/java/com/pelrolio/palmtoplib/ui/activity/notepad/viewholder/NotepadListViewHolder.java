/*
 * Builds the notepad list screen: a "create note" row that routes to the note-creation screen, a
 * "history notes" caption, and a vertical RecyclerView of saved notes. Data comes in through
 * setData, which copies it into dataList and then into the adapter's own list, so the caller's
 * list is never held directly. Each card offers two actions: the close icon opens a confirm dialog
 * that hands the note's ID to impl.deleteCacheNote, and tapping the card routes to the detail
 * screen with the note's fields. mListAdapter is only created in initView, so setData must not be
 * called before initView has run.
 */
package com.pelrolio.palmtoplib.ui.activity.notepad.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.NotepadListObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class NotepadListViewHolder extends BaseViewHolder {
    private LinkObjListAdapter mListAdapter;
    ArrayList<NotepadListObject> dataList=new ArrayList<>();

    /**
     * Obtained by casting the view implementation passed to the constructor, so that object must
     * implement INotepadImpl or construction fails with a ClassCastException.
     */
    private INotepadImpl impl;

    public NotepadListViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        impl = (INotepadImpl) baseViewImpl;
    }

    @Override
    protected View initView() {
        LinearLayout mainLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xFFF3F3F3,Gravity.NO_GRAVITY);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        // Full-width entry row with a right-hand arrow drawable; its click is wired below to route
        // to the note-creation screen.
        View btn_creat_notepad = ui.gButtonHasRightDrawMatchWidth(mContext,Gravity.RIGHT,
                new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0)
                ,0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f))
                ,"创建笔记",true,true,R.mipmap.setting_arr_right_gray);
        ui.setPadding(btn_creat_notepad, new Rect(UIUtils.getWR(mContext,0.0185f),0,UIUtils.getWR(mContext,0.0185f),0));
        btn_creat_notepad.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10));
        mainLayout.addView(btn_creat_notepad);

        btn_creat_notepad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/notepad/NotepadCreateActivity").navigation();
            }
        });

        TextView his_notepad_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(
                UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.0555f), UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f)
        ), 0),"历史笔记",0,0xFF666666);
        ui.setTextSie(15,his_notepad_tv);
        mainLayout.addView(his_notepad_tv);

        RecyclerView recyclerView = new RecyclerView(mContext);
        // The list height is fixed at getHR(1) minus getHR(0.31f) instead of filling the parent,
        // so the rows above must fit in the remaining space.
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getHR(mContext,1)-UIUtils.getHR(mContext,0.31f),null,0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mListAdapter = new LinkObjListAdapter(mContext);
        recyclerView.setAdapter(mListAdapter);
        mainLayout.addView(recyclerView);
        return mainLayout;
    }

    @Override
    protected void initToolBar(View rootView) {
        // Both the callback given to TitleBarHolder and the left-area click finish the hosting
        // activity, so either path closes the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.notepad_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A null argument is ignored and the current rows stay on screen. Otherwise dataList is
     * replaced and passed to the adapter, which copies it again, so later changes to the caller's
     * list don't show until setData is called again.
     */
    public void setData(ArrayList<NotepadListObject> recyelerList) {
        if(recyelerList!=null){
            dataList.clear();
            dataList.addAll(recyelerList);
            mListAdapter.setList(dataList);
        }
    }


    /**
     * Keeps its own list, which is created in the constructor and only ever cleared and refilled,
     * so it is never null after construction.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private Context context;
        ArrayList<NotepadListObject> recyelerList;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        /**
         * A null argument leaves the list as it was, but notifyDataSetChanged still runs. For
         * example, after 5 rows, setList with 3 items clears the list, adds the 3, and the view
         * redraws 3 cards.
         */
        public void setList(ArrayList<NotepadListObject> recyelerList) {
            if (recyelerList != null) {
                this.recyelerList.clear();
                this.recyelerList.addAll(recyelerList);
            }
            notifyDataSetChanged();
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card is a white vertical LinearLayout with side and bottom margins. The view
            // holder casts it back to LinearLayout, so this type must stay a LinearLayout.
            LinearLayout convertView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(convertView, ui.gRecyclerViewLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            new Rect(UIUtils.getWR(context, 0.037f), 0,
                                    UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f))
                    )
            );
            LinkObjListAdapterViewHolder viewHolder = new LinkObjListAdapterViewHolder(convertView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {

            // Listeners are set again on every bind, so a recycled holder always acts on the note
            // at its current position and not on the one it showed before.
            if (recyelerList != null && recyelerList.size() > 0) {
                final NotepadListObject detailObject = recyelerList.get(position);
                holder.mLabel1.setText(detailObject.getStateText());

                holder.mLabel4.setText(detailObject.getContent());
                holder.mLabel5.setText("创建时间 : "+detailObject.getDateTimeCreated_Time());

                // Confirming only calls deleteCacheNote with the note's ID. Nothing here removes
                // the row, so the list changes only when new data comes in through setData.
                holder.mClose_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MyAlertDialog(mContext).builder()
                                .setMsg("确定要删除该历史笔记么?")
                                .setPositiveButton(R.string.sure, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        impl.deleteCacheNote(detailObject.getNotepadID());
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                });


                // Tapping the card passes each field as its own string extra under the key shown,
                // so the receiving screen must read these exact key names.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/notepad/NotepadDetailActivity")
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
                        System.out.println("我点击的房产id"+detailObject.getPropertyID());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (recyelerList != null) {
                return recyelerList.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Its rows are built once, in the constructor. onBindViewHolder then only sets their text, so
     * the placeholder strings set here never reach the screen once a note is bound.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView mLabel1;
        private TextView mLabel4;
        private TextView mLabel5;


        private ImageView mClose_iv;
        public LinkObjListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            initConvertView((LinearLayout)view);
        }

        public View getView() {
            return view;
        }



        /**
         * Adds three rows in this order: a coloured header with the state label on the left and
         * the close icon on the right, the content row, and the creation-time label.
         */
        private void initConvertView(LinearLayout convertView) {
            mLabel1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1,
                    null, Gravity.LEFT), "已办", Gravity.CENTER_VERTICAL, 0xFF666666);

            mClose_iv = ui.gImageView(mContext,null,null,R.mipmap.icon_close_btn,null);

            ui.setTextSie(15,mLabel1);
            // This overrides the grey colour given when the label was created, so the state text
            // shows in the light colour on the blue header.
            ui.setTextColor(0xFFFFEFEF,mLabel1);
            LeftTextRightAnyViewBuilder mLeftTextRightAnyViewBuilder = new LeftTextRightAnyViewBuilder(mContext);
            View headerTitleLayout = mLeftTextRightAnyViewBuilder.create()
                    .addHorizontalListItemView(mLabel1, mClose_iv)
                    .build();
            headerTitleLayout.setBackgroundColor(0XFF56BBED);
            convertView.addView(headerTitleLayout);

            mLabel4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1,
                    null, Gravity.LEFT), "xxxxxx", Gravity.CENTER_VERTICAL, 0xFF666666);

            ui.setTextSie(17,mLabel4);

            ImageView image_arr = ui.gImageView(mContext, null, null, R.mipmap.icon_speciality_list_save, null);
            // The right-hand image is hidden, so the content text is the only visible part of this
            // row.
            image_arr.setVisibility(View.GONE);
            View headerTitleLayout1 = new LeftTextRightAnyViewBuilder(mContext).create()
                    .addHorizontalListItemView(mLabel4, image_arr)
                    .build();
            convertView.addView(headerTitleLayout1);

            mLabel5 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0,
                    new Rect(0,0,UIUtils.getWR(mContext, 0.0185f),UIUtils.getWR(mContext,0.0185f)),
                    Gravity.CENTER), "缓存日期:2017-03-16", Gravity.RIGHT, 0xFF666666);
            ui.setTextSie(13,mLabel5);

            convertView.addView(mLabel5);
        }

    }
}
