/*
 * Handles a tap on a left-column bank button: its Integer tag becomes the popup's selected index,
 * the bank name goes to any listener, and the popup is dismissed.
 */
package com.almerex.bigdata.widget;

import android.view.View;

class BankItemClickListener implements View.OnClickListener {
    final BankPopup popup;
    final String bankName;

    BankItemClickListener(BankPopup bankPopup, String str) {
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
