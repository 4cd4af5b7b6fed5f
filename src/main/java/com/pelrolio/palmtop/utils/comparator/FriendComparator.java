/*
 * Orders FriendInfo entries first by status code and then by name, returning only -1, 0 or 1.
 * Within the same status, names made only of ASCII letters and spaces sort ahead of all others,
 * and the Locale.CHINA collator orders names of the same kind.
 */
package com.pelrolio.palmtop.utils.comparator;

import com.pelrolio.palmtop.model.FriendInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Name 好友列表排序比较器
 */
public class FriendComparator implements Comparator<FriendInfo> {

    //对friendinfo类的排序比较方法 先按在线状态，再按名字排序
    @Override
    public int compare(FriendInfo mFriendInfo, FriendInfo mFriendInfo1) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        // matches() needs the whole name to fit: 1 to 20 characters, a letter first, then letters
        // or spaces, so 'Tom Lee' qualifies but 'Tom1' or a Chinese name does not.
        Pattern pattern = Pattern.compile("[A-Za-z]{1}[A-Za-z ]{0,19}");
        Matcher mMatcher1 = pattern.matcher(mFriendInfo.getFriendName());
        Matcher mMatcher2 = pattern.matcher(mFriendInfo1.getFriendName());
        /**
         *  优先按照在线状态分为3组
         *
         *  在线状态：0 在线，1 忙，2 离线
         *
         */
        if (((mFriendInfo1.getStatus() == 1) &&
                (mFriendInfo1.getStatus() != mFriendInfo.getStatus())) ||
                (mFriendInfo1.getStatus() == 2) &&
                        (mFriendInfo.getStatus() == 0)) {
            // 1 puts the first friend after the second when the second has status 1 and the first
            // differs, or the second has 2 and the first 0; e.g. statuses 0 then 1 give 1, while 1
            // then 0 give -1.
            return 1;
        } else if (mFriendInfo1.getStatus() == mFriendInfo.getStatus()) {
            /**
             * 相同在线状态记录下再排序
             * 先判断是否英文字符，英文>中文
             * 其次再以名字来排序
             */
            //第二个是字母第一个不是，返回在前
            if ((mMatcher1.matches() == false && mMatcher2.matches()) ||
                    (mMatcher1.matches() && mMatcher2.matches()) && (collator.compare
                                    (mFriendInfo1.getFriendName(), mFriendInfo.getFriendName()) < 0) ||
                    ((mMatcher1.matches() == false &&
                            mMatcher2.matches() == false) && (collator.compare
                                    (mFriendInfo1.getFriendName(), mFriendInfo.getFriendName()) < 0))) {
                return 1;
            } else {
                return (mMatcher1.matches() && mMatcher2.matches() && collator.compare
                        (mFriendInfo1.getFriendName(), mFriendInfo.getFriendName()) == 0) ||
                        ((mMatcher1.matches() == false && mMatcher2.matches() == false) &&
                                (collator.compare
                                        (mFriendInfo1.getFriendName(), mFriendInfo.getFriendName()) == 0)) ? 0 : -1;
            }
        }

        // Any other pair of differing statuses, such as 2 then 0, puts the first friend before the
        // second.
        return -1;
    }
}
