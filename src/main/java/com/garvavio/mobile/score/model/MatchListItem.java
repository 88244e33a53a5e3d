/*
 * Holds one row of a match list in one of three shapes. The first constructor fills the time,
 * team, score, rank, odds and point fields. The second fills the id, icon, card, odds, rank, URL,
 * status, half-score and link fields, and the third only a header text with item type 3. Getters
 * cover every shape, so a getter for a field the chosen constructor did not set returns null or
 * that field's default. Selection, expansion and several setters let list code change a row after
 * it is built.
 */
package com.garvavio.mobile.score.model;


import java.util.ArrayList;
import java.util.List;

public class MatchListItem extends BaseItem{

    
    /**
     * tag, subtitle, status and headerText start as "" so rows that never set them return an empty
     * string, unless a constructor passes null in.
     */
    String tag = "";
    String subtitle = "";
    String extraInfo;
    String detailUrl;
    public List<PrizeItem> getItems() {
		return items;
	}
	public void setItems(List<PrizeItem> items) {
		this.items = items;
	}
	/**
	 * Starts as an empty list, so getItems is non-null until setItems replaces it; no constructor
	 * fills it, and setItems keeps the list it is given.
	 */
	List<PrizeItem> items = new ArrayList<PrizeItem>();
    
    public String getDetailUrl() {
		return detailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

    String time;
    String homeTeam;
    String awayTeam;

    public String getTime() {
		return time;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public String getAwayTeam() {
		return awayTeam;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public String getHomeHalf() {
		return homeHalf;
	}

	public String getAwayHalf() {
		return awayHalf;
	}

	public String getLeague() {
		return league;
	}

	String homeScore;
    String homeHalf;
    String awayHalf;
    String league;
    String rank1;
    String rank2;
    String oddsA;
    String oddsB;
    String oddsC;
    String pointA;
    String pointB;
    String status = "";
    String headerText = "";

    public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

    public void setTag(String tag) {
		this.tag = tag;
	}

	public void setLeague(String league) {
		this.league = league;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setStatus(String status) {
		this.status = status;
	}

    public String getRank1() {
        return rank1;
    }

    public String getRank2() {
        return rank2;
    }

    public String getOddsA() {
        return oddsA;
    }

    public String getOddsB() {
        return oddsB;
    }

    public String getOddsC() {
        return oddsC;
    }

    public String getPointA() {
        return pointA;
    }

    public String getPointB() {
        return pointB;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    String itemId;
    String homeId;
    String awayId;
    String homeIcon;
    String awayIcon;
    String homeCards;
    String awayCards;
    String homeOdds;
    String awayOdds;
    String homeRank;
    String awayRank;
    String homeUrl;
    String awayUrl;
    String matchTime;
    String matchStatus;
    String scoreHalf1;
    String scoreHalf2;
    String scoreExtra;

    String note;

    public String getItemId() {
        return itemId;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getAwayId() {
        return awayId;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public String getAwayIcon() {
        return awayIcon;
    }

    public String getHomeCards() {
        return homeCards;
    }

    public String getAwayCards() {
        return awayCards;
    }

    public String getHomeOdds() {
        return homeOdds;
    }

    public String getAwayOdds() {
        return awayOdds;
    }

    public String getHomeRank() {
        return homeRank;
    }

    public String getAwayRank() {
        return awayRank;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public String getAwayUrl() {
        return awayUrl;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getScoreHalf1() {
        return scoreHalf1;
    }

    public String getScoreHalf2() {
        return scoreHalf2;
    }
    
    public String getScoreExtra() {
		return scoreExtra;
	}

    public String getNote() {
        return note;
    }

    public String getHeaderText() {
        return headerText;
    }

    /**
     * Both flags start false and change only through their setters.
     */
    boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    boolean expanded;

    public void setExpanded(boolean b) {
		this.expanded = b;
	}
    
    public boolean isExpanded(){
    	return expanded;
    }
    
    public MatchListItem(int aItemType, String aTime, String aHomeCards, String aAwayCards, String aHomeScore, String
            aHomeHalf,
                         String aAwayHalf, String aLeague, String aRank1, String aRank2, String aOddsA, String aOddsB,
                         String
                                 aOddsC,
                         String aPointA, String aPointB,
                         String aStatus,
                         String aNote) {
		// The type value is stored as given in the inherited itemType.
		itemType = aItemType;
		time = aTime;
		// aHomeCards and aAwayCards go into homeTeam and awayTeam, which getHomeTeam and
		// getAwayTeam read back. The homeCards and awayCards fields, used by the second shape,
		// stay null.
		homeTeam = aHomeCards;
		awayTeam = aAwayCards;
		homeScore = aHomeScore;
		homeHalf = aHomeHalf;
		awayHalf = aAwayHalf;
		league = aLeague;

		rank1 = aRank1;
		rank2 = aRank2;
		oddsA = aOddsA;
		oddsB = aOddsB;
		oddsC = aOddsC;
		pointA = aPointA;
		pointB = aPointB;

		status = aStatus;

		note = aNote;
	}
    

    public MatchListItem(int aItemType,
                         String aItemId,
                         String aHomeId,
                         String aAwayId,
                         String aHomeIcon, String aAwayIcon,
                         String aHomeCards, String aAwayCards,
                         String aHomeOdds, String aAwayOdds,
                         String aHomeRank, String aAwayRank,
                         String aHomeUrl, String aAwayUrl,
                         String aMatchTime, String aStatus,
                         String aScoreHalf1, String aScoreHalf2, String aScoreExtra,
                         String aSubtitle, String aTag,
                         String aExtraInfo, String aDetailUrl) {
        // This shape leaves time, the teams, the scores, league and the rank, odds and point
        // fields null. It keeps the status in matchStatus, not in status, so getStatus still
        // returns "".
        itemType = aItemType;

        itemId = aItemId;
        homeId = aHomeId;
        awayId = aAwayId;
        homeIcon = aHomeIcon;
        awayIcon = aAwayIcon;

        homeCards = aHomeCards;
        awayCards = aAwayCards;
        homeOdds = aHomeOdds;
        awayOdds = aAwayOdds;
        homeRank = aHomeRank;
        awayRank = aAwayRank;
        homeUrl = aHomeUrl;
        awayUrl = aAwayUrl;


        matchTime = aMatchTime;
        matchStatus = aStatus;
        scoreHalf1 = aScoreHalf1;
        scoreHalf2 = aScoreHalf2;
        scoreExtra = aScoreExtra;

        subtitle = aSubtitle;
        tag = aTag;

        extraInfo = aExtraInfo;
        detailUrl = aDetailUrl;
    }
    
    /**
     * The first constructor sets note, and the other two leave it null until this is called.
     */
    public void setNote(String aNote){
		note = aNote;	
	}

    public MatchListItem(String aHeaderText) {
        // Header rows carry only headerText; every other field keeps its default.
        itemType = 3;
        headerText = aHeaderText;
    }
}
