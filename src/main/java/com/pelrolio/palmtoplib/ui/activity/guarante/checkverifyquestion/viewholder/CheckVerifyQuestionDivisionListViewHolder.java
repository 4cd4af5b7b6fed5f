/*
 * Shows one level of the management-office tree and hands the chosen node back to an earlier
 * screen. setDataStr parses a JSON array whose objects carry "text", "id" and "children", turns
 * each into a Tree in treeList, and refreshes the adapter, which shows one row per node. Tapping a
 * node with empty children posts that Tree on RxBus under "eventTagsMaintenanceRecordSetArgument".
 * Any other node opens another CheckVerifyQuestionDivisionListActivity with its children string.
 * In both cases the current activity finishes.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * 描述：查验隐患问题_选择管理处
 */
public class CheckVerifyQuestionDivisionListViewHolder extends BaseViewHolder{

    /**
     * Created in initView. buildTreeData calls notifyDataSetChanged on it, so setDataStr only
     * works after initView has run.
     */
    private LinkObjListAdapter linkObjListAdapter;
    private JSONArray departmentArray;
    /**
     * Backing list for the adapter. It is only ever appended to, so a second setDataStr call adds
     * rows after the existing ones instead of replacing them.
     */
    private List<Tree> treeList = new ArrayList<Tree>();

    public CheckVerifyQuestionDivisionListViewHolder(Context mContext, IBaseViewImpl baseViewImpl) {
        super(mContext, baseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rootView.addView(recyclerView);
        linkObjListAdapter = new LinkObjListAdapter(mContext);
        recyclerView.setAdapter(linkObjListAdapter);
        return rootView;
    }

    @Override
    protected void initToolBar(View toolBarView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(R.string.checkverifyquestion_divisition);
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * 设置管理处数据并构造出树结构
     * @param data 管理处数据的 JSON 数组字符串
     */
    public void setDataStr(String data){
        // Example:
        // [{"text":"A","id":"1","children":[{"text":"A1","id":"11"}]},{"text":"B","id":"2"}] gives
        // two rows. A keeps its children as JSON text and opens a deeper level; B has null
        // children, so tapping it posts B.
        departmentArray = JSONArray.parseArray(data);
        buildTreeData();
    }

    private void buildTreeData(){
        // Each element must be a JSON object. getString returns null for a missing key, and
        // setChilds stores that null unchanged.
        for(int i = 0; i < departmentArray.size(); i++){
            Tree tree = new Tree();
            JSONObject jsonObject = departmentArray.getJSONObject(i);
            tree.setText(jsonObject.getString("text"));
            tree.setId(jsonObject.getString("id"));
            tree.setChilds(jsonObject.getString("children"));
            treeList.add(tree);
        }

        linkObjListAdapter.notifyDataSetChanged();
    }


    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder>
    {

        private Context context;
        public LinkObjListAdapter(Context context){
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(layout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(
                    UIUtils.getWR(context, 0.037F),
                    UIUtils.getWR(context, 0.037F),
                    UIUtils.getWR(context, 0.037F),
                    0)));
            LinkObjListAdapterViewHolder viewHolder = new LinkObjListAdapterViewHolder(layout);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder linkObjListAdapterViewHolder, int position) {
            // Final so the click listener captures the node bound at this position.
            final Tree tree = treeList.get(position);
            linkObjListAdapterViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires mContext to be an Activity, which the hosting list
                    // activity provides by passing itself.
                    Activity act = (Activity) mContext;
                    // TextUtils.isEmpty treats both null and "" as a leaf, so a node without a
                    // "children" key ends the selection.
                    if (TextUtils.isEmpty(tree.getChilds())) {
                        //选择了专业，返回上一页
                        tree.setId(tree.id);
                        tree.setText(tree.text);
                        // Subscribers registered for this tag on RxBus receive the Tree object
                        // itself, carrying the id and text read from the JSON.
                        RxBus.getInstance().post(tree, "eventTagsMaintenanceRecordSetArgument");
                    }else {
                        //跳转到选择专业列表
                        ARouter.getInstance().build("/checkverify/CheckVerifyQuestionDivisionListActivity")
                                .withString("children", tree.getChilds()).navigation();
                    }
                    // Finishing in both branches means each deeper level replaces the current one
                    // rather than stacking on it. After a leaf is posted, the user returns to the
                    // screen that opened the first level.
                    act.finish();
                }
            });
            // Holders are recycled across positions, so each bind writes the current node's text
            // through textBuilder.getLabel().
            linkObjListAdapterViewHolder.textBuilder.getLabel().setText(tree.text);
        }

        @Override
        public int getItemCount()
        {
            return treeList.size();
        }
    }


    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder
    {
        private LeftTextRightTextBuilder textBuilder;
        private View view;

        public LinkObjListAdapterViewHolder(View itemView)
        {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout)itemView);
        }

        public View getView()
        {
            return view;
        }


        private void initConvertView(LinearLayout layout)
        {
            textBuilder = new LeftTextRightTextBuilder(mContext);
            // These texts are set once per holder. The per-node text is written later in
            // onBindViewHolder, and the height and padding are the same for every row.
            layout.addView(textBuilder.create()
                    .setLabel1TextAndColor("管理处", 0xFF666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F))//设置高度
                    .setLabel2TextAndColor("", 0xFF666666)
                    .build()
            );
        }
    }

    /**
     * Holder for one node: id and text from its JSON object, plus childs as the raw JSON text of
     * its children, which is passed unparsed to the next level.
     */
    public class Tree{

        private String id;
        private String text;
        private String childs;

        public Tree(){

        }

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

}
