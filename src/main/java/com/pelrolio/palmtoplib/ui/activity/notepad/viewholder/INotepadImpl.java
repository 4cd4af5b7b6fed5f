/*
 * Callbacks a note-creation screen uses to submit a new note, to request building, house and owner
 * lists one level at a time, and to delete a cached note.
 */
package com.pelrolio.palmtoplib.ui.activity.notepad.viewholder;

import com.pelrolio.palmtoplib.bean.model.NoteCreateParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface INotepadImpl extends IBaseViewImpl {

    /**
     * 创建便签
     */
    void submit(NoteCreateParam noteCreateParam);

    void getBuildings(String projectId);

    void getHouses(String buildingId);

    void getOwnersByHouseId(String houseId);

    void deleteCacheNote(String NodeId);
}
