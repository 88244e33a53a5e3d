/*
 * Holds one row of a score or guess list, where itemType says which kind of row it is. The title
 * constructor sets 9, the colour and ad-entry constructors both set 8, the flag constructor sets
 * 10, and the three long constructors take the type from the caller. Each constructor fills only
 * its own subset of fields, so anything else stays null, false or 0. The guess screens reread the
 * same text and flag fields under their own names. They also keep mutable bet-button colours, bet
 * counts and a result that overrides the reply's label.
 */
package com.garvavio.mobile.score.model;

public class ScoreRow2 extends BaseItem {
    /**
     * Set only by the ColorType constructor; it is null in every other row, including the itemType
     * 8 ad rows.
     */
    HtmlColor.ColorType colorType;
    String title;

    public int getThirdValue() {
        return thirdValue;
    }

    public int getFourthValue() {
        return fourthValue;
    }

    public void setFourthValue(int fourthValue) {
        this.fourthValue = fourthValue;
    }

    public void setThirdValue(int thirdValue) {
        this.thirdValue = thirdValue;
    }

    public String getSubText() {
        return subText;
    }

    /**
     * These are the text slots the long constructors fill. The guess getters below reread them, so
     * leftText is also the match code, and note is both the odds id and the league id.
     */
    String leftText;
    String rightText;
    String subText;
    String centerText;
    String tag;

    /**
     * Filled only by the constructor taking a status flag, or by the setters. The other
     * constructors leave them null, so getHomePercent and getGuestPercent return null for those
     * rows.
     */
    String detailText;
    String extraText;

    public boolean isStarred() {
        return starred;
    }

    public boolean isChecked() {
        return checked;
    }

    public HtmlColor.ColorType getColorType() {
        return colorType;
    }

    /**
     * Only the constructor taking favorite sets starred; getViewFlag turns it into "1" or "0".
     */
    boolean starred;
    boolean checked;

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Copied from status by one long constructor and forced to true by the one taking favorite; it
     * is false for all other rows. isBettable, isGuessEnabled and isClosed all read it.
     */
    boolean highlighted;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    boolean expanded;

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set only by the constructor taking firstFace and secondFace, and read back through
     * isLeftEnabled and isRightEnabled.
     */
    boolean visible;
    boolean enabled;

    public String getLabel() {
        return label;
    }

    String label;

    /**
     * No constructor fills these; each reads 0 until its setter runs.
     */
    int firstValue;
    int secondValue;
    int thirdValue;
    int fourthValue;
    int fifthValue;
    int sixthValue;
    /**
     * Set only by the flag constructor, whose rows have itemType 10.
     */
    boolean flagged;


    String note;


    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public int getSixthValue() {
        return sixthValue;
    }

    public void setSixthValue(int sixthValue) {
        this.sixthValue = sixthValue;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public int getFifthValue() {
        return fifthValue;
    }

    public void setFifthValue(int fifthValue) {
        this.fifthValue = fifthValue;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getRightText() {
        return rightText;
    }

    public String getCenterText() {
        return centerText;
    }

    public String getNote() {
        return note;
    }

    public String getDetailText() {
        return detailText;
    }

    public String getExtraText() {
        return extraText;
    }

    /**
     * A section title row with itemType 9; every other field keeps its default.
     */
    public ScoreRow2(String title) {
        this.itemType = 9;
        this.title = title;
    }

    /**
     * A colour row with itemType 8. The ad-entry rows share that type, so whether colorType or
     * adEntry is non-null is what tells them apart.
     */
    public ScoreRow2(HtmlColor.ColorType colorType) {
        this.itemType = 8;
        this.colorType = colorType;
    }

    /**
     * This is the only constructor that fills subText, which getDrawOdds and getOddsTypeB read.
     * highlighted stays false, so these rows report isClosed as true.
     */
    public ScoreRow2(int type, String leftText, String rightText, String subText,
                     String note, String center, String tag, String label, boolean expanded) {
        this.itemType = type;
        this.leftText = leftText;
        this.rightText = rightText;
        this.subText = subText;
        this.note = note;
        this.centerText = center;
        this.tag = tag;
        this.label = label;
        this.expanded = expanded;
    }

    /**
     * Stores the home and guest bet counts in detailText and extraText, and copies status into
     * highlighted, which decides isBettable and isClosed; subText stays null.
     */
    public ScoreRow2(int type, String leftText, String rightText, String center,
                     String note, String detailText, String extraText, String tag,
                     String label, boolean status, boolean expanded) {
        this.itemType = type;

        this.leftText = leftText;
        this.rightText = rightText;
        this.centerText = center;
        this.note = note;
        this.detailText = detailText;
        this.extraText = extraText;

        this.tag = tag;
        this.label = label;
        this.highlighted = status;
        this.expanded = expanded;
    }

    /**
     * Always sets highlighted to true, so rows made here are bettable whatever the arguments.
     * favorite, firstFace and secondFace become the view flag and the two per-side pick flags.
     */
    public ScoreRow2(int type, String leftText, String rightText, String center, String note, String tag,
                     String label, boolean expanded, boolean favorite, boolean firstFace, boolean secondFace) {
        this.itemType = type;
        this.leftText = leftText;
        this.rightText = rightText;
        this.centerText = center;
        this.note = note;
        this.tag = tag;
        this.label = label;
        this.expanded = expanded;
        this.starred = favorite;
        this.highlighted = true;
        this.visible = firstFace;
        this.enabled = secondFace;
    }

    /**
     * A flag row with itemType 10.
     */
    public ScoreRow2(boolean flagged) {
        this.itemType = 10;
        this.flagged = flagged;
    }


    // The bet buttons' state of a guess row, set by AnalysisData.updateBetState/updateSelectedOption.
    int leftBackground, leftTextColor, midBackground, midTextColor, rightBackground, rightTextColor;
    boolean bet;
    /**
     * Starts empty, so getResultState returns label until a bet sets a result. For example, with
     * label "2" it returns "2"; after setResult("1") it returns "1". getResultState calls equals
     * on this value, so it must never be set to null.
     */
    String result = "";
    /**
     * The bet counts start as the string "0" and the setters replace them whole.
     */
    String leftCount = "0", rightCount = "0";

    /**
     * Colour accessors for the left, middle and right bet buttons; the middle pair is read back
     * through getDrawBackground and getDrawTextColor.
     */
    public int getLeftBackground() { return leftBackground; }
    public void setLeftBackground(int v) { leftBackground = v; }
    public int getLeftTextColor() { return leftTextColor; }
    public void setLeftTextColor(int v) { leftTextColor = v; }
    public void setMidBackground(int v) { midBackground = v; }
    public void setMidTextColor(int v) { midTextColor = v; }
    public int getRightBackground() { return rightBackground; }
    public void setRightBackground(int v) { rightBackground = v; }
    public int getRightTextColor() { return rightTextColor; }
    public void setRightTextColor(int v) { rightTextColor = v; }
    public void setBet(boolean bet) { this.bet = bet; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getLeftCount() { return leftCount; }
    public void setLeftCount(String v) { leftCount = v; }
    public String getRightCount() { return rightCount; }
    public void setRightCount(String v) { rightCount = v; }

    // The guess rows' fields under the names the guess screens use. A bet line is: match code
    // (leftText), handicap (rightText, the key a bet reply names), home odds (centerText), odds
    // id (note), home and guest bet counts (detailText, extraText), guest odds (tag), result state
    // (label), bettable (highlighted), odds shown (expanded); football rows add the view flag
    // (starred) and whether each side may be picked (visible, enabled).
    MatchEntry adEntry;

    /** An ad or prompt row (itemType 8) drawn from entry. */
    public ScoreRow2(MatchEntry entry) {
        // Only adEntry is set. The title, texts and flags stay empty, and colorType stays null,
        // unlike in the colour row of the same type.
        this.itemType = 8;
        this.adEntry = entry;
    }

    public MatchEntry getAdEntry() { return adEntry; }
    public String getMatchId() { return leftText; }
    /**
     * getLeagueId returns note too, so the odds id and the league id are the same field.
     */
    public String getOddsId() { return note; }
    public String getHomeOdds() { return centerText; }
    public String getPankou() { return rightText; }
    public String getGuestOdds() { return tag; }
    public String getDrawOdds() { return subText; }
    public String getHomePercent() { return detailText; }
    public String getGuestPercent() { return extraText; }
    /** The state the reply gave (label) until a bet sets a new one. */
    public String getResultState() { return result.equals("") ? label : result; }
    /**
     * isBettable and isGuessEnabled return highlighted, and isClosed returns its negation.
     */
    public boolean isBettable() { return highlighted; }
    public boolean isGuessEnabled() { return highlighted; }
    public boolean isClosed() { return !highlighted; }
    public boolean isOddsShown() { return expanded; }
    /**
     * For example, a row built with favorite true gives "1", and any other row gives "0".
     */
    public String getViewFlag() { return starred ? "1" : "0"; }
    public boolean isLeftEnabled() { return visible; }
    public boolean isRightEnabled() { return enabled; }
    public String getLeagueId() { return note; }
    /**
     * Returns the same "1" or "0" string as getViewFlag.
     */
    public String getMatchDate() { return getViewFlag(); }
    /**
     * The three odds types reuse centerText, subText and tag, the same fields as the home, draw
     * and guest odds.
     */
    public String getOddsTypeA() { return centerText; }
    public String getOddsTypeB() { return subText; }
    public String getOddsTypeC() { return tag; }
    public int getDrawBackground() { return midBackground; }
    public int getDrawTextColor() { return midTextColor; }
}
