/*
 * Fills a ListView with search results, where each Search wraps a friend (type 1), a team (type 2)
 * or a message (type 3). Unless showAll is set, at most three rows are shown. Friend rows whose
 * execute flag is 1 show call and SMS buttons, both using the friend's telephone number. Friend
 * avatars load through MyGlide from Constant.SERVER_URL plus "heads/". Team and message avatars
 * come from asset bitmaps, or from ShowImageLoader for "custom/" heads. Detail text is cut to 20
 * characters.
 */
package com.pelrolio.palmtop.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.Search;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchListAdapter extends BaseAdapter {
    private Context context;

    private List<Search> searchs;

    /**
     * When false, getCount stops at three rows, giving a short preview of the results.
     */
    private boolean showAll;

    public SearchListAdapter() {
    }

    public SearchListAdapter(Context context, List<Search> searchs, boolean showAll) {
        this.context = context;
        this.searchs = searchs;
        this.showAll = showAll;

    }

    @Override
    public int getCount() {
        // Example: 5 results with showAll false give 3 rows; with showAll true they give 5.
        if (searchs.size() > 3 && !showAll) {
            return 3;
        }
        return searchs.size();
    }

    public Object getItem(int i) {
        return searchs.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces, not appends, the contents of the list given to the constructor; nothing here
     * notifies the ListView.
     */
    public void add(List<Search> data) {
        Log.d("TAG", "searchs" + searchs.size());
        Log.d("TAG", "data" + data.size());
        searchs.clear();
        searchs.addAll(data);

    }

    public View getView(final int i, View view, ViewGroup viewgroup) {

        if (view == null) {

            ViewHolder holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.friend_childitem, null);
            holder.child_image = (ImageView) view.findViewById(R.id.child_image);
            holder.search_eamil_iv = (ImageView) view.findViewById(R.id.search_eamil_iv);
            holder.search_tel_iv = (ImageView) view.findViewById(R.id.search_tel_iv);
            holder.child_text = (TextView) view.findViewById(R.id.child_text);
            holder.child_text2 = (TextView) view.findViewById(R.id.child_text2);
            holder.uers_linearL = (LinearLayout) view.findViewById(R.id.uers_linearL);

            view.setTag(holder);
        } else {
            view.getTag();

        }
        // The holder is always read from the tag, whether the view was just inflated or recycled.
        ViewHolder holder = (ViewHolder) view.getTag();
        Search search = searchs.get(i);
        String msg = "";
        String detail = "";

        Bitmap bitmap = null;
        // Both buttons are hidden first because views are recycled; only friend rows may show them
        // again.
        holder.search_tel_iv.setVisibility(View.GONE);
        holder.search_eamil_iv.setVisibility(View.GONE);
        switch (search.getObjType()) {
            case 1://1:好友  2:班级  3：消息

                final FriendInfo friendInfo = (FriendInfo) search.getSearchObj();
                msg = friendInfo.getFriendName() + "(" + friendInfo.getFriendNo() + ")";
                if (friendInfo.getExecute() == 1) {
                    // A stored telephone of "0" counts as no number, so the detail line stays
                    // empty.
                    if (friendInfo.getFriendTel() != null && !friendInfo.getFriendTel().equals("0")) {
                        detail = friendInfo.getFriendTel();
                    }
                    holder.search_tel_iv.setVisibility(View.VISIBLE);
                    holder.search_eamil_iv.setVisibility(View.VISIBLE);
                } else {
                    holder.search_tel_iv.setVisibility(View.GONE);
                    holder.search_eamil_iv.setVisibility(View.GONE);
                }
                String friendHead = friendInfo.getFriendHead();
                String imagePath = Constant.SERVER_URL + "heads/" + friendHead;
                MyGlide.displayImage(context, holder.child_image, imagePath);
                holder.uers_linearL.setVisibility(View.VISIBLE);
                // Listeners are set again on every bind so a recycled row calls the number of the
                // friend it now shows.
                holder.search_tel_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoCallTel(friendInfo.getFriendTel());
                    }
                });
                holder.search_eamil_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoSendEamil(friendInfo.getFriendTel());
                    }
                });
                break;
            case 2:
                TeamInfo teamInfo = (TeamInfo) search.getSearchObj();
                // bitmap stays null on the MyGlide and ShowImageLoader paths, and the check before
                // setImageBitmap keeps those images from being replaced.
                bitmap = FileUtil.getImageFromAssetsFile(view.getResources(), "heads/teamhead.png");
                msg = teamInfo.getTeamName();
                detail = teamInfo.getTeamDesc();
                break;
            case 3:
                MessageInfo messageInfo = (MessageInfo) search.getSearchObj();
                if (messageInfo.getMsgType() == 0) {
                    msg = messageInfo.getFriend().getFriendName();

                    String friendHead1 = messageInfo.getFriend().getFriendHead();
                    // The "custom/" path casts the context to BaseActivity to reach the QEApp used
                    // by ShowImageLoader.
                    if (friendHead1.contains("custom/")) {
                        friendHead1 = friendHead1.replace("custom/", "");
                        QEApp application = (QEApp) ((BaseActivity) context).getApplication();
                        new ShowImageLoader(application).showImg(holder.child_image, friendHead1);
                    } else {
                        bitmap = FileUtil.getImageFromAssetsFile(view.getResources(), "heads/" + friendHead1);

                    }
                } else {
                    // Any message type other than 0 is shown as a team message and requires
                    // getTeamInfo to be non-null.
                    bitmap = FileUtil.getImageFromAssetsFile(view.getResources(), "heads/teamhead.png");
                    msg = messageInfo.getTeamInfo().getTeamName();
                }
                detail = messageInfo.getMsgDetail();
                break;
        }
        if (detail != null && detail.length() > 20) {
            detail = detail.substring(0, 20) + "...";
        }

        if (bitmap != null) {
            holder.child_image.setImageBitmap(bitmap);
        }

        holder.child_text.setText(msg);
        // The searched object and its type are stored as tags so code outside this adapter can
        // tell from the row what was tapped.
        holder.child_text.setTag(search.getSearchObj());
        holder.child_text2.setText(detail);
        holder.child_text2.setTag(search.getObjType());

        return view;
    }

    /*
    * 发送短信
    * tel 手机号码
    * */
    private void gotoSendEamil(String tel) {
        // A null, empty or "0" number shows the str76 toast and opens nothing.
        if (tel == null || "".equals(tel) || "0".equals(tel)) {
            T.showShort(context, context.getString(R.string.str76));
            return;
        }
        // Opens an SMS compose screen addressed to the number, with an empty body.
        Uri uri = Uri.parse("smsto:" + tel);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", "");
        context.startActivity(it);
    }

    /*
    * 拨号功能
    * tel是手机号码
    * */
    private void gotoCallTel(String tel) {
        // Same empty or "0" check as the SMS path, showing the same toast.
        if (TextUtils.isEmpty(tel) || "0".equals(tel)) {
            T.showShort(context, context.getString(R.string.str76));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        // ACTION_CALL needs CALL_PHONE, so without that permission the method returns without
        // dialling and without a message.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 没有拨号权限时不拨号
            return;
        }
        context.startActivity(intent);

    }

    private class ViewHolder {
        private ImageView child_image;
        private ImageView search_eamil_iv;
        private ImageView search_tel_iv;
        private TextView child_text;
        private TextView child_text2;
        private LinearLayout uers_linearL;
    }
}
