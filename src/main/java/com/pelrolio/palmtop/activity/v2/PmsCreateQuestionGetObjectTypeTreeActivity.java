/*
 * Shows one level of a department/system tree that arrives as JSON and returns the chosen node to
 * its caller. loadNodes parses the "children" extra into TreeNode objects kept in nodeList, and
 * TreeAdapter and TreeItemClickListener are both built around this activity. A result for request
 * 999 carrying treeid and treetext is copied into a new Intent and returned with RESULT_OK, which
 * passes a choice made on a later screen back up through this one.
 */
package com.pelrolio.palmtop.activity.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PmsCreateQuestionGetObjectTypeTreeActivity extends BaseActivity {
    /**
     * 返回键
     */
    private ImageView backImage;
    /**
     * 部门系统列表
     */
    ListView objectListView;
    private String childrenJson;

    /**
     * Filled once by loadNodes; each node holds its text, id and children JSON.
     */
    List nodeList = new ArrayList();
    private TreeAdapter treeAdapter;

    private void initViews() {
        backImage = (ImageView)findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);
        objectListView = (ListView)findViewById(R.id.object_list);

        TextView titleTextView = (TextView)findViewById(R.id.util_title_tv);
        titleTextView.setText("选择部门/系统");
    }

    private void loadNodes() {
        childrenJson = getIntent().getStringExtra("children");
        try {
            // A malformed extra throws JSONException; nodes added before the failure stay in the
            // list, and the adapter is still set below.
            JSONArray array = new JSONArray(childrenJson);
            for (int i = 0; i < array.length(); i++) {
                TreeNode node = new TreeNode(
                        this);
                JSONObject obj = array.getJSONObject(i);
                node.text = obj.getString("text");
                node.id = obj.getString("id");
                // A node's children are kept as raw JSON text for the next level. A missing key
                // leaves the node's children at their default value.
                node.children = obj.optString("children", node.children);

                nodeList.add(node);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        treeAdapter = new TreeAdapter(this);
        objectListView.setAdapter(treeAdapter);
        objectListView.setOnItemClickListener(new TreeItemClickListener(
                this));
    }

    private void bindListeners() {
        backImage.setOnClickListener(new TreeBackClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) {
                // Any other request code, or a result that is not OK, leaves this screen open.
                String id = data.getStringExtra("treeid");
                String name = data.getStringExtra("treetext");
                Intent intent = new Intent();
                intent.putExtra("treeid", id);
                intent.putExtra("treetext", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pms_creat_question_getobjecttype);
        initViews();
        loadNodes();
        bindListeners();
    }
}
