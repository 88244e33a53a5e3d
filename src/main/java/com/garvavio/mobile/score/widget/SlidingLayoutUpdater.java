/*
 * Runnable that calls continueAnimation on its SlidingLayout each time it runs.
 */
package com.garvavio.mobile.score.widget;

class SlidingLayoutUpdater implements Runnable {
    final SlidingLayout layout;

    SlidingLayoutUpdater(SlidingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.continueAnimation();
    }
}
