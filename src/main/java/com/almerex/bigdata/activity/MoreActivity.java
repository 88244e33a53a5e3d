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
import com.almerex.bigdata.activity.guess.UserViewActivity;
import com.almerex.bigdata.activity.more.FinalScoreActivity;
import com.almerex.bigdata.activity.more.MoreSettingActivity;
import com.almerex.bigdata.activity.more.WeeklyScheduleActivity;
import com.almerex.bigdata.base.MainApplication;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MoreActivity extends com.garvavio.mobile.score.activity.main.MoreActivity {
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

    @Override
    public void registerActionReceiver() {
        super.registerActionReceiver();
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        finalScoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApplication.getAppContext(), FinalScoreActivity.class);
                startActivity(intent);
            }
        });
        scheduleLayout.setOnClickListener(new OnClickListener() {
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
        updateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, MoreUpdateActivity.class));
            }
        });
        friendSoftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, MoreShareActivity.class));
            }
        });
        settingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, MoreSettingActivity.class));
            }
        });
        aboutLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, MoreAboutActivity.class));
            }
        });
        umengLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showUmengDialog(MoreActivity.this);
            }
        });
        feedbackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, MoreFeedbackActivity.class));
            }
        });
        refreshLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserView();
            }
        });
        accountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, AccountCenterActivity.class);
                intent.putExtra(Constant.EXTRA_NAME_REFERER, getRefererText());
                startActivity(intent);
            }
        });
        moreChangeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, MoreChangeActivity.class);
                intent.setAction(Constant.ACTION_MORE_CHANGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        RxView.clicks(lineChange).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(MoreActivity.this, MoreChangeActivity.class);
                        intent.setAction(Constant.ACTION_MORE_CHANGE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        RxView.clicks(lineCoinBuy).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intentLive = new Intent(Constant.ACTION_GAMBLE_BUY);
                        intentLive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentLive);
                        finish();
                    }
                });
        RxView.clicks(lineYuceRecord).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intentLive = new Intent(Constant.ACTION_GAMBLE_HISTORY);
                        intentLive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentLive);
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
    protected void updateUserView() {
        blockUserInfo.setVisibility(View.GONE);
        blockUserFunction.setVisibility(View.GONE);
        imgMsg.setVisibility(View.GONE);
        if (MainApplication.appMode != 3) {
            finalScoreLayout.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);
        } else {
            finalScoreLayout.setVisibility(View.VISIBLE);
            scheduleLayout.setVisibility(View.VISIBLE);
        }
        TeamStanding user = getUserInfo();
        if (user == null) {
            loginLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            remainingText1.setVisibility(View.GONE);
            renewButton1.setText("开通");
            remainingText2.setVisibility(View.GONE);
            renewButton2.setText("开通");
            accountInfoLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            accountInfoLayout.setVisibility(View.VISIBLE);
            managerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateEditUserImag(MoreActivity.this, getRefererText());
                }
            });
            AppUtils.loadImage(managerView, ApiHosts.getConfiguredDataHost() + user.getLogoUrl());
            userNameText.setText(user.getTeamName());
            String df = "我的球币：<font color=\"" + AppUtils.getColorHex("red_guess_num") + "\">" + user.getScoreText() + "</font>";
            coinText.setText(Html.fromHtml(df));
            if (user.getCardCount() == -1) {
                remainingText1.setVisibility(View.GONE);
                renewButton1.setText("开通");
            } else {
                remainingText1.setVisibility(View.VISIBLE);
                remainingText1.setText("剩余" + user.getCardCount() + "天");
                renewButton1.setText("续费");
            }
            if (user.getGoalCount() == -1) {
                remainingText2.setVisibility(View.GONE);
                renewButton2.setText("开通");
            } else {
                remainingText2.setVisibility(View.VISIBLE);
                remainingText2.setText("剩余" + user.getGoalCount() + "天");
                renewButton2.setText("续费");
            }
        }
        refreshMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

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
                            Intent userInfoIntent = new Intent(MoreActivity.this, Zq_UserInfoActivity.class);
                            userInfoIntent.putExtra(Constant.EXTRA_DATA_NAME_USER, getUserInfo());
                            startActivity(userInfoIntent);
                        }
                    });
            blockUserFunction.setVisibility(View.VISIBLE);
            imgMsg.setVisibility(View.VISIBLE);
            loadMsgCount();
        }
    }

    private void loadMsgCount() {
        Observable.just("")
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<UserViewOutput>>() {
                    @Override
                    public Observable<UserViewOutput> call(String s) {
                        return AppFactory.getInstance().getUserViewOutput(MoreActivity.this);
                    }
                })
                .flatMap(new Func1<UserViewOutput, Observable<String>>() {
                    @Override
                    public Observable<String> call(UserViewOutput userViewOutput) {
                        return Observable.just((userViewOutput == null || userViewOutput.getList().isEmpty()) ? null :
                                userViewOutput.getList().get(0).getMsgCount());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String msgCount) {
                        MoreActivity.this.onCode(Integer.parseInt(StringUtils.getDefaultStringText(msgCount, "0")));
                    }
                });
    }

    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void initViews() {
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
        tvMsgCount = (TextView) findViewById(R.id.tv_msgcount);
    }

    private void onCode(int code) {
        if (code == 0) {
            tvMsgCount.setVisibility(View.GONE);
        } else {
            tvMsgCount.setText(String.valueOf(code));
            tvMsgCount.setVisibility(View.VISIBLE);
        }
    }
}
