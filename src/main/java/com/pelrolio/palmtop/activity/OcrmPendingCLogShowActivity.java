/*
 * Shows one saved process record read-only, from the JSON text in the "show_data" intent extra.
 * onCreate creates the date format before initViews, because initViews parses and reformats
 * PayDate with it. initViews fills the text fields and, when a Material array is present, attaches
 * a non-editable MaterialAdapter. fixListHeight then sizes the material list to its content.
 */
package com.pelrolio.palmtop.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.MaterialAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrmPendingCLogShowActivity extends BaseActivity {
    private ImageView backView;
    private TextView contentView;
    private TextView exceptionView;
    private TextView payTypeView;
    private TextView payDateView;
    private TextView receiptView;
    private TextView opView;
    private TextView feeView;

    private ListView materialList;
    private MaterialAdapter materialAdapter = null;
    // 处理对象
    private JSONObject showData;

    private JSONArray materials = null;
    LayoutInflater inflater = null;
    private SimpleDateFormat dateFormat = null;

    private void initViews() {
        TextView tv_title = (TextView) findViewById(R.id.util_title_tv);
        tv_title.setText(R.string.process_obj_show);
        backView = (ImageView) findViewById(R.id.util_title_back_iv);
        backView.setVisibility(View.VISIBLE);
        contentView = (TextView) findViewById(R.id.ocrm_pending_c_c_eta);
        exceptionView = (TextView) findViewById(R.id.ocrm_pending_c_c_etb);
        materialList = (ListView) findViewById(R.id.ocrm_pending_c_c_lv);
        payTypeView = (TextView) findViewById(R.id.ocrm_pending_c_c_tvd);
        payDateView = (TextView) findViewById(R.id.ocrm_pending_c_c_tve);
        receiptView = (TextView) findViewById(R.id.ocrm_pending_c_c_etc);
        opView = (TextView) findViewById(R.id.ocrm_pending_clog_show_op);
        feeView = (TextView) findViewById(R.id.ocrm_pending_c_c_etcd);
        opView.setVisibility(View.GONE);
        try {
            showData = new JSONObject(getIntent().getStringExtra("show_data"));
            // Each required key (ProcessContent, Exception, PayTypeText, PayDate, Receipt) throws
            // JSONException when absent. That skips every field after it, including the material
            // list.
            contentView.setText(CommonUtils.toDisplayText(showData.getString("ProcessContent")));
            exceptionView.setText(CommonUtils.toDisplayText(showData.getString("Exception")));
            payTypeView.setText(CommonUtils.toDisplayText(showData.getString("PayTypeText")));
            // Fee is optional, and its view keeps the layout text when the key is absent.
            if (showData.has("Fee")) {
                feeView.setText(CommonUtils.toDisplayText(showData.getString("Fee")));
            } 
            try {
                // Parsing and then formatting with the same "yyyy-MM-dd" pattern keeps only the
                // date part; parse ignores trailing text such as a time. Text that does not start
                // with a date throws ParseException and leaves the view unchanged.
                payDateView.setText(dateFormat.format(dateFormat.parse(CommonUtils
                        .toDisplayText(showData.getString("PayDate")))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            receiptView.setText(CommonUtils.toDisplayText(showData.getString("Receipt")));
            if (showData.has("Material")) {
                materials = showData.getJSONArray("Material");
                // The adapter is built with editing off so the shown rows stay read-only.
                if (materialAdapter == null) {
                    materialAdapter = new MaterialAdapter(OcrmPendingCLogShowActivity.this,
                            materials, materialList);
                    materialAdapter.setEditable(false);
                    materialList.setAdapter(materialAdapter);
                    // Called after setAdapter, since it measures through the list's adapter.
                    fixListHeight(materialList);
                } else {
                    materialAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void bindListeners() {
        backView.setOnClickListener(new CLogShowBackListener(this));
    }

    /**
     * 修正listView的高度
     */
    public void fixListHeight(ListView list) {
        if (list == null)
            return;
        try {
            ListAdapter adapter = list.getAdapter();
            if (adapter == null) {
                return;
            }
            int h = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is built fresh and measured with spec 0, which is UNSPECIFIED in both
                // directions, so its natural height is used.
                View temp = adapter.getView(i, null, list);
                temp.measure(0, 0);
                h += temp.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = list.getLayoutParams();
            int divHeight = list.getDividerHeight();
            // n rows have n−1 dividers. For example, three 100px rows with a 2px divider give 300
            // + 2×2 = 304.
            h += (adapter.getCount() - 1) * divHeight;
            params.height = h;
            list.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initViews, which uses it for PayDate.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        setContentView(R.layout.activity_ocrm_pending_clog_show);
        inflater = LayoutInflater.from(OcrmPendingCLogShowActivity.this);
        initViews();
        bindListeners();
    }
}
