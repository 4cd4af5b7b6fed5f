/*
 * Binds a chat row for call notification messages. initBaseHolder must run first: it looks up the
 * icon, text and layout views in the inflated row and sets type to 12 for the left (received)
 * layout or 13 otherwise. init then shows the text body and picks an icon by notification kind and
 * message direction.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.helper.ECMessageFilterHelper;

public class CallViewHolder extends BaseHolder {

    public ImageView callIcon;
    public TextView callText;
    public View callLayout;

    public CallViewHolder(int viewType) {
    	super(viewType);
    }
    
    public BaseHolder initBaseHolder(View view, boolean isLeft) {
        super.initBaseHolder(view);
        callIcon = (ImageView) view.findViewById(R.id.call_icon);
        callText = (TextView) view.findViewById(R.id.call_text);
        callLayout = view.findViewById(R.id.call_layout);
        chattingMaskView = view.findViewById(R.id.chatting_maskview);
        if(isLeft) {
            type = 12;
        }else {
            type = 13;
        }
    	return this;
    }

    public void init(ECMessage item) {
        boolean isLeft = false;
        if (item.getDirection() == ECMessage.Direction.RECEIVE) {
            isLeft = true;
        }
        ECTextMessageBody body = (ECTextMessageBody) item.getBody();
        callText.setText(body.getMessage());
        // The checks run in the order video, voice, then Wbss, and the first match wins. When none
        // matches, the icon keeps whatever image the recycled view last showed.
        if (ECMessageFilterHelper.getInstance().isVideoCallNotifyMessage(item)) {
            callIcon.setImageResource(isLeft ? R.drawable.video_chatting_icon_left : R.drawable.video_chatting_icon_right);
        } else if (ECMessageFilterHelper.getInstance().isVoiceCallNotifyMessage(item)) {
            callIcon.setImageResource(isLeft ? R.drawable.call_left : R.drawable.call_right);
        }else if (ECMessageFilterHelper.getInstance().isWbssNotifyMessage(item)) {
            callIcon.setImageResource(isLeft ? R.drawable.teleconf_share_icon : R.drawable.teleconf_no_share_icon);
        }
    }
}
