/*
 * Runnable that, each time it runs, asks the given AnalysisFragment to request odds through
 * requestOdds.
 */
package com.almerex.bigdata.activity.fenxi;

class AnalysisRunnable implements Runnable {
   final AnalysisFragment fragment;

   AnalysisRunnable(AnalysisFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.requestOdds();
   }
}
