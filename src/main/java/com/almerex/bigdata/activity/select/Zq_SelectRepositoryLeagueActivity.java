/*
 * Lays the repository leagues out one per table row as full-width buttons with a right arrow. It
 * binds each button to a RepositoryLeagueOpenListener that opens that league's detail screen.
 * showLeagueButtons creates the buttons and rows and passes each button to bindLeagueClick;
 * btnGoBack finishes the activity.
 */
package com.almerex.bigdata.activity.select;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.League;
import com.almerex.bigdata.R;

import java.util.List;

public class Zq_SelectRepositoryLeagueActivity extends com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity {
	
    public void btnGoBack(View v) {
        finish();
    }
    @Override
    protected void showLeagueButtons(List<League> leagues, int type) {
        // A null list returns at once, leaving the table and leagueButtons as they were.
        if (leagues == null) return;

        int count = leagues.size();
        // A new array of one button per league replaces any earlier array.
        leagueButtons = new Button[count];
        for (int i = 0; i < count; i++) {
            TableRow tableRow = new TableRow(this);
            // A width of 1 with weight 1 lets the single button stretch across the row.
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
            params.width = 1;
            tableRow.setLayoutParams(params);
            leagueButtons[i] = new Button(this);
            if (i >= count) {
                leagueButtons[i].setLayoutParams(params);
                tableRow.addView(leagueButtons[i]);
                leagueButtons[i].setVisibility(View.INVISIBLE);
            } else {
                final League league = leagues.get(i);

                leagueButtons[i].setGravity(Gravity.CENTER_VERTICAL);
                leagueButtons[i].setText(league.getName());
                leagueButtons[i].setLayoutParams(params);
                leagueButtons[i].setSingleLine();
                leagueButtons[i].setTextSize(14);
                leagueButtons[i].setTextColor(getResources().getColor(R.color.text_primary));
                AppUtils.setBackgroundByMode(leagueButtons[i], R.drawable.selector_bg_bgn_repo_league_select, R.drawable.repository_league_select_button_skin_yj);
                leagueButtons[i].setHeight(AppUtils.dpToPx(this, 44));
                leagueButtons[i].setPadding(AppUtils.dpToPx(this, 10), 0, AppUtils.dpToPx(this, 10), 0);
                // The arrow is drawn at the right end of the button, after the 10 dp padding on
                // each side.
                leagueButtons[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);

                tableRow.addView(leagueButtons[i]);
                // The table is not cleared in this method, so a second call appends rows after the
                // existing ones.
                table.addView(tableRow);
                // Binding goes through the overridable bindLeagueClick, so a subclass can change
                // what a click does.
                bindLeagueClick(leagueButtons[i], league);
            }
        }
    }

    /**
     * Each button gets its own listener holding its League, so the click opens the detail screen
     * for that league.
     */
    @Override
    protected void bindLeagueClick(Button button, final League league) {
        button.setOnClickListener(new RepositoryLeagueOpenListener(this, league));
    }
}
