/*
 * Shows another user's guess profile for the user id passed in the intent: a header with name,
 * avatar, ranks and follower count, plus follow, subscribe and notify controls, above a paged list
 * of that user's guesses. The requestCount field names the list shown: 4 or 5 for today's or
 * history guesses, and 6 or 7 when clientType is 2. a() sends page requests. onRequestResult
 * parses the "$$"/"^" reply into the header and the OddsParser records the adapter shows. Follow,
 * subscribe and notify replies update the controls and the app's shared follow list, which onPause
 * reconciles.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.adapter.GuessRecordAdapter;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.model.GuessRecord;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserViewActivity extends BaseActivity implements View.OnClickListener,
		ResultCallback, GuessActionListener, com.garvavio.mobile.score.common.OnPageLoadListener {
	protected GuessRecordAdapter adapter;
	protected TextView followingText, followersText, weekRateText, monthRateText, 
		totalRateText, rssText, notifyText ;

	protected TextView myMsgText, msgText, userNameText, msgCountText, introText, followCountText;

	protected Button todayGuessButton, historyGuessButton, selectAllButton, selectNoneButton, cancelButton;
	protected LinearLayout buttonLayout;
	public int userId = 0;
	protected OddsParser dataManager;
	protected ImageView userImageView;

	protected RelativeLayout userInfoLayout;
	/**
	 * Index 0, 1 or 2 of the selected rate tab, sent with every page request.
	 */
	protected int rateRange = 0;
	/**
	 * followFlag is the follow state the header reported. followChanged starts equal to it and
	 * tracks later follow actions; onPause compares the two.
	 */
	boolean followFlag = false;
	boolean followChanged = false;
	/**
	 * notifyEnabled holds the header's notify flag, and notifyChecked the current state after
	 * notify replies.
	 */
	boolean notifyEnabled = false;
	boolean notifyChecked = false;
	int notifyType = 0;

	List<String> selectedIds;
	PagedRefreshListView listView;
	ImageView img10View, img70View;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_userview);
		// Set before onScrollBottom, which reads it to choose the rate tab labels.
		requestCount = 4;
		if (ScoreApplication.clientType == 2) {
			requestCount = 6;
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			notifyType = bundle.getInt("notifytype", 0);
			userId = AppUtils.parseIntSafe(bundle.getString("userid"));
		}
		// A missing bundle, or a userid that yields 0, closes the screen before any view is bound.
		if (userId == 0) {
			finish();
		} else {
			// Notification type 30 can switch the global client type before the parser, adapter
			// and views are set up.
			if (notifyType == 30) {
				handleNotifyType();
			}
			dataManager = new OddsParser();
			initAdapter();

			this.initViews();
			// Must run after initViews, since it writes the rate tab views.
			onScrollBottom();
			todayGuessButton.setOnClickListener(this);
			historyGuessButton.setOnClickListener(this);
			weekRateText.setOnClickListener(this);
			monthRateText.setOnClickListener(this);
			totalRateText.setOnClickListener(this);

			listView.bindAdapter(adapter, true, this, true, ThemeUtils.isSkinMode());
			listView.refresh();
		}
	}
	
	/**
	 * A guess notification (type 30) names the guess kind it is about, as on the main screen:
	 * kind 3 is basketball (client type 2), any other football.
	 */
	private void handleNotifyType() {
		int kind = AppUtils.parseIntSafe(getIntent().getExtras().getString("guesskind"));
		ScoreApplication.guessKind = kind;
		ScoreApplication.clientType = kind == 3 ? 2 : 1;
	}

	protected void initAdapter(){
		adapter = new GuessRecordAdapter(dataManager.getOddsItems(), this, this, this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Once set, the flag stays set. This screen sets it when the user was not followed at load
		// but followChanged has since become true through a follow or subscribe.
		ScoreApplication.refreshFollowUser = ScoreApplication.refreshFollowUser
				|| (!followFlag && followChanged);
		LogUtil.log("bRefreshFollowUser: "
				+ ScoreApplication.refreshFollowUser);
		// The user was followed at load but has been unfollowed since. The scan runs from the end
		// and stops at the first match, so only one entry with that id is removed.
		if (followFlag && !followChanged) {
			List<GuessFollow> followList = ((ScoreApplication) this.getApplication())
					.getMatchDataStore().getMatchItems();
			for (int i = followList.size() - 1; i >= 0; i--) {
				if (AppUtils.parseIntSafe(followList.get(i).getUserId()) == userId) {
					followList.remove(i);
					break;
				}
			}
		}
	}

	@Override
	public void b() {
		listView.refresh();
	}

	protected void initViews() {
		rssText = (TextView) findViewById(R.id.tv_rss);
		notifyText = (TextView) findViewById(R.id.tv_notify);

		followingText = (TextView) findViewById(R.id.tv_follow_l);
		followersText = (TextView) findViewById(R.id.tv_follow_r);

		weekRateText = (TextView) findViewById(R.id.tv_weekRate);
		monthRateText = (TextView) findViewById(R.id.tv_monthRate);
		totalRateText = (TextView) findViewById(R.id.tv_totalRate);
		userInfoLayout = (RelativeLayout) findViewById(R.id.rela_userinfo);
		listView = (PagedRefreshListView) this
				.findViewById(R.id.refreshListview);

		todayGuessButton = (Button) findViewById(R.id.btn_todayguess);
		historyGuessButton = (Button) findViewById(R.id.btn_historyguess);
		selectAllButton = (Button) findViewById(R.id.btn_select_all);
		selectNoneButton = (Button) findViewById(R.id.btn_select_null);
		cancelButton = (Button) findViewById(R.id.btn_cancel);

		msgCountText = (TextView) findViewById(R.id.tv_msgcount);
		userNameText = (TextView) findViewById(R.id.tv_username);
		myMsgText = (TextView) findViewById(R.id.tv_mymsg);
		msgText = (TextView) findViewById(R.id.tv_msg);
		followCountText = (TextView) findViewById(R.id.tv_follow_count);
		userImageView = (ImageView) findViewById(R.id.img_user);
		introText = (TextView) findViewById(R.id.tv_userintro);
		
		buttonLayout = (LinearLayout) findViewById(R.id.line_button);
		isMenuShowing();
		img10View = (ImageView) findViewById(R.id.img_10);
		img70View = (ImageView) findViewById(R.id.img_70);
	}
	
	/**
	 * Marks today's guesses as the selected tab and picks the header background for skin mode.
	 */
	protected void isMenuShowing() {
		todayGuessButton.setSelected(true);
		userInfoLayout.setBackgroundResource(ThemeUtils.isSkinMode() ? R.drawable.fx_item_skin_yj_null :
			 R.drawable.kive_li_new);
	}
	
	/**
	 * Resets the rate tabs. The labels show time ranges when requestCount is 4 or 6, and bet kinds
	 * otherwise. rateRange goes back to 0, the first tab is selected, and selectedIds is replaced
	 * with an empty list.
	 */
	private void onScrollBottom() {
		selectedIds = new ArrayList<String>();
		if (requestCount == 4
				|| requestCount == 6) {
			weekRateText.setText("近1周");
			monthRateText.setText("近1个月");
			totalRateText.setText("近3个月");
		} else {
			weekRateText.setText("全部");
			monthRateText.setText("让球");
			totalRateText.setText("大小");
		}
		rateRange = 0;
		weekRateText.setSelected(true);
		monthRateText.setSelected(false);
		totalRateText.setSelected(false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_todayguess) {
			// Tapping the tab already shown returns early, so nothing reloads. Otherwise
			// requestCount switches, the rate tabs reset, the items are cleared and the list
			// refreshes.
			if (ScoreApplication.clientType == 2) {
				if (requestCount == 6) {
					return;
				}
				requestCount = 6;
			} else {
				if (requestCount == 4) {
					return;
				}
				requestCount = 4;
			}
			onScrollBottom();
			todayGuessButton.setSelected(true);
			historyGuessButton.setSelected(false);
			adapter.clearItems();
			listView.refresh();
		} else if (id == R.id.btn_historyguess) {
			if (ScoreApplication.clientType == 2) {
				if (requestCount == 7) {
					return;
				}
				requestCount = 7;
			} else {
				if (requestCount == 5) {
					return;
				}
				requestCount = 5;
			}
			onScrollBottom();
			todayGuessButton.setSelected(false);
			historyGuessButton.setSelected(true);
			adapter.clearItems();
			listView.refresh();
		} else if (id == R.id.tv_weekRate) {
			// The rate tabs change only rateRange and the selection before refreshing; the list
			// kind stays the same.
			rateRange = 0;
			weekRateText.setSelected(true);
			monthRateText.setSelected(false);
			totalRateText.setSelected(false);
			listView.refresh();
		} else if (id == R.id.tv_monthRate) {
			rateRange = 1;
			weekRateText.setSelected(false);
			monthRateText.setSelected(true);
			totalRateText.setSelected(false);
			listView.refresh();
		} else if (id == R.id.tv_totalRate) {
			rateRange = 2;
			weekRateText.setSelected(false);
			monthRateText.setSelected(false);
			totalRateText.setSelected(true);
			listView.refresh();
		}
	}

	/**
	 * Sets the follow label and swaps its click listener. With bNotify, unfollowing also turns
	 * subscribe and notify off. Those setters call back here only when turning on, with isFollowed
	 * true, so the calls never loop.
	 */
	protected void setFollowState(boolean isFollowed, boolean bNotify) {
		if (isFollowed) {
			followingText.setText("已关注");
			followingText.setOnClickListener(new StatsRequestListener(this));
		} else{
			if(bNotify){
				setRssState(false);
				setNotifyState(false);
			}
			followingText.setText("+关注");
			followingText.setOnClickListener(new SummaryRequestListener(this));
		}
	}

	protected void setRssState(boolean isRss) {
		// Sets rssFlag to "1" or "0" on the first shared follow entry with this user id; if none
		// matches, only the view changes.
		List<GuessFollow> followList = ((ScoreApplication) this.getApplication())
				.getMatchDataStore().getMatchItems();
		for (int i = 0; i < followList.size(); i++) {
			GuessFollow guessFollow = followList.get(i);
			if (AppUtils.parseIntSafe(guessFollow.getUserId()) == userId) {
				guessFollow.setRssFlag(isRss ? "1" : "0");
				break;
			}
		}
		// Subscribing implies following, so the follow label is updated too.
		if (isRss) {
			setFollowState(true, false);
			rssText.setText("已订制");
			AppUtils.setBackgroundKeepPadding(rssText, R.drawable.bg_rss_done, R.drawable.bg_skin_yj);
			rssText.setTextColor(Color.parseColor(AppUtils.getColorHex("white")));
			rssText.setOnClickListener(new CancelSubscribeClickListener(this));
		} else {
			rssText.setText("订制");
			AppUtils.setBackgroundKeepPadding(rssText, R.drawable.bg_rss, R.drawable.bg_skin_yj);
			rssText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
			rssText.setOnClickListener(new SubscribeClickListener(this));
		}
	}

	protected void setNotifyState(boolean isNotify) {
		List<GuessFollow> followList = ((ScoreApplication) this.getApplication())
				.getMatchDataStore().getMatchItems();
		for (int i = 0; i < followList.size(); i++) {
			GuessFollow guessFollow = followList.get(i);
			if (AppUtils.parseIntSafe(guessFollow.getUserId()) == userId) {
				guessFollow.setNotifyFlag(isNotify ? "1" : "0");
				break;
			}
		}
		if (isNotify) {
			setFollowState(true, false);
			notifyText.setText("已提醒");
			AppUtils.setBackgroundKeepPadding(notifyText, R.drawable.bg_rss_done, R.drawable.bg_skin_yj);
			notifyText.setTextColor(Color.parseColor(AppUtils.getColorHex("white")));
			notifyText.setOnClickListener(new CancelReminderClickListener(this));
		} else {
			notifyText.setText("提醒");
			AppUtils.setBackgroundKeepPadding(notifyText, R.drawable.bg_rss, R.drawable.bg_skin_yj);
			notifyText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
			notifyText.setOnClickListener(new ReminderClickListener(this));
		}
		// Push bookkeeping needs an account. Example: with clientType 1, userId 42 and account id
		// 7, the keys are "30_1_42" and "30_1_42_7". Turning on queues "30_1_42" under
		// Key_NeedPush_Tag unless the Key_StoreSuccess_Tag string already contains "30_1_42_7",
		// then calls onAfterRestart. Turning off removes "30_1_42_7" from Key_StoreSuccess_Tag.
		if (this.getAccount() != null){
			String notifyKey = "30_"
					+ ScoreApplication.clientType+ "_"+ userId;
			String _notifyKey = notifyKey + "_" + this.getAccount().getUserId();
			if(isNotify){
				String userIdList = ScoreApplication.getStringSetting(null, "Key_StoreSuccess_Tag", "");
				if(!userIdList.contains(_notifyKey)){
					AppUtils.addToPrefList((Context) null, notifyKey, "Key_NeedPush_Tag");
				}
				ScoreApplication.getInstance().onAfterRestart();
			} else {
				AppUtils.removeFromPrefList((Context) null, _notifyKey, "Key_StoreSuccess_Tag");
			}
		}
	}

	/**
	 * Maps rank text for display: "0" becomes "-", values above 300 become "300+", values above
	 * 100 become "100+", and anything else is unchanged. For example, "301" gives "300+", "300"
	 * gives "100+", and "42" stays.
	 */
	private String formatRank(String s) {
		if (s.equals("0"))
			s = "-";
		else if (AppUtils.parseIntSafe(s) > 300)
			s = "300+";
		else if (AppUtils.parseIntSafe(s) > 100)
			s = "100+";
		return s;

	}

	/**
	 * The cost is vipPrice when showComment is true, otherwise normalPrice. With no account the
	 * login screen opens; with too few coins only an alert shows. Otherwise a dialog states the
	 * cost and the remaining coins, and its OK button gets a UserActionConfirmListener for id.
	 */
	@Override
	public void onBetClick(final String id, boolean showComment) {
		int coins = showComment ? ScoreApplication.vipPrice
				: ScoreApplication.normalPrice;
		String remarks = "";
		if (this.getAccount() != null) {
			if(this.getAccount().getCoins() < coins){
				this.showSimpleAlert("球币不足，请购买");
			}else{
				String hint = "（剩余" + this.getAccount().getRemainingCoins() + "球币）";
				remarks = "\n" + hint;
				new DialogBuilder(this)
				.setMessage("付出" + coins + "球币进行查看？" + remarks)
				.addButton(getStringById(R.string.ok),
						new UserActionConfirmListener(this, id))
				.addButton(getStringById(R.string.cancl), null).build().show();
			}
		}else{
			this.startActivityByClass(LoginActivity.class);
		}
	}

	/**
	 * Paging ends with a toast and stopRefresh once startId passes rows; for example, startId 3
	 * with rows 2 stops.
	 */
	@Override
	public void a(boolean isRefresh, int startId, int rows) {
		// a total of -15031901 skips the end-of-data check
		if (rows != -15031901 && startId > rows) {
			ToastUtil.showToast(this, "没有更多数据");
			listView.stopRefresh();
			return;
		}
		// requestCount is recomputed from the selected tab and clientType on every load so that
		// onRequestResult can match the reply. One of three loaders gets startId, rateRange and
		// userId; any other clientType sends nothing.
		if (todayGuessButton.isSelected()) {
			if (ScoreApplication.clientType == 2) {
				requestCount = 6;
			} else {
				requestCount = 4;
			}
		} else {
			if (ScoreApplication.clientType == 2) {
				requestCount = 7;
			} else {
				requestCount = 5;
			}
		}
		if (ScoreApplication.clientType == 1) {
			ServerUrls.loadUserGuess(this, isRefresh, requestCount,
					String.valueOf(startId), String.valueOf(rateRange),
					String.valueOf(userId), "", "", "");
		}else if (ScoreApplication.clientType == 2){
			ServerUrls.loadRunningUserGuess(this, isRefresh, requestCount,
					String.valueOf(startId), String.valueOf(rateRange),
					String.valueOf(userId), "", "", "", "");
		 } else if (ScoreApplication.clientType == 3){
			ServerUrls.loadBasketUserGuess(this, isRefresh, requestCount,
					String.valueOf(startId), String.valueOf(rateRange),
					String.valueOf(userId), "", "", "");
		}
	}

	public void onEmptyData(String s) {

	}

	/**
	 * Only replies whose requestCount equals the field are handled. The same numbers serve list
	 * loads and actions, so requestKey tells them apart: rssType2 keys mark guess lists and
	 * rssType1 keys mark actions. The list branches are tested first.
	 */
	@Override
	public void onRequestResult(String result, String msg, String data,
			int requestCount, String requestKey, String requestKey2) {
		super.onRequestResult(result, msg, data, requestCount, requestKey,
				requestKey2);
		if (consumeResponseFlag())
			return;
		int page = 0, rows = 0;
		// A requestKey2 of "1" is passed on to onPageLoaded as isFamous.
		boolean isFamous = requestKey2.equals("1");
		boolean rssType1 = requestKey.equals("UserDone_Default")
				|| requestKey.equals("UserDone_Going") || requestKey.equals("UserDone_Basket");
		boolean rssType2 = requestKey.equals("UserGuess_Default")
				|| requestKey.equals("UserGuess_Going") || requestKey.equals("UserGuess_Basket");
		if (result.equals("100")) {
			if (requestCount == this.requestCount) {
				this.showSimpleAlert(msg);
				if (rssType2 && (requestCount == 4 || requestCount == 6)) {
					// Profile header: fields are separated by "^" inside the first "$$" segment.
					// siteType 2 uses a shorter layout, at least 12 fields instead of 14, with the
					// flags at lower indexes.
					String[] ds = data.split("\\$\\$", -1);
					// If there are too few segments or header fields, the method returns without
					// calling onPageLoaded.
					if (ds.length < 5)
						return;
					String[] s = ds[0].split("\\^", -1);
					int minLength = ScoreApplication.clientType == 2 ? 12 : 14;
					if (s.length < minLength)
						return;
					userNameText.setText(s[1]);
					AppUtils.loadImage(userImageView, ApiHosts.getConfiguredDataHost() + s[2]);

					// If s[3] is "0" and s[4] is "150", the week rank shows "-" and the month rank
					// "100+". Client types other than 2 also add the s[7] and s[8] ranks.
					String s1 = "周榜" + formatRank(s[3]) + " 月榜"
							+ formatRank(s[4]);
					if (ScoreApplication.clientType != 2) {
						s1 += " 季榜" + formatRank(s[7]) + " 奖榜"
								+ formatRank(s[8]);
					}
					myMsgText.setText(s1);
					buttonLayout.setVisibility(View.VISIBLE);
					// Because followChanged starts equal to followFlag, onPause sees no change
					// until a follow action.
					followFlag = s[5].equals("1");
					followChanged = followFlag;
					setFollowState(followFlag, false);
					followersText.setText(s[6]);

					setRssState((ScoreApplication.clientType == 2 ? s[7]
							: s[9]).equals("1"));

					img10View.setVisibility((ScoreApplication.clientType == 2 ? s[8]
							: s[10]).equals("1") ? View.VISIBLE : View.GONE);

					img70View.setVisibility((ScoreApplication.clientType == 2 ? s[9]
							: s[11]).equals("1") ? View.VISIBLE : View.GONE);

					// The notify flag and intro text sit at 12 and 13, or at 10 and 11 for
					// siteType 2.
					String notice ="";
					if (ScoreApplication.clientType == 1) {
						notifyEnabled = s[12].equals("1");
						notice = s[13].trim();
					}else if (ScoreApplication.clientType == 2) {
						notifyEnabled = s[10].equals("1");
						notice = s[11].trim();
					} else if (ScoreApplication.clientType == 3){
						notifyEnabled = s[12].equals("1");
						notice = s[13].trim();
					}
					notifyChecked = notifyEnabled;

					setNotifyState(notifyEnabled);

					if(!notice.equals("")){
						introText.setVisibility(View.VISIBLE);
						introText.setText(notice);
					}
					// The header reply counts as page 1 with rows 1. All segments go to
					// dataManager, using a separate parser for client type 2.
					page = 1;
					rows = 1;
					if (ScoreApplication.clientType == 2) {
						dataManager.parseSimpleOdds(false, ds);
					} else {
						dataManager.parseHandicapAndSize(false, ds);
					}
				} else if (rssType2 && (requestCount == 5 || requestCount == 7)) {
					String[] ds = data.split("\\$\\$", -1);
					if (ds.length < 3)
						return;
					// The third segment carries rows, then page: "40^2" gives rows 40 and page 2.
					// The page goes to the parser, and both go to onPageLoaded.
					String[] s = ds[2].split("\\^", -1);
					if (s.length < 2)
						return;
					rows = AppUtils.parseIntSafe(s[0]);
					page = AppUtils.parseIntSafe(s[1]);
					if (ScoreApplication.clientType == 2) {
						dataManager.parseTipItemsPlus4(false, ds, page);
					}else{
						dataManager.parseTipItems(false, ds, page);
					}
				} else if ((rssType1 && requestCount == 5)
						|| requestCount == 15) {
					// A subscribe reply (rssType1 with 5, or 15) also counts as a follow change
					// for onPause.
					setRssState(true);
					followChanged = true;
				} else if ((rssType1 && requestCount == 6)
						|| requestCount == 16) {
					setRssState(false);
				} else if (requestCount == 2) {
					String[] ds = data.split("\\$\\$", -1);
					if (ds.length < 2)
						return;
					String[] s = ds[1].split("\\^", -1);
					if (s.length < 2)
						return;
					if (this.getAccount() != null)
						this.getAccount().setCoins(AppUtils.parseDoubleSafe(s[1]));
					List<GuessRecord> list = dataManager.getOddsItems();
					for (int i = 0; i < list.size(); i++) {
						GuessRecord gr = list.get(i);
						if (gr.getMatchId() != null && gr.getMatchId().equals(ds[0])) {
							gr.setStatus("0");
							gr.setResult(s[0]);
							break;
						}
					}
					adapter.notifyDataSetChanged();
				} else if (requestCount == 3) {
					followChanged = true;
					this.setFollowState(true, false);
					followersText.setText(String.valueOf(AppUtils.parseIntSafe(followersText
							.getText().toString()) + 1));
				} else if (rssType1 && requestCount == 4) {
					// Unfollowing also turns subscribe and notify off through setFollowState.
					followChanged = false;
					this.setFollowState(false, true);
					followersText.setText(String.valueOf(AppUtils.parseIntSafe(followersText
							.getText().toString()) - 1));
				} else if ((rssType1 && ScoreApplication.clientType == 1 && requestCount == 28)
							|| (ScoreApplication.clientType == 2 && requestCount == 8)
							|| (ScoreApplication.clientType == 3 && requestCount == 18)) {
					// Notify on and off use the count pairs 28/29, 8/9 and 18/19, one per client
					// type; only client type 1 also requires an rssType1 key.
					this.setNotifyState(true);
					notifyChecked = true;
				} else if ((rssType1 && ScoreApplication.clientType == 1 && requestCount == 29)
						|| (ScoreApplication.clientType == 2 && requestCount == 9)
						|| (ScoreApplication.clientType == 3 && requestCount == 19)) {
					this.setNotifyState(false);
					notifyChecked = false;
				}
			} else {
				return;
			}
		} else if (result.equals("108")) {
			// Result "108" shows a dialog with a code field; its OK listener receives this
			// activity and that field.
			View view = LayoutInflater.from(this).inflate(R.layout.simple_dialog_textbox, null);
			TextView content = (TextView) view.findViewById(R.id.tv_content);
			content.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
			TextView type = (TextView) view.findViewById(R.id.tv_type);
			type.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
			EditText codeText = (EditText) view.findViewById(R.id.tb_code);
			codeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
			AppUtils.setBackgroundKeepPadding(codeText, R.drawable.bg_feedback, R.drawable.bg_feedback_skin_yj);

			new DialogBuilder(this)
					.setCustomView(view)
					.addButton("确定",
							new VerifyCodeConfirmListener(this, codeText))
					.addButton("取消", null).build().show();
		} else {
			this.showErrorMessage(result, msg);
		}
		// The requestCount here is the parameter. Guess list replies with counts 4 to 7 are
		// reported even on failure, with page and rows 0; action replies with rssType1 keys are
		// not.
		if ((!rssType1) && requestCount >= 4 && requestCount <= 7) {
			listView.onPageLoaded(page, rows, isFamous);
		}
	}
}
