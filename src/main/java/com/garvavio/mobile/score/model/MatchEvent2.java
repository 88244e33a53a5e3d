/*
 * Turns one pushed row of live-score fields into a change event for a football or basketball
 * match, then works out which sound, vibration or status alert that event asks for.
 * fromMatchChange and fromDetailChange compare the row with a stored match and return null when
 * nothing they watch has changed. parseZqEvent and parseLqEvent build an event from a row whose
 * first field is a type code. The kind, variant and matchId those factories set drive describe,
 * isEndState, isSpecialStatus and the two settings methods. A new instance has kind 0, so an event
 * not filled by a factory reads as a MODE_NONE score change.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;

public class MatchEvent2 {

    // kind 的取值
    public static final int MODE_NONE = 0;
    public static final int MODE_HOME = 1;
    public static final int MODE_AWAY = 2;
    public static final int MODE_BOTH = 3;
    public static final int MODE_DRAW = 4;
    public static final int MODE_OTHER = 5;

    // variant 的取值: 0 主客都变, 1 主队, 2 客队
    public static final int SIDE_NONE = 0;
    public static final int SIDE_HOME = 1;
    public static final int SIDE_AWAY = 2;

    /**
     * Defaults to "0"; only fromDetailChange replaces it, with the basketball match's sort order.
     */
    public String sortOrder = "0";

    /**
     * In fromMatchChange, MODE_NONE marks a full-time score change, MODE_HOME a first-half change,
     * MODE_AWAY a second-half change and MODE_BOTH a state change; fromDetailChange adds MODE_DRAW
     * for a remark change and MODE_OTHER for a result-text change.
     */
    public int kind;
    /**
     * SIDE_NONE means both sides changed in the compare factories; the parse methods set only
     * SIDE_HOME or SIDE_AWAY, and state events keep the default 0.
     */
    public int variant;

    public String leagueName;
    public String stageName;
    public String homeName;
    public String awayName;
    public int matchId; // 比赛状态
    public int minutes;


    /**
     * In fromMatchChange the first, second and third pairs hold the left and right values of the
     * full-time, first-half and second-half scores; the parse methods fill the first pair from
     * fields 6 and 7, and parseZqEvent fills the second pair from 8 and 9.
     */
    public String firstLeft;
    public String firstRight;
    /**
     * fromDetailChange stores the trimmed fields 5 and 2 here, while parseLqEvent puts field 4
     * into remark untrimmed.
     */
    public String resultText;
    public String remark;

    public String secondLeft;
    public String secondRight;
    public String thirdLeft;
    public String thirdRight;

    /**
     * Only fromMatchChange joins these as "left:right", e.g. fields "2" and "1" give "2:1".
     */
    public String firstScore;

    public String secondScore;
    public String thirdScore;


    /**
     * Only fromMatchChange sets this, to the array it was given rather than a copy, so later
     * writes to that array show here.
     */
    public String[] rawFields;
    public String matchTime;
    /**
     * Set only through setMatch; none of the factories here fill it.
     */
    public Zq_Match match;
    
    public void setMatch(Zq_Match aMatch){
    	match = aMatch;
    }
    
    public Zq_Match getMatch(){
    	return match;
    }


    /**
     * 足彩: 用比赛和推送的一行数据生成变化事件，没有变化时返回 null
     */
    public static MatchEvent2 fromMatchChange(Zq_Match match, String[] strValues) {
        // Only null and empty rows are rejected here; the reads below need at least 12 fields, and
        // fields 4, 5 and 8 to 11 must be non-null for concat, otherwise the call throws.
        if (match == null || strValues == null || strValues.length == 0) {
            return null;
        }

        MatchEvent2 result = new MatchEvent2();

        // Fields 4 and 5 hold the full-time home and away scores, 8 and 9 the first half, 10 and
        // 11 the second half; each is compared as a string with the stored match.
        boolean bHomeScoreChanged = !AppUtils.isStringEqual(strValues[4], match.homeScore);
        boolean bAwayScoreChanged = !AppUtils.isStringEqual(strValues[5], match.awayScore);

        boolean bFirstHalfHomeChanged = !AppUtils.isStringEqual(strValues[8], match.homeFirstHalf);
        boolean bFirstHalfAwayChanged = !AppUtils.isStringEqual(strValues[9], match.awayFirstHalf);

        boolean bSecondHalfHomeChanged = !AppUtils.isStringEqual(strValues[10], match.homeSecondHalf);
        boolean bSecondHalfAwayCHanged = !AppUtils.isStringEqual(strValues[11], match.awaySecondHalf);

        // A full-time change wins over a half-time change, which wins over a state change, so one
        // row yields one event. Example: stored 1:0 and row 1:1 set only bAwayScoreChanged, giving
        // kind MODE_NONE with variant SIDE_AWAY.
        if (bHomeScoreChanged || bAwayScoreChanged) {
            result.kind = MODE_NONE;
            if (bHomeScoreChanged && bAwayScoreChanged) {
                result.variant = SIDE_NONE;
            } else if (bHomeScoreChanged) {
                result.variant = SIDE_HOME;
            } else if (bAwayScoreChanged) {
                result.variant = SIDE_AWAY;
            }

        } else if (bFirstHalfHomeChanged || bFirstHalfAwayChanged) {
            result.kind = MODE_HOME;
            if (bFirstHalfHomeChanged && bFirstHalfAwayChanged) {
                result.variant = SIDE_NONE;
            } else if (bFirstHalfHomeChanged) {
                result.variant = SIDE_HOME;
            } else if (bFirstHalfAwayChanged) {
                result.variant = SIDE_AWAY;
            }
        } else if (bSecondHalfHomeChanged || bSecondHalfAwayCHanged) {
            result.kind = MODE_AWAY;
            if (bSecondHalfHomeChanged && bSecondHalfAwayCHanged) {
                result.variant = SIDE_NONE;
            } else if (bSecondHalfHomeChanged) {
                result.variant = SIDE_HOME;
            } else if (bSecondHalfAwayCHanged) {
                result.variant = SIDE_AWAY;
            }

        } else if (match.getMatchState() != AppUtils.parseIntSafe(strValues[1])) {
            result.kind = MODE_BOTH;
            match.setMatchState(AppUtils.parseIntSafe(strValues[1]));
        } else {
            // 比分和状态都没有变化
            return null;
        }

        // The score texts come from the row, not from match, whichever branch fired.
        result.firstScore = strValues[4]
                .concat(":")
                .concat(strValues[5]);
        result.secondScore = strValues[8]
                .concat(":")
                .concat(strValues[9]);
        result.thirdScore = strValues[10]
                .concat(":")
                .concat(strValues[11]);

        result.firstLeft = strValues[4];
        result.firstRight = strValues[5];

        result.secondLeft = strValues[8];
        result.secondRight = strValues[9];

        result.thirdLeft = strValues[10];
        result.thirdRight = strValues[11];

        result.rawFields = strValues;

        // 比赛信息
        result.matchTime = match.getMatchTime();
        result.homeName = match.homeTeam;
        result.awayName = match.awayTeam;
        result.leagueName = match.getLeagueName();
        // matchId takes the match's state, which in the state branch is already the new value
        // written above.
        result.matchId = match.getMatchState();
        result.stageName = match.getStageName();
        result.minutes = match.getMinutes();

        return result;
    }


    /**
     * 足彩: 解析一行推送数据，类型不是 11~15 或解析失败时返回 null
     */
    public static MatchEvent2 parseZqEvent(String[] strValues) {
        // Stays null unless every step succeeds, so a short row, an unknown type or any exception
        // returns null. Exceptions include a null array and a name field with fewer than six
        // parts.
        MatchEvent2 result = null;
        try {
            if (strValues.length >= 10) {
                MatchEvent2 event = new MatchEvent2();
                // Field 0 is the type: 11 and 12 give kind MODE_NONE with SIDE_HOME or SIDE_AWAY,
                // 13 and 14 give kind MODE_HOME with the same sides, and 15 gives MODE_BOTH; any
                // other code returns null.
                int iStateID = AppUtils.parseIntSafe(strValues[0]);

                boolean bStateIDIs11 = iStateID == 11;
                boolean bStateIDIs12 = iStateID == 12;

                boolean bStateIDIs13 = iStateID == 13;
                boolean bStateIDIs14 = iStateID == 14;

                boolean bStateIDIs15 = iStateID == 15;

                if (bStateIDIs11 || bStateIDIs12) {
                    event.kind = MODE_NONE;
                    if (bStateIDIs11 && bStateIDIs12) {
                        event.variant = SIDE_NONE;
                    } else if (bStateIDIs11) {
                        event.variant = SIDE_HOME;
                    } else if (bStateIDIs12) {
                        event.variant = SIDE_AWAY;
                    }
                } else if (bStateIDIs13 || bStateIDIs14) {
                    event.kind = MODE_HOME;
                    if (bStateIDIs13 && bStateIDIs14) {
                        event.variant = SIDE_NONE;
                    } else if (bStateIDIs13) {
                        event.variant = SIDE_HOME;
                    } else if (bStateIDIs14) {
                        event.variant = SIDE_AWAY;
                    }
                } else if (bStateIDIs15) {
                    event.kind = MODE_BOTH;
                } else {
                    return result;
                }

                // 名称以 $ 分隔，按语言设置取对应位置
                String[] names = strValues[2].split("\\$", -1);
                // The -1 limit in split keeps trailing empty parts, so positions stay fixed.
                // Example: "a$b$c$d$e$f" gives stage, home and away b, d, f when the setting is 1,
                // and a, c, e otherwise.
                if(ScoreApplication.getIntSetting(null, "ShareKey_ClientSet_More_Lang_Zq",0)==1){
                	event.stageName = names[1];
                    event.homeName = names[3];
                    event.awayName = names[5];
                }else{
                	event.stageName = names[0];
                    event.homeName = names[2];
                    event.awayName = names[4];
                }
               

                // Fields 3 to 9 hold the league, the match time, the state code (kept in matchId)
                // and then two score pairs.
                event.leagueName = strValues[3];

                event.matchTime = strValues[4];
                event.matchId = AppUtils.parseIntSafe(strValues[5]);
                event.firstLeft = strValues[6];
                event.firstRight = strValues[7];
                event.secondLeft = strValues[8];
                event.secondRight = strValues[9];
                result = event;
            }
        } catch (Exception e) {

        }

        return result;
    }

    public String describe() {
        // Builds "home left:right away" from the pair that matches kind, e.g. kind MODE_NONE with
        // 2 and 1 gives "H 2:1 A". MODE_BOTH puts the state number between the names, MODE_DRAW
        // and MODE_OTHER leave the empty string, and unset names print as "null".
        String result = "";
        try {
            if (kind == MODE_NONE) {
                result = homeName + " " + firstLeft + ":" + firstRight + " " + awayName;
            } else if (kind == MODE_HOME) {
                result = homeName + " " + secondLeft + ":" + secondRight + " " + awayName;
            } else if (kind == MODE_AWAY) {
                result = homeName + " " + thirdLeft + ":" + thirdRight + " " + awayName;
            } else if (kind == MODE_BOTH) {
                result = homeName + " " + matchId + " " + awayName;
            }
        } catch (Exception e) {

        }
        return result;
    }

    // =================== 以上是足球, 以下是篮球 ============ //

    /**
     * 篮彩: 用比赛和推送的一行数据生成变化事件，没有变化时返回 null
     */
    public static MatchEvent2 fromDetailChange(MatchItem match, String[] strValues) {
        // Basketball rows need at least six fields: 1 is the state, 2 the remark, 3 and 4 the home
        // and away scores, 5 the result text. Only null and empty arrays are caught here.
        if (match == null || strValues == null || strValues.length == 0) {
            return null;
        }

        MatchEvent2 result = new MatchEvent2();

        boolean bHomeScoreChanged = !AppUtils.isStringEqual(strValues[3], match.getHomeScore());
        boolean bAwayScoreChanged = !AppUtils.isStringEqual(strValues[4], match.getAwayScore());

        // The order of checks is score, then state, then remark (MODE_DRAW), then result text
        // (MODE_OTHER), with remark and result text compared after trimming. The stored match is
        // not updated here, so the same row keeps producing the event until the stored match
        // changes.
        if (bHomeScoreChanged || bAwayScoreChanged) {

            result.kind = MODE_NONE;
            if (bHomeScoreChanged && bAwayScoreChanged) {
                result.variant = SIDE_NONE;
            } else if (bHomeScoreChanged) {
                result.variant = SIDE_HOME;
            } else if (bAwayScoreChanged) {
                result.variant = SIDE_AWAY;
            }
        } else if (match.getMatchState() != AppUtils.parseIntSafe(strValues[1])) {
            result.kind = MODE_BOTH;
        }else if(!AppUtils.isStringEqual(strValues[2].trim(),match.getRemark())){
            result.kind = MODE_DRAW;
        } else {
            if(!AppUtils.isStringEqual(strValues[5].trim(),match.getResultText())){
                result.kind = MODE_OTHER;
            }else{
                return null;
            }

        }
        // These are copied from the row whichever branch fired, and matchId holds the row's state
        // code.
        result.matchId = AppUtils.parseIntSafe(strValues[1]);
        result.remark = strValues[2].trim();
        result.firstLeft = strValues[3];
        result.firstRight = strValues[4];
        result.resultText = strValues[5].trim();
        result.sortOrder = match.getSortOrder();

        // 比赛信息
        result.stageName = match.getStageName();
        result.leagueName = match.getLeagueName();
        result.homeName = match.getHomeName();
        result.awayName = match.getAwayName();


        return result;
    }

    // 篮彩: 解析一行推送数据，类型不是 21~23 或解析失败时返回 null
    public static MatchEvent2 parseLqEvent(String[] strValues) {

        // Follows the same rule as parseZqEvent: a short row, an unknown type or any exception
        // returns null.
        MatchEvent2 result = null;
        try {
            if (strValues.length >= 8) {
                MatchEvent2 event = new MatchEvent2();
                // 21 and 22 give kind MODE_NONE with SIDE_HOME or SIDE_AWAY, and 23 gives
                // MODE_BOTH; other codes return null.
                int iStateID = AppUtils.parseIntSafe(strValues[0]);

                boolean bStateIDIs21 = iStateID == 21;
                boolean bStateIDIs22 = iStateID == 22;

                boolean bStateIDIs23 = iStateID == 23;

                if (bStateIDIs21 || bStateIDIs22) {
                    event.kind = MODE_NONE;
                    if (bStateIDIs21 && bStateIDIs22) {
                        event.variant = SIDE_NONE;
                    } else if (bStateIDIs21) {
                        event.variant = SIDE_HOME;
                    } else if (bStateIDIs22) {
                        event.variant = SIDE_AWAY;
                    }
                } else if (bStateIDIs23) {
                    event.kind = MODE_BOTH;
                } else {
                    return result;
                }

                // 名称以 $ 分隔，按语言设置取对应位置
                String[] names = strValues[2].split("\\$", -1);
                if(ScoreApplication.getIntSetting(null, "ShareKey_ClientSet_More_Lang_Lq",0)==1){
                	event.stageName = names[1];
                    event.homeName = names[3];
                    event.awayName = names[5];
                }else{
                	event.stageName = names[0];
                    event.homeName = names[2];
                    event.awayName = names[4];
                }
                
                
                
                // Fields 3 to 7 hold the league, the remark, the state code (kept in matchId) and
                // the home and away scores.
                event.leagueName = strValues[3];

                event.remark = strValues[4];
                event.matchId = AppUtils.parseIntSafe(strValues[5]);
                event.firstLeft = strValues[6];
                event.firstRight = strValues[7];
                result = event;
            }
        } catch (Exception e) {

        }


        return result;
    }
    
    public boolean isEndState(){
    	// True only for state events (kind MODE_BOTH) whose code in matchId is -14 to -10, -1 or
    	// 2; toSoundSettings uses it for the football status alert.
    	return kind == MODE_BOTH && (matchId == -11 || matchId == -12 || matchId == -14 || matchId == -13 || matchId == -10 || matchId == 2 || matchId == -1 );
    }
    
    public boolean isSpecialStatus() {
        // The basketball counterpart, used by toAlertSettings: a state event with code 50 or -5 to
        // -1.
        return kind == MODE_BOTH && (matchId == 50 || matchId == -3 || matchId == -2 || matchId == -1 || matchId == -5 ||matchId == -4 );
    }

    /**
     * 足彩提醒设置，无需提醒时返回 null
     */
    public NotifySettings toSoundSettings() {

        // These map onto NotifySettings as result to enabled, result2 to jqEnabled, scoreResult to
        // scoreAlert and vibrateResult to vibrate.
        boolean result = false;
        boolean result2 = false;
        boolean scoreResult = false;
        boolean vibrateResult = false;

        // bHome is true for a home-side or both-sides change, and also for state events, whose
        // variant stays SIDE_NONE.
        boolean bHome = variant == SIDE_HOME || variant == SIDE_NONE;

        switch (kind) {
            case MODE_NONE: {
                vibrateResult = ThemeUtils.isZqScoreVibrate(null);
                result2 = ThemeUtils.isZqScoreSound(null);
                break;
            }
            case MODE_HOME: {
                // A first-half event whose state code is -1 gets no half-time sound or vibration.
                if (matchId != -1) {
                    vibrateResult = ThemeUtils.isZqHalfVibrate(null);
                    scoreResult = ThemeUtils.isZqHalfSound(null);
                }

                break;
            }
            case MODE_BOTH: {
            	if(isEndState()){
                    result = true;
                }
                break;
            }
            // MODE_AWAY and the basketball-only kinds set no flag, so they end up returning null.
            default:
                break;
        }

        // Returns null unless at least one flag is on, e.g. for a score event with both score
        // settings off.
        if (result || result2 || scoreResult || vibrateResult) {
            return new NotifySettings(result, result2, scoreResult, vibrateResult, bHome);

        }

        return null;
    }


    /**
     * 篮彩提醒设置，无需提醒时返回 null
     */
    public NotifySettings toAlertSettings() {
        boolean result = false;
        boolean vibrateResult = false;
        boolean result2 = false;

        boolean bHome = variant == SIDE_HOME || variant == SIDE_NONE;

        switch (kind) {
            case MODE_NONE: {
                vibrateResult = ThemeUtils.isLqScoreVibrate(null);
                result2 = ThemeUtils.isLqScoreSound(null);
                break;
            }
            case MODE_BOTH: {
                if(isSpecialStatus()){
                    result = true;
                }
                break;
            }
            default:
                break;
        }

        // scoreAlert is always false here; MODE_DRAW and MODE_OTHER events and non-special state
        // events return null.
        if (result || vibrateResult || result2) {
            return new NotifySettings(result, result2, false,vibrateResult, bHome);
        }

        return null;
    }
}
