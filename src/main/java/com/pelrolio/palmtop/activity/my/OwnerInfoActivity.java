/*
 * Shows the signed-in user's profile in a form and saves edits both to the server and to the local
 * user database. Each editable field, and finish(), runs an update method that checks the new
 * value, writes it into currentUser, publishes it with app.setUser and starts a SaveRunnable
 * thread. That thread sends the whole user through httprequest and posts the first response byte
 * to handler, which stores the user in UserDB only on SUCCESS. Tapping the head image opens a
 * popup for the album or the camera; the result is cropped into tempFile, then setPicToView saves
 * a JPEG under the custom folder, renames empHead and hands the file to uploadImage on a new
 * thread. onDestroy deletes the crop file and recycles the bitmaps on a pool thread.
 */
package com.pelrolio.palmtop.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.component.FocusTouchListener;
import com.pelrolio.palmtop.db.UserDB;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.EncrypAES;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.widget.PhotoPopupView;
import com.pelrolio.palmtoplib.Nconstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The head image and the field edits share one mutable currentUser, which the UI thread and worker
 * threads both read and replace.
 */
public class OwnerInfoActivity extends BaseActivity {
    private UserDB userdb;
    private Bitmap headBitmap;
    private Bitmap mHead;
    /**
     * Compared with msg.arg1, which holds the first byte of the server reply, so the server must
     * answer with byte value 1 for the save to reach the local database.
     */
    private static final int FAILED = 0;
    private static final int SUCCESS = 1;
    private User currentUser;
    /**
     * Shared by updateEname and updateTel; each recompiles its own pattern right before matching,
     * so the last one compiled carries no meaning.
     */
    private Pattern pattern = null;
    private Matcher matcher = null;
    private ImageView ivHead;
    /**
     * Crop output on external storage; its Uri is saveUri, and onDestroy deletes it.
     */
    private File tempFile;
    /**
     * The three request codes tell onActivityResult which step returned: album pick, camera shot,
     * or finished crop.
     */
    private final int REQUESTCODE_SELECT_PHOTO = 1;
    private final int REQUESTCODE_TAKE_PHOTO = 2;
    private final int REQUESTCODE_UPLOAD_PHOTO = 3;
    /**
     * Relative folder, appended both to the external storage root (crop file) and to
     * Nconstants.SDCARD (saved heads).
     */
    private static String path = "com.pelrolio.palmtop/custom/";
    private Uri saveUri;
    /**
     * Kept as a field so the crop result can dismiss the popup opened by showPopMenu.
     */
    private PhotoPopupView popMenus;

    /**
     * Built during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only SUCCESS writes to the database; FAILED, -1 from an empty reply, or any other
            // byte leaves local data unchanged.
            switch (msg.arg1) {
                case SUCCESS:
                    // A fresh UserDB is opened for each write and closed right after it.
                    userdb = new UserDB(getApplicationContext());
                    userdb.open();
                    userdb.createUser(currentUser);
                    userdb.close();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.owner_info);
        currentUser = app.getCurrentUser();
        // For example, the crop file becomes the external root, then
        // "/com.pelrolio.palmtop/custom/", then "cropTempFile".
        tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + path, "cropTempFile");
        saveUri = Uri.fromFile(tempFile);

        TextView tvEmpNo = (TextView) findViewById(R.id.empNoValue);

        EditText etName = (EditText) findViewById(R.id.empNameValue);
        final EditText etEname = (EditText) findViewById(R.id.empEnameValue);
        final EditText etSex = (EditText) findViewById(R.id.empSexValue);
        final EditText etTel = (EditText) findViewById(R.id.empTelValue);
        final EditText etMail = (EditText) findViewById(R.id.empMailValue);
        final EditText etDept = (EditText) findViewById(R.id.empDeptValue);
        final EditText etAddr = (EditText) findViewById(R.id.empAddrValue);
        final EditText etNote = (EditText) findViewById(R.id.empNoteValue);

        TextView contactTitle = (TextView) findViewById(R.id.head_tvTitle);
        contactTitle.setText("个人信息");
        // Goes through the overridden finish(), so pending text edits are saved before leaving.
        findViewById(R.id.goBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OwnerInfoActivity.this.finish();
            }
        });
        // With no user, fields stay empty and only the back button works.
        if (currentUser == null) {
            return;
        }
        String sex = "";
        sex = currentUser.getEmpSex();

        // Stored sex codes map "0" to R.string.men, "1" to R.string.ms and anything else, null
        // included, to R.string.str89; change_sex and MyTextWatcher use the same order.
        if ("0".equals(sex)) {
            sex = getString(R.string.men);
        } else if ("1".equals(sex)) {
            sex = getString(R.string.ms);
        } else {
            sex = getString(R.string.str89);
        }
        tvEmpNo.setText(currentUser.getEmpNo());
        // Number, name, sex, mail and department cannot take keyboard focus; sex changes only
        // through the dialog opened by its click listener.
        tvEmpNo.setFocusable(false);
        tvEmpNo.setFocusableInTouchMode(false);
        etName.setText(currentUser.getEmpName());
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);
        etEname.setText(currentUser.getEmpEname());

        etSex.setText(sex);
        etSex.setFocusable(false);
        etSex.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change_sex(v);
            }
        });
        etSex.setFocusableInTouchMode(false);
        etTel.setText(currentUser.getEmpTel());
        etMail.setText(currentUser.getEmpMail());
        etDept.setText(currentUser.getEmpDept());
        etAddr.setText(currentUser.getEmpAddr());
        etNote.setText(currentUser.getEmpNote());
        etMail.setFocusable(false);
        etMail.setFocusableInTouchMode(false);
        etDept.setFocusable(false);
        etDept.setFocusableInTouchMode(false);

        // Added after setText so filling the form does not trigger a save; later sex changes from
        // the dialog do.
        etSex.addTextChangedListener(new MyTextWatcher("empSex", etSex, currentUser));
        findViewById(R.id.pop_parent).setOnTouchListener(new FocusTouchListener());

        ivHead = (ImageView) findViewById(R.id.myself_head);
        final String imgName = currentUser.getEmpHead();
        // A head name holding "custom/" is a user image and is loaded by ShowImageLoader without
        // that prefix, e.g. "custom/A10011000.jpg" becomes "A10011000.jpg"; any other name is read
        // from assets under "heads/".
        if (imgName.contains("custom/")) {
            String url = imgName.replace("custom/", "");
            QEApp app = (QEApp) getApplication();
            ShowImageLoader loader = new ShowImageLoader(app);
            loader.showImg(ivHead, url);
        } else {
            headBitmap = FileUtil.getImageFromAssetsFile(getResources(), "heads/" + imgName);
            ivHead.setImageBitmap(headBitmap); // 设置Bitmap
        }

        ivHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu();
            }
        });

        // Each text field follows the same pattern: when it loses focus, hide the keyboard, then
        // check and save that field.
        etEname.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    updateEname();
                }
            }
        });
        etTel.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    updateTel();
                }
            }
        });
        etMail.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    updateMail();
                }
            }
        });
        etAddr.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    updateAddr();
                }
            }
        });
        etNote.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    updateNote();
                }
            }
        });
    }

    /**
     * True only when the new value is "" and the stored one is "" or null, e.g. ("", null) gives
     * true and ("", "x") gives false; callers use it so an empty field over an absent stored value
     * does not count as a change.
     */
    boolean checkString(String str1, String str2) {
        if (("".equals(str1))
                && ("".equals(str2) || str2 == null)) {
            return true;
        }
        return false;
    }

    /**
     * v is the sex field itself; an item's position 0, 1 or 2 picks the display text and the code
     * "0", "1" or "2".
     */
    public void change_sex(final View v) {
        // 自定义一个样式风格
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                R.style.AlertDialogCustom));

        String[] items = new String[]{getString(R.string.men),
                getString(R.string.ms), getString(R.string.str89)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.chat_long_menu, items);

        // 设置AlertDialog的Item
        builder.setAdapter(adapter,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // findViewById on a view also matches the view itself, so this returns v.
                        TextView tSex = (TextView) v.findViewById(R.id.empSexValue);
                        String sex = "";
                        if (which == 0) {
                            // setText fires MyTextWatcher, which turns the text back into a code
                            // and starts the save.
                            tSex.setText(getString(R.string.men));
                            sex = "0";
                        } else if (which == 1) {
                            tSex.setText(getString(R.string.ms));
                            sex = "1";
                        } else {
                            tSex.setText(getString(R.string.str89));
                            sex = "2";
                        }
                        tSex.setTag(sex);
                    }
                });
        builder.show();

    }

    /**
     * The album button picks any image through ACTION_PICK; the camera button writes the full shot
     * to head.jpg at the external root, the same path the camera result reads back.
     */
    private void showPopMenu() {
        OnClickListener btnAlbumSelected = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUESTCODE_SELECT_PHOTO);
            }
        };

        OnClickListener btnCameralSelected = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用android自带的照相机
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                startActivityForResult(intent, REQUESTCODE_TAKE_PHOTO);
            }
        };
        popMenus = new PhotoPopupView(OwnerInfoActivity.this, btnAlbumSelected, btnCameralSelected);
        // Anchored to the root layout at the bottom center.
        popMenus.showAtLocation(findViewById(R.id.pop_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Blocking network call, so it runs only from SaveRunnable threads. It packs every user field
     * into JSON, encrypts it and imId with an EncrypAES built from the current Unix time in
     * seconds, sends both with that time as a GET, and returns the first reply byte, or FAILED on
     * any exception.
     */
    private int httprequest(Long imId) {

        int result = FAILED;
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            String strUrl = Constant.SERVER_URL;
            QEApp app = (QEApp) getApplication();
            // Seconds, not milliseconds; the same value goes out as aestime, e.g. 1000 ms past a
            // whole second still yields the whole second.
            Long curTime = System.currentTimeMillis() / 1000;
            String aesTime = curTime.toString();
            EncrypAES encrypAES = new EncrypAES(aesTime);
            String aes = encrypAES.encrytor(imId.toString());
            Map<String, Object> map = new HashMap<String, Object>();
            // The JSON takes imId from currentUser, while the query parameter and aes use the imId
            // argument that SaveRunnable read from the same user.
            map.put("imId", currentUser.getImId());
            map.put("empNo", currentUser.getEmpNo());
            map.put("empTel", currentUser.getEmpTel());
            map.put("empEname", currentUser.getEmpEname());
            map.put("empAddr", currentUser.getEmpAddr());
            map.put("empDept", currentUser.getEmpDept());
            map.put("empName", currentUser.getEmpName());
            map.put("empNote", currentUser.getEmpNote());
            map.put("empSex", currentUser.getEmpSex());
            map.put("empMPhone", currentUser.getEmpMPhone());
            map.put("empHead", currentUser.getEmpHead());
            String str = JSONObject.toJSONString(map);
            String strRet = encrypAES.encrytor(str);
            // empstr is URL-encoded twice, e.g. "+" becomes "%2B" and then "%252B"; the
            // single-argument encode uses the platform default charset.
            String url = strUrl + "empInfo!updateEmpAndroid.action" + "?imid="
                    + imId + "&empstr=" + URLEncoder.encode(URLEncoder.encode(strRet)) + "&aestime=" + curTime + "&aes=" + aes;
            // 创建URL对像
            URL myURL = new URL(url);
            // 创建HTTP链接
            conn = (HttpURLConnection) myURL.openConnection();
            // 读取返回值

            in = conn.getInputStream();

            // read() returns one byte as 0 to 255, or -1 when the reply is empty; that number
            // becomes the handler's arg1.
            result = in.read();

        } catch (Exception e) {
            // On failure result stays FAILED, so the handler skips the database write.
            Log.i("Http:addGroup", "网络访问出错!" + e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                Log.i("Http:addGroup", "网络访问出错!" + e);
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The picked image's Uri goes to the crop step; a cancelled pick does nothing.
                    cropPhoto(data.getData());// 裁剪图片
                }
                break;
            case REQUESTCODE_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Shadows the field; it must name the same head.jpg the camera intent was told
                    // to write.
                    File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + "head.jpg");
                    cropPhoto(Uri.fromFile(tempFile));// 裁剪图片
                }
                break;
            case REQUESTCODE_UPLOAD_PHOTO:
                // Loads whatever the crop wrote to saveUri. If reading fails the exception is
                // printed and mHead keeps its earlier value, which may be null.
                if (saveUri != null) {
                    try {
                        mHead = MediaStore.Images.Media.getBitmap(this.getContentResolver(), saveUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (mHead != null) {
                        // Must run before the database write and preferences so they store the new
                        // "custom/" head name it assigns.
                        setPicToView(mHead);
                        ivHead.setImageBitmap(mHead);
                        popMenus.dismiss();
                        userdb = new UserDB(getApplicationContext());
                        userdb.open();
                        userdb.createUser(currentUser);
                        userdb.close();
                        // The head name is also kept in the "user" preferences under "userHead";
                        // commit writes it synchronously.
                        SharedPreferences mySharedPreferences = this.getSharedPreferences("user", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mySharedPreferences.edit();
                        editor.putString("userHead", currentUser.getEmpHead());
                        editor.commit();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the system crop screen for a square 150 by 150 image; return-data false with
     * EXTRA_OUTPUT makes it write to saveUri instead of returning the bitmap in the result.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        startActivityForResult(intent, REQUESTCODE_UPLOAD_PHOTO);
    }

    /**
     * Returns without any change when external storage is not mounted. Otherwise it builds the
     * name from empNo and Unix seconds, e.g. empNo "A1001" at 1000 gives "A10011000.jpg", and sets
     * empHead to "custom/A10011000.jpg", which onCreate later treats as a user image.
     */
    private void setPicToView(final Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // Creates the target folder if needed so FileOutputStream can open the file.
        new File(Nconstants.SDCARD + File.separator + path).mkdirs();
        String empNo = currentUser.getEmpNo();

        long currentTime = System.currentTimeMillis() / 1000;
        final String fileName = Nconstants.SDCARD + File.separator + path + empNo + currentTime + ".jpg";
        currentUser.setEmpHead("custom/" + empNo + currentTime + ".jpg");
        app.setUser(currentUser);
        final String urlStr = Constant.SERVER_URL + "empInfo!uploadHead.action";

        FileOutputStream b = null;
        try {
            b = new FileOutputStream(fileName);
            // Quality 100, the highest JPEG setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
            // Upload runs on its own thread with the path and the updated user.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadImage(urlStr, fileName, currentUser);
                }
            });
            thread.start();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (b != null) {
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves every text field again, since the focused field never loses focus when the screen
     * closes; each update starts a request only if its value changed. RESULT_OK is set before
     * super.finish so the caller receives it.
     */
    @Override
    public void finish() {
        updateEname();
        updateTel();
        updateMail();
        updateAddr();
        updateNote();
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Accepts 0 to 20 ASCII letters after trimming: "Tom" is saved, "Tom Lee" fails on the space
     * and shows an error while the old value stays.
     */
    private void updateEname() {
        EditText mEmpEname = (EditText) findViewById(R.id.empEnameValue);
        String empEname = mEmpEname.getText().toString();
        if (empEname == null) {
            empEname = "";
        }
        if (currentUser == null) {
            return;
        }
        String oldEmpEname = currentUser.getEmpEname();
        // A change means not both empty/absent and not equal; trimming happens only after this
        // test.
        if (!(checkString(empEname, oldEmpEname))
                && !(empEname.equals(oldEmpEname))) {
            pattern = Pattern.compile("[A-Za-z]{0,20}");
            empEname = empEname.trim();
            matcher = pattern.matcher(empEname);
            if (matcher.matches()) {
                currentUser.setEmpEname(empEname);
                app.setUser(currentUser);
                // Each accepted change starts its own thread, so quick edits send several
                // requests, each with the full user.
                Thread runnable = new Thread(new SaveRunnable());
                runnable.start();
            } else {
                mEmpEname.setError(getString(R.string.en_name_correctly));
            }
        }
    }

    /**
     * Empty input skips the check and clears the stored phone. Otherwise the trimmed text must
     * match: optional "+" with two digits and a space, optional 3 or 4 digits and "-", 5 to 16
     * digits, optional "-" with 1 to 5 digits; "555-12345" passes, "1234" fails.
     */
    private void updateTel() {
        EditText mEmpTel = (EditText) findViewById(R.id.empTelValue);
        String empTel = mEmpTel.getText().toString();
        if (empTel == null) {
            empTel = "";
        }
        if (currentUser == null) {
            return;
        }
        String oldEmpTel = currentUser.getEmpTel();
        if (!(checkString(empTel, oldEmpTel))
                && !(empTel.equals(oldEmpTel))) {
            // The empty test runs before trim, so "  " goes to the check, trims to "" and fails
            // it.
            if (!"".equals(empTel)) {
                // 验证电话号码
                pattern = Pattern.compile("^(\\+\\d{2}( )?)?(\\d{3,4}\\-)?\\d{5,16}(\\-[0-9]{1,5})?$");
                empTel = empTel.trim();
                matcher = pattern.matcher(empTel);
                if (matcher.matches()) {
                    currentUser.setEmpTel(empTel);
                    app.setUser(currentUser);
                    Thread runnable = new Thread(new SaveRunnable());
                    runnable.start();
                } else {
                    mEmpTel.setError(getString(R.string.phone_correctly));
                }
            } else {

                currentUser.setEmpTel(empTel);
                app.setUser(currentUser);
                Thread runnable = new Thread(new SaveRunnable());
                runnable.start();
            }
        }
    }

    /**
     * The mail field cannot take focus, so in practice this runs from finish(); it starts a save
     * of the app user only when the shown text differs from the stored mail.
     */
    private void updateMail() {
        EditText mEmpMail = (EditText) findViewById(R.id.empMailValue);
        String empMail = mEmpMail.getText().toString();
        if (empMail == null) {
            empMail = "";
        }
        if (currentUser == null) {
            return;
        }
        String oldEmpMail = currentUser.getEmpMail();
        if (!(checkString(empMail, oldEmpMail))
                && !(empMail.equals(oldEmpMail))) {
            Thread runnable = new Thread(new SaveRunnable());
            runnable.start();
        }
    }

    /**
     * Saved only below 25 UTF-16 chars, so 24 is accepted and 25 shows the error; the text is not
     * trimmed.
     */
    private void updateAddr() {
        EditText mEmpAddr = (EditText) findViewById(R.id.empAddrValue);
        String empAddr = mEmpAddr.getText().toString();
        if (empAddr == null) {
            empAddr = "";
        }
        if (currentUser == null) {
            return;
        }
        String oldEmpAddr = currentUser.getEmpAddr();
        if (!(checkString(empAddr, oldEmpAddr))
                && !(empAddr.equals(oldEmpAddr))) {
            if (empAddr.length() < 25) {
                currentUser.setEmpAddr(empAddr);
                app.setUser(currentUser);
                Thread runnable = new Thread(new SaveRunnable());
                runnable.start();
            } else {
                mEmpAddr.setError("长度不能超过25个！");
            }
        }
    }

    /**
     * Limit is under 200 UTF-8 bytes, not chars: 199 ASCII letters pass, while Chinese chars take
     * 3 bytes each, so 66 (198 bytes) pass and 67 (201 bytes) fail.
     */
    private void updateNote() {
        EditText mEmpNote = (EditText) findViewById(R.id.empNoteValue);
        String empNote = mEmpNote.getText().toString();
        if (empNote == null) {
            empNote = "";
        }
        if (currentUser == null) {
            return;
        }
        String oldEmpNote = currentUser.getEmpNote();
        if (!(checkString(empNote, oldEmpNote))
                && !(empNote.equals(oldEmpNote))) {
            try {
                if (empNote.getBytes("UTF-8").length < 200) {
                    currentUser.setEmpNote(empNote);
                    app.setUser(currentUser);
                    Thread runnable = new Thread(new SaveRunnable());
                    runnable.start();
                } else {
                    mEmpNote.setError("长度不能超过200个！");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs on a worker thread: re-reads the app user, sends it, and passes the result byte to the
     * main thread through handler, where the database write happens.
     */
    class SaveRunnable implements Runnable {
        public void run() {
            currentUser = app.getCurrentUser();
            Long imId = currentUser.getImId();
            int httprequest = httprequest(imId);
            // obtainMessage reuses a pooled Message already targeted at handler.
            Message message = handler.obtainMessage();
            message.arg1 = httprequest;
            handler.sendMessage(message);
        }
    }

    /**
     * Saves after every text change of its field; only "empSex" has a mapping, turning
     * R.string.men into "0", R.string.ms into "1" and anything else into "2".
     */
    class MyTextWatcher implements TextWatcher {

        private EditText eText;

        private User updateUser;

        private String itemName;

        public MyTextWatcher(String $itemName, EditText $eText,
                             User $updateUser) {
            this.eText = $eText;
            this.updateUser = $updateUser;
            this.itemName = $itemName;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s; both hold the same text here.
            String value = eText.getText().toString();
            if (itemName.equals("empSex")) {
                if (getString(R.string.men).equals(value)) {
                    updateUser.setEmpSex("0");
                } else if (getString(R.string.ms).equals(value)) {
                    updateUser.setEmpSex("1");
                } else {
                    updateUser.setEmpSex("2");
                }
            }
            // updateUser is the user passed in onCreate, so this publishes that object with the
            // new code.
            app.setUser(updateUser);
            Thread thread = new Thread(new SaveRunnable());
            thread.start();
        }
    }

    /**
     * The file delete and bitmap recycling run on a single-thread pool so the main thread does not
     * wait on storage.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThreadManager.getInstance().createSinglePool()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        if (tempFile.exists())
                            tempFile.delete();
                        if (headBitmap != null) {
                            headBitmap.recycle();
                        }
                        if (mHead != null) {
                            mHead.recycle();
                        }
                    }
                });
    }

    public String uploadImage(final String serverUrl, String photoName, User currentUser) {
        return null;
    }
}
