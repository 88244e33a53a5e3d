/*
 * Handles the confirm button on the odds-company picker. It rejects an empty selection. Otherwise
 * it uses the activity's selected tab to pick the odds kind and stores the chosen companies in the
 * activity's company settings. It then writes the kind and the company ids to application settings
 * and returns the ids to the caller. The activity's selectedCompanies and selectedTabId must
 * already hold the user's choice when the click arrives.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.OddsType;

/**
 * 修改赔率公司 - 确定按钮点击事件监听
 */
class CompanyConfirmListener implements View.OnClickListener {
    final SelectCompanyActivity activity;

    CompanyConfirmListener(SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null and empty both count as no choice, so the toast shows and the activity stays open
        // with nothing saved.
        if (activity.selectedCompanies == null || activity.selectedCompanies.size() == 0) {
            ToastUtil.show(activity, "至少选择一间赔率公司");
            return;
        }

        String id = activity.getSelectedCompanyIds();
        String cos = "ShareKey_ClientSet_Zq_Index_YP_Company";
        OddsType type = OddsType.YAPEI;
        // These defaults are the asian-handicap (YAPEI) values, used for any tab other than oupei
        // or daxiao; rs codes the kind as 1 (yapei), 2 (daxiao) or 3 (oupei).
        int rs = 1;
        if (activity.selectedTabId == R.id.button_oupei) {
            cos = "ShareKey_ClientSet_Zq_Index_OP_Company";
            type = OddsType.OUPEI;
            rs = 3;
            activity.companySettings.setOupeiCompanies(activity.selectedCompanies);
        } else if (activity.selectedTabId == R.id.button_daxiao) {
            cos = "ShareKey_ClientSet_Zq_Index_DX_Company";
            type = OddsType.DAXIAO;
            rs = 2;
            activity.companySettings.setDaxiaoCompanies(activity.selectedCompanies);
        } else {
            activity.companySettings.setYapeiCompanies(activity.selectedCompanies);
        }

        // Saves the kind code, and saves the id string under the tab-specific key held in cos.
        ScoreApplication.putIntSetting(activity, "ShareKey_ClientSet_Zq_Index_Odds", rs);
        ScoreApplication.putStringSetting(activity,cos, id);
        activity.companySettings.setOddsType(type);

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("selectedCompanyId", id);
        intent.putExtras(b);
        // Result code 2012 carries the ids under "selectedCompanyId", so the caller must check for
        // this code to read them.
        activity.setResult(2012, intent);
        activity.finish();
    }
}
