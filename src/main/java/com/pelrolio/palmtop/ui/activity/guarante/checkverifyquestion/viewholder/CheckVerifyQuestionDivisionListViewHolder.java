/*
 * Shows one level of a department tree as a tappable list and lets the user either drill down or
 * pick a leaf. setDataStr parses a JSON array of nodes into Tree rows kept in treeList, and
 * LinkObjListAdapter reads that list for both its count and its bindings. Tapping a row that has
 * children opens this same screen route again with the nested children text. Tapping a leaf posts
 * that node on RxBus. Either way the current activity then finishes. initView must run before
 * setDataStr, because the adapter that buildTreeData notifies is created there.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class CheckVerifyQuestionDivisionListViewHolder extends BaseViewHolder {
    /**
     * Parsed input from the last setDataStr call; buildTreeData reads it by index.
     */
    private JSONArray departmentArray;
    /**
     * Rows shown by the adapter, in the order of the JSON array; LinkObjListAdapter reads this
     * list directly rather than holding its own copy.
     */
    private List<Tree> treeList = new ArrayList<>();
    private LinkObjListAdapter linkObjListAdapter;

    public CheckVerifyQuestionDivisionListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                null,
                0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        base.addView(mRecyclerView);
        // The adapter is created here and not in the constructor, so calling setDataStr before
        // initView would reach a null adapter in buildTreeData.
        linkObjListAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(linkObjListAdapter);
        return base;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's action callback and a tap on its left area close the hosting
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(R.string.checkverifyquestion_divisition);
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void setDataStr(String departmentStr) {
        // Expects a JSON array of objects with text, id and children keys, and each object becomes
        // one row.
        departmentArray = JSONArray.parseArray(departmentStr);
        buildTreeData();
    }

    private void buildTreeData() {
        // Appends one Tree per array element without clearing treeList first, so a second
        // setDataStr call adds its rows after the earlier ones. For input [{"id":"1","text":"A"}]
        // one row A is added with a null childs, which makes it a leaf.
        for (int i = 0; i < departmentArray.size(); i++) {
            Tree tree = new Tree();
            JSONObject object = departmentArray.getJSONObject(i);
            tree.text = object.getString("text");
            tree.id = object.getString("id");
            // getString keeps the nested children as raw JSON text and does not parse it; the text
            // is only handed on to the next screen when the row is tapped.
            tree.childs = object.getString("children");
            treeList.add(tree);
        }
        linkObjListAdapter.notifyDataSetChanged();
    }

    /**
     * One node of the tree; childs holds the node's children as unparsed text, and a null or empty
     * value marks a leaf.
     */
    public class Tree {
        private String id;
        private String text;
        private String childs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getChilds() {
            return childs;
        }

        public void setChilds(String childs) {
            this.childs = childs;
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public View getView() {
            return view;
        }

        private LeftTextRightTextBuilder textBuilder;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        private void initConvertView(LinearLayout base) {
            // Each row starts with a fixed caption and an empty second label; onBindViewHolder
            // later replaces the text of the builder's getLabel view with the node's text.
            textBuilder = new LeftTextRightTextBuilder(mContext);
            View textView = textBuilder
                    .create()
                    .setLabel1TextAndColor("管理处", 0xff666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0))
                    .setRootLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.1333))
                    .setLabel2TextAndColor("", 0xff666666)
                    .build();
            base.addView(textView);
        }
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base;
            base = ui.gLinearLayout(mContext, 0, -1, 0);
            // Item margins set the same inset on the left, top and right and none at the bottom,
            // so rows are spaced only by their top margins.
            ui.setParams(base,
                    ui.gRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                            new Rect(UIUtils.getWR(context, (float) 0.037),
                                    UIUtils.getWR(context, (float) 0.037),
                                    UIUtils.getWR(context, (float) 0.037),
                                    0)));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {
            final Tree tree = treeList.get(position);
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Assumes mContext is an Activity; the cast fails otherwise.
                    Activity activity = (Activity) mContext;
                    // A node whose children text is null or empty is a selection result, posted
                    // under the eventTagsMaintenanceRecordSetArgument tag for a subscriber to
                    // receive.
                    if (TextUtils.isEmpty(tree.childs)) {
                        tree.setId(tree.id);
                        tree.setText(tree.text);
                        RxBus.getInstance().post(tree, "eventTagsMaintenanceRecordSetArgument");
                    } else {
                        // A node with children opens this same list route again with that text in
                        // the children extra, so each level of the tree gets its own screen.
                        ARouter.getInstance().build("/checkverify/CheckVerifyQuestionDivisionListActivity")
                                .withString("children", tree.childs).navigation();
                    }
                    // Runs in both branches, so every tap leaves this level; when a leaf is
                    // finally picked, each level opened before it has already finished itself.
                    activity.finish();
                }
            });
            holder.textBuilder.getLabel().setText(tree.text);
        }

        @Override
        public int getItemCount() {
            return treeList.size();
        }

    }
}
