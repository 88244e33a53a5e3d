/*
 * Delegates to ThemeUtils.getCurrent, so index 1 gives CANTONESE, 2 CROWN, and anything else
 * MANDARY.
 */
package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.config.LanguageType;

/** The display language as a LanguageType. */
public class LanguageUtil {
    public static LanguageType getLanguageType() {
        return ThemeUtils.getCurrent();
    }
}
