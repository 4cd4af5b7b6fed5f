/*
 * Fills a GridLayout with cells described by a JSON array: each object is parsed, a cell layout is
 * inflated for it, its text, image and click tag are set, and it is placed at the row and column
 * span the object gives. Every cell gets the same square size worked out from the screen width.
 */
package com.pelrolio.palmtoplib.utils;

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
import com.pelrolio.palmtoplib.R;

public class GridlayoutUtil {

    /**
     * Sample input in the format set4x4ViewByJsonArray reads: sixteen one-by-one cells covering
     * rows 0 to 3 and columns 0 to 3, each with index, ImageUrl, text and the four span keys.
     */
    String json4x4Str = "[{\"index\":0,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":0,\"rowSize\":1,\"columnStart\":0,\"columnSize\":1,\"text\":\"名字0\"},{\"index\":1,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":0,\"rowSize\":1,\"columnStart\":1,\"columnSize\":1,\"text\":\"名字1\"},{\"index\":2,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":0,\"rowSize\":1,\"columnStart\":2,\"columnSize\":1,\"text\":\"名字2\"},{\"index\":3,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":0,\"rowSize\":1,\"columnStart\":3,\"columnSize\":1,\"text\":\"名字3\"},{\"index\":4,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":1,\"rowSize\":1,\"columnStart\":0,\"columnSize\":1,\"text\":\"名字4\"},{\"index\":5,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":1,\"rowSize\":1,\"columnStart\":1,\"columnSize\":1,\"text\":\"名字5\"},{\"index\":6,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":1,\"rowSize\":1,\"columnStart\":2,\"columnSize\":1,\"text\":\"名字6\"},{\"index\":7,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":1,\"rowSize\":1,\"columnStart\":3,\"columnSize\":1,\"text\":\"名字7\"},{\"index\":8,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":2,\"rowSize\":1,\"columnStart\":0,\"columnSize\":1,\"text\":\"名字8\"},{\"index\":9,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":2,\"rowSize\":1,\"columnStart\":1,\"columnSize\":1,\"text\":\"名字9\"},{\"index\":10,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":2,\"rowSize\":1,\"columnStart\":2,\"columnSize\":1,\"text\":\"名字10\"},{\"index\":11,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":2,\"rowSize\":1,\"columnStart\":3,\"columnSize\":1,\"text\":\"名字11\"},{\"index\":12,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":3,\"rowSize\":1,\"columnStart\":0,\"columnSize\":1,\"text\":\"名字12\"},{\"index\":13,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":3,\"rowSize\":1,\"columnStart\":1,\"columnSize\":1,\"text\":\"名字13\"},{\"index\":14,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":3,\"rowSize\":1,\"columnStart\":2,\"columnSize\":1,\"text\":\"名字14\"},{\"index\":15,\"ImageUrl\":\"http://img4.imgtn.bdimg.com/it/u=25955219,1834836773&fm=21&gp=0.jpg\",\"rowStart\":3,\"rowSize\":1,\"columnStart\":3,\"columnSize\":1,\"text\":\"名字15\"}]";

    /**
     * 读取字符串JsonArray，动态加载4*4gridlayout
     *
     * @param columnCount Gridlayout列数
     * @param rowCount    Gridlayout 行数
     * @param gridLayout  Gridlayout
     * @param context     上下文
     * @param listener    点击事件
     * @param json        Json字符串
     */
    public static void set4x4ViewByJsonArray(int columnCount, int rowCount, GridLayout gridLayout, Context context, View.OnClickListener listener, String json) {
        // Malformed JSON makes parseArray throw before the grid is touched, so the old cells stay
        // in place.
        JSONArray jsonArray = JSONArray.parseArray(json);
        gridLayout.setColumnCount(columnCount);
        gridLayout.setRowCount(rowCount);
        // Existing children are cleared first, so calling this again with new JSON replaces the
        // grid instead of appending to it.
        gridLayout.removeAllViews();

        for (int index = 0, size = jsonArray.size(); index < size; index++) {
            JSONObject gridLayout_json_item = jsonArray.getJSONObject(index);
            // Inflated with no parent, so the root's own XML layout params are not applied; the
            // GridLayout.LayoutParams built below are the ones the cell gets.
            View gridlayout_item = LayoutInflater.from(context).inflate(R.layout.gridlayout_item, null);
            // The tag is the index as a string, which lets the shared listener tell which cell was
            // clicked through view.getTag().
            gridlayout_item.setTag(gridLayout_json_item.getString("index"));
            gridlayout_item.setOnClickListener(listener);
            TextView gridLayout_textView = (TextView) gridlayout_item.findViewById(R.id.gridLayout_textView);
            SimpleDraweeView gridLayout_imageView = (SimpleDraweeView) gridlayout_item.findViewById(R.id.gridLayout_imageView);
            gridLayout_textView.setText(gridLayout_json_item.getString("text"));
            gridLayout_imageView.setImageURI(Uri.parse(gridLayout_json_item.getString("ImageUrl")));
            // A missing key reads as 0 through getIntValue, so an object without rowStart starts
            // on row 0; rowStart 1 with rowSize 2 covers rows 1 and 2.
            GridLayout.Spec row = GridLayout.spec(gridLayout_json_item.getIntValue("rowStart"), gridLayout_json_item.getIntValue("rowSize"));//起始行号0开始，占rowSize行
            GridLayout.Spec columns = GridLayout.spec(gridLayout_json_item.getIntValue("columnStart"), gridLayout_json_item.getIntValue("columnSize"));//起始列号0开始，占columnSize列
            GridLayout.LayoutParams gdl = new GridLayout.LayoutParams(row, columns);
            // Width and height both equal screen width divided by rowCount, so on a
            // 1080-pixel-wide screen with rowCount 4 each cell is 270 by 270 pixels; columnCount
            // does not enter the size.
            gdl.width = CommonUtils.getScreenWidth(context) / rowCount;
            gdl.height = CommonUtils.getScreenWidth(context) / rowCount;
            // CENTER with FILL lets the cell stretch across the whole area of its row and column
            // spans.
            gdl.setGravity(Gravity.CENTER | Gravity.FILL);
            gridLayout.addView(gridlayout_item, gdl);

        }
    }


}
