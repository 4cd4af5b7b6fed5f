/*
 * Shows a company's organization chart one department at a time. The list holds the current
 * department's sub-departments followed by its employees, read from the local department and
 * employee tables through one merged cursor, and a horizontal bar of tabs records the path from
 * the company root. Tapping a department moves down and adds a tab; tapping an earlier tab or
 * pressing back moves up and trims the bar. The current department id is kept in mStackLevel and
 * shared by the adapter, the tab bar and the back handling, and changes to it are followed by
 * notifyChange so the adapter re-queries. The host activity must implement
 * OnEnterpriseAttachListener, which takes employee clicks in select mode, clears searches and
 * hears scroll events; search results replace the chart in the same list until the search text is
 * emptied.
 */
package com.yuntongxun.plugin.rxcontacts.stub.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.adapter.AbsAdapter;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.DensityUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.CCPFragment;
import com.yuntongxun.plugin.login.common.UserManager;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.base.CCPNavigationView;
import com.yuntongxun.plugin.rxcontacts.base.CCPRadioButton;
import com.yuntongxun.plugin.rxcontacts.base.CCPSmoothHorizontalScrollView;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXDepartmentTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.stub.DepartmentRow;
import com.yuntongxun.plugin.rxcontacts.stub.EmployeeRow;
import com.yuntongxun.plugin.rxcontacts.stub.EnterpriseSearchAdapter;
import com.yuntongxun.plugin.rxcontacts.stub.IHolder;
import com.yuntongxun.plugin.rxcontacts.stub.IOrganizationRow;
import com.yuntongxun.plugin.rxcontacts.stub.OnEnterpriseAttachListener;
import com.yuntongxun.plugin.rxcontacts.stub.RXOrganization;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens to its own list's scrolling so it can tell the host when scrolling starts and whether
 * the list sits at its top.
 */
public class EnterpriseHierarchyFragment extends CCPFragment implements AbsListView.OnScrollListener {
    private static final String TAG = "RongXin.EnterpriseHierarchyFragment";

    /**
     * 公司（根级）导航标签的 TAG
     */
    public static final String TAG_DEFAULT_TAB = "0";

    private ListView mListView;
    private TextView mEmptyView;

    /**
     * Created on the first search text and then kept; while searching it replaces the chart
     * adapter on the list.
     */
    private EnterpriseSearchAdapter mSearchAdapter;

    /**
     * Stays null when no client info is logged in, and the reload and navigation paths check for
     * null and then do nothing.
     */
    private ChartAdapter mChartAdapter;

    private CCPNavigationView mNavigationView;
    private CCPSmoothHorizontalScrollView mSmoothScrollView;
    /**
     * A single params object shared by every tab added to the bar; building the first tab sets its
     * leftMargin to 0.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    // 当前显示层级
    private int mStackLevel = 0;
    /**
     * mStackLevel holds the id of the department whose children are listed, 0 for the company
     * root; this field holds the department to return to on back, or -1 for none, and
     * canUpDepartment resets it to -1 after using it.
     */
    private int mParentDeptId = -1;
    /**
     * Filled once by initNavigationPixelSize and applied to each new tab.
     */
    private int mNavTabHeight;
    private int mNavTabWidth;
    /**
     * True between setSearchStatus and setInitStatus; while set, back clears the search instead of
     * moving up.
     */
    private boolean mSearching = false;

    private OnEnterpriseAttachListener mAttachListener;

    public OnEnterpriseAttachListener getCallback() {
        return mAttachListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the level passed by newInstance, defaulting to 0; onActivityCreated later sets the
        // level again, to 0 or to the saved level.
        mStackLevel = getArguments() != null ? getArguments().getInt("dept_hierarchy") : 0;
    }

    /**
     * Stores the level under the same "dept_hierarchy" key that onCreate reads.
     */
    public static EnterpriseHierarchyFragment newInstance(int hierarchy) {
        EnterpriseHierarchyFragment chartFrag = new EnterpriseHierarchyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dept_hierarchy", hierarchy);
        chartFrag.setArguments(bundle);
        return chartFrag;
    }

    /**
     * 拿到 contact 的回调
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement the listener; otherwise a ClassCastException naming the
            // context is thrown, so the fragment never runs without it.
            mAttachListener = (OnEnterpriseAttachListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnEnterpriseAttachListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be found before any tab is built or the adapter reloaded, because the
        // steps below use them.
        initView();
        mStackLevel = 0;
        if (savedInstanceState == null) {
            // Called again here because initView returns before sizing the tabs when there is no
            // client info, and initNavigationView needs mLayoutParams; the call does nothing if
            // the sizes are already set.
            initNavigationPixelSize();
            // A null department builds the root tab with the company name and sets the level to 0.
            showHierarchy(null);
        } else {
            mStackLevel = savedInstanceState.getInt("level");
            initNavigationPixelSize();
            ArrayList<String> navTags = savedInstanceState.getStringArrayList("nav_tags");
            ArrayList<String> navNames = savedInstanceState.getStringArrayList("nav_names");
            if (navTags != null && navNames != null) {
                // Rebuilds the bar in saved order, pairing tags and names by index up to the
                // shorter list; the first tag "0" clears the bar before its tab is added.
                for (int i = 0; i < navTags.size() && i < navNames.size(); i++) {
                    initNavigationView(navTags.get(i), navNames.get(i));
                }
            }
            // Re-queries the adapter for the restored level, since the cursor made in initView
            // used the earlier level.
            notifyChange();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", mStackLevel);
        if (mNavigationView != null) {
            ArrayList<String> navTags = new ArrayList<>();
            ArrayList<String> navNames = new ArrayList<>();
            // Each tab's tag (a department id as text) and label are saved in bar order, so
            // onActivityCreated can rebuild the same path.
            for (int i = 0; i < mNavigationView.getChildCount(); i++) {
                CCPRadioButton tab = (CCPRadioButton) mNavigationView.getChildAt(i);
                navTags.add(String.valueOf(tab.getTag()));
                navNames.add(tab.getText().toString());
            }
            outState.putStringArrayList("nav_tags", navTags);
            outState.putStringArrayList("nav_names", navNames);
        }
    }

    private void initView() {
        // The fragment hides the shared top bar and uses its own tab bar for navigation.
        getTopBarView().setVisibility(View.GONE);
        mSmoothScrollView = (CCPSmoothHorizontalScrollView) findViewById(R.id.ytx_navigation_scroll_view);
        mNavigationView = (CCPNavigationView) findViewById(R.id.ytx_navigation_view);
        mListView = (ListView) findViewById(R.id.ytx_list);
        mListView.setOnItemClickListener(mOnItemClickListener);

        mEmptyView = (TextView) findViewById(R.id.ytx_empty_tv);
        mListView.setEmptyView(mEmptyView);
        mListView.setOnScrollListener(this);

        RXClientInfo clientInfo = UserManager.getClientInfo();
        // Without a logged-in client there is no chart: the bar is hidden and no adapter is set,
        // so the list shows only its empty view.
        if (clientInfo == null) {
            mSmoothScrollView.setVisibility(View.GONE);
            return;
        }

        mSmoothScrollView.setVisibility(View.VISIBLE);

        initNavigationPixelSize();
        mChartAdapter = new ChartAdapter(getActivity());
        // 先要刷一次缓存
        mChartAdapter.initCache();
        mListView.setAdapter(mChartAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is handled, so one press moves up at most one
        // level.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back press during search only asks the host to clear the search and is consumed,
            // leaving the level unchanged.
            if (mSearching) {
                if (mAttachListener != null) {
                    mAttachListener.clearSearch();
                }
                return true;
            }

            if (mStackLevel > 0) {
                // The parent is looked up in the department table from the current id; at the root
                // (0) there is no parent, so -1 is used.
                mParentDeptId = DBRXDepartmentTools.getInstance().queryDepartmentPreId(mStackLevel);
            } else {
                mParentDeptId = -1;
            }

            // When the chart moved up a level the key is consumed; otherwise it falls through to
            // the default back handling.
            if (canUpDepartment()) {
                LogUtil.d(TAG, "devuser onKeyDown canUpDepartment");
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回上层
     *
     * @return 是否可以返回上层界面
     */
    public boolean goBack() {
        // Unlike onKeyDown, clearing a search here does not stop the method, so the same call may
        // also move up a level.
        if (mSearching) {
            if (mAttachListener != null) {
                mAttachListener.clearSearch();
            }
        }

        if (mStackLevel > 0) {
            mParentDeptId = DBRXDepartmentTools.getInstance().queryDepartmentPreId(mStackLevel);
        } else {
            mParentDeptId = -1;
        }
        // Returns true when no move up happened, for example at the root where the parent is -1,
        // so the caller can handle back itself.
        return !canUpDepartment();
    }

    /**
     * 判断是否能返回上级
     *
     * @return 能返回上一层返回true
     */
    private boolean canUpDepartment() {
        boolean canUp = false;
        LogUtil.d(TAG, "devuser test canUpDepartment mParentDeptId " + mParentDeptId);
        // A parent id of 0 is valid and leads back to the company root; only a negative id means
        // there is no parent. Example: at department 12 whose parent is 5, the level becomes 5 and
        // the last tab is removed.
        if (mParentDeptId >= 0) {
            // The level changes even when the adapter is null, but canUp stays false in that case.
            mStackLevel = mParentDeptId;
            mParentDeptId = -1;
            if (mChartAdapter != null) {
                notifyChange();
                canUp = true;
                // mParentDeptId has just been reset, so -1 is passed; onPreviousLevel only logs
                // this value while it drops the last tab.
                onPreviousLevel(mParentDeptId);
                if (mListView != null) {
                    mListView.setSelection(0);
                }
                LogUtil.d(TAG, "devuser test onPreviousLevel mParentDeptId " + mParentDeptId);
            }
        }
        if (!canUp) {
            LogUtil.d(TAG, "devuser test onPreviousLevel false ");
        }

        return canUp;
    }

    /**
     * Reloads the list for the given department id without touching the tab bar; callers update
     * the bar themselves.
     */
    public void showChart(int level) {
        mStackLevel = level;
        if (mChartAdapter != null) {
            notifyChange();
        }
    }

    public void notifyChange() {
        if (mChartAdapter != null) {
            // 重新初始化cursor
            mChartAdapter.notifyChange(false);
        }
        // The search list is refreshed only in select mode, where its rows can change after a
        // selection.
        if (mSearchAdapter != null && isSelectMode()) {
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    private void showHierarchy(RXDepartment department) {

        // A missing department stands for the company root: id 0 and the company name, or an empty
        // name when no client info exists.
        if (department == null) {
            department = new RXDepartment();
            department.setDid(0L);
            RXClientInfo info = UserManager.getClientInfo();
            department.setDnm(info == null ? "" : info.getCompanyname());
        }

        // 根级
        mStackLevel = department.getDid().intValue();
        if (mNavigationView == null) {
            // Falls back to a bar in the activity layout under a different id when the fragment's
            // own bar was not found.
            mNavigationView = (CCPNavigationView) getActivity().findViewById(R.id.navigation_view);
            initNavigationPixelSize();
        }
        initNavigationView(String.valueOf(mStackLevel), department.getDnm());
    }

    /**
     * 初始化
     */
    private void initNavigationView(final String tag, final String text) {
        // Coming back to the root rebuilds the whole bar from the company tab.
        if (TAG_DEFAULT_TAB.equals(tag)) {
            // 回到公司根级，直接重置
            mNavigationView.removeAllViews();
        }

        final CCPRadioButton child = new CCPRadioButton(getActivity(), null, R.style.CCPStyleTabButton);
        child.setMaxHeight(mNavTabHeight);
        child.setMinimumWidth(mNavTabWidth);
        child.setCompoundDrawablePadding(10);
        // A label that already ends in a space is kept as is, so a name saved from a tab and
        // restored does not gain a second trailing space.
        child.setViewText(text.endsWith(" ") ? text : text + " ");
        child.setTag(tag);
        child.setClickable(true);
        child.setTextColor(getResources().getColor(R.color.dialog_dnm_color));

        // The first tab (the company) has no arrow, no left padding, its own text color and is
        // never checked.
        if (mNavigationView.getChildCount() == 0) {
            // 第一个视图按钮
            mLayoutParams.leftMargin = 0;
            child.setCompoundDrawables(null, null, null, null);
            child.setChecked(false);
            child.setPadding(0, DensityUtil.dip2px(5), DensityUtil.dip2px(18), DensityUtil.dip2px(5));
            child.setTextColor(getResources().getColor(R.color.dialog_desk_color));
        } else {
            // 除第一个之后的视图按钮
            child.setPadding(DensityUtil.dip2px(5), DensityUtil.dip2px(5), DensityUtil.dip2px(18), DensityUtil.dip2px(5));

            int childCount = mNavigationView.getChildCount();

            // Every earlier tab gets the right-pointing arrow and the link color and is unchecked,
            // so only the newest tab shows as current.
            for (int i = 0; i < childCount; i++) {
                CCPRadioButton view = (CCPRadioButton) mNavigationView.getChildAt(i);
                Drawable img_on = null;
                if (i <= childCount - 1) {
                    img_on = getResources().getDrawable(R.drawable.cc_tobar_into1);
                    view.setTextColor(getResources().getColor(R.color.blue2));
                }
                img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                view.setCompoundDrawables(null, null, img_on, null);
                view.setChecked(false);
            }
            // 设置选中状态
            child.setChecked(true);
        }

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = mNavigationView.indexOfChild(view);
                int size = mNavigationView.getChildCount();
                // Tapping the current (last) tab does nothing.
                if (idx == size - 1) {
                    return;
                }

                if (idx < 0 || size - idx - 1 <= 0) {
                    LogUtil.e(TAG, "showHierarchy fail , mStackLevel " + mStackLevel + " deptName " + text);
                    return;
                }

                // Removes the tapped tab and every tab after it; showHierarchy below adds the
                // tapped tab back as the last one. Example: tabs for 0, 5 and 12, tapping 5
                // removes two tabs, leaves the company tab, and re-adds 5 as the checked tab with
                // an arrow on the company tab.
                mNavigationView.removeViews(idx, size - idx);

                // The tag is the department id as text; one that cannot be read gives 0, the root.
                int hierarchy = BackwardSupportUtil.getInt(tag, 0);
                mStackLevel = hierarchy;
                // 切换视图
                showChart(hierarchy);
                RXDepartment department = new RXDepartment();
                department.setDid(Long.parseLong("" + mStackLevel));
                department.setDnm(child.getText().toString());
                showHierarchy(department);

                if (mListView != null) {
                    mListView.setSelection(0);
                }
            }
        });

        // getChildAt gives null for an index out of range, so with fewer than two tabs a new tab
        // is simply added.
        View view = mNavigationView.getChildAt(mNavigationView.getChildCount() - 2);
        // If the tab before the last already has this id, the move is a step back: the last tab is
        // removed and no duplicate is added. Example: tabs 0, 5, 12 and tag "5" leave tabs 0 and
        // 5.
        if (view != null && view.getTag().equals(tag) && mNavigationView.getChildCount() - 1 > 0) {
            mNavigationView.removeView(mNavigationView.getChildAt(mNavigationView.getChildCount() - 1));
        } else {
            mNavigationView.addView(child, mLayoutParams);
        }
        scrollToLast();
    }

    private void initNavigationPixelSize() {
        // The sizes are computed once; a non-null mLayoutParams marks them as done.
        if (mLayoutParams != null) {
            return;
        }
        mNavTabWidth = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height);
        mNavTabHeight = getResources().getDimensionPixelSize(R.dimen.DefaultTabbarHeight);
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mLayoutParams.bottomMargin = DensityUtil.getMetricsDensity(getActivity(), 1);
    }

    private void scrollToLast() {
        // Posted so the scroll runs after layout, when the bar's measured width includes the new
        // tab; scrolling by the full width is clamped to the right end.
        mSmoothScrollView.post(new Runnable() {
            @Override
            public void run() {
                mSmoothScrollView.scrollTo(mNavigationView.getMeasuredWidth(), 0);
            }
        });
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.d(TAG, "onItemClick tabIndex " + mStackLevel + " ,position " + position);
            if (mChartAdapter == null) {
                return;
            }

            // The position maps to the merged cursor, so departments come first and employees
            // after them.
            RXOrganization organization = mChartAdapter.getItem(position);
            if (organization == null) {
                return;
            }

            if (!organization.isDepartment()) {
                // 当前为员工
                if (isSelectMode()) {
                    if (mAttachListener != null) {
                        if (mAttachListener.onEmployeeClick(organization.getEmployee())) {
                            notifyChange();
                        }
                    }
                } else {
                    EnterpriseManager.doViewContactDetail(getContext(), organization.getEmployee());
                }
            } else {

                // Moving down: the tapped department becomes the listed one, and its parent is
                // kept for back.
                mStackLevel = organization.getDepartment().getDid().intValue();
                // 获取父部门
                mParentDeptId = organization.getDepartment().getDpid();
                LogUtil.d(TAG, "devuser test mStackLevel " + mStackLevel + " mParentDeptId " + mParentDeptId);
                notifyChange();
                // Adds the tab after the reload so the bar and the list show the same department.
                showHierarchy(organization.getDepartment());
                if (mListView != null) {
                    mListView.setSelection(0);
                }
            }
        }
    };

    /**
     * Lists one department's children by merging a department cursor and an employee cursor into
     * one MergeCursor, and builds rows through one cached row builder per item type.
     */
    private class ChartAdapter extends AbsAdapter<RXOrganization> {

        HashMap<Integer, IOrganizationRow> mViewRows;

        /**
         * Start positions of each block in the merged cursor, or Integer.MAX_VALUE when that block
         * is empty. Example: 3 departments and 4 employees give depIndex 0 and empIndex 3, so
         * positions 0 to 2 are departments and 3 to 6 employees.
         */
        int empIndex = Integer.MAX_VALUE;
        int depIndex = Integer.MAX_VALUE;

        ChartAdapter(Context ctx) {
            super(ctx, new RXOrganization());

            mViewRows = new HashMap<>();
        }

        @Override
        protected void notifyChange(boolean invalidate) {
            // The old cursor is closed before the new query so each reload holds only one cursor.
            closeCursor();
            initCursor();
            notifyDataSetChanged();
        }

        @Override
        protected void initCursor() {

            empIndex = Integer.MAX_VALUE;
            depIndex = Integer.MAX_VALUE;

            long timeMillis = System.currentTimeMillis();
            ArrayList<Cursor> mCursors = new ArrayList<>();
            int count = 0;
            // 先查询子部门
            Cursor depCursor = DBRXDepartmentTools.getInstance().getDepCursor(mStackLevel);
            if (depCursor != null && depCursor.getCount() > 0) {
                depIndex = 0;
                count += depCursor.getCount();
                mCursors.add(depCursor);
            } else {
                if (depCursor != null) {
                    // An empty cursor is closed at once and left out of the merge, so its block
                    // keeps the MAX_VALUE index.
                    depCursor.close();
                }
            }
            // 查询员工
            Cursor empCursor = DBRXEmployeeTools.getInstance().getEmpCursor(mStackLevel);
            if (empCursor != null && empCursor.getCount() > 0) {
                empIndex = count;
                count += empCursor.getCount();
                mCursors.add(empCursor);
            } else {
                if (empCursor != null) {
                    empCursor.close();
                }
            }
            LogUtil.d(TAG, mStackLevel + " count " + count + " , timeMillis " + (System.currentTimeMillis() - timeMillis) + "mCursors" + mCursors.size());
            if (mCursors.size() > 0) {
                setCursor(new MergeCursor(mCursors.toArray(new Cursor[mCursors.size()])));
            } else {
                // With no departments and no employees the adapter gets the empty cursor from the
                // department tools instead of a MergeCursor.
                setCursor(DBRXDepartmentTools.getInstance().getNullCursor());
            }
        }

        @Override
        public int getViewTypeCount() {
            // 这里返回2代表两种类型的view
            // 0，代表部门
            // 1，代表员工
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            RXOrganization r = getItem(position);
            return r.isDepartment() ? 0 : 1;
        }

        @Override
        protected RXOrganization getItem(RXOrganization item, Cursor cursor) {
            if (item == null) {
                item = new RXOrganization();
            }
            // When there are no employees empIndex is MAX_VALUE, so every position reads as a
            // department; with no departments, every position from 0 reads as an employee.
            if (depIndex != Integer.MAX_VALUE && cursor.getPosition() < empIndex) {
                // The second argument marks the row as an employee (true) or a department (false)
                // for RXOrganization to read its columns.
                item.setCursor(cursor, false);
            } else if (empIndex != Integer.MAX_VALUE && cursor.getPosition() >= empIndex) {
                item.setCursor(cursor, true);
            }
            return item;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RXOrganization mOrganization = getItem(position);
            IOrganizationRow r = getRow(mOrganization);
            // The row builder reuses convertView when it can and stores its holder in the view's
            // tag, which buildData reads back.
            convertView = r.buildView(LayoutInflater.from(mContext), convertView);
            r.buildData(EnterpriseHierarchyFragment.this, (IHolder) convertView.getTag(), mOrganization, position);

            // Only the last row is told to draw its closing line.
            if (position == getCount() - 1) {
                r.setLinerView(true);
            } else {
                r.setLinerView(false);
            }

            return convertView;
        }

        IOrganizationRow getRow(RXOrganization org) {
            if (org == null) {
                return null;
            }
            // One row builder is cached per type. TYPE_DEPART builds department rows and TYPE_EMP
            // builds employee rows. Any other type gets no row and null is returned.
            int viewType = org.getType();

            IOrganizationRow r = mViewRows.get(viewType);
            if (r == null) {
                switch (viewType) {
                    case RXOrganization.TYPE_DEPART:
                        r = new DepartmentRow(RXOrganization.TYPE_DEPART);
                        break;
                    case RXOrganization.TYPE_EMP:
                        r = new EmployeeRow(RXOrganization.TYPE_EMP);
                        break;
                }
            }
            if (r != null)
                mViewRows.put(viewType, r);
            return r;
        }

    }

    public void onSearchTextChange(String newFilter) {
        LogUtil.i(TAG, "onSearchTextChange: text=" + newFilter);

        // The search adapter and its callback are made once and reused for later searches.
        if (mSearchAdapter == null) {
            mSearchAdapter = new EnterpriseSearchAdapter(getActivity(), mAttachListener);
            mSearchAdapter.setOnSearchCallBack(new EnterpriseSearchAdapter.OnSearchCallBack() {
                @Override
                public void onSearchEnd(String kw, int count) {
                    LogUtil.i(TAG, "Callback SearchEnd Count=" + count);

                    // The list switches to search results only after a search for a non-empty
                    // keyword ends, so the chart stays visible until results exist.
                    if (!BackwardSupportUtil.isNullOrNil(kw)) {
                        setSearchStatus();
                    }
                }
            });
        }

        // Clearing the text ends the search and puts the chart back in the list.
        if (BackwardSupportUtil.isNullOrNil(newFilter)) {
            mSearchAdapter.notifyDataSetChanged();
            setInitStatus();
        } else {
            mSearchAdapter.query(newFilter);
        }
    }

    /**
     * 设置初始化状态
     */
    private void setInitStatus() {

        LogUtil.i(TAG, "setInitStatus");

        mSearching = false;

        ((ViewGroup) mSmoothScrollView.getParent()).setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(mOnItemClickListener);
        // The chart adapter and its click listener are restored together so clicks map to chart
        // positions.
        mListView.setAdapter(mChartAdapter);
        if (mChartAdapter != null) {
            mChartAdapter.notifyDataSetChanged();
        }
        mEmptyView.setVisibility(View.GONE);

    }

    /**
     * 设置搜索状态
     */
    private void setSearchStatus() {

        LogUtil.i(TAG, "setSearchStatus");

        mSearching = true;

        ((ViewGroup) mSmoothScrollView.getParent()).setVisibility(View.GONE);
        mListView.setOnItemClickListener(mOnSelectItemClickListener);
        mListView.setAdapter(mSearchAdapter);
        mSearchAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(View.GONE);
    }

    private AdapterView.OnItemClickListener mOnSelectItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The search adapter's items are cast to RXEmployee directly, so it must only hold
            // employees.
            RXEmployee employee = (RXEmployee) mSearchAdapter.getItem(position);
            if (employee == null) {
                return;
            }
            if (isSelectMode()) {
                if (mAttachListener != null) {
                    if (mAttachListener.onEmployeeClick(employee)) {
                        mSearchAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                EnterpriseManager.doViewContactDetail(getContext(), employee);
                // Opening a contact from search results also ends the search, so the chart shows
                // again on return.
                if (mAttachListener != null) {
                    mAttachListener.clearSearch();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ytx_enterprise_hierarchy_layout;
    }

    public void onPreviousLevel(int preId) {

        LogUtil.d(TAG, "devuser onPreviousLevel deptId " + preId);

        // The company tab is never removed; with one tab this does nothing.
        if (mNavigationView.getChildCount() > 1) {
            mNavigationView.removeViewAt(mNavigationView.getChildCount() - 1);
            // 重新设置选中状态
            CCPRadioButton ccpRadioButton = (CCPRadioButton) mNavigationView.getChildAt(mNavigationView.getChildCount() - 1);
            if (ccpRadioButton != null) {
                ccpRadioButton.setCompoundDrawables(null, null, null, null);
                // The new last tab loses its arrow and is checked, unless it is the company tab,
                // which stays unchecked.
                ccpRadioButton.setChecked(mNavigationView.getChildCount() == 1 ? false : true);
            }
        }
    }


    /**
     * Each of these three checks gives false when no listener is attached.
     */
    public boolean isSelectMode() {
        return mAttachListener != null && mAttachListener.isSelectMode();
    }

    public boolean isAlreadySelect(String uuid) {
        return mAttachListener != null && mAttachListener.isAlreadySelect(uuid);
    }

    public boolean isAlwaysSelect(String uuid) {
        return mAttachListener != null && mAttachListener.isAlwaysSelect(uuid);
    }


    @Override
    public BasePresenter getPresenter() {
        // The fragment uses no presenter.
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle (0), that is touch scrolling or a fling, is passed to the
        // host.
        if (scrollState != 0) {
            if (mAttachListener != null) {
                mAttachListener.onScrollStateChanged();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean topEnd = false;
        // topEnd is true only when that child exists and its top edge is exactly at the list's
        // top.
        View v = view.getChildAt(view.getFirstVisiblePosition());
        if (v != null && v.getTop() == 0) {
            topEnd = true;
        }
        if (mSmoothScrollView != null) {
        }

        if (mAttachListener != null) {
            mAttachListener.onScrolling(topEnd);
        }

    }
}
