/*
 * Serializable holder of one match ID within a filter option; toString prints it as id.
 */
package com.braviro.livescorelibrary.condition;

import java.io.Serializable;

public class ConditionMatch implements Serializable{
    // match ID
    public int matchId;

    public String toString() {
        return "ConditionMatch{" +
                "id=" + matchId +
                '}';
    }

}
