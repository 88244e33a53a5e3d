/*
 * Stand-in for the Android framework's hidden com.android.internal.util.Predicate, which Fresco
 * 1.x's image pipeline links against and which the SDK 35 framework no longer holds.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
