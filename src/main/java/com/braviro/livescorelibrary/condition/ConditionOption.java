/*
 * Serializable filter choice: an option title under its group title, the matches it covers and the
 * user's selection flag.
 */
package com.braviro.livescorelibrary.condition;

import java.io.Serializable;
import java.util.List;

public class ConditionOption  implements Serializable{
    public String groupTitle;
    public String title;
    public List<ConditionMatch> matches;// 比赛结构
    public boolean selected ;// 是否选中

    /**
     * Prints groupTitle under the label cTitle.
     */
    public String toString() {
        return "ConditionOption{" +
                "cTitle='" + groupTitle + '\'' +
                ", title='" + title + '\'' +
                ", matches=" + matches +
                ", isSelected=" + selected +
                '}';
    }
}
