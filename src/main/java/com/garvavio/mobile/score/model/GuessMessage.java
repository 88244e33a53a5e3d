/*
 * Holds one inbox message as strings, with a separate boolean for the edit-mode selection that
 * starts false. The read flag can be set after construction, so marking a message read updates the
 * row in place.
 */
package com.garvavio.mobile.score.model;

/**
 * A message of the user's inbox (a row of view type 1): id, title, time, a slot the reply leaves empty, read flag
 * ("1" read) and selectable flag ("1" may be picked for deletion). The title is the garvavio adapter's getTitle and the
 * bigdata adapter's getContent.
 */
public class GuessMessage extends BaseItem {
    private String id, title, time, read, selectable;
    private boolean selected;

    /**
     * Keeps the reply's six-field order; the fourth argument is not stored.
     */
    public GuessMessage(String id, String title, String time, String empty, String read, String selectable) {
        this.itemType = 1;
        this.id = id;
        this.title = title;
        this.time = time;
        this.read = read;
        this.selectable = selectable;
    }

    public String getId() { return id; }
    public String getMsgId() { return id; }
    public String getTitle() { return title; }
    public String getTime() { return time; }
    public String getAddTime() { return time; }
    public String getContent() { return title; }
    public String getRead() { return read; }
    public String getReadState() { return read; }
    /**
     * Both read setters write one field, so either name updates what getRead and getReadState
     * return.
     */
    public void setRead(String read) { this.read = read; }
    public void setReadState(String read) { this.read = read; }
    public String getSelectable() { return selectable; }
    public String getEditState() { return selectable; }
    /**
     * Selection lives in its own boolean, apart from the selectable string that says whether
     * picking is allowed.
     */
    public boolean isSelected() { return selected; }
    public boolean isChecked() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
