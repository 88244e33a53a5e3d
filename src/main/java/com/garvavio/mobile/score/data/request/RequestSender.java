/*
 * Builds and runs background requests for four request families plus a separate login check, and
 * hands each reply back through a ResultCallback. Each public method creates a one-shot AsyncTask
 * whose constructor stores a numeric type, an index and a row of positional string slots, then
 * executes it with an empty parameter array. On the worker thread the task passes its type and
 * slots to a ServerUrls method and keeps the returned string as the reply. On the UI thread it
 * splits that reply on "#", may join extra fields onto the third segment, picks an "extra" value
 * by type, and calls onRequestResult with a family tag.
 */
package com.garvavio.mobile.score.data.request;

import android.os.AsyncTask;
import android.util.Log;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ResourceUtil;

/**
 * Every public method fills unused slots with empty strings, and the slot chosen for an argument
 * matters: each task's handleResult reads specific slots back by type. A caller's argument that
 * should return in the callback must therefore sit in the slot its type reads.
 */
public class RequestSender {
    /**
     * The argument goes into the third slot, which DefaultTask prepends for type 2, so the
     * callback data becomes "arg$$" followed by the reply's third segment.
     */
    public void sendType2(ResultCallback value, String arg) {
        (new DefaultTask(value, 2, 0, "", "", arg, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * The argument goes into the fourth slot; for types 15, 16, 28 and 29 that slot comes back as
     * the callback's extra. For type 1 the five joined slots are all empty, so a reply "0#ok#D"
     * yields data "$$$$$$$$$$D".
     */
    public void sendTypeWithArg(ResultCallback value, int type, String arg) {
        (new DefaultTask(value, type, 0, "", "", "", arg, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    public void sendType5(ResultCallback value, String arg) {
        (new DefaultTask(value, 5, 0, "", "", "", "", arg, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    public void sendType6(ResultCallback value) {
        (new DefaultTask(value, 6, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * first and second occupy slots eight and nine; only the request uses them.
     */
    public void sendType8(ResultCallback value, String first, String second) {
        (new DefaultTask(value, 8, 0, "", "", "", "", "", first, second, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * third lands in slot eleven, leaving slot ten empty, unlike the type 13 calls that use slot
     * ten.
     */
    public void sendType9(ResultCallback value, String first, String second, String third) {
        (new DefaultTask(value, 9, 0, "", "", "", "", "", first, second, "", third, "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    public void sendType10(ResultCallback value, String first, String second) {
        (new DefaultTask(value, 10, 0, "", "", "", "", "", first, second, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    public void sendType12(ResultCallback value, String first, String second) {
        (new DefaultTask(value, 12, 0, "", "", "", "", "", "", "", "", "", "", "", first, second, "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * first, third and second fill slots one, two and ten, and "1" fills slot fourteen. With index
     * 3, first "a", second "b", third "c" and reply "0#ok#X", the callback gets data
     * "X$$3$$a$$c$$b" and extra "1".
     */
    public void sendType13(ResultCallback value, String first, String second, String third, int index) {
        (new DefaultTask(value, 13, index, first, third, "", "", "", "", "", "", "", second, "", "", "", "1", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * Same as sendType13, but slot fourteen holds "2" and fourth fills slot fifteen, so the
     * callback's extra is "2" instead of "1".
     */
    public void sendType13WithCode(ResultCallback value, String first, String second, String third, String fourth, int index) {
        (new DefaultTask(value, 13, index, first, third, "", "", "", "", "", "", "", second, "", "", "", "2", fourth, "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * second is placed in slot four and so returns as the extra; first travels only in the
     * request.
     */
    public void sendType15(ResultCallback value, String first, String second) {
        (new DefaultTask(value, 15, 0, "", "", "", second, "", "", "", "", "", "", "", "", "", "", "", first, "", "", "", "", "", "", "")).execute(new String[0]);
    }

    public void sendType16(ResultCallback value, String arg) {
        (new DefaultTask(value, 16, 0, "", "", "", arg, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * The argument sits in the slot DefaultTask reads as extra for type 17.
     */
    public void sendType17(ResultCallback value, String arg) {
        (new DefaultTask(value, 17, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", arg, "", "", "", "", "", "")).execute(new String[0]);
    }

    public void sendType19(ResultCallback value, String arg) {
        (new DefaultTask(value, 19, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", arg, "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * For type 20 the callback's extra is the fixed text "CheckLogin", not the argument.
     */
    public void sendType20(ResultCallback value, String arg) {
        (new DefaultTask(value, 20, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", arg, "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * Unlike the other senders, the listener is called only when the reply's first segment is
     * "109"; any other reply gives no callback.
     */
    public void sendCheckLogin(ResultCallback value, String token) {
        (new RequestSender.LoginCheckTask(value, token)).execute(new String[0]);
    }

    public void sendType21(ResultCallback value) {
        (new DefaultTask(value, 21, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * The boolean travels as the string "1" or "0".
     */
    public void sendType22(ResultCallback value, boolean flag) {
        (new DefaultTask(value, 22, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", flag ? "1" : "0", "", "", "", "")).execute(new String[0]);
    }

    public void sendType27(ResultCallback value) {
        (new DefaultTask(value, 27, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    public void sendType28(ResultCallback value, String arg) {
        (new DefaultTask(value, 28, 0, "", "", "", arg, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    public void sendType29(ResultCallback value, String arg) {
        (new DefaultTask(value, 29, 0, "", "", "", arg, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * The fixed "1" in slot one returns as the extra. For type 1 the callback data appends index,
     * value, second, fourth, third and fifth, in that order.
     */
    public void sendGoingType1(ResultCallback listener, String value, String second, String third, String fourth, String fifth, int index) {
        (new GoingTask(listener, 1, index, "1", value, "", second, third, fourth, fifth, "", "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * Slot one holds "2" instead of "1". sixth, seventh and eighth go into slots three, eight and
     * nine, which only the request uses, so the callback data matches sendGoingType1's layout.
     */
    public void sendGoingType1WithCode(ResultCallback value, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, int index) {
        (new GoingTask(value, 1, index, "2", first, sixth, second, third, fourth, fifth, seventh, eighth, "", "", "", "")).execute(new String[0]);
    }

    /**
     * The argument fills slot ten, which GoingTask prefixes to the data for type 2.
     */
    public void sendGoingType2(ResultCallback value, String arg) {
        (new GoingTask(value, 2, 0, "", "", "", "", "", "", "", "", "", arg, "", "", "")).execute(new String[0]);
    }

    public void sendGoingTypeWithArg(ResultCallback value, int type, String arg) {
        (new GoingTask(value, type, 0, "", "", "", "", "", "", "", "", "", "", arg, "", "")).execute(new String[0]);
    }

    /**
     * second fills slot eleven, which returns as the extra for type 5; first fills slot twelve and
     * travels only in the request.
     */
    public void sendGoingType5(ResultCallback value, String first, String second) {
        (new GoingTask(value, 5, 0, "", "", "", "", "", "", "", "", "", "", second, first, "")).execute(new String[0]);
    }

    public void sendGoingType6(ResultCallback value, String arg) {
        (new GoingTask(value, 6, 0, "", "", "", "", "", "", "", "", "", "", arg, "", "")).execute(new String[0]);
    }

    /**
     * Type 7 returns slot thirteen, this argument, as the extra.
     */
    public void sendGoingType7(ResultCallback value, String arg) {
        (new GoingTask(value, 7, 0, "", "", "", "", "", "", "", "", "", "", "", "", arg)).execute(new String[0]);
    }

    public void sendGoingType8(ResultCallback value, String arg) {
        (new GoingTask(value, 8, 0, "", "", "", "", "", "", "", "", "", "", arg, "", "")).execute(new String[0]);
    }

    public void sendGoingType9(ResultCallback value, String arg) {
        (new GoingTask(value, 9, 0, "", "", "", "", "", "", "", "", "", "", arg, "", "")).execute(new String[0]);
    }

    /**
     * The argument fills slot six, which BasketTask prefixes to the data for type 2.
     */
    public void sendBasketType2(ResultCallback value, String arg) {
        (new BasketTask(value, 2, 0, "", "", "", "", "", arg, "", "", "")).execute(new String[0]);
    }

    public void sendBasketTypeWithArg(ResultCallback value, int type, String arg) {
        (new BasketTask(value, type, 0, "", "", "", "", "", "", arg, "", "")).execute(new String[0]);
    }

    /**
     * Slot one holds "1" and becomes the extra. The data gets index, first, third and second
     * appended.
     */
    public void sendBasketType13(ResultCallback value, String first, String second, String third, int index) {
        (new BasketTask(value, 13, index, "1", first, third, second, "", "", "", "", "")).execute(new String[0]);
    }

    /**
     * Differs from sendBasketType13 only by "2" in slot one and fourth in slot five.
     */
    public void sendBasketType13WithCode(ResultCallback value, String first, String second, String third, String fourth, int index) {
        (new BasketTask(value, 13, index, "2", first, third, second, fourth, "", "", "", "")).execute(new String[0]);
    }

    /**
     * second fills slot seven and returns as the extra; first fills slot eight.
     */
    public void sendBasketType15(ResultCallback value, String first, String second) {
        (new BasketTask(value, 15, 0, "", "", "", "", "", "", second, first, "")).execute(new String[0]);
    }

    public void sendBasketType16(ResultCallback value, String arg) {
        (new BasketTask(value, 16, 0, "", "", "", "", "", "", arg, "", "")).execute(new String[0]);
    }

    /**
     * Type 17 returns slot nine, this argument, as the extra.
     */
    public void sendBasketType17(ResultCallback value, String arg) {
        (new BasketTask(value, 17, 0, "", "", "", "", "", "", "", "", arg)).execute(new String[0]);
    }

    public void sendBasketType18(ResultCallback value, String arg) {
        (new BasketTask(value, 18, 0, "", "", "", "", "", "", arg, "", "")).execute(new String[0]);
    }

    public void sendBasketType19(ResultCallback value, String arg) {
        (new BasketTask(value, 19, 0, "", "", "", "", "", "", arg, "", "")).execute(new String[0]);
    }

    /**
     * Both Jc senders build type 1 and differ only in the leading "1" or "2" and the optional
     * fifth value, which is sent but not echoed.
     */
    public void sendJcType1(ResultCallback value, String first, String second, String third, String fourth, int index) {
        (new JcTask(value, 1, index, "1", first, second, third, fourth, "")).execute(new String[0]);
    }

    public void sendJcType2(ResultCallback value, String first, String second, String third, String fourth, String fifth, int index) {
        (new JcTask(value, 1, index, "2", first, second, third, fourth, fifth)).execute(new String[0]);
    }

    /**
     * Task for the "UserDone_Jc" family, with six string slots. handleResult changes the data and
     * extra only for type 1.
     */
    private class JcTask extends AsyncTask {
        int type;
        ResultCallback listener;
        int index;
        String arg1,arg2,arg3,arg4,arg5,arg6;

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because every sender executes with an empty String array;
            // buildRequest ignores those parameters and uses only the stored fields.
            return this.buildRequest((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // AsyncTask runs this on the main thread, so the listener is called there.
            this.handleResult((String)result);
        }

        public JcTask(ResultCallback listener, int type, int index, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) {
            super();
            this.listener = listener;
            this.type = type;
            this.index = index;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
        }

        protected void handleResult(String result) {
            // A limit of -1 keeps trailing empty segments. "0#ok#" gives three parts with empty
            // data instead of two, which would count as a format error. Text after a third "#" is
            // never passed on.
            String[] parts = result.split("#", -1);
            // A reply with fewer than three segments produces a synthetic callback with code
            // "999", the format-error text, empty data and empty extra.
            if (parts.length < 3) {
                this.listener.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError), "", this.type, "UserDone_Jc", "");
            } else {
                String data = parts[2];
                if (this.type == 1) {
                    // With index 2, slots first "a", second "b", third "c", fourth "d" and data
                    // "X", the result is "X$$2$$a$$c$$d$$b". Slot three, the caller's second
                    // value, moves to the end.
                    data = data + "$$" + this.index + "$$" + this.arg2 + "$$" + this.arg4 + "$$" + this.arg5 + "$$" + this.arg3;
                }

                String extra = "";
                if (this.type == 1) {
                    // The extra is the "1" or "2" from slot one.
                    extra = String.valueOf(this.arg1);
                }

                this.listener.onRequestResult(parts[0], parts[1], data, this.type, "UserDone_Jc", extra);
            }

        }

        protected String buildRequest(String... params) {
            return ServerUrls.getJingcaiUserDoneUrl(this.type, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6);
        }
    }

    /**
     * Task for the "UserDone_Basket" family, with nine string slots. The type decides which slot
     * prefixes or extends the data and which returns as the extra.
     */
    private class BasketTask extends AsyncTask {
        int type;
        ResultCallback listener;
        int index;
        String arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9;

        @Override
        protected Object doInBackground(Object[] params) {
            return this.buildRequest((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.handleResult((String)result);
        }

        public BasketTask(ResultCallback listener, int type, int index, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9) {
            super();
            this.listener = listener;
            this.type = type;
            this.index = index;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
            this.arg8 = arg8;
            this.arg9 = arg9;
        }

        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                this.listener.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError), "", this.type, "UserDone_Basket", "");
            } else {
                String s = parts[2];
                if (this.type == 2) {
                    // The prefix goes before the data, so a caller can split on "$$" and read the
                    // argument first.
                    s = this.arg6 + "$$" + parts[2];
                } else if (this.type == 13) {
                    // The appended order is index, slot two, slot three, slot four, which is
                    // first, third, second for sendBasketType13.
                    s = s + "$$" + this.index + "$$" + this.arg2 + "$$" + this.arg3 + "$$" + this.arg4;
                }

                String extra = "";
                if (this.type == 13) {
                    extra = String.valueOf(this.arg1);
                } else if (this.type != 15 && this.type != 16 && this.type != 18 && this.type != 19) {
                    if (this.type == 17) {
                        extra = this.arg9;
                    }
                } else {
                    extra = this.arg7;
                }

                this.listener.onRequestResult(parts[0], parts[1], s, this.type, "UserDone_Basket", extra);
            }

        }

        protected String buildRequest(String... params) {
            return ServerUrls.getBasketUserDoneUrl(this.type, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9);
        }
    }

    /**
     * Task for the "UserDone_Going" family, with thirteen string slots, handled the same way as
     * the other families but with its own slot choices per type.
     */
    private class GoingTask extends AsyncTask {
        int type;
        ResultCallback listener;
        int index;
        String arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10,arg11,arg12,arg13;

        @Override
        protected Object doInBackground(Object[] params) {
            return this.buildRequest((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.handleResult((String)result);
        }

        public GoingTask(ResultCallback listener, int type, int index, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13) {
            super();
            this.listener = listener;
            this.type = type;
            this.index = index;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
            this.arg8 = arg8;
            this.arg9 = arg9;
            this.arg10 = arg10;
            this.arg11 = arg11;
            this.arg12 = arg12;
            this.arg13 = arg13;
        }


        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                this.listener.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError), "", this.type, "UserDone_Going", "");
            } else {
                String s = parts[2];
                if (this.type == 1) {
                    // Appends index then slots two, four, six, five and seven. For sendGoingType1
                    // that is value, second, fourth, third and fifth.
                    s = s + "$$" + this.index + "$$" + this.arg2 + "$$" + this.arg4 + "$$" + this.arg6 + "$$" + this.arg5 + "$$" + this.arg7;
                } else if (this.type == 2) {
                    // Unlike type 1, this puts the extra field before the data.
                    s = this.arg10 + "$$" + parts[2];
                }

                String extra = "";
                if (this.type == 1) {
                    extra = String.valueOf(this.arg1);
                } else if (this.type != 5 && this.type != 6 && this.type != 8 && this.type != 9) {
                    if (this.type == 7) {
                        extra = this.arg13;
                    }
                } else {
                    extra = this.arg11;
                }

                this.listener.onRequestResult(parts[0], parts[1], s, this.type, "UserDone_Going", extra);
            }

        }

        protected String buildRequest(String... params) {
            return ServerUrls.getRunningUserDoneUrl(this.type, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, this.arg13);
        }
    }

    /**
     * Task for the "UserDone_Default" family, with twenty-three string slots. It also carries the
     * type 1 and type 20 handling that the other families lack.
     */
    private class DefaultTask extends AsyncTask {
        int type;
        ResultCallback listener;
        int index;
        String arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8,arg9,arg10,arg11,arg12,arg13,
            arg14,arg15,arg16,arg17,arg18,arg19,arg20,arg21,arg22,arg23;

        @Override
        protected Object doInBackground(Object[] params) {
            return this.buildRequest((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.handleResult((String)result);
        }

        public DefaultTask(ResultCallback listener, int type, int index, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19, String arg20, String arg21, String arg22, String arg23) {
            super();
            this.listener = listener;
            this.type = type;
            this.index = index;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
            this.arg8 = arg8;
            this.arg9 = arg9;
            this.arg10 = arg10;
            this.arg11 = arg11;
            this.arg12 = arg12;
            this.arg13 = arg13;
            this.arg14 = arg14;
            this.arg15 = arg15;
            this.arg16 = arg16;
            this.arg17 = arg17;
            this.arg18 = arg18;
            this.arg19 = arg19;
            this.arg20 = arg20;
            this.arg21 = arg21;
            this.arg22 = arg22;
            this.arg23 = arg23;
        }

        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                this.listener.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError), "", this.type, "UserDone_Default", "");
            } else {
                String s = parts[2];
                if (this.type == 13) {
                    // The order is index, slot one, slot two, slot ten, matching the first, third,
                    // second order that sendType13 stored.
                    s = s + "$$" + this.index + "$$" + this.arg1 + "$$" + this.arg2 + "$$" + this.arg10;
                } else if (this.type == 2) {
                    // Slot three is where sendType2 stores its argument.
                    s = this.arg3 + "$$" + parts[2];
                } else if (this.type == 1) {
                    // Type 1 prepends five slots, each followed by "$$", so the reply's data comes
                    // last, the opposite of type 13.
                    s = this.arg1 + "$$" + this.arg2 + "$$" + this.arg21 + "$$" + this.arg10 + "$$" + this.arg22 + "$$" + s;
                }

                String extra = "";
                if (this.type == 13) {
                    extra = String.valueOf(this.arg14);
                } else if (this.type != 15 && this.type != 16 && this.type != 28 && this.type != 29) {
                    if (this.type == 17) {
                        extra = this.arg17;
                    } else if (this.type == 20) {
                        extra = "CheckLogin";
                    } else if (this.type == 1) {
                        extra = String.valueOf(this.arg14);
                    }
                } else {
                    extra = this.arg4;
                }

                this.listener.onRequestResult(parts[0], parts[1], s, this.type, "UserDone_Default", extra);
            }

        }

        protected String buildRequest(String... params) {
            return ServerUrls.getUserDoneUrl(this.type, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, this.arg13, this.arg14, this.arg15, this.arg16, this.arg17, this.arg18, this.arg19, this.arg20, this.arg21, this.arg22, this.arg23);
        }
    }

    /**
     * Separate task that asks ServerUrls for a URL built from the token alone, and reports only
     * one reply code.
     */
    private class LoginCheckTask extends AsyncTask {
        private ResultCallback listener;
        private String token;

        @Override
        protected Object doInBackground(Object[] params) {
            return this.buildRequest((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.handleLoginResult((String)result);
        }

        public LoginCheckTask(ResultCallback listener, String token) {
            this.listener = listener;
            this.token = token;
        }

        protected String buildRequest(String... params) {
            return ServerUrls.getDoneInfoUrl(this.token);
        }

        protected void handleLoginResult(String result) {
            // Writes the whole reply to the debug log before it is parsed.
            Log.d("ttb", result);
            String[] parts = result.split("#", -1);
            // A callback fires only for three or more segments with first segment "109". It
            // reports type 1, an empty family tag and "CheckLogin" as the extra, the same extra
            // DefaultTask gives type 20.
            if (parts.length >= 3 && parts[0].equals("109")) {
                this.listener.onRequestResult("109", parts[1], "", 1, "", "CheckLogin");
            }
        }
    }
}
