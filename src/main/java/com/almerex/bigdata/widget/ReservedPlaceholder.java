/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.almerex.bigdata.widget;

class ReservedPlaceholder {
}
