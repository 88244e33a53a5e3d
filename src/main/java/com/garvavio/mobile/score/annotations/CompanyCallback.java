/*
 * Both methods have empty default bodies, so an implementer overrides only the side it handles and
 * the other call does nothing.
 */
package com.garvavio.mobile.score.annotations;

/** Receives the odds company list load and the company chosen; each side implements what it uses. */
public interface CompanyCallback {
    default void onLoadResult(String status, String message) {}
    default void onCompanySelected(String companyId) {}
}
