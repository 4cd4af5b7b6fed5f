/*
 * Carries the result of an action on a work note to subscribers: which action it was, the note it
 * touched and the list type that picks the list pages that react. The comment and favour
 * constructors chain to the base one and add an updated list. Each leaves the other list null. All
 * other fields are final once built.
 */
package com.caltavel.worknote.event;

import com.caltavel.worknote.data.bean.WorkNoteBean;

import java.util.List;

/**
 * 对日志的操作结果，通知 listType 相同的列表页更新：
 * 单条操作带 noteId，点赞/评论带更新后的列表，批量操作和新建则整页刷新。
 */
public class OperateEvent extends BaseEvent {

    public enum Event {
        ADDNOTE,
        APPROVE_ONE,
        UNAPPROVE_ONE,
        DELETE_ONE,
        APPROVE_MUTI,
        UNAPPROVE_MUTI,
        DELETE_MUTI,
        DOLIKE,
        DOCOMMENT
    }

    private final Event event;
    private final String noteId;
    private final int listType;
    /**
     * Null unless the favour constructor was used; comments is likewise null unless the comment
     * constructor was used.
     */
    private List<WorkNoteBean.FavoursBean> favours;
    private List<WorkNoteBean.CommentsBean> comments;

    public OperateEvent(Event event, String noteId, int listType) {
        this.event = event;
        this.noteId = noteId;
        this.listType = listType;
    }

    public OperateEvent(Event event, String noteId, int listType, List<WorkNoteBean.CommentsBean> comments) {
        this(event, noteId, listType);
        this.comments = comments;
    }

    /**
     * The leading int only tells this constructor apart from the comments one (same erasure).
     */
    public OperateEvent(int favourFlag, Event event, String noteId, int listType, List<WorkNoteBean.FavoursBean> favours) {
        this(event, noteId, listType);
        this.favours = favours;
    }

    public Event getEvent() {
        return event;
    }

    public String getNoteId() {
        return noteId;
    }

    public int getListType() {
        return listType;
    }

    public List<WorkNoteBean.FavoursBean> getFavours() {
        return favours;
    }

    public List<WorkNoteBean.CommentsBean> getComments() {
        return comments;
    }
}
