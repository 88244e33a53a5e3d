/*
 * Declares an empty package-private class with no members.
 */
package com.almerex.bigdata.activity.user;

class BlankListener {
}
