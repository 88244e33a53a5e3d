/*
 * Drives the logged-in user's guessing account screen: tabs for followed users, today's guesses,
 * guess history, records and profile editing, plus account actions such as logout, share, data
 * reset and avatar change. Each tab or action stores a code in requestCount before a request goes
 * out, and onRequestResult handles only replies whose requestType still equals that code. List
 * pages are requested through a(), which works out the code from the selected tab button and sends
 * it along with the rate sub-tab index. Replies are split on "$$" and "^" and parsed into the
 * OddsParser held by the application, whose lists back both adapters, so changes show once the
 * adapter is notified. The global flags ScoreApplication.guessKind and pointsMode choose the
 * endpoint, the parser variant, the labels and which point field is read or written.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.activity.qiuba.ShareMatchActivity;
import com.garvavio.mobile.score.adapter.GuessFollowAdapter;
import com.garvavio.mobile.score.adapter.GuessRecordAdapter;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.data.request.RequestLauncher;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements several callback interfaces so one instance handles view clicks, request replies,
 * adapter actions, dialog item picks and paging requests from the list.
 */
@LoginRequired
public class ManagerActivity extends BaseActivity implements View.OnClickListener, ResultCallback, GuessActionListener, ActionListener, DialogBuilder.ItemClickListener, OnPageLoadListener {
	protected RelativeLayout userInfoLayout;
	protected RelativeLayout rankLayout;
	protected LinearLayout bottomLayout;
	protected GuessFollowAdapter followAdapter;
	protected GuessRecordAdapter recordAdapter;
	/**
	 * User ids removed from the followed-user list when a record reply with requestType 4 and a
	 * UserDone action arrives.
	 */
	public List<String> deletedIds;
	protected ScrollView editScroll;
	TextView titleView;
	TextView titleView2;
	RelativeLayout titleLayout;
	LinearLayout typeLayout;
	TextView photoText;
	TextView pwdText;
	TextView mobileText;
	TextView idNumberText;
	TextView bankText;
	TextView regTimeText;
	TextView signText;
	Button logoutButton;
	protected LinearLayout mobileLayout;
	protected LinearLayout idNumberLayout;
	protected LinearLayout bankLayout;
	/**
	 * Shared store taken from the application; its match list backs followAdapter and its odds
	 * list backs recordAdapter, so parse calls update both adapters' data in place.
	 */
	public OddsParser oddsParser;
	/**
	 * Points at tempFile; the gallery, camera and crop intents all write their output here, and
	 * uploadAvatar reads the same file.
	 */
	Uri photoUri;
	Bitmap photoBitmap;
	File tempFile;
	ImageView img10;
	ImageView img70;
	protected PagedRefreshListView listView;
	protected Button recordButton;
	protected Button rssConfigButton;
	protected Button shareButton;
	protected Button resetDataButton;
	protected Button editButton;
	protected Button followButton;
	protected Button todayGuessButton;
	protected Button historyGuessButton;
	protected Button selectAllButton;
	protected Button selectNoneButton;
	protected Button cancelButton;
	protected Button rankButton;
	protected TextView weekRateText;
	protected TextView monthRateText;
	protected TextView totalRateText;
	protected TextView msgCountText;
	protected TextView usernameText;
	protected TextView rankInfoText;
	protected TextView myMsgText;
	protected TextView followCountText;
	ImageView msgImage;
	ImageView userImage;
	protected RelativeLayout extendLayout;
	/**
	 * Rate sub-tab index (0, 1 or 2) sent with every page request; resetTabs puts it back to 0.
	 */
	protected int rateTab = 0;
	boolean infoLoaded = true;
	/**
	 * Named forms of the literal requestCount values 1, 2 and 3 that the code uses for the follow,
	 * today and history tabs.
	 */
	final int modeFollow = 1;
	final int modeToday = 2;
	final int modeHistory = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: oddsParser must be set before initAdapters reads its lists, and
		// initViews must run before setClickListeners and any visibility change.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.guess_manager);
		// Start on the follow-tab code so the resetTabs call below gives the sub-tabs their period
		// labels.
		this.requestCount = 1;
		int initType = this.getIntent().getIntExtra("initType", 0);
		ScoreApplication application = (ScoreApplication) this.getApplication();
		this.oddsParser = application.getMatchDataStore();
		this.initAdapters();
		this.initViews();
		this.setClickListeners();
		// When the image directory cannot be made, the photo row gets no click listener, so the
		// avatar cannot be changed on this screen.
		if(!AppUtils.ensureDirectory(AppUtils.imageDir)) {
			this.showToast("SD卡无效或没有插入");
		} else {
			this.photoText.setOnClickListener(this);
			this.prepareTempFile();
		}

		// The screen needs a logged-in user; with no user info it closes at once.
		if(this.getUserInfo() == null) {
			this.finish();
		} else {
			this.refreshUserInfo();
			this.resetTabs();
			// initType 0 (the default) opens the follow tab, 1 shows only the profile edit panel
			// with the header and tabs hidden, and 2 opens today's guesses.
			if(initType == 0) {
				this.listView.setVisibility(View.VISIBLE);
				this.rssConfigButton.setVisibility(View.VISIBLE);
				this.bottomLayout.setVisibility(View.VISIBLE);
				this.extendLayout.setVisibility(View.VISIBLE);
				this.followButton.setSelected(true);
				this.followAdapter.reset();
				this.listView.bindAdapter(this.followAdapter, false, this, false, ThemeUtils.getThemeMode());
				this.listView.refresh();
			} else if(initType == 1) {
				// Code 6 matches the edit tab, so a later tap on the edit button is a no-op.
				this.requestCount = 6;
				this.titleView2.setVisibility(View.VISIBLE);
				this.editButton.setVisibility(View.GONE);
				this.msgImage.setVisibility(View.GONE);
				this.titleView.setVisibility(View.GONE);
				this.userInfoLayout.setVisibility(View.GONE);
				this.typeLayout.setVisibility(View.GONE);
				this.extendLayout.setVisibility(View.GONE);
				this.listView.setVisibility(View.GONE);
				this.rankLayout.setVisibility(View.GONE);
				this.bottomLayout.setVisibility(View.GONE);
				this.editScroll.setVisibility(View.VISIBLE);
				this.rankInfoText.setVisibility(View.GONE);
				this.signText.setVisibility(View.GONE);
			} else if(initType == 2) {
				this.requestCount = 2;
				this.shareButton.setVisibility(View.VISIBLE);
				this.listView.setVisibility(View.VISIBLE);
				this.extendLayout.setVisibility(View.VISIBLE);
				this.todayGuessButton.setSelected(true);
				this.recordAdapter.reset();
				this.listView.bindAdapter(this.recordAdapter, false, this, false, ThemeUtils.getThemeMode());
				this.listView.refresh();
			}
		}
	}

	/**
	 * Both adapters get the parser's lists and this activity as their listeners; the parser fills
	 * those lists later, so notifyDataSetChanged alone is enough to redraw.
	 */
	protected void initAdapters() {
		this.followAdapter = new GuessFollowAdapter(this.oddsParser.getMatchItems(), 2, this, this, this);
		this.recordAdapter = new GuessRecordAdapter(this.oddsParser.getOddsItems(), this, this, this);
	}

	/**
	 * Copies account fields into the profile rows; it runs on create and on every resume, so edits
	 * made on the screens opened from here show up on return.
	 */
	private void refreshUserInfo() {
		// A non-empty value is shown in the mobile row, the row is greyed and its click is
		// removed, so the mobile can only be edited while the field is empty.
		if(this.getUserInfo().getIconUrl() != null && !this.getUserInfo().getIconUrl().equals("")) {
			this.mobileText.setText(this.getUserInfo().getIconUrl());
			AppUtils.setBackgroundByMode(this.mobileLayout, R.color.white, R.color.bg_guess_line);
			this.mobileLayout.setOnClickListener(null);
		} else {
			this.mobileLayout.setOnClickListener(this);
		}

		// Both name fields must be non-empty to show the verified label; the row stays clickable
		// either way.
		if(this.getUserInfo().getNameCn() != null && !this.getUserInfo().getNameCn().equals("") && this.getUserInfo().getNameTw() != null && !this.getUserInfo().getNameTw().equals("")) {
			this.idNumberText.setText("已认证");
			AppUtils.setBackgroundByMode(this.idNumberLayout, R.color.white, R.color.bg_guess_line);
		}

		this.idNumberLayout.setOnClickListener(this);
		// Both fields non-empty marks the bank as bound, which onClick uses to choose between the
		// edit screen and the bank-binding web page; nothing in this class sets bankBound back to
		// false.
		if(this.getUserInfo().getExtraInfo() != null && !this.getUserInfo().getExtraInfo().equals("") && this.getUserInfo().getSummary() != null && !this.getUserInfo().getSummary().equals("")) {
			this.bankBound = true;
			this.bankText.setText("已绑定");
			AppUtils.setBackgroundByMode(this.bankLayout, R.color.white, R.color.bg_guess_line);
		}

		this.bankLayout.setOnClickListener(this);
		if(this.getUserInfo().getNameEn() != null && !this.getUserInfo().getNameEn().equals("")) {
			this.regTimeText.setText(AppUtils.formatDate(this.getUserInfo().getNameEn(), "yyyy-MM-dd"));
		}

	}

	/**
	 * Every listener is this activity, and onClick dispatches on the view id; the mobile,
	 * ID-number and bank rows get their listeners in refreshUserInfo, and the photo row in
	 * onCreate.
	 */
	protected void setClickListeners() {
		this.followButton.setOnClickListener(this);
		this.todayGuessButton.setOnClickListener(this);
		this.historyGuessButton.setOnClickListener(this);
		this.selectAllButton.setOnClickListener(this);
		this.selectNoneButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		this.weekRateText.setOnClickListener(this);
		this.monthRateText.setOnClickListener(this);
		this.totalRateText.setOnClickListener(this);
		this.editButton.setOnClickListener(this);
		this.userInfoLayout.setOnClickListener(this);
		this.msgImage.setOnClickListener(this);
		this.rankButton.setOnClickListener(this);
		this.resetDataButton.setOnClickListener(this);
		this.rssConfigButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
		this.recordButton.setOnClickListener(this);
		this.pwdText.setOnClickListener(this);
		this.logoutButton.setOnClickListener(this);
		this.signText.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logging out from another screen leaves no user info, so returning here closes the
		// screen.
		if(this.getUserInfo() == null) {
			this.finish();
		} else {
			this.refreshUserInfo();
			this.updateUserHeader(this.getUserInfo());
			// A global flag set elsewhere; when raised the list reloads from the server, otherwise
			// the follow list is only redrawn. The flag is cleared either way.
			if(ScoreApplication.guessDataChanged) {
				this.listView.refresh();
			} else {
				this.followAdapter.notifyDataSetChanged();
			}

			ScoreApplication.guessDataChanged = false;
		}

	}

	/**
	 * Deletes any old temp.jpg and creates an empty one. If creation fails, the method returns
	 * before photoUri is set, and onActivityResult skips its upload work while photoUri is null.
	 */
	private void prepareTempFile() {
		this.tempFile = new File(AppUtils.imageDir, "temp.jpg");
		this.tempFile.delete();
		if(!this.tempFile.exists()) {
			try {
				this.tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				this.showToast("图片创建失败");
				return;
			}
		}

		this.photoUri = Uri.fromFile(this.tempFile);
	}

	@Override
	public void onRefresh() {
		this.listView.refresh();
	}

	/**
	 * Binds every widget field; all other view code needs this to have run first.
	 */
	protected void initViews() {
		this.rankLayout = (RelativeLayout) this.findViewById(R.id.rela_gorank);
		this.rankButton = (Button) this.findViewById(R.id.btn_gorank);
		this.recordButton = (Button) this.findViewById(R.id.btn_viewrecord);
		this.rssConfigButton = (Button) this.findViewById(R.id.btn_RssConfig);
		this.shareButton = (Button) this.findViewById(R.id.btn_Share);
		this.resetDataButton = (Button) this.findViewById(R.id.btn_ResetData);
		this.editScroll = (ScrollView) this.findViewById(R.id.line_edit);
		this.weekRateText = (TextView) this.findViewById(R.id.tv_weekRate);
		this.monthRateText = (TextView) this.findViewById(R.id.tv_monthRate);
		this.totalRateText = (TextView) this.findViewById(R.id.tv_totalRate);
		this.extendLayout = (RelativeLayout) this.findViewById(R.id.rela_extend);
		this.bottomLayout = (LinearLayout) this.findViewById(R.id.line_bottom);
		this.userInfoLayout = (RelativeLayout) this.findViewById(R.id.rela_userinfo);
		this.listView = (PagedRefreshListView) this.findViewById(R.id.refreshListview);
		this.editButton = (Button) this.findViewById(R.id.btn_edit);
		this.followButton = (Button) this.findViewById(R.id.btn_follow);
		this.todayGuessButton = (Button) this.findViewById(R.id.btn_todayguess);
		this.historyGuessButton = (Button) this.findViewById(R.id.btn_historyguess);
		this.selectAllButton = (Button) this.findViewById(R.id.btn_select_all);
		this.selectNoneButton = (Button) this.findViewById(R.id.btn_select_null);
		this.cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		this.msgCountText = (TextView) this.findViewById(R.id.tv_msgcount);
		this.usernameText = (TextView) this.findViewById(R.id.tv_username);
		this.rankInfoText = (TextView) this.findViewById(R.id.tv_rankinfo);
		this.myMsgText = (TextView) this.findViewById(R.id.tv_mymsg);
		this.followCountText = (TextView) this.findViewById(R.id.tv_follow_count);
		this.userImage = (ImageView) this.findViewById(R.id.img_user);
		this.msgImage = (ImageView) this.findViewById(R.id.img_msg);
		this.photoText = (TextView) this.findViewById(R.id.tv_photo);
		this.pwdText = (TextView) this.findViewById(R.id.tv_pwd);
		this.mobileText = (TextView) this.findViewById(R.id.tv_mobile);
		this.idNumberText = (TextView) this.findViewById(R.id.tv_idnumber);
		this.bankText = (TextView) this.findViewById(R.id.tv_bank);
		this.regTimeText = (TextView) this.findViewById(R.id.tv_regtime);
		this.logoutButton = (Button) this.findViewById(R.id.btn_logout);
		this.idNumberLayout = (LinearLayout) this.findViewById(R.id.line_idnumber);
		this.bankLayout = (LinearLayout) this.findViewById(R.id.line_bank);
		this.mobileLayout = (LinearLayout) this.findViewById(R.id.line_mobile);
		this.titleLayout = (RelativeLayout) this.findViewById(R.id.line_title);
		this.typeLayout = (LinearLayout) this.findViewById(R.id.line_type);
		this.titleView = (TextView) this.findViewById(R.id.tvTitle);
		this.titleView2 = (TextView) this.findViewById(R.id.tvTitle2);
		this.signText = (TextView) this.findViewById(R.id.tv_sign);
		this.img10 = (ImageView) this.findViewById(R.id.img_10);
		this.img70 = (ImageView) this.findViewById(R.id.img_70);
	}

	@Override
	public void onClick(View view) {
		// One handler for every clickable view, chosen by id; tab buttons return early when their
		// code already equals requestCount, so tapping the active tab does nothing.
		int viewId = view.getId();
		if(viewId == R.id.tv_sign) {
			// Opens a dialog prefilled with the current profile detail text;
			// NicknameEditConfirmListener gets the edit box and handles the confirm.
			View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_sign, null);
			EditText contentEdit = (EditText) dialogView.findViewById(R.id.tb_content);
			if(this.getUserInfo() != null && this.getUserInfo().getDetail() != null) {
				contentEdit.setText(this.getUserInfo().getDetail());
			}

			(new DialogBuilder(this)).setCustomView(dialogView).setTitle("请输入新的个人简介：").addButton(this.getStringById(R.string.ok), new NicknameEditConfirmListener(this, contentEdit)).addButton(this.getStringById(R.string.cancl), null).build().show();
		} else {
			if(viewId == R.id.btn_gorank) {
				this.startActivityByClass(RankActivity.class);
			} else if(viewId == R.id.img_msg) {
				// Clears the unread badge before opening the message screen.
				this.setMsgCount(0);
				this.startActivityByClass(MessageActivity.class);
			} else if(viewId == R.id.btn_follow) {
				// Each tab switch sets requestCount before resetTabs, because resetTabs picks the
				// sub-tab labels from it, then shows that tab's widgets, empties the adapter,
				// rebinds the list and refreshes it.
				if(this.requestCount != 1) {
					this.requestCount = 1;
					this.resetTabs();
					this.listView.setVisibility(View.VISIBLE);
					this.rssConfigButton.setVisibility(View.VISIBLE);
					this.bottomLayout.setVisibility(View.VISIBLE);
					this.extendLayout.setVisibility(View.VISIBLE);
					this.followButton.setSelected(true);
					this.followAdapter.reset();
					this.listView.bindAdapter(this.followAdapter, false, this, false, ThemeUtils.getThemeMode());
					this.listView.refresh();
				}
			} else if(viewId == R.id.btn_todayguess) {
				if(this.requestCount != 2) {
					this.requestCount = 2;
					this.resetTabs();
					this.shareButton.setVisibility(View.VISIBLE);
					this.listView.setVisibility(View.VISIBLE);
					this.extendLayout.setVisibility(View.VISIBLE);
					this.todayGuessButton.setSelected(true);
					this.recordAdapter.reset();
					this.listView.bindAdapter(this.recordAdapter, false, this, false, ThemeUtils.getThemeMode());
					this.listView.refresh();
				}
			} else if(viewId == R.id.btn_historyguess) {
				if(this.requestCount != 3) {
					this.requestCount = 3;
					this.resetTabs();
					this.listView.setVisibility(View.VISIBLE);
					this.resetDataButton.setVisibility(View.VISIBLE);
					this.extendLayout.setVisibility(View.VISIBLE);
					this.historyGuessButton.setSelected(true);
					this.recordAdapter.reset();
					this.listView.bindAdapter(this.recordAdapter, true, this, true, ThemeUtils.getThemeMode());
					this.listView.refresh();
				}
			} else if(viewId == R.id.btn_viewrecord) {
				// The record tab uses code 4 when guessKind is 2 and code 11 otherwise; a() and
				// onRequestResult use the same mapping.
				if(ScoreApplication.guessKind == 2) {
					if(this.requestCount == 4) {
						return;
					}

					this.requestCount = 4;
				} else {
					if(this.requestCount == 11) {
						return;
					}

					this.requestCount = 11;
				}

				// Record and history bind with both boolean flags true, while the follow and today
				// tabs pass false.
				this.resetTabs();
				this.listView.setVisibility(View.VISIBLE);
				this.recordButton.setSelected(true);
				this.recordAdapter.reset();
				this.listView.bindAdapter(this.recordAdapter, true, this, true, ThemeUtils.getThemeMode());
				this.listView.refresh();
			} else if(viewId == R.id.btn_edit) {
				// The edit tab only shows the edit panel; no request is sent.
				if(this.requestCount != 6) {
					this.requestCount = 6;
					this.resetTabs();
					this.editScroll.setVisibility(View.VISIBLE);
					this.editButton.setSelected(true);
				}
			} else {
				// Select-all and select-none change the checked flag on the shared match items,
				// then redraw the follow list.
				if(viewId == R.id.btn_select_all) {
					List<GuessFollow> items = this.oddsParser.getMatchItems();

					for (int index = 0; index < items.size(); ++index) {
						GuessFollow follow = items.get(index);
						follow.setChecked(true);
					}

					this.followAdapter.notifyDataSetChanged();
				} else if(viewId == R.id.btn_select_null) {
					List<GuessFollow> items = this.oddsParser.getMatchItems();

					for (int index = 0; index < items.size(); ++index) {
						GuessFollow follow = items.get(index);
						follow.setChecked(false);
					}

					this.followAdapter.notifyDataSetChanged();
				} else if(viewId == R.id.btn_cancel) {
					(new DialogBuilder(this)).setMessage(this.getStringById(R.string.guess_delete_follow)).addButton(this.getStringById(R.string.ok), new ManagerProcessListener(this)).addButton(this.getStringById(R.string.cancl), null).build().show();
				} else if(viewId == R.id.tv_weekRate) {
					this.rateTab = 0;
					this.weekRateText.setSelected(true);
					this.monthRateText.setSelected(false);
					this.totalRateText.setSelected(false);
					this.listView.setVisibility(View.VISIBLE);
					this.rankLayout.setVisibility(View.GONE);
					this.listView.refresh();
				} else if(viewId == R.id.tv_monthRate) {
					this.rateTab = 1;
					this.weekRateText.setSelected(false);
					this.monthRateText.setSelected(true);
					this.totalRateText.setSelected(false);
					this.listView.setVisibility(View.VISIBLE);
					this.rankLayout.setVisibility(View.GONE);
					this.listView.refresh();
				} else if(viewId == R.id.tv_totalRate) {
					this.rateTab = 2;
					this.weekRateText.setSelected(false);
					this.monthRateText.setSelected(false);
					this.totalRateText.setSelected(true);
					this.listView.setVisibility(View.VISIBLE);
					this.rankLayout.setVisibility(View.GONE);
					this.listView.refresh();
				} else if(viewId == R.id.rela_userinfo) {
					this.startActivityByClass(AccountActivity.class);
				} else if(viewId == R.id.tv_pwd) {
					this.startActivityByClass(EditPwdActivity.class);
				} else if(viewId == R.id.tv_photo) {
					AppUtils.showSingleChoiceDialog(this, this, this.getStringById(R.string.guess_dp_select_type), ImagePicker.buildPickOptions(), -1, "", null);
				} else {
					// The mobile row only reaches this branch while it has a listener, which
					// refreshUserInfo removes once a value is shown.
					if(viewId == R.id.line_mobile) {
						this.startActivityByClass(EditMobileActivity.class);
					} else if(viewId == R.id.line_idnumber) {
						this.startActivityByClass(EditIDNumberActivity.class);
					} else if(viewId == R.id.line_bank) {
						// Bound bank: open the edit screen in edit type 1. Not bound but NameTw
						// present: open the binding web page with the session cookie in the URL.
						// Neither: ask the user to verify identity first.
						if(this.bankBound) {
							Intent intent = new Intent(this, EditIDNumberActivity.class);
							intent.putExtra("edittype", 1);
							this.startActivity(intent);
						} else if(this.getUserInfo().getNameTw() != null && !this.getUserInfo().getNameTw().equals("")) {
							String sessionId = HttpUtil.getCookie("ASP.NET_SessionId");
							Intent intent = new Intent(this, WebViewActivity.class);
							intent.putExtra("type", "bindbank");
							intent.putExtra("url", ApiHosts.getDataHost() + "/Pay/BindBankCard.aspx?sessionid=" + sessionId + "&from=1");
							this.startActivity(intent);
						} else {
							AppUtils.showDialogOk(this, "请先进行身份认证操作", new ManagerEditIdListener(this));
						}
					} else if(viewId == R.id.btn_logout) {
						this.showRefreshLoading();
						// Code 555 lets onRequestResult recognise the status reply and clear the
						// credentials.
						this.requestCount = 555;
						(new RequestLauncher()).loadStatus(this);
					} else if(viewId == R.id.btn_RssConfig) {
						this.startActivityByClass(RssConfigActivity.class);
					} else if(viewId == R.id.btn_Share) {
						// Share sends code 777 and a share type: "3" when pointsMode is 2,
						// otherwise "2" when guessKind is 2, otherwise "1". pointsMode wins, so
						// pointsMode 2 with guessKind 2 gives "3".
						this.showRefreshLoading();
						this.requestCount = 777;
						String shareType = "1";
						if(ScoreApplication.pointsMode == 2) {
							shareType = "3";
						} else if(ScoreApplication.guessKind == 2) {
							shareType = "2";
						}

						this.oddsParser.loadLiveAsync(this, shareType);
					} else if(viewId == R.id.btn_ResetData) {
						// Reset needs loaded guess data; with an empty odds list only an alert is
						// shown.
						if(this.oddsParser.getOddsItems().size() == 0) {
							this.showSimpleAlert("暂无竞猜数据");
						} else {
							// Builds a two-choice dialog showing the coin balance and the point
							// balance; each check listener receives both views, and the confirm
							// listener receives both views and the label.
							View dialogView = LayoutInflater.from(this).inflate(R.layout.reset_data_checkbox, null);
							CheckedTextView coinCheck = (CheckedTextView) dialogView.findViewById(R.id.cb_Check_qb);
							CheckedTextView pointCheck = (CheckedTextView) dialogView.findViewById(R.id.cb_Check_feng);
							TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content);
							coinCheck.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
							pointCheck.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
							contentText.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
							coinCheck.setText(ScoreApplication.coinCount + "球币");
							coinCheck.setOnClickListener(new CoinCheckListener(this, coinCheck, pointCheck));
							// The point label follows the same precedence as the share type:
							// pointsMode 2 first, then guessKind 2, else the default.
							String pointLabel = "竞猜分";
							if(ScoreApplication.pointsMode == 2) {
								pointLabel = "积分";
							} else if(ScoreApplication.guessKind == 2) {
								pointLabel = "滚球分";
							}

							pointCheck.setText(ScoreApplication.guessPointCount + pointLabel);
							pointCheck.setOnClickListener(new TypeCheckListener(this, pointCheck, coinCheck));
							(new DialogBuilder(this)).setCustomView(dialogView).addButton(this.getStringById(R.string.ok), new ManagerSendListener(this, coinCheck, pointLabel, pointCheck)).addButton(this.getStringById(R.string.cancl), null).build().show();
						}
					}
				}
			}
		}

	}

	/**
	 * Hides every tab's widgets and deselects every tab button, then labels the three sub-tabs by
	 * the current requestCount: codes 1 and 2 get the three time-period labels, any other code
	 * gets the all, handicap and over/under labels. The first sub-tab is then selected.
	 */
	protected void resetTabs() {
		this.listView.setVisibility(View.GONE);
		this.shareButton.setVisibility(View.GONE);
		this.rssConfigButton.setVisibility(View.GONE);
		this.rankLayout.setVisibility(View.GONE);
		this.resetDataButton.setVisibility(View.GONE);
		this.bottomLayout.setVisibility(View.GONE);
		this.editScroll.setVisibility(View.GONE);
		this.extendLayout.setVisibility(View.GONE);
		this.followButton.setSelected(false);
		this.todayGuessButton.setSelected(false);
		this.historyGuessButton.setSelected(false);
		this.editButton.setSelected(false);
		this.recordButton.setSelected(false);
		if(this.requestCount == 1 || this.requestCount == 2) {
			this.weekRateText.setText("近1周");
			this.monthRateText.setText("近1个月");
			this.totalRateText.setText("近3个月");
		} else {
			this.weekRateText.setText("全部");
			this.monthRateText.setText("让球");
			this.totalRateText.setText("大小");
		}

		this.rateTab = 0;
		this.weekRateText.setSelected(true);
		this.monthRateText.setSelected(false);
		this.totalRateText.setSelected(false);
	}

	@Override
	public void onRequestResult(String code, String message, String data, int requestType, String action, String extra) {
		super.onRequestResult(code, message, data, requestType, action, extra);
		// All handling is skipped when consumeResponseFlag returns true.
		if(!this.consumeResponseFlag()) {
			// These stay 0 unless a paged branch sets them, so an error reply reports page 0 of 0
			// to the list below.
			int currentPage = 0;
			int pageCount = 0;
			// Passed to the list's onPageLoaded as its last argument.
			boolean extraFlag = extra.equals("1");
			// True for the three UserDone actions; it is required for deleting followed users and,
			// below, for the guessKind 1 push codes.
			boolean isUserDone = action.equals("UserDone_Default") || action.equals("UserDone_Going") || action.equals("UserDone_Basket");
			if(!action.equals("UserGuess_Default") && !action.equals("UserGuess_Going") && action.equals("UserGuess_Basket")) {
			}

			// Code "100" is success, "108" asks for a verification code, and anything else is
			// shown as an error.
			if(code.equals("100")) {
				// ignore responses for a tab that is no longer active
				if(requestType != this.requestCount) {
					return;
				}

				// Code 1 is handled in the last else (profile plus followed users), 2 in the one
				// before it (today's guesses), 3 in the one before that (history), and everything
				// else in the chain below.
				if(requestType != 1) {
					if(requestType != 2) {
						String[] parts;
						if(requestType != 3) {
							// Deletion reply: items are walked from the end so removing one does
							// not shift the indices still to be visited; the follow count is then
							// updated from the list size.
							if(isUserDone && requestType == 4) {
								this.dismissLoadingDialog();
								List items = this.oddsParser.getMatchItems();

								for (int index = items.size() - 1; index >= 0; --index) {
									if(this.deletedIds.contains(((GuessFollow) items.get(index)).getUserId())) {
										items.remove(index);
									}
								}

								this.followAdapter.notifyDataSetChanged();
								this.followCountText.setText("" + items.size());
								if(items.size() == 0) {
									this.followAdapter.notifyDataSetChanged();
								}
							} else if(requestType == 555) {
								// Logout reply: clears stored credentials and opens the main
								// screen by intent action, with CLEAR_TOP so the activities above
								// it are finished.
								SessionManager.clearCredentials();
								Intent intent = new Intent();
								intent.setAction("com.almerex.bigdata.action.main");
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								this.startActivity(intent);
							} else if((ScoreApplication.guessKind != 2 || requestType != 4) && ((ScoreApplication.guessKind != 1 && ScoreApplication.guessKind != 3) || requestType != 11)) {
								// Only codes that are not record pages get here (record pages are
								// code 4 with guessKind 2 and code 11 with guessKind 1 or 3).
								// Codes 5 and 15 mark a user as followed, and 6 and 16 mark one as
								// not followed.
								if(requestType != 5 && requestType != 15) {
									if(requestType != 6 && requestType != 16) {
										// Because && binds tighter than ||, isUserDone is only
										// required in the guessKind 1 term; for example guessKind
										// 2 with requestType 8 turns push on whatever the action.
										if(isUserDone && ScoreApplication.guessKind == 1 && requestType == 28 || ScoreApplication.guessKind == 2 && requestType == 8 || ScoreApplication.guessKind == 3 && requestType == 18) {
											this.updatePushState(extra, true);
										} else if(isUserDone && ScoreApplication.guessKind == 1 && requestType == 29 || ScoreApplication.guessKind == 2 && requestType == 9 || ScoreApplication.guessKind == 3 && requestType == 19) {
											this.updatePushState(extra, false);
										} else if(requestType != 17 && requestType != 7) {
											// Code 888 stores extra as the profile detail text;
											// code 777 carries the share data.
											if(requestType == 888) {
												if(this.getUserInfo() != null) {
													this.getUserInfo().setDetail(extra);
												}
											} else if(requestType == 777) {
												// A share payload needs at least three "$$" parts:
												// statistics, details and a type number. With fewer,
												// the method returns and the share screen is not
												// opened.
												parts = data.split("\\$\\$", -1);
												if(parts.length < 3) {
													return;
												}

												this.oddsParser.parseStatList(parts[0]);
												this.oddsParser.parseDetailList(parts[1]);
												this.oddsParser.setType(AppUtils.parseIntSafe(parts[2]));
												this.startActivityByClass(ShareMatchActivity.class);
											}
										} else {
											// Codes 7 and 17 are reset replies: the record list is
											// emptied, and data holds the new balance. Extra "1"
											// means the coin score (parsed as a double); otherwise
											// the point field is picked by the same pointsMode and
											// guessKind precedence as updateUserHeader.
											this.recordAdapter.reset();
											this.recordAdapter.notifyDataSetChanged();
											if(extra.equals("1")) {
												this.getUserInfo().setScore(AppUtils.parseDoubleSafe(data));
											} else if(ScoreApplication.pointsMode == 2) {
												this.getUserInfo().setHomeGoals(AppUtils.parseIntSafe(data));
											} else if(ScoreApplication.guessKind == 2) {
												this.getUserInfo().setAwayGoals(AppUtils.parseIntSafe(data));
											} else {
												this.getUserInfo().setDraws(AppUtils.parseIntSafe(data));
											}

											this.updateUserHeader(this.getUserInfo());
										}
									} else {
										this.updateFollowState(extra, false);
									}
								} else {
									this.updateFollowState(extra, true);
								}
							} else {
								// Record page: parts[2] holds "current^count"; for example "2^5"
								// gives currentPage 2 and pageCount 5. A short payload returns
								// before onPageLoaded is called.
								parts = data.split("\\$\\$", -1);
								if(parts.length < 3) {
									return;
								}

								String[] pageInfo = parts[2].split("\\^", -1);
								if(pageInfo.length < 2) {
									return;
								}

								currentPage = AppUtils.parseIntSafe(pageInfo[0]);
								pageCount = AppUtils.parseIntSafe(pageInfo[1]);
								// guessKind 2 uses the variant row parser; the others share the
								// default.
								if(ScoreApplication.guessKind == 2) {
									this.oddsParser.parseOddsRowsVariant(parts, pageCount);
								} else {
									this.oddsParser.parseOddsRows(parts, pageCount);
								}
							}
						} else {
							// History page: the same "current^count" layout in parts[2], parsed
							// into tip items; guessKind 2 again picks its own parser.
							parts = data.split("\\$\\$", -1);
							if(parts.length < 3) {
								return;
							}

							String[] pageInfo = parts[2].split("\\^", -1);
							if(pageInfo.length < 2) {
								return;
							}

							currentPage = AppUtils.parseIntSafe(pageInfo[0]);
							pageCount = AppUtils.parseIntSafe(pageInfo[1]);
							if(ScoreApplication.guessKind == 2) {
								this.oddsParser.parseTipItemsPlus4(true, parts, pageCount);
							} else {
								this.oddsParser.parseTipItems(true, parts, pageCount);
							}
						}
					} else {
						// Today's guesses need at least five "$$" parts and always count as a
						// single page (1 of 1).
						String[] parts = data.split("\\$\\$", -1);
						if(parts.length < 5) {
							return;
						}

						if(ScoreApplication.guessKind == 2) {
							this.oddsParser.parseSimpleOdds(true, parts);
						} else {
							this.oddsParser.parseHandicapAndSize(true, parts);
						}

						pageCount = 1;
						currentPage = 1;
					}
				} else {
					// Profile reply: parts[0] is a "^" list of at least 12 fields for guessKind 2
					// and 14 otherwise, and parts[1] holds the followed users.
					String[] parts = data.split("\\$\\$", -1);
					if(parts.length < 2) {
						return;
					}

					// Field layout: 0 position, 1 name, 2 code, 3 coin score, 4 points, 5 week
					// rank, 6 month rank, 7 unread count, 8 follow count, 9 losses. For guessKind
					// 2, fields 10 and 11 are the two badge flags; otherwise they are the season
					// and award ranks, and 12 and 13 are the badges.
					String[] fields = parts[0].split("\\^", -1);
					if(fields.length < (ScoreApplication.guessKind == 2 ? 12 : 14)) {
						return;
					}

					// Field 4 goes into HomeGoals when pointsMode is 2, into AwayGoals when
					// guessKind is 2, and into Draws otherwise; updateUserHeader and the reset
					// reply use the same mapping.
					this.infoLoaded = false;
					this.getUserInfo().setPosition(AppUtils.parseIntSafe(fields[0]));
					this.getUserInfo().setTeamName(fields[1]);
					this.getUserInfo().setCode(fields[2]);
					this.getUserInfo().setScore(AppUtils.parseDoubleSafe(fields[3]));
					if(ScoreApplication.pointsMode == 2) {
						this.getUserInfo().setHomeGoals(AppUtils.parseIntSafe(fields[4]));
					} else if(ScoreApplication.guessKind == 2) {
						this.getUserInfo().setAwayGoals(AppUtils.parseIntSafe(fields[4]));
					} else {
						this.getUserInfo().setDraws(AppUtils.parseIntSafe(fields[4]));
					}

					this.getUserInfo().setLosses(AppUtils.parseIntSafe(fields[9]));
					this.updateUserHeader(this.getUserInfo());
					// A rank of "0" is shown as "-"; for example fields 5 = "0" and 6 = "12" give
					// "周榜- 月榜12". The season and award ranks are added only when guessKind is not
					// 2.
					String rankText = "周榜" + (fields[5].equals("0") ? "-" : fields[5]) + " 月榜" + (fields[6].equals("0") ? "-" : fields[6]);
					if(ScoreApplication.guessKind != 2) {
						rankText = rankText + " 季榜" + (fields[10].equals("0") ? "-" : fields[10]) + " 奖榜" + (fields[11].equals("0") ? "-" : fields[11]);
					}

					this.rankInfoText.setText(rankText);
					this.img10.setVisibility(View.VISIBLE);
					// A badge flag of "1" selects the lit icon; any other value selects the unlit
					// one.
					this.img10.setBackgroundResource((ScoreApplication.guessKind == 2 ? fields[10] : fields[12]).equals("1") ? R.drawable.icon_guess_10 : R.drawable.icon_guess_10_un);
					this.img70.setVisibility(View.VISIBLE);
					this.img70.setBackgroundResource((ScoreApplication.guessKind == 2 ? fields[11] : fields[13]).equals("1") ? R.drawable.icon_guess_70 : R.drawable.icon_guess_70_un);
					this.setMsgCount(AppUtils.parseIntSafe(fields[7]));
					this.followCountText.setText(fields[8]);
					this.oddsParser.parseMatches(this.getUserInfo().getPosition(), parts[1]);
					// With no followed users, the list is hidden and the ranking prompt shown,
					// reporting page 0 of 1.
					if(this.oddsParser.getMatchItems().size() > 0) {
						currentPage = 1;
					} else {
						this.listView.setVisibility(View.GONE);
						this.rankLayout.setVisibility(View.VISIBLE);
						currentPage = 0;
					}

					pageCount = 1;
				}

				// Every successful reply that gets this far also shows the server message.
				this.showSimpleAlert(message);
			} else if(code.equals("108")) {
				// Code 108: a dialog asks for a phone verification code; VerifyCodeListener gets
				// the input box and this reply's extra.
				View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_textbox, null);
				((TextView) dialogView.findViewById(R.id.tv_content)).setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
				((TextView) dialogView.findViewById(R.id.tv_type)).setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
				EditText codeEdit = (EditText) dialogView.findViewById(R.id.tb_code);
				codeEdit.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
				AppUtils.setBackgroundKeepPadding((View) codeEdit, R.drawable.bg_feedback, R.drawable.bg_feedback_skin_yj);
				(new DialogBuilder(this)).setTitle("第一次订制需填写手机验证码").setCustomView(dialogView).addButton("确定", new VerifyCodeListener(this, codeEdit, extra)).addButton("取消", null).build().show();
			} else {
				this.showErrorMessage(code, message);
			}

			// Only paged list requests report back to the list (codes 1, 2, 3, 11, and 4 when
			// guessKind is 2), so one-off actions never touch its paging state.
			if(requestType == 1 || requestType == 2 || requestType == 3 || requestType == 11 || ScoreApplication.guessKind == 2 && requestType == 4) {
				this.listView.onPageLoaded(pageCount, currentPage, extraFlag);
			}

		}
	}

	/**
	 * Sets the follow flag to "1" or "0" on the first item whose user id matches and stops there;
	 * when nothing matches, the list is only redrawn.
	 */
	private void updateFollowState(String userId, boolean followed) {
		List<GuessFollow> items = this.oddsParser.getMatchItems();

		for (int index = 0; index < items.size(); ++index) {
			GuessFollow follow = items.get(index);
			if(follow.getUserId().equals(userId)) {
				follow.setFollowFlag(followed ? "1" : "0");
				break;
			}
		}

		this.followAdapter.notifyDataSetChanged();
	}

	/**
	 * Updates the push flag the same way, then keeps two stored tag lists in step. For guessKind
	 * 1, user "abc" and position 5, pushTag is "30_1_abc" and storedTag is "30_1_abc_5".
	 */
	private void updatePushState(String userId, boolean enabled) {
		List<GuessFollow> items = this.oddsParser.getMatchItems();

		for (int index = 0; index < items.size(); ++index) {
			GuessFollow follow = items.get(index);
			if(follow.getUserId().equals(userId)) {
				follow.setPushFlag(enabled ? "1" : "0");
				break;
			}
		}

		this.followAdapter.notifyDataSetChanged();
		String pushTag = "30_" + ScoreApplication.guessKind + "_" + userId;
		String storedTag = pushTag + "_" + this.getUserInfo().getPosition();
		if(enabled) {
			// This is a substring test on the whole stored string; when storedTag is absent,
			// pushTag is queued in the need-push list before the application's onAfterRestart
			// runs.
			if(!ScoreApplication.getStringSetting(null, "Key_StoreSuccess_Tag", "").contains(storedTag)) {
				AppUtils.addToPrefList((Context) null, pushTag, "Key_NeedPush_Tag");
			}

			ScoreApplication.getInstance().onAfterRestart();
		} else {
			// Turning push off only removes storedTag from the success list.
			AppUtils.removeFromPrefList((Context) null, storedTag, "Key_StoreSuccess_Tag");
		}

	}

	/**
	 * A count of 0 hides the badge instead of showing "0".
	 */
	protected void setMsgCount(int count) {
		if(count == 0) {
			this.msgCountText.setVisibility(View.GONE);
		} else {
			this.msgCountText.setText(String.valueOf(count));
			this.msgCountText.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Shows the name, the avatar loaded from the configured data host plus the logo path, and the
	 * coin balance wrapped in a coloured font tag and rendered as HTML.
	 */
	private void updateUserHeader(TeamStanding user) {
		this.usernameText.setText(user.getTeamName());
		AppUtils.loadImage(this.userImage, ApiHosts.getConfiguredDataHost() + user.getLogoUrl());
		String pointText = String.valueOf(user.getDraws());
		if(ScoreApplication.pointsMode == 2) {
			pointText = String.valueOf(user.getHomeGoals());
		} else if(ScoreApplication.guessKind == 2) {
			pointText = String.valueOf(user.getAwayGoals());
		}

		this.myMsgText.setText(Html.fromHtml("我的球币: " + AppUtils.wrapColorFont("red_guess_num", user.getScoreText())));
	}

	@Override
	public void onBetClick(String value, boolean flag) {
	}

	/**
	 * Opens another user's page by implicit intent action, with the id under "userid".
	 */
	@Override
	public void onUserClick(String userId) {
		Intent intent = new Intent();
		intent.setAction("com.almerex.bigdata.action.user_view");
		Bundle extras = new Bundle();
		extras.putString("userid", userId);
		intent.putExtras(extras);
		this.startActivity(intent);
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View itemView, int position, long id) {
		dialog.dismiss();
		// Position 0 opens the gallery with crop extras that write a 1:1, 100x100 JPEG into
		// photoUri (request 1). Any other position opens the camera writing into photoUri (request
		// 2); that shot is cropped afterwards.
		if(position == 0) {
			Intent pickIntent = new Intent("android.intent.action.GET_CONTENT", null);
			pickIntent.setType("image/*");
			pickIntent.putExtra("crop", "true");
			pickIntent.putExtra("aspectX", 1);
			pickIntent.putExtra("aspectY", 1);
			pickIntent.putExtra("outputX", 100);
			pickIntent.putExtra("outputY", 100);
			pickIntent.putExtra("scale", true);
			pickIntent.putExtra("return-data", false);
			pickIntent.putExtra("output", this.photoUri);
			pickIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			pickIntent.putExtra("noFaceDetection", false);
			this.startActivityForResult(pickIntent, 1);
		} else {
			Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			captureIntent.putExtra("output", this.photoUri);
			this.startActivityForResult(captureIntent, 2);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is RESULT_OK; 1 = picked from gallery, 2 = camera shot to crop, 3 = cropped
		if(resultCode == RESULT_OK) {
			// Cases 1 and 3 post an empty message to handler from a new thread and start a helper
			// thread; both need photoUri to be set.
			switch (requestCode) {
				case 1:
					if(this.photoUri != null) {
						(new Thread(new MessageSender())).start();
						(new ManagerRefreshThread(this)).start();
					}
					break;
				case 2:
					// The crop reads from and writes to the same uri, so the cropped image
					// replaces the camera shot in tempFile and comes back as request 3.
					this.startCrop(this.photoUri, 100, 100, 3);
					break;
				case 3:
					if(this.photoUri != null) {
						(new Thread(new MessageSender())).start();
						(new ManagerReloadThread(this)).start();
					}
					break;
				default:
					break;
			}
		}

	}

	/**
	 * Builds a crop intent for a square output of the given size, returned through
	 * onActivityResult with the given request code.
	 */
	private void startCrop(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("output", uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		this.startActivityForResult(intent, requestCode);
	}

	/**
	 * Sends tempFile under the form key "pic" and splits the reply on "#". Fewer than three parts
	 * shows a format error; status "100" stores parts[2] as the user's code and reloads the
	 * avatar. Any other status changes nothing.
	 */
	final void uploadAvatar() {
		Map<String, File> files = new HashMap<>();
		files.put("pic", this.tempFile);
		String response = ServerUrls.getFeedbackUrl(files);
		String[] parts = response.split("#", -1);
		if(parts.length < 3) {
			this.showToast(ResourceUtil.getString(R.string.tipFormatError));
		} else if(parts[0].equals("100")) {
			this.getUserInfo().setCode(parts[2]);
			AppUtils.loadImage(this.userImage, ApiHosts.getConfiguredDataHost() + this.getUserInfo().getLogoUrl());
			this.getUserInfo().setSelected(true);
		}

	}

	@Override
	public void onAction(Object item, String type, String flag) {
		// "rss" with flag "1" asks to subscribe, showing the fees from the application's settings,
		// and any other flag asks to cancel; "notify" does the same for reminders. Each confirm
		// listener receives the user id, and other types are ignored.
		if(type.equals("rss")) {
			String userId = ((GuessFollow) item).getUserId();
			if(flag.equals("1")) {
				(new DialogBuilder(this)).setTitle("订制该用户的竞猜方案").setMessage("订制普通用户每场收费1球币\n高手用户每场" + ScoreApplication.expertFee + "球币，重点" + ScoreApplication.keyMatchFee + "球币").addButton("确定", new ManagerLengthConfirmListener(this, userId)).addButton("取消", null).build().show();
			} else {
				(new DialogBuilder(this)).setMessage("确定取消订制？").addButton("确定", new ManagerActionConfirmListener(this, userId)).addButton("取消", null).build().show();
			}
		} else if(type.equals("notify")) {
			String userId = ((GuessFollow) item).getUserId();
			if(flag.equals("1")) {
				(new DialogBuilder(this)).setMessage("提醒该用户的竞猜方案").addButton("确定", new ManagerDeleteConfirmListener(this, userId)).addButton("取消", null).build().show();
			} else {
				(new DialogBuilder(this)).setMessage("确定取消提醒？").addButton("确定", new ConfirmActionListener(this, userId)).addButton("取消", null).build().show();
			}
		}

	}

	@Override
	public void a(boolean isRefresh, int page, int totalPages) {
		// Paging callback from the list: a request is sent when totalPages is -15031901 or page
		// does not exceed totalPages. For page 3 with totalPages 2, it shows "no more data" and
		// stops the refresh.
		if(totalPages == -15031901 || page <= totalPages) {
			// requestCount is worked out again from the selected tab button, so a list load after
			// a one-off action such as 555 or 777 goes back to the tab's code.
			if(this.followButton.isSelected()) {
				this.requestCount = 1;
			} else if(this.todayGuessButton.isSelected()) {
				this.requestCount = 2;
			} else if(this.historyGuessButton.isSelected()) {
				this.requestCount = 3;
			} else if(this.recordButton.isSelected()) {
				if(ScoreApplication.guessKind == 2) {
					this.requestCount = 4;
				} else {
					this.requestCount = 11;
				}
			}

			// The endpoint depends on guessKind 1, 2 or 3; any other value sends nothing. rateTab
			// travels as the sub-tab argument.
			if(ScoreApplication.guessKind == 1) {
				ServerUrls.loadUserGuess(this, isRefresh, this.requestCount, String.valueOf(page), String.valueOf(this.rateTab), "", "", "", "");
			} else if(ScoreApplication.guessKind == 2) {
				ServerUrls.loadRunningUserGuess(this, isRefresh, this.requestCount, String.valueOf(page), String.valueOf(this.rateTab), "", "", "", "", "");
			} else if(ScoreApplication.guessKind == 3) {
				ServerUrls.loadBasketUserGuess(this, isRefresh, this.requestCount, String.valueOf(page), String.valueOf(this.rateTab), "", "", "", "");
			}
		} else {
			ToastUtil.show(this, "没有更多数据");
			this.listView.stopRefresh();
		}

	}

	/**
	 * Returns null when the uri cannot be opened, and also when BitmapFactory cannot decode the
	 * stream.
	 */
	Bitmap decodeUri(Uri uri) {
		Bitmap bitmap = null;

		try {
			bitmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Receives the empty messages posted by MessageSender and gets this activity from its
	 * constructor.
	 */
	Handler handler = new ImageLoadHandler(this);
	protected boolean bankBound = false;

	/**
	 * Runnable started on a new thread in onActivityResult; it only posts an empty message to the
	 * activity's handler.
	 */
	private class MessageSender implements Runnable {
		@Override
		public void run() {
			ManagerActivity.this.handler.sendMessage(ManagerActivity.this.handler.obtainMessage());
		}
	}
}
