/*
 * Handler that turns a payment result, delivered as a String in message.obj with what 1, into a
 * message shown on ChangeActivity, and on success also sends RequestSender.sendType6. Other what
 * values are only passed to super.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.sign.PayStatus;
import com.garvavio.mobile.score.sign.ResponseParser;

import org.json.JSONObject;

class PaymentResultHandler extends Handler {

    final ChangeActivity activity;

    PaymentResultHandler(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        String resultData = (String) message.obj;
        switch (message.what) {
            case 1:
                JSONObject jsonObject = ResponseParser.parse(resultData);
                String retCode = jsonObject.optString("ret_code");
                String retMsg = jsonObject.optString("ret_msg");

                // Only codes 0000 and 2008 go on; any other shows ret_msg:ret_code, for example
                // "x:1001".
                if (("0000".equals(retCode)) || ("2008".equals(retCode))) {
                    PayStatus payStatus = new PayStatus(resultData);
                    // Payment counts as succeeded only when PayStatus reports 2 and result_pay is
                    // SUCCESS or PROCESSING in any letter case; for example, 2008 with status 2
                    // and "processing" shows 支付成功 (payment succeeded).
                    if (payStatus.getStatus() == 2) {
                        String resultPay = jsonObject.optString("result_pay");
                        if (("SUCCESS".equalsIgnoreCase(resultPay)) || ("PROCESSING".equalsIgnoreCase(resultPay))) {
                            activity.showMessage("支付成功");
                            new RequestSender().sendType6(activity);
                        } else {
                            activity.showMessage(retMsg + ":" + retCode);
                        }
                    } else {
                        // 支付失败 means payment failed; it is shown whenever the code is accepted but
                        // PayStatus is not 2.
                        activity.showMessage("支付失败");
                    }
                } else {
                    activity.showMessage(retMsg + ":" + retCode);
                }
                break;
        }
        super.handleMessage(message);
    }
}
