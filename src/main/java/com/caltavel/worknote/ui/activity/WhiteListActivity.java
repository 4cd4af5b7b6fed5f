/*
 * Shows and edits an employee whitelist as a four-column grid. On start it posts the organization
 * IDs of every entry in GlobalInit.managementList to the list endpoint, turns the reply into
 * WhitePersonInfo entries and keeps them in mWhiteList, which the adapter shares at first. Two
 * trailing grid cells open OperationWhiteActivity to add or remove people, and its result replaces
 * only the adapter's list. On submit, the adapter's list is compared with mWhiteList by employer
 * ID to build add and delete sets, which are sent in one PUT, and a reply whose data field is 0
 * closes the screen.
 */
package com.caltavel.worknote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.caltavel.worknote.data.bean.RequestSubmitWhiteListBean;
import com.caltavel.worknote.data.bean.RequestWhiteListBean;
import com.caltavel.worknote.data.bean.ResponseWhiteListBean;
import com.caltavel.worknote.data.bean.WhitePersonInfo;
import com.caltavel.worknote.ui.adapter.WhitePersonItemDecoration;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListActivity extends BaseActivity {

    /**
     * Holds the list the user is editing, which is the server list at first and the list returned
     * by OperationWhiteActivity after a change.
     */
    private WhiteListAdapter mAdapter;
    /**
     * Baseline as loaded from the server; onActivityResult never replaces it, so the submit diff
     * can compare the edited list against it.
     */
    private ArrayList<WhitePersonInfo> mWhiteList = new ArrayList<>();
    private Toolbar toolbar;
    private RecyclerView whiteListRv;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView and before the next two calls, because both use
        // the toolbar, the RecyclerView and the submit button it looks up.
        setContentView(R.layout.activity_white_list);
        initView();
        setupBackToolbar(toolbar, (TextView) findViewById(R.id.toolbar_title), "员工白名单");
        initData();
    }

    private void initData() {
        List<String> mdmOrganizationInfoIds = new ArrayList<>();
        // One ID is collected per managed organization, so an empty managementList sends an empty
        // ID list.
        for (LoginObject loginObject : GlobalInit.managementList) {
            mdmOrganizationInfoIds.add(loginObject.getMDMOrganizationInfoId());
        }
        RequestWhiteListBean bean = new RequestWhiteListBean(mdmOrganizationInfoIds);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        LogUtils.d("白名单列表的请求参数" + json);

        // The progress indicator is hidden in both callbacks, so every finished request clears it.
        showProgress();
        OkHttpUtils.postString()
                .addHeader("token", SysConstant.TokenI.accessToken())
                .addHeader("os", SysConstant.os)
                .addHeader("x-app-key", "YOUR_APP_KEY")
                .url(HttpConstant.TEST_SERVER + "/user/white/list")
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onError:" + e.toString());
                        hideProgress();
                        ToastUtils.show(WhiteListActivity.this, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onResponse:获取白名单员工:" + response);
                        hideProgress();
                        Gson gson = new Gson();
                        ResponseWhiteListBean responseWhiteListBean = gson.fromJson(response, ResponseWhiteListBean.class);
                        // Only a code equal to HTTP_CODE_SUCCESS fills the list; any other code
                        // leaves the grid with just its two action cells and shows a failure
                        // toast.
                        if (responseWhiteListBean.getCode() == HttpConstant.HTTP_CODE_SUCCESS) {
                            LogUtils.d(responseWhiteListBean.getMsg());
                            for (ResponseWhiteListBean.DataBean dataBean : responseWhiteListBean.getData()) {
                                // Each DataBean maps to employer ID, employer name, photo and
                                // record ID, in the order the WhitePersonInfo constructor takes
                                // them.
                                mWhiteList.add(new WhitePersonInfo(dataBean.getEmployerId(), dataBean.getEmployerName(), dataBean.getEmployerPhoto(), dataBean.getId()));
                                // Appends into mWhiteList, which the adapter still holds from the
                                // setData call below, then asks the grid to redraw.
                                mAdapter.setData(mWhiteList);
                            }
                        } else {
                            LogUtils.d(responseWhiteListBean.getCode() + ":" + responseWhiteListBean.getMsg());
                            ToastUtils.show(WhiteListActivity.this, "获取数据失败");
                        }
                    }
                });

        // The adapter is created here, after the request has started; the response callback above
        // relies on mAdapter already being set.
        whiteListRv.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new WhiteListAdapter(this);
        mAdapter.setData(mWhiteList);
        whiteListRv.setAdapter(mAdapter);
        // Applies the y4 dimension to the first two spacing arguments of WhitePersonItemDecoration
        // and 0 to the last two.
        whiteListRv.addItemDecoration(new WhitePersonItemDecoration(getResources().getDimensionPixelSize(R.dimen.y4), getResources().getDimensionPixelSize(R.dimen.y4), 0, 0));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //增加
                List<RequestSubmitWhiteListBean.WhiteUsersBean> add = new ArrayList<>();
                // An entry is added when its employer ID is absent from the baseline; with
                // baseline {A, B} and edited list {B, C}, only C is sent as an addition.
                for (WhitePersonInfo whitePersonInfo : mAdapter.getData()) {
                    boolean flag = false;
                    // Nested scan by employer ID, so the cost grows with the product of both list
                    // sizes.
                    for (WhitePersonInfo personInfo : mWhiteList) {
                        if (whitePersonInfo.getEmployerId().equals(personInfo.getEmployerId())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        // A new entry carries an empty first field, the current user ID from
                        // SysConstant.userId and null as its last field.
                        add.add(new RequestSubmitWhiteListBean.WhiteUsersBean("", whitePersonInfo.getEmployerId(), whitePersonInfo.getName(), whitePersonInfo.getHeadUrl(), SysConstant.userId, null));
                    }
                }

                //删除
                List<String> delete = new ArrayList<>();
                // Reverse check: baseline IDs missing from the edited list are deleted, so in the
                // {A, B} to {B, C} example only A is sent for deletion.
                for (WhitePersonInfo whitePersonInfo : mWhiteList) {
                    boolean flag = false;
                    // While the adapter still holds mWhiteList itself, every ID matches, and both
                    // the add and delete lists come out empty.
                    for (WhitePersonInfo info : mAdapter.getData()) {
                        if (info.getEmployerId().equals(whitePersonInfo.getEmployerId())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        delete.add(whitePersonInfo.getEmployerId());
                    }
                }

                RequestSubmitWhiteListBean requestSubmitWhiteListBean = new RequestSubmitWhiteListBean(add, delete);
                Gson gson = new Gson();
                String json = gson.toJson(requestSubmitWhiteListBean);
                LogUtils.d("白名单提交的参数:" + json);

                showProgress();
                OkHttpUtils.put()
                        .addHeader("token", SysConstant.TokenI.accessToken())
                        .addHeader("os", SysConstant.os)
                        .addHeader("x-app-key", "YOUR_APP_KEY")
                        .url(HttpConstant.TEST_SERVER + "/user/white")
                        .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                        .build()
                        .connTimeOut(1000 * 30)
                        .readTimeOut(1000 * 30)
                        .writeTimeOut(1000 * 30)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.d("id:" + id);
                                LogUtils.d("onError:" + e.toString());
                                hideProgress();
                                ToastUtils.show(WhiteListActivity.this, "请检查手机网络");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.d("id:" + id);
                                LogUtils.d("onResponse:submitWhiteList:" + response);
                                hideProgress();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The outcome is read from the integer data field, not from a
                                    // code field: 0 means success and closes the screen, and any
                                    // other value keeps it open.
                                    int data = jsonObject.getInt("data");
                                    if (data == 0) {
                                        ToastUtils.show(WhiteListActivity.this, "提交成功");
                                        finish();
                                    } else {
                                        ToastUtils.show(WhiteListActivity.this, "提交失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 100 is handled, whatever the requestCode. The returned list replaces the
        // adapter's data but not mWhiteList, which is what lets the submit diff find the changes.
        if (resultCode == 100) {
            ArrayList<WhitePersonInfo> OData = (ArrayList<WhitePersonInfo>) data.getSerializableExtra("operatedData");
            mAdapter.setData(OData);
        }
    }

    /**
     * Grid adapter that draws one cell per person plus two action cells after the last person.
     */
    private static class WhiteListAdapter extends RecyclerView.Adapter {

        /**
         * The activity serves both as the layout inflater source and as the launcher for
         * startActivityForResult.
         */
        private final WhiteListActivity context;
        private ArrayList<WhitePersonInfo> mData;
        private OnItemClickListener onItemClickListener;

        public ArrayList<WhitePersonInfo> getData() {
            return mData;
        }

        public WhiteListAdapter(WhiteListActivity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = context.getLayoutInflater().inflate(R.layout.item_white_lsit, parent, false);
            return new ItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemHolder itemHolder = (ItemHolder) holder;

            itemHolder.headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cell positions follow the layout in getItemCount: with 3 people, positions 0
                    // to 2 are people, 3 is the add cell and 4 is the remove cell.
                    if (position == mData.size() + 1) {
                        Intent intent = new Intent(context, OperationWhiteActivity.class);
                        // The remove cell starts the editor with operationType 2, and the add cell
                        // below uses 1; both pass the current list and request code 0.
                        intent.putExtra("operationType", 2);
                        // The list goes into the intent as a Serializable extra, so the other
                        // screen receives its own serialized form of it.
                        intent.putExtra("data", mData);
                        context.startActivityForResult(intent, 0);
                    } else {
                        if (position == mData.size()) {
                            Intent intent = new Intent(context, OperationWhiteActivity.class);
                            intent.putExtra("operationType", 1);
                            intent.putExtra("data", mData);
                            context.startActivityForResult(intent, 0);
                        }
                    }
                }
            });
            // Action cells hide the name and load a bundled icon through Glide with a circular
            // crop, using default_img as placeholder and error image.
            if (position == mData.size() + 1) {
                itemHolder.name.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.default_img)
                        .error(R.mipmap.default_img)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(R.mipmap.icon_reduce_white)
                        .apply(options)
                        .into(itemHolder.headIcon);
            } else {
                if (position == mData.size()) {
                    itemHolder.name.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.default_img)
                            .error(R.mipmap.default_img)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context)
                            .load(R.mipmap.icon_add_white)
                            .apply(options)
                            .into(itemHolder.headIcon);
                } else {
                    // Person cells must set the name back to VISIBLE, because a recycled holder
                    // may have come from an action cell that hid it.
                    itemHolder.name.setVisibility(View.VISIBLE);
                    setContent(position, itemHolder);
                }
            }

        }

        private void setContent(int position, ItemHolder itemHolder) {
            // Person cells use default_head_icon as placeholder and error image, so a missing or
            // failing photo URL still shows a round default head.
            itemHolder.name.setText(mData.get(position).getName());
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.mipmap.default_head_icon)
                    .error(R.mipmap.default_head_icon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(mData.get(position).getHeadUrl())
                    .apply(options)
                    .into(itemHolder.headIcon);
        }

        @Override
        public int getItemCount() {
            // Two extra cells follow the people for the add and remove actions, so an empty list
            // still shows 2 cells.
            return mData.size() + 2;
        }

        /**
         * Stores the given list by reference and redraws every cell; later changes to that list
         * show up only after another notify.
         */
        public void setData(ArrayList<WhitePersonInfo> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        private class ItemHolder extends RecyclerView.ViewHolder {
            ImageView headIcon;
            TextView name;

            public ItemHolder(View itemView) {
                super(itemView);
                // Both views are looked up once per holder and reused on every bind.
                headIcon = (ImageView) itemView.findViewById(R.id.head_icon);
                name = (TextView) itemView.findViewById(R.id.name);
            }
        }

        public void setOnItemListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }

    /**
     * Looks up the views the other methods use and must run before them.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv = (TextView) findViewById(R.id.tv);
        whiteListRv = (RecyclerView) findViewById(R.id.white_list_rv);
        submit = (Button) findViewById(R.id.submit);
    }
}
