package com.almerex.bigdata.model;

/**
 * Adds only a title to MatchSummary, which keeps its own fields.
 */
public class TitleInfo extends MatchSummary{
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

}
