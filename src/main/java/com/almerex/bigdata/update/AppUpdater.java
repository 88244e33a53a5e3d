/*
 * Runs the in-app update flow and keeps a few shared dialogs and notifications. checkUpdate takes
 * a '^'-separated version record from the loaded server config. showVersionDialog compares that
 * record's version code with the installed one and, when it is newer, offers an update dialog
 * whose confirm button opens the download dialog. showDownloadDialog runs a DownloadTask that
 * streams the package into the download directory and updates the dialog's progress views, then
 * reports to InstallCallback, which closes the dialog and either launches the package installer or
 * shows the error. The download and loading dialogs sit in static fields, so only one of each is
 * tracked at a time. Match-event notifications use a custom layout and cycle through a fixed band
 * of ids kept in settings.
 */
package com.almerex.bigdata.update;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.MainActivity;
import com.almerex.bigdata.base.MainApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater
{

	/**
	 * Shows the version dialog only when the server config has loaded, has more than three fields,
	 * holds "1" at index 2 and holds a non-empty record at index 3, which is the record
	 * showVersionDialog parses. With silent true an up-to-date app shows nothing.
	 */
	public static void checkUpdate(Context context, boolean silent)
	{
        if (MainApplication.configLoaded && ScoreApplication.serverConfig != null) {
            if (MainApplication.serverConfig.length > 3 && (MainApplication.serverConfig[2]).equals("1") && !(MainApplication.serverConfig[3]).equals("")) {
                showVersionDialog(context, MainApplication.serverConfig[3], silent);
            }
        }
	}

	/**
	 * Warms the image cache: when the first '^' field of the config string is not cached yet, a
	 * throwaway ImageView is used only to trigger AppUtils.loadImage and is never shown. Configs
	 * with fewer than three fields are ignored.
	 */
	public static void preloadImage(Context context)
	{
		String configString = AppUtils.getConfigString();
		// The -1 limit keeps trailing empty fields, so a record like "a^^" still counts as three
		// fields.
		String[] configSplits = configString.split("\\^", -1);
		if (configSplits.length >= 3)
		{
			if (ScoreApplication.loadImage(configSplits[0]) == null)
			{
				ImageView iv = new ImageView(context);
				AppUtils.loadImage(iv, configSplits[0]);
			}
		}
	}

	/**
	 * The record splits on '^': field 0 is the server version code, 1 the version name shown, 2
	 * the download path and 4 optional release notes, while field 3 is not read. Records with
	 * fewer than five fields do nothing, and any exception, such as the package not being found,
	 * is only logged together with the record.
	 */
	public static void showVersionDialog(Context activity, String versionConfig, boolean silent)
	{

		PackageManager pm = activity.getPackageManager();
		PackageInfo info;
		try
		{
			info = pm.getPackageInfo(activity.getPackageName(), 0);
			String[] versionSplits = versionConfig.split("\\^", -1);
			if (versionSplits.length >= 5)
			{
				// Only a strictly greater server code offers the update; an equal or lower one
				// falls to the no-new-version branch.
				int versionCode = info.versionCode;
				// 服务端版本号大于当前版本号时提示更新
				if (AppUtils.parseIntSafe(versionSplits[0]) > versionCode)
				{
					String msg = "发现新版本：" + versionSplits[1];
					if (!versionSplits[4].equals("")) msg += "\n" + versionSplits[4].trim();
					String path = versionSplits[2];
					String appName = ScoreApplication.umengChannel;
					int lastSlash = path.lastIndexOf("/");
					String fileName = path.substring(lastSlash + 1);
					// For a non-empty channel other than the excluded name, the channel is
					// inserted as a directory before the file name, so path "a/b/app.apk" with
					// channel "xyz" becomes "a/b/xyz/app.apk" while the local file name stays
					// "app.apk". A path with no '/' gives lastIndexOf -1, and substring(0, -1)
					// then throws into the outer catch.
					if (appName != null && !appName.equals("") && !appName.equals("bet007score")) path = path.substring(0, lastSlash) + "/" + appName + "/" + fileName;

					final String updateUrl = path;
					final String updateFileName = fileName;
					final Dialog dialog = new Dialog(activity, R.style.dialog_simple);
					dialog.setContentView(R.layout.dialog_update);
					TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
					TextView tvDialogContent = (TextView) dialog.findViewById(R.id.tv_dialog_content);
					Button btnConfim = (Button) dialog.findViewById(R.id.btn_confirm);
					Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
					tvDialogTitle.setText("版本更新升级");
					tvDialogContent.setText(msg);
					btnCancel.setOnClickListener(new CancelClickListener(dialog));
					// Confirming hands the rewritten URL and the bare file name to
					// showDownloadDialog.
					btnConfim.setOnClickListener(new ConfirmUpdateListener(dialog, activity, updateFileName, updateUrl));
					dialog.show();
				}
				else
				{
					// Reached when the installed version is current: an explicit check (silent
					// false) still gets a tip dialog, and a background check stays quiet.
					if (!silent)
					{
                        final Dialog dialog = new Dialog(activity, R.style.dialog_simple);
                        dialog.setContentView(R.layout.dialog_tip);
                        TextView tvDialogContent = (TextView) dialog.findViewById(R.id.tv_dialog_content);
                        Button btnConfim = (Button) dialog.findViewById(R.id.btn_confirm);
                        tvDialogContent.setText(ResourceUtil.getString(R.string.alertNoNewVersion));
                        btnConfim.setOnClickListener(new DismissClickListener(dialog));
                        dialog.show();
					}
				}
			}
		} catch (Exception e)
		{
			LogUtil.error(e.toString() + " , " + versionConfig);
		}
	}

	/**
	 * The task starts before the dialog is built, and it writes progress into the views of the
	 * inflated layout that becomes the dialog body. The dialog goes into the static downloadDialog
	 * field, which InstallCallback closes through dismissDownloadDialog. A second call overwrites
	 * the field and leaves the earlier dialog untracked.
	 */
	public static void showDownloadDialog(Context activity, String title, String fileName, String url)
	{

		View vDownload = LayoutInflater.from(activity).inflate(R.layout.simple_dialog_download, null);
		TextView tv_done = (TextView) vDownload.findViewById(R.id.tv_done);
		TextView tv_progress = (TextView) vDownload.findViewById(R.id.tv_progress);
		ProgressBar progressBar = (ProgressBar) vDownload.findViewById(R.id.progressBar);

		InstallCallback callback = new InstallCallback(activity);

		final DownloadTask task = new DownloadTask(callback, fileName, url, tv_done, tv_progress, progressBar);

		task.execute();

		// Touching outside cannot hide the dialog while the task runs, and its only button cancels
		// the task as well as closing it.
		downloadDialog = new DialogBuilder(activity).setCustomView(vDownload).setCanceledOnTouchOutside(false).setTitle(title + "正在下载...").addButton(ResourceUtil.getString(R.string.cancl), new CancelDownloadListener(task)).build();
		downloadDialog.show();
	}

	/**
	 * Receives the DownloadTask outcome and acts only on "DownloadFile" triggers. Code "100"
	 * carries the saved file's absolute path in data, and any other code shows the message text.
	 */
	private static class InstallCallback implements ResultCallback
	{
		private Context context;

		public InstallCallback(Context context)
		{
			this.context = context;
		}

		@Override
		public void onRequestResult(String resultCode, String message, String data, int progress, String triggerId, String triggerSign)
		{
			if (triggerId.equals("DownloadFile"))
			{
				// The download dialog closes on every outcome, before the installer or the error
				// message appears.
				dismissDownloadDialog();
				if (resultCode.equals("100"))
				{
					File file = new File(data);
					Intent intent = new Intent();
					// 执行动作
					if (Build.VERSION.SDK_INT >= 24)
					{
						// From API 24 a file URI cannot be handed to another app, so the file is
						// shared as a content URI from the FileProvider authority, with read
						// permission granted to the receiver.
						intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						Uri apkUri = FileProvider.getUriForFile(context, "com.cc.fileprovider", file);
						intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
					}
					else
					{
						// Before API 24 the plain file URI is used, and NEW_TASK lets the start
						// work from a non-Activity context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					}
					context.startActivity(intent);
				}
				else
				{
					// The message comes from the task: the download-failed text with
					// "NETWORK_ERROR", or the storage text with "999".
					showMessageDialog(context, message);
				}
			}
		}
    }

	/**
	 * The one download dialog that dismissDownloadDialog can close; showDownloadDialog sets it.
	 */
	private static Dialog downloadDialog;

	/**
	 * Empty text shows nothing, and a null message throws inside the try and is swallowed, so
	 * nothing shows either. Errors while building or showing the dialog are also ignored.
	 */
	public static void showMessageDialog(Context context, String msg)
	{
		try
		{
			if (!msg.equals(""))
			{
				new DialogBuilder(context).setMessage(msg).addButton(ResourceUtil.getString(R.string.ok), null).build().show();
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Does nothing when no download dialog exists or it is already hidden; dismiss errors are
	 * swallowed.
	 */
	public static void dismissDownloadDialog()
	{
		try
		{
			if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
		} catch (Exception e)
		{

		}
	}

	/**
	 * 记录当前Dialog用于跟踪
	 */
	private static Dialog loadingDialog;

	/**
	 * At most one loading dialog is tracked: while the previous one is showing the call does
	 * nothing, so its text is not replaced. A null or empty message keeps the layout's own text.
	 * The dialog is cancelable, and after it closes the next call builds a fresh one.
	 */
	public static void showLoadingDialog(Context activity, String message)
	{
		try
		{
			if (loadingDialog == null || !loadingDialog.isShowing())
			{
				loadingDialog = new Dialog(activity, R.style.dialog_simple);
				loadingDialog.setContentView(R.layout.loadingview);
				loadingDialog.setCancelable(true);
				if (message != null && !message.equals(""))
				{
					TextView tvMessage = (TextView) loadingDialog.findViewById(R.id.progress_message);
					tvMessage.setText(message);
				}
				loadingDialog.show();
			}
		} catch (Exception e)
		{
			LogUtil.error("ShowLoadingDialog exp:" + e.toString());
		}
	}

	/**
	 * Closes only the dialog tracked by showLoadingDialog; errors while dismissing are ignored.
	 */
	public static void dismissLoadingDialog()
	{
		try
		{
			if (loadingDialog != null && loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}
		} catch (Exception e)
		{

		}
	}

    /**
     * Posts one auto-cancelling notification per event with a custom layout. Tapping it opens
     * MainActivity with the event's match and the "ntp" extra, clearing the activities above it. A
     * null event posts nothing.
     */
    public static void showMatchNotification(Context context, MatchEvent2 matchEvent2)
    {
        if (matchEvent2 != null)
        {
            LogUtil.error(matchEvent2.describe());
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Builds the notification with the older constructor and then sets its public
            // contentView and contentIntent fields directly.
            Notification notification = new Notification(R.drawable.icon, ResourceUtil.getString(context, R.string.app_name) + "新消息", System.currentTimeMillis());
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            Intent intent;
            Bundle bundle = new Bundle();
            // 开启指定Activity
            bundle.putString("ntp", "zqfenxi");
            bundle.putParcelable("match", matchEvent2.getMatch());
            intent = new Intent(context, MainActivity.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The same rotating id is both the notification id and the PendingIntent request code,
            // so each live notification keeps its own extras under FLAG_UPDATE_CURRENT. When the
            // id wraps, the new event replaces the oldest notification and its intent.
            int id = nextNotifyId(context);
            PendingIntent pendingintent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            RemoteViews revdetails = new RemoteViews(context.getPackageName(), R.layout.notification_update_item);
            revdetails.setTextViewText(R.id.su_league_name, matchEvent2.stageName);
            revdetails.setTextViewText(R.id.su_start_time, matchEvent2.leagueName);
            revdetails.setTextViewText(R.id.su_hometeam_name, matchEvent2.homeName);
            revdetails.setTextViewText(R.id.su_awayteam_name, matchEvent2.awayName);
            // Kind 3 takes its minute text and colour from Zq_Match by match id; every other kind
            // shows the event's matchTime in black.
            if (matchEvent2.kind == 3)
            {
                revdetails.setTextViewText(R.id.su_match_minutes, Zq_Match.getMinuteText(matchEvent2.matchId));
                revdetails.setTextColor(R.id.su_match_minutes, Zq_Match.getMinuteColor(matchEvent2.matchId));
            }
            else
            {
                revdetails.setTextViewText(R.id.su_match_minutes, matchEvent2.matchTime);
                revdetails.setTextColor(R.id.su_match_minutes, AppUtils.getColorInt("black"));
            }
            // Kind 1 hides the score fields and shows secondLeft and secondRight in the home_red
            // and away_red views, each only when it parses above zero. INVISIBLE rather than GONE
            // keeps each view's place in the layout.
            if (matchEvent2.kind == 1)
            {
                revdetails.setViewVisibility(R.id.su_home_score, View.GONE);
                revdetails.setViewVisibility(R.id.su_away_score, View.GONE);
                // 数值大于0时才显示
                int home_visibility = AppUtils.parseIntSafe(matchEvent2.secondLeft) > 0 ? View.VISIBLE : View.INVISIBLE;
                int away_visibility = AppUtils.parseIntSafe(matchEvent2.secondRight) > 0 ? View.VISIBLE : View.INVISIBLE;
                revdetails.setViewVisibility(R.id.home_red, home_visibility);
                revdetails.setViewVisibility(R.id.away_red, away_visibility);
                revdetails.setTextViewText(R.id.home_red, matchEvent2.secondLeft);
                revdetails.setTextViewText(R.id.away_red, matchEvent2.secondRight);
            }
            else
            {
                // Other kinds show firstLeft and firstRight as scores. For kind 0, variant 1
                // colours the home score red and variant 2 the away score; other variants keep the
                // layout's colours.
                revdetails.setViewVisibility(R.id.su_home_score, View.VISIBLE);
                revdetails.setViewVisibility(R.id.su_away_score, View.VISIBLE);
                revdetails.setViewVisibility(R.id.home_red, View.GONE);
                revdetails.setViewVisibility(R.id.away_red, View.GONE);
                revdetails.setTextViewText(R.id.su_home_score, matchEvent2.firstLeft);
                revdetails.setTextViewText(R.id.su_away_score, matchEvent2.firstRight);
                if (matchEvent2.kind == 0)
                {
                    if (matchEvent2.variant == 1)
                    {
                        revdetails.setTextColor(R.id.su_home_score, AppUtils.getColorInt("red"));
                        revdetails.setTextColor(R.id.su_away_score, AppUtils.getColorInt("black"));
                    }
                    else if (matchEvent2.variant == 2)
                    {
                        revdetails.setTextColor(R.id.su_home_score, AppUtils.getColorInt("black"));
                        revdetails.setTextColor(R.id.su_away_score, AppUtils.getColorInt("red"));
                    }
                }
            }
            notification.contentView = revdetails;
            notification.contentIntent = pendingintent;
            notificationManager.notify(id, notification);
        }
    }
	/**
	 * Hands out ids 201400 to 201429 in turn and stores the next value in settings. Trace: a
	 * stored 201429 is returned and 201430 is stored; on the next call 201430 fails the "< 201430"
	 * test, so 201400 is returned and 201401 is stored. A missing setting starts at 201400, and a
	 * stored value below the band is returned as it is.
	 */
	private static int nextNotifyId(Context context)
	{
		final String Key_NotifyID = "Key_NotifyID";
		int initID = 201400;
		int lastID = 0;
		int nextID = 0;
		lastID = ScoreApplication.getIntSetting(context, Key_NotifyID, initID);
		nextID = lastID < initID + 30 ? lastID : initID;
		ScoreApplication.putIntSetting(context, Key_NotifyID, nextID + 1);
		return nextID;
	}

	/**
	 * Downloads url into downloadDirPath/fileName off the main thread, posts progress to the three
	 * views and reports the result through the listener. The arguments given to execute() are
	 * ignored.
	 */
	static class DownloadTask extends AsyncTask<String, String, String>
	{
		ResultCallback listener;
		String fileName;
		String url;
		TextView doneView;
		TextView progressText;
		ProgressBar progressBar;

		public DownloadTask(ResultCallback l, String fName, String url, TextView tv_done, TextView progressText, ProgressBar progressBar)
		{
			this.listener = l;
			this.url = url;
			this.fileName = fName;
			this.doneView = tv_done;
			this.progressText = progressText;
			this.progressBar = progressBar;
		}

		@Override
		protected String doInBackground(String... params)
		{
			String result = null;
			// If the download directory cannot be made, the listener gets "999" directly from this
			// thread, and the empty return string also sends onPostExecute down its failure
			// branch.
			if (!AppUtils.ensureDirectory(AppUtils.downloadDirPath))
			{
				listener.onRequestResult("999", "SD卡无效或没有插入", "", 0, "DownloadFile", "");
				return "";
			}
			File file = new File(AppUtils.downloadDirPath + "/" + fileName);

			HttpURLConnection conn = null;
			InputStream input = null;
			long amountCompleted = 0;
			RandomAccessFile downloadFile = null;
			try
			{
				URL downloadURL = new URL(url);
				conn = (HttpURLConnection) downloadURL.openConnection();
				// Asking for identity encoding keeps the response uncompressed, so
				// getContentLength matches the bytes written and the progress and completeness
				// checks hold.
				conn.setRequestProperty("Accept-Encoding", "identity");
				conn.setRequestMethod("GET");
				conn.connect();

				input = conn.getInputStream();
				downloadFile = new RandomAccessFile(file, "rw");
				int total = conn.getContentLength();
				int maxCount = total;
				// Opening with "rw" creates the file if needed, so a new file has length 0. An
				// existing file whose length equals the server's length counts as already
				// downloaded and is not fetched again. With no length header getContentLength is
				// -1, which never matches.
				boolean isFinished = (file.length() == maxCount);
				String fileSize = String.format("%.2f", maxCount * 1.0 / 1024 / 1024);
				if (!isFinished)
				{
					LogUtil.error("not finish");
					// A partial or stale file is truncated first, so the download always restarts
					// from byte 0 and never resumes.
					downloadFile.setLength(0);
					byte[] data = new byte[1024];
					int len;
					long fileSum = 0;
					while ((len = input.read(data)) > 0)
					{
						// On cancel the partial file is deleted and the loop ends. The "success"
						// set afterwards never reaches onPostExecute, because AsyncTask calls
						// onCancelled instead after a cancel.
						if (isCancelled())
						{
							LogUtil.error("isCancelled");
							if (file.exists()) file.delete();
							break;
						}
						downloadFile.write(data, 0, len);

						fileSum += len;
						amountCompleted = fileSum;
						// Example: 524288 of 2097152 bytes gives 100*524288/2097152 = 25,
						// published as "25", "0.50", "2.00".
						int jindu = (int) (100 * amountCompleted / total);
						String amountCompleted2 = String.format("%.2f", amountCompleted * 1.0 / 1024 / 1024);
						publishProgress(jindu + "", amountCompleted2, fileSize);
					}
					result = "success";
				}
				else
				{
					LogUtil.error("finish");
					publishProgress("100", fileSize, fileSize);
					result = "success";
				}
			} catch (Exception e)
			{
				// Any connection or IO error yields null, which onPostExecute reports as
				// "NETWORK_ERROR".
				result = null;
			} finally
			{
				// The streams close in finally, so they are released on success, cancel or error.
				// A close failure is ignored, and the connection is disconnected afterwards in
				// every case.
				try
				{
					if (input != null) input.close();
					if (downloadFile != null) downloadFile.close();
				} catch (IOException e)
				{
				}
				if (conn != null) conn.disconnect();
			}
			return result;
		}

		/**
		 * Values arrive in the order published: percent, completed MB, total MB.
		 */
		@Override
		protected void onProgressUpdate(String... values)
		{
			doneView.setText("已完成：" + values[1] + "M / " + values[2] + "M");
			progressBar.setProgress(AppUtils.parseIntSafe(values[0]));
			progressText.setText(AppUtils.parseIntSafe(values[0]) + "%");
		}

		@Override
		protected void onCancelled()
		{
			LogUtil.error("onCancelled");
		}

		/**
		 * Only the "success" result reports code "100" with the absolute saved path, which
		 * InstallCallback hands to the installer. Null or empty results report "NETWORK_ERROR"
		 * with a null path.
		 */
		@Override
		protected void onPostExecute(String str)
		{
			LogUtil.error("onPostExecute");

			if (!TextUtils.isEmpty(str) && "success".equals(str))
			{
				String absolutePath = AppUtils.downloadDirPath + "/" + fileName;
				listener.onRequestResult("100", "", absolutePath, 0, "DownloadFile", "");
			}
			else
			{
				listener.onRequestResult("NETWORK_ERROR", "下载失败", null, 0, "DownloadFile", "");
			}
		}
	}
}
