/*
 * Declares a final class with no fields or methods.
 */
package com.almerex.push;

public final class PushHolder {
}
