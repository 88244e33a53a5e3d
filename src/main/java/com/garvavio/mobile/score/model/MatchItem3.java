/*
 * Holds one row of the home lists as a mutable record: a match, a result period or a league title.
 * What each field means depends on type, which the three constructors set (from the caller, fixed
 * to 2, or fixed to 3). Sorting runs through compareTo into compareItems, which ranks top rows
 * first, then row type, then the state parsed as a number, then league, team and key. The display
 * methods pick names by the shared static ScoreApplication.languageIndex. winBits and loseBits
 * collect OddsOption flags through countWin and clearBit, and setters fill the going-odds fields
 * block by block.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;

/**
 * 首页，赛果等列表的Item
 */
public class MatchItem3 implements Comparable
{
	/**
	 * Each option is a single bit, so several can be OR-ed into winBits or loseBits. op_home to
	 * dx_pankou_h use bits 0 to 17, but h_home to a_guest reuse bits 0 to 5, so h_home and op_home
	 * both equal 1. A mask holding one group therefore cannot be told apart from the same bits of
	 * the other.
	 */
	public static enum OddsOption 
	{
		op_home(1 << 0), op_guest(1 << 1), op_draw(1 << 2), // 初盘欧
		yp_home(1 << 3), yp_guest(1 << 4), yp_pankou(1 << 5), // 初盘亚
		dx_da(1 << 6), dx_xiao(1 << 7), dx_pankou(1 << 8), // 初盘大小
		op_home_h(1 << 9), op_guest_h(1 << 10), op_draw_h(1 << 11), // 即时欧
		yp_home_h(1 << 12), yp_guest_h(1 << 13), yp_pankou_h(1 << 14), // 即时亚
		dx_da_h(1 << 15), dx_xiao_h(1 << 16), dx_pankou_h(1 << 17), // 即时大小
		h_home(1 << 0), h_pankou(1 << 1), h_guest(1 << 2), // 主
		a_home(1 << 3), a_pankou(1 << 4), a_guest(1 << 5); // 客
		
		final int value;
		private OddsOption(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
	}
	
	/**
	 * The single-argument and long constructors take this from the caller, the result constructor
	 * fixes it to 2 and the header constructor to 3. compareItems ranks types 0 and 1 by one rule
	 * and every other type by another.
	 */
	public int type; // 类型
	public String matchKey; // 赛事ID
	public String homeTeam; // 主队
	/**
	 * compareItems and getShortLeague parse this text with AppUtils.parseIntSafe, and updateOdds
	 * overwrites it with the live state.
	 */
	public String matchDate; // 早中晚，走地时表示事件，赛果中表示比分
	public String leagueName; // 赛事
	public String homeOdds; // 主胜赔率，走地时表示盘口
	public String drawOdds; // 平，走地时表示大
	public String awayOdds; // 客胜赔率，走地时表示小
	public String guestNameDefault; // 中文客队
	public String guestNameLang1; // 客队
	public String guestNameLang2; // 客队繁体
	public String drawNameDefault; // 繁体平
	public String drawNameLang1;
	public String drawNameLang2;
	public String lotteryNumber; // 足彩编号
	public String lotteryWinOdds; // 足彩胜赔率
	public String lotteryDrawOdds; // 足彩平赔率
	public String jcWinOdds; // 竞彩胜赔率
	public String jcDrawOdds; // 竞彩平赔率
	public String jcLoseOdds; // 竞彩负赔率
	public String jcWinPlay; // 竞彩胜玩法
	public String jcDrawPlay; // 竞彩平玩法
	public String jcLosePlay; // 竞彩负玩法
	/**
	 * Set from homeNums by the header constructor or through setSortIndex; compareItems never
	 * reads it.
	 */
	int sortIndex;
	public String homeNameDefault;// 中文主队
	public String homeNameLang1;// 主队
	public String homeNameLang2;// 主队繁体
	/**
	 * Written together with the odds by setOddsAndIndexes and by the long constructor.
	 */
	public int primaryIndex;
	public int secondaryIndex;
	public String homeField; // 主队场
	public String guestField; // 客队场
	public String round; // 赛事轮次
	public String finalText; // 终
	public String upperText; // 上，半场比分，赛程大小球
	public String lowerText; // 下，半场比分，赛程已完成与未完成
	public String homeNameColor; // 赛程主队名字颜色
	public String guestNameColor; // 赛程客队名字颜色
	public String scheduleChange; // 赛程是不是改期延期等
	public boolean checked;
	public boolean jingcaiFlag; // 竞彩
	public boolean beidanFlag; // 北单
	/**
	 * isYpClosed also reads this flag as the full-time handicap closed state.
	 */
	public boolean handicapFlag; // 让球
	public boolean overUnderFlag; // 大小
	public boolean halfFlag; // 半
	public boolean superFlag; // 超
	/**
	 * Package-private; other classes change the two masks through their setters, countWin and
	 * clearBit.
	 */
	int winBits; // 红色的bit
	int loseBits; // 绿色的bit
	public boolean hasInstant; // 有即时
	
	/**
	 * In compareItems a row with topFlag set sorts before every row without it, whatever the type.
	 */
	public boolean topFlag;
	/**
	 * The last tie-break in compareItems for types other than 0 and 1.
	 */
	public int sortOrder;
	/**
	 * Only the result constructor and the setters fill these result fields; several are read again
	 * under other names by the adapter getters further down.
	 */
	public String resultHomeTeam;
	public String resultGuestTeam;
	public String resultLeague;
	public String resultTime;
	public String resultStatus;
	public String resultScore;
	public String homeHalf;
	public String guestHalf;
	/**
	 * These two start as empty strings, but the result constructor and the setters store whatever
	 * they receive, null included.
	 */
	public String homeScore = ""; // 赛果主队得分
	public String guestScore = ""; // 赛果客队得分
	public String analysisId; // 精分ID
	public String homeHalfScore; // 主队半场得分
	public String guestHalfScore; // 客队半场得分
	public String detailState; // 精点状态
	public String teamIndex; // 队伍序号
	public String totalScore; // 比赛总分
	public String notice;
	
	@Override
	public int compareTo(Object another) {
		return compareItems((MatchItem3)another);
	}

	public int getSortIndex(){
		return sortIndex;
	}

	public void setSortIndex(int iIndex){
		sortIndex=iIndex;
	}

	public boolean isChecked(){
		return checked;
	}

	public void setChecked(boolean blChecked)
	{
		checked=blChecked;
	}
	
	public int getSortOrder() {
		return sortOrder;
	}
	
	public String getResultLeague() {
		return resultLeague;
	}
	
	public String getResultHomeTeam() {
		return resultHomeTeam;
	}
	
	public String getResultGuestTeam() {
		return resultGuestTeam;
	}
	
	public String getResultTime() {
		return resultTime;
	}
	
	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultScore()
	{
		return resultScore;
	}
	
	public void setResultScore(String resultScore) {
		this.resultScore = resultScore;
	}

	public void setHomeHalf(String homeHalf){
		this.homeHalf=homeHalf;
	}
	public void setGuestHalf(String guestHalf){
		this.guestHalf=guestHalf;
	}
	public void setHomeHalfScore(String homeHalfScore){
		this.homeHalfScore = homeHalfScore;
	}
	public void setGuestHalfScore(String guestHalfScore){
		this.guestHalfScore = guestHalfScore;
	}
	public void setDetailState(String detailState){
		this.detailState = detailState;
	}
	
	public String getHomeHalf(){
		return homeHalf;
	}
	public String getGuestHalf(){
		return guestHalf;
	}
	public String getHomeScore(){
		return homeScore;
	}
	public String getGuestScore(){
		return guestScore;
	}
	public String getAnalysisId(){
		return analysisId;
	}
	public String getHomeHalfScore(){
		return homeHalfScore;
	}
	public String getGuestHalfScore(){
		return guestHalfScore;
	}
	public String getDetailState(){
		return detailState;
	}
	public String getTeamIndex(){
		return teamIndex;
	}
	public String getTotalScore(){
		return totalScore;
	}
	public String getNotice(){
		return notice;
	}
	
	public boolean isHasInstant() {
		return hasInstant;
	}

	public void setHasInstant(boolean hasInstant) {
		this.hasInstant = hasInstant;
	}


	public int getType() {
		return type;
	}

	public boolean isTopFlag() {
		return topFlag;
	}

	public void setTopFlag(boolean topFlag) {
		this.topFlag = topFlag;
	}

	public void setJingcaiFlag(boolean flag){
		jingcaiFlag = flag;
	}
	
	public void setBeidanFlag(boolean flag){
		beidanFlag = flag;
	}
	public void setHandicapFlag(boolean flag){
		handicapFlag = flag;
	}
	
	public void setOverUnderFlag(boolean flag){
		overUnderFlag = flag;
	}
	
	public void setHalfFlag(boolean flag){
		halfFlag = flag;
	}
	
	public void setSuperFlag(boolean flag){
		superFlag = flag;
	}
	
	public boolean isJingcaiFlag (){
		return jingcaiFlag;
	}
	public boolean isBeidanFlag (){
		return beidanFlag;
	}
	public boolean isHandicapFlag (){
		return handicapFlag;
	}
	public boolean isOverUnderFlag (){
		return overUnderFlag;
	}
	public boolean isHalfFlag (){
		return halfFlag;
	}
	public boolean isSuperFlag (){
		return superFlag;
	}
	
	public void setHomeField(String homeField)
	{
		this.homeField=homeField;
	}

	public void setGuestField(String guestField){
		this.guestField=guestField;
	}

	public void setRound(String round){
		this.round=round;
	}

	public void setFinalText(String finalText){
		this.finalText=finalText;
	}

	public void setUpperText(String upperText){
		this.upperText=upperText;
	}

	public void setLowerText(String lowerText){
		this.lowerText=lowerText;
	}

	public void setHomeNameColor(String homeNameColor){
		this.homeNameColor=homeNameColor;
	}

	public void setGuestNameColor(String guestNameColor){
		this.guestNameColor=guestNameColor;
	}

	public void setScheduleChange(String scheduleChange){
		this.scheduleChange=scheduleChange;
	}

	public String getGuestNameLang1()
	{
		return guestNameLang1;
	}
	
	public String getDrawNameLang1()
	{
		return drawNameLang1;
	}

	public String getGuestNameLang2()
	{
		return guestNameLang2;
	}
	
	public String getDrawNameLang2()
	{
		return drawNameLang2;
	}
	
	
	public String getHomeField()
	{
		return homeField;
	}
	
	public String getGuestField()
	{
		return guestField;
	}
	
	public String getRound()
	{
		return round;
	}
	
	
	public String getFinalText()
	{
		return finalText;
	}
	
	
	public String getUpperText()
	{
		return upperText;
	}
	
	public String getLowerText()
	{
		return lowerText;
	}

	
	public String getHomeNameColor()
	{
		return homeNameColor;
	}

	public String getGuestNameColor()
	{
		return guestNameColor;
	}

	public String getScheduleChange()
	{
		return scheduleChange;
	}

	public String getMatchKey()
	{
			return matchKey;
	}
	
	public void setMatchKey(String s){
			matchKey =s;
	}

	public String getHomeTeam()
	{
		return homeTeam;
	}
	
	public void setHomeTeam(String s)
	{
		homeTeam=s;
	}
	
	public String getMatchDate()
	{
		return matchDate;
	}
	public void setMatchDate(String s)
	{
		matchDate=s;
	}
	public String getLeagueName()
	{
		return leagueName;
	}
	public void setLeagueName(String s)
	{
		leagueName=s;
	}
	public String getHomeOdds()
	{
		return homeOdds;
	}
	public void setHomeOdds(String s)
	{
		homeOdds=s;
	}
	public String getDrawOdds()
	{
		return drawOdds;
	}
	public void setDrawOdds(String s)
	{
		drawOdds=s;
	}
	public String getAwayOdds()
	{
		return awayOdds;
	}
	public void setAwayOdds(String s)
	{
		awayOdds=s;
	}
	public String getGuestNameDefault()
	{
		return guestNameDefault;
	}	
	public void setGuestNameDefault(String s)
	{
		guestNameDefault=s;
	}
	public String getDrawNameDefault()
	{
		return drawNameDefault;
	}
	public void setDrawNameDefault(String s)
	{
		drawNameDefault =s;
	}
	public String getLotteryNumber()
	{
		return lotteryNumber;
	}
	public void setLotteryNumber(String s)
	{
		lotteryNumber=s;
	}
	
	public String getLotteryWinOdds()
	{
		return lotteryWinOdds;
	}
	public void setLotteryWinOdds(String s)
	{
		lotteryWinOdds=s;
	}
	
	public String getLotteryDrawOdds()
	{
		return lotteryDrawOdds;
	}
	public void setLotteryDrawOdds(String s)
	{
		lotteryDrawOdds=s;
	}
	
	
	public String getJcWinOdds()
	{
		return jcWinOdds;
	}
	public void setJcWinOdds(String s)
	{
		jcWinOdds=s;
	}
	
	
	public String getJcDrawOdds()
	{
		return jcDrawOdds;
	}
	public void setJcDrawOdds(String s)
	{
		jcDrawOdds=s;
	}
	
	public String getJcLoseOdds()
	{
		return jcLoseOdds;	
	}
	public void setJcLoseOdds(String s)
	{
		jcLoseOdds=s;
	}
	public String getJcWinPlay()
	{
		return jcWinPlay;	
	}
	public void setJcWinPlay(String s)
	{
		jcWinPlay=s;
	}
	public String getJcDrawPlay()
	{
		return jcDrawPlay;	
	}
	public void setJcDrawPlay(String s)
	{
		jcDrawPlay=s;
	}
	
	public String getJcLosePlay()
	{
		return jcLosePlay;	
	}
	public void setJcLosePlay(String s)
	{
		jcLosePlay=s;
	}

	public int getWinBits()
	{
		return winBits;
	}

	public void setWinBits(int winBits)
	{
		this.winBits =winBits;
	}
	public int getLoseBits()
	{
		return loseBits;
	}

	public void setLoseBits(int loseBits)
	{
		this.loseBits =loseBits;
	}
	
	public int getPrimaryIndex() {
		return primaryIndex;
	}

	public void setPrimaryIndex(int primaryIndex) {
		this.primaryIndex = primaryIndex;
	}

	public int getSecondaryIndex() {
		return secondaryIndex;
	}

	public void setSecondaryIndex(int secondaryIndex) {
		this.secondaryIndex = secondaryIndex;
	}
	
	public String getHomeNameDefault(){
		return homeNameDefault;
	}
	public void setHomeNameDefault(String s){
		homeNameDefault = s;
	}

	public String getHomeNameLang1() {
		return homeNameLang1;
	}

	public void setHomeNameLang1(String homeNameLang1) {
		this.homeNameLang1 = homeNameLang1;
	}

	public String getHomeNameLang2() {
		return homeNameLang2;
	}

	public void setHomeNameLang2(String homeNameLang2) {
		this.homeNameLang2 = homeNameLang2;
	}

	/**
	 * Sets only type; every other field keeps its default (null, 0, false, or "" for the fields
	 * declared with a value).
	 */
	public MatchItem3(int type) 
	{
		this.type = type;
	}
	
	public void setResultLeague(String resultLeague) {
		this.resultLeague = resultLeague;
	}
	
	public void setResultTime(String resultTime) {
		this.resultTime = resultTime;
	}
	
	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}
	public void setHomeScore(String homeScore){
		this.homeScore = homeScore;
	}
	public void setGuestScore(String guestScore){
		this.guestScore = guestScore;
	}
	public void setAnalysisId(String analysisId){
		this.analysisId = analysisId;
	}
	public void setTeamIndex(String teamIndex){
		this.teamIndex = teamIndex;
	}

	public void setTotalScore(String totalScore){
		this.totalScore = totalScore;
	}

	public void setNotice(String notice){
		this.notice = notice;
	}

	/**
	 * Copies each argument into the field of the same name. homeNameDefault, homeNameLang1,
	 * homeNameLang2, sortIndex, sortOrder and all result fields stay unset, so getDisplayHome
	 * falls back to "" for rows built here unless setters fill the home names.
	 */
	public MatchItem3(int type, String matchKey, String homeTeam, String matchDate, String leagueName,
					  String homeOdds, String drawOdds, String awayOdds, String guestNameDefault,
					  String guestNameLang1, String guestNameLang2, String drawNameDefault, String drawNameLang1,
					  String drawNameLang2, String lotteryNumber, String lotteryWinOdds, String lotteryDrawOdds,
					  String jcWinOdds, String jcDrawOdds, String jcLoseOdds, String jcWinPlay, String jcDrawPlay,
					  String jcLosePlay, int primaryIndex, int secondaryIndex, String homeField, String guestField,
					  String round, String finalText, String upperText, String lowerText, String homeNameColor,
					  String guestNameColor, String scheduleChange, boolean jingcaiFlag, boolean beidanFlag,
					  boolean handicapFlag, boolean overUnderFlag, boolean halfFlag, boolean superFlag,
					  boolean topFlag)
	{
		this.type = type;
		this.matchKey = matchKey;
		this.homeTeam = homeTeam;
		this.matchDate = matchDate;
		this.leagueName = leagueName;
		this.homeOdds = homeOdds;
		this.drawOdds = drawOdds;
		this.awayOdds = awayOdds;
		this.guestNameDefault = guestNameDefault;
		this.drawNameDefault = drawNameDefault;
		this.guestNameLang1 = guestNameLang1;
		this.drawNameLang1 = drawNameLang1;
		this.guestNameLang2 = guestNameLang2;
		this.drawNameLang2 = drawNameLang2;
		this.lotteryNumber = lotteryNumber;
		this.lotteryWinOdds = lotteryWinOdds;
		this.lotteryDrawOdds = lotteryDrawOdds;
		this.jcWinOdds = jcWinOdds;
		this.jcDrawOdds = jcDrawOdds;
		this.jcLoseOdds = jcLoseOdds;
		this.jcWinPlay = jcWinPlay;
		this.jcDrawPlay = jcDrawPlay;
		this.jcLosePlay = jcLosePlay;
		this.primaryIndex = primaryIndex;
		this.secondaryIndex = secondaryIndex;
		this.homeField = homeField;
		this.guestField = guestField;
		this.round = round;
		this.finalText = finalText;
		this.upperText = upperText;
		this.lowerText = lowerText;
		this.homeNameColor = homeNameColor;
		this.guestNameColor = guestNameColor;
		this.scheduleChange = scheduleChange;
		this.jingcaiFlag = jingcaiFlag;
		this.beidanFlag = beidanFlag;
		this.handicapFlag = handicapFlag;
		this.overUnderFlag = overUnderFlag;
		this.halfFlag = halfFlag;
		this.superFlag = superFlag;
		this.topFlag = topFlag;
	}

	/**
	 * 赛果
	 * @param homeHalf	主队半场
	 * @param guestHalf	客队半场
	 */
	public MatchItem3(String matchKey,int sortOrder,String resultTime,String resultStatus,String resultHomeTeam
			,String resultGuestTeam,String resultScore,String homeHalf,String guestHalf,String homeScore,String guestScore,String analysisId
			,String homeHalfScore,String guestHalfScore,String detailState,String teamIndex,String totalScore,String notice,String resultLeague
	)
	{

		// Result rows take type 2. Only matchKey, sortOrder and the result fields are set, so
		// leagueName, homeTeam and matchDate stay null. The parameter order differs from the
		// assignment order, with resultLeague last.
		this.type = 2;
		this.sortOrder = sortOrder;
		this.notice = notice;
		this.resultHomeTeam = resultHomeTeam;
		this.resultGuestTeam = resultGuestTeam;
		this.resultTime = resultTime;
		this.resultStatus = resultStatus;
		this.homeHalf = homeHalf;
		this.guestHalf = guestHalf;
		this.homeScore = homeScore;
		this.guestScore = guestScore;
		this.analysisId = analysisId;
		this.homeHalfScore = homeHalfScore;
		this.guestHalfScore = guestHalfScore;
		this.detailState = detailState;
		this.teamIndex = teamIndex;
		this.totalScore = totalScore;
		this.matchKey = matchKey;
		this.resultScore=resultScore;
		this.resultLeague=resultLeague;
	}

	/**
	 * 首页无走地头部
	 */
	public MatchItem3(String matchKey, String homeTeam, String homeNameDefault, String homeNameLang1,
					  String homeNameLang2, String drawOdds, String awayOdds, String guestNameDefault,
					  String drawNameDefault, String guestNameLang2, String drawNameLang2, String guestNameLang1, String drawNameLang1,
					  String leagueName, String matchDate, String homeOdds, boolean flag,int homeNums) {
		// Header rows take type 3: flag becomes topFlag and homeNums is kept in sortIndex. The
		// parameters mix the name fields (guestNameLang2 comes before guestNameLang1), so callers
		// must follow the exact order; each value lands in the field of the same name.
		this.type = 3;
		this.matchKey = matchKey;
		this.homeTeam = homeTeam;
		this.homeNameDefault = homeNameDefault;
		this.homeNameLang1 = homeNameLang1;
		this.homeNameLang2 = homeNameLang2;
		this.drawOdds = drawOdds;
		this.awayOdds = awayOdds;
		this.guestNameDefault = guestNameDefault;
		this.drawNameDefault = drawNameDefault;
		this.drawNameLang2 = drawNameLang2;
		this.guestNameLang2 = guestNameLang2;
		this.guestNameLang1 = guestNameLang1;
		this.drawNameLang1 = drawNameLang1;
		this.leagueName = leagueName;
		this.matchDate = matchDate;
		this.homeOdds = homeOdds;
		this.topFlag = flag;
		this.sortIndex=homeNums;
	}
	
	/**
	 * Overwrites the state, the three odds and both indexes in one call; no other field changes.
	 */
	public void setOddsAndIndexes(String matchDate,String homeOdds,String drawOdds,String awayOdds,int primaryIndex,int secondaryIndex)
	{
		this.matchDate = matchDate;
		this.homeOdds = homeOdds;
		this.drawOdds = drawOdds;
		this.awayOdds = awayOdds;
		this.primaryIndex = primaryIndex;
		this.secondaryIndex = secondaryIndex;
	}
	
	/**
	 * Builds a throwaway Zq_Match from the parsed state, the league and the colour only to reuse
	 * its getStateText. States 1 and 3 return that text whole; every other state keeps only its
	 * first character, so a three-character state text is cut to one.
	 */
	public String getShortLeague()
	{
		int matchDateEnum = AppUtils.parseIntSafe(matchDate);
		Zq_Match fakeMatch = new Zq_Match(matchDateEnum, leagueName, homeOdds);
		return (matchDateEnum != 1 && matchDateEnum != 3) ? fakeMatch.getStateText().substring(0, 1) : fakeMatch.getStateText();
	}
	
	/**
	 * Compares num1 with num2 through AppUtils.compareNumbers and records flag in winBits when the
	 * result is positive, in loseBits when it is negative, and in neither when they are equal. The
	 * membership test before += stops repeated calls from adding a bit twice: three calls with
	 * flag 1 and a greater num1 still leave winBits at 1. A bit already in the other mask stays
	 * there until clearBit removes it.
	 */
	public void countWin(int flag, Object num1, Object num2)
	{
		int result = AppUtils.compareNumbers(num1, num2);
		if (result > 0){
			// 红
			if ((winBits & flag) != flag){
				winBits += flag;
			}
		}else if(result < 0){
			// 绿
			if ((loseBits & flag) != flag){
				loseBits += flag;
			}
		}
	}
	
	/**
	 * Subtracts flag only when all of its bits are present, so clearing an absent flag cannot
	 * borrow from other bits. For example, with winBits 5 (bits 1 and 4), clearBit(4, true) gives
	 * 1, while clearBit(2, true) leaves 5.
	 */
	public void clearBit(int flag, boolean isWinBit)
	{
		if (isWinBit){
			if ((winBits & flag) == flag){
				winBits -= flag;
			}
		}else{
			if ((loseBits & flag) == flag){
				loseBits -= flag;
			}
		}
	}
	
	public int compareItems(MatchItem3 another)
	{
		// Types 0 and 1 share one ranking that also orders the two types against each other; all
		// other types use the simpler branch below.
		if (type == 0 || type == 1)
		{
			// A top row comes first unless the other row is also top, in which case both fall
			// through to the state comparison.
			if (this.topFlag)
			{
				if (!another.topFlag) return -1;
			}else{
				// Among non-top rows, a type 1 row sorts after any top row and before a type 0
				// row. Two non-top type 1 rows fall through.
				if (type == 1)
				{
					if (another.topFlag) return 1;
					if (another.type == 0) return -1;
				}else{
					// A non-top type 0 row goes after top rows and after type 1 rows, and only
					// meets other non-top type 0 rows below.
					if (another.topFlag || another.type == 1) return 1;
				}
			}
			
			// States are parsed again on each comparison. Finished states count only when the two
			// parsed values differ; otherwise the higher value comes first. Example: states 3 and
			// 1, both unfinished, give 1 - 3 = -2, so the row in state 3 sorts first.
			if (AppUtils.parseIntSafe(matchDate) != AppUtils.parseIntSafe(another.matchDate))// 不同时间
			{
				boolean selectedA = Zq_Match.isFinished(AppUtils.parseIntSafe(matchDate));
				boolean selectedB = Zq_Match.isFinished(AppUtils.parseIntSafe(another.matchDate));

				// A row whose state Zq_Match.isFinished accepts sorts after a row whose state it
				// rejects.
				if (selectedA && !selectedB)
				{
					return 1;
				}
				else if (!selectedA && selectedB)
				{
					return -1;
				}
				else
				{
					//事件不一样则按时间降序
					return AppUtils.parseIntSafe(another.matchDate) - AppUtils.parseIntSafe(matchDate);
				}
			}
			else
			{
				// With equal states the order is by league name, then by home team, in
				// String.compareTo order; both fields must be non-null in the rows compared.
				return (leagueName.equals(another.leagueName)) ? homeTeam.compareTo(another.homeTeam) :
						leagueName.compareTo(another.leagueName);
			}
		}else{
			// Other types only separate top rows from the rest. Two top rows, or two non-top rows,
			// go on to the state ordering.
			if (this.topFlag)
			{
				if (!another.topFlag) return -1;
			}else{
				if (another.topFlag) return 1;
			}

			// Same rule as for types 0 and 1: finished states go last, otherwise the higher parsed
			// state comes first.
			if (AppUtils.parseIntSafe(matchDate) != AppUtils.parseIntSafe(another.matchDate))// 不同时间
			{
				boolean selectedA = Zq_Match.isFinished(AppUtils.parseIntSafe(matchDate));
				boolean selectedB = Zq_Match.isFinished(AppUtils.parseIntSafe(another.matchDate));

				if (selectedA && !selectedB)
				{
					return 1;
				}
				else if (!selectedA && selectedB)
				{
					return -1;
				}
				else
				{
					//事件不一样则按时间降序
					return AppUtils.parseIntSafe(another.matchDate) - AppUtils.parseIntSafe(matchDate);
				}
			}
			else
			{
				// Ties are broken by league, then home team, then match key, then sortOrder, so
				// two rows compare as 0 only when all four match. Each of the String fields must
				// be non-null here.
				if (!leagueName.equals(another.leagueName)){
					return leagueName.compareTo(another.leagueName);
				}
				if (!homeTeam.equals(another.homeTeam)){
					return homeTeam.compareTo(another.homeTeam);
				}
				if (!matchKey.equals(another.matchKey)){
					return matchKey.compareTo(another.matchKey);
				}
				// Compared with < and > rather than by subtraction, so large or negative values
				// cannot overflow.
				if (sortOrder < another.sortOrder) return -1;
				if (sortOrder > another.sortOrder) return 1;
				return 0;
			}
		}
	}
	
	/**
	 * Index 1 prefers homeNameLang1 and index 2 prefers homeNameLang2. A blank localized name
	 * falls back to homeNameDefault, and a blank default gives "", never null. Example:
	 * languageIndex 2 with homeNameLang2 blank and homeNameDefault set returns homeNameDefault.
	 */
	public String getDisplayHome()
	{
		if (ScoreApplication.languageIndex == 1 && !AppUtils.isBlank(homeNameLang1))
		{
			return homeNameLang1;
		}
		else if (ScoreApplication.languageIndex == 2 && !AppUtils.isBlank(homeNameLang2))
		{
			return homeNameLang2;
		}
		else if(!AppUtils.isBlank(homeNameDefault))
		{
			return homeNameDefault;
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Same fallback as getDisplayHome, over the guestName fields.
	 */
	public String getDisplayGuest()
	{
		if (ScoreApplication.languageIndex == 1 && !AppUtils.isBlank(guestNameLang1))
		{
			return guestNameLang1;
		}
		else if (ScoreApplication.languageIndex == 2 && !AppUtils.isBlank(guestNameLang2))
		{
			return guestNameLang2;
		}
		else if (!AppUtils.isBlank(guestNameDefault))
		{
			return guestNameDefault;
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Same fallback as getDisplayHome, over the drawName fields.
	 */
	public String getDisplayDraw()
	{
		if (ScoreApplication.languageIndex == 1 && !AppUtils.isBlank(drawNameLang1))
		{
			return drawNameLang1;
		}
		else if (ScoreApplication.languageIndex == 2 && !AppUtils.isBlank(drawNameLang2))
		{
			return drawNameLang2;
		}
		else if (!AppUtils.isBlank(drawNameDefault))
		{
			return drawNameDefault;
		}
		else
		{
			return "";
		}
	}

	/*
	 * The in-play odds rows (GoingOddsAdapter) read the fields above under these names.
	 *
	 * A match row (type 0, the long first constructor) holds: homeTeam the league id,
	 * leagueName the league, drawNameDefault/drawNameLang1/drawNameLang2 the home names in the
	 * three languages, guestNameDefault/guestNameLang1/guestNameLang2 the away names, homeOdds
	 * the league colour index, drawOdds the kick-off time, primaryIndex and secondaryIndex the
	 * red cards; a live change (updateOdds) brings the state (matchDate), the minute (resultTime)
	 * and the score (resultStatus); the odds blocks (parseOddsSection) bring the going odds and
	 * the flags of closed blocks. A title row (type 3) carries the same names, league, colour and
	 * time, copied from its match row.
	 *
	 * A period row (type 2, the result constructor) holds: resultTime the period label (早, 未 or
	 * the minute), resultStatus its score, resultLeague the period state, resultHomeTeam and
	 * resultGuestTeam the half- and full-time odds ids, then home, line and away of the half-time
	 * opening (resultScore, homeHalf, guestHalf) and current (homeScore, guestScore, analysisId)
	 * handicap, and of the full-time opening (homeHalfScore, guestHalfScore, detailState) and
	 * current (teamIndex, totalScore, notice) handicap.
	 */
	public String getMatchId() { return matchKey; }
	public String getHomeName() { return drawNameDefault; }
	public String getSecondaryHomeName() { return drawNameLang1; }
	public String getTertiaryHomeName() { return drawNameLang2; }
	public String getGuestName() { return guestNameDefault; }
	public String getSecondaryGuestName() { return guestNameLang1; }
	public String getTertiaryGuestName() { return guestNameLang2; }
	public String getMatchTime() { return drawOdds; }
	public String getLeagueColorId() { return homeOdds; }
	/**
	 * This is matchDate, the same text compareItems and getShortLeague parse as the state number.
	 */
	public String getMatchState() { return matchDate; }
	/**
	 * updateOdds overwrites this on each live change.
	 */
	public String getMatchMinute() { return resultTime; }
	public int getHomeRed() { return primaryIndex; }
	public int getGuestRed() { return secondaryIndex; }

	/**
	 * These return the going-odds fields declared further down. The op getters read the win
	 * fields, the yp getters the handicap fields and the dx getters the over fields, with the half
	 * variants read the same way.
	 */
	public String getOpHome() { return winHome; }
	public String getOpDraw() { return winDraw; }
	public String getOpGuest() { return winGuest; }
	public String getYpHome() { return handicapHome; }
	public String getYpPankou() { return handicapPankou; }
	public String getYpGuest() { return handicapGuest; }
	public String getDxBig() { return overHome; }
	public String getDxPankou() { return overPankou; }
	public String getDxSmall() { return overUnder; }
	public String getHalfOpHome() { return halfWinHome; }
	public String getHalfOpDraw() { return halfWinDraw; }
	public String getHalfOpGuest() { return halfWinGuest; }
	public String getHalfYpHome() { return halfHandicapHome; }
	public String getHalfYpPankou() { return halfHandicapPankou; }
	public String getHalfYpGuest() { return halfHandicapGuest; }
	public String getHalfDxBig() { return halfOverHome; }
	public String getHalfDxPankou() { return halfOverPankou; }
	public String getHalfDxSmall() { return halfOverUnder; }
	public boolean isOpClosed() { return winClosed; }
	/**
	 * The full-time handicap has no closed field of its own; its closed state is handicapFlag, set
	 * through setHandicapFlag or the long constructor.
	 */
	public boolean isYpClosed() { return handicapFlag; }
	public boolean isDxClosed() { return overClosed; }
	public boolean isHalfOpClosed() { return halfWinClosed; }
	public boolean isHalfYpClosed() { return halfHandicapClosed; }
	public boolean isHalfDxClosed() { return halfOverClosed; }

	/** The names in the language the app shows (title rows). */
	public String getDisplayHomeName() {
		// Unlike getDisplayHome, this reads the drawName fields and has no blank fallback.
		// languageIndex 1 with an empty drawNameLang1 returns that empty value, and any index
		// other than 1 or 2 gives drawNameDefault.
		int lang = ScoreApplication.languageIndex;
		return lang == 1 ? drawNameLang1 : lang == 2 ? drawNameLang2 : drawNameDefault;
	}

	public String getDisplayGuestName() {
		// Same choice over the guestName fields, again with no blank fallback.
		int lang = ScoreApplication.languageIndex;
		return lang == 1 ? guestNameLang1 : lang == 2 ? guestNameLang2 : guestNameDefault;
	}

	public String getPeriodText() { return resultTime; }
	public String getPeriodScore() { return resultStatus; }
	public String getPeriodState() { return resultLeague; }
	public String getHalfOddsId() { return resultHomeTeam; }
	public String getFullOddsId() { return resultGuestTeam; }
	/**
	 * The half-time lines sit in score and result fields; getHalfJsHome and getHalfJsPankou read
	 * homeScore and guestScore, which start as "" rather than null.
	 */
	public String getHalfCpHome() { return resultScore; }
	public String getHalfCpPankou() { return homeHalf; }
	public String getHalfCpGuest() { return guestHalf; }
	public String getHalfJsHome() { return homeScore; }
	public String getHalfJsPankou() { return guestScore; }
	public String getHalfJsGuest() { return analysisId; }
	public String getFullCpHome() { return homeHalfScore; }
	public String getFullCpPankou() { return guestHalfScore; }
	public String getFullCpGuest() { return detailState; }
	/**
	 * These three read the fields that isOddsClosed tests.
	 */
	public String getFullJsHome() { return teamIndex; }
	public String getFullJsPankou() { return totalScore; }
	public String getFullJsGuest() { return notice; }

	/** A period row whose full-time line offers no current odds is closed (shown as 封). */
	public boolean isOddsClosed() {
		// All three fields must equal "" exactly. A field still null (never set) does not count as
		// empty, so such a row is not closed. Example: teamIndex "", totalScore "", notice "0.9"
		// gives false.
		return "".equals(teamIndex) && "".equals(totalScore) && "".equals(notice);
	}

	// Going (走地) odds of a schedule row, updated block by block by MatchDataStore.parseOddsSection
	// (full/half handicap, over/under and 1x2). A closed block only sets its flag.
	String handicapHome = "", handicapPankou = "", handicapGuest = "";
	/**
	 * Every going-odds string starts as "", so the getters return "" rather than null until a
	 * setter stores another value. The closed flags start false.
	 */
	String halfHandicapHome = "", halfHandicapPankou = "", halfHandicapGuest = "";
	String overHome = "", overPankou = "", overUnder = "";
	String halfOverHome = "", halfOverPankou = "", halfOverUnder = "";
	String winHome = "", winDraw = "", winGuest = "";
	String halfWinHome = "", halfWinDraw = "", halfWinGuest = "";
	/**
	 * Package-private. setHalfHandicapFlag, setOverFlag, setHalfOverFlag, setWinFlag and
	 * setHalfWinFlag write these flags, and the closed getters above read them.
	 */
	boolean halfHandicapClosed, overClosed, halfOverClosed, winClosed, halfWinClosed;
	String leagueSlug = "", leagueStage = "";

	public String getHandicapHome() { return handicapHome; }
	public void setHandicapHome(String s) { handicapHome = s; }
	public String getHandicapPankou() { return handicapPankou; }
	public void setHandicapPankou(String s) { handicapPankou = s; }
	public String getHandicapGuest() { return handicapGuest; }
	public void setHandicapGuest(String s) { handicapGuest = s; }
	public String getHalfHandicapHome() { return halfHandicapHome; }
	public void setHalfHandicapHome(String s) { halfHandicapHome = s; }
	public String getHalfHandicapPankou() { return halfHandicapPankou; }
	public void setHalfHandicapPankou(String s) { halfHandicapPankou = s; }
	public String getHalfHandicapGuest() { return halfHandicapGuest; }
	public void setHalfHandicapGuest(String s) { halfHandicapGuest = s; }
	public String getOverHome() { return overHome; }
	public void setOverHome(String s) { overHome = s; }
	public String getOverPankou() { return overPankou; }
	public void setOverPankou(String s) { overPankou = s; }
	public String getOverUnder() { return overUnder; }
	public void setOverUnder(String s) { overUnder = s; }
	public String getHalfOverHome() { return halfOverHome; }
	public void setHalfOverHome(String s) { halfOverHome = s; }
	public String getHalfOverPankou() { return halfOverPankou; }
	public void setHalfOverPankou(String s) { halfOverPankou = s; }
	public String getHalfOverUnder() { return halfOverUnder; }
	public void setHalfOverUnder(String s) { halfOverUnder = s; }
	public String getWinHome() { return winHome; }
	public void setWinHome(String s) { winHome = s; }
	public String getWinDraw() { return winDraw; }
	public void setWinDraw(String s) { winDraw = s; }
	public String getWinGuest() { return winGuest; }
	public void setWinGuest(String s) { winGuest = s; }
	public String getHalfWinHome() { return halfWinHome; }
	public void setHalfWinHome(String s) { halfWinHome = s; }
	public String getHalfWinDraw() { return halfWinDraw; }
	public void setHalfWinDraw(String s) { halfWinDraw = s; }
	public String getHalfWinGuest() { return halfWinGuest; }
	public void setHalfWinGuest(String s) { halfWinGuest = s; }
	/**
	 * These setters write the closed flags, not the same-suffixed flags such as jingcaiFlag or
	 * handicapFlag whose setters appear earlier.
	 */
	public void setHalfHandicapFlag(boolean b) { halfHandicapClosed = b; }
	public void setOverFlag(boolean b) { overClosed = b; }
	public void setHalfOverFlag(boolean b) { halfOverClosed = b; }
	public void setWinFlag(boolean b) { winClosed = b; }
	public void setHalfWinFlag(boolean b) { halfWinClosed = b; }
	public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
	/**
	 * Writes leagueName, the same field compareItems sorts by.
	 */
	public void setLeagueTitle(String s) { leagueName = s; }
	public String getLeagueSlug() { return leagueSlug; }
	public void setLeagueSlug(String s) { leagueSlug = s; }
	public void setLeagueStage(String s) { leagueStage = s; }

	/**
	 * A live change (ScoreApplication.handleLiveChangeData through MatchDataStore.updateMatchOdds):
	 * state, time, score and first-half score of a going row.
	 */
	public void updateOdds(String state, String time, String homeGoals, String guestGoals, int halfHome, int halfGuest) {
		// Keeps state and minute as given and builds the score texts. For example, homeGoals "2",
		// guestGoals "1", halfHome 1 and halfGuest 0 store "2-1" in resultStatus and "1-0" in
		// upperText. String concatenation turns a null goal into "null".
		this.matchDate = state;
		this.resultTime = time;
		this.resultStatus = homeGoals + "-" + guestGoals;
		this.upperText = halfHome + "-" + halfGuest;
	}
}
