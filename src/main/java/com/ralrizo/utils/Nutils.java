/*
 * Static helpers for the address book, chat, logging and configuration. They convert org, steward
 * and owner records into BnAddress entries, and build the chat FriendInfo list from an owner JSON
 * string in ACache plus steward rows in Realm. They also store Bnlog rows in Realm and export them
 * as JSON, copy saved user fields into SysConstant, and switch base URLs to test hosts. Several
 * methods share the preference flag "misFirstAppVersionControl2": setFirstStart sets it,
 * judgeSameUser clears it on a user change, and getFirstStart reads it.
 */
package com.ralrizo.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.bean.BnAddress;
import com.ralrizo.bean.BnOwers;
import com.ralrizo.robot.ui.RobotActivity;
import com.caltavel.worknote.config.SysConstant;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtoplib.BodyUtils;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.bean.jsdb.Bnlog;
import com.pelrolio.palmtoplib.bean.jsdb.NOrgs;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.main.PrineroAccessToken;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Nutils {

    //获取到资源文件的东西的方法...减轻下负重.....
    public static String getResourceValue(Context context, int id) {
        // getString throws Resources.NotFoundException for an unknown id.
        return context.getResources().getString(id);
        //返回资源文件到值
    }

    /**
     * 读取已保存的版本号，未标记时清空节点缓存并返回null
     *
     * @param context
     * @return
     */
    public static String getFirstStart(Context context) {
        // Until setFirstStart has run, or after judgeSameUser has reset the flag, this empties the
        // cached node key and returns null, so callers treat the launch as fresh.
        if (!PreferencesUtil.getFieldBooleanValue(context, "misFirstAppVersionControl2")) {
            //切换用户重新读取了
            PreferencesUtil.setFieldStringValue(context, "GetFullDoseAndIncrementtopNode21", "");
            return null;
        }
        return PreferencesUtil.getFieldStringValue(context, "mVersionNumFIND2");
    }

    /**
     * Shows the image at url as a circle in a dialog; tapping the image or touching outside it
     * closes the dialog.
     */
    public static void showImg(Context context, String url) {
        final Dialog dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.qrcode_dialog);
        ImageView qrcodeimg = (ImageView) dia.findViewById(R.id.qrcodeimg);
        MyGlide.displayCircleImage(context, qrcodeimg, url);
        dia.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams mLayoutParams = dia.getWindow().getAttributes();
        mLayoutParams.x = 0;
        // Shifts the dialog 40 px from its default gravity position.
        mLayoutParams.y = 40;
        dia.onWindowAttributesChanged(mLayoutParams);
        qrcodeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
        qrcodeimg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        dia.show();
    }

    /**
     * 记录当前版本号并标记已启动过
     *
     * @param context
     */
    public static void setFirstStart(Context context, String version) {
        PreferencesUtil.setFieldStringValue(context, "mVersionNumFIND2", version);
        PreferencesUtil.setFieldBooleanValue(context, "misFirstAppVersionControl2", true);
    }


    /**
     * 去掉imId中"-"之前的前缀，只保留"-"之后的部分
     */
    public static String splitImidString(String imID) {
        if (TextUtils.isEmpty(imID)) {
            return null;
        } else {
            if (!imID.contains("-")) {
                return imID;
            } else {
                // Keeps only the segment after the first dash: "abc-123" gives "123" and "a-b-c"
                // gives "b". A trailing dash, as in "abc-", leaves a one-element array, so index 1
                // throws ArrayIndexOutOfBoundsException.
                return imID.split("-")[1];
            }
        }
    }


    /**
     * 获取本地全部成员和用于聊天的对象并且返回..
     *
     * @return
     */
    public static List<FriendInfo> getListfriendInfo(Context context, Realm realm) {
        List<FriendInfo> res = new ArrayList<>();
        String ownerJsonStr = ACache.get(context).getAsString("jasonpostStewardIdByOwnerId");
        if (!TextUtils.isEmpty(ownerJsonStr)) {
            List<BnOwers> listJsonStr = JSON.parseArray(ownerJsonStr, BnOwers.class);
            if (listJsonStr != null && !listJsonStr.isEmpty()) {
                for (BnOwers bnOwers : listJsonStr) {
                    FriendInfo friendInfo = new FriendInfo();
                    friendInfo.setFriendName(bnOwers.getName());
                    friendInfo.setHouseNum(bnOwers.getHouseNum());
                    if (bnOwers.getImId() != null) {
                        // The owner imId goes through toString and Long.valueOf, so a non-numeric
                        // value throws NumberFormatException.
                        friendInfo.setFriendImid(Long.valueOf(bnOwers.getImId().toString()));
                    }
                    friendInfo.setFriendType(0);
                    res.add(friendInfo);
                }
            }
        }
        //加入管家信息 ..
        BaseRealmDao dao = new BaseRealmDao(realm);
        List<NStewards> list = dao.findAll(NStewards.class);
        Mlog.logshow("BnSteward" + list.size());
        if (list != null && !list.isEmpty()) {
            for (NStewards nStewards : list) {
                FriendInfo friendInfo = new FriendInfo();
                friendInfo.setFriendName(nStewards.getName());
                // getSalt supplies the steward avatar, the same mapping nstewardsBnAddress uses
                // for imgurl.
                friendInfo.setFriendHead(nStewards.getSalt());
                friendInfo.setFriendSex(nStewards.getSex());
                // The prefix before the dash is dropped before parsing, so "x-1001" gives 1001.
                if (splitImidString(nStewards.getImId()) != null) {
                    friendInfo.setFriendImid(Long.valueOf(splitImidString(nStewards.getImId())));
                }
                friendInfo.setFriendType(1);
                friendInfo.setFriendTel(nStewards.getmPhong());
                res.add(friendInfo);
            }
        }
        return res;
    }


    /**
     * 分割显示
     */
    public static void diviShow(String noTag, String message, int startLen) {
        // Splits message into startLen-sized pieces: length 10 with startLen 4 logs [0,4) and
        // [4,8), then the remainder [8,10). A startLen of 0 throws ArithmeticException.
        int len = message.length();
        int divi = len / startLen;
        int red = len % startLen;
        for (int i = 0; i < divi; i++) {
            Mlog.logshow(noTag, message.substring(i * startLen, (i + 1) * startLen));
        }
        if (red != 0) {
            //剩下的字符...
            Mlog.logshow(noTag, message.substring(divi * startLen));
        }
    }

    /**
     * 判断是否是同一个账号?
     */
    public static void judgeSameUser(Context context, String userName) {
        // A different stored user name clears the whole ACache, resets the robot flag and clears
        // the first-start flag, so the next getFirstStart empties the node cache.
        if (!PreferencesUtils.getFieldStringValue("userName").equals(userName)) {
            //是一个新的账户，清空缓存
            ACache.get(context).clear();
            PreferencesUtils.setFieldBooleanValue(RobotActivity.isPinYouHua, false);
            PreferencesUtil.setFieldBooleanValue(context, "misFirstAppVersionControl2", false);
        }
    }

    /**
     * 把组织信息转换为通讯录条目.
     *
     * @return
     */
    public static BnAddress norgsToBnAddress(NOrgs norgs) {
        // BnAddress types used here: 0 for org, 1 for steward, 2 for owner.
        BnAddress bnAddress = new BnAddress();
        bnAddress.setName(norgs.getOrgName());
        bnAddress.setId(norgs.getOrgId());
        bnAddress.setParentId(norgs.getOrgParentId());
        bnAddress.setType(0);
        return bnAddress;
    }

    /**
     * Copies only non-null steward fields. The id is the steward's orgId, and the org name fills
     * both department and second title.
     */
    public static BnAddress nstewardsBnAddress(NStewards stewards) {
        BnAddress address = new BnAddress();
        address.setName(stewards.getName());
        address.setId(stewards.getOrgId());
        if (stewards.getImId() != null) {
            address.setImId(stewards.getImId());
        }
        if (stewards.getSalt() != null) {
            address.setImgurl(stewards.getSalt());
        }
        if (stewards.getMdmId() != null) {
            address.setMdmId(stewards.getMdmId());
        }
        if (stewards.getmPhong() != null) {
            address.setPhoneNumber(stewards.getmPhong());
        }
        if (stewards.getOrgName() != null) {
            address.setDepartment(stewards.getOrgName());
        }
        if (stewards.getOrgName() != null) {
            address.setSecondTitle(stewards.getOrgName());
        }
        if (stewards.getSex() != null) {
            address.setSex(stewards.getSex());
        }
        address.setType(1);
        return address;
    }

    public static BnAddress nstewardsBnAddress(BnOwers owers) {
        BnAddress address = new BnAddress();
        // A missing owner imId becomes the text "null", which startChat rejects for owners.
        address.setImId(owers.getImId() + "");
        address.setName(owers.getName());
        address.setType(2);
        if (owers.getHouseNum() != null) {
            address.setRoomNumber(owers.getHouseNum());
        }
        if (owers.getHead() != null) {
            address.setImgurl(owers.getHead().toString());
        }
        if (!TextUtils.isEmpty(owers.getNickName())) {
            address.setNickname(owers.getNickName().toString());
        } else {
            // Without a nickname, the building and house are joined, for example "B2" + "0301"
            // gives "B20301"; a missing part appears as "null".
            address.setNickname(owers.getBuildingName() + owers.getHouseNum());
        }
        if (owers.getSex() != null) {
            address.setSex(owers.getSex().toString());
        }
        if (!TextUtils.isEmpty(owers.getBuildingName())) {
            address.setBuildingName(owers.getBuildingName());
        }

        // Reads building and room back from the address, so parts that were never set show as
        // "null" in the title.
        address.setSecondTitle(owers.getProjectName() + address.getBuildingName() + address.getRoomNumber());
        return address;
    }

    /**
     * Opens its own default Realm and always closes it in finally, including on the early returns.
     * It returns null when there are no rows and "Realm Error" on any exception. Two rows give
     * "[a,b]", each item from toJsonString.
     */
    public static String sendlogUser() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            BaseRealmDao baseRealmDao = new BaseRealmDao(realm);
            List<Bnlog> bnlogList = baseRealmDao.findAll(Bnlog.class);
            StringBuffer arr = new StringBuffer();
            arr.append("[");
            if (bnlogList == null || bnlogList.isEmpty()) {
                return null;
            } else {
                int len = bnlogList.size();
                for (int i = 0; i < len; i++) {
                    arr.append(bnlogList.get(i).toJsonString());
                    // The comma goes between items, never after the last one.
                    if (i < len - 1) {
                        arr.append(",");
                    }
                }
                arr.append("]");
                return arr.toString();
            }
        } catch (Exception e) {
            //遇到意外情况？
            e.printStackTrace();
            return "Realm Error";
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 吧日志存进数据库...
     *
     * @param context
     * @param msg        日志信息字段，不得为空。
     * @param clazzClass 操作来源的类名。
     */
    public static void writeLogToDb(Context context, Realm realm, String msg, String clazzClass) {
        Mlog.logshow(context.getClass().getName(), msg);
        Bnlog bnlog = new Bnlog();
        bnlog.setAppVersion("6.3.3");
        bnlog.setEquipmentCoding(BodyUtils.getIMEI());
        bnlog.setFacility(Build.BRAND + " " + Build.MODEL);
        bnlog.setMark("0");
        //默认标识
        if (PreferencesUtil.getFieldStringValue(context, "communityId") != null) {
            bnlog.setCommunity(PreferencesUtil.getFieldStringValue(context, "communityId"));
        } else {
            bnlog.setCommunity("0");
        }
        bnlog.setMsg(msg);
        bnlog.setAppCode("YYZN");
        // This replaces the app version set above, so the OS release string is what gets stored.
        bnlog.setAppVersion(android.os.Build.VERSION.RELEASE);
        // The timestamp uses the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        bnlog.setTime(format.format(new Date(System.currentTimeMillis())));
        // Stored as user name and source class joined by "/", for example "u1/MainActivity".
        bnlog.setUserName(PreferencesUtil.getFieldStringValue(context, "userName") + "/" + clazzClass);
        //最后写入数据库
        new BaseRealmDao(realm).insert(bnlog);
    }

    /**
     * 从本地配置加载全局用户参数
     */
    public static void initSysConstant() {
        // The "userId" preference fills userIdWY, while "MdmID" fills both userId and
        // permissionUserId. Each call also creates a new token object.
        SysConstant.userIdWY = PreferencesUtils.getFieldStringValue("userId");
        SysConstant.userId = PreferencesUtils.getFieldStringValue("MdmID");
        SysConstant.userName = PreferencesUtils.getFieldStringValue("nickName");
        SysConstant.userHeadIcon = PreferencesUtils.getFieldStringValue("AvatarUrl");
        SysConstant.businessId =  (PreferencesUtils.getFieldStringValue("memberCode"));
        SysConstant.userCount =  (PreferencesUtils.getFieldStringValue("userName"));
        SysConstant.password = PreferencesUtils.getFieldStringValue("strPwd");

        SysConstant.permissionUserId = PreferencesUtils.getFieldStringValue("MdmID");
        SysConstant.TokenI = new PrineroAccessToken();
    }

    //比较版本号，当前版本高于目标版本时返回true
    public boolean versionCompare(String curVersion, String tegVersion) {
        if (curVersion == null || tegVersion == null) {
            return false;
        }
        try {
            String[] arrCur = curVersion.split("\\.");
            String[] arrNext = tegVersion.split("\\.");
            //主版本
            if (Integer.valueOf(arrCur[0]) > Integer.valueOf(arrNext[0])) {
                return true;
            }
            if (Integer.valueOf(arrCur[0]) < Integer.valueOf(arrNext[0])) {
                return false;
            }
            if (Integer.valueOf(arrCur[1]) > Integer.valueOf(arrNext[1])) {
                return true;
            }
            if (Integer.valueOf(arrCur[1]) < Integer.valueOf(arrNext[1])) {
                return false;
            }
            if (Integer.valueOf(arrCur[2]) > Integer.valueOf(arrNext[2])) {
                return true;
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 配置测试环境参数..
     */
    public static void setUat() {
        // Overwrites the static host settings with test hosts, so it must run before any of them
        // are read. The payment and picture URLs copy BASE_URL as it is set here.
        BaseURLConfig.BASE_URL = "https://test-int.example/";
        Nconstants.mainToken = "http://gateway-uat.example:18765/";
        Constant.MESSAGE_HOST = "10.20.42.85";
        Nconstants.imtoken = "http://gateway-cloud-uat.example:18765/";
        BaseURLConfig.BASE_PAYMENT_URL = BaseURLConfig.BASE_URL;
        BaseURLConfig.BASE_PICTURE_URL = BaseURLConfig.BASE_URL;
        BaseURLConfig.DispensersUrl_URL = "http://dispensers-uat.example:9000/";
        BaseURLConfig.BASE_TOKEN_URL = "http://gateway-uat.example:18765";
        BaseURLConfig.BASE_IM_URL = "https://im.example:7773";
    }

}
