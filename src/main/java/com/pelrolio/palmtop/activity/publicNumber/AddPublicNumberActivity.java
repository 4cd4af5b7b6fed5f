/*
 * Shows the user's list of public accounts sorted by pinyin initial, with a letter sidebar for
 * jumping, a keyword filter and a follow/unfollow button per row. initViews binds the adapter to
 * the full list first, then initData reads the locally stored follow records from Realm, shows any
 * cached reply and asks the server for a fresh list. Both the cached and the live reply go through
 * setValue, which rebuilds the list and merges in the stored follow state. Follow taps send a
 * request whose reply arrives on a bus subscriber that updates the tapped row, Realm and a
 * confirmation dialog. The isHasText flag tells every handler whether adapter positions point into
 * the full list or the filtered one.
 */
package com.pelrolio.palmtop.activity.publicNumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.other.PinyinComparator;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.PinyinUtils;
import com.ralrizo.view.DrawHookView;
import com.ralrizo.widget.SideBar;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.adapter.publicNumber.AddPublicNumberAdapter;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 添加公众号页面
 */
public class AddPublicNumberActivity extends BaseActivity implements AddPublicNumberAdapter.ItemOnclick {
    private String TAG = "AddPublicNumberActivity";

    /**
     * Used in both directions: as the result code this screen returns on exit, and as the request
     * and result code expected back from the account detail screen in onActivityResult.
     */
    public static final int CODE = 100;
    RecyclerView recyclerView;//列表
    LinearLayout searchICON;//搜索图标
    EditText input; //输入框

    /**
     * Holds every account, sorted; searchLists holds the subset matching the current keyword,
     * taken as the same objects from this list, and the adapter shows one of the two at a time.
     */
    ArrayList<PublicNumberBean> list = new ArrayList<>();
    ArrayList<PublicNumberBean> searchLists = new ArrayList<>();//搜索出来的集合

    AddPublicNumberAdapter adapter;
    /**
     * While true the adapter shows searchLists, so any position read from the adapter must be
     * resolved against searchLists rather than list.
     */
    private boolean isHasText = false; //输入框里是否有值
    /**
     * Stays -1 until the first tap; setOnItemOnclick stores the row here so the follow reply,
     * which arrives later, knows which row to update.
     */
    private int currentSelectPos = -1;

    /**
     * The second argument becomes the request code of startActivityForResult, so the caller sees
     * it as requestCode; the account list string travels in the "myList" extra.
     */
    public static void startActivity(Activity activity, int resultCode, String list) {
        Intent intent = new Intent(activity, AddPublicNumberActivity.class);
        intent.putExtra("myList", list);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * 字母滚动
     */
    public void initSidebar() {
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar);
        TextView textView = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(textView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSelection(s.charAt(0));
                // -1 means no row starts with the touched letter, and the list is left where it
                // is.
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_public_number);
        // initViews must run first: initData may call setValue straight from the cache, and
        // setValue uses the adapter that initViews creates.
        initViews();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from the detail screen with both codes equal to CODE is handled; "isFoucs"
        // carries the follow state chosen there.
        if (requestCode == CODE && resultCode == CODE) {
            boolean isFoucs = data.getBooleanExtra("isFoucs", false);

            // When filtering, the stored adapter position indexes searchLists, so the matching
            // entry in the full list is then found by id to keep both collections in step.
            if (isHasText) {
                searchLists.get(adapter.getNposition()).setFollow(isFoucs);  //把搜索列表在相应位置上的属性改变
                int searchId = searchLists.get(adapter.getNposition()).getId();
                for (int i = 0; i < list.size(); i++) {
                    int id = list.get(i).getId();
                    if (searchId == id) {
                        list.get(i).setFollow(isFoucs); //把主界面与搜索有关联的公众号的属性改变
                        break;
                    }
                }
            } else {
                //如果没搜索 ,直接修改主界面的内容
                list.get(adapter.getNposition()).setFollow(isFoucs);
            }
            // Only the row at the adapter's stored position is redrawn, whichever collection it
            // belongs to.
            adapter.notifyItemChanged(adapter.getNposition());
        }
    }

    private void initViews() {

        ((TextView) findViewById(R.id.head_tvTitle)).setText(getString(R.string.addenprise));
        this.findViewById(R.id.goBack).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.add_public_number_recyclerView);
        searchICON = (LinearLayout) findViewById(R.id.add_public_number_searchICON);
        input = (EditText) findViewById(R.id.add_public_number_input);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text restores the full list and the search icon; any other text
                // hides the icon and filters, and isHasText is set in both branches before
                // anything reads it.
                String keyWords = editable.toString();
                if (TextUtils.isEmpty(keyWords)) {
                    searchICON.setVisibility(View.VISIBLE);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    isHasText = false;
                } else {
                    searchICON.setVisibility(View.GONE);
                    isHasText = true;
                    searchKeyWords(keyWords);//查找出相应的关键字模糊查询
                }
            }
        });
        // The adapter starts on the still-empty list and is filled later by setValue.
        adapter = new AddPublicNumberAdapter(this, list);

        /**
         * recyclerview 的属性设置
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initSidebar();
        adapter.setOnItemOnclik(this);//注册监听器
    }

    /**
     * 根据字母查找查找出相应的关键字模糊查询
     *
     * @param keyWords
     */
    private void searchKeyWords(String keyWords) {
        // With nothing loaded yet the filter returns early, leaving searchLists and the adapter as
        // they were.
        if (list.size() == 0) {
            return;
        }
        searchLists.clear();

        for (int i = 0; i < list.size(); i++) {
            PublicNumberBean contact = list.get(i);
            String nickName = contact.getAddressName();//获取公众号名
            String searchStr = "";
            if (!TextUtils.isEmpty(nickName)) {
                searchStr = SystemUtil.getPinYin(nickName);        // 将公众号名转化为中文拼音
            }
            /**
             * 以下是模糊查找
             */
            if (searchStr != null && !"".equals(searchStr) && searchStr.contains(keyWords)) {
                // First try the pinyin form of the name, so typed Latin letters can match a
                // Chinese name; the test is a plain case-sensitive contains.
                searchLists.add(contact);

            } else if (nickName != null && !"".equals(nickName) && nickName.contains(keyWords)) {
                // Otherwise fall back to the raw name, which lets Chinese input match; the else-if
                // adds each account at most once.
                searchLists.add(contact);
            }
        }
        // From here on adapter positions index searchLists.
        adapter.setData(searchLists);
        adapter.notifyDataSetChanged();
    }

    //这里要把前面已经有关注的公众号及其属性添加到列表中
    List<PublicNumberBean> appendId = new ArrayList<>();

    /**
     * Opened on the activity's Realm in initData; read once for follow records, then used to
     * insert or delete a record when a follow or unfollow succeeds.
     */
    BaseRealmDao baseRealmDao;

    /**
     * 获取数据
     */

    private void initData() {
        baseRealmDao = new BaseRealmDao(getRealm());

        // Snapshot of the locally stored follow records that setValue merges into every list it
        // builds.
        appendId = (List<PublicNumberBean>) baseRealmDao.findAll(PublicNumberBean.class);
        //先读取缓存的列表数据
        String local = ACache.get(this).getAsString(this.getClass().getName());
        // A cached reply is used only if it looks like a response object; the network request
        // below is sent every time, and its reply replaces what the cache showed.
        if (local != null && local.contains("code")) {
            setValue(local);
        }
        HttpUrlHelper.getMyPublicNumberList(this, currentUser.getImId(), "", "1");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goBack:
                // Both exit paths return CODE with an empty intent so the caller can tell this
                // screen closed.
                setResult(CODE, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(CODE, new Intent());
        finish();
    }

    private void setValue(String local) {
        // The list is cleared up front so the cached data and the later network reply never stack
        // into duplicates. On a failed or empty reply the list stays empty, and the adapter is
        // refreshed right away.
        list.clear();
        adapter.notifyDataSetChanged();
        ResponseBean bean = JSON.parseObject(local, ResponseBean.class);
        // Code 0 marks a successful reply; anything else leaves the list empty as cleared above.
        if (bean != null && bean.getCode() == 0) {
            //请求成功
            List<PublicNumberBean> beanList = JSON.parseArray(bean.getData(), PublicNumberBean.class);
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    PublicNumberBean publicNumberBean = beanList.get(i);
                    // An empty or missing name has no first character to read, so it gets "#".
                    String addressName = publicNumberBean.getAddressName();
                    String pingyin = TextUtils.isEmpty(addressName) ? "#" : PinyinUtils.getPingYin(addressName.charAt(0));
                    // Only the first letter is kept for grouping, e.g. a pinyin of "zhang" gives
                    // "Z", while "#" fails the A-Z test below and stays "#".
                    String firstPingyin = pingyin.substring(0, 1).toUpperCase();
                    publicNumberBean.setPinyin(pingyin);

                    if (firstPingyin.matches("[A-Z]")) {// 正则表达式，判断首字母是否是英文字母
                        publicNumberBean.setFirstpinyin(firstPingyin);
                    } else {
                        publicNumberBean.setFirstpinyin("#");
                    }
                    int id = publicNumberBean.getId(); //当前的公众号id
                    // A stored type of "1" means not followed and any other type means followed,
                    // and the type itself is copied onto the fresh bean; the loop has no break, so
                    // the last matching record wins.
                    if (appendId.size() > 0)

                        for (int j = 0; j < appendId.size(); j++) {
                            if (id == appendId.get(j).getId()) {
                                if (appendId.get(j).getType().equals("1")) {
                                    publicNumberBean.setFollow(false);
                                } else {
                                    publicNumberBean.setFollow(true);
                                }
                                publicNumberBean.setType(appendId.get(j).getType());
                            }
                        }
                    list.add(publicNumberBean);
                }


                /**
                 * 按A-Z排列这个数据
                 */
                Collections.sort(list, new PinyinComparator());
                // The list now holds new objects, so an active filter is rerun to rebuild
                // searchLists from them and show results for the current text.
                if (isHasText) {
                    searchKeyWords(input.getText().toString());
                } else {
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }


    private void customDialog(String warn) {
        // A DrawHookView showing the message is placed in a square dialog that closes through the
        // view's callback or a touch outside it.
        final AlertDialog builder = new AlertDialog.Builder(AddPublicNumberActivity.this).create();
        DrawHookView view = new DrawHookView(AddPublicNumberActivity.this, warn, new DrawHookView.CallData() {
            @Override
            public void Calldata() {
                builder.dismiss();
            }
        });
        builder.setCanceledOnTouchOutside(true);
        builder.show();
        Window window = builder.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The side is 30% of the screen width, e.g. 1080 px gives a 324 px square.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.3f);
        lp.height = lp.width = width;
        window.setGravity(Gravity.CENTER);
        // Content and size are applied after show(), so they replace the dialog's own layout in
        // the window that show() set up.
        window.setContentView(view);
        window.setAttributes(lp);
    }
    /**
     * Set on each tap and read when the reply arrives to tell a follow from an unfollow; only the
     * latest tap is remembered, together with currentSelectPos.
     */
    private boolean isClickFollow;

    /**
     * 关注公众号回传结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_FOCUS_PUBLIC_NUMBER")
    Action1<String> focusResultListener = new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i("", "call:关注和取消关注： " + s);
            if (!TextUtils.isEmpty(s)) {
                ResponseBean bean = JSON.parseObject(s, ResponseBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(bean.getData());
                            // An index of 1 means the request took effect; otherwise only a notice
                            // is shown and the row keeps its state.
                            int index = jo.getInt("index");
                            //关注公众号
                            if (isClickFollow) {
                                if (index == 1) {
                                    customDialog("关注成功");
                                    adapter.getList().get(currentSelectPos).setFollow(true);
                                    // A successful follow stores the account in Realm, so the next
                                    // setValue marks it followed from the local records.
                                    baseRealmDao.insert(adapter.getList().get(currentSelectPos));
                                }else {
                                    customDialog("该公众号已经被关注");
                                }
                            } else {
                                //取消关注
                                if (index == 1) {
                                    customDialog("取消关注成功");
                                    adapter.getList().get(currentSelectPos).setFollow(false);
                                    PublicNumberBean bean1 = adapter.getList().get(currentSelectPos);
                                    // A successful unfollow removes the Realm record and, only if
                                    // that delete reports success, also removes the conversation
                                    // with this account.
                                    if (baseRealmDao.deleteById(PublicNumberBean.class, "id", adapter.getList().get(currentSelectPos).getId())) {
                                        if (bean1 != null)
                                            try {
                                                // The account's IM id is parsed as an int, and 0 is
                                                // passed on if it is not a number.
                                                int number = 0;
                                                try {
                                                    number = Integer.parseInt(bean1.getImId());
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                                FriendInfoActivity.deleteMessage(mActivity, currentUser.getImId(), number, bean1.getId() + "", "2");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                    }
                                }
                            }
                            // Any successful reply redraws the whole list whichever branch ran.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * 我的公众号列表回传结果
     */

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_PUBLIC_LIST")
    Action1<String> action1 = new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i("获取公众号列表 ", "call: " + s);
            if (!TextUtils.isEmpty(s)) {
                // The raw reply is cached under the class name, the same key initData reads on the
                // next launch, before the list is rebuilt from it.
                ACache.get(AddPublicNumberActivity.this).put(AddPublicNumberActivity.this.getClass().getName(), s);
                setValue(s);
            }
        }
    };

    @Override
    public void setOnItemOnclick(View v, int currentSelectPos) {
        QEApp qe = (QEApp) getApplication();
        TextView follow = (TextView) v;
        PublicNumberBean bean = adapter.getList().get(currentSelectPos);
        this.currentSelectPos = currentSelectPos;
        // The button's own label decides the action: "关注" sends "Y" to follow, any other label
        // sends "N" to unfollow, and both replies come back on the tag that focusResultListener
        // subscribes to.
        if (follow.getText().equals("关注")) {
            isClickFollow = true;
            HttpUrlHelper.focusPublicNumberById(this, qe.getCurrentUser().getImId(), bean.getId(), "Y", "EVENT_FOCUS_PUBLIC_NUMBER");
        } else {
            isClickFollow = false;
            HttpUrlHelper.focusPublicNumberById(this, qe.getCurrentUser().getImId(), bean.getId(), "N", "EVENT_FOCUS_PUBLIC_NUMBER");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference to the DAO is dropped here.
        if (baseRealmDao != null)
            baseRealmDao = null;
    }
}
