package org.telnerix.calculators_big_app.database.model;

/**
 * One note: a heading (note) and its text (desc). checked and visible are list state only: whether
 * the note is ticked, and whether its checkbox shows.
 */
public class Note {

    private int id;
    private String note;
    private String desc;
    private boolean noteCheck;
    private boolean visible;

    public Note(int id, String note, String desc) {
        this.id = id;
        this.note = note;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isNoteCheck() {
        return noteCheck;
    }

    public void setNoteCheck(boolean noteCheck) {
        this.noteCheck = noteCheck;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
