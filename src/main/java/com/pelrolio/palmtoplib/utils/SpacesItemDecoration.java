/*
 * Sets RecyclerView item offsets: position 0 gets none, and later positions alternate by parity,
 * each getting half a space below. In a two-column grid under a full-width item at position 0,
 * this leaves a full space on the outer edges and one space between the columns.
 */
package com.pelrolio.palmtoplib.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleview 间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.top = 0;
        outRect.left=0;
        outRect.right=0;
        outRect.bottom=0;
        // 不是第一个的格子都设左右和底部的间距
        if(parent.getChildLayoutPosition(view) !=0){
            if(parent.getChildLayoutPosition(view) %2 ==0){
                // Integer division: with space 15, each half is 7, so the gap between columns is
                // 14, not 15.
                outRect.bottom = space/2;
                outRect.left =  space/2;
                outRect.right = space;
            }else{
                outRect.bottom = space/2;
                outRect.left =  space;
                outRect.right = space/2;
            }
        }
    }
}
