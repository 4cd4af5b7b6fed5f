/*
 * Shows a paged list of articles for the account passed in the launching intent. initData turns
 * that account's number into publicId and requests page 1 on a background pool. Reaching the end
 * of the list requests the next page, and pull-to-refresh requests page 1 again. The JSON reply is
 * handled on the main thread by the subscriber tagged PUBLIC_ARTICLE_LIST. It fills beanList, the
 * same list instance the adapter renders. Tapping a row opens a web page built from the article id
 * and the stored token.
 */
package com.prinero.life.activity.publicNumber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.bean.PublicArticleBean;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.WebActivity;
import com.pelrolio.palmtop.adapter.service.DividerItemDecoration;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 公众号文章列表
 */

public class PublicArticleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    PublicArticleListAdapter adapter;
    FriendInfo friendInfo;
    /**
     * The adapter keeps this same instance, so clearing or appending here and then calling
     * notifyDataSetChanged is all that updates the screen.
     */
    List<PublicArticleBean> beanList = new ArrayList<>();
    //分页
    int currentPageIndex = 1;
    /**
     * Blocks repeat next-page requests while one is pending. It is set in the scroll listener and
     * reset to false only by a reply with code 0.
     */
    private boolean isLoading;
    private int lastVisibleItemPosition;
    private int totalItemCount;
    private LinearLayoutManager manager;
    /**
     * Stays 0 if the intent carries no account or its number is empty. Requests are still sent
     * with that value.
     */
    int publicId;

    /**
     * activity跳转方法
     */
    public static void skipActivity(Activity activity, FriendInfo friendInfo) {
        Intent intent = new Intent(activity, PublicArticleListActivity.class);
        // The key must match the one read in initData, and FriendInfo travels as a Serializable
        // extra.
        intent.putExtra("publicBean", friendInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_article_list);
        initViews();
        initData();
    }

    private void initData() {
        friendInfo = (FriendInfo) getIntent().getSerializableExtra("publicBean");
        if (friendInfo != null) {
            if (!TextUtils.isEmpty(friendInfo.getFriendNo())) {
                // A number that is not numeric makes parseInt throw NumberFormatException and
                // crashes onCreate.
                publicId = Integer.parseInt(friendInfo.getFriendNo());
            }
            TextView tvTitle = (TextView) findViewById(R.id.head_tvTitle);
            tvTitle.setText("全部消息");
        }
        // Runs even when friendInfo is null, so page 1 is requested with publicId 0.
        loadNetData();
    }

    private void loadNetData() {
        //开启子线程获取文章列表
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // Asks for 20 items per page. currentPageIndex is read when the runnable executes,
                // not when it is queued.
                HttpUrlHelper.getPublicArticleList(PublicArticleListActivity.this, publicId, currentPageIndex, 20);
            }
        });
    }

    private void initViews() {
        findViewById(R.id.goBack).setOnClickListener(this);
        ImageView ivAdd = (ImageView) findViewById(R.id.head_ivAdd);
        ivAdd.setImageResource(R.drawable.friend_info_icon);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.public_article_swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.public_article_recyclerView);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PublicArticleListAdapter(this, beanList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = manager.getItemCount();
                lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                Log.d("test", "totalItemCount =" + totalItemCount + "-----lastVisibleItemPosition =" + lastVisibleItemPosition);
                // Fires once the last item is visible. For example, with 20 items and last visible
                // position 19, 20 <= 20 holds, so page 2 is requested.
                if (!isLoading && totalItemCount <= (lastVisibleItemPosition + 1)) {
                    Log.i("", "onScrolled: 加载更多...");
                    isLoading = true;
                    // Advanced before the request; the subscriber steps it back if the reply is
                    // empty or has a nonzero code.
                    currentPageIndex++;
                    loadNetData();
                }
            }
        });
        adapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the position captured when the row was bound, indexing the shared beanList.
                PublicArticleBean bean = beanList.get(position);
                // The article id and this token are appended to the query string as they are.
                String token = PreferencesUtils.getFieldStringValue("imtoken");
                //服务号公众号文章
                String url = "http://imweb.example:8080/im-web/publicNumber/listZn.html?id=" + bean.getId() + "&token=" + token;
                WebActivity.startActivity(PublicArticleListActivity.this, url, "服务号");
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Page 1 makes the subscriber clear beanList before adding results. isLoading is not reset
        // here.
        currentPageIndex = 1;
        loadNetData();
    }

    class PublicArticleListAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private Context context;
        private List<PublicArticleBean> list;

        public PublicArticleListAdapter(Context context, List<PublicArticleBean> list) {
            this.context = context;
            this.list = list;
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_public_article_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            PublicArticleBean bean = list.get(position);
            String tetle = bean.getTetle();
            String time = bean.getTime();
            String imgNameT = bean.getImgNameT();
            // The time is a string of seconds and is scaled to milliseconds. For example,
            // "1500000000" becomes 1500000000000L. A null or non-numeric value makes parseLong
            // throw during binding.
            String timeStr = TimeUtils.longToString(Long.parseLong(time) * 1000L);
            holder.tvTime.setText(timeStr + "");
            holder.tvTitle.setText(tetle + "");
            // imgNameT is appended directly after the base path with no separator added.
            String imgUrl = "http://file.example/attaches" + imgNameT;
            MyGlide.displayImage(context, holder.ivCover, imgUrl);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Relies on a listener having been set, as initViews does before any data
                    // arrives.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty instead of throwing.
            return null != list ? list.size() : 0;
        }

        private OnItemClickLitener mOnItemClickLitener;
    }

    interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        ImageView ivCover;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.item_public_article_tvTime);
            tvTitle = (TextView) itemView.findViewById(R.id.item_public_article_tvTitle);
            ivCover = (ImageView) itemView.findViewById(R.id.item_public_article_ivCover);
        }
    }

    /**
     * The bus delivers strings posted under this tag on the main thread, so views and beanList are
     * touched only there.
     */
    @Subscriber(tag = "PUBLIC_ARTICLE_LIST", mode = ThreadMode.MAIN)
    Action1<String> stringAction1 = new Action1<String>() {
        @Override
        public void call(String data) {
            //停止刷新
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

            // An empty payload is treated like a failed reply. The page index steps back, but
            // never below 1, and isLoading stays true.
            if (!TextUtils.isEmpty(data)) {
                ResponseBean responseBean = JSON.parseObject(data, ResponseBean.class);
                if (responseBean != null && responseBean.getCode() == 0) {
                    List<PublicArticleBean> list = JSON.parseArray(responseBean.getData(), PublicArticleBean.class);
                    // A code 0 reply with an empty array adds nothing, yet it still clears
                    // isLoading and leaves the page index advanced. For example, if page 3 is
                    // empty the index stays 3, and the next scroll to the end asks for page 4.
                    if (list != null && list.size() > 0) {
                        Log.i("", "网络获取公众号文章列表：: " + list.toString());
                        // Only a first-page reply replaces the list; later pages append to it.
                        if (currentPageIndex == 1) {
                            //清空数据
                            beanList.clear();
                        }
                        beanList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    isLoading = false;
                } else {
                    // A nonzero code leaves isLoading true, so further scrolling requests nothing
                    // more.
                    isLoading = true;
                    if (currentPageIndex > 1) {
                        --currentPageIndex;
                    }
                }
            } else {
                isLoading = true;
                if (currentPageIndex > 1) {
                    --currentPageIndex;
                }
            }
        }
    };
}
