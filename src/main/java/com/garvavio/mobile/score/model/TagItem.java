/*
 * Holds one ticker notice as two final strings. The title is kept as raw HTML and the url as
 * given, with no parsing or checks here.
 */
package com.garvavio.mobile.score.model;

/**
 * One notice of the guess screen's ticker: its title (HTML) and the page it opens. Parsed from a
 * "title^url" record of the guess reply's tag section.
 */
public class TagItem {
    private final String title;
    private final String url;

    public TagItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
