/*
 * Orders HTTP name-value pairs by name in String.compareTo order, which is case-sensitive and
 * compares by UTF-16 code unit. Equal names give 0, and arguments that are not a NameValuePair
 * throw ClassCastException.
 */
package com.garvavio.mobile.score.api;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class ParamNameOrder implements Comparator {
    @Override
    public int compare(Object nvp1, Object nvp2) {
        return compareByName((NameValuePair) nvp1, (NameValuePair) nvp2);
    }

    public int compareByName(NameValuePair o1, NameValuePair o2) {
        String s1 = o1.getName();
        String s2 = o2.getName();
        return s1.compareTo(s2);
    }
}
