package com.pelrolio.palmtop.activity.butler;

import android.widget.ListView;

import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshBase;

/** Pulling the note list asks for the page after the notes shown. */
class NoteRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ButlerCreateNoteAndListActivity activity;

	NoteRefreshListener(ButlerCreateNoteAndListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = activity.noteList.isEmpty() ? 1 : activity.pageIndex + 1;
		activity.loadNotes("");
	}
}
