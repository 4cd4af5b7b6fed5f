/*
 * Sets up the move-out form that subclasses specialise; the subclass must set the layout before
 * onCreate so that initViews can find the views. Project and building picks reload the next level
 * from the local database and clear every level below, so a stale house never survives a change
 * above it. refresh empties every field for a new entry, and submit is the hook that the submit
 * button calls.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.SpinnerTextView;

/**
 * Base of the butler move-out form (layout activity_butler_moveout, set by the subclass before onCreate):
 * project, building, house and customer pickers fed from the local basic data, the move-out fields, and a
 * submit button that calls submit().
 */
public class ButlerBaseActivity extends BaseActivity {
	/**
	 * Each PickerField pairs a text view (view) with a picked value; submit checks the house
	 * through getValue.
	 */
	PickerField projectView;
	PickerField buildingView;
	PickerField houseView;
	PickerField customerView;
	EditText moveOwnerView;
	EditText ownerContactView;
	EditText ownerIdView;
	TextView moveTimeView;
	EditText carNumberView;
	EditText feeMemoView;
	EditText goodsListView;
	Button submitButton;
	LoadingHelper loadingHelper;
	/**
	 * Opened in initData and used by the project and building listeners on each pick.
	 */
	DbHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the base activity finishes during its own onCreate, the views and the database are
		// left untouched.
		if (isFinishing()) {
			return;
		}
		initViews();
		initData();
	}

	/**
	 * Subclasses call super first, then retitle or attach helpers to fields that are already
	 * assigned.
	 */
	public void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText(R.string.butler_move_out);
		findViewById(R.id.util_title_back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		projectView = new PickerField((TextView) findViewById(R.id.ocrm_creat_work_type_a_tva), null);
		buildingView = new PickerField((TextView) findViewById(R.id.ocrm_creat_work_type_a_tvb), null);
		houseView = new PickerField((TextView) findViewById(R.id.ocrm_creat_work_type_a_tvc), null);
		// Unlike the other pickers, the customer picker gets a companion edit box, spinner_et, as
		// its second argument.
		customerView = new PickerField((TextView) findViewById(R.id.ocrm_creat_work_type_a_tvd),
				(EditText) findViewById(R.id.spinner_et));
		moveOwnerView = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvf);
		ownerContactView = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvo);
		ownerIdView = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvp);
		moveTimeView = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvg);
		carNumberView = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvh);
		feeMemoView = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvi);
		goodsListView = (EditText) findViewById(R.id.ocrm_creat_work_type_a_etb);
		submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_a_btn);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/**
	 * Must follow initViews, since it reads the picker views assigned there.
	 */
	public void initData() {
		loadingHelper = new LoadingHelper(this);
		dbHelper = new DbHelper(this);
		// These casts require the layout to supply SpinnerTextView for the project, building and
		// house fields.
		final SpinnerTextView projects = (SpinnerTextView) projectView.view;
		final SpinnerTextView buildings = (SpinnerTextView) buildingView.view;
		final SpinnerTextView houses = (SpinnerTextView) houseView.view;
		projects.setDataSource(dbHelper.queryProjects("select ProjectId,ProjectName from project order by ProjectName", 1));
		projects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Single quotes are doubled so the id stays inside the SQL literal; a'b becomes
				// 'a''b'.
				buildings.setDataSource(dbHelper.queryBuildings("select BuildingInfoId,BuildingName from building where ProjectId='"
						+ projects.getSelectValue().replace("'", "''") + "' order by BuildingName"));
				// Clearing building and house keeps a choice from the previous project from
				// staying selected.
				buildingView.setValue(null, "");
				houseView.setValue(null, "");
			}
		});
		buildings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The building id is quoted the same way to look up its houses.
				houses.setDataSource(dbHelper.queryHouses("select HouseInfoId,HouseName from house where BuildingInfoId='"
						+ buildings.getSelectValue().replace("'", "''") + "' order by HouseName"));
				houseView.setValue(null, "");
			}
		});
	}

	/** Empties the form for a new entry. */
	public void refresh() {
		// Pickers are reset with setValue(null, "") rather than setText, so the picked id is
		// cleared along with the text.
		projectView.setValue(null, "");
		buildingView.setValue(null, "");
		houseView.setValue(null, "");
		customerView.setValue(null, "");
		moveOwnerView.setText("");
		ownerContactView.setText("");
		ownerIdView.setText("");
		moveTimeView.setText("");
		carNumberView.setText("");
		feeMemoView.setText("");
		goodsListView.setText("");
	}

	/** Sends the form; the screens that submit override it. */
	public void submit() {
	}
}
