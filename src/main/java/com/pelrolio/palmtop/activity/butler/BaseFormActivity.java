/*
 * Sets up a move-in form that subclasses specialise; the subclass must set the layout before
 * calling onCreate, which wires the views and then fills the pickers from the local database.
 * Choosing a project reloads the buildings and clears building and house. Choosing a building
 * reloads the houses and clears house, so a lower-level choice never outlives a change above it.
 * dbHelper stays open while the activity lives because the pick listeners query it, and onDestroy
 * closes it through releaseData.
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
 * Base of the butler move application form (layout activity_butler_applymove, set by the subclass before
 * onCreate): project, building, house, customer and move-type pickers from the local basic data, the
 * application fields, and a submit button that calls submitApplication().
 */
public class BaseFormActivity extends BaseActivity {
	/**
	 * Each PickerField pairs a text view (view) with a picked value; the submitters read ids
	 * through getValue and labels through view's text.
	 */
	PickerField projectSelectView;
	PickerField buildingSelectView;
	PickerField houseSelectView;
	PickerField customerSelectView;
	PickerField moveTypeSelectView;
	EditText customerPhoneEdit;
	TextView moveTimeText;
	EditText carNumberText;
	EditText feeMemoText;
	EditText assistText;
	EditText moveOwnerText;
	EditText ownerPhoneText;
	EditText goodsListText;
	EditText commentText;
	Button submitButton;
	LoadingHelper loadingHelper;
	/**
	 * Opened in initData and closed only in releaseData; the project and building listeners query
	 * it on every pick.
	 */
	DbHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the base activity finishes during its own onCreate, no views are wired and no
		// database is opened; releaseData's null check covers this path.
		if (isFinishing()) {
			return;
		}
		initViews();
		initData();
	}

	/**
	 * Subclasses override this, call super first and then change the title or add helpers, relying
	 * on the fields already being set.
	 */
	public void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText(R.string.butler_apply_move);
		findViewById(R.id.util_title_back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The null second argument means these pickers get no companion edit box, unlike the
		// move-out form's customer picker.
		projectSelectView = new PickerField((TextView) findViewById(R.id.ocrm_creat_work_type_a_tva), null);
		buildingSelectView = new PickerField((TextView) findViewById(R.id.ocrm_creat_work_type_a_tvb), null);
		houseSelectView = new PickerField((TextView) findViewById(R.id.ocrm_creat_work_type_a_tvc), null);
		customerSelectView = new PickerField((TextView) findViewById(R.id.spinner_et), null);
		moveTypeSelectView = new PickerField((TextView) findViewById(R.id.ocrm_creat_work_type_a_tvj), null);
		customerPhoneEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tve);
		moveTimeText = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvf);
		carNumberText = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvh);
		feeMemoText = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvi);
		assistText = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvk);
		moveOwnerText = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvl);
		ownerPhoneText = (EditText) findViewById(R.id.ocrm_creat_work_type_a_tvm);
		goodsListText = (EditText) findViewById(R.id.ocrm_creat_work_type_a_etb);
		commentText = (EditText) findViewById(R.id.ocrm_creat_work_type_a_etc);
		submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_a_btn);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitApplication();
			}
		});
	}

	/**
	 * Must run after initViews, since it reads the picker views that initViews assigns.
	 */
	public void initData() {
		loadingHelper = new LoadingHelper(this);
		dbHelper = new DbHelper(this);
		// These casts require the layout to supply SpinnerTextView for the project, building and
		// house fields.
		final SpinnerTextView projects = (SpinnerTextView) projectSelectView.view;
		final SpinnerTextView buildings = (SpinnerTextView) buildingSelectView.view;
		final SpinnerTextView houses = (SpinnerTextView) houseSelectView.view;
		projects.setDataSource(dbHelper.queryProjects("select ProjectId,ProjectName from project order by ProjectName", 1));
		((SpinnerTextView) moveTypeSelectView.view).setDataSource(dbHelper.queryDictList("select d.ID,d.Text from data_dict d,"
				+ "data_dict p where d.ID_Parent=p.ID and p.Code='MoveType' order by d.Code"));
		projects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Single quotes in the id are doubled so it stays inside the SQL string literal,
				// so a value a'b is written as 'a''b'.
				buildings.setDataSource(dbHelper.queryBuildings("select BuildingInfoId,BuildingName from building where ProjectId='"
						+ projects.getSelectValue().replace("'", "''") + "' order by BuildingName"));
				// Clearing both lower levels keeps a building or house from the previous project
				// from staying selected.
				buildingSelectView.setValue(null, "");
				houseSelectView.setValue(null, "");
			}
		});
		buildings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same quoting rule applies to the building id used to look up houses.
				houses.setDataSource(dbHelper.queryHouses("select HouseInfoId,HouseName from house where BuildingInfoId='"
						+ buildings.getSelectValue().replace("'", "''") + "' order by HouseName"));
				houseSelectView.setValue(null, "");
			}
		});
	}

	/** Lets go of what initData opened. */
	public void releaseData() {
		// dbHelper is null when onCreate returned early, so it is closed only if initData opened
		// it.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	/** Sends the form; the screens that submit override it. */
	public void submitApplication() {
	}

	@Override
	protected void onDestroy() {
		// Subclasses that override onDestroy call super, so the database is closed for them as
		// well.
		releaseData();
		super.onDestroy();
	}
}
