/*
 * Pairs a header GuessRecord with the records listed under it, storing both references as given.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class GuessRecordGroup {
    public GuessRecord header;
    public List<GuessRecord> records;

    public GuessRecordGroup(GuessRecord header, List<GuessRecord> records) {
        this.header = header;
        this.records = records;
    }
}
