/*
 * Lets the user pick employees to add to, or remove from, a list passed in by the calling screen,
 * and returns the edited list as a result. onCreate reads the mode ("operationType": 1 add, 2
 * delete) and the current list, clears every selection flag, then initData sets up the views for
 * that mode. In add mode it posts the organization ids of GlobalInit.managementList to the
 * employer list endpoint, drops employers already in the passed list and shows the rest with a
 * name filter. In delete mode it shows the passed list itself. Rows write their check state
 * straight onto the shared WhitePersonInfo objects, and the submit button reads those flags to
 * build the list returned under "operatedData" with result code 100.
 */
package com.caltavel.worknote.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltavel.worknote.R;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.LoginObject;
import com.caltavel.worknote.data.bean.RequestAllEmployerBean;
import com.caltavel.worknote.data.bean.ResponseEmployerListBean;
import com.caltavel.worknote.data.bean.WhitePersonInfo;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class OperationWhiteActivity extends BaseActivity {

    private Toolbar toolbar;
    private EditText searchEt;
    private TextView search;
    private RelativeLayout search_rl;
    private RecyclerView rv;
    private Button submit;
    /**
     * Holds only the list it was last given through setData; in add mode that is either mWhiteList
     * or a filtered list holding the same objects.
     */
    private OperationWhiteAdapter mAdapter;
    /**
     * Employers fetched in add mode, after existing entries are removed; the submit handler reads
     * selections from here, so checked rows hidden by the filter still count.
     */
    private List<WhitePersonInfo> mWhiteList = new ArrayList<>();
    /**
     * The list received from the caller. Add mode appends the chosen employers to it before
     * returning it; delete mode shows it and returns a copy without the checked rows.
     */
    private ArrayList<WhitePersonInfo> mOldData;
    /**
     * 1 for add, 2 for delete; the default -1 leaves the title unset, loads no data and makes the
     * submit button do nothing.
     */
    private int mOperationType;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_white);
        //取出intent数据
        Intent intent = getIntent();
        mOperationType = intent.getIntExtra("operationType", -1);
        mOldData = (ArrayList<WhitePersonInfo>) intent.getSerializableExtra("data");
        // The caller must pass a non-null list under "data". Flags are cleared so no entry arrives
        // checked; in delete mode an entry checked on arrival would otherwise be dropped on
        // submit.
        for (WhitePersonInfo whiteBean : mOldData) {
            whiteBean.setSelected(false);//清空所有选中
        }

        // Views must be bound before the toolbar setup and initData, which both use them.
        initView();
        if (mOperationType == 1) {
            setupBackToolbar(toolbar, (TextView) findViewById(R.id.toolbar_title), "添加员工");
        }
        if (mOperationType == 2) {
            setupBackToolbar(toolbar, (TextView) findViewById(R.id.toolbar_title), "删除员工");
        }
        initData();
    }

    private void initData() {
        //搜索监听
        if (mOperationType == 1) {
            search_rl.setVisibility(View.VISIBLE);
            searchEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    LogUtils.d("onTextChanged:" + charSequence);
                    LogUtils.d("edt:" + searchEt.getText().toString());
                    if (mOperationType == 1) {
                        // Filtering runs on every keystroke. An empty box restores the full list;
                        // otherwise rows whose name contains the typed text are kept, e.g. typing
                        // "Li" over "Li Na" and "Wang" leaves only "Li Na". The match is
                        // case-sensitive, and rows with an empty name never match.
                        if (TextUtils.isEmpty(searchEt.getText().toString())) {
                            mAdapter.setData(mWhiteList);
                        } else {
                            // The filtered list holds the same objects as mWhiteList, so checking
                            // a filtered row also marks it in mWhiteList.
                            List<WhitePersonInfo> mData = new ArrayList<>();
                            for (WhitePersonInfo bean : mWhiteList) {
                                String name = bean.getName();
                                if (!TextUtils.isEmpty(name) && name.contains(searchEt.getText().toString())) {
                                    mData.add(bean);
                                }
                            }
                            mAdapter.setData(mData);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } else {
            search_rl.setVisibility(View.GONE);
        }
        //搜索按钮点击
        search.setOnClickListener(new View.OnClickListener() {
            // The button only toggles the soft keyboard; filtering has already happened as the
            // text changed.
            @Override
            public void onClick(View v) {
                /**切换软键盘*/
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                        toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, before the request is sent, because both the response
        // handler and the text listener call mAdapter.setData.
        mAdapter = new OperationWhiteAdapter(this);
        rv.setAdapter(mAdapter);
        //加载员工列表
        if (mOperationType == 1) {
            submit.setText("添加");
            //根据组织id获取
            List<String> eids = new ArrayList<>();
            // The request body carries one organization id per entry of GlobalInit.managementList,
            // wrapped in RequestAllEmployerBean and serialized with Gson.
            for (LoginObject info : GlobalInit.managementList) {
                eids.add(info.getMDMOrganizationInfoId());
            }
            RequestAllEmployerBean allEmployerBean = new RequestAllEmployerBean(eids);
            Gson gson1 = new Gson();
            String json1 = gson1.toJson(allEmployerBean);
            // The progress indicator is hidden again in both onError and onResponse.
            showProgress();
            LogUtils.d("全部员工请求url:" + HttpConstant.TEST_SERVER + "/user/employers/list");
            LogUtils.d("全部员工求情json:" + json1);
            OkHttpUtils.postString()
                    .addHeader("token", SysConstant.TokenI.accessToken())
                    .addHeader("os", SysConstant.os)
                    .addHeader("x-app-key", "YOUR_APP_KEY")
                    .url(HttpConstant.TEST_SERVER + "/user/employers/list")
                    .content(json1)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d("id:" + id);
                            LogUtils.d("onError:" + e.toString());
                            hideProgress();
                            // On a network failure the list stays empty and the user is asked to
                            // check the connection.
                            ToastUtils.show(OperationWhiteActivity.this, "请检查手机网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.d("id:" + id);
                            LogUtils.d("onResponse:获取所有员工:" + response);
                            hideProgress();
                            Gson gson = new Gson();
                            // The body is parsed as JSON. Only a code equal to
                            // HttpConstant.HTTP_CODE_SUCCESS fills the list; other codes are only
                            // logged.
                            ResponseEmployerListBean Info = gson.fromJson(response, ResponseEmployerListBean.class);
                            if (Info.getCode() == HttpConstant.HTTP_CODE_SUCCESS) {
                                LogUtils.d(Info.getMsg());
                                for (ResponseEmployerListBean.DataBean dataBean : Info.getData()) {
                                    // Each employer becomes a WhitePersonInfo with its id and
                                    // name, plus fixed string literals in the last two fields.
                                    mWhiteList.add(new WhitePersonInfo(dataBean.getEmployerId(), dataBean.getEmployerName(),
                                            "headUrl", "whiteId"));
                                }
                                // Employers already in mOldData are removed, and mWhiteList is
                                // replaced by that new list, which also goes to the adapter, so
                                // the adapter, the filter and submit all work on the deduplicated
                                // list.
                                mWhiteList = excludeRepeat(mWhiteList);
                                mAdapter.setData(mWhiteList);
                            } else {
                                LogUtils.d(Info.getCode() + ":" + Info.getMsg());
                            }
                        }
                    });
        }
        if (mOperationType == 2) {
            submit.setText("删除");
            // Delete mode shows the caller's list directly, so check flags are written onto those
            // very objects.
            mAdapter.setData(mOldData);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the entries kept in delete mode.
                ArrayList<WhitePersonInfo> mData = new ArrayList<>();
                // In add mode the full employer list is read, so the result does not depend on
                // the search filter shown at the moment of submitting.
                for (WhitePersonInfo info : mOperationType == 1 ? mWhiteList : mAdapter.getData()) {
                    // Add mode returns the caller's list plus every checked employer in fetch
                    // order after the existing entries; e.g. old [A] with B and D checked returns
                    // [A, B, D].
                    if (mOperationType == 1) {
                        if (info.isSelected()) {
                            mOldData.add(info);
                        }
                    }
                    if (mOperationType == 2) {
                        // Delete mode keeps the unchecked rows: with [A, B, C] and B checked, the
                        // result is [A, C]. The adapter data here is all of mOldData, since this
                        // mode has no filter.
                        if (!info.isSelected()) {
                            mData.add(info);
                        }
                    }

                }
                if (mOperationType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("operatedData", mOldData);
                    // Both modes answer with result code 100 and the list under "operatedData",
                    // then close the screen.
                    setResult(100, intent);
                    finish();
                }
                if (mOperationType == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("operatedData", mData);
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Returns a new list, in the same order, without any employer whose id equals the id of an
     * entry in mOldData; e.g. fetched ids [a, b, c] against old ids [b] give [a, c]. Duplicates
     * within the fetched list itself are kept. Each candidate is compared with every old entry, so
     * the cost grows with the product of both sizes.
     */
    private ArrayList<WhitePersonInfo> excludeRepeat(List<WhitePersonInfo> mWhiteList) {
        /*去掉重复添加的*/
        ArrayList<WhitePersonInfo> data = new ArrayList<>();
        boolean flag;
        for (WhitePersonInfo whiteBean : mWhiteList) {
            flag = false;
            for (WhitePersonInfo oldWhiteBean : mOldData) {
                if (whiteBean.getEmployerId().equals(oldWhiteBean.getEmployerId())) {/**与已有的id 对比*/
                    flag = true;
                }
            }
            if (!flag) {
                data.add(whiteBean);
            }
        }
        return data;
    }

    /**
     * Returns a copy of the list without entries whose employer id equals SysConstant.userId,
     * keeping the order of the rest.
     */
    private ArrayList<WhitePersonInfo> excludeMyself(List<WhitePersonInfo> datas) {
        /*去掉自己*/
        ArrayList<WhitePersonInfo> data = new ArrayList<>();
        for (WhitePersonInfo whiteBean : datas) {
            if (whiteBean.getEmployerId().equals(SysConstant.userId)) {/**与自己的id 对比*/
                continue;
            }
            data.add(whiteBean);
        }
        return data;
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchEt = (EditText) findViewById(R.id.search_et);
        search = (TextView) findViewById(R.id.search);
        search_rl = (RelativeLayout) findViewById(R.id.search_rl);
        rv = (RecyclerView) findViewById(R.id.rv);
        submit = (Button) findViewById(R.id.submit);

    }


    /**
     * Shows WhitePersonInfo rows with a check box, a round head image and a name, and stores each
     * row's check state on the item object itself rather than in the adapter.
     */
    private static class OperationWhiteAdapter extends RecyclerView.Adapter {
        private ArrayList<WhitePersonInfo> mData = new ArrayList<>();
        private final OperationWhiteActivity context;
        private OnItemClickListener onItemClickListener;

        /**
         * Returns the live list, not a copy; the submit handler reads the selection flags from it.
         */
        public ArrayList<WhitePersonInfo> getData() {
            return mData;
        }

        public OperationWhiteAdapter(OperationWhiteActivity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = context.getLayoutInflater().inflate(R.layout.item_operation_white, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.name.setText(mData.get(position).getName());
            RequestOptions requestOptions = new RequestOptions().circleCrop()
                    .placeholder(R.mipmap.default_head_icon)
                    .error(R.mipmap.default_head_icon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide loads the head URL with a circular crop and shows the default head icon while
            // loading or on failure.
            Glide.with(context).load(mData.get(position).getHeadUrl()).apply(requestOptions).into(itemHolder.headIcon);
            itemHolder.headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The listener is replaced on every bind before setChecked runs below, so a recycled
            // holder never writes its new state onto the item it showed before.
            itemHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {/**选择*/
                        mData.get(position).setSelected(true);
                    } else {/**取消选择*/
                        mData.get(position).setSelected(false);
                    }
                }
            });
            // Clicking anywhere on the row flips the check box, which then updates the item's flag
            // through the listener above.
            itemHolder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mData.get(position).isSelected()) {
                        itemHolder.cb.setChecked(false);
                    } else {
                        itemHolder.cb.setChecked(true);
                    }
                }
            });
            // This runs after the new listener is set, so it writes the item's own flag back to
            // that item and leaves it unchanged.
            itemHolder.cb.setChecked(mData.get(position).isSelected());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public void setData(List<WhitePersonInfo> whiteBeans) {
            // Stores the given list itself, not a copy. The cast requires an ArrayList, and every
            // caller passes one.
            this.mData = (ArrayList<WhitePersonInfo>) whiteBeans;
            notifyDataSetChanged();
        }

        public void setOnItemListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private class ItemHolder extends RecyclerView.ViewHolder {
            CheckBox cb;
            ImageView headIcon;
            TextView name;
            LinearLayout item_click;

            public ItemHolder(View itemView) {
                super(itemView);
                cb = (CheckBox) itemView.findViewById(R.id.cb);
                headIcon = (ImageView) itemView.findViewById(R.id.head_icon);
                name = (TextView) itemView.findViewById(R.id.name);
                item_click = (LinearLayout) itemView.findViewById(R.id.item_click);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }
}
