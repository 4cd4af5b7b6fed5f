// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard): a chat input bar (voice/text switch, text box, hold-to-talk
// button, emoticon and "+" buttons, send) above a FuncLayout with the emoticon grid and the app's extra views.
// Views declared inside it in XML stay above the bar.
package sj.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.round.ChatRecordButton;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;

    public final ImageView mBtnFace;
    private final LinearLayout mChatRoot;
    private final ImageView mBtnVoiceOrText;
    private final EmoticonsEditText mEtChat;
    private final ChatRecordButton mBtnVoice;
    private final ImageView mBtnMultimedia;
    private final Button mBtnSend;
    private final FuncLayout mFuncLayout;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mChatRoot = new LinearLayout(context);
        mChatRoot.setGravity(Gravity.CENTER_VERTICAL);
        mBtnVoiceOrText = new ImageView(context);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_btn_speak_now);
        mEtChat = new EmoticonsEditText(context);
        mBtnVoice = new ChatRecordButton(context);
        mBtnVoice.setVisibility(GONE);
        mBtnFace = new ImageView(context);
        mBtnFace.setImageResource(android.R.drawable.btn_star_big_off);
        mBtnMultimedia = new ImageView(context);
        mBtnMultimedia.setImageResource(android.R.drawable.ic_menu_add);
        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        mBtnSend.setVisibility(GONE);
        mChatRoot.addView(mBtnVoiceOrText);
        mChatRoot.addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mChatRoot.addView(mBtnVoice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mChatRoot.addView(mBtnFace);
        mChatRoot.addView(mBtnMultimedia);
        mChatRoot.addView(mBtnSend);
        mFuncLayout = new FuncLayout(context);
        addView(mChatRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The panel takes the height of its content; the library's keyboard sizes its function
        // panel to the measured soft-keyboard height.
        addView(mFuncLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mBtnVoiceOrText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toVoice = mEtChat.getVisibility() == VISIBLE;
                mEtChat.setVisibility(toVoice ? GONE : VISIBLE);
                mBtnVoice.setVisibility(toVoice ? VISIBLE : GONE);
                if (toVoice) {
                    reset();
                } else {
                    EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
                }
            }
        });
        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFuncView(FUNC_TYPE_EMOTION);
            }
        });
        mBtnMultimedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFuncView(FUNC_TYPE_APPPS);
            }
        });
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.length() == 0;
                mBtnSend.setVisibility(empty ? GONE : VISIBLE);
                mBtnMultimedia.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeView(mChatRoot);
        removeView(mFuncLayout);
        addView(mChatRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFuncLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getChatRoot() {
        return mChatRoot;
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public ChatRecordButton getBtnVoice() {
        return mBtnVoice;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mFuncLayout.addOnKeyBoardListener(listener);
    }

    /** The view the "+" button shows. */
    public void addFuncView(View view) {
        mFuncLayout.addFuncView(FUNC_TYPE_APPPS, view);
    }

    /** Shows the emoticons of the adapter in the grid behind the face button. */
    public void setAdapter(final PageSetAdapter adapter, boolean isShowEmoticons) {
        mBtnFace.setVisibility(isShowEmoticons ? VISIBLE : GONE);
        final List<EmoticonEntity> emoticons = adapter.getEmoticons();
        GridView grid = new GridView(getContext());
        // All emoticons go on one scrolling grid of seven columns with a single delete key at the
        // end; the library splits them into pages, each with its own delete key, behind a page
        // indicator and a toolbar of sets.
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emoticons.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emoticons.size() ? emoticons.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                int size = (int) (40 * getResources().getDisplayMetrics().density);
                icon.setLayoutParams(new AbsListView.LayoutParams(size, size));
                if (position == emoticons.size()) {
                    icon.setImageResource(android.R.drawable.ic_input_delete);
                } else {
                    String uri = emoticons.get(position).getIconUri();
                    int scheme = uri == null ? -1 : uri.indexOf("://");
                    String asset = scheme < 0 ? uri : uri.substring(scheme + 3);
                    boolean isAsset = uri != null && uri.startsWith("assets");
                    Glide.with(parent.getContext()).load(isAsset ? "file:///android_asset/" + asset : uri).into(icon);
                }
                return icon;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getListener() == null) {
                    return;
                }
                boolean isDel = position == emoticons.size();
                adapter.getListener().onEmoticonClick(isDel ? null : emoticons.get(position), 0, isDel);
            }
        });
        mFuncLayout.addFuncView(FUNC_TYPE_EMOTION, grid);
    }

    public void toggleFuncView(int key) {
        EmoticonsKeyboardUtils.closeSoftKeyboard(mEtChat);
        mFuncLayout.toggleFuncView(key);
    }

    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(mEtChat);
        mFuncLayout.hideAllFuncView();
    }

    /** Back closes an open function panel first. */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && !mFuncLayout.isOnlyShowSoftKeyboard()) {
            reset();
            return true;
        }
        return false;
    }
}
