/*
 * A drop-down entry that pairs a value with its display name, with the row kind carried in the
 * itemType inherited from BaseItem.
 */
package com.garvavio.mobile.score.model;

public class DropDownListItem extends BaseItem{
    public String value;
    public String name;

    public DropDownListItem(int itemType, String value, String name) {
        this.itemType = itemType;
        this.value = value;
        this.name = name;
    }

    /**
     * When no type is given, itemType is set to 1.
     */
    public DropDownListItem(String value, String name) {
        this.value = value;
        this.name = name;
        this.itemType = 1;
    }

    /**
     * Only the name is set, so value stays null.
     */
    public DropDownListItem(String name) {
        this.name = name;
        this.itemType = 1;
    }


    @Override
    public String toString() {
        return "DropDownListItem{" +
                ", itemType=" + itemType +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
