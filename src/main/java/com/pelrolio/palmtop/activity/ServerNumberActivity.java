/*
 * Shows the FriendInfo list passed in the "servers" extra and offers a search button. The search
 * opens SearchActivity for a result; a successful result is passed straight back to this
 * activity's caller and this screen closes.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.FriendListAdapter;
import com.pelrolio.palmtop.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class ServerNumberActivity extends BaseActivity implements View.OnClickListener {

	private List<FriendInfo> servers = new ArrayList<FriendInfo>();
	private int jumpType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_number);
		Intent intent = getIntent();
		// The extra must be present, because addAll throws NullPointerException on null.
		servers.addAll((List<FriendInfo>)intent.getSerializableExtra("servers"));
		TextView topTitle = (TextView) findViewById(R.id.topTitle);
		ListView listView = (ListView) findViewById(R.id.serverList);
		ImageButton searchBtn = (ImageButton) findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);
		ImageButton topReturn = (ImageButton) findViewById(R.id.topReturn);
		topReturn.setOnClickListener(this);
		listView.setAdapter(new FriendListAdapter(this, servers));
		
		listView.setDivider(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchBtn:
			Intent intent=new Intent();
			intent.setClass(this, SearchActivity.class);
			// Request code 0 is the one onActivityResult checks for.
			startActivityForResult(intent, 0);
			break;
		case R.id.topReturn:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards SearchActivity's result unchanged to this activity's caller. Cancelled results
		// keep this screen open.
		if(requestCode==0&&resultCode==RESULT_OK)
		{
			this.setResult(RESULT_OK, data);
			this.finish();
		}
	}
	
}
