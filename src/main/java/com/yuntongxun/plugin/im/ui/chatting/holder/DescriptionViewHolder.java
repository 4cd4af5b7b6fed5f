/*
 * Binds chat rows whose body is plain text, for both sides of the conversation. initBaseHolder
 * caches the row's views, styles the outgoing bubble and sets type to 7 or 8. init reads the
 * message_type entry from the message's user data to choose between a call icon, a group notice in
 * the time view, a friend card or plain text, then wires the preview, click and long-click
 * handlers. initBurnMsg later controls the read marker and either hides burn content or renders
 * the text with in-app web links through setUrlClickAction. The lazy getters look views up on the
 * base view when a field is still null.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.biaoqingmm.CCPTextView;
import com.yuntongxun.plugin.common.common.utils.DensityUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.common.view.webview.RongXinWebViewUI;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.ui.chatting.MyDialogFragment;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;

public class DescriptionViewHolder extends BaseHolder {

    public View chattingContent;
    private CCPTextView descTextView;
    private View meetingView;
    private ViewGroup chatting_item;
    /**
     * Shown in place of the body for a received message whose stored type is BurnMsg.
     */
    private static final String BURN_TXT = "点击查看";

    public DescriptionViewHolder(int viewType) {
    	super(viewType);
    }

    public BaseHolder initBaseHolder(View view, boolean isLeft) {
        super.initBaseHolder(view);
        chatting_item = (ViewGroup) view.findViewById(R.id.chatting_item);
        chattingTime = (TextView) view.findViewById(R.id.chatting_time_tv);
        chattingUser = (TextView) view.findViewById(R.id.chatting_user_tv);
        descTextView = (CCPTextView) view.findViewById(R.id.chatting_content_itv);
        checkBox = (CheckBox) view.findViewById(R.id.chatting_checkbox);
        chattingMaskView = view.findViewById(R.id.chatting_maskview);
        chattingContent =  view.findViewById(R.id.chatting_content_area);

        // Only the outgoing layout is restyled, and only when CustomserviceManger reports that the
        // current user is not the owner: the bubble gets the blue right-hand background and white
        // text. Owners keep the layout's default look.
        if(!isLeft) {
            boolean owner = CustomserviceManger.getInstance().isOwner();
            if (!owner) {
                descTextView.setBackgroundResource(R.drawable.im_dialogue_blue_right);
                descTextView.setTextColor(getDescTextView().getContext().getResources().getColor(R.color.white));
            }
        }


        // Received rows get type 7 and no upload state or progress views; sent rows look those up
        // and get type 8.
        if(isLeft) {
            type = 7;
        }else {
            uploadState = (ImageView) view.findViewById(R.id.chatting_state_iv);
            progressBar = (ProgressBar) view.findViewById(R.id.uploading_pb);
            type = 8;
        }
    	return this;
    }

    /**
     * Returns the cached text view, looking it up on the base view on first use so callers still
     * get it if initBaseHolder has not filled the field.
     */
    public CCPTextView getDescTextView() {
    	if(descTextView == null) {
    		descTextView = (CCPTextView) getBaseView().findViewById(R.id.chatting_content_itv);
    	}
    	return descTextView;
    }

    /**
     * Same lazy lookup for the send-state icon, which initBaseHolder only fills for sent rows.
     */
    public ImageView getChattingState() {
        if(uploadState == null) {
            uploadState = (ImageView) getBaseView().findViewById(R.id.chatting_state_iv);
        }
        return uploadState;
    }

    /**
     * Lazy lookup of the upload progress bar. On received rows initBaseHolder leaves the field
     * null, so this searches the row and returns null if the layout has no such view.
     */
    @Override
    public ProgressBar getUploadProgressBar() {
    	if(progressBar == null) {
    		progressBar = (ProgressBar) getBaseView().findViewById(R.id.uploading_pb);
    	}
        return progressBar;
    }
    
	/**
	 * Rebinds a recycled row for one message. The item and avatar are made visible first because a
	 * previous GROUP_NOTICE binding hides both, and a reused view would otherwise stay hidden.
	 */
	public  void init(final ChattingFragment context, final ECMessage item, int position) {
		chatting_item.setVisibility(View.VISIBLE);
		getChattingAvatar().setVisibility(View.VISIBLE);

        if(item != null) {
            String userData = item.getUserData();
            // The message type key in the user data string decides which of the branches below
            // applies.
            String result = UserData.getInstance().getResultByKey(userData, "com.yuntongxun.rongxin.message_type");

            UserData.messagType messageType = null;
            // An empty or missing type leaves messageType null, so the last branch runs. A value
            // that is not a constant name also leaves messageType null.
            if (!TextUtils.isEmpty(result)) {
                try {
                    messageType = Enum.valueOf(UserData.messagType.class, result);
                } catch (IllegalArgumentException e) {
                    messageType = null;
                }
            }

            getDescTextView().setVisibility(View.VISIBLE);
            // Call types put a phone or video drawable to the right of the text with a 26 px gap.
            // setBounds uses the drawable's own minimum size because setCompoundDrawables needs
            // explicit bounds.
            if (messageType == UserData.messagType.VOICE_CALL) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.online_telephone);//载入一个Drawable资源
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                getDescTextView().setCompoundDrawablePadding(26);
                getDescTextView().setCompoundDrawables(null, null, drawable, null);//设置TextView的Drawable属性
            } else if (messageType == UserData.messagType.VIDEO_CALL) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.online_video);//载入一个Drawable资源
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                getDescTextView().setCompoundDrawablePadding(26);
                getDescTextView().setCompoundDrawables(null, null, drawable, null);//设置TextView的Drawable属性
            } else if (messageType == UserData.messagType.GROUP_NOTICE) {
                getChattingTime().setVisibility(View.VISIBLE);
                getChattingTime().setText(((ECTextMessageBody) item.getBody()).getMessage());
                getChattingAvatar().setVisibility(View.GONE);
                chatting_item.setVisibility(View.GONE);
            } else if (messageType == UserData.messagType.FriendCardMsg) {
                getDescTextView().setVisibility(View.GONE);
                String phone = UserData.getInstance().getResultByKey(userData, "contact_mobile");
                String headerUrl = UserData.getInstance().getResultByKey(userData, "contact_photourl");
                String nickname = UserData.getInstance().getResultByKey(userData, "contact_nickname");
                String sex = UserData.getInstance().getResultByKey(userData, "contact_sex");
                int avatr;
                if ("1".equals(sex)) {
                    avatr = R.drawable.head_portrait_120px_07;
                } else {
                    avatr = R.drawable.head_portrait_120px_02;
                }
            } else {
                getDescTextView().setVisibility(View.VISIBLE);
                getDescTextView().setCompoundDrawables(null, null, null, null);
            }
            // The body text is set for every type, including group notices and friend cards whose
            // bubble is hidden.
            final ECTextMessageBody textBody = (ECTextMessageBody) item.getBody();
            getDescTextView().setText(textBody.getMessage());

            // A double click opens the message text in a MyDialogFragment themed
            // Theme_Black_NoTitleBar. The boolean values each callback returns are handed back to
            // CCPTextView.
            getDescTextView().setPreviewListener(new CCPTextView.CCPDoubleClickPreviewListener() {

                @Override
                public boolean doubleClick(View v) {
                    LogUtil.d("CCPDoubleClickPreviewListene doubleClick");
                    if (context != null) {
                        MyDialogFragment.Style normalStyle = new MyDialogFragment.Style(0, android.R.style.Theme_Black_NoTitleBar);
                        MyDialogFragment myDialogFragment = MyDialogFragment.newInstance(normalStyle, textBody.getMessage());
                        myDialogFragment.show(context.getActivity().getSupportFragmentManager(), "DialogFragment");
                    }
                    return false;
                }

                @Override
                public boolean click(View v) {
                    LogUtil.d("CCPDoubleClickPreviewListene click");
                    return false;
                }

                @Override
                public boolean longClick(View v) {
                    LogUtil.d( "CCPDoubleClickPreviewListene longClick ");
                    return true;
                }
            });

            // Click and long-click listeners are shared through the chatting adapter. The tag set
            // on the view carries the message and its position for those shared listeners.
            View.OnClickListener listener = context.getChattingAdapter().getOnClickListener();
            ViewHolderTag tag = ViewHolderTag.createTag(item, 0, position);
            getDescTextView().setTag(tag);
            getDescTextView().setOnClickListener(listener);

            View.OnLongClickListener longListener = context.getChattingAdapter().getOnLongClickListener();
            getDescTextView().setOnLongClickListener(longListener);
        }
	}


    /**
     * Rewrites Spannable text so that web links open in RongXinWebViewUI inside the app instead of
     * taking the URLSpan default action. Text that is not Spannable is left untouched.
     */
    protected void setUrlClickAction(final Context context, final CCPTextView textView) {
        CharSequence txt = textView.getText();

        // 给以 http开头的链接做点击事件
        if (txt instanceof Spannable) {
            int end = (txt).length();

            Spannable sp = (Spannable) txt;

            // URL spans are read from the original text before the copy's spans are cleared. Their
            // start and end offsets are also taken from sp, which works because the copy keeps the
            // same characters, so the offsets line up.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            // 新建一个  SpannableStringBuilder 用以对原txt字符串做拓展
            SpannableStringBuilder style = new SpannableStringBuilder(txt);

            // 清除原有的样式
            style.clearSpans();

            for (final URLSpan url : urls) {
                if (!TextUtils.isEmpty(url.getURL()) && url.getURL().startsWith("http://") || url.getURL().startsWith("https://")) {
                    // The ClickableSpan passes the raw URL under the com.yuntongxun.rongxin_rawUrl
                    // extra. It only reacts to taps because initBurnMsg sets LinkMovementMethod on
                    // the view before calling here.
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent sightIntent = new Intent(context, RongXinWebViewUI.class);
                            sightIntent.putExtra("com.yuntongxun.rongxin_rawUrl", url.getURL());
                            context.startActivity(sightIntent);
                        }
                    }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                // Every URL span, whatever its scheme, gets a TextAppearanceSpan with the agreen
                // colour list and a 15 dp text size converted to pixels.
                ColorStateList cl = context.getResources().getColorStateList(R.color.agreen);
                style.setSpan(new TextAppearanceSpan(null, 0, DensityUtil.dip2px( 15), cl, cl), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }
    }

	@Override
	public void initBurnMsg(ECMessage item) {
	    super.initBurnMsg(item);
	    if (getChatting_read() != null) {
	    	if ((item.getDirection() == ECMessage.Direction.RECEIVE) || !TextUtils.isEmpty(UserData.getInstance().getResultByKey(item.getUserData(), "com.yuntongxun.rongxin.message_type"))) {
	    		getChatting_read().setVisibility(View.GONE);
			} else {
				if (item.getDirection() == ECMessage.Direction.SEND && item.getMsgStatus() == ECMessage.MessageStatus.SUCCESS) {
					getChatting_read().setVisibility(View.VISIBLE);
				} else {
					getChatting_read().setVisibility(View.GONE);
				}
			}
		}
        // The burn flag comes from the local message table, looked up by message id, not from the
        // user data string. A received burn message shows BURN_TXT instead of its body and skips
        // link handling.
        UserData.messagType messagType = DBECMessageTools.getInstance().getMessageType(item.getMsgId());
        if (item.getDirection() == ECMessage.Direction.RECEIVE && messagType == UserData.messagType.BurnMsg) {
        	getDescTextView().setText(BURN_TXT);
        } else {
            ECTextMessageBody body = (ECTextMessageBody) item.getBody();
            getDescTextView().setText(body.getMessage());
            // The movement method must be set so that the ClickableSpans added by
            // setUrlClickAction receive taps.
            getDescTextView().setMovementMethod(LinkMovementMethod.getInstance());
            setUrlClickAction(getDescTextView().getContext(), getDescTextView());
        }
    }
}
