/*
 * Builds a settings screen whose check items each mirror one stored boolean and whose pickers
 * write stored ints. onCreate inflates the layout, initViews binds the views and loads their state
 * from ThemeUtils, and setListeners wires the clicks. That order matters because setListeners uses
 * fields that initViews fills. Check clicks go through onClick to toggleSetting, which flips the
 * box and saves it. Picker dialogs carry a string tag, and onItemClick uses it to choose which
 * setting to save. ScoreApplication.clientType picks storage keys and hides whole sections, so
 * onClick and initViews must agree on the key for each type.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.NotifySettings;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.braviro.livescorelibrary.AppConfig;

public class MoreSettingActivity extends BaseActivity implements View.OnClickListener, DialogBuilder.ItemClickListener {

	protected TextView titleText;

	protected TextView subTitleJqts;
	protected LinearLayout jqLine;
	protected CheckedTextView soundJqCheck;
	protected CheckedTextView vibrateJqCheck;
	protected CheckedTextView popwinJqCheck;
	protected TextView jqtsText;

	protected LinearLayout redLine;
	protected LinearLayout popwinJqLine;
	protected LinearLayout soundLine;

	protected CheckedTextView soundHpCheck;
	protected CheckedTextView vibrateHpCheck;
	protected CheckedTextView popwinHpCheck;
	protected TextView hptsText;

	protected Button soundHomeButton;
	protected Button soundGuestButton;
	protected TextView jqsyText;

	protected CheckedTextView onlyFollowCheck;
	protected CheckedTextView pushNotifyCheck;
	protected CheckedTextView exitNotifyMsgCheck;

	protected TextView subTitleRealtime;
	protected CheckedTextView yellowCheck;
	protected CheckedTextView rankCheck;

	protected TextView subTitleOther;
	protected CheckedTextView skinCheck;
	protected CheckedTextView fullScreenCheck;
	protected CheckedTextView lockCheck;
	protected CheckedTextView addPortCheck;

	protected CheckedTextView netCheck;
	protected CheckedTextView langCheck;
	protected TextView spanText; 
	protected SeekBar volumeSeekBar;


	/**
	 * Attached to skinCheck in setListeners instead of going through onClick, which has no branch
	 * for the skin item.
	 */
	View.OnClickListener skinClickListener=new MoreSettingSkinClickListener(this);

	/**
	 * Attached to langCheck in setListeners, since onClick has no branch for the language item
	 * either.
	 */
	View.OnClickListener langClickListener=new MoreSettingLanguageClickListener(this);

	// Lets the separate listener classes open the sound picker
	static void openSoundPicker(MoreSettingActivity activity, String propertyName, String tag) {
		activity.showSoundPicker(propertyName, tag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws because
		// content already exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_setting);
		// initViews must run before setListeners, since setListeners dereferences the view fields
		// that initViews assigns.
		initViews();
		setListeners();
	}

	@Override
	public void registerActionReceiver() {
		// Sets every label from string resources. onItemClick calls this again after a language
		// switch, so the visible text follows the new locale without recreating the activity.
		titleText.setText(getStringById(R.string.btnMoreSetting));
		subTitleJqts.setText(getStringById(R.string.fontSettingJQTS));
		jqtsText.setText(getStringById(R.string.setting_jqts));

		soundJqCheck.setText(getStringById(R.string.fontSettingSubSound));
		vibrateJqCheck.setText(getStringById(R.string.fontSettingSubVibrate));
		popwinJqCheck.setText(getStringById(R.string.fontSettingSubPopwin));
		hptsText.setText(getStringById(R.string.setting_hpts));
		soundHpCheck.setText(getStringById(R.string.fontSettingSubSound));
		vibrateHpCheck.setText(getStringById(R.string.fontSettingSubVibrate));
		popwinHpCheck.setText(getStringById(R.string.fontSettingSubPopwin));

		jqsyText.setText(getStringById(R.string.setting_jqsy));
		soundHomeButton.setText(ThemeUtils.getSoundName(this, ScoreApplication.clientType == 1,true));
		soundGuestButton.setText( ThemeUtils.getSoundName(this, ScoreApplication.clientType == 1,false));
		onlyFollowCheck.setText(getStringById(R.string.fontSettingSubOnlyFollow));
		pushNotifyCheck.setText(getStringById(R.string.fontSettingSubNotify));
		exitNotifyMsgCheck.setText(getStringById(R.string.fontSettingSubExitNotify));
		addPortCheck.setText(getStringById(R.string.fontSettingAddPort));

		subTitleRealtime.setText(getStringById(R.string.setting_sysz));
		yellowCheck.setText(getStringById(R.string.setting_showYellow));
		rankCheck.setText(getStringById(R.string.setting_showRank));

		subTitleOther.setText(getStringById(R.string.fontSettingOther));
		// Reads the same key that onItemClick writes when a skin is picked, so a relabel after a
		// language change shows the latest choice.
		int skinIndex=ScoreApplication.getIntSetting(this, "ShareKey_ClientSet_More_Skin_Int", 0);
		skinCheck.setText(onCode(skinIndex));
		fullScreenCheck.setText(getStringById(R.string.fontSettingSubFullScreen));
		lockCheck.setText( getStringById(R.string.fontSettingSubLock));
	}
	
	protected void initViews(){
		titleText = (TextView) findViewById(R.id.tvTitleMoreSetting);
		subTitleJqts = (TextView) findViewById(R.id.tvSubTitleJQTS);
		jqLine = (LinearLayout) findViewById(R.id.line_jq);
		popwinJqLine = (LinearLayout) findViewById(R.id.line_popwin_jq);
		jqtsText = (TextView) findViewById(R.id.tvJQTS);
		soundJqCheck = (CheckedTextView) findViewById(R.id.cbt_sound_jq);
		vibrateJqCheck = (CheckedTextView) findViewById(R.id.cbt_vibrate_jq);
		popwinJqCheck = (CheckedTextView) findViewById(R.id.cbt_popwin_jq);

		redLine = (LinearLayout) findViewById(R.id.line_red);
		soundLine = (LinearLayout) findViewById(R.id.line_sound);

		hptsText = (TextView) findViewById(R.id.tvHPTS);
		soundHpCheck = (CheckedTextView) findViewById(R.id.cbt_sound_hp);
		vibrateHpCheck = (CheckedTextView) findViewById(R.id.cbt_vibrate_hp);
		popwinHpCheck = (CheckedTextView) findViewById(R.id.cbt_popwin_hp);

		jqsyText = (TextView) findViewById(R.id.tvJQSY);
		soundHomeButton = (Button) findViewById(R.id.btn_sound_home);
		soundGuestButton = (Button) findViewById(R.id.btn_sound_guest);
		onlyFollowCheck = (CheckedTextView) findViewById(R.id.cbt_onlyfollow);
		pushNotifyCheck = (CheckedTextView) findViewById(R.id.cbt_push_notify);
		exitNotifyMsgCheck = (CheckedTextView) findViewById(R.id.cbt_exit_notify_msg);

		subTitleRealtime = (TextView) findViewById(R.id.tvSubTitleRealtime);
		yellowCheck = (CheckedTextView) findViewById(R.id.cbt_yellow);
		rankCheck = (CheckedTextView) findViewById(R.id.cbt_rank);

		subTitleOther = (TextView) findViewById(R.id.tvSubTitleOther);
		skinCheck = (CheckedTextView) findViewById(R.id.cbt_skin);
		netCheck = (CheckedTextView) findViewById(R.id.cbt_net);
		fullScreenCheck = (CheckedTextView) findViewById(R.id.cbt_fullScreen);
		addPortCheck = (CheckedTextView) findViewById(R.id.cbt_addport);
		spanText = (TextView) findViewById(R.id.tv_span);
		volumeSeekBar = (SeekBar) findViewById(R.id.SeekBar1);
		lockCheck = (CheckedTextView) findViewById(R.id.cbt_lock);
		langCheck = (CheckedTextView) findViewById(R.id.cbt_lang);

		//assign value
		soundJqCheck.setChecked(ScoreApplication.clientType != 2 ? ThemeUtils.isSoundJqEnabled(this) : ThemeUtils.isSoundJqLqEnabled(this));
		vibrateJqCheck.setChecked(ScoreApplication.clientType != 2 ? ThemeUtils.isVibrateJqEnabled(this) : ThemeUtils.isVibrateJqLqEnabled(this));
		popwinJqCheck.setChecked(ThemeUtils.isPopwinJqEnabled(this));
		soundHpCheck.setChecked(ThemeUtils.isSoundHpEnabled(this));
		vibrateHpCheck.setChecked(ThemeUtils.isVibrateHpEnabled(this));
		popwinHpCheck.setChecked(ThemeUtils.isPopwinHpEnabled(this));
		soundHomeButton.setText(ThemeUtils.getSoundName(this, ScoreApplication.clientType == 1, true));
		soundGuestButton.setText( ThemeUtils.getSoundName(this, ScoreApplication.clientType == 1, false));
		onlyFollowCheck.setChecked(ThemeUtils.isOnlyFollowEnabled(this));
		// Passes whether clientType is 1, which is the same test onClick uses to choose between
		// the two notify keys.
		pushNotifyCheck.setChecked(ThemeUtils.isNotifyEnabled(this, ScoreApplication.clientType == 1));
		exitNotifyMsgCheck.setChecked(ThemeUtils.isExitNotifyMsgEnabled(this));
		addPortCheck.setChecked(ThemeUtils.isAddPortEnabled(this));

		yellowCheck.setChecked(ThemeUtils.isShowYellowEnabled(this));
		rankCheck.setChecked(ThemeUtils.isShowRankEnabled(this));

		int skinCode=ThemeUtils.getSkin(this);
		skinCheck.setText(onCode(skinCode));
		fullScreenCheck.setChecked(ThemeUtils.isFullScreenEnabled(this));
 		
  
		// A seek bar value of zero stands for minRefreshSpan, so progress is the span minus that
		// minimum, clamped at 0. With a span of 10 and a minimum of 5 the bar shows 5, and a span
		// below the minimum shows 0.
		int progress=ThemeUtils.getRefreshSpan(this);
		spanText.setText(ThemeUtils.getRefreshSpan(this)+"秒");
		volumeSeekBar.setProgress(progress-ThemeUtils.minRefreshSpan>=0?progress-ThemeUtils.minRefreshSpan:0);
		lockCheck.setChecked(ThemeUtils.isLockEnabled(this));
		// languageName also sets AppConfig's language, so filling this label applies the stored
		// language index as a side effect.
		langCheck.setText(languageName(ScoreApplication.languageIndex));

		// Types 2 and 3 hide redLine, popwinJqLine and the realtime subtitle together with its
		// yellow and rank checks.
		if(ScoreApplication.clientType == 2 || ScoreApplication.clientType == 3)
		{
			redLine.setVisibility(View.GONE);
			popwinJqLine.setVisibility(View.GONE);
			subTitleRealtime.setVisibility(View.GONE);
			yellowCheck.setVisibility(View.GONE);
			rankCheck.setVisibility(View.GONE);
		}

		// Type 3 additionally hides the sound line, the jq subtitle and line, the follow and
		// notify checks and the other-section subtitle.
		if(ScoreApplication.clientType == 3)
		{
			soundLine.setVisibility(View.GONE);
			subTitleJqts.setVisibility(View.GONE);
			jqLine.setVisibility(View.GONE);
			onlyFollowCheck.setVisibility(View.GONE);
			pushNotifyCheck.setVisibility(View.GONE);

			subTitleOther.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens a single-choice list with the index stored under propertyName preselected, or 0 if
	 * nothing is stored. This activity is the item listener, so the selection lands in
	 * onItemClick. There the tag set here decides which setting the chosen row updates.
	 */
	private void showSoundPicker(String propertyName, String tag) {
		new DialogBuilder(this)
				.addSingleChoiceList(
						new ArrayAdapter<String>(this, R.layout.index_dropdown_item, this
								.getNonEmptyStrings(R.array.select_sound_list)),
						ScoreApplication.getIntSetting(this, propertyName, 0), this).setTitle(getStringById(R.string.select_sound))
				.setTag(tag).build().show();
	}

	/**
	 * Check items share this activity's onClick, which dispatches by view id. Skin, language, the
	 * two sound buttons and the seek bar get their own listener objects.
	 */
	protected void setListeners() {
		soundJqCheck.setOnClickListener(this);
		vibrateJqCheck.setOnClickListener(this);
		popwinJqCheck.setOnClickListener(this);
		soundHpCheck.setOnClickListener(this);
		vibrateHpCheck.setOnClickListener(this);
		popwinHpCheck.setOnClickListener(this);
		soundHomeButton.setOnClickListener(new MoreSettingSoundHomeClickListener(this));
		soundGuestButton.setOnClickListener(new MoreSettingSoundGuestClickListener(this));
		addPortCheck.setOnClickListener(this);
		onlyFollowCheck.setOnClickListener(this);
		pushNotifyCheck.setOnClickListener(this);
		exitNotifyMsgCheck.setOnClickListener(this);
		yellowCheck.setOnClickListener(this);
		rankCheck.setOnClickListener(this);
		skinCheck.setOnClickListener(skinClickListener);
		fullScreenCheck.setOnClickListener(this);
		volumeSeekBar.setOnSeekBarChangeListener(new MoreSettingSeekBarListener(MoreSettingActivity.this));
		lockCheck.setOnClickListener(this);
		langCheck.setOnClickListener(langClickListener);
	}

	/**
	 * Any code other than 1, including 0 and unknown values, yields the default skin label.
	 */
	private String onCode(int skinCode){
		return skinCode==1?getStringById(R.string.fontSkinYJ):getStringById(R.string.fontSkin);
	}



	/**
	 * Maps 1 and 2 to their labels and any other index to the default. It also sets AppConfig's
	 * language to match, so callers that only want the label still change the global language.
	 */
	private String languageName(int lang) {
		String langName="简体";
		if(lang==1) {
			langName="繁體";
			AppConfig.setLanguage(AppConfig.LANGUAGE_BIG);
		}else if(lang==2) {
			langName="皇冠";
			AppConfig.setLanguage(AppConfig.LANGUAGE_SB);
		}else {
			AppConfig.setLanguage(AppConfig.LANGUAGE_CN);
		}
		return  langName;
	}






	@Override
	public void onClick(View v) {
		// Each branch passes the view's own field and its key to toggleSetting. Ids with no
		// branch, such as the skin and language items, fall through and do nothing here.
		int viewId = v.getId();
		if(viewId == R.id.cbt_sound_jq){
			// This key test must match the one initViews uses to read the state, or the box would
			// show one flag and save another.
			toggleSetting(soundJqCheck, ScoreApplication.clientType == 2 ? "ShareKey_ClientSet_More_Sound_JQ_Lq" : "ShareKey_ClientSet_More_Sound_JQ");
		}else if(viewId == R.id.cbt_vibrate_jq){
			toggleSetting(vibrateJqCheck, ScoreApplication.clientType == 2 ? "ShareKey_ClientSet_More_Vibrate_JQ_Lq" : "ShareKey_ClientSet_More_Vibrate_JQ");
		}else if(viewId == R.id.cbt_popwin_jq){
			toggleSetting(popwinJqCheck, "ShareKey_ClientSet_More_PopWin_JQ");
		}else if(viewId == R.id.cbt_sound_hp){
			toggleSetting(soundHpCheck, "ShareKey_ClientSet_More_Sound_HP");
		}else if(viewId == R.id.cbt_vibrate_hp){
			toggleSetting(vibrateHpCheck, "ShareKey_ClientSet_More_Vibrate_HP");
		}else if(viewId == R.id.cbt_popwin_hp){
			toggleSetting(popwinHpCheck, "ShareKey_ClientSet_More_PopWin_HP");
		}else if(viewId == R.id.cbt_onlyfollow){
			toggleSetting(onlyFollowCheck, "ShareKey_ClientSet_More_OnlyFollow");
		}else if(viewId == R.id.cbt_push_notify){
			// Any clientType other than 1 stores under the _Lq key.
			toggleSetting(pushNotifyCheck, ScoreApplication.clientType == 1 ? "ShareKey_ClientSet_More_Notify" : "ShareKey_ClientSet_More_Notify_Lq");
		}else if(viewId == R.id.cbt_addport){
			toggleSetting(addPortCheck, "Key_More_Add_Port");
		}else if(viewId == R.id.cbt_exit_notify_msg){
			toggleSetting(exitNotifyMsgCheck, "Key_More_Exit_Notify_Msg");
		}else if(viewId == R.id.cbt_yellow){
			toggleSetting(yellowCheck, "ShareKey_ClientSet_More_ShowYellow");
		}else if(viewId == R.id.cbt_rank){
			toggleSetting(rankCheck, "ShareKey_ClientSet_More_ShowRank");
		}
		else if(viewId == R.id.cbt_fullScreen){
			// The toggle is saved before getFullScreenSetting reads it back, so the window change
			// applies the new value rather than the old one.
			toggleSetting(fullScreenCheck, "ShareKey_ClientSet_More_FullScreen");
			setFullScreen(ThemeUtils.getFullScreenSetting(this));
		}else if(viewId == R.id.cbt_lock){
			toggleSetting(lockCheck, "ShareKey_ClientSet_More_Lock");
		}


	}

	/**
	 * Flips the box, then stores the flipped state, because isChecked is read after setChecked.
	 * For example, a checked box becomes unchecked and false is stored under property.
	 */
	public void toggleSetting(CheckedTextView button, String property) {
		button.setChecked(!button.isChecked());
		ScoreApplication.putBooleanSetting(this, property, button.isChecked());
	}

	@Override
	public void onItemClick(TaggedDialog parent, AdapterView<?> adapterview, View view, int position, long id) {

		// Dialogs with no tag or an empty tag are left open and ignored. Tagged dialogs are closed
		// before their choice is applied.
		if (parent.getTag() != null && !parent.getTag().equals("")) {
		 
			parent.dismiss();
			if(parent.getTag().equals("skinClick")){

				// The previous value is read before anything is written, so an unchanged pick
				// skips both the save and the restart.
				int lastSkinCode=ScoreApplication.getIntSetting(MoreSettingActivity.this, "ShareKey_ClientSet_More_Skin_Int", 0);  
				// The label follows the chosen row at once, even when it equals the stored skin.
				skinCheck.setText(onCode(position));
				if(lastSkinCode!=position){
					ScoreApplication.putIntSetting(this, "ShareKey_ClientSet_More_Skin_Int", position);
					ScoreApplication.skinIndex= position;

					// If the main activity is already in the task, CLEAR_TOP finishes every
					// activity above it, this one included, so the app returns there with the new
					// skin stored.
					Intent intent = new Intent();
					intent.setClass(MoreSettingActivity.this,  ScoreApplication.getInstance().mainActivityClass);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent);  
				} 
				
		 	}else if(parent.getTag().equals("langClick")){
		 		parent.dismiss();
		 		// The label is set through languageName, which already switches AppConfig's
		 		// language before the comparison below.
		 		langCheck.setText(languageName(position));
		 		// Only a change against ScoreApplication.languageIndex triggers the reload;
		 		// picking the current language does nothing more.
		 		if(ScoreApplication.languageIndex!=position){
					AppConfig.needReload=true;
					ResourceUtil.setLanguage(this,position);
					// Relabels this screen in the new language, since the activity itself is not
					// recreated.
					registerActionReceiver();
				}
			}else if(parent.getTag().equals("soundHomeClick")){
				parent.dismiss();
				// clientType 1 writes the plain key and any other type writes the _Lq key. The
				// button text is then read back through ThemeUtils so it shows the saved pick.
				ScoreApplication.putIntSetting(this,ScoreApplication.clientType ==1? "Key_More_Sound_Home": "Key_More_Sound_Home_Lq",position);
				AppConfig.homeSound=position;
				soundHomeButton.setText(ThemeUtils.getSoundName(this, ScoreApplication.clientType == 1,true));
				// Plays a preview of the chosen sound. The last NotifySettings argument is true
				// here and false in the guest branch, which is the only difference between the two
				// calls.
				AppUtils.playSoundAndVibrate(MoreSettingActivity.this,new NotifySettings(false, true, false, false, true));
			}else if(parent.getTag().equals("soundGuestClick")){
				parent.dismiss();
				// Mirrors the home branch, using the guest keys, AppConfig.guestSound and the
				// guest button.
				ScoreApplication.putIntSetting(this,ScoreApplication.clientType ==1? "Key_More_Sound_Guest": "Key_More_Sound_Guest_Lq",position);
				AppConfig.guestSound=position;
				soundGuestButton.setText(ThemeUtils.getSoundName(this, ScoreApplication.clientType == 1,false));
				AppUtils.playSoundAndVibrate(MoreSettingActivity.this,new NotifySettings(false, true, false, false, false));
			}
		 	 
		}
	}
}
