/*
 * Shows and edits the audit setting for each organization in GlobalInit.managementList. On
 * creation the views are bound, the toolbar is set up, and initData posts the organizations' ids
 * to "/auditconf/list". It merges the reply into one SetupBean per organization and hands that
 * list to SetUpAdapter. Tapping a row opens a wheel dialog whose choice is written into the
 * adapter's list, and the submit button PUTs that same list back to the same path. The adapter's
 * list is therefore the shared state: it is what the rows show, what the dialogs change and what
 * is submitted.
 */
package com.caltavel.worknote.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavel.worknote.R;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.LoginObject;
import com.caltavel.worknote.data.bean.RequestGetSetupList;
import com.caltavel.worknote.data.bean.RequestSubmitSetupList;
import com.caltavel.worknote.data.bean.ResponseSetupListBean;
import com.caltavel.worknote.data.bean.SetupBean;
import com.caltavel.worknote.ui.adapter.NoteItemDecoration;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.StrUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.caltavel.worknote.widget.WheelView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetupActivity extends BaseActivity {
    private Toolbar toolbar;
    /**
     * Rebuilt on every successful load and passed to the adapter without copying, so edits made
     * through the adapter also change this list.
     */
    private List<SetupBean> mMyList;
    private RecyclerView rv;
    private RelativeLayout bottomLl;
    private Button submit;
    private SetUpAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        // Must run before the toolbar setup and initData, because both read the fields that
        // initView assigns.
        initView();

        TextView title = (TextView) findViewById(R.id.toolbar_title);
        setupBackToolbar(toolbar, title, "审核配置");

        initData();
    }

    /**
     * Wires the bottom bar, starts the load request, attaches the adapter and wires the submit
     * button. The load callback uses mAdapter, which is only assigned further down this method, so
     * this relies on the reply arriving after initData has returned.
     */
    private void initData() {
        bottomLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetupActivity.this, WhiteListActivity.class));
            }
        });

        // The request carries only the organization ids, in the order of
        // GlobalInit.managementList.
        List<String> list = new ArrayList<>();
        for (LoginObject bean : GlobalInit.managementList) {
            list.add(bean.getMDMOrganizationInfoId());
        }

        String json = new Gson().toJson(new RequestGetSetupList(list));
        LogUtils.d("获取审核配置列表请求参数:" + json);

        showProgress();
        OkHttpUtils.postString()
                .addHeader("token", SysConstant.TokenI.accessToken())
                .addHeader("os", SysConstant.os)
                .addHeader("x-app-key", "YOUR_APP_KEY")
                .url(HttpConstant.TEST_SERVER + "/auditconf/list").content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d("id:" + id);
                LogUtils.d("onError:" + e.toString());
                // A failed load only hides the progress indicator, so the list stays empty.
                hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d("id:" + id);
                LogUtils.d("onResponse:loadData:" + response);
                hideProgress();
                // The reply is read as ResponseSetupListBean, and only HTTP_CODE_SUCCESS leads to
                // a list being shown.
                ResponseSetupListBean bean = new Gson().fromJson(response, ResponseSetupListBean.class);
                if (bean.getCode() == HttpConstant.HTTP_CODE_SUCCESS) {
                    List<ResponseSetupListBean.DataBean> list = bean.getData();
                    // Each organization gets a row with an empty idStr and approve type 2 by
                    // default; the server's entries then override these defaults.
                    mMyList = new ArrayList<>();
                    for (int i = 0; i < GlobalInit.managementList.size(); i++) {
                        LoginObject currentBean = GlobalInit.managementList.get(i);
                        mMyList.add(new SetupBean("", currentBean.getMDMOrganizationInfoId(), 2, currentBean.getName()));
                    }
                    // Matching is by organization id against serviceId. For example, with
                    // organizations A and B and one server entry {serviceId B, dailyCheckType 4,
                    // idstr "x"}, row A stays at type 2 with idStr "", and row B becomes type 4
                    // with idStr "x". If several entries share an id, the last one wins, and
                    // entries for unknown ids are ignored.
                    if (list != null) {
                        for (SetupBean currentBean : mMyList) {
                            for (ResponseSetupListBean.DataBean bean2 : list) {
                                if (currentBean.getId().equals(bean2.getServiceId())) {
                                    currentBean.setApproveType(bean2.getDailyCheckType());
                                    currentBean.setIdStr(bean2.getIdstr());
                                }
                            }
                        }
                    }
                    mAdapter.setListData(mMyList);
                } else {
                    LogUtils.d(bean.getCode() + ":" + bean.getMsg());
                    ToastUtils.show(SetupActivity.this, "数据获取失败");
                }
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        // Item decoration with the arguments 1, 1, 0, 0.
        rv.addItemDecoration(new NoteItemDecoration(1, 1, 0, 0));
        mAdapter = new SetUpAdapter(this);
        rv.setAdapter(mAdapter);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is sent, changed or not, along with the current user's id and name. A
                // row the server never had keeps an empty idStr.
                List<RequestSubmitSetupList.AuditconfsBean> list = new ArrayList<>();
                for (SetupBean bean : mAdapter.getListData()) {
                    list.add(new RequestSubmitSetupList.AuditconfsBean(bean.getIdStr(), bean.getId(),
                            bean.getName(), SysConstant.userId, SysConstant.userName, bean.getApproveType()));
                }
                String json = new Gson().toJson(new RequestSubmitSetupList(list));
                LogUtils.d("提交配置参数:" + json);

                showProgress();
                OkHttpUtils.put()
                        .addHeader("token", SysConstant.TokenI.accessToken())
                        .addHeader("os", SysConstant.os)
                        .addHeader("x-app-key", "YOUR_APP_KEY")
                        .url(HttpConstant.TEST_SERVER + "/auditconf/list")
                        .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onError:" + e.toString());
                        hideProgress();
                        ToastUtils.show(SetupActivity.this, "请检查手机网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onResponse:" + response);
                        // The progress indicator is hidden before parsing, so a reply that is not
                        // valid JSON only prints a stack trace and shows no toast.
                        hideProgress();
                        try {
                            int code = new JSONObject(response).getInt("code");
                            JSONArray data = new JSONObject(response).getJSONArray("data");
                            // Success needs both the success code and an empty "data" array. A
                            // non-empty array is reported as a failed submit even when the code is
                            // a success.
                            if (code == HttpConstant.HTTP_CODE_SUCCESS && data.length() <= 0) {
                                ToastUtils.show(SetupActivity.this, "提交成功");
                            } else {
                                ToastUtils.show(SetupActivity.this, "配置提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the toolbar, bottom bar, list and submit button from activity_setup, and must run
     * after setContentView.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bottomLl = (RelativeLayout) findViewById(R.id.bottom_ll);
        rv = (RecyclerView) findViewById(R.id.rv);
        submit = (Button) findViewById(R.id.submit);
    }

    /**
     * Binds each SetupBean to a row showing its name and audit type. It keeps the list it is given
     * by reference, so row edits change the activity's list in place.
     */
    private class SetUpAdapter extends RecyclerView.Adapter {
        private final SetupActivity context;
        private List<SetupBean> mListData = new ArrayList<>();

        /**
         * Replaces the list reference and redraws every row.
         */
        public void setListData(List<SetupBean> listData) {
            mListData = listData;
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, including any edits made in the dialogs, which is what submit
         * serializes.
         */
        public List<SetupBean> getListData() {
            return mListData;
        }

        public SetUpAdapter(SetupActivity context) {
            this.context = context;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            View view = context.getLayoutInflater().inflate(R.layout.item_setup_view,
                    parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final SetupBean bean = mListData.get(position);
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.name.setText(bean.getName());
            // The name is shortened to SysConstant.LIMITE_MANAGEMENT_NAME_LENGTH by
            // StrUtils.stringEllipsis.
            itemHolder.name.setText(StrUtils.stringEllipsis(bean.getName(), SysConstant.LIMITE_MANAGEMENT_NAME_LENGTH));

            // Maps the type codes 1 to 4 to their labels. Any other value sets no text on this
            // row.
            switch (bean.getApproveType()) {
                case 1:
                    itemHolder.tv.setText("全不审核");
                    break;
                case 2:
                    itemHolder.tv.setText("全部审核");
                    break;
                case 3:
                    itemHolder.tv.setText("随机性日志");
                    break;
                case 4:
                    itemHolder.tv.setText("计划性日志");
                    break;
            }
            itemHolder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
                    WheelView wv = (WheelView) view.findViewById(R.id.wheel_view_wv);
                    // The wheel gets an offset of 1 and the options from
                    // SysConstant.getSetupChooses(), with the first option selected.
                    wv.setOffset(1);
                    // Holds the label of the latest wheel selection. It is cleared before each
                    // append, so it always holds exactly one label for the confirm handler to
                    // read.
                    final StringBuilder sb = new StringBuilder();
                    wv.setItems(SysConstant.getSetupChooses());
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            LogUtils.d(selectedIndex + ":" + item);
                            sb.delete(0, sb.length());
                            sb.append(item);
                        }
                    });
                    wv.setSeletion(0);

                    new AlertDialog.Builder(context).setTitle("请选择").setView(view)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Shows the chosen label, then maps it back to a type code,
                                    // the inverse of the switch above. A label that matches none
                                    // of the four leaves the stored type unchanged while the row
                                    // still shows that text.
                                    itemHolder.tv.setText(sb);
                                    if ("全不审核".equals(sb.toString())) {
                                        // This writes through the position captured when the row
                                        // was bound, into the same list that submit later reads.
                                        mListData.get(position).setApproveType(1);
                                    }
                                    if ("全部审核".equals(sb.toString())) {
                                        mListData.get(position).setApproveType(2);
                                    }
                                    if ("随机性日志".equals(sb.toString())) {
                                        mListData.get(position).setApproveType(3);
                                    }
                                    if ("计划性日志".equals(sb.toString())) {
                                        mListData.get(position).setApproveType(4);
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
        }

        public int getItemCount() {
            return mListData.size();
        }

        /**
         * Holds the row's name label, type label and the clickable container that opens the
         * chooser.
         */
        private class ItemHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView tv;
            public RelativeLayout rl;

            public ItemHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                tv = (TextView) itemView.findViewById(R.id.tv);
                rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            }
        }
    }
}
