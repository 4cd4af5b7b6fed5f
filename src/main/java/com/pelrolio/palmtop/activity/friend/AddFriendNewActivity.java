/*
 * Entry screen that routes to adding friends from the phone list, from a user search, to teams or
 * to public accounts. Each option row uses this activity as its click listener, and onClick starts
 * the matching screen. A default Realm instance is opened in onCreate and closed in onDestroy.
 */
package com.pelrolio.palmtop.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.SearchActivity;
import com.pelrolio.palmtop.activity.publicNumber.AddPublicNumberActivity;
import com.pelrolio.palmtop.activity.team.AddTeamActivity;

import io.realm.Realm;

/**
 * 添加好友、群组、公众号的入口界面
 */
public class AddFriendNewActivity extends BaseActivity {
    Realm realm;
    String appendId = "";

    /**
     * Static helper so callers can open this screen without building the intent themselves.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AddFriendNewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_new);
        initView();
        realm = Realm.getDefaultInstance();
    }

    private void initView() {
        TextView title = findViewById(R.id.head_tvTitle);
        title.setText("添加");
        View goBack = findViewById(R.id.goBack);

        // The rows can register this as their listener because BaseActivity is a click listener
        // whose onClick this class overrides.
        goBack.setOnClickListener(this);
        findViewById(R.id.add_friend_llPhone).setOnClickListener(this);
        findViewById(R.id.add_friend_llCommunity).setOnClickListener(this);
        findViewById(R.id.add_friend_llTeam).setOnClickListener(this);
        findViewById(R.id.add_friend_llPublic).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the target screen.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.goBack) {
            finish();
        } else if (id == R.id.add_friend_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.add_friend_llPhone) {
            MyPhoneListActivity.startActivity(this);
        } else if (id == R.id.add_friend_llCommunity) {
            Intent it = new Intent();
            it.setClass(this, AddFriendActivity.class);
            startActivity(it);
        } else if (id == R.id.add_friend_llTeam) {
            Intent it = new Intent();
            it.setClass(this, AddTeamActivity.class);
            startActivity(it);
        } else if (id == R.id.add_friend_llPublic) {
            // Opens the public-account screen with 100 and an empty string as its arguments.
            AddPublicNumberActivity.startActivity(this, 100, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only closes the Realm when onCreate got as far as opening it.
        if (realm != null) {
            realm.close();
        }
    }
}
