/*
 * Holds no state; it has only a package-private no-argument constructor.
 */
package com.almerex.bigdata.activity.recommend;

class EmptyHolder {

    EmptyHolder() {
    }
}
