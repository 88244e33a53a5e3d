/*
 * A label-value row fixed at itemType 1; both strings are set once in the constructor and have no
 * setters.
 */
package com.garvavio.mobile.score.model;

public class LabelRow extends BaseItem {
    String label;
    String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public LabelRow(String label, String value) {
        this.itemType = 1;
        this.label = label;
        this.value = value;
    }

}
