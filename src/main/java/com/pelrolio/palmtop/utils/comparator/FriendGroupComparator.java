/*
 * Orders FriendGroup entries by name, placing names that start with an ASCII letter or digit ahead
 * of all others and using the Locale.CHINA collator within each kind. A new collator and pattern
 * are built on every compare call.
 */
package com.pelrolio.palmtop.utils.comparator;

import com.pelrolio.palmtop.model.FriendGroup;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FriendGroupComparator implements Comparator<FriendGroup>
{
    @Override
    public int compare(FriendGroup mFriendGroup, FriendGroup mFriendGroup1) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        // The whole name must match, so only names of 1 to 20 characters count as letter-or-digit
        // names: '9组' qualifies, but a 21-character English name does not.
        Pattern pattern = Pattern.compile("[A-Za-z0-9]{1}[\\w\\W]{0,19}");
        Matcher mMatcher1 = pattern.matcher(mFriendGroup.getFriendGroupName());
        Matcher mMatcher2 = pattern.matcher(mFriendGroup1.getFriendGroupName());
        /**
         *  以字母或数字开头的名字排在前面，其次按名字排序
         */
        if (
                (mMatcher2.matches() && !mMatcher1.matches()) ||
                        (mMatcher2.matches() && mMatcher1.matches() && (
                                collator
                                        .compare(mFriendGroup1.getFriendGroupName(),
                                                mFriendGroup.getFriendGroupName()
                                        ) < 0)
                        ) ||
                        ((!mMatcher1.matches() && !mMatcher2.matches()) && (
                                collator
                                        .compare(mFriendGroup1.getFriendGroupName(),
                                                mFriendGroup.getFriendGroupName()
                                        ) < 0)
                        )) {
            // 1 places the first group after the second when the second is a letter-or-digit name
            // and the first is not, or when both are the same kind and the collator ranks the
            // second name lower.
            return 1;
        } else {
            // Gives 0 only for names of the same kind that collate equal; everything else,
            // including a letter-or-digit first name against another kind, gives -1.
            return (
                    (mMatcher2.matches() && mMatcher1.matches() &&
                            (collator
                                    .compare(mFriendGroup1.getFriendGroupName(),
                                            mFriendGroup.getFriendGroupName()
                                    ) == 0)) || (
                            (!mMatcher1.matches() && !mMatcher2.matches()) &&
                                    (collator
                                            .compare(mFriendGroup1.getFriendGroupName(),
                                                    mFriendGroup.getFriendGroupName()
                                            ) == 0))
            ) ? 0 : -1;
        }
    }
}
