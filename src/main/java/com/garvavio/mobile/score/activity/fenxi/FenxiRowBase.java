/*
 * Base row type holding one boolean, set only at construction or from within this package.
 */
package com.garvavio.mobile.score.activity.fenxi;

// Holds a single boolean flag
class FenxiRowBase {
    boolean flag;

    public boolean getFlag() {
        return this.flag;
    }

    public FenxiRowBase() {
    }

    public FenxiRowBase(boolean z) {
        this.flag = z;
    }
}
