package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtoplib.ui.activity.notepad.NotepadCreateActivity;

/** "新建便签": opens the note form; a saved note (RESULT_OK) reloads the list. */
class CreateNoteClickListener implements View.OnClickListener {
	private final ButlerCreateNoteAndListActivity activity;

	CreateNoteClickListener(ButlerCreateNoteAndListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, NotepadCreateActivity.class), 1);
	}
}
