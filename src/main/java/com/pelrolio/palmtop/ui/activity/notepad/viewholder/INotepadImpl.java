/*
 * Contract the note-creation screen calls into to submit a note, load buildings, houses and owners
 * by parent id, and delete a cached note.
 */
package com.pelrolio.palmtop.ui.activity.notepad.viewholder;

import com.pelrolio.palmtop.bean.model.NoteCreateParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface INotepadImpl extends IBaseViewImpl{
    void submit(NoteCreateParam param);

    void getBuildings(String projectId);

    void getHouses(String buildingId);

    void getOwnersByHouseId(String houseId);

    void deleteCacheNote(String notepadID);
}
