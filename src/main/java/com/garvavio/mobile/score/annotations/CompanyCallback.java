package com.garvavio.mobile.score.annotations;

public interface CompanyCallback {
    /** A company was picked in the odds-history company list. */
    void onCompanySelected(String companyId);
}
