/*
 * Maps named colour roles to a day colour and a night colour, and emits them as hex strings, ints,
 * HTML font tags or Spanned text. Every colour lookup goes through getColorHex, which picks the
 * night colour while ThemeUtils.isNightMode() is true. The same call can therefore give different
 * markup after a theme switch. colorResults colours the win, draw and lose words inside a result
 * string.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import com.garvavio.mobile.score.common.ThemeUtils;

public class HtmlColor {
    /**
     * Each constant carries a normal and a dark colour; the _g variants keep the win colours but
     * swap the draw and lose colours.
     */
    public static enum ColorType {
        /**
         * 胜
         */
        win("#ff2424", "#880000"),
        /**
         * 走
         */
        draw("#00a800", "#00a800"),
        /**
         * 负
         */
        lose("#366cb6", "#3468af"),
        /**
         * 胜
         */
        win_g("#ff2424", "#880000"),
        /**
         * 走
         */
        draw_g("#366cb6", "#3468af"),
        /**
         * 负
         */
        lose_g("#00a800", "#00a800"),
        /**
         * 红色
         */
        red("#ff2424", "#880000"),
        /**
         * 蓝色
         */
        blue("#366cb6", "#3468af"),
        /**
         * 绿色
         */
        green("#00a800", "#00a800"),
        /**
         * 浅蓝色
         */
        white_light("#8bb4d5", ""),
        /**
         * 黄色
         */
        yellow("#242100", "#fffac5"),
        /**
         * 黑色
         */
        black("#000000", ""),
        /**
         * 白色
         */
        white("#ffffff", ""),
        /**
         * 橙色
         */
        orange("#ff6600", "#883600"),
        /**
         * 文字提示
         */
        tip("#24456e", "");

        String primaryColor;
        String secondaryColor;

        ColorType(String colorNormal, String colorDark) {
            this.primaryColor = colorNormal;
            // The constants that list their dark colour as "" (white_light, black, white, tip) get
            // #666666 here, so every secondaryColor holds a hex string.
            if (colorDark == "") {
                colorDark = "#666666";
            }
            this.secondaryColor = colorDark;
        }
    }

    /**
     * 格式：#ff2424
     */
    public static String getColorHex(ColorType ct) {
        return ThemeUtils.isNightMode() ? ct.secondaryColor : ct.primaryColor;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; each constant
     * supplies a hex value.
     */
    public static int getColorInt(ColorType ct) {
        return Color.parseColor(getColorHex(ct));
    }

    /**
     * 示例 <font color="#ff2424">胜</font>
     */
    public static String wrapColored(ColorType ct, String text) {
        return "<font color=\"" + getColorHex(ct) + "\">" + text + "</font>";
    }

    public static String wrapColored(ColorType ct, Object obj) {
        return "<font color=\"" + getColorHex(ct) + "\">" + obj + "</font>";
    }

    /**
     * Uses clrHex exactly as given, with no day or night choice.
     */
    public static String wrapWithColor(String clrHex, Object obj) {
        return "<font color=\"" + clrHex + "\">" + obj + "</font>";
    }


    public static Spanned toSpannedColored(ColorType ct, String text) {
        return Html.fromHtml("<font color=\"" + getColorHex(ct) + "\">" + text + "</font>");
    }

    /**
     * Wraps each win or lose character in its own colour tag and keeps the character through $1.
     * For example, in day mode 胜 becomes <font color="#ff2424">胜</font>. A null result throws.
     */
    public static String colorResults(String result) {
        result = result.replaceAll("(赢|贏|胜|勝|大)", "<font color=\"" + getColorHex(ColorType.win) + "\">$1</font>");
        // Unlike the other two passes, this one replaces both 走 and 平 with 走, so 平 does not
        // survive.
        result = result.replaceAll("走|平", "<font color=\"" + getColorHex(ColorType.draw) + "\">走</font>");
        result = result.replaceAll("(输|輸|负|負|小)", "<font color=\"" + getColorHex(ColorType.lose) + "\">$1</font>");
        return result;
    }
}
