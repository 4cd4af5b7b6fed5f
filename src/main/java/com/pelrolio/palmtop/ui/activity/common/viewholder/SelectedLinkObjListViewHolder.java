/*
 * Builds a screen that lists linked objects: a search bar made of an input box and a "搜索" label,
 * above a vertical RecyclerView, plus a title bar whose back actions finish the activity. The
 * constructor casts the supplied IBaseViewImpl to ISearchSelectedLinkObjListImpl. Tapping the
 * label sends the input text to searchLinkObjList, and tapping a row sends that row's
 * AvaliableObject to setBack. Rows arrive through setAdapterData, or through setLinkObj, which
 * hides the search bar and converts PlanorderDetailWorkObjObject entries first. Both feed the
 * inner adapter, which only exists once initView has run.
 */
package com.pelrolio.palmtop.ui.activity.common.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AvaliableObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkObjObject;
import com.pelrolio.palmtop.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Any IBaseViewImpl passed in that is not an ISearchSelectedLinkObjListImpl fails the cast in the
 * constructor with a ClassCastException.
 */
public class SelectedLinkObjListViewHolder extends BaseViewHolder {

    private RecyclerView mRecyclerView;
    LinkObjListAdapter linkObjListAdapter;

    ISearchSelectedLinkObjListImpl impl;

    /**
     * Finds the search bar's children by id, so it only resolves label1 and edtext1 after
     * generateSearchParent has assigned those ids.
     */
    private ViewTrans searchViewTrans;
    LinearLayout searchParent;

    String from;

    public SelectedLinkObjListViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl iImpl) {
        super(mContext, iImpl);

        impl = (ISearchSelectedLinkObjListImpl) iImpl;
    }

    @Override
    protected View initView() {
        final LinearLayout root = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        searchParent = ui.gLinearLayout(mContext, 1, Color.WHITE, Gravity.CENTER_VERTICAL);
        searchViewTrans = new ViewTrans(searchParent);
        ui.setParams(searchParent, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.1222F), null, Gravity.NO_GRAVITY));
        // Must run before the listener below is attached, because it creates the views that the
        // label1 and edtext1 lookups return.
        generateSearchParent(searchParent);
        root.addView(searchParent);
        searchViewTrans.castTextView(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and passed on even when it is empty; the EditText
                // is reached through castTextView because EditText is a TextView.
                impl.searchLinkObjList(searchViewTrans.castTextView(R.id.edtext1).getText().toString());
            }
        });

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT, null, Gravity.NO_GRAVITY));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);

        // Until this line runs, both setAdapterData and setLinkObj skip the adapter, so any data
        // passed earlier is dropped and not queued.
        linkObjListAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(linkObjListAdapter);

        return root;
    }

    /**
     * Does nothing until initView has built the adapter; null data leaves the current rows in
     * place.
     */
    public void setAdapterData(List<AvaliableObject> data) {
        if (linkObjListAdapter != null) {
            linkObjListAdapter.setData(data);
        }
    }

    private void requestFocus() {
        // Skips silently if the ViewTrans or its parent view has not been set.
        if (null != searchViewTrans && null != searchViewTrans.parentView) {
            // Makes the search-bar container itself focusable and gives it focus. It is called
            // before the EditText is added, so the container holds focus rather than a child.
            searchViewTrans.parentView.setFocusableInTouchMode(true);
            searchViewTrans.parentView.setFocusable(true);
            searchViewTrans.parentView.requestFocus();
        }
    }
    private void generateSearchParent(LinearLayout parent) {
        requestFocus();
        final LinearLayout base = ui.gLinearLayout(mContext, 1, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
        base.setId(R.id.linearlayout1);
        // The width is the full width minus the label width (0.2222) and this box's left margin
        // (0.037). Margin, box and label therefore add up to one full width: 0.037 + 0.7408 +
        // 0.2222 = 1.0.
        ui.setParams(base, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 1.0F)
                        - UIUtils.getWR(mContext, 0.2222F)
                        - UIUtils.getWR(mContext, 0.037F)
                , UIUtils.getWR(mContext, 0.0888F)
                , new Rect(UIUtils.getWR(mContext, 0.037F), 0, 0, 0)
                , Gravity.CENTER));
        // Draws the input area with a faint outline and a corner radius of 10, behind the icon and
        // text.
        base.setBackgroundDrawable(ui.gGradientDrawable(Color.TRANSPARENT, 0x33999999, Color.TRANSPARENT, Color.TRANSPARENT, 10));
        parent.addView(base);

        ImageView search_iv = ui.gImageView(mContext, null
                , ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(UIUtils.getWR(mContext, 0.037F), 0, 0, 0)
                        , Gravity.CENTER_VERTICAL)
                , R.mipmap.icon_search_gray, null);
        base.addView(search_iv);

        final EditText editText = ui.gEditText(mContext,
                new Rect(10, 0, 0, 0),
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.MATCH_PARENT
                        , null, Gravity.CENTER),
                Gravity.CENTER_VERTICAL
                , "", 0xFF999999, "请输入搜索内容"
                , 0xFFCCCCCC, null);
        // This id is what the click listener in initView looks up to read the query.
        editText.setId(R.id.edtext1);
        base.addView(editText);

        final TextView tv = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2222F), LinearLayout.LayoutParams.WRAP_CONTENT
                        , null, Gravity.CENTER_VERTICAL)
                , "搜索", Gravity.CENTER, 0xFF999999);
        tv.setId(R.id.label1);
        ui.setTextSie(16.0F, tv, editText);
        // Added to the outer bar, not to base, so the label sits to the right of the bordered
        // input box and acts as the search button.
        parent.addView(tv);
    }

    @Override
    protected void initToolBar(View toolBarView) {
        // The title bar's callback and the left-area click listener both finish the hosting
        // activity.
        final TitleBarHolder mTitleBar = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("关联对象列表");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLinkObj(List<PlanorderDetailWorkObjObject> data) {
        // The bar is hidden unconditionally, even when data is null or empty, and this reads
        // searchParent, so initView must already have run.
        searchParent.setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            List<AvaliableObject> linkList = new ArrayList<>();
            // Copies only id, name and position. For example, two work objects become two
            // AvaliableObject rows, in the same order.
            for (int i = 0; i < data.size(); i++) {
                AvaliableObject obj = new AvaliableObject();
                obj.setId(data.get(i).getObjectID());
                obj.setName(data.get(i).getObjectName());
                obj.setPosition(data.get(i).getPosition());
                linkList.add(obj);
            }
            // When data is null or empty, nothing is passed on and the rows already shown stay.
            if (linkObjListAdapter != null) {
                linkObjListAdapter.setData(linkList);
            }
        }
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private Context context;
        private List<AvaliableObject> avaliableObjects;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            avaliableObjects = new ArrayList<>();
        }

        /**
         * Null input is ignored rather than clearing; empty input empties the list.
         */
        public void setData(List<AvaliableObject> data) {
            if (data != null) {
                // Clear then addAll copies the entries into the adapter's own list. Later changes
                // to the caller's list do not reach the rows until the next setData.
                avaliableObjects.clear();
                avaliableObjects.addAll(data);
                // A full refresh is needed because the whole list may have changed; no per-item
                // change notices are sent.
                notifyDataSetChanged();
            }
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row starts as an empty white container that the view holder's constructor
            // fills. Left, top and right margins of 0.037 space the rows apart, with no bottom
            // margin.
            final LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037F)
                            , UIUtils.getWR(context, 0.037F)
                            , UIUtils.getWR(context, 0.037F)
                            , 0)));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // The object is captured here, so the listener set below returns the object bound at
            // this time. Rebinding a recycled holder replaces the listener.
            final AvaliableObject avaliableObject = avaliableObjects.get(position);
            holder.textBuilder.getLabel().setText(avaliableObject.getName());
            // The placeholder texts set in initConvertView are overwritten here on every bind.
            holder.textBuilder.getLabe2().setText(avaliableObject.getPosition());
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is handed to the screen's impl; this adapter does not track which
                    // row is chosen.
                    impl.setBack(avaliableObject);
                }
            });
        }

        @Override
        public int getItemCount() {
            return avaliableObjects.size();
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private LeftTextRightTextBuilder textBuilder;
        private View view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The cast relies on onCreateViewHolder always passing a LinearLayout as the item
            // view.
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {
            textBuilder = new LeftTextRightTextBuilder(mContext);
            // Each row is a single builder-made view, 0.1333 of the width tall with 0.037 side
            // padding. It keeps its builder so onBindViewHolder can reach the labels.
            final View v = textBuilder.create().setLabel1TextAndColor("对象名称", 0xFF666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0
                            , UIUtils.getWR(mContext, 0.037F), 0))
                    .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                            , UIUtils.getWR(mContext, 0.1333F))
                    .setLabel2TextAndColor("AAA", 0xFF999999)
                    .build();
            base.addView(v);
        }

    }

}
