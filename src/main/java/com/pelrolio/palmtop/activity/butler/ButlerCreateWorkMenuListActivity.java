/*
 * Shows a fixed menu taken from a string-array resource in a RefreshListView. Each string becomes
 * a map under the key "title" so SimpleAdapter can bind it to the row's text view. The back image
 * and the row taps are handled by listener objects that are given this activity.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButlerCreateWorkMenuListActivity extends BaseActivity {

    // 布局变量
    private RefreshListView listView;
    private ImageView backImage;

    // 数据变量
    private String[] menuItems;

    private void initViews() {
        // 设置标题
        TextView headTitleText = (TextView) findViewById(R.id.util_title_tv);
        headTitleText.setText(getString(R.string.butler_create_work_menu_title));
        // 获取listView
        listView = (RefreshListView) findViewById(R.id.util_refresh_listview_lv);

        backImage = (ImageView) findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The array order is the row order, so an item's position in the array is the position the
        // click listener receives.
        menuItems = getResources().getStringArray(R.array.butler_history_list_items);
        List itemList = new ArrayList<>();
        // 加载 菜单
        for (int i = 0; i < menuItems.length; i++) {
            // One map per row. The key "title" must match the from-array given to SimpleAdapter
            // below.
            Map map = new HashMap<>();
            map.put("title", menuItems[i]);
            itemList.add(map);
        }

        SimpleAdapter listAdapter = new SimpleAdapter(this, itemList,
                R.layout.ocrm_creat_work_type_lv_item, new String[]{"title"},
                new int[]{R.id.ocrm_creat_work_type_lv_item_tv});
        listView.setAdapter(listAdapter);
    }

    private void initListeners() {
        backImage.setOnClickListener(new WorkMenuBackClickListener(this));

        // Row clicks go to WorkMenuItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new WorkMenuItemClickListener(this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_util_refresh_listview);

        initViews();
        initData();
        initListeners();
    }

}
