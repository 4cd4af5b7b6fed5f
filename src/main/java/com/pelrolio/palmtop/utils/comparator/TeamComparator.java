/*
 * Orders TeamInfo entries by team name with the same rule as the group comparator: names of 1 to
 * 20 characters that start with an ASCII letter or digit come first, and Locale.CHINA collation
 * orders names within each kind.
 */
package com.pelrolio.palmtop.utils.comparator;

import com.pelrolio.palmtop.model.TeamInfo;

import java.text.Collator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeamComparator implements java.util.Comparator<TeamInfo>
{
    @Override
    public int compare(TeamInfo teamInfo, TeamInfo teamInfo1) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        // '[\w\W]' matches any character, so only the first character and the total length decide
        // the kind.
        Pattern pattern = Pattern.compile("[A-Za-z0-9]{1}[\\w\\W]{0,19}");
        Matcher mMatcher1 = pattern.matcher(teamInfo.getTeamName());
        Matcher mMatcher2 = pattern.matcher(teamInfo1.getTeamName());
        /**
         *  以字母或数字开头的名字排在前面，其次按名字排序
         */
        if(  (mMatcher2.matches()&&!mMatcher1.matches()) ||
                (mMatcher2.matches()&&mMatcher1.matches()&& (
                        collator
                                .compare(teamInfo1.getTeamName(),
                                        teamInfo.getTeamName()
                                ) < 0)) ||
                ((!mMatcher1.matches()&&!mMatcher2.matches())&& (
                        collator
                                .compare(teamInfo1.getTeamName(),
                                        teamInfo.getTeamName()
                                ) < 0)) ){
            return 1;
        }else{
            // Returns 0 for names of the same kind that collate equal; otherwise -1, which puts
            // the first team before the second.
            return ((mMatcher2.matches()&&mMatcher1.matches()&& (
                    collator.compare(teamInfo1.getTeamName(),
                            teamInfo.getTeamName()) == 0))||
                    ((!mMatcher1.matches()&&!mMatcher2.matches())&&(collator
                            .compare(teamInfo1.getTeamName(), teamInfo.getTeamName()
                            ) == 0)))?0:-1;
        }
    }
}
