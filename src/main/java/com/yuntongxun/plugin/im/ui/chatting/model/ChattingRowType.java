/* The kinds of rows the chatting list shows; getId() is the holder type a row's view is built for. */
package com.yuntongxun.plugin.im.ui.chatting.model;

public enum ChattingRowType {
    IMAGE_ROW_RECEIVED(1),
    IMAGE_ROW_TRANSMIT(2),
    DESCRIPTION_ROW_RECEIVED(7),
    DESCRIPTION_ROW_TRANSMIT(8),
    SYSTEM_ROW(0),
    VOICE_ROW_RECEIVED(3),
    FILE_ROW_RECEIVED(5),
    EMOJI_ROW_TRANSMIT(31),
    GROUP_VATE_ROW_RECEIVED(32),
    GROUP_VATE_ROW_TO(33),
    Rich_IMAGE_ROW_RECEIVED(26),
    SHARE_ROW_TRANSMIT(35),
    SIGHT_ROW_RECEIVED(36),
    SIGHT_ROW_TRANSMIT(37);

    private final int mId;

    ChattingRowType(int id) {
        mId = id;
    }

    public Integer getId() {
        return mId;
    }
}
