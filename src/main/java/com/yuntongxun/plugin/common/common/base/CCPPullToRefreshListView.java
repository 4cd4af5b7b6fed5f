package com.yuntongxun.plugin.common.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 *
 * <p>继承CCPPullToRefreshBase，提供可下拉刷新的ListView</p>
 *
 */
public class CCPPullToRefreshListView extends CCPPullToRefreshBase<ListView> {

    /**
     * 构造函数
     *
     * @param context
     */
    public CCPPullToRefreshListView(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param attrs
     */
    public CCPPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param mode    滑动方式
     */
    public CCPPullToRefreshListView(Context context, int mode) {
        super(context, mode);
    }


    /**
     * 填充Listview
     *
     * @param context 上下文环境
     * @param layoutid ListView layoutid
     */
    public void setListView(Context context, int layoutid, boolean control_Refresh_Loading, boolean isaddHeaderView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ListView lv = (ListView) inflater.inflate(layoutid, null);
        setRefreshableView(lv, control_Refresh_Loading, isaddHeaderView);
    }

    /**
     * 填充Listview
     *
     * @param context 上下文环境
     * @param layoutid ListView layoutid
     */
    public void setListView(Context context, int layoutid, boolean control_Refresh_Loading) {
        setListView(context, layoutid, control_Refresh_Loading, true);
    }

    /**
     * 填充Listview，启用刷新并添加刷新头
     */
    public void setListView(Context context, int layoutid) {
        setListView(context, layoutid, true);
    }

}
