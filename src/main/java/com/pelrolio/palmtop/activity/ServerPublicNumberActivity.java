/*
 * Shows the public accounts stored in PublicNumberDB as two lists, followed entries (stored result
 * "1") and all others, each with a count label. A list button moves its entry to the other list,
 * sends a request through the bound MessageService and writes the new state back to the database.
 * Each adapter is backed directly by careServers or disCareServers, so a move between the lists
 * followed by notifyDataSetChanged is enough to redraw both lists. The service binds
 * asynchronously, so the send steps are skipped while messageService is still null, but the local
 * move and database write still run.
 */
package com.pelrolio.palmtop.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.PublicListAdapter;
import com.pelrolio.palmtop.adapter.common.CommonAdapter;
import com.pelrolio.palmtop.adapter.common.ViewHolder;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.PublicNumberDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.FriendPublicInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.UserDO;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.RequestMessage;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：公众号服务
 */

public class ServerPublicNumberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplies the current user for outgoing requests and the context for ShowImageLoader.
     */
    private QEApp app;
    private TextView size_no, size_yes;
    /**
     * Opened and closed around each single read or update rather than held open for the activity's
     * lifetime.
     */
    private PublicNumberDB publicNumberDB;
    private Search_Listview serverList; //已关注
    private Search_Listview publicList; //未关注
    private PublicListAdapter careAdapter;
    private PublicListAdapter disCareAdapter;
    /**
     * Stays null until the followed list first has entries; setCareAdapter uses the null to decide
     * between creating the adapter and refreshing it.
     */
    public CommonAdapter commonAdapter = null;
    public CommonAdapter disCommonAdapter = null;
    private MessageService messageService;
    private int jumpType;

    /**
     * These two lists are the live data of the adapters: an entry is in exactly one of them, and
     * moving it is what changes which list shows it.
     */
    private List<FriendInfo> careServers = new ArrayList<>();
    private List<FriendInfo> disCareServers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_number);

        serverList = findViewById(R.id.serverList);
        publicList = findViewById(R.id.publicList);
        size_no = findViewById(R.id.size_no);
        size_yes = findViewById(R.id.size_yes);
        findViewById(R.id.topReturn).setOnClickListener(this);
        
        app = (QEApp) getApplication();
        publicNumberDB = new PublicNumberDB(this);
        publicNumberDB.open();
        ArrayList<FriendPublicInfo> friendPublics = new ArrayList<>();
        // The rows are copied into a local list so the database can be closed before they are
        // converted.
        friendPublics.addAll(publicNumberDB.fetchAll());
        publicNumberDB.close();

        //初始化数据
        for (FriendPublicInfo info : friendPublics) {
            FriendInfo friendInfo = new FriendInfo();
            // The stored id is text; a value that is not a plain number makes parseLong throw and
            // stops onCreate.
            friendInfo.setImId(Long.parseLong(info.getImId()));
            friendInfo.setFriendName(info.getEmpName());
            friendInfo.setFriendNote(info.getEmpNote());
            friendInfo.setFriendHead(info.getEmpHead());
            friendInfo.setFriendDept(info.getEmpDept());

            // Only the exact string "1" counts as followed; any other value, including "0", goes
            // to the not-followed list.
            if (info.getResult().equals("1")) {
                careServers.add(friendInfo);
            } else { //其余都显示未关注
                disCareServers.add(friendInfo);
            }
        }

        // An adapter is created here only for a non-empty list; an empty list stays without an
        // adapter and its count label keeps the layout's text until addItem or removItem calls the
        // setter.
        if (0 < careServers.size()) {
            setCareAdapter();
            size_yes.setText(careServers.size() + "");
        }
        if (0 < disCareServers.size()) {
            setDisCareAdapter();
            size_no.setText(disCareServers.size() + "");
        }
        Intent mIntent = new Intent(ServerPublicNumberActivity.this, MessageService.class);
        // Binding completes later in onServiceConnected, so messageService can still be null when
        // the first button is pressed.
        bindService(mIntent, connMessage, BIND_AUTO_CREATE);
        serverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes careServers directly, which matches the rows because the
                // adapter shows that same list; only the entry with this fixed name opens a page,
                // and taps on other entries do nothing.
                if(careServers.get(position).getFriendName().equals("新闻公告")){
                    Intent intent = new Intent(ServerPublicNumberActivity.this,NoticeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url","http://m.news.example/webadmin/ekpNewsGrouping/newsgrouping/infoGrouping/newslistpost.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topReturn:
                finish();
                break;
        }
    }

    /**
     * Builds the followed-list adapter on the first call and only refreshes it on later calls,
     * after careServers has changed.
     */
    public void setCareAdapter() {
        if (null == commonAdapter) {
            commonAdapter = new CommonAdapter<FriendInfo>(ServerPublicNumberActivity.this,careServers,R.layout.item_public_items,false) {
                @Override
                public void convert(ViewHolder holder, final FriendInfo item) {
                    String mText = item.getFriendName();
                    holder.setText(R.id.child_text,mText);
                    String mDesc = item.getFriendNote();
                    // Notes over 20 characters are cut, e.g. a 25-character note becomes its first
                    // 20 characters plus "...", 23 in all; null notes pass through unchanged.
                    if(null != mDesc && mDesc.length()>20){
                        mDesc = mDesc.substring(0,20) + "...";
                    }
                    holder.setText(R.id.child_text2,mDesc);
                    ImageView child_image = (ImageView) holder.getView(R.id.child_image);
                    Button bt_care = (Button) holder.getView(R.id.care_bt);
                    bt_care.setText(getString(R.string.no_longer_concerned));
                    // The fixed-name entry has no unfollow button, so it cannot be moved out of
                    // the followed list.
                    if(mText.equals("新闻公告")){
                        bt_care.setVisibility(View.GONE);
                    }else{
                        bt_care.setVisibility(View.VISIBLE);
                    }
                    String empHead = item.getFriendHead();
                    // Heads marked "custom/" are loaded with the prefix removed, e.g.
                    // "custom/a.png" is loaded as "a.png"; any other value is read from the assets
                    // folder as "heads/" plus the value. A null head throws here.
                    if (empHead.contains("custom/")) {
                        empHead = empHead.replace("custom/", "");
                        new ShowImageLoader(app).showImg(child_image, empHead);
                    } else {
                        Bitmap map = FileUtil.getImageFromAssetsFile(getResources(),
                                "heads/" + empHead);
                        child_image.setImageBitmap(map);
                    }
                    bt_care.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is sent before the local move; if the service is not yet
                            // bound, only the move and the database write happen.
                            toDeleteFriend(item);  //发送删除好友指令
                            removItem(item.getImId());
                        }
                    });

                }
            };
            serverList.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }
    }

    public void setDisCareAdapter() {
        if (null == disCommonAdapter) {
            disCommonAdapter = new CommonAdapter<FriendInfo>(ServerPublicNumberActivity.this,
                    disCareServers,R.layout.item_public_items,false) {
                @Override
                public void convert(ViewHolder holder, final FriendInfo item) {
                    String mText = item.getFriendName();
                    holder.setText(R.id.child_text,mText);
                    String mDesc = item.getFriendNote();
                    if(null != mDesc && mDesc.length()>20){
                        mDesc = mDesc.substring(0,20) + "...";
                    }
                    holder.setText(R.id.child_text2,mDesc);
                    ImageView child_image = (ImageView) holder.getView(R.id.child_image);
                    Button bt_care = (Button) holder.getView(R.id.care_bt);
                    // Mirrors the followed-list adapter, but with the follow label, no
                    // hidden-button case, and a button that adds instead of removes.
                    bt_care.setText(getString(R.string.str118));

                    String empHead = item.getFriendHead();
                    if (empHead.contains("custom/")) {
                        empHead = empHead.replace("custom/", "");
                        new ShowImageLoader(app).showImg(child_image, empHead);
                    } else {
                        Bitmap map = FileUtil.getImageFromAssetsFile(getResources(),
                                "heads/" + empHead);
                        child_image.setImageBitmap(map);
                    }
                    bt_care.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the follow request, then moves the entry into the followed
                            // list.
                            toAddFriend(item);  //发送新增好友指令
                            addItem(item.getImId());
                        }
                    });

                }
            };
            publicList.setAdapter(disCommonAdapter);
        } else {
            disCommonAdapter.notifyDataSetChanged();
        }
    }

    //移出集合，并修改list
    public void removItem(long id) {
        for (int i = 0; i < careServers.size(); i++) {
            if (careServers.get(i).getImId() == id) {
                disCareServers.add(careServers.get(i));
                careServers.remove(i);
                break;
            }
        }
        publicNumberDB.open();
        long result = publicNumberDB.updataOne(id,"0");
        publicNumberDB.close();
        if(result>0){
            setCareAdapter();
            setDisCareAdapter();

            size_yes.setText(careServers.size() + "");
            size_no.setText(disCareServers.size() + "");
        }else{
            T.showShort(this,getString(R.string.str119));
        }
    }

    /**
     * Reverse of removItem: moves the matching entry into the followed list and stores "1" for
     * that id.
     */
    public void addItem(long id) {
        for (int i = 0; i < disCareServers.size(); i++) {
            if (disCareServers.get(i).getImId() == id) {
                careServers.add(disCareServers.get(i));
                disCareServers.remove(i);
                break;
            }
        }
        publicNumberDB.open();
        long result = publicNumberDB.updataOne(id,"1");
        publicNumberDB.close();
        if(result>0){
            setCareAdapter();
            setDisCareAdapter();
            size_yes.setText(careServers.size() + "");
            size_no.setText(disCareServers.size() + "");
        }else{
            T.showShort(this,getString(R.string.str119));
        }
    }

    /**
     * Works only once the service is bound; it sends request type 263 from the current user to the
     * account.
     */
    private void  toDeleteFriend(FriendInfo item){
        if (null != messageService) {
            User user = app.getCurrentUser();
            RequestMessage msg = new RequestMessage();
            msg.setSendEmpId(user.getImId());
            msg.setRecvEmpId(item.getImId());
            msg.setSenderName(user.getEmpName());
            try {
                messageService.sendMessage(msg, 263);
                // Sender and receiver are swapped on purpose: the rows removed from the message
                // list are those the account sent to the current user.
                MessageInfo del_msg = new MessageInfo();
                del_msg.setRecvImId(msg.getSendEmpId());
                del_msg.setSendImId(msg.getRecvEmpId());
                MessageListDB messagelistDB = new MessageListDB(this);
                messagelistDB.open();
                messagelistDB.delMessageBySenderID(del_msg);
                messagelistDB.close();
                EmpMsgDB empMsgDB = new EmpMsgDB();
                EmpMessage empMessage = new EmpMessage();
                empMessage.setSendEmpId(app.getCurrentUser().getImId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends the account's details with type 259, filed under a fixed group name; nothing is sent
     * if the service is not yet bound.
     */
    private void  toAddFriend(FriendInfo item){
        if (null != messageService) {
            final UserDO userDO = new UserDO();
            userDO.setImId(item.getImId());
            userDO.setEmpName(item.getFriendName());
            userDO.setEmpNo(item.getFriendNo());
            userDO.setEmpDept(item.getFriendDept());
            userDO.setEmpHead(item.getFriendHead());
            userDO.setGroupName("公众号");
            try {
                messageService.sendMessage(userDO, 259);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Keeps messageService pointing at the bound service, and sets it back to null when the
     * connection drops so the send methods skip sending.
     */
    private ServiceConnection connMessage = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messageService = ((MessageService.MessageServiceBinder) service)
                    .getMessageService();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreate.
        unbindService(connMessage);
    }
}
