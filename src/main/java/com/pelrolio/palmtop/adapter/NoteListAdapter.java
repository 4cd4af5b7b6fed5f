/*
 * Lists ButlerNote objects in recycled rows and sends delete taps back to the hosting screen with
 * the note's id. The adapter keeps no delete state of its own, so the host decides what happens
 * and refreshes the list.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.ButlerCreateNoteAndListActivity;
import com.pelrolio.palmtop.activity.butler.model.ButlerNote;

import java.util.List;

/** Rows of the butler's note list: content, owner and house, time, and a delete action. */
public class NoteListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Elements must be ButlerNote instances.
	 */
	private final List notes;

	public NoteListAdapter(Context context, List notes) {
		this.context = context;
		this.notes = notes;
	}

	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public Object getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_butler_note, parent, false);
		}
		final ButlerNote note = (ButlerNote) notes.get(position);
		((TextView) convertView.findViewById(R.id.item_butler_note_content_tv)).setText(note.getContent());
		((TextView) convertView.findViewById(R.id.item_butler_note_house_tv)).setText(note.getOwnerName() + "  "
				+ note.getProjectName() + note.getBuildingName() + note.getHouseNum());
		((TextView) convertView.findViewById(R.id.item_butler_note_time_tv)).setText(note.getCreatedTime());
		// A new listener is set on every bind, so a recycled row deletes the note it now shows,
		// captured as final.
		convertView.findViewById(R.id.item_butler_note_delete_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ButlerCreateNoteAndListActivity) context).deleteNote(note.getNoteId());
			}
		});
		return convertView;
	}
}
