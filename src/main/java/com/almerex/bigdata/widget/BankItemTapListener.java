/*
 * Handles a tap on a right-column bank button with the same steps as the left-column listener: tag
 * to selected index, bank name to any listener, then dismiss.
 */
package com.almerex.bigdata.widget;

import android.view.View;

class BankItemTapListener implements View.OnClickListener {
    final BankPopup popup;
    final String bankName;

    BankItemTapListener(BankPopup bankPopup, String str) {
        this.popup = bankPopup;
        this.bankName = str;
    }

    public void onClick(View v) {
        int tag = ((Integer) v.getTag()).intValue();
        this.popup.setSelectedIndex(tag);
        if (this.popup.listener != null) {
            this.popup.listener.onBankSelected(this.bankName);
        }
        this.popup.dismiss();
    }
}
