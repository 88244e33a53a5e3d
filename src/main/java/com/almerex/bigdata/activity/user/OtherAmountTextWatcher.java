/*
 * Watches MoneyRechargeActivity's custom-amount field and writes the activity's selection state
 * and payMoney directly, with no callback in between.
 */
package com.almerex.bigdata.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvavio.mobile.score.common.AppUtils;

/**
 * Typing a custom amount makes it the amount to pay: the preset buttons are cleared, the field is
 * marked chosen and the amount text follows. An empty or unparseable entry pays 0.
 */
class OtherAmountTextWatcher implements TextWatcher {
    final MoneyRechargeActivity activity;

    OtherAmountTextWatcher(MoneyRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field from a preset button also lands here; the preset keeps its amount.
        if (s.length() == 0) return;
        // Every preset is cleared, so only the typed field looks chosen.
        activity.payV1Button.setSelected(false);
        activity.payV2Button.setSelected(false);
        activity.payV3Button.setSelected(false);
        activity.payV4Button.setSelected(false);
        activity.otherAmountEdit.setSelected(true);
        // Math.max clamps the parsed value to zero or more: "250" pays 250, and a negative result
        // pays 0.
        activity.payMoney = Math.max(0, AppUtils.parseIntSafe(s.toString()));
        // Called after payMoney is set, so the text shows the new amount.
        activity.updateAmountText();
    }
}
