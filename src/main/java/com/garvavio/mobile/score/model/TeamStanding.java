/*
 * Holds a team's standing figures, names, icons and colour, and doubles as the signed-in user's
 * account through getters that read the same fields under other names. Because the aliases share
 * storage, writing through one name changes the others. For example, setCoins changes getScore,
 * setRssStartHour changes getPoints and setPhotoPath changes getLogoUrl. Fields without a default
 * start as null, 0 or false, while rank starts at -1.
 */
package com.garvavio.mobile.score.model;

public class TeamStanding {
    String name;
    String logoUrl;
    /**
     * Stays -1 until setRank is called.
     */
    int rank = -1;
    String shortName;
    String fullName;
    String detail;
    boolean visible;

    int cardCount;

    int goalCount;
    String label;

    /** Whether the in-play odds service waits on a payment (0) or is open (1), as the gate reply set it. */
    int pendingState;
    /** The odds service's expiry time and days left, from a request 22 reply. */
    long dayTime;
    int dayCount;

    public void setPendingState(int pendingState) {
        this.pendingState = pendingState;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	private int priority;

    boolean selected;
    int points;
    int wins;
    

	public int getCardCount() {
		return cardCount;
	}

	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}

	public int getGoalCount() {
		return goalCount;
	}

	public void setGoalCount(int goalCount) {
		this.goalCount = goalCount;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	int homeGoals;
	int awayGoals;

	public int getHomeGoals() {
        return homeGoals;
    }

    public void setHomeGoals(int homeGoals) {
        this.homeGoals = homeGoals;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    public void setAwayGoals(int awayGoals) {
        this.awayGoals = awayGoals;
    }

    String colorHex;
    String iconUrl;
    String nameEn;
    String nameCn;
    String nameTw;
    String groupName;
    String extraInfo;
    String summary;
    int losses;
    int draws;
    double score;

    String code;
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns code, the field that setCode and setPhotoPath write, not logoUrl; setLogoUrl feeds
     * getLogoUrlAlt instead.
     */
    public String getLogoUrl() {
        return code;
    }

    public int getDraws() {
        return draws;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }


    public String getTeamName() {
        return name;
    }

    public void setTeamName(String teamName) {
        this.name = teamName;
    }

    public double getScore() {
        return score;
    }

    public String getScoreText(){
        // Gives one decimal in the default locale, e.g. 7.0 gives "7.0" and 8.46 gives "8.5".
        return String.format("%.1f", score);
    }

    public void setScore(double score) {
        this.score = score;
    }
    
    
   
    /**
     * A plain stored value; nothing here derives it from wins, draws or losses.
     */
    double ratio;

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * For an account, getUserId returns this same field.
	 */
	int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

	public String getColorHex() {
		return colorHex;
	}

	public void setColorHex(String colorHex) {
		this.colorHex = colorHex;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getLogoUrlAlt() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getNameTw() {
		return nameTw;
	}

	public void setNameTw(String nameTw) {
		this.nameTw = nameTw;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

    // The signed-in user's account fields under the names the guess screens read, as
    // SessionManager.parseUser fills them: the coin balance is score, the mobile iconUrl, the
    // registration time nameEn, the real name and ID number nameCn and nameTw, the bank name and
    // account extraInfo and summary, the avatar path code (see getLogoUrl), the week and month
    // points homeGoals and awayGoals, the security question shortName, the account type label.
    String mobileBindValue;

    /**
     * On an account, the user id comes from position and the account type from label.
     */
    public int getUserId() { return getPosition(); }
    public String getAccountType() { return label; }
    /**
     * getCoins, getCoinBalance and getRemainingCoins all read score, and setCoins and
     * setCoinBalance both write it, so they always agree with getScore. getCoinsText uses the
     * pattern "0.##", so 12.0 shows as "12" and 12.5 as "12.5", where getScoreText gives "12.0".
     */
    public double getCoins() { return score; }
    public void setCoins(double coins) { score = coins; }
    /** The coin balance as shown, without a trailing ".0". */
    public String getCoinsText() { return new java.text.DecimalFormat("0.##").format(score); }
    public double getCoinBalance() { return score; }
    public double getRemainingCoins() { return score; }
    public void setCoinBalance(double coins) { score = coins; }
    /**
     * The mobile number shares iconUrl, so setMobileBindKey and setIconUrl overwrite each other;
     * mobileBindValue has only its setter in this class.
     */
    public String getMobile() { return iconUrl; }
    public void setMobileBindKey(String mobile) { iconUrl = mobile; }
    public void setMobileBindValue(String value) { mobileBindValue = value; }
    /**
     * setRealName and setNameCn write the same field, and setIdNumber and setNameTw likewise.
     */
    public String getRegTime() { return nameEn; }
    public String getRealName() { return nameCn; }
    public void setRealName(String realName) { nameCn = realName; }
    public String getIdNumber() { return nameTw; }
    public void setIdNumber(String idNumber) { nameTw = idNumber; }
    /**
     * Changing the standing's extra info or summary also changes these bank details.
     */
    public String getBankName() { return extraInfo; }
    public String getBankAccount() { return summary; }
    public String getPhotoPath() { return code; }
    public void setPhotoPath(String path) { code = path; }
    /**
     * False for null or "", and true for any other text, even whitespace.
     */
    public boolean hasAvatar() { return code != null && !code.equals(""); }
    /**
     * setHomeGoals and setAwayGoals change these two point totals.
     */
    public int getWeekScore() { return homeGoals; }
    public int getMonthScore() { return awayGoals; }
    public String getSecurityQuestion() { return shortName; }
    /** The do-not-disturb window (Key_Rss_Config): start hour points, length in hours wins. */
    public int getRssStartHour() { return points; }
    /**
     * These hours share points and wins, so writing them also changes getPoints and getWins.
     */
    public void setRssStartHour(int hour) { points = hour; }
    public int getRssDuration() { return wins; }
    public void setRssDuration(int hours) { wins = hours; }
}
