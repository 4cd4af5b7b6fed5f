/*
 * Shows the phone's contacts from ContactsCache in a list grouped by letter, with a letter side
 * bar and a search box. Contacts are deduplicated by phone list into mobileFriendList, the full
 * list, and resultList, the shown list. A search replaces resultList, and setAlphaIndex then
 * rebuilds the section counts, the indexer and a new adapter from it. Side-bar taps jump to the
 * first row of a letter through the indexer, and row taps open the cached contact's detail screen.
 * When the cache returns null, no list, side bar or search wiring is set up.
 */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.common.view.BladeView;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * moible通讯录展示列表
 */
public class MobileFriendActivity extends BaseECSuperActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private ListView mobileFriendLv;
    private SearchView searchLayout;

    /**
     * Raw contact list as returned by the cache; it is only read in initView.
     */
    private ArrayList<ECContacts> contacts;

    /**
     * Rows currently shown: the full list when the query is empty, otherwise the result of
     * queryByName.
     */
    private List<ECContacts> resultList = new ArrayList<ECContacts>();
    /**
     * Full deduplicated list that every search filters from.
     */
    private List<ECContacts> mobileFriendList = new ArrayList<ECContacts>();
    /**
     * Phone lists already taken, compared with List.equals, so the contains check is element-wise.
     */
    private List<List<Phone>> ids = new ArrayList<List<Phone>>();
    private MobileFriendAdapter mAdapter;
    private CustomSectionIndexer mCustomSectionIndexer;
    /**
     * Per-section row counts, rebuilt by each setAlphaIndex call and read by the side bar to skip
     * empty letters.
     */
    private int[]     counts;
    /**
     * Same 27 letters, in the same order, as ALL_CHARACTER, so an index into that string is also
     * an index into this array and into counts.
     */
    private String[]  sections = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final String ALL_CHARACTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private String mSortKey = "#";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the top bar is set, since the status count reads resultList's size,
        // which initView fills.
        initView();
        /**
         * topbar操作
         */
        getTopBarView().setTopBarToStatusCount(1, R.drawable.ytx_topbar_back_bt, -1, R.string.find_friends_by_other_way, this, resultList == null ? 0 : resultList.size());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView() {

        mobileFriendLv = (ListView) findViewById(R.id.mobile_friend_lv);
        mobileFriendLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user starts dragging the list.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    hideSoftKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        //当前手机通讯录的好友信息
        contacts = ContactsCache.getInstance().getContacts();
        // With no cached contacts, the list gets no adapter and searchLayout stays null.
        if (contacts != null) {
            for (ECContacts mobileContacts : contacts) {
                List<Phone> mobileContactsTels = mobileContacts.getPhoneList();
                // Keeps only the first contact whose whole phone list equals one already seen, so
                // resultList and mobileFriendList start as the same deduplicated sequence.
                if (!ids.contains(mobileContactsTels)) {
                    resultList.add(mobileContacts);
                    mobileFriendList.add(mobileContacts);
                    ids.add(mobileContactsTels);
                }
            }
            // Builds the first index with a null search, so the adapter sets each row's tel to its
            // first number.
            setAlphaIndex(null);
            BladeView mLetterListView = (BladeView) this
                    .findViewById(R.id.mLetterListView);
            mLetterListView
                    .setOnItemClickListener(new BladeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(String s) {
                            if (s != null) {
                                // Maps the tapped letter to its section index; letters whose count
                                // is zero are ignored so the list does not jump.
                                int section = ALL_CHARACTER.indexOf(s);
                                if (counts == null || counts[section] == 0) {
                                    return;
                                }
                                // 该字母首次出现的位置
                                int position = mCustomSectionIndexer
                                        .getPositionForSection(section);
                                // The indexer's -1 means no position for that section, so the
                                // selection is left unchanged.
                                if (position != -1) {
                                    mobileFriendLv.setSelection(position);
                                }
                            }
                        }
                    });
            mobileFriendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions refer to the adapter, which holds only contacts with a first phone
                    // number, not to resultList.
                    ECContacts contacts = mAdapter.getItem(position);
                    if (contacts == null || contacts.getContactid() == null) {
                        return;
                    }

                    // Looks the contact up by tel when one is set, otherwise by contact id. Tel
                    // comes from the adapter (first number) or from queryByName (the matched
                    // number).
                    ECContacts cacheContact = ContactLogic
                            .getCacheContact(TextUtils.isEmpty(contacts
                                    .getTel()) ? contacts.getContactid()
                                    : contacts.getTel());

                    EnterpriseManager.doMobileContactDetail(MobileFriendActivity.this,cacheContact, false);
                }
            });

            searchLayout = (SearchView) this.findViewById(R.id.search_ll);
            // Looks up the platform's id for the SearchView's text field so its text size can be
            // set to 16.
            int id = searchLayout.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) searchLayout.findViewById(id);
            textView.setTextSize(16);
            searchLayout
                    .setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String s) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String s) {
                            // A non-empty query filters into a new list; an empty one points
                            // resultList back at the full list. Either way, setAlphaIndex then
                            // rebuilds the index and a new adapter with the query for
                            // highlighting.
                            if (!TextUtils.isEmpty(s)) {
                                resultList = queryByName(s);
                                if (resultList != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                resultList = mobileFriendList;
                            }
                            setAlphaIndex(s.toString());
                            return false;
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds counts, the indexer and a fresh adapter from resultList on every call. counts[i] is
     * the number of contacts under sections[i] that the adapter shows (those with a first phone
     * number). For example, two "A" names and one "#" name give counts[0]=2 and counts[26]=1.
     * Every sort key must appear in ALL_CHARACTER.
     */
    public void setAlphaIndex(String searchContent) {
        if (resultList == null) {
            LogUtil.d(this.getClass().getName(), "联系人为空");
        } else {
            counts = new int[sections.length];
            for (ECContacts c : resultList) {
                if (c == null || c.getPhoneList() == null || c.getPhoneList().isEmpty() || c.getPhoneList().get(0).getPhoneNum() == null) {
                    continue;
                }
                String firstCharacter = c.getSortKey();
                int section = ALL_CHARACTER.indexOf(firstCharacter);
                counts[section]++;
            }
            if (resultList != null && !resultList.isEmpty()) {
                mSortKey = resultList.get(0).getSortKey();
            }
            mCustomSectionIndexer = new CustomSectionIndexer(sections, counts);
            mAdapter = new MobileFriendAdapter(this);
            // With an empty search, the adapter resets each contact's tel to its first number,
            // which undoes the matched number that an earlier search stored.
            mAdapter.setData(resultList, mCustomSectionIndexer,searchContent);
            mobileFriendLv.setAdapter(mAdapter);
        }
    }
    @Override
    protected boolean onStartAction() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_friend;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the left top-bar button is handled: it hides the keyboard and closes the screen.
        int i = v.getId();
        if (i == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        }
    }

    /**
     * Case-insensitive substring match. For each contact, the phone numbers are checked first: on
     * the first matching number, tel is set to that lowercased number and the contact is added.
     * Only then are the name and qpNameStr checked. For example, query "138" on a contact with
     * "13800" sets tel to "13800". The contacts are the shared objects from mobileFriendList, so
     * the tel change persists.
     */
    private List<ECContacts> queryByName(CharSequence cs) {
        List<ECContacts> result = new ArrayList<ECContacts>();
        if (mobileFriendList != null && mobileFriendList.size() > 0) {
            String seachKey = toLowerCase("" + cs);
            for (ECContacts c : mobileFriendList) {
                if (c.getPhoneList() != null) {
                    for (Phone p : c.getPhoneList()) {
                        String phoneNum = toLowerCase(p.getPhoneNum());
                        if (phoneNum.contains(seachKey)) {
                            c.setTel(phoneNum);
                            result.add(c);
                            break;
                        }
                    }
                }
                // Already added by a phone match, so the name check is skipped and the contact
                // appears only once.
                if (result.contains(c)) {
                    continue;
                }
                String displayName = toLowerCase(c.getUnm());
                String qpNameStr = toLowerCase(c.getQpNameStr());
                if (displayName.contains(seachKey) || qpNameStr.contains(seachKey)) {
                    result.add(c);
                }

            }
        }
        return result;
    }

    public static String toLowerCase(String str) {
        // Null or empty input becomes "", so a missing name or number never matches a non-empty
        // query.
        return TextUtils.isEmpty(str) ? "" : str.toLowerCase(Locale.getDefault());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 选择 监听
     */
    public interface CheckListener {
        void onCheckChanged(ECContacts contacts);
    }
}
