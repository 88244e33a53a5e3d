/*
 * Classifies a payment reply once, in the constructor, and keeps the result for getStatus. The
 * reply goes through ResponseParser, the fields other than sign are put in a fixed order and
 * joined, and SignatureUtil checks that text against sign.
 */
package com.garvavio.mobile.score.sign;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The state of a payment reply: 0 not a reply, 1 a reply whose signature does not check out, 2 a
 * signed reply. The signed text is every field but "sign", sorted by name, as k=v joined by '&',
 * checked against the payment service's public key; with no key set nothing counts as paid.
 */
public class PayStatus {
    /** The payment service's public key (Base64); none ships with the app. */
    public static String publicKey = "";

    private final int status;

    public PayStatus(String reply) {
        JSONObject json = ResponseParser.parse(reply);
        // Null text, unparseable text and a reply with no fields all land here, since the parser
        // gives an empty object for the first two.
        if (json.length() == 0) {
            status = 0;
            return;
        }
        String sign = json.optString("sign");
        List<String> keys = new ArrayList<String>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!key.equals("sign")) {
                keys.add(key);
            }
        }
        // Sorting makes the text independent of the object's key order: fields b=2 and a=1 give
        // "a=1&b=2".
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            String value = json.optString(key);
            // An empty value drops out with its key, so {"a":"","b":"2"} is checked as "b=2".
            if (value.equals("")) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(value);
        }
        // verify runs only when both strings are non-empty; otherwise the reply still counts as 1.
        boolean signed = !sign.equals("") && !publicKey.equals("")
                && SignatureUtil.verify(content.toString(), sign, publicKey);
        status = signed ? 2 : 1;
    }

    public int getStatus() {
        return status;
    }
}
