/*
 * Turns reply text into a JSONObject without throwing; null or unparseable text gives a new empty
 * object.
 */
package com.garvavio.mobile.score.sign;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a payment reply. A reply that is not a JSON object gives an empty object, so every field
 * reads as "".
 */
public class ResponseParser {

    public static JSONObject parse(String text) {
        if (text == null) {
            return new JSONObject();
        }
        try {
            // Text that is JSON but not an object, such as an array, also throws here.
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
