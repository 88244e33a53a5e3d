/*
 * Base activity for the score screens. It ties the lifecycle to a timed refresh message, a
 * broadcast receiver for score and config updates, a wake lock, and several popups and dialogs.
 * onResume registers the receiver, acquires the wake lock and restarts the refresh message using
 * the remaining delay kept in ScoreApplication; onPause undoes each of these and saves the new
 * remaining delay. Server replies come in through onRequestResult, which sends them to download
 * install, login-check interval, login success or logout handling by key name or action. Score
 * broadcasts drive the realtime score popup, config broadcasts trigger a version check that can
 * start a DownloadTask, and subclasses override the empty hooks such as onRefresh,
 * onMatchListUpdated and onLoginDone.
 */
package com.garvavio.mobile.score.common;

import com.braviro.livescorelibrary.util.ToastUtil;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.annotations.LoadingListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.model.Advertisement;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.net.AnnotationCache;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.MenuView;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.match.MatchDetail;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ResultCallback and LoadingListener so the activity can pass itself as the callback,
 * as it does for AccountHelper.requestLogin and DownloadTask, and receive the result in its own
 * onRequestResult.
 */
public class BaseActivity extends com.braviro.livescorelibrary.ui.BaseActivity implements SessionManager.SessionListener, ResultCallback, LoadingListener {

  /**
   * Copied from ScoreApplication.clientType in onCreate, so the default of 1 only holds before
   * onCreate runs.
   */
  public int appMode=1;
  /**
   * Last language mode this activity has seen. onResume compares it with
   * ScoreApplication.langMode, so starting at 0 means any non-zero app language calls
   * registerActionReceiver on the first resume.
   */
  public int langMode=0;

  /**
   * Created lazily on the first realtime score alert and reused after that, together with the six
   * TextViews below that point into its layout.
   */
  protected PopupWindow realtimePopup;
  /**
   * Replaced by a new PopupWindow each time onMenuOpened opens the menu.
   */
  protected PopupWindow menuPopup;
  /**
   * topPopup and bottomPopup are assigned by subclasses. dismissPopup dereferences them without a
   * null check, so callers test isPopupShowing first, as onPause and onKeyDown do.
   */
  protected PopupWindow bottomPopup;
  protected PopupWindow topPopup;

  /**
   * A new instance is made and registered in every onResume and unregistered in every onPause.
   */
  StatusReceiver statusReceiver;
  /**
   * Not reference-counted (see onCreate), so one release undoes any number of acquires.
   */
  PowerManager.WakeLock wakeLock2;
  Dialog loadingDialog;
  Dialog downloadDialog;


  LinearLayout adContainer;

  /**
   * Baseline time for the refresh timer. Example: with a loginCheckInterval of 180000 and a
   * lastUpdateTime of 60000 at resume time T, pauseTime becomes T-120000, as if the last check ran
   * 120 s ago. At a pause at T+30000, timeShift is 150000, so lastUpdateTime becomes 30000 and the
   * next resume waits 30 s.
   */
  long  pauseTime= 0;
  TextView leagueNameView;
  TextView homeTeamNameView;
  TextView awayTeamNameView;
  TextView homeTeamScoreView;
  TextView awayTeamScoreView;
  TextView liveStartTimeView;

  /**
   * Receives the refresh message that scheduleRefresh sends; onResume and onPause look for it by
   * the same what code.
   */
  Handler refreshHandler=new TimeHandler(this);//every instance has own handler
  Handler messageHandler =new DismissHandler(this);

  public int requestCount=0;
  /**
   * Set by the onRequestResult branches and by LoginCheckCallback; consumeResponseFlag reads it
   * and clears it.
   */
  public boolean responseReceived=false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appMode= ScoreApplication.clientType;
    PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // A screen-dim wake lock. It is only acquired in onResume when the wake-lock setting is on.
    wakeLock2 = manager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "PageWake");
    // With reference counting off, the isHeld checks in onResume and onPause are enough to keep
    // acquire and release balanced.
    wakeLock2.setReferenceCounted(false);
    setTheme(ThemeUtils.isNightTheme() ? R.style.theme_night : R.style.theme_default);
    // Paired with removeListener in onDestroy; session changes then reach onSessionChanged.
    SessionManager.addListener(this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Removes this activity from SessionManager so a destroyed activity no longer gets session
    // events.
    SessionManager.removeListener(this);
  }

  /**
   * Reads the user from SessionManager as a TeamStanding. getSessionUser reads a ScoreInfo from
   * AccountHelper instead, so the two accessors use different sources.
   */
  public TeamStanding getCurrentUser()
  {
    return SessionManager.getCurrentUser();
  }

  /** The account signed in through AccountHelper (the one the @LoginRequired gate reads). */
  public ScoreInfo getSessionUser() {
    return AccountHelper.getCurrentUser();
  }

  /** The signed-in user, as the pay-gated screens name it. */
  public TeamStanding getUserInfo() {
    // getUserInfo, getLoginUser and getAccount all return the same SessionManager user through
    // getCurrentUser.
    return getCurrentUser();
  }

  /** The signed-in user, as the forum and guess screens name it. */
  public TeamStanding getLoginUser() {
    return getCurrentUser();
  }

  /**
   * Another alias of getCurrentUser.
   */
  public TeamStanding getAccount() {
    return getCurrentUser();
  }

  /** The loading dialog with the default text. */
  public void showLoadingDialog() {
    // Shows the same dialog as showRefreshLoading, with the refresher_loding string as its text.
    showRefreshLoading();
  }

  /**
   * Same as showLoadingDialog(); a second name for the same call.
   */
  public void showProgress() {
    showRefreshLoading();
  }

  public boolean isActivityDestroyed() {
    // True once finish() has been called or the activity is destroyed; isDestroyed needs API 17 or
    // later.
    return isFinishing() || isDestroyed();
  }

  /** A server's message on success. */
  public void showResultMessage(String message) {
    // Closes any open loading dialog first. showToast then skips an empty message and throws on a
    // null one, because it calls equals.
    dismissLoadingDialog();
    showToast(message);
  }

  /** A server's error code and message. */
  public void handleError(String code, String message) {
    // Network-type codes end up as a toast and all other codes as an alert dialog, through
    // onLoginExpiredMessage.
    dismissLoadingDialog();
    showErrorMessage(code, message);
  }

  /**
   * Logs in again only when both the saved account and the saved password are non-empty. Because
   * this activity is the callback, the reply comes back to onRequestResult.
   */
  protected  void restoreRememberedLogin(){
    String username= ScoreApplication.getStringSetting(this,"Key_Remember_Account","");
    if(!username.equals("")) {
      String pwd=ScoreApplication.getStringSetting(this,"Key_Remember_Pwd","");
      if(!pwd.equals("")) {
        AccountHelper.requestLogin(this,this,username, pwd);
      }//end if
    }//end if
  }

  @Override
  protected void onResume() {
    super.onResume();
    try {
      // registerActionReceiver does nothing here; subclasses may override it to react to the
      // language change. Any exception is reported through MobclickAgent, and the inner catch
      // keeps a failed report from breaking onResume.
      if (langMode!= ScoreApplication.langMode) {
        langMode= ScoreApplication.langMode;
        registerActionReceiver();
      }//end if
    } catch (Exception exp) {
      try{
        MobclickAgent.reportError(this, "onRefreshUILang Exception: " + exp.toString());
      }catch(Exception e){}
    }

    // Applied on every resume so a changed full-screen setting takes effect when the user returns
    // to the screen.
    setFullScreen(ThemeUtils.isFullScreenEnabled(this));
    // Acquired only when the setting is on and the lock is not already held; onPause makes the
    // matching release under the same setting check.
    if(ThemeUtils.isWakeLockEnabled(this)) {
      if (!wakeLock2.isHeld())
        wakeLock2.acquire();
    }

    // Registers the StatusReceiver. This has to run on every resume because onPause unregisters
    // it.
    onScrollBottom();
    ScoreApplication.inForeground=false;
    // The Handler is created on the UI thread, so it is bound to the main looper and
    // DelayedRefreshTask runs there 1000 ms later.
    android.os.Handler handlerInit = new android.os.Handler();
    handlerInit.postDelayed(new DelayedRefreshTask(this), 1000);

    // Restarts the timer only when no refresh message is pending. The refresh runs after
    // lastUpdateTime ms, and pauseTime is backdated by the time already used up (see the example
    // at the pauseTime field).
    if(!refreshHandler.hasMessages(1501061134)) {//not need to start timer again
      pauseTime = (new Date()).getTime() -
          (ScoreApplication.loginCheckInterval - ScoreApplication.lastUpdateTime);
      scheduleRefresh(ScoreApplication.lastUpdateTime);
    }

    // Opens the main activity with CLEAR_TOP when ScoreApplication reports it is not open.
    if(!ScoreApplication.mainOpened)
      openMainActivity();

  }

  /**
   * Sends the message with the same what code that onResume and onPause check with hasMessages and
   * removeMessages, so the three places must keep that value the same.
   */
  private void scheduleRefresh(long delay){
    Message msg = new Message();
    msg.what=1501061134;
    refreshHandler.sendMessageDelayed(msg, delay);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Closes the menu and any top or bottom popup so none stays attached to a window that is
    // leaving the foreground.
    if(isMenuShowing()) menuPopup.dismiss();
    if(isPopupShowing(true)) dismissPopup(true);
    if(isPopupShowing(false)) dismissPopup(false);

    if(ThemeUtils.isWakeLockEnabled(this)) {
      if (wakeLock2.isHeld())
        wakeLock2.release();
    }

    // Matches the registerReceiver call in onScrollBottom from the previous onResume.
    unregisterReceiver(statusReceiver);
    ScoreApplication.inForeground=true;

    // Saves the remaining delay and cancels the pending message; onResume then schedules it with
    // lastUpdateTime.
    if(refreshHandler.hasMessages(1501061134)) {
      long timeShift = (new Date()).getTime() - pauseTime;
      ScoreApplication.lastUpdateTime=ScoreApplication.loginCheckInterval - timeShift;
      refreshHandler.removeMessages(1501061134);
    }
  }

  /**
   * Empty hook that onResume calls when the app language mode changes.
   */
  public void registerActionReceiver(){

  }

  /**
   * After each timed login check: a non-zero refresh type reloads the screen's data, and the next
   * check is scheduled after the login check interval.
   */
  public void promptReloadOrRefresh(int refreshType){
    if(refreshType!=0)
      onRefresh();
    // Resets the baseline so that onPause can measure the time spent out of the full interval.
    pauseTime=(new Date()).getTime();
    // Falls back to 180000 ms (3 minutes) when loginCheckInterval is zero or negative, for example
    // before any CheckLogin reply has set it.
    scheduleRefresh(ScoreApplication.loginCheckInterval>0?ScoreApplication.loginCheckInterval:180*1000);
  }

  /** Called once the score popup is shown; screens that show the scores themselves refresh them here. */
  protected void onRealtimePopupShown(){
  }

  /**
   * Empty hook called by the refresh menu item and by promptReloadOrRefresh when the refresh type
   * is non-zero.
   */
  public void onRefresh(){

  }

  /**
   * Sets or clears FLAG_FULLSCREEN on the window attributes and adds or clears
   * FLAG_LAYOUT_NO_LIMITS, so the two branches undo each other.
   */
  protected void setFullScreen(boolean fullscreen){
    WindowManager.LayoutParams params;
    if (fullscreen) {
      params = getWindow().getAttributes();
      params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(params);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    else {
      params = getWindow().getAttributes();
      params.flags &= ~ WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(params);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }

  public String getStringById(int id) {
    return ResourceUtil.getString(this, id);
  }

  public String[] getStringArray(int id) {
    return ResourceUtil.getStringArray(this, id);
  }

  /**
   * Keeps only the non-empty entries in their original order. For example, {"A","","B"} gives [A,
   * B]; a null entry would throw on equals.
   */
  public List<String> getNonEmptyStrings(int id){
    List<String> nonEmptyItems=new ArrayList<String>();
    String[] items= ResourceUtil.getStringArray(this, id);
    for(int i=0;i<items.length;i++){
      if (!items[i].equals("")) {
        nonEmptyItems.add(items[i]);}
    }
    return nonEmptyItems;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu){
    // Clears the menu first because onPrepareOptionsMenu runs each time the menu is about to show;
    // without this the four items would be added again every time. The labels are picked by the
    // traditional-Chinese setting, in order 1 to 4.
    menu.clear();
    boolean showInTraditionalChinese=ThemeUtils.isTraditionalChinese();
    menu.add(0, R.id.refresh, 1, showInTraditionalChinese?"刷新頁面":"刷新页面").setIcon(R.drawable.m_1sd);
    menu.add(0, R.id.setting, 2, showInTraditionalChinese?"功能設置":"功能设置").setIcon(R.drawable.m_2sd);
    menu.add(0, R.id.feedback, 3, showInTraditionalChinese?"意見反饋":"意见反馈").setIcon(R.drawable.m_3sd);
    menu.add(0, R.id.exit, 4, showInTraditionalChinese?"退出客戶端":"退出客户端").setIcon(R.drawable.m_4sd);
    return true;
  }

  /** Whether the options menu popup is open, for subclasses. */
  protected boolean isOptionsMenuShowing(){
    return isMenuShowing();
  }

  /**
   * Null-safe, because menuPopup is only created the first time onMenuOpened runs.
   */
  private boolean isMenuShowing(){
    return menuPopup !=null&& menuPopup.isShowing();
  }

  public boolean isPopupShowing(boolean isTop){
    if(isTop) return topPopup!=null&&topPopup.isShowing();
    else return bottomPopup!=null&&bottomPopup.isShowing();
  }

  /**
   * Precondition: the chosen popup is not null, which isPopupShowing(isTop) guarantees. Setting it
   * to null afterwards makes isPopupShowing false until a subclass assigns a new one.
   */
  public void dismissPopup(boolean isTop){
    if(isTop){
      topPopup.dismiss();
      topPopup =null;
    }
    else {
      bottomPopup.dismiss();
      bottomPopup =null;
    }
  }

  /**
   * Toggles the custom popup menu. Returning false stops the system options menu from opening, so
   * the MenuView popup stands in for it.
   */
  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    if(isMenuShowing()) {
      menuPopup.dismiss();
    }
    else {
      MenuView menuView = new MenuView(this);
      menuView.setBackgroundResource(ThemeUtils.isNightTheme()?R.drawable.menu_bg_img_skin_yj:R.drawable.menu_bg_img);
      // Fills the MenuView with the items that onPrepareOptionsMenu has just added.
      menuView.addMenuItems(menu);
      menuPopup=new PopupWindow(menuView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
      menuPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
      // When menus are disabled, the popup is shown and then dismissed at once, so no menu stays
      // visible.
      if(ScoreApplication.menuDisabled) menuPopup.dismiss();
    }
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int itemId=item.getItemId();
    // One Intent object is shared by the settings and feedback branches, each of which sets its
    // own action.
    Intent popIntent=new Intent();
    if (itemId==R.id.refresh) {
      onRefresh();
    }

    else if (itemId==R.id.setting){
      popIntent.setAction("com.almerex.bigdata.action.more_setting");
      // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
      // stacking a new one.
      popIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      startActivity(popIntent);
    }
    else if (itemId==R.id.feedback) {
      popIntent.setAction("com.almerex.bigdata.action.feedback");
      popIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      startActivity(popIntent);
    }
    else if (itemId==R.id.exit)
      showExitDialog();

    // Closes the popup menu after any item, including refresh and exit.
    if(isMenuShowing()) menuPopup.dismiss();
    return true;
  }

  /**
   * Swallows any exception from dismiss, for example when the dialog's window is already gone.
   */
  @Override
  public void dismissLoadingDialog(){
    try {
      if (loadingDialog != null&&loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    } catch (Exception exp) {

    }
  }

  public void dismissDownloadDialog(){
    try {
      if(downloadDialog!=null&&downloadDialog.isShowing()) downloadDialog.dismiss();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  public void showRefreshLoading() {
    showLoadingDialog(getStringById(R.string.refresher_loding));
  }

  public void showLoading(String message){
    showLoadingDialog(message);
  }

  /**
   * Creates a dialog only when none is showing. While one is up, repeated calls keep it and ignore
   * the new message. A null or empty message keeps the layout's own text, and the dialog can be
   * cancelled with the back key.
   */
  @Override
  public void showLoadingDialog(String message){
    try{
      if (loadingDialog==null||!loadingDialog.isShowing()) {
        loadingDialog = new Dialog(this, R.style.dialog_simple);
        loadingDialog.setContentView(R.layout.loadingview);
        loadingDialog.setCancelable(true);
        if (message != null && !message.equals("")) {
          ((TextView) loadingDialog.findViewById(R.id.progress_message)).setText(message);
        }
        loadingDialog.show();
      }
    } catch (Exception exp) {
      LogUtil.error("ShowLoadingDialog exp:"+exp.toString());
    }
  }

  /**
   * Only logs the event type.
   */
  @Override
  public void onSessionChanged(SessionEvent eventType) {
    LogUtil.error(" userinfo change, eventtype: "+eventType);
  }

  /**
   * Runs a background version check when the config is loaded, has at least four entries, entry 2
   * is "1" and entry 3 is non-empty. Entry 3 is the caret-separated update descriptor that
   * checkVersion parses.
   */
  @Override
  protected void onDataRefresh(){
    if(ScoreApplication.configLoaded&&ScoreApplication.serverConfig!=null&&ScoreApplication.serverConfig.length>3
        &&ScoreApplication.serverConfig[2].equals("1")&&!ScoreApplication.serverConfig[3].equals("")) {
      checkVersion(ScoreApplication.serverConfig[3],true);
    }
  }

  /**
   * Creates a new StatusReceiver and registers it for three actions; StatusReceiver.onReceive acts
   * only on the score and server-config actions.
   */
  private  void onScrollBottom(){
    statusReceiver=new StatusReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(AppKeys.BROADCAST_UPDATE_SCORE);
    filter.addAction(AppKeys.BROADCAST_UPDATE_SERVER_CONFIG);
    filter.addAction(AppConfig.UPDATE_ACTION);
    registerReceiver(statusReceiver, filter);
  }

  public void onConfigChanged(){
  }

  public void onVersionInfo(String msg){

  }

  /**
   * After the superclass handles the event, runs the same version-check condition as
   * onDataRefresh.
   */
  @Override
  public void notifyEvent(MatchDetail event){

    super.notifyEvent(event);

    if(ScoreApplication.configLoaded&&ScoreApplication.serverConfig!=null&&ScoreApplication.serverConfig.length>3
        &&ScoreApplication.serverConfig[2].equals("1")&&!ScoreApplication.serverConfig[3].equals("")) {//checkVersion
      checkVersion(ScoreApplication.serverConfig[3],true);
    }
  }

  /**
   * Registered without a Handler, so onReceive runs on the main thread and can touch views
   * directly.
   */
  class StatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // On a score update it calls, in order: the list hook, the realtime popup, the live hook,
      // and then onMatchStatusChanged or onExtraInit depending on the isStatusChange extra, which
      // defaults to false.
      if (intent.getAction().equals(AppKeys.BROADCAST_UPDATE_SCORE)) {
        onMatchListUpdated();
        showRealtimeScorePopup();
        onLiveUpdated();
        boolean isStatusChange=intent.getBooleanExtra("isStatusChange", false);
        if(isStatusChange) onMatchStatusChanged();
        else  onExtraInit();
      }//END IF
      else if (intent.getAction().equals(AppKeys.BROADCAST_UPDATE_SERVER_CONFIG)) {
        // On a config update it runs the version check, then the image caching in onSyncDone, then
        // the onConfigChanged hook.
        onDataRefresh();
        onSyncDone();
        onConfigChanged();
      }
    }
  }

  @Override
  public void onSyncDone(){
    // The split limit of -1 keeps trailing empty fields, so the count of at least three holds even
    // when the last fields are empty. The first field is the image to cache.
    String[] hbImages= AppUtils.getConfigString().split("\\^",-1);
    if(hbImages.length>=3 && ScoreApplication.loadImage(hbImages[0]) == null) {
      ImageView iv=new ImageView(this);
      AppUtils.loadImage(iv,hbImages[0]);
    }//try create cache
  }

  public  void onMatchListUpdated(){
    //do nothing and overwrite in subclass
  }

  public  void onMatchStatusChanged(){
    //do nothing and overwrite in subclass
  }

  public void onLiveUpdated(){
    //do nothing and overwrite in subclass
  }

  /**
   * Looks in the listed matches first and otherwise returns whatever getMatchById gives for the
   * same ID.
   */
  public Zq_Match findMatch(String matchID){//findMatchByID
    MatchListManager matchStore=((ScoreApplication)this.getApplication()).getListStore().getStore();
    Zq_Match listedMatch = matchStore.getListedMatchById(matchID);
    if(listedMatch!=null) return listedMatch;
    return matchStore.getMatchById(matchID);
  }

  /**
   * Shows only the newest pending alert and then clears the whole list, whether it is shown or
   * dropped, so older queued alerts are never shown.
   */
  public void showRealtimeScorePopup(){
    try {
      List<MatchEvent2> eventList=ScoreApplication.pendingAlerts;
      if(eventList.size()==0) return;
      MatchEvent2 event=eventList.get(eventList.size()-1);//choose newest event
      // Drops the alert when its kind 0 has sound turned off, its kind 1 has vibration turned off,
      // or more than 10000 ms have passed since lastChangeTime. Kind 2 is not gated by either
      // setting.
      if((event.kind==0&&!ThemeUtils.isSoundEnabled(this))
          ||(event.kind==1&&!ThemeUtils.isVibrateEnabled(this))
          ||(new Date()).getTime()-ScoreApplication.lastChangeTime>10000){
        ScoreApplication.pendingAlerts.clear();
        return;
      }
      // The content view is the anchor that showAtLocation needs; without it nothing is shown and
      // the alerts stay queued.
      View containerView = getWindow().getDecorView().findViewById(android.R.id.content);
      if (containerView != null) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View liveScorePopupLayout = inflater.inflate(R.layout.realtime_score_popup, null);
        // The TextView fields are bound only when the popup is first created, so later calls write
        // into that first layout, not the one just inflated.
        if (realtimePopup== null) {
          //width: 256dp,height: 60dp
          int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, getResources().getDisplayMetrics());//convert dp to px
          int popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
          realtimePopup= new PopupWindow(liveScorePopupLayout, popupWidth, popupHeight);
          homeTeamNameView=(TextView)liveScorePopupLayout.findViewById(R.id.live_home_team_name);
          awayTeamNameView=(TextView)liveScorePopupLayout.findViewById(R.id.live_away_team_name);
          homeTeamScoreView=(TextView)liveScorePopupLayout.findViewById(R.id.live_home_team_score);
          awayTeamScoreView=(TextView)liveScorePopupLayout.findViewById(R.id.live_away_team_score);
          leagueNameView = (TextView) liveScorePopupLayout.findViewById(R.id.live_league_name);
          liveStartTimeView = (TextView) liveScorePopupLayout.findViewById(R.id.live_start_time);
        }
        // firstScore must contain a colon. For example, "2:1" gives home "2" and away "1". Without
        // a colon, scores[1] throws, the outer catch swallows it, and the popup is not shown.
        String[] scores=event.firstScore.split(":");
        String score1=scores[0];
        String score2=scores[1];
        homeTeamNameView.setText(event.homeName);
        awayTeamNameView.setText(event.awayName);
        homeTeamScoreView.setText(score1);
        awayTeamScoreView.setText(score2);
        leagueNameView.setText(event.stageName);//赛事名称
        liveStartTimeView.setText(event.matchTime);//开赛时间

        // These two colours are reset for each event before the branches below highlight a side.
        liveStartTimeView.setTextColor(Color.parseColor("#FF61180a"));
        awayTeamScoreView.setTextColor(Color.parseColor("#FF61180a"));


        // variant 1 marks the home side, variant 2 the away side, and any other value both sides.
        // Kind 0 turns the score text red; kinds 1 and 2 clear the text and show the red-card or
        // yellow-card shape.
        if (event.variant==1) {
          if (event.kind==0) {
            homeTeamScoreView.setTextColor(0xFFFF0000);
            homeTeamScoreView.setBackgroundResource(0);
            awayTeamScoreView.setBackgroundResource(0);
          }
          else if (event.kind==1) {
            homeTeamScoreView.setText("");
            awayTeamScoreView.setText("");
            homeTeamScoreView.setBackgroundResource(R.drawable.shape_redcard);
            awayTeamScoreView.setBackgroundResource(0);
          }else if (event.kind==2) {
            homeTeamScoreView.setText("");
            awayTeamScoreView.setText("");
            homeTeamScoreView.setBackgroundResource(R.drawable.shape_yellowcard);
            awayTeamScoreView.setBackgroundResource(0);
          }
        }
        else if (event.variant==2) {
          if (event.kind==0) {
            awayTeamScoreView.setTextColor(0xFFFF0000);
            homeTeamScoreView.setBackgroundResource(0);
            awayTeamScoreView.setBackgroundResource(0);
          }
          else if (event.kind==1) {
            homeTeamScoreView.setText("");
            awayTeamScoreView.setText("");
            homeTeamScoreView.setBackgroundResource(0);
            awayTeamScoreView.setBackgroundResource(R.drawable.shape_redcard);
          }else if (event.kind==2) {
            homeTeamScoreView.setText("");
            awayTeamScoreView.setText("");
            homeTeamScoreView.setBackgroundResource(0);
            awayTeamScoreView.setBackgroundResource(R.drawable.shape_yellowcard);
          }
        }
        else {//BOTH
          if (event.kind==0) {
            homeTeamScoreView.setBackgroundResource(0);
            awayTeamScoreView.setBackgroundResource(0);
            homeTeamScoreView.setTextColor(0xFFFF0000);
            awayTeamScoreView.setTextColor(0xFFFF0000);
          }
          else if (event.kind==1) {
            homeTeamScoreView.setText("");
            homeTeamScoreView.setBackgroundResource(R.drawable.shape_redcard);
            awayTeamScoreView.setText("");
            awayTeamScoreView.setBackgroundResource(R.drawable.shape_redcard);
          }else if (event.kind==2) {
            homeTeamScoreView.setText("");
            homeTeamScoreView.setBackgroundResource(R.drawable.shape_yellowcard);
            awayTeamScoreView.setText("");
            awayTeamScoreView.setBackgroundResource(R.drawable.shape_yellowcard);

          }
        }

        // A PopupWindow that is already showing ignores showAtLocation, so it is dismissed first
        // to be placed again with the new content.
        if (realtimePopup.isShowing()) realtimePopup.dismiss();
        realtimePopup.setTouchable(true);
        realtimePopup.setTouchInterceptor(new DismissOnTouchListener(this));
        realtimePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        // The margin is 10 px by default. It becomes 55 dp when this activity is embedded in a
        // parent whose Class.toString(), in the form "class " plus the name, equals
        // mainActivityName.
        int marginBottom =10;
        if(getParent()!=null&&getParent().getClass().toString().equals(ScoreApplication.getInstance().mainActivityName))
          marginBottom= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());//convert dp to px
        realtimePopup.showAtLocation(containerView, Gravity.BOTTOM , 0,marginBottom);
        // Clears the queue only after a successful show, then lets subclasses refresh through
        // onRealtimePopupShown.
        ScoreApplication.pendingAlerts.clear();
        onRealtimePopupShown();
      }
    }catch(Exception exp){
    }
  }

  /**
   * Splits the caret-separated config: field 0 is the version code compared with the installed
   * versionCode, 1 is the version name shown, 2 is the download URL and 4 is the release notes.
   * With fewer than five fields nothing is shown, even when backgroundScan is false.
   */
  public void checkVersion(String config,boolean backgroundScan){
    PackageManager manager;
    PackageInfo info = null;
    manager = this.getPackageManager();
    try {
      info = manager.getPackageInfo(this.getPackageName(), 0);
      String[] updateInfo = config.split("\\^",-1);
      if(updateInfo.length>=5) {
        if(AppUtils.parseIntSafe(updateInfo[0])> info.versionCode) {
          String message="发现新版本："+updateInfo[1];
          if(!updateInfo[4].equals("")) message+="\n"+updateInfo[4].trim();
          String downloadURL=updateInfo[2];

          String umengChannel=ScoreApplication.umengChannel;
          String filename = downloadURL.substring(downloadURL.lastIndexOf("/") + 1);//getFileNameFromURL

          // Puts a channel directory in front of the file name when a channel is set and is not
          // the one excluded value. For example, with channel "abc", host/dir/app.apk becomes
          // host/dir/abc/app.apk.
          if(umengChannel!=null&&!umengChannel.equals("")&&!umengChannel.equals("bet007score")) {
            downloadURL = downloadURL.substring(0, downloadURL.lastIndexOf("/"))+"/"+umengChannel+"/" + filename;
          }

          Dialog dialog= new Dialog(this, R.style.dialog_simple);
          dialog.setContentView(R.layout.dialog_update);
          TextView dialogTitle=(TextView)dialog.findViewById(R.id.tv_dialog_title);
          TextView dialogContent=(TextView)dialog.findViewById(R.id.tv_dialog_content);
          Button sureButton = (Button)dialog.findViewById(R.id.btn_confirm);
          Button cancelButton = (Button)dialog.findViewById(R.id.btn_cancel);
          dialogTitle.setText("版本更新升级");
          dialogContent.setText(message);
          cancelButton.setOnClickListener(new HideDialogListener(this,dialog));
          // The confirm listener gets the file name and the adjusted URL; the cancel listener only
          // gets the dialog.
          sureButton.setOnClickListener(new AlertMessageListener(this,dialog,filename,downloadURL));
          dialog.show();
          // Returns so that the "no new version" tip below is never shown when an update is
          // offered.
          return;
        }//end if
        // Only a user-started check, with backgroundScan false, says that no new version exists.
        if(!backgroundScan){
          Dialog dialog= new Dialog(this, R.style.dialog_simple);
          dialog.setContentView(R.layout.dialog_tip);
          TextView dialogContent=(TextView)dialog.findViewById(R.id.tv_dialog_content);
          Button sureButton = (Button)dialog.findViewById(R.id.btn_confirm);
          dialogContent.setText(getStringById(R.string.alertNoNewVersion));
          sureButton.setOnClickListener(new CancelDialogListener(this,dialog));
          dialog.show();
        }//end if
      }
    } catch (Exception exp) {
      // Any failure, such as a missing package info or a bad config, is only logged together with
      // the raw config.
      LogUtil.error(exp.toString()+" , "+config);
    }//end try-catch
  }

  /**
   * Starts the download before building the dialog. The task reports to this activity, whose
   * DownloadFile branch in onRequestResult closes downloadDialog.
   */
  public void showDownloadDialog(String prefix, String filename, String downloadFile){
    View customView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_download, null);

    TextView doneText = (TextView) customView.findViewById(R.id.tv_done);
    TextView progressText = (TextView) customView.findViewById(R.id.tv_progress);
    ProgressBar mProgressBar = (ProgressBar) customView.findViewById(R.id.progressBar);
    DownloadTask task = new DownloadTask(this,filename, downloadFile, doneText, progressText, mProgressBar);
    // Runs with no arguments; downloadFile reads the URL and file name from the task's fields, not
    // from params.
    task.execute();
    downloadDialog = new DialogBuilder(this).setCustomView(customView)
        .setCanceledOnTouchOutside(false)
        .setTitle(prefix+"正在下载...")
        .addButton(getStringById(R.string.cancl), new CancelTaskListener(this,task))
        .build();
    downloadDialog.show();
  }

  /**
   * Does nothing for a null or empty ID. When the player app is installed, it is launched with an
   * explicit component; otherwise a dialog asks the user first. A failed launch is logged and
   * shown as a toast.
   */
  protected void playPptvVideo(String videoId){
    if(videoId!=null&&!videoId.equals("")) {
      if(AppUtils.isAppInstalled(this,"com.pplive.androidphone.sport")) {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("pplive2://"+videoId+"?source=qiutan"));
        intent.setComponent(new ComponentName("com.pplive.androidphone.sport",
            "com.pplive.androidphone.ui.VideoPlayerActivity"));
        try {
          startActivity(intent);
        } catch (Exception exp) {
          LogUtil.error(exp.toString());
          ToastUtil.show(this, getStringById(R.string.exception_pptv));
        }
      } else {
        new DialogBuilder(this).setMessage(getStringById(R.string.sureview_pptv))
            .addButton(getStringById(R.string.ok), new PptvConfirmListener(this))
            .addButton(getStringById(R.string.cancl), null).build().show();
      }
    }
  }

  protected void showAd(int adPage, int adIndex){
    showAdInContainer(R.id.line_ad, adPage, adIndex);
  }

  protected void showAd2(int adPage, int adIndex){
    showAdInContainer(R.id.line_ad2, adPage, adIndex);
  }

  /**
   * Clears the container whenever it exists, so old ads are removed even when ads are off. An ad
   * is added only when adIndex is within the list; for example, with 2 ads, index 1 is shown and
   * index 2 is skipped.
   */
  private void showAdInContainer(int containerId, int adPage, int adIndex){
    adContainer=(LinearLayout)findViewById(containerId);
    if(adContainer!=null) {
      adContainer.removeAllViews();
      if(Advertisement.isEnabled()&&Advertisement.hasAd(adPage, adIndex)) {
        List<Advertisement> ads=Advertisement.getAds(adPage);
        if(ads.size()!=0&&ads.size()-1>=adIndex) {
          adContainer.addView(AppUtils.createAdView(this, ads.get(adIndex), null));
        }
      }
    }
  }

  /**
   * AsyncTask classes, FAQ:
   * 1.AsyncTask must be loaded on the UI thread. This is done automatically as of JELLYBEAN.
   *
   * 2.The task instance must be created on the UI thread.
   *
   * 3.execute(Object[]) must be invoked on the UI thread.
   *
   * 4.Do not call onPreExecute(), onPostExecute(Object), doInBackground(Object[]),
   * onProgressUpdate(Object[]) manually.
   *
   * 5.The task can be executed only once (an exception will be thrown if a second
   * execution is attempted.
   */
  class DownloadTask extends AsyncTask<String, String, String> {

    /**
     * Receives every result with the key name "DownloadFile".
     */
    ResultCallback callback;
    String url;
    String fileName;

    TextView doneText;
    TextView progressText;
    ProgressBar mProgressBar;

    /**
     * The file name comes before the URL in this parameter list; showDownloadDialog passes them in
     * that order.
     */
    public DownloadTask(ResultCallback callback, String fileName,String url,TextView doneText,TextView progressText,ProgressBar mProgressBar) {
      this.callback = callback;
      this.url = url;
      this.fileName = fileName;
      this.doneText = doneText;
      this.progressText = progressText;
      this.mProgressBar = mProgressBar;
    }

    @Override
    protected String doInBackground(String... params) {
      // Runs on a worker thread; the returned string goes to onPostExecute on the main thread.
      return downloadFile(params);
    }


    protected String downloadFile(String... params) {
      String result;
      if (!AppUtils.ensureDirectory(AppUtils.downloadDirPath)) {
        callback.onRequestResult("999", "SD卡无效或没有插入", "", 0, "DownloadFile", "");
        // An empty result is not "success", so onPostExecute takes its failure branch.
        return "";
      }
      File file = new File(AppUtils.downloadDirPath + "/" + fileName);
      HttpURLConnection connection = null;
      InputStream input = null; RandomAccessFile saveFile=null;
      try {
        URL downURL = new URL(url);
        connection = (HttpURLConnection) downURL.openConnection();
        // Asks for uncompressed data so that getContentLength matches the bytes written, which
        // both the completeness check and the percentage depend on.
        connection.setRequestProperty("Accept-Encoding", "identity");//防止部分系统 返回压缩数据
        connection.setRequestMethod("GET");
        connection.connect();

        input = connection.getInputStream();
        // Mode "rw" opens an existing file without truncating it, so file.length() still shows
        // what an earlier run wrote.
        saveFile = new RandomAccessFile(file, "rw");

        int fileLen = connection.getContentLength();

        // A file whose length already equals the content length is kept as it is and reported at
        // 100% without downloading again.
        boolean isFinished=(file.length()==fileLen);
        // Size in megabytes to two decimals; for example, 5242880 bytes gives "5.00".
        String totalSize=String.format("%.2f",(fileLen*1.0/1024/1024));
        if(isFinished) {
          LogUtil.error("finish");
          publishProgress("100", totalSize,totalSize);
        }else {
          LogUtil.error("not finish");
          // Truncates any partial file so the download starts from byte zero.
          saveFile.setLength(0);
          byte[] buffer = new byte[1024];
          int count = 0;
          long length = 0;
          while ((count = input.read(buffer)) > 0) {
            // Cancelling deletes the partial file and leaves the loop.
            if (this.isCancelled()) {
              LogUtil.error("isCancelled");
              if(file.exists()) file.delete();
              break;
            }

            saveFile.write(buffer, 0, count);
            length = length + count;
            String doneSize=String.format("%.2f",(length*1.0/1024/1024));
            // Percentage of bytes written. For example, 2621440 of 5242880 gives 50. The 100L
            // keeps the multiplication in long arithmetic for large files.
            publishProgress((int) (100L * length /fileLen) + "",doneSize,totalSize);
          }
        }
        result = "success";
      } catch (Exception e) {
        // Any exception leaves a null result, which onPostExecute reports as a failure.
        result = null;
      } finally {
        // The streams are closed and the connection is released on every path, including after an
        // exception.
        try {
          if (input != null) input.close();
          if(saveFile!=null) saveFile.close();
        } catch (IOException e) {
        }
        if (connection!=null)
          connection.disconnect();
      }//try-catch
      return  result;
    }//end method


    @Override
    protected void onProgressUpdate(String... values) {
      // values holds the percent, the megabytes done and the total megabytes, in the order that
      // publishProgress sent them.
      doneText.setText("已完成："+values[1] + "M / "+ values[2]+"M");
      mProgressBar.setProgress(AppUtils.parseIntSafe(values[0]));
      progressText.setText(AppUtils.parseIntSafe(values[0]) + "%");

    }

    @Override
    protected void onPostExecute(String result) {
      LogUtil.error("onPostExecute");
      if (!TextUtils.isEmpty(result) && "success".equals(result)) {
        String path = AppUtils.downloadDirPath + "/" + fileName;
        // Rebuilds the same path that downloadFile wrote to and reports it with code "100", which
        // onRequestResult opens with the package installer.
        callback.onRequestResult("100", "", path, 0, "DownloadFile", "");
      }else{//network error
        // The null path and the NETWORK_ERROR code send onRequestResult to showSimpleAlert with
        // this message.
        callback.onRequestResult("NETWORK_ERROR", "下载失败", null, 0, "DownloadFile", "");
      }
    }

    @Override
    protected void onCancelled() {
      LogUtil.error("onCancelled");
      // do nothing
    }

  }//end class

  /** Receives the timed login check; a 109 reply opens the re-login dialog. */
  public class LoginCheckCallback implements ResultCallback{

    @Override
    public void onRequestResult(String rspCode, String message,String filename, int deleteYN, String key, String userAction) {
      // userAction must not be null, because it is compared with equals.
      if(userAction.equals("CheckLogin")) {
        if(rspCode.equals("109"))
          onLoginExpired(message);
        // The filename argument carries the interval in seconds. For example, "60" gives 60000 ms,
        // and a result of 0 falls back to 180000 ms, the same as in onRequestResult.
        ScoreApplication.loginCheckInterval = AppUtils.parseIntSafe(filename)*1000;
        if(ScoreApplication.loginCheckInterval ==0)
          ScoreApplication.loginCheckInterval =180*1000;
        responseReceived=true;
      }//end if
    }
  }


  /**
   * The layout follows the night theme. For clientType 3 the notification checkbox is hidden and
   * stays unchecked; otherwise it starts from the notify-score setting and toggles when tapped.
   * The confirm listener receives the checkbox to read its state.
   */
  public void showExitDialog(){
    Dialog dialog= new Dialog(this, R.style.dialog_simple);
    dialog.setContentView(ThemeUtils.isNightTheme()?R.layout.popwin_exit_skin_yj:R.layout.popwin_exit);
    CheckedTextView cbtExitWithNotification = (CheckedTextView) dialog.findViewById(R.id.cbt_exit_notify_score);
    Button btnConfirm = (Button)dialog.findViewById(R.id.btnSure);
    Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);

    boolean isNotificationEnabled=false;
    if(ScoreApplication.clientType==3){
      cbtExitWithNotification.setVisibility(View.GONE);
    } else {
      isNotificationEnabled=ThemeUtils.isNotifyScoreEnabled(null);
      cbtExitWithNotification.setOnClickListener(new CheckedToggleListener(this, cbtExitWithNotification));
    }
    cbtExitWithNotification.setChecked(isNotificationEnabled);
    btnConfirm.setOnClickListener(new CheckedConfirmListener(this, cbtExitWithNotification, dialog));
    btnCancel.setOnClickListener(new DialogDismissListener(this, dialog));
    dialog.show();
  }

  /**
   * CLEAR_TOP makes an existing main activity the top of the task and finishes the activities
   * above it. The extra "Intent_Para_ShutDown" is always "0" here.
   */
  public  void openMainActivity(){
    Intent intent = new Intent(this, ScoreApplication.getInstance().mainActivityClass);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("Intent_Para_ShutDown","0");
    startActivity(intent);
  }

  /**
   * Back closes the popup menu first, then any top or bottom popup, and only then does a normal
   * back. The volume keys always adjust the music stream and show the system volume UI. All three
   * keys return true, so the default handling is skipped.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (isMenuShowing()) {
        menuPopup.dismiss();
      } else if (isPopupShowing(true) || isPopupShowing(false)) {
        if (isPopupShowing(true)) dismissPopup(true);
        if (isPopupShowing(false)) dismissPopup(false);
      } else {
        super.onBackPressed();
      }//end if-else-if-else
    }//end if
    else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
      AudioManager audio = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
      audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
    else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
      AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
      audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }
    else handled = super.onKeyDown(keyCode, event);
    return handled;
  }

  /**
   * Shows nothing for an empty message, and swallows any exception, including the one a null
   * message causes.
   */
  public void showSimpleAlert(String message){
    try {
      if(!message.equals("")) {
        new DialogBuilder(this).setMessage(message)
            .addButton(ResourceUtil.getString(R.string.ok), null)
            .build().show();
      }
    } catch (Exception exp) {
    }
  }

  public  void showMessage(String message) {
    showAlert(message,false);
  }

  /**
   * The OK button uses FinishOnClickListener. An empty message finishes the activity at once
   * without a dialog; a null message throws.
   */
  public void showAlert(String message,boolean cancelWithFirstButton) {
    if(!message.equals("")) {
      new DialogBuilder(this).setMessage(message).setCancelWithFirstButton(cancelWithFirstButton)
          .addButton( ResourceUtil.getString(R.string.ok), new FinishOnClickListener(this)).build().show();
    }//end if
    else
      finish();
  }

  public void showToast(String message) {
    if(!message.equals(""))
      ToastUtil.show(this, message);
  }

  public void startActivityByClass(Class<? extends android.app.Activity> activityClass)
  {
    Intent intent = new Intent(this, activityClass);
    startActivity(intent);
  }

  public void startActivityByAction(String action)
  {
    Intent intent=new Intent();
    intent.setAction(action);
    startActivity(intent);
  }

  /**
   * Redirects to LoginActivity.launch, with the original intent and request code, when
   * AccountHelper has no user and the explicit target class is marked in AnnotationCache. Intents
   * without a component skip this check.
   */
  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    if (AccountHelper.getCurrentUser() == null && intent.getComponent() != null
        && intent.getComponent().getClassName() != null
        && AnnotationCache.isCacheable(intent.getComponent().getClassName())
        ){
      LoginActivity.launch(this, intent, requestCode);
    } else {
      super.startActivityForResult(intent, requestCode);
    }
  }

  /** A failed request's code and message, shown as onLoginExpiredMessage shows them. */
  public void showErrorMessage(String rspCode, String message) {
    onLoginExpiredMessage(rspCode, message);
  }

  /**
   * Codes 999, NETWORK_ERROR and SERVER_ERROR show a short toast; every other code shows a dialog
   * that needs OK. Subclasses may override this.
   */
  public void onLoginExpiredMessage(String rspCode, String message){//Intending to overwrite
    if(rspCode.equals("999")||rspCode.equals("NETWORK_ERROR")
        ||rspCode.equals("SERVER_ERROR"))
      showToast(message);
    else showSimpleAlert(message);
  }

  @Override
  public void onRequestResult(String rspCode, String message,String filePath, int requestID, String keyName, String action) {
    // Every response first closes the loading dialog, whatever branch follows.
    dismissLoadingDialog();
    // The branch order matters. The download key is checked first, then the CheckLogin action,
    // then the DoLogin key, and only then code 101 for any other request. A response that matches
    // none of them leaves responseReceived unchanged.
    if(keyName.equals("DownloadFile")){
      dismissDownloadDialog();
      if(rspCode.equals("100")){
        File file=new File(filePath);
        Intent popIntent = new Intent();
        popIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        popIntent.setAction(Intent.ACTION_VIEW);
        // Opens the downloaded file with the package-installer MIME type; NEW_TASK is added to the
        // view intent.
        popIntent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        startActivity(popIntent);
      }else {
        showSimpleAlert(message);
      }
      responseReceived=true;
    }else if(action.equals("CheckLogin")) {
      if(rspCode.equals("109"))
        onLoginExpired(message);
      // As in LoginCheckCallback, filePath carries the next interval in seconds, and 0 becomes
      // 180000 ms.
      ScoreApplication.loginCheckInterval = AppUtils.parseIntSafe(filePath)*1000;
      if(ScoreApplication.loginCheckInterval ==0)
        ScoreApplication.loginCheckInterval =180*1000;
      responseReceived=true;
    }else if(keyName.equals("DoLogin")) {
      if (rspCode.equals("100")) {//Login Success
        // For DoLogin, filePath carries the user-info string that onLoginSuccess parses.
        onLoginSuccess(filePath);
      }
      responseReceived=true;
    }else if (rspCode.equals("101")) {
      // Code 101 on any other request logs out and opens the login screen.
      AccountHelper.logout();
      Intent popIntent = new Intent(this, LoginActivity.class);
      startActivity(popIntent);
      responseReceived=true;
    }
  }

  /**
   * A public method taking a View, so layouts can bind it as a click handler.
   */
  public void btnGoBack(View v) {
    finish();
  }

  protected void onLoginSuccess(String userinfo) {
    // Parses and stores the user, then delivers the raw string, and only after both AccountHelper
    // calls runs the onLoginDone hook.
    AccountHelper.parseCurrentUser(userinfo);
    AccountHelper.deliverLogin(userinfo);
    onLoginDone();
  }

  protected void onLoginExpired(String message){
    // Passes the message to the onVersionInfo hook (empty here), logs out, and then offers a
    // re-login button through LoginRedirectListener next to a back button that only closes the
    // dialog.
    onVersionInfo(message);
    AccountHelper.logout();
    new DialogBuilder(this).setMessage(message)
        .addButton("重新登录",new LoginRedirectListener(this))
        .addButton("返回", null).build().show();
  }

  protected void onLoginDone() {//for derived activity
  }

  /**
   * Read-and-clear: returns true once for each received response and false on later calls until
   * onRequestResult or LoginCheckCallback sets the flag again.
   */
  public boolean consumeResponseFlag(){
    boolean hasFlag=false;
    if(responseReceived) {
      responseReceived = false;
      hasFlag = true;
    }
    return hasFlag;
  }

  /**=======================以下是分析相关抽取的方法===============================**/

  protected void openFenXi(String matchId,String homeTeamName,String guestTeamName,
                           String homeScore,String guestScore,String matchResult,
                           String time,String score,String teamOrScore){
    // The bundle keys do not follow the parameter names: matchResult goes under "matchtime", time
    // under "status", score under "toguess" and teamOrScore under "haslive".
    Intent intent=new Intent();
    intent.setClass(this, Zq_FenXi.class);
    Bundle bundle =new Bundle();
    bundle.putString("matchid", matchId);
    bundle.putString("hometeam",homeTeamName);
    bundle.putString("guestteam",guestTeamName);
    bundle.putString("homescore",homeScore);
    bundle.putString("guestscore",guestScore);
    bundle.putString("matchtime",matchResult);
    bundle.putString("status",time);
    bundle.putString("toguess",score);
    bundle.putString("haslive",teamOrScore);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  protected void openFenXiWithMatch(Zq_Match match,String score){
    Intent intent=new Intent();
    intent.setClass(this, Zq_FenXi.class);
    Bundle bundle =new Bundle();
    // putParcelable requires Zq_Match to be Parcelable; the receiving screen reads it back under
    // the key "match".
    bundle.putParcelable("match", match);
    bundle.putString("toguess",score);
    intent.putExtras(bundle);
    startActivity(intent);
  }

}
