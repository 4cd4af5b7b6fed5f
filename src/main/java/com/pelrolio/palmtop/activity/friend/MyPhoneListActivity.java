/*
 * Lists the phone's contacts, by name and number, read from the Android contacts provider, with a
 * search box that filters them by name, the name's pinyin or number. onCreate builds the views and
 * adapter and then loads the contacts. Below Android 6.0 this happens through a handler message
 * delayed by 100 ms. Otherwise it goes through permission(), which reads at once if READ_CONTACTS
 * is held, or asks for it and reads in the grant callback. getContacts fills infoLists, which is
 * also the adapter's backing list, and allList, the full copy that searches filter and that an
 * empty search restores.
 */
package com.pelrolio.palmtop.activity.friend;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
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

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.adapter.friend.MyFriendRecyclerAdapter;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtoplib.utils.DialogUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

public class MyPhoneListActivity extends BaseActivity {
    /**
     * This one request code is used by the permission request, by the switch in the grant callback
     * and by the settings dialog.
     */
    private static final int PERMISSION_CODE = 100;
    private RecyclerView recyclerView;
    MyPhoneRecyclerAdapter adapter;
    EditText input;
    LinearLayout searchICON;
    /**
     * infoLists is the same list object that the adapter holds as mList, so setData rewrites it.
     * allList and searchList are separate lists, so clearing mList never loses the data being
     * copied in.
     */
    List<FriendInfo> infoLists = new ArrayList<>();
    List<FriendInfo> searchList = new ArrayList<>();
    List<FriendInfo> allList = new ArrayList<>();

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, MyPhoneListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_phone_list);
        initViews();
        initData();
        // Runtime permission requests exist only from Android 6.0 (M). Below that version the
        // contacts are read through the handler after 100 ms, without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            handler.sendEmptyMessageDelayed(1, 100);
        } else {
            permission();
        }

    }


    /**
     * This must run after initViews, which assigns recyclerView, and before any getContacts call,
     * which notifies this adapter.
     */
    private void initData() {
        adapter = new MyPhoneRecyclerAdapter(this, infoLists);
        recyclerView.setAdapter(adapter);

    }

    private void initViews() {
        //标题栏设置
        TextView tvTitle = findViewById(R.id.head_tvTitle);
        tvTitle.setText("手机好友");
        findViewById(R.id.goBack).setOnClickListener(this);

        recyclerView = findViewById(R.id.my_phone_list_Recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyPhoneListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        input = findViewById(R.id.my_public_number_input);
        searchICON= findViewById(R.id.my_public_number_searchICON);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyWords = editable.toString();
                // Empty text restores the full contact list and the search icon; other text hides
                // the icon and filters.
                if (TextUtils.isEmpty(keyWords)) {
                    searchICON.setVisibility(View.VISIBLE);
                    adapter.setData(allList);
                } else {
                    searchICON.setVisibility(View.GONE);
                    searchKeyWords(keyWords);
                }
            }
        });

    }

    /**
     * Checks the pinyin of the name, the phone number and the raw name, each with case-sensitive
     * contains. isContain gathers the three results, so a contact that matches several fields is
     * added only once. For example, the keyword "138" adds a contact whose number is "13800001111"
     * even if the name does not match. With no contacts loaded it returns and the list stays
     * unchanged.
     */
    private void searchKeyWords(String keyWords) {
        if (allList.size() == 0) {
            return;
        }
        searchList.clear();

        for (int i = 0; i < allList.size(); i++) {
            FriendInfo friendInfo = allList.get(i);
            String friendName = friendInfo.getFriendName();
            String tel = friendInfo.getFriendTel();

            boolean isContain = false;
            String pinYin = "";
            if (!TextUtils.isEmpty(friendName)) {
                pinYin = SystemUtil.getPinYin(friendName);
            }

            if (pinYin != null && !"".equals(pinYin)) {
                if (pinYin.contains(keyWords)) {
                    isContain = true;
                }
            }
            if (tel != null && !"".equals(tel)) {
                if (tel.contains(keyWords)) {
                    isContain = true;
                }
            }
            if (friendName != null && !"".equals(friendName)) {
                if (friendName.contains(keyWords)) {
                    isContain = true;
                }
            }
            if(isContain){
                searchList.add(friendInfo);
            }
        }
        adapter.setData(searchList);
    }

    /**
     * This handler is built with the no-argument constructor during activity construction, so
     * message 1 from onCreate runs getContacts on the main thread, where it may update the
     * adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getContacts();
            }
        }

        ;
    };

    /**
     * Reads every phone row and packs each one as "name:number", then splits the strings back into
     * FriendInfo objects and replaces both lists. The provider returns one row per phone number,
     * so a contact with two numbers appears twice. It runs on the calling thread and returns the
     * packed array.
     */
    private String[] getContacts() {
        String[] contacts = null;
        ContentResolver resolver = getContentResolver();//获取内容解析者对象
        //2.查询联系人数据库，获取数据库的游标
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        //3.查询数据
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        // If the cursor is null, getCount throws inside the try, so the permission toast is shown
        // and contacts stays null; the null check in finally covers the same case.
        Cursor cursor = resolver.query(uri, projection,
                null, null, null);
        try {
            // The array is sized from the row count and filled in cursor order, one slot per row.
            contacts = new String[cursor.getCount()];
            cursor.moveToFirst();
            int index = 0;
            while (!cursor.isAfterLast()) {
                String name = cursor.getString(0);
                String value = cursor.getString(1);
                Log.i("Contact-C", name + " : " + value + " ---------------  index = " + index);

                contacts[index] = name + ":" + value;//将通信录信息以键值对形式存进数组
                index = index + 1;
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            T.showShortToCenter(MyPhoneListActivity.this, "您拒绝了获取手机通讯录的权限！");
        } finally {
            //始终确保游标已关闭
            if (cursor != null) {
                cursor.close();
            }

        }

        List<FriendInfo> lists = new ArrayList<>();
        if (contacts != null && contacts.length > 0) {
            for (String contact : contacts) {
                FriendInfo friendInfo = new FriendInfo();

                // Splitting at the last colon keeps any colons that are inside a name: "A:B:123"
                // gives the name "A:B" and the phone "123".
                String name = contact.substring(0, contact.lastIndexOf(":"));
                String phone = contact.substring(contact.lastIndexOf(":") + 1, contact.length());
                Log.i("", "getContacts: " + name + "    " + phone);
                // Concatenating with "" turns a null column into the text "null".
                friendInfo.setFriedName("" + name);
                friendInfo.setFriendTel("" + phone);
                lists.add(friendInfo);
            }
        }

        // Both lists are replaced even when no rows were read, so an empty or failed read clears
        // whatever was shown before.
        infoLists.clear();
        infoLists.addAll(lists);
        allList.clear();
        allList.addAll(lists);
        adapter.notifyDataSetChanged();
        return contacts;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            default:
                break;
        }
    }

    // 申请权限
    private void permission() {
        // 先判断有没有权限
        if (AndPermission.hasPermission(MyPhoneListActivity.this, Manifest.permission.READ_CONTACTS)) {
            // Permission is already granted, so contacts are read at once.
            Log.i("", "permission: 有权限了");

            getContacts();
        } else {
            // Without the permission, AndPermission asks for it with PERMISSION_CODE and shows its
            // rationale dialog when the system calls for one. The answer comes back through
            // onRequestPermissionsResult to listener.
            AndPermission.with(this)
                    .requestCode(PERMISSION_CODE)
                    .permission(Manifest.permission.READ_CONTACTS)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                            AndPermission.rationaleDialog(MyPhoneListActivity.this, rationale).show();
                        }
                    })
                    .send();
        }
    }

    // 申请权限结果的回调方法
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Only a grant for PERMISSION_CODE reads the contacts; other codes are ignored.
            switch (requestCode) {
                case PERMISSION_CODE:
                    getContacts();
                    break;
                default:
                    break;
            }
        }

        // After a denial, the settings dialog appears only when the permission is always denied;
        // after a plain denial the list stays empty and no message is shown.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (AndPermission.hasAlwaysDeniedPermission(MyPhoneListActivity.this, deniedPermissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(MyPhoneListActivity.this, PERMISSION_CODE).show();
            }
        }
    };


    /**
     * 显示提示对话框告诉用户确实缺失哪些必须权限，确定后打开设置界面
     */
    private void showMissingPermissionDialog() {
        // The quit button finishes this screen, and the settings button opens this app's details
        // page through startAppSettings.
        DialogUtil.showPersionDialog(this, getString(R.string.string_help_text),
                getString(R.string.quit), getString(R.string.permission_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开本应用的设置页面
                        startAppSettings();

                    }
                });
    }


    /**
     * 打开本应用的设置页面
     */
    private void startAppSettings() {
        // The "package:" URI with this app's package name chooses which app's details page
        // Settings opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to AndPermission, which calls listener.onSucceed or onFailed;
        // without this forwarding the grant callback would never run.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }


    /**
     * Adapter that uses the list passed in, infoLists, directly as its data. Each row shows the
     * entry's name and number with a fixed head image, using the item_address_list layout.
     */
    class MyPhoneRecyclerAdapter extends RecyclerView.Adapter<MyPhoneRecyclerAdapter.ViewHolder>{
        // 点击事件的接口声明
        private MyFriendRecyclerAdapter.OnItemClickListener mOnItemClickListener = null;

        private Context mContext;

        private List<FriendInfo> mList;


        public MyPhoneRecyclerAdapter(Context context, List<FriendInfo> datas) {
            mContext = context;
            mList = datas;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                    .item_address_list, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
            // Stores the position, as a string, as the tag of the row view.
            viewHolder.itemView.setTag(position + "");
            FriendInfo friendInfoBean = mList.get(position);
            if(friendInfoBean ==null)return;
            viewHolder.ivHead.setImageResource(R.drawable.user_head);
            // The "" prefix shows a null name or number as the text "null".
            viewHolder.tvName.setText("" + friendInfoBean.getFriendName());
            viewHolder.tvPhone.setVisibility(View.VISIBLE);
            viewHolder.tvPhone.setText("" + friendInfoBean.getFriendTel());
        }


        public int getItemCount() {
            // A null backing list counts as zero rows.
            return mList != null ? mList.size() : 0;
        }



        /**
         * Clears mList, which is infoLists, and then refills it, so callers pass a different list
         * such as allList or searchList; passing mList itself would empty it before the copy.
         */
        public void setData(List<FriendInfo> dates) {
            this.mList.clear();
            this.mList.addAll(dates);
            notifyDataSetChanged();
        }

        /**
         * Looks up the four row views once for each inflated row, so binding does not search the
         * layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvName;
            ImageView ivHead;
            LinearLayout root;
            TextView tvPhone;
            public ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.item_address_list_tvName);
                ivHead = (ImageView) itemView.findViewById(R.id.item_address_list_ivHead);
                root = (LinearLayout) itemView.findViewById(R.id.item_address_list_root);
                tvPhone = (TextView) itemView.findViewById(R.id.item_address_list_tvPhone);
            }
        }
    }
}
