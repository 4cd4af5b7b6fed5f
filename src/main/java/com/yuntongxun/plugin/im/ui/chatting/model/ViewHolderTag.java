/* Tag set on a clickable part of a chatting row: the message, which part was clicked (type) and the row. */
package com.yuntongxun.plugin.im.ui.chatting.model;

import com.yuntongxun.ecsdk.ECMessage;

public class ViewHolderTag {

    public ECMessage detail;
    public int type;
    public int position;

    public static ViewHolderTag createTag(ECMessage detail, int type, int position) {
        ViewHolderTag tag = new ViewHolderTag();
        tag.detail = detail;
        tag.type = type;
        tag.position = position;
        return tag;
    }
}
