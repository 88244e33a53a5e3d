/*
 * Prints 1: splitting "100##" on "#" drops trailing empty strings, leaving ["100"].
 */
package com.almerex.bigdata.activity;

public class DelimiterDemo {
    public static void splitDemo(String[] arg) {
        String testString = "100##";
        String[] array = testString.split("#");
        System.out.println("" + array.length);
    }
}
