/*
 * Extends the library's "more" screen with this app's destinations and a user area. initViews
 * finds the extra views, and bindClickListeners relies on it having run, since it uses those
 * fields. bindClickListeners wires each row to the screen it opens, some through plain listeners
 * and some through RxView click streams throttled to one event per 300 ms. updateView sets row
 * visibility and the user summary from getUserInfo and MainApplication.appMode. refreshUserInfo
 * and loadMsgCount fill the login block and an unread-message badge, loading the count off the
 * main thread, while setUnreadMessageCount shows or hides the badge.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.TeamStanding;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.forecasting.ForecastingRecordActivity;
import com.almerex.bigdata.activity.guess.AccountActivity;
import com.almerex.bigdata.activity.guess.ChangeActivity;
import com.almerex.bigdata.activity.guess.LoginActivity;
import com.almerex.bigdata.activity.guess.UserViewActivity;
import com.almerex.bigdata.activity.more.AboutWebsiteActivity;
import com.almerex.bigdata.activity.more.FeedbackActivity;
import com.almerex.bigdata.activity.more.FinalScoreActivity;
import com.almerex.bigdata.activity.more.MoreSettingActivity;
import com.almerex.bigdata.activity.more.WeeklyScheduleActivity;
import com.almerex.bigdata.activity.user.EditUserMsgActivity;
import com.almerex.bigdata.activity.user.MoneyRechargeActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.util.AppConstants;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MoreActivity extends com.garvavio.mobile.score.activity.main.MoreActivity {
    /**
     * blockUserInfo is tapped to log in or edit the profile; blockUserFunction is shown only when
     * logged in.
     */
    private LinearLayout blockUserInfo, blockUserFunction;//block_user_info:登录区域；block_user_function:登陆后显示的区域
    private ImageView imgUserImage;//用户头像
    private TextView tvUserName;//用户名称
    private LinearLayout lineCoinBuy;//球币充值
    private TextView tvRecharge;
    private TextView tvCoinBalance;//球币余额
    TextView tvCoinBalanceAmount;
    private LinearLayout lineYuceRecord;
    private TextView tvYuceHistory;
    private ImageView imgMsg;
    private TextView tvMsgCount;
    private LinearLayout lineChange;
    /**
     * Opens the repository screen when tapped.
     */
    private LinearLayout generalLayout;//资料库

    @Override
    public void registerActionReceiver() {
        super.registerActionReceiver();
    }

    @Override
    protected void bindClickListeners() {
        // super runs first. A view keeps only one click listener, so each setOnClickListener below
        // replaces whatever the base set on the same view.
        super.bindClickListeners();
        finalScoreLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApplication.getAppContext(), FinalScoreActivity.class);
                startActivity(intent);
            }
        });
        weeklyScoreLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, WeeklyScheduleActivity.class));
            }
        });
        generalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, Zq_RepositoryActivity.class));
            }
        });
        updateLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new MoreUpdateClickListener(MoreActivity.this).onClick(v);
            }
        });
        jianSoftLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new MoreFriendSoftClickListener(MoreActivity.this).onClick(v);
            }
        });
        settingLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, MoreSettingActivity.class));
            }
        });
        aboutLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, AboutWebsiteActivity.class));
            }
        });
        umengLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new MoreUmengClickListener(MoreActivity.this).onClick(v);
            }
        });
        feedbackLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, FeedbackActivity.class));
            }
        });
        shareLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share row only redraws this screen through updateView; it opens nothing.
                updateView();
            }
        });
        userLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, AccountActivity.class);
                // Passes this screen's class name as the referer for the account screen.
                intent.putExtra(AppConstants.EXTRA_NAME_REFERER, getRefererText());
                startActivity(intent);
            }
        });
        // Opens the same change screen with the same action and flag as the lineChange stream
        // below.
        chargeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, ChangeActivity.class);
                intent.setAction(AppConstants.ACTION_MORE_CHANGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // throttleFirst passes the first click and drops further clicks for 300 ms, so a quick
        // double tap opens one screen.
        RxView.clicks(lineChange).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(MoreActivity.this, ChangeActivity.class);
                        intent.setAction(AppConstants.ACTION_MORE_CHANGE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        RxView.clicks(lineCoinBuy).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intentLive = new Intent(MoreActivity.this, MoneyRechargeActivity.class);
                        intentLive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentLive);
                        // This screen closes after opening recharge, so going back from recharge
                        // does not return here.
                        finish();
                    }
                });
        RxView.clicks(lineYuceRecord).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intentLive = new Intent(MoreActivity.this, ForecastingRecordActivity.class);
                        intentLive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentLive);
                        // Closes this screen too, so the record screen does not return here on
                        // back.
                        finish();
                    }
                });
        RxView.clicks(imgMsg).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(MoreActivity.this, UserViewActivity.class));
                    }
                });
    }

    @Override
    protected void updateView() {
        blockUserInfo.setVisibility(View.GONE);
        blockUserFunction.setVisibility(View.GONE);
        imgMsg.setVisibility(View.GONE);
        if (MainApplication.appMode != 3) {
            finalScoreLine.setVisibility(View.GONE);
            weeklyScoreLine.setVisibility(View.GONE);
        } else {
            finalScoreLine.setVisibility(View.VISIBLE);
            weeklyScoreLine.setVisibility(View.VISIBLE);
        }
        TeamStanding user = getUserInfo();
        // A null user means logged out: only the login button is shown, and both subscription rows
        // reset to the 开通 text.
        if (user == null) {
            loginButton.setVisibility(View.VISIBLE);
            userLine.setVisibility(View.GONE);
            hideAdLeftView.setVisibility(View.GONE);
            hideAdButton.setText("开通");
            oddsLeftView.setVisibility(View.GONE);
            oddsButton.setText("开通");
            logoutButton.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.GONE);
            userLine.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
            // The avatar listener is set only in the logged-in branch, so it stays set after a
            // later logout redraw.
            userAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MoreManagerClickListener(MoreActivity.this).onClick(v);
                }
            });
            // The avatar URL is the configured data host followed directly by the user's logo
            // path.
            AppUtils.loadImage(userAvatar, ApiHosts.getConfiguredDataHost() + user.getLogoUrl());
            usernameView.setText(user.getTeamName());
            // The coin text is HTML with a font colour taken from AppUtils, so it must be rendered
            // through Html.fromHtml.
            String df = "我的球币：<font color=\"" + AppUtils.getColorHex("red_guess_num") + "\">" + user.getScoreText() + "</font>";
            userInfoView.setText(Html.fromHtml(df));
            // A count of -1 hides the days label and sets the 开通 text. Any other value, including
            // 0, shows the days; for example, 5 gives 剩余5天 with the 续费 button.
            if (user.getCardCount() == -1) {
                hideAdLeftView.setVisibility(View.GONE);
                hideAdButton.setText("开通");
            } else {
                hideAdLeftView.setVisibility(View.VISIBLE);
                hideAdLeftView.setText("剩余" + user.getCardCount() + "天");
                hideAdButton.setText("续费");
            }
            if (user.getGoalCount() == -1) {
                oddsLeftView.setVisibility(View.GONE);
                oddsButton.setText("开通");
            } else {
                oddsLeftView.setVisibility(View.VISIBLE);
                oddsLeftView.setText("剩余" + user.getGoalCount() + "天");
                oddsButton.setText("续费");
            }
        }
        updateAdLine();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Logged out, it shows the default icon and login prompt, makes a tap open LoginActivity, and
     * hides the badge and function block. Logged in, it shows the avatar and team name, makes a
     * tap open EditUserMsgActivity, shows the function block and message icon, and loads a fresh
     * unread count. Each call subscribes a new click stream on blockUserInfo.
     */
    private void refreshUserInfo() {
        if (getUserInfo() == null) {
            imgUserImage.setImageResource(R.drawable.icon_guess);
            tvUserName.setText(ResourceUtil.getString(R.string.login_or_regist));
            RxView.clicks(blockUserInfo)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            startActivity(new Intent(MoreActivity.this, LoginActivity.class));
                        }
                    });
            blockUserFunction.setVisibility(View.GONE);
            tvMsgCount.setVisibility(View.GONE);
            imgMsg.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(imgUserImage, ApiHosts.getConfiguredDataHost() + getUserInfo().getLogoUrl());
            tvUserName.setText(getUserInfo().getTeamName());
            RxView.clicks(blockUserInfo)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent userInfoIntent = new Intent(MoreActivity.this, EditUserMsgActivity.class);
                            startActivity(userInfoIntent);
                        }
                    });
            blockUserFunction.setVisibility(View.VISIBLE);
            imgMsg.setVisibility(View.VISIBLE);
            loadMsgCount();
        }
    }

    private void loadMsgCount() {
        // A single dummy item starts the chain. MoreDataLoader and MoreScoreParser run on the IO
        // scheduler, and the switch to the main thread comes before onNext so MoreScoreListener
        // can touch views. Errors are only printed, so the badge keeps its previous state.
        Observable.just("")
                .observeOn(Schedulers.io())
                .flatMap(new MoreDataLoader(this))
                .flatMap(new MoreScoreParser(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer msgCount) {
                        new MoreScoreListener(MoreActivity.this).call(msgCount);
                    }
                });
    }

    /** The name of this screen, handed on to the screens it opens. */
    String getRefererText() {
        // Returns the runtime class's full name, so a subclass reports its own name.
        return getClass().getName();
    }

    /**
     * Public with a single View parameter, the form an android:onClick layout attribute requires.
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        // super runs first so the base views exist before this class's extra views are looked up.
        super.initViews();
        blockUserInfo = (LinearLayout) findViewById(R.id.block_user_info);
        blockUserFunction = (LinearLayout) findViewById(R.id.block_user_function);
        imgUserImage = (ImageView) findViewById(R.id.img_user_image);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvRecharge = (TextView) findViewById(R.id.tv_chongzhi);
        tvCoinBalance = (TextView) findViewById(R.id.tv_shengyuqiubi);
        tvCoinBalanceAmount = (TextView) findViewById(R.id.tv_shengyuqiubi_amount);
        tvYuceHistory = (TextView) findViewById(R.id.tv_yuce_history);
        lineChange = (LinearLayout) findViewById(R.id.line_change);
        lineCoinBuy = (LinearLayout) findViewById(R.id.line_qiu_bi);
        lineYuceRecord = (LinearLayout) findViewById(R.id.line_yuce_record);
        imgMsg = (ImageView) findViewById(R.id.img_msg);
        generalLayout = (LinearLayout) findViewById(R.id.line_general);
        tvMsgCount = (TextView) findViewById(R.id.tv_msgcount);
    }

    /**
     * 0 hides the badge; any other value, for example 3, is shown as the text 3.
     */
    void setUnreadMessageCount(int code) {
        if (code == 0) {
            tvMsgCount.setVisibility(View.GONE);
        } else {
            tvMsgCount.setText(String.valueOf(code));
            tvMsgCount.setVisibility(View.VISIBLE);
        }
    }
}
