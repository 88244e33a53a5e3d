/*
 * Builds one match entry for the record detail screen from a RecordDetail. The team, league, time,
 * state and score fields are copied into a MatchInfo, and ScoreOddsContent is split into
 * ListSection rows. The entry is marked flagged and appended to activity.details, then "" is
 * emitted for the next step.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.MatchInfo;
import com.almerex.bigdata.model.SortableMatchItem;
import com.almerex.bigdata.model.json.RecordDetail;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

class RecordDetailConverter implements rx.functions.Func1 {
    final ForecastingRecordDetailActivity activity;

    RecordDetailConverter(ForecastingRecordDetailActivity forecastingRecordDetailActivity) {
        this.activity = forecastingRecordDetailActivity;
    }

    @Override
    public Object call(Object obj) {
        return convertDetail((RecordDetail) obj);
    }

    public rx.Observable<String> convertDetail(RecordDetail recordDetail) {
        SortableMatchItem sortableMatchItem = new SortableMatchItem();
        MatchInfo matchInfo = new MatchInfo();
        matchInfo.scheduleId = recordDetail.ScheduleID;
        matchInfo.leagueId = recordDetail.SclassID;
        matchInfo.leagueName = recordDetail.SclassName;
        matchInfo.leagueNameF = recordDetail.SclassNameF;
        matchInfo.matchTime = recordDetail.Time;
        matchInfo.homeName = recordDetail.HomeTeam;
        matchInfo.homeNameF = recordDetail.HomeTeamF;
        matchInfo.homeNameSingbet = recordDetail.HomeTeamSinget;
        matchInfo.guestName = recordDetail.GuestTeam;
        matchInfo.guestNameF = recordDetail.GuestTeamF;
        matchInfo.guestNameSingbet = recordDetail.GuestTeamSinget;
        matchInfo.state = recordDetail.MatchState;
        matchInfo.homeScore = recordDetail.HomeScore;
        matchInfo.guestScore = recordDetail.GuestScore;

        List<ListSection> sectionList = new ArrayList<>();
        // Records are ';'-separated, with comma-separated fields. The -1 limit keeps an empty
        // trailing record after a final ';', but it has one field and fails the length check
        // below.
        String[] detailSegments = recordDetail.ScoreOddsContent.split(";", -1);
        for (String segment : detailSegments) {
            String[] fields = segment.split(",", -1);
            // The layout is one column wider than the polled update in OnRefreshResultAction.
            // fields[0] is matchKey, and fields[1..18] line up with seg[0..17] there, ending with
            // value.
            if (fields.length >= 19) {
                ListSection section = new ListSection();
                section.matchKey = fields[0];
                section.status = fields[1];
                // Follows the same rule as the live update: a status containing CJK text keeps
                // only its first character.
                if (NotificationHelper.containsCjk(section.status)) {
                    String status = fields[1].substring(0, 1);
                    section.status = status;
                }
                section.homeId = fields[2];
                section.guestId = fields[3];
                section.oddsId = fields[4];
                section.handicapLine = fields[5];
                section.handicapOdds = fields[6];
                section.totalLine = fields[7];
                section.oddsA = fields[8];
                section.oddsB = fields[9];
                section.oddsC = fields[10];
                section.totalOdds = fields[11];
                section.halfLine = fields[12];
                section.halfOdds = fields[13];
                section.extraInfo = fields[14];
                section.oddsD = fields[15];
                section.oddsE = fields[16];
                section.oddsF = fields[17];
                section.value = fields[18];
                sectionList.add(section);
            }
        }

        sortableMatchItem.item = matchInfo;
        sortableMatchItem.flagged = true;
        sortableMatchItem.children = sectionList;
        // Each call appends, so activity.details grows by one entry per emitted RecordDetail;
        // nothing here clears it.
        activity.details.add(sortableMatchItem);
        return rx.Observable.just("");
    }
}
