/*
 * Callback that receives the position of a clicked item.
 */
package com.pelrolio.palmtoplib.view.selectPic;

public interface ItemClickImpl {
    public void itemClick(final int position);
}
