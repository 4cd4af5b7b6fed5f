/*
 * Shows the user's public accounts grouped by the first pinyin letter of each name, with a letter
 * sidebar for jumping and a box for substring search. Each onResume queues a list request on a
 * background pool. The RxBus subscriber tagged EVENT_MY_PUBLIC_LIST takes the string reply on the
 * main thread and replaces every stored PublicNumberBean in Realm with the parsed, lettered and
 * sorted rows. initData then reloads those rows into list, which is the same object the adapter
 * was built on, and either refreshes the full view or reruns the current search. A status layout
 * takes the RecyclerView's place when the reply is an error or nothing is stored.
 */
package com.pelrolio.palmtop.activity.publicNumber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.actvity.PublicNumDetails;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.bean.BnPublicNumberBean;
import com.ralrizo.other.PinyinComparator;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.PinyinUtils;
import com.ralrizo.widget.SideBar;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.widget.CircleImageView;
import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.json.NNetdataLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class MyPublicNumberListActivity extends BaseActivity{
    BaseRealmDao baseRealmDao;
    /**
     * Full set of rows loaded from Realm. The adapter is built on this same object, so clearing
     * and refilling it in initData changes what the adapter shows without a call to setData.
     */
    List<PublicNumberBean> list = new ArrayList<>();
    RecyclerView recyclerView;
    PublicNumberAdapter adapter;

    /**
     * True while the search box holds text. initData uses it to choose between refreshing the full
     * list and rerunning the search.
     */
    private boolean isHasText = false;
    LinearLayout searchICON;
    EditText input;
    /**
     * Rows matching the search term, rebuilt by searchKeyWords; the adapter points at this list
     * while a term is typed.
     */
    List<PublicNumberBean> searchList = new ArrayList<>();
    /**
     * Last non-empty term, kept so a data reload can reapply the same filter.
     */
    String searchWork = "";
    /**
     * Looked up on first use by initlayoutStatus or hidelayoutStatus.
     */
    private NNetdataLayout nNetdataLayout = null;


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyPublicNumberListActivity.class);
        activity.startActivity(intent);
    }


    /**
     * A reply of "error" shows status 273 and a null or empty reply shows 274. Only code 0 changes
     * stored data; any other code leaves the screen as it is.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_MY_PUBLIC_LIST")
    Action1<String> action1 = new Action1<String>() {
        @Override
        public void call(String result) {
            Log.i("获取公众号列表 ", "call: " + result);
            if (!TextUtils.isEmpty(result)) {
                if (result.equals("error")) {
                    // 273: request failed
                    initlayoutStatus(273);
                    return;
                }
                ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                if (responseBean != null && responseBean.getCode() == 0) {
                    List<PublicNumberBean> publicNumberBeans = JSON.parseArray(responseBean.getData(), PublicNumberBean.class);
                    // Stored rows are cleared before the count is checked, so a successful empty
                    // reply leaves the store empty and initData then shows the no-data status.
                    baseRealmDao.deleteAll(PublicNumberBean.class);
                    if (publicNumberBeans != null && publicNumberBeans.size() > 0) {
                        for (int i = 0; i < publicNumberBeans.size(); i++) {
                            PublicNumberBean publicNumberBean = publicNumberBeans.get(i);
                            // A name with no pinyin gets "#" so the substring below always has a
                            // first character.
                            String pinyin = PinyinUtils.getPingYin(publicNumberBean.getAddressName());
                            if (TextUtils.isEmpty(pinyin)) {
                                pinyin = "#";
                            }
                            // The group letter is the uppercased first pinyin character, for
                            // example "abc" gives "A". Anything that is not A to Z, such as a
                            // digit or "#", falls into the "#" group.
                            String sortString = pinyin.substring(0, 1).toUpperCase();
                            publicNumberBean.setPinyin(pinyin);
                            if (sortString.matches("[A-Z]")) {
                                publicNumberBean.setFirstpinyin(sortString.toUpperCase());
                            } else {
                                publicNumberBean.setFirstpinyin("#");
                            }

                        }
                        // Sorted before insert so rows sharing a letter sit together. The section
                        // header and the sidebar jump both take the first row whose group letter
                        // is the letter.
                        Collections.sort(publicNumberBeans, new PinyinComparator());
                        baseRealmDao.insert(publicNumberBeans);
                    }
                    // Runs on every successful reply, including an empty one, so the view always
                    // reflects the store.
                    initData();
                }
            }else{
                // 274: no data
                initlayoutStatus(274);
            }
        }
    };

    /**
     * The touched letter is looked up in the adapter's current list, which during a search is the
     * filtered list, so the jump only reaches rows that are visible.
     */
    public void initSidebar(){
        SideBar sidebar = (SideBar)findViewById(R.id.sidebar);
        TextView tvDialog = (TextView)findViewById(R.id.dialog);
        sidebar.setTextView(tvDialog);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means no row's group letter is the touched letter, so the list stays where
                // it is.
                int position = adapter.getPositionForSelection(s.charAt(0));
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_public_number_list);
        // The DAO wraps the Realm from BaseActivity. It must exist before the subscriber's first
        // reply, which uses it to delete, insert and read.
        baseRealmDao = new BaseRealmDao(getRealm());
        initViews();
    }

    private void initViews() {

        TextView title = (TextView) findViewById(R.id.head_tvTitle);
        title.setText(getString(R.string.enterpriseService));
        findViewById(R.id.goBack).setOnClickListener(this);
        ImageView add = (ImageView) findViewById(R.id.head_ivAdd);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        input = (EditText) findViewById(R.id.my_public_number_input);
        searchICON = (LinearLayout) findViewById(R.id.my_public_number_searchICON);
        // The watcher reads adapter, which is created further down in this method. This works
        // because text changes only arrive after onCreate returns.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String info = editable.toString();
                // Clearing the box points the adapter back at the full list. Any other text saves
                // the term and filters on it.
                if (TextUtils.isEmpty(info)) {
                    isHasText = false;
                    searchICON.setVisibility(View.VISIBLE);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                } else {
                    isHasText = true;
                    searchICON.setVisibility(View.GONE);
                    searchWork = info;
                    searchKeyWords(info);
                }
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.public_number_recyclerView);
        //新建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局 RecyclerView中参数为VERTIVAL
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 设置适配器
        adapter = new PublicNumberAdapter(this, list);
        recyclerView.setAdapter(adapter);
        //添加动画为默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The sidebar listener also calls adapter, so it is wired after the adapter exists.
        initSidebar();

    }


    /**
     * Matching is a case-sensitive substring test, so "ab" matches "cabd" but not "Abc". Rows with
     * a null or empty name never match. Results keep list order, so each letter's rows stay
     * together and section headers still appear. With an empty list it returns without touching
     * the adapter.
     */
    private void searchKeyWords(String info) {
        if (list.size() == 0) {
            return;
        }
        searchList.clear();
        for (int i = 0; i < list.size(); i++) {
            PublicNumberBean item = list.get(i);
            String data = item.getAddressName();
            if (data != null && !"".equals(data) && data.contains(info)) {
                //符合要求,添加到备选
                searchList.add(item);
            }
        }
         adapter.setData(searchList);
         adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


    /**
     * Reloads every stored row into list. When no term is typed, the adapter is already on list,
     * so getItemCount is the stored count and decides between the no-data status and the list.
     */
    private void initData() {
        List<PublicNumberBean> data = baseRealmDao.findAll(PublicNumberBean.class);
        list.clear();
        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
        if (!isHasText) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() == 0) {
                initlayoutStatus(274);
            } else {
                hidelayoutStatus();
            }
        } else {
            searchKeyWords(searchWork);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the add screen or a detail screen fetches the
        // list again. With no IM id nothing is sent, no reply arrives, and the screen keeps its
        // last state.
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                if (currentUser.getImId() != null) {
                    HttpUrlHelper.getMyPublicNumberList(mActivity, currentUser.getImId(), "", "2");
                }
            }
        });

    }

    /**
     * 设置展示页面
     */
    public void initlayoutStatus(int status) {
        // For a failure while CommonUtils.getNetworkType reports 0, a network toast is shown as
        // well as the failure layout.
        if (status == 273) {
            if (CommonUtils.getNetworkType(this) == 0) {
                YSToast.showToast(this, R.string.networkError_tip1);
            }
        }

        if (nNetdataLayout == null) {
            nNetdataLayout = (NNetdataLayout) findViewById(R.id.nnetdata);
        }
        // The status view and the list swap visibility; hidelayoutStatus does the reverse.
        nNetdataLayout.init(status);
        nNetdataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void hidelayoutStatus() {
        if (nNetdataLayout == null) {
            nNetdataLayout = (NNetdataLayout) findViewById(R.id.nnetdata);
        }
        nNetdataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Opens the add screen with request code 100. onActivityResult only delegates, so the
            // refreshed list comes from the request in onResume.
            case R.id.head_ivAdd:
                AddPublicNumberActivity.startActivity(this, 100, "");
                break;
            case R.id.goBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the DAO reference when the activity is destroyed.
        if (baseRealmDao != null) {
            baseRealmDao = null;
        }
    }

    /**
     * Holds whatever list it is given without copying it. After setData, callers must call
     * notifyDataSetChanged themselves.
     */
    class PublicNumberAdapter extends RecyclerView.Adapter<ViewHolder> {
        private Context context;
        private List<PublicNumberBean> nlist;

        public PublicNumberAdapter(Context context, List<PublicNumberBean> nlist) {
            this.context = context;
            this.nlist = nlist;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_public_numbers, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        /**
         * Only "1" or "3" count as true; null and any other value give false. The result decides
         * whether the type badge shows.
         */
        public boolean getType(String type) {
            if (type == null) {
                return false;
            }
            if (type.equals("1") ||type.equals("3") ){
                return true;
            }
            return false;
        }
        //挨着字母查询
        public int getPositionForSelection(int c) {
            // Returns the first row whose group letter is c, or -1 if none does.
            // This relies on rows of one letter being adjacent.
            for (int i = 0; i < nlist.size(); i++) {
                // Each stored row gets a one-character group letter before insert, so charAt(0)
                // has a character to read.
                if (nlist.get(i).getFirstpinyin().charAt(0) == c) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final PublicNumberBean publicNumberBean = nlist.get(position);

            MyGlide.displayImage(context, holder.head, publicNumberBean.getsImage() + "");

            // Both branches set visibility because holders are reused. Setting only one would
            // carry an earlier row's badge state into a new row.
            if (!getType(publicNumberBean.getType())){
                holder.typeValue.setVisibility(View.GONE);
            }else {
                holder.typeValue.setVisibility(View.VISIBLE);
            }


            // A header shows only on the first row of its letter group. For group letters A, A, B,
            // rows 0 and 2 show "A" and "B" and row 1 hides its header. Each bind scans the list
            // from the start.
            int section = getPositionForSelection(publicNumberBean.getFirstpinyin().charAt(0));
            if (position == section) {
                holder.tagTv.setVisibility(View.VISIBLE);
                holder.tagTv.setText(publicNumberBean.getFirstpinyin());
            } else {
                holder.tagTv.setVisibility(View.GONE);
            }

            holder.name.setText(publicNumberBean.getAddressName() + "");
            holder.showPubNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps are ignored so the detail screen is not opened twice.
                    if (SystemUtil.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, PublicNumDetails.class);
                    try {
                        Mlog.logshow(publicNumberBean.toString());
                        // The bean is converted by BnPublicNumberBean.CreateBnPublicNumberBean and
                        // passed under "FROMID". Any exception while building or starting the
                        // intent is printed and the tap does nothing.
                        intent.putExtra("FROMID", BnPublicNumberBean.CreateBnPublicNumberBean(publicNumberBean));
                        ((Activity) context).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return nlist.size();
        }

        public void setData(List<PublicNumberBean> nlist) {
            this.nlist = nlist;
        }


    }

    /**
     * Caches the row's avatar, type badge, name, tap target and letter header.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView head;
        CircleImageView typeValue;
        TextView name;
        View showPubNum;
        TextView tagTv;
        public ViewHolder(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.item_public_number_head);
            name = (TextView) itemView.findViewById(R.id.item_public_number_name);
            showPubNum =  itemView.findViewById(R.id.showPubNum);
            typeValue = (CircleImageView) itemView.findViewById(R.id.typeValue);
            tagTv = (TextView) itemView.findViewById(R.id.tagTv);
        }
    }
}
