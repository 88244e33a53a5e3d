/*
 * Wraps one ItemList of odds-related text values in the public field BfOdds. ItemList groups its
 * strings by prefix: bf holds win, draw and lose, while yk, bl, cjl, zgyk, lr and jw each hold
 * home, draw and guest. Every field is public and each getter returns its field unchanged, so
 * callers may read either way, and nothing here parses or checks a value.
 */
package com.almerex.bigdata.model;

public class BfListItemInfo {

    /**
     * Null until assigned, because no constructor sets it.
     */
    public ItemList BfOdds;
    /**
     * Non-static inner class, so code outside BfListItemInfo can create an ItemList only through
     * an enclosing instance, as in outer.new ItemList().
     */
    public class ItemList{
        /**
         * Seven groups of three strings, each null until assigned and kept as raw text, so any
         * numeric use needs parsing by the caller.
         */
        public String bf_win;
        public String bf_draw;

        public String bf_lose;
        public String yk_home;

        public String yk_draw;
        public String yk_guest;

        public String bl_home;
        public String bl_draw;

        public String bl_guest;
        public String cjl_home;

        public String cjl_draw;
        public String cjl_guest;

        public String zgyk_home;
        public String zgyk_draw;

        public String zgyk_guest;
        public String lr_home;

        public String lr_draw;
        public String lr_guest;

        public String jw_home;
        public String jw_draw;

        public String jw_guest;

        public String getBf_win() {
            return bf_win;
        }

        public String getBf_draw() {
            return bf_draw;
        }

        public String getBf_lose() {
            return bf_lose;
        }

        public String getYk_home() {
            return yk_home;
        }

        public String getYk_draw() {
            return yk_draw;
        }

        public String getYk_guest() {
            return yk_guest;
        }

        public String getBl_home() {
            return bl_home;
        }

        public String getBl_draw() {
            return bl_draw;
        }

        public String getBl_guest() {
            return bl_guest;
        }

        public String getCjl_home() {
            return cjl_home;
        }

        public String getCjl_draw() {
            return cjl_draw;
        }

        public String getCjl_guest() {
            return cjl_guest;
        }

        public String getZgyk_home() {
            return zgyk_home;
        }

        public String getZgyk_draw() {
            return zgyk_draw;
        }

        public String getZgyk_guest() {
            return zgyk_guest;
        }

        public String getLr_home() {
            return lr_home;
        }

        public String getLr_draw() {
            return lr_draw;
        }

        public String getLr_guest() {
            return lr_guest;
        }

        public String getJw_home() {
            return jw_home;
        }

        public String getJw_draw() {
            return jw_draw;
        }

        public String getJw_guest() {
            return jw_guest;
        }
    }


}
