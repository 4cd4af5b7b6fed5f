/* The owners' conversation list (property owners chatting with staff); drawn like the conversation list. */
package com.yuntongxun.plugin.im.ui.conversation;

import android.content.Context;
import android.support.v4.app.Fragment;

public class ConversationOwnerAdapter extends ConversationAdapter {

    public ConversationOwnerAdapter(Context ctx, Fragment fragment) {
        super(ctx, fragment);
    }
}
