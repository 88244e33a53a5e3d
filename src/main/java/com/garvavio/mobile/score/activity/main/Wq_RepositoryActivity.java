/*
 * Shows the tennis data menu: eight buttons for ATP and WTA singles and doubles schedules and
 * rankings. onCreate inflates the layout without a title bar, looks up each button, and attaches
 * one shared listener to the four schedule buttons and another to the four ranking buttons. Both
 * listeners receive this activity when they are built. registerActionReceiver writes the localized
 * labels into the same buttons, so it relies on onCreate having bound them first.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;

/**
 * 网球资料库 Activity
 */
public class Wq_RepositoryActivity extends BaseActivity
{
    /**
     * All eight buttons stay null until onCreate looks them up. registerActionReceiver
     * dereferences them, so it must run after that.
     */
    Button atpScheduleButton;        // ATP 赛程按钮
    Button atpDoubleScheduleButton;   // ATP 双打赛程按钮
    Button wtaScheduleButton;        // WTA 赛程按钮
    Button wtaDoubleScheduleButton;   // WTA 双打赛程按钮
    Button atpRankButton;            // ATP 排名按钮
    Button wtaRankButton;            // WTA 排名按钮
    Button atpDoubleRankButton;      // ATP 双打排名按钮
    Button wtaDoubleRankButton;      // WTA 双打排名按钮

    // 事件监听器
    View.OnClickListener scheduleClickListener = new RepositoryScheduleClickListener(this);
    /**
     * Both listeners are built during field initialisation, before onCreate runs, and each one is
     * shared by four buttons.
     */
    View.OnClickListener rankClickListener = new RepositoryRankClickListener(this);

    // ==================== 初始化与生命周期 ====================

    @Override
    public void registerActionReceiver()
    {
        this.atpScheduleButton.setText(getStringById(R.string.btn_atp_schedule));
        this.wtaScheduleButton.setText(getStringById(R.string.btn_wta_schedule));
        this.atpDoubleScheduleButton.setText(getStringById(R.string.btn_atp_double_schedule));
        this.wtaDoubleScheduleButton.setText(getStringById(R.string.btn_wta_double_schedule));
        this.atpRankButton.setText(getStringById(R.string.btn_atp_rank));
        this.wtaRankButton.setText(getStringById(R.string.btn_wta_rank));
        this.atpDoubleRankButton.setText(getStringById(R.string.btn_atp_double_rank));
        this.wtaDoubleRankButton.setText(getStringById(R.string.btn_wta_double_rank));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wq_repository);

        // 绑定控件
        this.atpScheduleButton = (Button) findViewById(R.id.btn_atp_schedule);
        this.wtaScheduleButton = (Button) findViewById(R.id.btn_wta_schedule);
        this.atpDoubleScheduleButton = (Button) findViewById(R.id.btn_atpdouble_schedule);
        this.wtaDoubleScheduleButton = (Button) findViewById(R.id.btn_wtadouble_schedule);
        this.atpRankButton = (Button) findViewById(R.id.btn_atp_rank);
        this.wtaRankButton = (Button) findViewById(R.id.btn_wta_rank);
        this.atpDoubleRankButton = (Button) findViewById(R.id.btn_atp_doublerank);
        this.wtaDoubleRankButton = (Button) findViewById(R.id.btn_wta_doublerank);

        // 绑定事件监听器
        this.atpScheduleButton.setOnClickListener(this.scheduleClickListener);
        // A button added to this screen responds to clicks only if one of these two listeners is
        // attached to it here.
        this.wtaScheduleButton.setOnClickListener(this.scheduleClickListener);
        this.atpDoubleScheduleButton.setOnClickListener(this.scheduleClickListener);
        this.wtaDoubleScheduleButton.setOnClickListener(this.scheduleClickListener);
        this.atpRankButton.setOnClickListener(this.rankClickListener);
        this.wtaRankButton.setOnClickListener(this.rankClickListener);
        this.atpDoubleRankButton.setOnClickListener(this.rankClickListener);
        this.wtaDoubleRankButton.setOnClickListener(this.rankClickListener);
    }
}
