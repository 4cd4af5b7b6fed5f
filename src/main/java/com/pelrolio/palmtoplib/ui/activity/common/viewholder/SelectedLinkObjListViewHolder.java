/*
 * Builds a screen that lists objects to link. A search bar (a rounded input box plus a "搜索" label)
 * sits above a vertical RecyclerView. Tapping the label passes the typed text to the bridge's
 * searchLinkObjList, and results come back through setAdapterData. setLinkObj instead hides the
 * search bar and turns plan work objects into rows. Tapping a row hands that row's object to
 * impl.setBack. searchParent and linkObjListAdapter are only assigned in initView, so the public
 * setters depend on it having run first.
 */
package com.pelrolio.palmtoplib.ui.activity.common.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AvaliableObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkObjObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class SelectedLinkObjListViewHolder extends BaseViewHolder{

    /**
     * Null until initView runs, which is why setAdapterData and setLinkObj check it before use.
     */
    LinkObjListAdapter linkObjListAdapter;

    ISearchSelectedLinkObjListImpl impl;    // 查询关联对象的bridge

    LinearLayout searchParent;
    /**
     * Wraps searchParent so that the search box and label can be looked up later by their ids.
     */
    private ViewTrans searchViewTrans;

    String from;

    public SelectedLinkObjListViewHolder(Context mContext, IBaseViewImpl impl) {
        super(mContext, impl);
        // The bridge passed in must also implement ISearchSelectedLinkObjListImpl, or this cast
        // throws ClassCastException.
        this.impl = (ISearchSelectedLinkObjListImpl) impl;
    }

    @Override
    protected View initView() {

        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xfff3f3f3, Gravity.NO_GRAVITY);

        FrameLayout.LayoutParams frameRoot = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(frameRoot);

        // 创建搜索栏目
        searchParent = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, Color.WHITE, Gravity.CENTER_VERTICAL);
        // Created before generateSearchParent runs because requestFocus, called from there, reads
        // searchViewTrans; built any later, that focus request would do nothing.
        searchViewTrans = new ViewTrans(searchParent);
        LinearLayout.LayoutParams searchParentP = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1222f), null, 0);
        ui.setParams(searchParent, searchParentP);

        generateSearchParent(searchParent);

        root.addView(searchParent);

        // Attached only after generateSearchParent has added views with ids label1 and edtext1.
        // The text is read at click time, so an empty box still triggers a search with "".
        searchViewTrans.castTextView(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.searchLinkObjList(searchViewTrans.castTextView(R.id.edtext1).getText().toString());
            }
        });

        RecyclerView linkObjListRecyclerView = new RecyclerView(mContext);
        LinearLayout.LayoutParams recyclerViewParams = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, null, 0);
        linkObjListRecyclerView.setLayoutParams(recyclerViewParams);
        linkObjListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        root.addView(linkObjListRecyclerView);

        linkObjListAdapter = new LinkObjListAdapter(mContext);
        linkObjListRecyclerView.setAdapter(linkObjListAdapter);


        return root;
    }

    /**
     * Before initView this does nothing, and a null list is ignored by the adapter's setData.
     */
    public void setAdapterData(List<AvaliableObject> data)
    {
        if (linkObjListAdapter != null)
        {
            linkObjListAdapter.setData(data);
        }
    }

    /**
     * Makes the search bar itself focusable in touch mode and gives it focus, if the wrapper and
     * its parent view exist.
     */
    private void requestFocus()
    {
        if (searchViewTrans != null) {
            if (searchViewTrans.parentView != null) {
                searchViewTrans.parentView.setFocusableInTouchMode(true);
                searchViewTrans.parentView.setFocusable(true);
                searchViewTrans.parentView.requestFocus();
            }
        }

    }

    private void generateSearchParent(LinearLayout searchParent)
    {
        requestFocus();
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
        linearLayout.setId(R.id.linearlayout1);
        // The width subtracts the label's width factor (0.2222) and this box's own left margin
        // (0.037) from the full factor (1), so the box and the label share one row.
        LinearLayout.LayoutParams linearLayoutParams = ui.gLinearLayoutParams(UIUtils.getWR(mContext, 1f) - UIUtils.getWR(mContext, 0.2222f) - UIUtils.getWR(mContext, 0.037f),
                UIUtils.getWR(mContext,0.0888f), new Rect(UIUtils.getWR(mContext,0.037f), 0, 0, 0),Gravity.CENTER);
        ui.setParams(linearLayout, linearLayoutParams);

        // Translucent grey background for the input area.
        GradientDrawable gradientDrawable = ui.gGradientDrawable(GradientDrawable.RECTANGLE, 0x33999999, 0, 0,10.0f);
        linearLayout.setBackground(gradientDrawable);
        searchParent.addView(linearLayout);


        ImageView imageView = ui.gImageView(mContext, null,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0),Gravity.CENTER_VERTICAL),
                R.mipmap.icon_search_gray, null);
        linearLayout.addView(imageView);

        // edtext1 is the id the search click listener uses to read the query; it starts empty and
        // shows a grey hint.
        EditText editText = ui.gEditText(mContext, new Rect(10, 0, 0, 0),
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, null, Gravity.CENTER),
                Gravity.CENTER_VERTICAL, "", 0xff999999, "请输入搜索内容", 0xffcccccc, null);
        editText.setId(R.id.edtext1);
        linearLayout.addView(editText);

        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2222f),
                LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER_VERTICAL), "搜索", Gravity.CENTER, 0xff999999);
        textView.setId(R.id.label1);
        // Sets a text size of 16 on both the label and the input.
        ui.setTextSie(16.0f, textView, editText);
        searchParent.addView(textView);


    }

    @Override
    protected void initToolBar(View toolbar1) {
        // The title bar's callback and the left area of the title both close the screen, so
        // mContext must be an Activity for castAct to work.
        TitleBarHolder holder = new TitleBarHolder(toolbar1, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText("关联对象列表");
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    /**
     * 隐藏搜索栏并显示计划工作对象列表
     * @param linkObj
     */
    public void setLinkObj(List<PlanorderDetailWorkObjObject> linkObj)
    {
        // The bar is hidden before the empty check, so a null or empty list still hides it but
        // leaves the rows already shown. This needs initView to have run, because searchParent is
        // set there.
        searchParent.setVisibility(View.GONE);

        if (linkObj == null || linkObj.size() <= 0 )
        {
            return;
        }

        List<AvaliableObject> avaliableObjects = new ArrayList<>();

        // Copies the id, name and position of each work object in order; for example, three work
        // objects become three rows in the same order.
        for (int i = 0 ; i < linkObj.size() ; i++)
        {

            AvaliableObject avaliableObject = new AvaliableObject();
            avaliableObject.setId(linkObj.get(i).getObjectID());
            avaliableObject.setName(linkObj.get(i).getObjectName());
            avaliableObject.setPosition(linkObj.get(i).getPosition());
            avaliableObjects.add(avaliableObject);
        }
        if (linkObjListAdapter != null)
        {
            linkObjListAdapter.setData(avaliableObjects);
        }
    }


    // 数据适配器
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder>
    {
        /**
         * The adapter's own list; setData copies entries into it, so later changes to the caller's
         * list do not show up without another setData.
         */
        private List<AvaliableObject> avaliableObjects;

        private Context context;
        public LinkObjListAdapter(Context context)
        {
            this.context = context;
            avaliableObjects = new ArrayList<>();
        }


        public void setData(List<AvaliableObject> datas)
        {
            // Null input is ignored and the current items stay on screen; an empty search
            // result clears the list.
            if (datas != null)
            {
                avaliableObjects.clear();

                avaliableObjects.addAll(datas);

                // Redraws every row, since the whole list may have changed.
                notifyDataSetChanged();

            }
        }



        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row gets the same margin on the left, top and right and none at the bottom, so
            // rows stack with a gap above each one.
            LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(root, ui.gRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, new Rect(
                    UIUtils.getWR(context, 0.037f),
                    UIUtils.getWR(context, 0.037f),
                    UIUtils.getWR(context, 0.037f),
                    0)));
            return new LinkObjListAdapterViewHolder(root);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // Final so that the click listener keeps the object bound at this moment; a recycled
            // holder gets a new listener on every bind.
            final AvaliableObject avaliableObject = avaliableObjects.get(position);
            holder.textBuilder.getLabel().setText(avaliableObject.getName());
            holder.textBuilder.getLabe2().setText(avaliableObject.getPosition());
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the tapped row's AvaliableObject to the bridge.
                    impl.setBack(avaliableObject);
                }
            });
        }

        @Override
        public int getItemCount() {
            return avaliableObjects.size();
        }
    }
    /**
     * Builds its two-label layout once, in the constructor; onBindViewHolder only changes the
     * label texts.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder
    {

        private View view;
        private LeftTextRightTextBuilder textBuilder;
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Safe to cast only because onCreateViewHolder always passes a LinearLayout as the
            // item view.
            initConvertView((LinearLayout) itemView);

        }

        public View getView()
        {
            return view;
        }
        private void initConvertView(LinearLayout convertView)
        {
            // The starting texts "对象名称" and "AAA" and their colours come from here; on each bind
            // the texts of getLabel() and getLabe2() are replaced with the object's name and
            // position.
            textBuilder = new LeftTextRightTextBuilder(mContext);
            convertView.addView(textBuilder.create()
                    .setLabel1TextAndColor("对象名称", 0xff666666)
                    .setRootLayoutPadding(new Rect(
                            UIUtils.getWR(mContext, 0.037f), 0
                            ,UIUtils.getWR(mContext, 0.037f), 0))
                    .setRootLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            UIUtils.getWR(mContext, 0.1333f))
                    .setLabel2TextAndColor("AAA", 0xff999999)
                    .build());
        }

    }
}
