/*
 * Runs a background check that decrypts two embedded values, the second using the first as its
 * key, and clears ScoreApplication.isKeyValid when either is empty or they differ. The task then
 * fetches the config value for the second decrypted value and passes it to
 * ScoreApplication.loadServerConfig on the main thread.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;

public class LicenseChecker {
  public void checkLicense(Context context) {
    new CheckTask(context).execute("");
  }

  public class CheckTask extends AsyncTask<String, String, String> {
    Context context;

    public CheckTask(Context context) {
      this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
      String encryptKey1 = "fzqTRRg8k5RUyGrOPd1hJ24jLiKPNXRYbAL7GWrulJbH/vGjwuudCSbW4+crb1kOSYMvXnzIjwO=";
      String encryptKey2 = "VWRC05aUfblikcneEQ3bjEbWNO8ws4fr2GcWNMemngsDHOrjm0wFxFrru31AJlaJX5h4ZhRBGPz=";

      String salt = AppUtils.desDecryptFromString(encryptKey1, "YOUR_DECRYPTION_KEY");
      String key2 = AppUtils.desDecryptFromString(encryptKey2, salt);
      // This class only ever clears the flag and never sets it to true.
      if (salt.equals("") || key2.equals("") || !salt.equals(key2)) ScoreApplication.isKeyValid = false;

      return ServerUrls.getConfigKindUrl(key2);
    }

    @Override
    protected void onPostExecute(String result) {
      ScoreApplication.loadServerConfig(context, result);
    }
  }
}
