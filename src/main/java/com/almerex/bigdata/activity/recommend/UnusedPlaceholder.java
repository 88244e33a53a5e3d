/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.almerex.bigdata.activity.recommend;

class UnusedPlaceholder {
}
