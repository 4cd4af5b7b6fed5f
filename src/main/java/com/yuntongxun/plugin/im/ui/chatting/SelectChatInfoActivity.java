/* Searches the text messages of one chat (extra "recipients") for a keyword and lists the matches. */
package com.yuntongxun.plugin.im.ui.chatting;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;

import java.util.ArrayList;

/**
 * Each edit of the search box runs a complete search right away from the text watcher. The matches
 * and keyword go to one reused SelectChatInfoAdapter, and the list or the empty view is shown
 * depending on the result.
 */
public class SelectChatInfoActivity extends ECSuperActivity implements View.OnClickListener {
    /**
     * Comes from the "recipients" extra. When the extra is absent it is null, and every search
     * then finds nothing.
     */
    private String mRecipients;
    private SelectChatInfoAdapter mAdapter;
    private ListView mListView;
    private TextView mEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.rx_select_chat_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecipients = getIntent().getStringExtra("recipients");
        // The activity itself is passed as the click listener, and onClick finishes it for
        // R.id.btn_left.
        getTopBarView().setTopBarToStatus(1, R.drawable.cc_title_bar_back, -1, getString(R.string.search), this);
        mListView = (ListView) findViewById(R.id.chat_info_list);
        mEmptyView = (TextView) findViewById(R.id.chat_info_empty);
        // Built once; each search only swaps its keyword and list.
        mAdapter = new SelectChatInfoAdapter(this, mRecipients);
        EditText search = (EditText) findViewById(R.id.chat_info_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces counts as empty. The list is
                // then cleared and the empty view hidden.
                search(s.toString().trim());
            }
        });
    }

    /** Text messages of this chat containing the keyword, oldest first. */
    private void search(String keyword) {
        ArrayList<ECMessage> found = new ArrayList<>();
        // A threadId of 0 stands for no chat; the check below needs a value above 0 before any
        // database read.
        long threadId = mRecipients == null ? 0 : DBRXConversationTools.getInstance().getThreadId(mRecipients);
        if (keyword.length() > 0 && threadId > 0) {
            DBECMessageTools tools = DBECMessageTools.getInstance();
            // Asks for as many rows as getCount reports for the thread, so every stored message of
            // the chat is scanned and not just one page.
            Cursor c = tools.queryIMessageCursor(threadId, tools.getCount(threadId));
            while (c != null && c.moveToNext()) {
                // A fresh TXT message is filled from each cursor row; only rows whose body is then
                // an ECTextMessageBody are matched.
                ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
                tools.packageMessage(c, msg);
                if (msg.getBody() instanceof ECTextMessageBody
                        && String.valueOf(((ECTextMessageBody) msg.getBody()).getMessage()).contains(keyword)) {
                    found.add(msg);
                }
            }
            // The cursor is closed once the loop ends; a null cursor skips both the loop and the
            // close.
            if (c != null) {
                c.close();
            }
        }
        mAdapter.setKeyWord(keyword);
        mAdapter.setList(found);
        // When nothing is found, the adapter is detached and the list hidden.
        mListView.setAdapter(found.isEmpty() ? null : mAdapter);
        mListView.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
        // Example: keyword "" leaves both the list and the empty view hidden, while keyword "xyz"
        // with no matches shows the empty view.
        mEmptyView.setVisibility(found.isEmpty() && keyword.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Every other click is ignored.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }
}
