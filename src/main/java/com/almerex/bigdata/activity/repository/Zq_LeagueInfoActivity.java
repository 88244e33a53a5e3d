/*
 * Parses a league schedule into round labels, an optional sub-league picker and match rows for
 * listViewZqRepository. The text before "$$" holds round info, or a sub-league list when it is 10
 * characters or longer. The text after "$$" holds the matches. With no "$$", nothing changes.
 */
package com.almerex.bigdata.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.LeagueInfoAdapter;
import com.almerex.bigdata.model.LeagueItem;

import java.util.ArrayList;
import java.util.List;

public class Zq_LeagueInfoActivity extends com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity {

    public void btnGoBack(View view) {
        finish();
    }
    @Override
    protected void showScheduleList(String scheduleData) {
        String[] rndStr = scheduleData.split("\\$\\$", -1);
        if(rndStr.length >= 2) {
            // Short header example: "38^12" gives roundCount 38, round 12 and roundIndex 11, and
            // the sub-league button is hidden.
            if (rndStr[0].length() < 10) {
                btnSubLeague.setVisibility(View.GONE);
                String[] roundArray = rndStr[0].split("\\^", -1);
                roundCount = AppUtils.parseIntSafe(roundArray[0]);
                round = AppUtils.parseIntSafe(roundArray.length > 1 ? roundArray[1] : "");
                roundIndex = round - 1;
            } else {
                lineExtend.setVisibility(View.VISIBLE);
                btnSubLeague.setVisibility(View.VISIBLE);
                String[] subLeagueStrArr = rndStr[0].split("\\!", -1);
                subLeagueIds = new String[subLeagueStrArr.length];
                subLeagueNames = new String[subLeagueStrArr.length];
                subLeagueNamesAlt = new String[subLeagueStrArr.length];
                // Each sub-league record needs at least 7 fields: 0 is the id, 1 the name, 2 the
                // alt name, 4 the round count and 5 the current round. Field 6 equal to 1 marks
                // the current sub-league. Shorter records leave null slots in all three arrays.
                for (int i = 0; i < subLeagueStrArr.length; i++) {
                    String[] arrSubLeague = subLeagueStrArr[i].split("\\^", -1);
                    if (arrSubLeague.length >= 7) {
                        if (AppUtils.parseIntSafe(arrSubLeague[6]) == 1) {
                            roundCount = AppUtils.parseIntSafe(arrSubLeague[4]);
                            round = AppUtils.parseIntSafe(arrSubLeague[5]);
                            roundIndex = round - 1;
                            subLeagueIndex = i;
                            btnSubLeague.setText(ThemeUtils.useAltNames()?arrSubLeague[2]:arrSubLeague[1]);
                        }
                        subLeagueIds[i] = arrSubLeague[0];
                        subLeagueNames[i] = arrSubLeague[1];
                        subLeagueNamesAlt[i] = arrSubLeague[2];
                    }
                }
                // The listener is attached after the loop, so the dialog it opens reads fully
                // filled arrays.
                btnSubLeague.setOnClickListener(new SubLeagueDropDownListener(this));
            }

            // Builds one label per round from 1 to roundCount, each made of "第", the number and
            // the fontL string. A roundCount of 0 builds none.
            rounds = new ArrayList<>();
            for (int i = 1; i <= roundCount; i++) {
                rounds.add("第" + i + getStringById(R.string.fontL));
            }
            // The round button text changes only when roundIndex is in range, so round 0 (index
            // -1) leaves the text unchanged.
            if (roundIndex >= 0 && rounds.size() > roundIndex)
                btnRound.setText(rounds.get(roundIndex));
            // The round controls are made visible when there are rounds, and this method never
            // hides them.
            if (roundCount > 0) {
                btnRound.setVisibility(View.VISIBLE);
                lineExtend.setVisibility(View.VISIBLE);
                tvLast.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
            }
            List<LeagueItem> subArrayList = new ArrayList<>();
            // 表头行
            subArrayList.add(new LeagueItem(true,"","","","","","","","","","","","","",""));
            // 当前比赛的比分数据
            String[] sigMatchData = rndStr[1].split("\\!", -1);
            for (int i = 0; i < sigMatchData.length; i++) {
                String matchData = sigMatchData[i];
                String[] arrMatchData = matchData.split("\\^", -1);
                // Match records need at least 14 fields. Field 13 is the score, formatted with
                // fields 2 to 5, and fields 0 to 12 are passed through unchanged.
                if (arrMatchData.length >= 14) {
                    String score = arrMatchData[13];
                    String scoreText = AppUtils.formatScoreLine(score,arrMatchData[2],arrMatchData[3],arrMatchData[4],arrMatchData[5]);
                    subArrayList.add(new LeagueItem(false,
                            arrMatchData[0], arrMatchData[1], arrMatchData[2], arrMatchData[3], arrMatchData[4], arrMatchData[5], arrMatchData[6],
                            arrMatchData[7], arrMatchData[8], arrMatchData[9], arrMatchData[10], arrMatchData[11], arrMatchData[12],scoreText));
                }
            }
            // When no match parsed, only the header is present, so a one-argument LeagueItem(true)
            // is appended after it.
            if (subArrayList.size() == 1) {
                subArrayList.add(new LeagueItem(true));
            }
            LeagueInfoAdapter adapter = new LeagueInfoAdapter(subArrayList, this);
            listViewZqRepository.setAdapter(adapter);
        }
    }

}
