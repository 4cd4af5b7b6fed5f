/*
 * Holds one contact's profile as a serializable bean that also feeds the pinyin index bar through
 * its BaseIndexPinyinBean parent. The index bar reads its text through getTarget, which falls back
 * to "#" for a blank name. It asks isNeedToPinyin and isShowSuspension whether to index the item
 * and show a sticky header, and both answers come from the isTop flag. Identity for equals and
 * hashCode rests only on the Long friendImid, not on the String friendImId or any other field, so
 * hash-based collections treat two entries with the same friendImid as one contact. setFriedName
 * and setTop return the instance so calls can be chained.
 */
package com.pelrolio.palmtop.model;

import android.text.TextUtils;

import com.pelrolio.palmtop.utils.indexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class FriendInfo extends BaseIndexPinyinBean implements Serializable {
    public static final String EVENT_TAG = "EVENT_FRIEND_INFO";
    /**
     * Fixed stream version for Java serialization; changing it makes FriendInfo objects serialized
     * before the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1219649950585191166L;
    /**
     * Starts at 0L rather than null, so getImId returns 0 until a caller stores another value.
     */
    private Long imId = 0L;
    // 用户id
    private Long friendImid;
    // 好友昵称
    private String friendName;
    // 好友分组名
    private String friendGroupName;
    // 好友头像
    private String friendHead;
    // 好友账号
    private String friendImId;
    // 好友工号
    private String friendNo;
    // 好友部门
    private String friendDept;
    // 好友邮件
    private String friendMail;
    // 好友备注
    private String friendNote;
    // 好友手机号
    private String friendTel;
    // 好友性别
    private String friendSex;
    // 好友英文名
    private String friendEname;
    // 好友地址
    private String friendAddr;
    // 是否被选中
    private Integer checked = 0;
    //-->执行状态
    private int execute ;
    // 好友状态
    private int status = 0;
    // 新增账号的登录类型
    private int loginType = 0;
    // 是否为置顶项，置顶项不转拼音、不显示悬停标题
    private boolean isTop;
    /**
     * Read and written directly, with no accessor; within this class only toString reads it.
     */
    public int operateStatus;
    /**
     * New instances start clickable (true) until setClick changes it.
     */
    private boolean isClick =  true;

    // 楼栋名称
    private String buildingName;
    // 门牌号
    private String houseNum;
    // 客户类型
    private int friendType;


    public FriendInfo() {
    }

    /**
     * Sets only friendName; every other field keeps its default, including friendImid as null, so
     * any two instances built this way are equal under equals.
     */
    public FriendInfo(String name) {
        this.friendName = name;
    }

    public int getFriendType() {
        return friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getExecute() {
        return execute;
    }

    public void setExecute(int execute) {
        this.execute = execute;
    }

    public Long getImId() {
        return imId;
    }

    public void setImId(Long imId) {
        this.imId = imId;
    }

    public Long getFriendImid() {
        return friendImid;
    }

    public void setFriendImid(Long friendImid) {
        this.friendImid = friendImid;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendGroupName() {
        return friendGroupName;
    }

    public void setFriendGroupName(String friendGroupName) {
        this.friendGroupName = friendGroupName;
    }

    public String getFriendHead() {
        return friendHead;
    }

    public void setFriendHead(String friendHead) {
        this.friendHead = friendHead;
    }

    public String getFriendNo() {
        return friendNo;
    }

    public void setFriendNo(String friendNo) {
        this.friendNo = friendNo;
    }

    public String getFriendDept() {
        return friendDept;
    }

    public void setFriendDept(String friendDept) {
        this.friendDept = friendDept;
    }

    public String getFriendMail() {
        return friendMail;
    }

    public void setFriendMail(String friendMail) {
        this.friendMail = friendMail;
    }

    public String getFriendNote() {
        return friendNote;
    }

    public void setFriendNote(String friendNote) {
        this.friendNote = friendNote;
    }

    public String getFriendTel() {
        return friendTel;
    }

    public void setFriendTel(String friendTel) {
        this.friendTel = friendTel;
    }

    public String getFriendSex() {
        return friendSex;
    }

    public void setFriendSex(String friendSex) {
        this.friendSex = friendSex;
    }

    public String getFriendEname() {
        return friendEname;
    }

    public void setFriendEname(String friendEname) {
        this.friendEname = friendEname;
    }

    public String getFriendAddr() {
        return friendAddr;
    }

    public void setFriendAddr(String friendAddr) {
        this.friendAddr = friendAddr;
    }

    /**
     * Boxed Integer defaulting to 0; a caller may store null, and the getter returns whatever was
     * stored.
     */
    public Integer getChecked() {
        return checked;
    }

    public void setChecked(Integer checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getFriendImId() {
        return friendImId;
    }

    /**
     * String account field, separate from the Long friendImid; equals and hashCode ignore it.
     */
    public void setFriendImId(String friendImId) {
        this.friendImId = friendImId;
    }

    @Override
    public int hashCode() {
        // Hashes friendImid alone to match equals. For friendImid = 5L the result is 31 * 1 + 5 =
        // 36, and for null it is 31, so equal objects always share a hash for HashSet and HashMap.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((friendImid == null) ? 0 : friendImid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a plain FriendInfo even with the same friendImid.
        if (getClass() != obj.getClass())
            return false;
        FriendInfo other = (FriendInfo) obj;
        // Null-safe comparison: two null friendImid values count as equal, and a null never equals
        // a set value.
        if (friendImid == null) {
            if (other.friendImid != null)
                return false;
        } else if (!friendImid.equals(other.friendImid))
            return false;
        return true;
    }
    @Override
    public String getTarget() {
        // TextUtils.isEmpty is true for null or length 0, so the index bar always gets a non-empty
        // target; friendName "" gives "#", and friendName "Li" gives "Li".
        if (TextUtils.isEmpty(friendName)) {
            return "#";
        }
        return friendName;
    }
    /**
     * Same assignment as setFriendName but returns this, e.g. new
     * FriendInfo().setFriedName(n).setTop(true).
     */
    public FriendInfo setFriedName(String friendName) {
        this.friendName = friendName;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this for chaining; changing the flag also flips the results of isNeedToPinyin and
     * isShowSuspension.
     */
    public FriendInfo setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public boolean isNeedToPinyin() {    //如果不需要转拼音（比如：团队头部这些数据是不需要转拼音和被转拼音检索的）
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        // Follows the same rule as isNeedToPinyin, so a top item gets neither pinyin indexing nor
        // a header.
        return !isTop;
    }
    @Override
    public String toString() {
        // Prints every field including the public operateStatus; null strings appear as 'null'
        // inside the quotes.
        return "FriendInfo{" +
                "imId=" + imId +
                ", friendImid=" + friendImid +
                ", friendName='" + friendName + '\'' +
                ", friendGroupName='" + friendGroupName + '\'' +
                ", friendHead='" + friendHead + '\'' +
                ", friendImId='" + friendImId + '\'' +
                ", friendNo='" + friendNo + '\'' +
                ", friendDept='" + friendDept + '\'' +
                ", friendMail='" + friendMail + '\'' +
                ", friendNote='" + friendNote + '\'' +
                ", friendTel='" + friendTel + '\'' +
                ", friendSex='" + friendSex + '\'' +
                ", friendEname='" + friendEname + '\'' +
                ", friendAddr='" + friendAddr + '\'' +
                ", checked=" + checked +
                ", execute=" + execute +
                ", status=" + status +
                ", loginType=" + loginType +
                ", isTop=" + isTop +
                ", operateStatus=" + operateStatus +
                ", isClick=" + isClick +
                ", buildingName='" + buildingName + '\'' +
                ", houseNum='" + houseNum + '\'' +
                ", friendType=" + friendType +
                '}';
    }
}
