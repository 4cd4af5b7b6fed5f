/*
 * Holds one employee record: twenty-eight String fields and an Integer type, plus a departmentName
 * kept apart from the rest. Those twenty-nine fields move in one fixed order through the full
 * constructor, the Parcel constructor with writeToParcel, setCursor and toString, so a field added
 * or moved must change in all of them together. departmentName is set only by its setter, and of
 * those paths only toString carries it. compareTo sorts employees by the first letter of their
 * pinyin spelling, taken from py or, when that is empty, derived from unm.
 */
package com.yuntongxun.plugin.rxcontacts.dao.bean;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yuntongxun.plugin.common.common.utils.ParcelUtils;
import com.yuntongxun.plugin.common.common.utils.PingYinFormat;

import java.util.Locale;

/**
 * The natural ordering from compareTo looks at a single letter, so it is not consistent with
 * equals, which here is Object's identity check.
 */
public class RXEmployee implements Parcelable, Comparable<RXEmployee> {
    private String uid; // 用户帐号
    private String unm; // 用户名
    private String sex; // 性别
    private String fnm; // 用户部首字首字母组
    private String py; // 用户全拼
    private String up;
    private String udid; // 用户部门ID
    private String udpid; // 用户部门id第一级
    private String mtel; // String 手机
    private String tel; // String 电话
    private String mail; // String 邮箱
    private String qq;
    private String url; // String 网址
    private String sign; // String 个人签名
    private String md5;
    private String voip; // String 电话接入号码
    private String isl; // 是否管理员
    private String order; // 排序
    private String oltype; // 在线状态
    private String olsubtype; // 在线状态枚举
    private String olnetwork; // 在线设备类型
    /**
     * The only non-String field, so the parcel code writes it with writeValue and setCursor reads
     * it with getInt.
     */
    private Integer type; // 用户属类别
    private String isloc;
    private String remark; // String 备注
    private String account;
    private String oaAccount; // OA帐号
    private String level;
    private String userLevel; // 职务级别
    private String userStatus; // 在职状态

    /**
     * Not taken by either constructor, by the parcel or by setCursor. It is set only through
     * setDepartmentName and is lost when the object is parcelled.
     */
    private String departmentName;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Leaves every field null until setCursor or the setters fill it.
     */
    public RXEmployee() {
    }

    /**
     * Parameters are in the same order the parcel and setCursor use, ending with userStatus;
     * departmentName is not among them.
     */
    public RXEmployee(String uid, String unm, String sex, String fnm, String py, String up, String udid, String udpid, String mtel, String tel, String mail, String qq, String url, String sign, String md5, String voip,
                      String isl, String order, String oltype, String olsubtype, String olnetwork, Integer type, String isloc, String remark, String account, String oaAccount, String level, String userLevel, String userStatus) {
        this.uid = uid;
        this.unm = unm;
        this.sex = sex;
        this.fnm = fnm;
        this.py = py;
        this.up = up;
        this.udid = udid;
        this.udpid = udpid;
        this.mtel = mtel;
        this.tel = tel;
        this.mail = mail;
        this.qq = qq;
        this.url = url;
        this.sign = sign;
        this.md5 = md5;
        this.voip = voip;
        this.isl = isl;
        this.order = order;
        this.oltype = oltype;
        this.olsubtype = olsubtype;
        this.olnetwork = olnetwork;
        this.type = type;
        this.isloc = isloc;
        this.remark = remark;
        this.account = account;
        this.oaAccount = oaAccount;
        this.level = level;
        this.userLevel = userLevel;
        this.userStatus = userStatus;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving or adding a field on
     * only one side shifts every later value. departmentName is not in the parcel, so a copy made
     * here has it null.
     */
    protected RXEmployee(Parcel in) {
        // Each String field is read with ParcelUtils here and written with its writeToParcel
        // counterpart, so the two helpers must stay paired field by field.
        uid = ParcelUtils.readFromParcel(in);
        unm = ParcelUtils.readFromParcel(in);
        sex = ParcelUtils.readFromParcel(in);
        fnm = ParcelUtils.readFromParcel(in);
        py = ParcelUtils.readFromParcel(in);
        up = ParcelUtils.readFromParcel(in);
        udid = ParcelUtils.readFromParcel(in);
        udpid = ParcelUtils.readFromParcel(in);
        mtel = ParcelUtils.readFromParcel(in);
        tel = ParcelUtils.readFromParcel(in);
        mail = ParcelUtils.readFromParcel(in);
        qq = ParcelUtils.readFromParcel(in);
        url = ParcelUtils.readFromParcel(in);
        sign = ParcelUtils.readFromParcel(in);
        md5 = ParcelUtils.readFromParcel(in);
        voip = ParcelUtils.readFromParcel(in);
        isl = ParcelUtils.readFromParcel(in);
        order = ParcelUtils.readFromParcel(in);
        oltype = ParcelUtils.readFromParcel(in);
        olsubtype = ParcelUtils.readFromParcel(in);
        olnetwork = ParcelUtils.readFromParcel(in);
        // readValue with Integer's class loader pairs with writeValue, so a null type comes back
        // as null instead of failing to unbox.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        isloc = ParcelUtils.readFromParcel(in);
        remark = ParcelUtils.readFromParcel(in);
        account = ParcelUtils.readFromParcel(in);
        oaAccount = ParcelUtils.readFromParcel(in);
        level = ParcelUtils.readFromParcel(in);
        userLevel = ParcelUtils.readFromParcel(in);
        userStatus = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android rebuilds RXEmployee from a Parcel through this static CREATOR; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<RXEmployee> CREATOR = new Creator<RXEmployee>() {
        @Override
        public RXEmployee createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields back in write
            // order.
            return new RXEmployee(in);
        }

        @Override
        public RXEmployee[] newArray(int size) {
            return new RXEmployee[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must equal the read order in the Parcel constructor, one value per field
        // from uid to userStatus.
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, unm);
        ParcelUtils.writeToParcel(dest, sex);
        ParcelUtils.writeToParcel(dest, fnm);
        ParcelUtils.writeToParcel(dest, py);
        ParcelUtils.writeToParcel(dest, up);
        ParcelUtils.writeToParcel(dest, udid);
        ParcelUtils.writeToParcel(dest, udpid);
        ParcelUtils.writeToParcel(dest, mtel);
        ParcelUtils.writeToParcel(dest, tel);
        ParcelUtils.writeToParcel(dest, mail);
        ParcelUtils.writeToParcel(dest, qq);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, sign);
        ParcelUtils.writeToParcel(dest, md5);
        ParcelUtils.writeToParcel(dest, voip);
        ParcelUtils.writeToParcel(dest, isl);
        ParcelUtils.writeToParcel(dest, order);
        ParcelUtils.writeToParcel(dest, oltype);
        ParcelUtils.writeToParcel(dest, olsubtype);
        ParcelUtils.writeToParcel(dest, olnetwork);
        // writeValue stores a type tag with the value, which is what lets a null Integer
        // round-trip.
        dest.writeValue(type);
        ParcelUtils.writeToParcel(dest, isloc);
        ParcelUtils.writeToParcel(dest, remark);
        ParcelUtils.writeToParcel(dest, account);
        ParcelUtils.writeToParcel(dest, oaAccount);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, userLevel);
        ParcelUtils.writeToParcel(dest, userStatus);
    }

    /**
     * 0 because every field written is a string or an Integer and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders employees by the first letter of their pinyin spelling, letters first.
     *
     * @param another
     * @return difference of the two first-letter keys
     */
    @Override
    public int compareTo(final RXEmployee another) {
        // Example: py Li gives l, and 108 - 122 = -14; py Zhang gives z and 0, so Li sorts first.
        // A py starting with the digit 1 gives 49 and sorts after both. The subtraction cannot
        // overflow because every key lies between -57 and 65535, and equal keys return 0 with no
        // further ordering.
        int firstSpell = getFirstSpell(this);
        int anotherFirstSpell = getFirstSpell(another);
        return firstSpell - anotherFirstSpell;
    }

    /**
     * Returns the sort key for one employee: the lowercased first character of its spelling,
     * passed through smallChar.
     */
    private int getFirstSpell(RXEmployee emp) {
        String spellStr;
        char firstCh = 0;
        // py wins when it is non-empty; otherwise the spelling comes from unm, and if that is
        // empty too, firstCh stays 0.
        if (!TextUtils.isEmpty(emp.getPy())) {
            spellStr = emp.getPy();
            // Lowercasing makes Zhang and zhang give the same key.
            firstCh = spellStr.toLowerCase(Locale.getDefault()).charAt(0);
        } else {
            // PingYinFormat is asked for a spelling of unm; its result is used only if non-empty.
            spellStr = PingYinFormat.pyFormat(emp.getUnm());
            if (!TextUtils.isEmpty(spellStr)) {
                firstCh = spellStr.toLowerCase(Locale.getDefault()).charAt(0);
            }
        }
        // A key of 0 from the empty case equals the key for z, so such an employee ties with names
        // starting with z.
        return smallChar(firstCh);
    }

    // Shifts letters below all other characters so they sort first.
    private int smallChar(int firstCh) {
        // The range 65 to 122 covers both letter cases plus the six characters between Z and a.
        // These map to -57 to 0, below any char value; for example, a (97) becomes -25.
        if (firstCh >= 'A' && firstCh <= 'z') {
            return firstCh - 'z';
        }
        return firstCh;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnm() {
        return unm;
    }

    public void setUnm(String unm) {
        this.unm = unm;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFnm() {
        return fnm;
    }

    public void setFnm(String fnm) {
        this.fnm = fnm;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getUdpid() {
        return udpid;
    }

    public void setUdpid(String udpid) {
        this.udpid = udpid;
    }

    public String getMtel() {
        return mtel;
    }

    public void setMtel(String mtel) {
        this.mtel = mtel;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVoip() {
        return voip;
    }

    public void setVoip(String voip) {
        this.voip = voip;
    }

    public String getIsl() {
        return isl;
    }

    public void setIsl(String isl) {
        this.isl = isl;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOltype() {
        return oltype;
    }

    public void setOltype(String oltype) {
        this.oltype = oltype;
    }

    public String getOlsubtype() {
        return olsubtype;
    }

    public void setOlsubtype(String olsubtype) {
        this.olsubtype = olsubtype;
    }

    public String getOlnetwork() {
        return olnetwork;
    }

    public void setOlnetwork(String olnetwork) {
        this.olnetwork = olnetwork;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIsloc() {
        return isloc;
    }

    public void setIsloc(String isloc) {
        this.isloc = isloc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOaAccount() {
        return oaAccount;
    }

    public void setOaAccount(String oaAccount) {
        this.oaAccount = oaAccount;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setCursor(Cursor cursor) {
        // Reads the employee's columns starting at position 0.
        setCursor(cursor, 0);
    }

    /**
     * Reads twenty-nine columns, offset to offset + 28, in the constructor's order, with no isNull
     * checks. departmentName is left as it was, since no column feeds it.
     */
    public void setCursor(Cursor cursor, int offset) {
        this.uid = cursor.getString(offset);
        this.unm = cursor.getString(offset + 1);
        this.sex = cursor.getString(offset + 2);
        this.fnm = cursor.getString(offset + 3);
        // This is the field compareTo prefers, so an empty column here makes sorting fall back to
        // a spelling of unm.
        this.py = cursor.getString(offset + 4);
        this.up = cursor.getString(offset + 5);
        this.udid = cursor.getString(offset + 6);
        this.udpid = cursor.getString(offset + 7);
        this.mtel = cursor.getString(offset + 8);
        this.tel = cursor.getString(offset + 9);
        this.mail = cursor.getString(offset + 10);
        this.qq = cursor.getString(offset + 11);
        this.url = cursor.getString(offset + 12);
        this.sign = cursor.getString(offset + 13);
        this.md5 = cursor.getString(offset + 14);
        this.voip = cursor.getString(offset + 15);
        this.isl = cursor.getString(offset + 16);
        this.order = cursor.getString(offset + 17);
        this.oltype = cursor.getString(offset + 18);
        this.olsubtype = cursor.getString(offset + 19);
        this.olnetwork = cursor.getString(offset + 20);
        // getInt yields a primitive that is then autoboxed, so type is never null after setCursor,
        // unlike after a parcel round-trip.
        this.type = cursor.getInt(offset + 21);
        this.isloc = cursor.getString(offset + 22);
        this.remark = cursor.getString(offset + 23);
        this.account = cursor.getString(offset + 24);
        this.oaAccount = cursor.getString(offset + 25);
        this.level = cursor.getString(offset + 26);
        this.userLevel = cursor.getString(offset + 27);
        this.userStatus = cursor.getString(offset + 28);
    }

    @Override
    public String toString() {
        // Lists all thirty fields, including departmentName; apart from its getter, this is the
        // only code that reads it.
        return "RXEmployee{" +
                "uid='" + uid + '\'' +
                ", unm='" + unm + '\'' +
                ", sex='" + sex + '\'' +
                ", fnm='" + fnm + '\'' +
                ", py='" + py + '\'' +
                ", up='" + up + '\'' +
                ", udid='" + udid + '\'' +
                ", udpid='" + udpid + '\'' +
                ", mtel='" + mtel + '\'' +
                ", tel='" + tel + '\'' +
                ", mail='" + mail + '\'' +
                ", qq='" + qq + '\'' +
                ", url='" + url + '\'' +
                ", sign='" + sign + '\'' +
                ", md5='" + md5 + '\'' +
                ", voip='" + voip + '\'' +
                ", isl='" + isl + '\'' +
                ", order='" + order + '\'' +
                ", oltype='" + oltype + '\'' +
                ", olsubtype='" + olsubtype + '\'' +
                ", olnetwork='" + olnetwork + '\'' +
                ", type=" + type +
                ", isloc='" + isloc + '\'' +
                ", remark='" + remark + '\'' +
                ", account='" + account + '\'' +
                ", oaAccount='" + oaAccount + '\'' +
                ", level='" + level + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", userStatus='" + userStatus + '\'' +
                ", departmentName='" + departmentName + '\'' +
                '}';
    }
}
