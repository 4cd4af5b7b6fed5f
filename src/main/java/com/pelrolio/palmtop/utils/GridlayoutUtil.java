/*
 * Builds a grid of tappable tiles from a JSON array. Each entry is inflated into an item view
 * holding a caption and a Fresco image, is placed by its own row and column spans, and is tagged
 * with its index so the shared click listener can tell tiles apart. The grid is rebuilt from
 * scratch on every call.
 */
package com.pelrolio.palmtop.utils;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtop.R;

/**
 * 设置grildlayout布局相关设置
 *
 */
public class GridlayoutUtil {
    /**
     * 根据json字符串生成View
     *
     * @param columnSize
     * @param rowSize
     * @param gridLayout
     * @param context
     * @param onClickListener 点增加点击事件
     * @param jsonStr         当前菜单json数据
     */
    public static void set4x4ViewByJsonArray(int columnSize, int rowSize, GridLayout gridLayout, Context context, View.OnClickListener onClickListener, String jsonStr) {
        // Entries are read by the keys index, text, ImageUrl, rowStart, rowSize, columnStart and
        // columnSize; an empty array leaves the grid empty after the clear below.
        JSONArray array = JSONArray.parseArray(jsonStr);
        gridLayout.setColumnCount(columnSize);
        gridLayout.setRowCount(rowSize);
        // Clearing first keeps a repeated call from adding a second set of tiles on top of the old
        // ones.
        gridLayout.removeAllViews();
        for (int i = 0, size = array.size(); i < size; i++) {
            JSONObject jsonObj = array.getJSONObject(i);
            View contentView = LayoutInflater.from(context).inflate(R.layout.gridlayout_item, null);
            // The tag is the index as a String, such as "3", so the listener must read v.getTag()
            // as text, not as an Integer.
            contentView.setTag(jsonObj.getString("index"));
            contentView.setOnClickListener(onClickListener);
            TextView bn = (TextView) contentView.findViewById(R.id.gridLayout_textView);
            SimpleDraweeView imageView = (SimpleDraweeView) contentView.findViewById(R.id.gridLayout_imageView);
            bn.setText(jsonObj.getString("text"));
            imageView.setImageURI(Uri.parse(jsonObj.getString("ImageUrl")));
            // Spans come straight from the entry: rowStart 1 with rowSize 1 puts the tile in the
            // second row covering one cell, and each start plus size has to fit inside the counts
            // set above.
            GridLayout.Spec rowSpec = GridLayout.spec(jsonObj.getIntValue("rowStart"), jsonObj.getIntValue("rowSize"));
            GridLayout.Spec columnSpec = GridLayout.spec(jsonObj.getIntValue("columnStart"), jsonObj.getIntValue("columnSize"));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            // Both width and height use the screen width divided by rowSize, so tiles are square:
            // a screen 1080 pixels wide with rowSize 4 gives 270 by 270.
            params.width = CommonUtils.getScreenWidth(context) / rowSize;
            params.height = CommonUtils.getScreenWidth(context) / rowSize;
            // FILL stretches the tile over its whole cell if the cell ends up larger than the size
            // set here.
            params.setGravity(Gravity.FILL);
            gridLayout.addView(contentView, params);
        }
    }

    /**
     * Sample data in the shape set4x4ViewByJsonArray expects: 16 one-cell tiles laid out row by
     * row across four rows and four columns, so index n sits at rowStart n/4 and columnStart n%4;
     * index 6, for example, is row 1, column 2.
     */
    String json4x4Str =
            "[{\"index\":0,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":0,\"rowSize\":1,\"columnStart\":0,\"columnSize\":1,\"text\":\"名字0\"},"
                    + "{\"index\":1,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":0,\"rowSize\":1,\"columnStart\":1,\"columnSize\":1,\"text\":\"名字1\"},"
                    + "{\"index\":2,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":0,\"rowSize\":1,\"columnStart\":2,\"columnSize\":1,\"text\":\"名字2\"},"
                    + "{\"index\":3,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":0,\"rowSize\":1,\"columnStart\":3,\"columnSize\":1,\"text\":\"名字3\"},"
                    + "{\"index\":4,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":1,\"rowSize\":1,\"columnStart\":0,\"columnSize\":1,\"text\":\"名字4\"},"
                    + "{\"index\":5,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":1,\"rowSize\":1,\"columnStart\":1,\"columnSize\":1,\"text\":\"名字5\"},"
                    + "{\"index\":6,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":1,\"rowSize\":1,\"columnStart\":2,\"columnSize\":1,\"text\":\"名字6\"},"
                    + "{\"index\":7,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":1,\"rowSize\":1,\"columnStart\":3,\"columnSize\":1,\"text\":\"名字7\"},"
                    + "{\"index\":8,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":2,\"rowSize\":1,\"columnStart\":0,\"columnSize\":1,\"text\":\"名字8\"},"
                    + "{\"index\":9,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":2,\"rowSize\":1,\"columnStart\":1,\"columnSize\":1,\"text\":\"名字9\"},"
                    + "{\"index\":10,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":2,\"rowSize\":1,\"columnStart\":2,\"columnSize\":1,\"text\":\"名字10\"},"
                    + "{\"index\":11,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":2,\"rowSize\":1,\"columnStart\":3,\"columnSize\":1,\"text\":\"名字11\"},"
                    + "{\"index\":12,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":3,\"rowSize\":1,\"columnStart\":0,\"columnSize\":1,\"text\":\"名字12\"},"
                    + "{\"index\":13,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":3,\"rowSize\":1,\"columnStart\":1,\"columnSize\":1,\"text\":\"名字13\"},"
                    + "{\"index\":14,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":3,\"rowSize\":1,\"columnStart\":2,\"columnSize\":1,\"text\":\"名字14\"},{\"index\":15,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":3,\"rowSize\":1,\"columnStart\":3,\"columnSize\":1,\"text\":\"名字15\"}]";

}
