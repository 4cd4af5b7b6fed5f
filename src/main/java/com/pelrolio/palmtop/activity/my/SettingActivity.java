/*
 * Runs the system settings screen: onCreate reads the private "user" preferences to set the two
 * switches and the chat background thumbnail, then wires every row. The background row opens a
 * popup whose gallery and camera choices both come back under request code 1, where
 * onActivityResult saves the picked file path as "chatBackground". The font row opens
 * SetFontSizeActivity under request code 2 and turns the returned size type into a label. Logout
 * reports RESULT_OK to the caller after confirmation, and clearing history deletes records in four
 * databases using the team list from a fifth before sending a local broadcast. onResume refreshes
 * the update marker, and onDestroy recycles the decoded bitmaps.
 */
package com.pelrolio.palmtop.activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.db.FriendRequestDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamRequestDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.RequestMessage;
import com.pelrolio.palmtop.utils.BitmapUtil;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.widget.PhotoPopupView;
import com.pelrolio.palmtop.widget.UISwitchButton;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 系统设置
 */

public class SettingActivity extends BaseActivity {

    private QEApp app;

    /**
     * Marker beside the about row, made visible while the "have_update" flag is set.
     */
    private ImageView mAbout;

    private User currentUser;

    /**
     * Starts as the listener that opens the popup. showPopMenu later reassigns the field to the
     * gallery handler, but the background row keeps the instance it was first given.
     */
    private View.OnClickListener selectPhotos;
    private PhotoPopupView popMenus;
    private Bitmap bitmap;

    private TextView backgroundSetTv;
    private ImageView backgroumdImg;

    /**
     * mBitmap is the thumbnail decoded at startup and bitmap is the one decoded after a new pick;
     * onDestroy recycles both.
     */
    private Bitmap mBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main);
        app = (QEApp) getApplication();
        currentUser = app.getCurrentUser();
        UISwitchButton mFriendSwitch = (UISwitchButton) findViewById(R.id.friend_switch_btn);
        UISwitchButton mMessageSwitch = (UISwitchButton) findViewById(R.id.message_switch_btn);

        RelativeLayout backGroundSet = (RelativeLayout) findViewById(R.id.background_set_l);
        backgroundSetTv = (TextView) findViewById(R.id.background_set_tv);
        backgroumdImg = (ImageView) findViewById(R.id.backgroumd_img);
        mAbout = (ImageView) findViewById(R.id.about_qe_indicator);
        View fontSizeSet = findViewById(R.id.fontSize_set);
        fontSizeValue = (TextView) findViewById(R.id.fontSize_type);
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        String path = sharedPreferences.getString("chatBackground", "");
        // Both flags store 0 for on and 1 for off and default to 0, so the switches start checked
        // when nothing has been saved.
        int addFriendCheck = sharedPreferences.getInt("add_friend_check", 0);
        int receiveMyMessage = sharedPreferences.getInt("recive_message_check", 0);
        if (addFriendCheck == 0) {
            mFriendSwitch.setChecked(true);
        } else {
            mFriendSwitch.setChecked(false);
        }
        if (receiveMyMessage == 0) {
            mMessageSwitch.setChecked(true);
        } else {
            mMessageSwitch.setChecked(false);
        }

        // A cleared background is stored as an empty path, so only a non-blank path shows the
        // custom label and the thumbnail.
        if (path != null && path.trim().length() != 0) {
            backgroundSetTv.setText(getString(R.string.str120));
            // The decode options target a 50 dp by 50 dp box converted to this device's pixels, so
            // only a thumbnail-sized bitmap is loaded. If decoding fails, the image view is hidden
            // instead.
            mBitmap = FileUtil.createBitmapOnStream(
                    path,
                    FileUtil.getBitmapOption(path, BitmapUtil.Dp2Px(app, 50), BitmapUtil.Dp2Px(app, 50)));
            if (mBitmap != null) {
                Drawable drawable = new BitmapDrawable(mBitmap);
                backgroumdImg.setImageDrawable(drawable);
            } else {
                backgroumdImg.setVisibility(View.GONE);
            }
        }
        TextView titleName = findViewById(R.id.head_tvTitle);
        titleName.setText("系统设置");
        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.about_qe_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, AboutQEActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Display d = getWindowManager().getDefaultDisplay();//获取屏幕宽高
                int width = d.getWidth();
                Log.i("SettingActivity", "onClick: "+width);
                // The dialog width is 80% of the display width; for example, 1080 px wide gives
                // 864 px.
                final MyAlertDialog ad = new MyAlertDialog(SettingActivity.this, (int) (width * 0.80));
                ad.setTitle(getString(R.string.prompt_title));
                ad.setMessage("您确定要退出登录吗?");
                ad.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ad.dismiss();
                        Intent intent = new Intent();
                        // A confirmed logout only reports RESULT_OK and finishes; this screen does
                        // no logout work itself.
                        SettingActivity.this.setResult(RESULT_OK, intent);
                        SettingActivity.this.finish();
                    }
                });
                ad.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ad.dismiss();
                    }
                });
            }
        });


        findViewById(R.id.messagedata_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Display dm = getWindowManager().getDefaultDisplay();
                int width = dm.getWidth();
                final MyAlertDialog alertDialog = new MyAlertDialog(SettingActivity.this, (int) (width * 0.8));
                alertDialog.setTitle(getString(R.string.hint));
                alertDialog.setMessage(getString(R.string.clear_chat_history));
                alertDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // userID stays 0 when no user is loaded. It is the sender filter for the
                        // friend request and message list deletions below.
                        long userID = 0;
                        if (currentUser != null) {
                            userID = currentUser.getImId();
                        }
                        TeamDB teamDB = new TeamDB(getApplication());
                        teamDB.open();
                        // The teams are fetched first because the team message and team request
                        // deletions take this list rather than a user id. Each database is opened
                        // only around its own call and closed right after.
                        ArrayList<TeamInfo> teamInfos = teamDB.fetchAllByUserImId(currentUser);
                        teamDB.close();

                        FriendRequestDB friendRequestDB = new FriendRequestDB(getApplication());
                        RequestMessage requestMessage = new RequestMessage();
                        requestMessage.setSendEmpId(userID);
                        friendRequestDB.open();
                        friendRequestDB.delAllMessage(requestMessage);
                        friendRequestDB.close();

                        MessageListDB mMessageListDB = new MessageListDB(getApplication());
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.setSendImId(userID);
                        mMessageListDB.open();
                        mMessageListDB.delAllMessage(messageInfo);
                        mMessageListDB.close();

                        TeamMsgDB teamMsgDB = new TeamMsgDB(getApplication());
                        teamMsgDB.open();
                        teamMsgDB.delAllMessage(teamInfos);
                        teamMsgDB.close();

                        TeamRequestDB teamRequestDB = new TeamRequestDB(getApplication());
                        teamRequestDB.open();
                        teamRequestDB.delAllMessage(teamInfos);
                        teamRequestDB.close();
                        alertDialog.dismiss();
                        T.showLong(getApplicationContext(), getString(R.string.successful_clear));
                        // Sent through LocalBroadcastManager, so only receivers in this app
                        // process are told that history was cleared.
                        LocalBroadcastManager.getInstance(SettingActivity.this)
                                .sendBroadcast(new Intent("com.pelrolio.palmtop.message_ACTION"));
                    }
                });

            }
        });
        mFriendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences prfs = getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor editor = prfs.edit();
                // Unchecked stores 1 and checked stores 0, which mirrors how onCreate reads the
                // flag back. commit saves it synchronously.
                if (!isChecked) {
                    editor.putInt("add_friend_check", 1);
                } else {
                    editor.putInt("add_friend_check", 0);
                }
                editor.commit();
            }
        });

        mMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences prfs = getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor editor = prfs.edit();
                if (!isChecked) {
                    editor.putInt("recive_message_check", 1);
                } else {
                    editor.putInt("recive_message_check", 0);
                }
                editor.commit();
            }
        });

        // This is the instance attached to the background row, so every click there builds a fresh
        // popup.
        selectPhotos = new View.OnClickListener() {
            public void onClick(View v) {
                showPopMenu();
            }
        };
        backGroundSet.setOnClickListener(selectPhotos);
        fontSizeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, SetFontSizeActivity.class);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUtil spUtil = new SPUtil(getApplicationContext());
        if (spUtil.getBoolean("have_update", false)) {
            mAbout.setVisibility(View.VISIBLE);
        } else {
            mAbout.setVisibility(View.INVISIBLE);
        }
    }

    private void showPopMenu() {
        // Only the field changes here, not the row's listener, so the background row still opens
        // this popup.
        selectPhotos = new View.OnClickListener() {
            public void onClick(View v) {
                popMenus.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Gallery and camera share request code 1; onActivityResult tells them apart by
                // whether the result carries a data Uri.
                startActivityForResult(intent, 1);
            }
        };

        View.OnClickListener takePhotoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMenus.dismiss();
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes its picture to head.jpg at the external storage root, the same
                // file onActivityResult falls back to.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "head.jpg")));
                startActivityForResult(intent, 1);
            }
        };

        View.OnClickListener clearBackgroundListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("user",
                        MODE_PRIVATE).edit();
                // An empty path is what marks the default background; onCreate treats a blank
                // value as none set.
                editor.putString("chatBackground", "");
                backgroundSetTv.setText(getString(R.string.defaults));
                backgroumdImg.setImageDrawable(null);
                editor.commit();
            }
        };
        // A new popup is built on each call, wired to the gallery, camera and clear handlers.
        popMenus = new PhotoPopupView(SettingActivity.this, selectPhotos,
                takePhotoListener, clearBackgroundListener);
        popMenus.showAtLocation(findViewById(R.id.pop_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A gallery result carries a content Uri that is resolved to a file path. A
                    // camera result without data falls back to the head.jpg written through
                    // EXTRA_OUTPUT.
                    String path = (data != null && data.getData() != null)
                            ? FileUtil.getRealFilePath(this, data.getData())
                            : new File(Environment.getExternalStorageDirectory(), "head.jpg").getPath();
                    System.out.println(path);
                    // If the path cannot be resolved, the method returns early and the saved
                    // background is left unchanged.
                    if (path == null || path.trim().length() == 0) {
                        return;
                    }
                    SharedPreferences.Editor editor = getSharedPreferences("user",
                            MODE_PRIVATE).edit();
                    editor.putString("chatBackground", path);
                    editor.commit();
                    backgroundSetTv.setText(getString(R.string.str120));
                    // Uses the same 50 dp thumbnail decode as onCreate; if decoding fails, the
                    // image view is hidden.
                    bitmap = FileUtil.createBitmapOnStream(
                            path,
                            FileUtil.getBitmapOption(path, BitmapUtil.Dp2Px(app, 50), BitmapUtil.Dp2Px(app, 50)));
                    if (bitmap != null) {
                        Drawable drawable = new BitmapDrawable(bitmap);
                        backgroumdImg.setImageDrawable(drawable);
                    } else {
                        backgroumdImg.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                // The result code is not checked because SetFontSizeActivity replies with 10, not
                // RESULT_OK. A null data Intent makes getIntExtra throw, which is caught and
                // leaves the label as it was.
                try {
                    int fontSizeType = data.getIntExtra("fontSizeType", 1);
                    setFontSizeValue(fontSizeValue, fontSizeType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private TextView fontSizeValue;

    /**
     * Maps the size type to a label: 0 small, 1 normal, 2 big, 3 very big. Any other value leaves
     * the text unchanged.
     */
    public void setFontSizeValue(TextView fontSizeValue, int fontSizeType) {
        switch (fontSizeType) {
            case 3:
                fontSizeValue.setText(getString(R.string.very_big));
                break;
            case 2:
                fontSizeValue.setText(getString(R.string.big));
                break;
            case 1:
                fontSizeValue.setText(getString(R.string.normal));
                break;
            case 0:
                fontSizeValue.setText(getString(R.string.small));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both thumbnails are recycled once the screen is destroyed, which frees their pixel
        // memory.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
