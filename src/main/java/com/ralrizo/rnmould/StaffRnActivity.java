// Stand-in for the React Native host screen of the supplier modules (moduleName "NamedSign" or "StaffEnterVerify"):
// their bundle is not part of this project, so the screen only names the module.
package com.ralrizo.rnmould;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

public class StaffRnActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String moduleName = getIntent().getStringExtra("moduleName");
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getString(R.string.staff_rn_unavailable, moduleName == null ? "" : moduleName));
        setContentView(textView);
    }
}
