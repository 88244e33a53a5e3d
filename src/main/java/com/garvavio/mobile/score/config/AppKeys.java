/*
 * Collects the app's named constants: setting keys, intent and broadcast strings, integer action
 * ids and a few fixed values. ApiHosts uses two of them, passing KEY_HOST_BA and KEY_HOST_DATA as
 * setting names. Every field except the three broadcast strings at the end is static final and
 * initialised with a literal. That makes each one a compile-time constant that javac copies into
 * every class that reads it, so after a value changes those classes must be recompiled to see the
 * new text.
 */
package com.garvavio.mobile.score.config;

public class AppKeys {

	/**
	 * The ShareKey_ClientSet_ keys in this block differ only by their suffixes, such as Zq or Lq
	 * combined with Real, Index or More. Each string is matched exactly and case-sensitively, so
	 * two constants must keep different text, and editing one stops it matching anything keyed by
	 * the old text.
	 */
	public static final String SHARE_KEY_ZQ_REAL_LEVEL = "ShareKey_ClientSet_Zq_Real_Level";
	public static final String SHARE_KEY_ZQ_REAL_IS_TOP_LEAGUE = "ShareKey_ClientSet_Zq_Real_IsTopLeague";
	public static final String SHARE_KEY_LQ_REAL_LEVEL = "ShareKey_ClientSet_Lq_Real_Level";
	public static final String SHARE_KEY_LQ_INDEX_COMPANY = "ShareKey_ClientSet_Lq_Index_Company";
	public static final String SHARE_KEY_ZQ_INDEX_LEVEL = "ShareKey_ClientSet_Zq_Index_Level";
	public static final String SHARE_KEY_LQ_INDEX_LEVEL = "ShareKey_ClientSet_Lq_Index_Level";
	public static final String SHARE_KEY_ZQ_INDEX_ODDS = "ShareKey_ClientSet_Zq_Index_Odds";
	public static final String SHARE_KEY_ZQ_INDEX_YP_COMPANY = "ShareKey_ClientSet_Zq_Index_YP_Company";
	public static final String SHARE_KEY_ZQ_INDEX_OP_COMPANY = "ShareKey_ClientSet_Zq_Index_OP_Company";
	public static final String SHARE_KEY_ZQ_INDEX_DX_COMPANY = "ShareKey_ClientSet_Zq_Index_DX_Company";
	public static final String SHARE_KEY_CLIENT_TYPE = "ShareKey_ClientSet_ClientType";
	public static final String SHARE_KEY_NETWORK = "ShareKey_ClientSet_NetWork";
	public static final String SHARE_KEY_MORE_SOUND_JQ = "ShareKey_ClientSet_More_Sound_JQ";
	public static final String SHARE_KEY_MORE_SOUND_JQ_LQ = "ShareKey_ClientSet_More_Sound_JQ_Lq";
	public static final String SHARE_KEY_MORE_VIBRATE_JQ = "ShareKey_ClientSet_More_Vibrate_JQ";
	public static final String SHARE_KEY_MORE_VIBRATE_JQ_LQ = "ShareKey_ClientSet_More_Vibrate_JQ_Lq";
	public static final String SHARE_KEY_MORE_POPWIN_JQ = "ShareKey_ClientSet_More_PopWin_JQ";
	public static final String SHARE_KEY_MORE_SOUND_HP = "ShareKey_ClientSet_More_Sound_HP";
	public static final String SHARE_KEY_MORE_VIBRATE_HP = "ShareKey_ClientSet_More_Vibrate_HP";
	public static final String SHARE_KEY_MORE_POPWIN_HP = "ShareKey_ClientSet_More_PopWin_HP";
	public static final String SHARE_KEY_MORE_PEILV_RQ = "ShareKey_ClientSet_More_Peilv_RQ";
	public static final String SHARE_KEY_MORE_PEILV_DX = "ShareKey_ClientSet_More_Peilv_DX";
	public static final String SHARE_KEY_MORE_PEILV_OP = "ShareKey_ClientSet_More_Peilv_OP";
	/**
	 * Sound keys for home and guest come in pairs with an _Lq variant; the guest _Lq key is
	 * declared further down as KEY_MORE_SOUND_GUEST_LQ, so look there too when changing this
	 * group.
	 */
	public static final String KEY_MORE_SOUND_HOME = "Key_More_Sound_Home";
	public static final String KEY_MORE_SOUND_GUEST = "Key_More_Sound_Guest";
	public static final String KEY_MORE_SOUND_HOME_LQ = "Key_More_Sound_Home_Lq";
	public static final String KEY_FENXI_OP_COMPANY_FIRST_INIT = "Key_FenXi_OP_Company_First_Init";
	public static final String KEY_FENXI_OP_COMPANY_TYPE_SELECTED = "Key_FenXi_OP_Company_Type_Selected";
	public static final String KEY_FENXI_OP_COMPANY_SELECT_ALL = "Key_FenXi_OP_Company_Select_All";
	public static final String PANKOU_ALL = "Pankou_All";
	public static final String PANKOU_CP = "Pankou_CP";
	public static final String PANKOU_JS = "Pankou_JS";
	public static final String HOME_WIN = "Home_Win";
	public static final String DRAW = "Draw";
	public static final String GUEST_WIN = "Guest_Win";
	/**
	 * This is a standard charset name accepted by java.nio.charset.Charset and
	 * String.getBytes(String); an unknown name there fails only at run time, not at compile time.
	 */
	public static final String CHARSET_UTF8 = "UTF-8";
	public static final int DEFAULT_COUNT = 2;
	public static final int DEFAULT_SIZE = 32;
	public static final String DATE_0402 = "20160402";
	public static final String DATE_0405 = "20160405";
	public static final String DATE_0406 = "20160406";
	public static final String  DATE_0403  ="20160403" ;
	public static final String    DATE_0404  ="20160404" ;



	
	/**
	 * Follow keys exist for Zq, Lq and Wq, plus a separate push key; another variant needs its own
	 * constant with new, unique text.
	 */
	public static final String SHARE_KEY_FOLLOW_ZQ="ShareKey_Follow_Zq";
	public static final String SHARE_KEY_FOLLOW_LQ="ShareKey_Follow_Lq";
	public static final String SHARE_KEY_FOLLOW_WQ="ShareKey_Follow_Wq";
	public static final String SHARE_KEY_FOLLOW_PUSH="ShareKey_Follow_Push";
	public static final String KEY_NEED_PUSH_TAG="Key_NeedPush_Tag";
	public static final String KEY_STORE_SUCCESS_TAG="Key_StoreSuccess_Tag";
	public static final String KEY_LAST_USER="Key_Last_User";
	public static final String KEY_RSS_CONFIG="Key_Rss_Config";
	public static final String SHARE_KEY_REGIST_USER_ID = "ShareKey_Regist_UserID";
	public static final String KEY_FENXI_OP_COMPANY = "Key_FenXi_OP_Company";
	public static final String PPLIVE_SPORT_PACKAGE="com.pplive.androidphone.sport";
	public static final String PPLIVE_VIDEO_ACTIVITY="com.pplive.androidphone.ui.VideoPlayerActivity";
	public static final String PPLIVE_DOWNLOAD_URL="http://download.pplive.com/android/PPTV_aPhone_diyitiyu.apk";
	public static final String LOTTERY_PACKAGE="com.chinaway.android.lottery";

	public static final String KEY_SERVER_CONFIG = "Key_Server_Config";
	public static final String KEY_TIPSHOW_GOING_ODDS ="Key_TipShow_GoingOdds";
	public static final String SIGNING_SECRET ="YOUR_SECRET_HERE";
	public static final String KEY_REMEMBER_ACCOUNT ="Key_Remember_Account";
	public static final String KEY_REMEMBER_PWD ="Key_Remember_Pwd";
	public static final String KEY_GUESS_ZD_DATE ="Key_Guess_ZD_Date";
	public static final String KEY_GUESS_IMAGE_SET ="Key_Guess_Image_Set";

	public static final String KEY_GOING_SET_TOP="Key_Going_SetTop";


    /**
     * ApiHosts.getConfiguredBaHost and getConfiguredDataHost pass these two names to
     * ScoreApplication.getStringSetting; if the text changes, a host saved under the old name is
     * no longer requested by those calls.
     */
    public static final String KEY_HOST_BA="Key_Host_Ba";
    public static final String KEY_HOST_DATA="Key_Host_Data";
    public static final String KEY_FINAL_LEVEL="Key_Final_Level";

	/**
	 * These values start with lower-case "key_", unlike the "Key_" used elsewhere; Java string
	 * equality is case-sensitive, so "key_Weekly_Level" and "Key_Weekly_Level" are different keys
	 * and the text must stay exactly as written.
	 */
	public static final String KEY_WEEKLY_LEVEL="key_Weekly_Level";
	public static final String KEY_GOING_LEVEL="key_Going_Level";


	public static final int  VERSION_CODE_1 =201400;
	public static final int    VERSION_CODE_2 =201430;

	public static final String KEY_NOTIFY_ID ="Key_NotifyID";

	/**
	 * Every ACTION_ID shares the same leading six digits and ends with the four digits in its
	 * name; for example, ACTION_ID_1101 is 1501061101. All of them are below Integer.MAX_VALUE,
	 * 2147483647, so they fit in an int.
	 */
	public static final int  ACTION_ID_1101   = 1501061101  ;
	public static final int ACTION_ID_1102    = 1501061102  ;
	public static final  int  ACTION_ID_1104     = 1501061104      ;
	public static final int     ACTION_ID_1105   = 1501061105      ;
	public static final int  ACTION_ID_1107      =1501061107    ;
	public static final String   KEY_MORE_SOUND_GUEST_LQ = "Key_More_Sound_Guest_Lq"  ;
	public static final String SHARE_KEY_MORE_ONLY_FOLLOW = "ShareKey_ClientSet_More_OnlyFollow"  ;
	public static final String  SHARE_KEY_MORE_NOTIFY = "ShareKey_ClientSet_More_Notify"  ;
	public static final String     SHARE_KEY_MORE_NOTIFY_LQ = "ShareKey_ClientSet_More_Notify_Lq"  ;
	public static final String      KEY_MORE_EXIT_NOTIFY_MSG = "Key_More_Exit_Notify_Msg"  ;
	public static final String   KEY_MORE_ADD_PORT = "Key_More_Add_Port"  ;
	public static final String      KEY_SERVICE_RUNNING = "Key_Service_Running"  ;
	public static final String       	 SHARE_KEY_MORE_SKIN_INT = "ShareKey_ClientSet_More_Skin_Int"  ;
	public static final String  SHARE_KEY_MORE_LANG_ZQ = "ShareKey_ClientSet_More_Lang_Zq"  ;
	public static final String SHARE_KEY_MORE_LANG_LQ = "ShareKey_ClientSet_More_Lang_Lq"  ;
	public static final String     SHARE_KEY_MORE_LANG_WQ = "ShareKey_ClientSet_More_Lang_Wq"  ;
	public static final String 	        SHARE_KEY_MORE_SPAN_ZQ = "ShareKey_ClientSet_More_Span_Zq"  ;
	public static final String 	              SHARE_KEY_MORE_SPAN_LQ = "ShareKey_ClientSet_More_Span_Lq"  ;
	public static final String 	        SHARE_KEY_MORE_SPAN_WQ = "ShareKey_ClientSet_More_Span_Wq"  ;
	public static final String         SHARE_KEY_MORE_LOCK = "ShareKey_ClientSet_More_Lock"  ;
	public static final String         SHARE_KEY_MORE_FULL_SCREEN = "ShareKey_ClientSet_More_FullScreen"  ;
		public static final String  SHARE_KEY_MORE_SHOW_YELLOW = "ShareKey_ClientSet_More_ShowYellow"  ;
	public static final String        SHARE_KEY_MORE_SHOW_RANK = "ShareKey_ClientSet_More_ShowRank"  ;

	public static final String KEY_QIUBA_DETAIL_SORT = "Key_QiuBa_QiubaDetail_Sort"  ;
	public static final String  KEY_QIUBA_TOPIC_DETAIL_SORT = "Key_QiuBa_TopicDetail_Sort"  ;
	/**
	 * The DB last-load keys come as a ZQ, LQ and WQ triple, while the company last-load key exists
	 * only for ZQ.
	 */
	public static final String        SHARE_KEY_DB_LAST_LOAD_ZQ = "ShareKey_DBLastLoad_ZQ"  ;
	public static final String SHARE_KEY_DB_LAST_LOAD_LQ = "ShareKey_DBLastLoad_LQ"  ;
	public static final String SHARE_KEY_DB_LAST_LOAD_WQ = "ShareKey_DBLastLoad_WQ"  ;
	public static final String  SHARE_KEY_INDEX_COMPANY_LAST_LOAD_ZQ = "ShareKey_Index_Company_LastLoad_ZQ"  ;
	public static final String      KEY_EXIT_NOTIFY_SCORE = "Key_Exit_Notify_Score"  ;
	public static final String 	  KEY_EXIT_NOTIFY_CHECK_FLAG = "Key_Exit_Notify_CheckFlag"  ;

	/**
	 * This differs from INTENT_PARA_SHUTDOWN further down only by the _Action suffix; as distinct
	 * strings, they never match each other wherever they are used as names.
	 */
	public static final String  INTENT_PARA_SHUTDOWN_ACTION        = "Intent_Para_ShutDown_Action"                         ;
	/**
	 * This second group continues the same digit pattern, from 1108 up to 1135.
	 */
	public static final int    ACTION_ID_1108 =1501061108;
	public static final int  ACTION_ID_1109 =1501061109;
	public static final int   ACTION_ID_1110 =1501061110;
	public static final int   ACTION_ID_1111 =1501061111;
	public static final int  ACTION_ID_1112 =1501061112;
	public static final int   ACTION_ID_1113 =1501061113;
	public static final int   ACTION_ID_1114 =1501061114;
	public static final int   ACTION_ID_1115 =1501061115;
	public static final int    ACTION_ID_1116 =1501061116;
	public static final   int    ACTION_ID_1117 =1501061117;
	public static final int   ACTION_ID_1118 =1501061118;
	public static final int     ACTION_ID_1119 =1501061119;
	public static final int     ACTION_ID_1120 =1501061120;
	public static final int    ACTION_ID_1123 =1501061123;
	public static final int   ACTION_ID_1124 =1501061124;
	public static final int   ACTION_ID_1128 =1501061128;
	public static final int    ACTION_ID_1129 =1501061129;
	public static final int   ACTION_ID_1130 = 1501061130         ;
	public static final int    ACTION_ID_1133 = 1501061133           ;
	public static final int    ACTION_ID_1134 = 1501061134           ;
	public static final int     ACTION_ID_1135  = 1501061135              ;
	/**
	 * ACTION_ID_1135, ACTION_ID_1135_B and ACTION_ID_1135_C hold the same int, so an equality test
	 * cannot tell them apart, and a switch cannot list two of them as separate case labels because
	 * duplicate case values do not compile.
	 */
	public static final int      ACTION_ID_1135_B = 1501061135          ;
	public static final int       ACTION_ID_1135_C = 1501061135        ;




	public static final String    ACTION_SELECT_CLIENT = "Action_Select_Client"          ;

	public static final String  INTENT_PARA_FRIEND_SOFT = "Intent_Para_Friend_Soft"    ;


	public static final String  INTENT_PARA_SHUTDOWN  ="Intent_Para_ShutDown"                             ;


	/**
	 * These three are static but not final, so they are not compile-time constants: each read
	 * fetches the current field value, and any code may reassign them, changing the string for
	 * every later reader.
	 */
	public static String BROADCAST_UPDATE_SCORE = "BroadcastAction_UpdateScore";
	public static String BROADCAST_UPDATE_SERVER_CONFIG = "BroadcastAction_UpdateServerConfig";
	public static String BROADCAST_APP_SERVER_CONFIG = "BroadcastAction_AppServerConfig";

}
