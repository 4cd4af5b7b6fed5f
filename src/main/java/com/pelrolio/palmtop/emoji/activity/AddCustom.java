/*
 * Hosts an AddCustomEmojiFragment for picking one image and hands the choice back to the caller
 * through setResult. The fragment's Callback methods keep resultList and the done button in step,
 * and the button is enabled only while the list holds a path. A commit returns the first path
 * under "CustomPath". A camera shot returns its file at once with "isFromCamera" set. Back closes
 * with no result set.
 */
package com.pelrolio.palmtop.emoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.emoji.fragment.AddCustomEmojiFragment;

import java.io.File;
import java.util.ArrayList;

public class AddCustom extends FragmentActivity implements AddCustomEmojiFragment.Callback, View.OnClickListener {



    private ImageView mBack;
    private Button mCommit;

    /**
     * Paths picked in the fragment, in selection order; commit reads only index 0.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcustom);

        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.btn_back);
        mCommit = (Button) findViewById(R.id.commit);
    }


    private void initEvent() {
        mBack.setOnClickListener(this);
        mCommit.setOnClickListener(this);

    }

    /**
     * These arguments ask the fragment for at most one pick, with the camera shown. The fragment
     * reads these keys, so their names must match the ones it expects.
     */
    private void initData() {

        Bundle bundle = new Bundle();
        bundle.putInt("max_select_count", 1);
        bundle.putInt("select_count_mode", 1);
        bundle.putBoolean("show_camera", true);

        Fragment xhsEmotionFragment = Fragment.instantiate(this,
                AddCustomEmojiFragment.class.getName(), bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.addcustom_gridview, xhsEmotionFragment)
                .commit();

        // resultList is still empty on a fresh create, so the else branch runs and commit starts
        // disabled.
        if (resultList != null && resultList.size() > 0) {
            updateDoneText();
            mCommit.setEnabled(true);
        } else {
            mCommit.setText(R.string.action_done);
            mCommit.setEnabled(false);
        }

    }

    private void updateDoneText() {
        // The "%s" format returns the action_done string unchanged, so both branches show the same
        // label.
        mCommit.setText(String.format("%s", new Object[]{getString(R.string.action_done)}));
    }


    @Override
    public void onSingleImageSelected(String path) {

    }

    @Override
    public void onImageSelected(String path) {
        resultList.add(path);
        if (resultList != null && resultList.size() > 0) {
            updateDoneText();
            mCommit.setEnabled(true);
        } else {
            mCommit.setText(R.string.action_done);
            mCommit.setEnabled(false);
        }
    }

    @Override
    public void onImageUnselected(String path) {
        // remove drops the first matching path. Once the list is empty, commit is disabled again,
        // which keeps get(0) in onClick from running on an empty list.
        resultList.remove(path);
        if (resultList != null && resultList.size() > 0) {
            updateDoneText();
            mCommit.setEnabled(true);
        } else {
            mCommit.setText(R.string.action_done);
            mCommit.setEnabled(false);
        }
    }

    @Override
    public void onCameraShot(File imageFile) {
        Intent data = new Intent();
        // Camera results skip the commit button. Only this path sets the extra, which tells the
        // caller the file came from the camera.
        data.putExtra("CustomPath", imageFile.toString());
        data.putExtra("isFromCamera", true);
        setResult(RESULT_OK, data);
        finish();

    }

    @Override
    public void onIsBigImage(boolean isBigImage) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Finishing without setResult leaves the result as RESULT_CANCELED.
                finish();
                break;
            case R.id.commit:
                Intent data = new Intent();
                data.putExtra("CustomPath", resultList.get(0));
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultList.clear();
    }
}
