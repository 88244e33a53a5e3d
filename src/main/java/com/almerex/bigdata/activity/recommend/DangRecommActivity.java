/*
 * Runs a screen where the user records a 10 to 60 second voice clip, writes text and publishes
 * both as a recommendation for one match. readIntentExtras loads the match from the launching
 * Intent and fillMatchInfo draws the header. GuessBetStyler then fetches base info, which comes
 * back in onBaseInfoLoaded, and LoadMatchInfoTask fetches four odds groups, paced by messages on
 * messageHandler3. The recorder button reports through onRecordFinished, which sets voiceFilePath;
 * that path plus non-empty text is what enables publishing. publishRecommend uploads through
 * DataLoader, and the reply arrives in onSuccess or onFailure with the PUB_REMMED_ACTION tag.
 */
package com.almerex.bigdata.activity.recommend;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ProxyConfig;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.StringUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.CompetitionType;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.activity.repository.Zq_CupInfoActivity;
import com.almerex.bigdata.activity.repository.Zq_LeagueInfoActivity;
import com.almerex.bigdata.model.OddsItem;
import com.almerex.bigdata.mvp.AudioPlayer;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.mvp.GuessBetStyler;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.util.helper.PermissionHelper;
import com.almerex.bigdata.widget.AudioRecorderFArtButton;
import com.almerex.bigdata.widget.SoundPlayButton;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the callback target for several sources: the recorder button, the DataLoader
 * submitter, the GuessBetStyler info loader and its own click listeners. All of them write into
 * the same activity fields, such as voiceFilePath, matchTime and the league fields.
 */
public class DangRecommActivity extends AppBaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, AnalysisCallback,
        DataLoader.DataCallback, AudioRecorderFArtButton.ArtRecordCallback {

    private static final int RECORD_REQUEST_CODE = 110;

    /**
     * Read from the "haslive" extra in readIntentExtras; no other shown method reads it.
     */
    boolean hasLive;
    List<String> choiceLabels;
    private GuessBetStyler infoLoader;
    private TextView jiaoPeiLvView;
    private TextView ouPeiLvView;
    private TextView yaPeiHomeView;
    private TextView yaPeiPkView;
    private TextView yaPeiGuestView;
    private TextView daXiaoHomeView;
    private TextView daXiaoPeiPkView;
    private List<Fragment> fragments;
    private MatchPagerAdapter pagerAdapter;
    private TextView weatherView;
    private Button integralButton;
    private RelativeLayout voiceLayout;
    private ImageButton voiceButton;
    private ImageButton closeButton;
    private SoundPlayButton soundPlayButton;
    private LinearLayout voiceInnerLayout;

    /**
     * Pager adapter that serves pages straight from the activity's fragments list. Page i is
     * fragments.get(i) and the page count is the list size, so that list must be filled before a
     * ViewPager uses this adapter.
     */
    private class MatchPagerAdapter extends FragmentPagerAdapter {
        public MatchPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    private AudioRecorderFArtButton audioRecordButton;
    private Button publishButton;
    private TextView leagueNameView3;
    private DataLoader submitter;
    private CheckedTextView jingXuanCheck;
    private TextView yaPeiView;
    private TextView daXiaoPeiLvView;
    private TextView daXiaoGuestView;
    private TextView jiaoPeiLvHomeView;
    private TextView jiaoPeiLvPkView;
    private TextView jiaoPeiLvGuestView;
    private TextView ouPeiLvHomeView;
    private TextView ouPeiLvPkView;
    private TextView ouPeiLvGuestView;
    /**
     * The four OddsItem holders are created lazily by their parse methods and reused on every
     * refresh, so each refresh overwrites all six values in place.
     */
    private OddsItem yaPeiOdds;
    private OddsItem daXiaoOdds;
    private OddsItem jiaoPeiOdds;
    private OddsItem ouPeiOdds;
    private EditText inputEditText;
    RoundedImageView homeImage;
    RoundedImageView awayImage;
    TextView homeNameView;
    TextView awayNameView;
    TextView placeholderView;
    TextView awayLeagueView;
    TextView scoreView;
    TextView matchTimeView;
    TextView statusView;
    /**
     * Match fields filled by readIntentExtras; matchTime is later replaced by field 25 of the
     * base-info reply.
     */
    String matchId;
    String homeTeam;
    String guestTeam;
    int matchStatus;
    String matchTime;
    String homeScore;
    String guestScore;
    /**
     * Stays 0 until onBaseInfoLoaded parses fields 13 and 14. Until then the league button
     * compares a type of 0 and passes a league id of "0".
     */
    int tabIndex;
    int leagueType = 0;
    int leagueId = 0;
    String leagueName = "";
    String seasonList = "";
    String matchNote = "";
    String matchNoteTwo = "";

    /**
     * Prefix for team image names that do not already start with "http" (see onBaseInfoLoaded).
     */
    String teamImageBaseUrl = "http://images.example/image/team/";

    /**
     * Receives MSG_REFRESH right after onCreate and again five seconds after each accepted odds
     * reply. It also receives MSG_HIGHLIGHT_CLEAR four seconds after an odds value changes.
     */
    Handler messageHandler3 = new DangRecommHandler(this);

    /**
     * Tag given to the publish request; onSuccess and onFailure compare against it to tell this
     * request's reply apart.
     */
    private static final String PUB_REMMED_ACTION = "pubremmed";
    private static final int MSG_REFRESH = 100;
    /**
     * Carries the odds index (1 to 12) in msg.obj. That is the same numbering resetOddsHighlight
     * switches on.
     */
    private static final int MSG_HIGHLIGHT_CLEAR = 0x1BC;
    private static final int STATE_ZERO = 0;
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    private static final int STATE_THREE = 3;
    private static final int STATE_FOUR = 4;

    int pendingState = STATE_ZERO;
    /**
     * Four seconds for the odds highlight and five seconds between odds refreshes.
     */
    private static final long HIGHLIGHT_DELAY_MS = 4000L;
    private static final long REFRESH_DELAY_MS = 5000L;
    /**
     * guessKind comes from the Intent; guessType is derived from it in readIntentExtras and stays
     * -1 for unmapped kinds.
     */
    int guessKind = 0;
    int guessType = -1;

    List<DropDownListItem> recommendList = new ArrayList();
    private int sourceId = 20131;
    private int matchType = 0;
    /**
     * The empty string means "no accepted recording". Publishing, playback and the publish button
     * state all test for it.
     */
    private String voiceFilePath = "";
    /**
     * Set by onPause when a recording was cut off, and consumed once by onResume to tell the user
     * to record again.
     */
    private boolean wasRecordingPaused = false;
    /**
     * Publish flag sent as "1" or "0". onClick toggles it together with the check mark so the two
     * stay in step.
     */
    private boolean isRecommendedChosen = false;

    /**
     * Both permissions must be granted before the recorder can be used; requestRecordPermissions
     * checks them as a set.
     */
    private String[] recordPermissions = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 11 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 11:
                String[] denied = PermissionHelper.getInstance().getDeniedPermissions(permissions, grantResults);
                // Builds a list of readable labels for the denied permissions. If any recognised
                // permission was denied, the user is sent to settings to grant it. Otherwise the
                // generic permission dialog is shown again with the raw denied array.
                if (denied != null && denied.length > 0) {
                    String temp = "";
                    for (String s : denied) {
                        if ("android.permission.RECORD_AUDIO".equals(s)) {
                            temp = temp + "录音权限,";
                        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(s)) {
                            temp = temp + "存储空间权限,";
                        }
                    }
                    if (!temp.equals("")) {
                        showSettingsDialog(this, "需要您手动去开放" + temp + "才能使用该功能", true);
                    } else {
                        showPermissionDialog(this, "需要开放一些权限才能使用该功能", denied);
                    }
                }
                break;
        }
    }

    /**
     * Shows the permission dialog only when PermissionHelper reports that one of the two
     * permissions is missing. It runs on create and again on restart, so returning from settings
     * checks again.
     */
    private void requestRecordPermissions() {
        if (!PermissionHelper.getInstance().hasPermissions(this, this, recordPermissions)) {
            showPermissionDialog(this, "需要开放一些权限才能使用该功能", recordPermissions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The permission check runs before super.onCreate and the layout are set up. bindViews
        // must come before readIntentExtras and fillMatchInfo, because fillMatchInfo writes into
        // the bound views and uses infoLoader, which bindViews creates.
        requestRecordPermissions();
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dangrecommactivity);
        bindViews();
        readIntentExtras();
        fillMatchInfo();
        // Starts the odds refresh cycle right away; later MSG_REFRESH messages come from
        // showMatchInfo.
        messageHandler3.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestRecordPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the flag set in onPause so the warning appears only once per interrupted
        // recording.
        if (wasRecordingPaused) {
            wasRecordingPaused = false;
            showMessage("录音过程中离开当前页面，需要重新录音", "知道了");
        }

        // Hides the featured-recommendation check box when the logged-in user reports
        // isRestricted.
        if (AccountHelper.getCurrentUser() != null && AccountHelper.getCurrentUser().isRestricted()) {
            jingXuanCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording cancels the take and hides the voice panel. A
        // half-finished file is never kept, and the user is told on return.
        if (audioRecordButton.isRecording()) {
            wasRecordingPaused = true;
            setVoicePanelVisible(false);

            audioRecordButton.cancelRecording();

        } else {
            wasRecordingPaused = false;
        }
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        guessKind = intent.getIntExtra("guesskind", 0);
        // Maps guess kinds to types: 1→0, 2→1, 5→2. Any other kind, such as 3, leaves guessType at
        // -1.
        if (guessKind != 0) {
            if (guessKind == 1) {
                guessType = 0;
            } else if (guessKind == 2) {
                guessType = 1;
            } else if (guessKind == 5) {
                guessType = 2;
            }
        }
        tabIndex = intent.getIntExtra("tabindex", 0);
        matchId = intent.getStringExtra("matchid");
        homeTeam = intent.getStringExtra("hometeam");
        guestTeam = intent.getStringExtra("guestteam");
        homeScore = intent.getStringExtra("homescore");
        guestScore = intent.getStringExtra("guestscore");
        matchTime = intent.getStringExtra("matchtime");
        matchStatus = intent.getIntExtra("status", 0);
        matchType = intent.getIntExtra("type", 0);
        hasLive = intent.getBooleanExtra("haslive", false);
    }

    /**
     * Returns three fixed filter labels in display order.
     */
    private List<String> buildChoiceLabels() {
        List list = new ArrayList();
        list.add("全部盘口");
        list.add("当前盘口");
        list.add("我的投注");
        return list;
    }

    private void fillMatchInfo() {
        homeNameView.setText(homeTeam);
        awayNameView.setText(guestTeam);
        matchTimeView.setText(AppUtils.formatDate(matchTime, "MM-dd HH:mm"));

        // A status of -1985 hides the status label; every other status shows the text from
        // Zq_Match.getStatusText.
        if (matchStatus == -1985) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(Zq_Match.getStatusText(matchStatus));
        }

        // A status of 0 or an empty home score shows "VS". Otherwise the score is "home:guest",
        // for example "2:1". Its colour follows the status: -1 keeps text_remarkable9, 1 and 3 use
        // text_remarkable1, and 2 uses bg_remarkable4. Any other status keeps the default set just
        // above.
        if (matchStatus == 0 || homeScore.equals("")) {
            scoreView.setTextColor(getResources().getColor(R.color.text_remarkable1));
            scoreView.setText("VS");
        } else {
            String score = homeScore + ":" + guestScore;
            scoreView.setTextColor(getResources().getColor(R.color.text_remarkable9));
            switch (matchStatus) {
                case -1:
                    scoreView.setTextColor(getResources().getColor(R.color.text_remarkable9));
                    break;
                case 1:
                    scoreView.setTextColor(getResources().getColor(R.color.text_remarkable1));
                    break;
                case 2:
                    scoreView.setTextColor(getResources().getColor(R.color.bg_remarkable4));
                    break;
                case 3:
                    scoreView.setTextColor(getResources().getColor(R.color.text_remarkable1));
                    break;
            }
            scoreView.setText(score);
        }

        // The reply arrives in onBaseInfoLoaded, which fills the images, league data and weather.
        infoLoader.loadBaseInfo(this, matchId);
    }

    public void bindViews() {
        // Every view used elsewhere in the class is looked up here, so this must run before any
        // method touches a view field.
        inputEditText = (EditText) findViewById(R.id.edittext_view);
        leagueNameView3 = (TextView) findViewById(R.id.league_name_view);
        voiceLayout = (RelativeLayout) findViewById(R.id.vicoe_layout);
        soundPlayButton = (SoundPlayButton) findViewById(R.id.soundplay_btn);
        voiceButton = (ImageButton) findViewById(R.id.vic_btn);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        voiceInnerLayout = (LinearLayout) findViewById(R.id.vicoe_in_layout);
        audioRecordButton = (AudioRecorderFArtButton) findViewById(R.id.audio_artbtn);
        publishButton = (Button) findViewById(R.id.pubrec_btn);
        integralButton = (Button) findViewById(R.id.btnIntegral);
        homeImage = (RoundedImageView) findViewById(R.id.homeImage);
        awayImage = (RoundedImageView) findViewById(R.id.awayImage);
        homeNameView = (TextView) findViewById(R.id.homeName);
        awayNameView = (TextView) findViewById(R.id.awayName);
        awayLeagueView = (TextView) findViewById(R.id.awayLeague);
        scoreView = (TextView) findViewById(R.id.score);
        matchTimeView = (TextView) findViewById(R.id.matchTime);
        statusView = (TextView) findViewById(R.id.status);
        weatherView = (TextView) findViewById(R.id.weather_view);
        // The tags start as false on the voice and play buttons.
        voiceButton.setTag(false);
        soundPlayButton.setTag(false);

        yaPeiView = (TextView) findViewById(R.id.yapeilv_view);
        daXiaoPeiLvView = (TextView) findViewById(R.id.daxiaopeilv_view);
        jiaoPeiLvView = (TextView) findViewById(R.id.jiaopeilv_view);
        ouPeiLvView = (TextView) findViewById(R.id.oupeilv_view);
        yaPeiHomeView = (TextView) findViewById(R.id.yapeihome_view);
        yaPeiPkView = (TextView) findViewById(R.id.yapeipk_view);
        yaPeiGuestView = (TextView) findViewById(R.id.yapeiguest_view);
        daXiaoHomeView = (TextView) findViewById(R.id.daxiaohome_view);
        daXiaoPeiPkView = (TextView) findViewById(R.id.daxiaopeipk_view);
        daXiaoGuestView = (TextView) findViewById(R.id.daxiaoguest_view);
        jiaoPeiLvHomeView = (TextView) findViewById(R.id.jiaopeilvhome_view);
        jiaoPeiLvPkView = (TextView) findViewById(R.id.jiaopeilvpk_view);
        jiaoPeiLvGuestView = (TextView) findViewById(R.id.jiaopeilvguest_view);
        ouPeiLvHomeView = (TextView) findViewById(R.id.oupeilvhome_view);
        ouPeiLvPkView = (TextView) findViewById(R.id.oupeilvpk_view);
        ouPeiLvGuestView = (TextView) findViewById(R.id.oupeilvguest_view);
        jingXuanCheck = (CheckedTextView) findViewById(R.id.jx_check);

        bindClickListeners();
        // infoLoader and submitter are created here rather than at field level, which is why
        // bindViews must precede fillMatchInfo.
        infoLoader = new GuessBetStyler();
        submitter = new DataLoader(this);
        soundPlayButton.setType(2);
        soundPlayButton.setText("点击播放");

        // Language 0 selects simplified Chinese text; any other value selects traditional.
        if (ThemeUtils.getInstance().getLanguage() == 0) {
            publishButton.setText("发表推荐");
            jingXuanCheck.setText("设置为精选推荐(设置后可显示在精选页面)");
        } else {
            publishButton.setText("發表推薦");
            jingXuanCheck.setText("設置為精選推薦(設置后可顯示在精選頁面)");
        }

        jingXuanCheck.setChecked(isRecommendedChosen);

        // Re-checks the publish button after every edit, so it enables as soon as text and a
        // recording both exist.
        inputEditText.addTextChangedListener(new android.text.TextWatcher() {
            public void afterTextChanged(android.text.Editable editable) {
                updatePublishButtonState();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Picks the team name in order: the shown view text, then the Intent field, then a generic
     * "home" or "away" label when both are empty.
     */
    private String getTeamName(boolean isHome) {
        String teamName;
        if (isHome) {
            teamName = homeNameView.getText().toString();
            if (teamName.equals("")) {
                if (homeTeam == null || homeTeam.equals("")) {
                    return "主队";
                }
                return homeTeam;
            }
            return teamName;
        }
        teamName = awayNameView.getText().toString();
        if (teamName.equals("")) {
            if (guestTeam == null || guestTeam.equals("")) {
                return "客队";
            }
            return guestTeam;
        }
        return teamName;
    }

    /**
     * All clickable views route into onClick, and the recorder reports finish and error events to
     * this activity.
     */
    public void bindClickListeners() {
        integralButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        soundPlayButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        jingXuanCheck.setOnClickListener(this);
        audioRecordButton.setAudioFinishRecordListener(this);
    }

    public void onRecordStart() {
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        File recordFile;
        switch (view.getId()) {
            case R.id.btnIntegral:
                intent = new Intent();
                // Opens the league or the cup info screen depending on leagueType, passing the
                // league id, season list and name parsed in onBaseInfoLoaded.
                if (leagueType == CompetitionType.LEAGUE.getCode()) {
                    intent.setClass(this, Zq_LeagueInfoActivity.class);
                } else {
                    intent.setClass(this, Zq_CupInfoActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putString("leagueId", String.valueOf(leagueId));
                bundle.putString("seasonlist", seasonList);
                bundle.putString("leagueName", leagueName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // The voice button and the play button do the same thing: they play the accepted
            // recording.
            case R.id.vic_btn:
                playRecordedFile(voiceFilePath);
                break;
            case R.id.soundplay_btn:
                playRecordedFile(voiceFilePath);
                break;
            case R.id.btn_close:
                // Discards the recording: deletes the file, clears the path and hides the panel,
                // which also disables publishing. Then it stops any playback.
                recordFile = new File(voiceFilePath);
                if (recordFile.exists()) {
                    recordFile.delete();
                }
                voiceFilePath = "";
                setVoicePanelVisible(false);
                stopAllPlayback();
                AudioPlayer.getInstance().stop();
                break;
            case R.id.jx_check:
                // Flips the flag and the check mark together; publishRecommend reads only the
                // flag.
                if (isRecommendedChosen) {
                    isRecommendedChosen = false;
                } else {
                    isRecommendedChosen = true;
                }
                jingXuanCheck.toggle();
                break;
            case R.id.pubrec_btn:
                publishRecommend();
                break;
        }
    }

    public void publishRecommend() {
        // Checks run in order: a recording path exists, the trimmed text is non-empty, and the
        // file is still on disk. Each failure shows a message instead of submitting.
        String content = inputEditText.getText().toString().trim();
        if (voiceFilePath.equals("")) {
            showMessage("音频不是标准格式或者被删除,请重新录音", "知道了");
        } else if (content.equals("")) {
            showMessage("请输入推荐内容", "知道了");
        } else {
            File recordFile = new File(voiceFilePath);
            if (recordFile.exists()) {
                // The live-minute label is URL-encoded as UTF-8; if encoding throws, an empty
                // string is sent instead.
                String matchTimeStr = NotificationHelper.getLiveMinuteLabel(matchStatus, matchTime);
                String encodedTime = "";
                try {
                    encodedTime = URLEncoder.encode(matchTimeStr, "UTF-8");
                } catch (Exception e) {
                }
                if (encodedTime.equals("")) {
                }
                // The server gets "0" for a match that has not started (status 0) and "1" for any
                // other status.
                String matchStatusStr = matchStatus == 0 ? "0" : "1";
                Map<String, File> param = new HashMap<>();
                // The audio file is uploaded as a multipart part under the key "listion".
                param.put("listion", recordFile);
                showLoading("正在提交");
                String spId = isRecommendedChosen ? "1" : "0";
                // Single quotes are removed from the text before it is URL-encoded; any other
                // character is passed through as it is.
                content = AppUtils.urlEncodeUtf8(content.trim().replaceAll("'", ""));
                // Submits the request; the reply arrives in onSuccess or onFailure with this tag.
                // The loading dialog shown above is dismissed in onSuccess.
                submitter.loadMatchDetail(PUB_REMMED_ACTION, matchStatusStr, matchId, homeScore, guestScore,
                        encodedTime, spId, param, content);
            } else {
                showMessage("音频不是标准格式或者被删除,请重新录音", "知道了");
            }
        }
    }

    /**
     * Stops whatever the shared AudioPlayer is playing before toggling playback of the given file
     * on soundPlayButton. An empty path or a missing file shows the re-record message instead.
     */
    private void playRecordedFile(String path) {
        if (path.equals("")) {
            showMessage("音频不是标准格式或者被删除,请重新录音", "知道了");
        } else {
            File audioFile = new File(path);
            if (audioFile.exists()) {
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stop();
                }
                toggleSoundWithLabels(soundPlayButton, path, getStringById(R.string.click_play));
            } else {
                showMessage("音频不是标准格式或者被删除,请重新录音", "知道了");
            }
        }
    }

    /**
     * Panel visibility tracks whether a recording is held, so the publish button state is
     * re-evaluated on every change.
     */
    private void setVoicePanelVisible(boolean visible) {
        if (visible) {
            voiceLayout.setVisibility(View.VISIBLE);
        } else {
            voiceLayout.setVisibility(View.GONE);
        }
        updatePublishButtonState();
    }

    public void btnGoBack(View view) {
        finish();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onBaseInfoLoaded(String str) {
        // Acts only on "SUCCESS" with a non-empty cached query. Fields are split on '^' with limit
        // -1, so trailing empty fields still count toward the 26 required.
        if (str.equals("SUCCESS")) {
            String matchData = infoLoader.getLastQuery();
            if (matchData == null || matchData.equals("")) {
                return;
            }
            String[] infoParts = matchData.split("\\^", -1);
            if (infoParts.length >= 26) {
                // Field 25 replaces matchTime; fields 8 and 9 are the home and away image names or
                // full URLs.
                matchTime = infoParts[25];
                if (!infoParts[8].equals("")) {
                    // A value starting with "http" is used as it is; anything else gets
                    // teamImageBaseUrl prefixed.
                    String url8 = (infoParts[8].startsWith("http") ? "" : teamImageBaseUrl) + infoParts[8];
                    loadTeamImage(homeImage, url8);
                }
                if (!infoParts[9].equals("")) {
                    String url9 = (infoParts[9].startsWith("http") ? "" : teamImageBaseUrl) + infoParts[9];
                    loadTeamImage(awayImage, url9);
                }
                // Fields 13 to 18 hold the league id, league type, league name, season list and
                // two notes. Ids that are not numbers are read through parseIntSafe.
                leagueId = AppUtils.parseIntSafe(infoParts[13]);
                leagueType = AppUtils.parseIntSafe(infoParts[14]);
                leagueName = infoParts[15];
                seasonList = infoParts[16];
                matchNote = infoParts[17];
                matchNoteTwo = infoParts[18];

                // Weather text is field 20, then a space and field 19. For example, "A" and "B"
                // give "A B"; an empty field 20 with "B" gives " B"; an empty field 19 gives just
                // "A".
                String weatherStr = "";
                if (!infoParts[20].equals("")) {
                    weatherStr = infoParts[20];
                }
                weatherStr = !infoParts[19].equals("") ? weatherStr + " " + infoParts[19] : weatherStr;
                weatherView.setText(weatherStr);
                leagueNameView3.setText(leagueName);
            }
        }
    }

    /**
     * Skips empty URLs and tells the image loader whether no-image mode is off.
     */
    private void loadTeamImage(ImageView view, String url) {
        boolean showImage = !ProxyConfig.isNoImageMode(this);
        if (!StringUtils.isEmpty(url)) {
            AppUtils.loadImageWithFlag(view, url, showImage);
        }
    }

    @Override
    public void onFenXiLoaded(String str, int i, String str2) {
    }

    public void onCountLoaded(String str, int i) {
    }

    @Override
    public void onChangeViewLoaded(String str, String str2, int i) {
    }

    public void onInfoLoaded(String str, String str2, String str3, String str4, int i) {
    }

    public void onDetailLoaded(int i, String str, String str2, String str3, int i2, String str4, String str5, String str6) {
    }

    @Override
    public void onVideoClick(String url) {
        // A match with status 0 has no video. A blank URL shows a toast; otherwise the URL opens
        // through ACTION_VIEW.
        if (matchStatus == 0) {
            showToast("比赛未开始，暂无视频数据");
        } else if (url.trim().equals("")) {
            showToast("暂无视频数据");
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public void onItemAction(Object obj, String action, String data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRecordError(String message) {
        showMessage(message, "知道了");
    }

    @Override
    public void onRecordFinished(float seconds, String filePath) {
        // Accepts recordings from 10 to 60 seconds inclusive. For example, 9.5 s and 60.1 s are
        // deleted with a message, while 10.0 s and 60.0 s are kept if the file exists.
        if (seconds > 60.0f) {
            File recordFile = new File(filePath);
            if (recordFile.exists()) {
                recordFile.delete();
            }
            voiceFilePath = "";

            setVoicePanelVisible(false);
            showMessage("语音文件时长已超过60秒，请重新录音", "知道了");
        } else if (seconds < 10.0f) {
            File recordFile = new File(filePath);
            if (recordFile.exists()) {
                recordFile.delete();
            }
            voiceFilePath = "";

            setVoicePanelVisible(false);
            showMessage("语音文件时长过短，请重新录音", "知道了");
        } else {
            File recordFile = new File(filePath);
            if (recordFile.exists()) {
                // Stores the absolute path, so later File checks do not depend on the working
                // directory.
                voiceFilePath = recordFile.getAbsolutePath();
                showMessage("成功录制语音推荐", "知道了");
                setVoicePanelVisible(true);
            } else {
                setVoicePanelVisible(false);
                showMessage("录制不成功，请重试", "知道了");
            }
        }
    }

    final void updatePublishButtonState() {
        // Publishing needs both an accepted recording path and non-blank text; either missing
        // disables the button.
        if (!voiceFilePath.equals("") && !inputEditText.getText().toString().trim().equals("")) {
            publishButton.setEnabled(true);
        } else {
            publishButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity owns the recording file, so any file still held is deleted when the screen
        // is destroyed. An active recording is also cancelled.
        if (!voiceFilePath.equals("")) {
            File recordFile = new File(voiceFilePath);
            if (recordFile.exists()) {
                recordFile.delete();
            }
        }
        if (audioRecordButton != null) {
            audioRecordButton.cancelRecording();
        }
    }

    @Override
    public void onSuccess(String tag, String response) {
        dismissLoadingDialog();
        // Any reply whose tag is not PUB_REMMED_ACTION is reported as a failed publish.
        if (!tag.equals(PUB_REMMED_ACTION)) {
            if (ThemeUtils.getInstance().getLanguage() == 0) {
                showMessage("发表推荐不成功，请重试", "知道了");
            } else {
                showMessage("發表推薦不成功，請重試", "知道了");
            }
        } else {
            // The response is expected as "code_message"; code 100 is success and 101 leads to
            // onLoginExpired. For any other code the second part is shown, or the whole response
            // when it has no '_'.
            String[] resultParts = response.split("_", -1);
            if (resultParts[0].equals("100")) {
                // On success the panel is hidden and the uploaded file is deleted, because the
                // server now holds the audio.
                setVoicePanelVisible(false);
                if (!voiceFilePath.equals("")) {
                    File recordFile = new File(voiceFilePath);
                    if (recordFile.exists()) {
                        recordFile.delete();
                    }
                }
                if (ThemeUtils.getInstance().getLanguage() == 0) {
                    showBasicMsgDialog(this, "发表推荐成功", "知道了");
                } else {
                    showBasicMsgDialog(this, "發表推薦成功", "知道了");
                }
            } else if (resultParts[0].equals("101")) {
                onLoginExpired(getString(R.string.ulogin_msg));
            } else {
                showMessage(resultParts.length > 1 ? resultParts[1] : response, "知道了");
            }
        }
    }

    @Override
    public void onFailure(String tag, String error) {
        // Only failures of the publish request show a message; failures with other tags are
        // ignored.
        if (tag.equals(PUB_REMMED_ACTION)) {
            showMessage("提交不成功，请重试", "知道了");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // When playback finishes, the voice button animates and the shared player stops, so the
        // next tap starts playback fresh.
        startButtonAnimation(voiceButton);
        AudioPlayer.getInstance().stop();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // On a player error the shared player is released before the base class handles the error.
        startButtonAnimation(voiceButton);
        AudioPlayer.getInstance().release();
        return super.onError(mediaPlayer, i, i2);
    }

    /**
     * Fetches the odds string in the background and parses it on the UI thread, because the parse
     * methods write straight into views.
     */
    private class LoadMatchInfoTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchMatchInfo((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showMatchInfo((String) result);
        }

        /**
         * Ignores its arguments and fetches odds for the current matchId field.
         */
        protected String fetchMatchInfo(String... args) {
            return ServerUrls.getMatchOdds(matchId);
        }

        protected void showMatchInfo(String matchInfoStr) {
            // Expects four '!'-separated groups, in the order the four parse methods take them. If
            // there are fewer than four, nothing is parsed and no further MSG_REFRESH is
            // scheduled.
            String[] parts = matchInfoStr.split("\\!", -1);
            if (parts.length >= 4) {
                String yaPeiStr = parts[0];
                String daXiaoStr = parts[1];
                String jiaoPeiStr = parts[2];
                String ouPeiStr = parts[3];
                parseYaPeiOdds(yaPeiStr);
                parseDaXiaoOdds(daXiaoStr);
                parseJiaoPeiOdds(jiaoPeiStr);
                parseOuPeiOdds(ouPeiStr);
                // Only a well-formed reply schedules the next refresh message, five seconds later.
                messageHandler3.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_DELAY_MS);
            }
        }
    }

    /** Message 444 of DangRecommHandler: the play button goes back to its idle label. */
    void notifyPlaySoundButtonChanged(int position) {
        soundPlayButton.setType(2);
        soundPlayButton.setText(getStringById(R.string.click_play));
    }

    final void loadMatchInfo() {
        // Runs with an empty argument array, since fetchMatchInfo reads matchId itself.
        new LoadMatchInfoTask().execute(new String[0]);
    }

    // Finished matches show the initial value; otherwise a change of the current value is highlighted for a while.
    private void updateOddsView(TextView view, boolean mappedValue, int oddsIndex, String oldValue, String newValue) {
        // A finished match (status -1) shows the initial value. mappedValue routes the text
        // through formatHandicap as HTML; plain numbers are shown as they are.
        if (matchStatus == -1) {
            if (mappedValue) {
                view.setTag(oldValue);
                view.setText(Html.fromHtml(NotificationHelper.formatHandicap(oldValue)));
            } else {
                view.setText(oldValue);
                view.setTag(oldValue);
            }
            return;
        }

        String currentValue;
        // The tag holds the last raw value while the text may hold formatted HTML, so comparisons
        // always use the tag.
        if (view.getTag() == null) {
            currentValue = "";
        } else {
            currentValue = (String) view.getTag();
        }

        // The first fill, when the text or tag is empty, shows the value without a highlight.
        if (view.getText().toString().equals("") || currentValue.equals("")) {
            view.setTag(newValue);
            if (mappedValue) {
                view.setText(Html.fromHtml(NotificationHelper.formatHandicap(newValue)));
            } else {
                view.setText(newValue);
            }
        } else if (!currentValue.equals(newValue)) {
            // Both values are parsed as floats here; a non-numeric field from the server is
            // treated as an equal value.
            float oldNum = 0f;
            float newNum = 0f;
            try {
                oldNum = Float.parseFloat(currentValue);
                newNum = Float.parseFloat(newValue);
            } catch (NumberFormatException e) {
                oldNum = newNum;
            }
            view.setTextColor(getResources().getColor(R.color.white));
            // A rise turns the background red, while a fall or an equal value after a parse
            // failure uses border_tertiary. For example, tag "0.85" and new "0.90" give red;
            // "0.90" then "0.85" gives border_tertiary.
            if (oldNum < newNum) {
                view.setBackgroundColor(getResources().getColor(R.color.bg_goingodds_rq_red));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.border_tertiary));
            }
            view.setTag(newValue);
            if (mappedValue) {
                view.setText(Html.fromHtml(NotificationHelper.formatHandicap(newValue)));
            } else {
                view.setText(newValue);
            }

            // Schedules MSG_HIGHLIGHT_CLEAR with this view's index. The message is posted four
            // seconds later so the highlight can be undone.
            Message msg = Message.obtain();
            msg.obj = oddsIndex;
            msg.what = MSG_HIGHLIGHT_CLEAR;
            messageHandler3.sendMessageDelayed(msg, HIGHLIGHT_DELAY_MS);
        }
    }

    /**
     * Maps indexes 1 to 3, 4 to 6, 7 to 9 and 10 to 12 to the home, line and guest views of the
     * four odds groups. Any other index is ignored.
     */
    private void resetOddsHighlight(int oddsIndex) {
        switch (oddsIndex) {
            case 1:
                resetOddsStyle(yaPeiHomeView);
                break;
            case 2:
                resetOddsStyle(yaPeiPkView);
                break;
            case 3:
                resetOddsStyle(yaPeiGuestView);
                break;
            case 4:
                resetOddsStyle(daXiaoHomeView);
                break;
            case 5:
                resetOddsStyle(daXiaoPeiPkView);
                break;
            case 6:
                resetOddsStyle(daXiaoGuestView);
                break;
            case 7:
                resetOddsStyle(jiaoPeiLvHomeView);
                break;
            case 8:
                resetOddsStyle(jiaoPeiLvPkView);
                break;
            case 9:
                resetOddsStyle(jiaoPeiLvGuestView);
                break;
            case 10:
                resetOddsStyle(ouPeiLvHomeView);
                break;
            case 11:
                resetOddsStyle(ouPeiLvPkView);
                break;
            case 12:
                resetOddsStyle(ouPeiLvGuestView);
                break;
        }
    }

    /**
     * Restores the resting style: text_fourth text on a transparent background.
     */
    private void resetOddsStyle(TextView view) {
        view.setTextColor(getResources().getColor(R.color.text_fourth));
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void parseYaPeiOdds(String oddsStr) {
        // Needs exactly six '^' fields, in this order: initial home, current line, initial guest,
        // initial line, current guest, current home. Any other count leaves the views unchanged.
        String[] parts = oddsStr.split("\\^", -1);
        if (parts.length == 6) {
            if (yaPeiOdds == null) {
                yaPeiOdds = new OddsItem();
            }
            yaPeiOdds.setInitialHome(parts[0]);
            yaPeiOdds.setCurrentLine(parts[1]);
            yaPeiOdds.setInitialGuest(parts[2]);
            yaPeiOdds.setInitialLine(parts[3]);
            yaPeiOdds.setCurrentGuest(parts[4]);
            yaPeiOdds.setCurrentHome(parts[5]);

            updateOddsView(yaPeiHomeView, false, 1, yaPeiOdds.getInitialHome(), yaPeiOdds.getCurrentHome());
            // The line column of this group is shown through formatHandicap.
            updateOddsView(yaPeiPkView, true, 2, yaPeiOdds.getInitialLine(), yaPeiOdds.getCurrentLine());
            updateOddsView(yaPeiGuestView, false, 3, yaPeiOdds.getInitialGuest(), yaPeiOdds.getCurrentGuest());
        }
    }

    private void parseDaXiaoOdds(String oddsStr) {
        String[] parts = oddsStr.split("\\^", -1);
        if (parts.length == 6) {
            if (daXiaoOdds == null) {
                daXiaoOdds = new OddsItem();
            }
            daXiaoOdds.setInitialHome(parts[0]);
            daXiaoOdds.setCurrentLine(parts[1]);
            daXiaoOdds.setInitialGuest(parts[2]);
            daXiaoOdds.setInitialLine(parts[3]);
            daXiaoOdds.setCurrentGuest(parts[4]);
            daXiaoOdds.setCurrentHome(parts[5]);

            updateOddsView(daXiaoHomeView, false, 4, daXiaoOdds.getInitialHome(), daXiaoOdds.getCurrentHome());
            // As in the first group, the line column is shown through formatHandicap.
            updateOddsView(daXiaoPeiPkView, true, 5, daXiaoOdds.getInitialLine(), daXiaoOdds.getCurrentLine());
            updateOddsView(daXiaoGuestView, false, 6, daXiaoOdds.getInitialGuest(), daXiaoOdds.getCurrentGuest());
        }
    }

    private void parseJiaoPeiOdds(String oddsStr) {
        String[] parts = oddsStr.split("\\^", -1);
        if (parts.length == 6) {
            if (jiaoPeiOdds == null) {
                jiaoPeiOdds = new OddsItem();
            }
            jiaoPeiOdds.setInitialHome(parts[0]);
            jiaoPeiOdds.setCurrentLine(parts[1]);
            jiaoPeiOdds.setInitialGuest(parts[2]);
            jiaoPeiOdds.setInitialLine(parts[3]);
            jiaoPeiOdds.setCurrentGuest(parts[4]);
            jiaoPeiOdds.setCurrentHome(parts[5]);

            updateOddsView(jiaoPeiLvHomeView, false, 7, jiaoPeiOdds.getInitialHome(), jiaoPeiOdds.getCurrentHome());
            // Unlike the first two groups, the line column here is shown as plain text.
            updateOddsView(jiaoPeiLvPkView, false, 8, jiaoPeiOdds.getInitialLine(), jiaoPeiOdds.getCurrentLine());
            updateOddsView(jiaoPeiLvGuestView, false, 9, jiaoPeiOdds.getInitialGuest(), jiaoPeiOdds.getCurrentGuest());
        }
    }

    private void parseOuPeiOdds(String oddsStr) {
        String[] parts = oddsStr.split("\\^", -1);
        if (parts.length == 6) {
            if (ouPeiOdds == null) {
                ouPeiOdds = new OddsItem();
            }
            ouPeiOdds.setInitialHome(parts[0]);
            ouPeiOdds.setCurrentLine(parts[1]);
            ouPeiOdds.setInitialGuest(parts[2]);
            ouPeiOdds.setInitialLine(parts[3]);
            ouPeiOdds.setCurrentGuest(parts[4]);
            ouPeiOdds.setCurrentHome(parts[5]);

            updateOddsView(ouPeiLvHomeView, false, 10, ouPeiOdds.getInitialHome(), ouPeiOdds.getCurrentHome());
            // The line column is shown as plain text, as in parseJiaoPeiOdds.
            updateOddsView(ouPeiLvPkView, false, 11, ouPeiOdds.getInitialLine(), ouPeiOdds.getCurrentLine());
            updateOddsView(ouPeiLvGuestView, false, 12, ouPeiOdds.getInitialGuest(), ouPeiOdds.getCurrentGuest());
        }
    }
}
