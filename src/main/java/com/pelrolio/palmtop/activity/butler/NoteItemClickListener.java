/*
 * Opens the clicked note in the notepad detail screen, passing each field it reads as a separate
 * extra, and waits for a result.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.activity.butler.model.ButlerNote;
import com.pelrolio.palmtoplib.ui.activity.notepad.NotepadDetailActivity;

/** Opens the clicked note in the note detail screen (it reads the note's fields from the extras). */
class NoteItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateNoteAndListActivity activity;

	NoteItemClickListener(ButlerCreateNoteAndListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that aren't notes, such as a header or footer from the pull-to-refresh list, are
		// ignored.
		if (!(item instanceof ButlerNote)) return;
		ButlerNote note = (ButlerNote) item;
		Intent intent = new Intent(activity, NotepadDetailActivity.class);
		intent.putExtra("NotepadID", note.getNoteId());
		intent.putExtra("Content", note.getContent());
		intent.putExtra("StateText", note.getState());
		intent.putExtra("ProjectName", note.getProjectName());
		intent.putExtra("BuildingName", note.getBuildingName());
		intent.putExtra("HouseNum", note.getHouseNum());
		intent.putExtra("OwnerName", note.getOwnerName());
		intent.putExtra("OwnerID", note.getOwnerId());
		intent.putExtra("Contact", note.getContact());
		intent.putExtra("PropertyID", note.getPropertyId());
		// Request code 1 lets the note list recognise this screen's result in onActivityResult.
		activity.startActivityForResult(intent, 1);
	}
}
