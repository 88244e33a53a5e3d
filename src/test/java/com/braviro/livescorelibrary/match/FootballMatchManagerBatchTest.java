/*
 * Checks how FootballMatchManager applies each kind of update batch and how the presenter's lists
 * follow. setUp resets the singletons, builds and inits the SDK, wires the Lists callback into the
 * presenter and takes the presenter's repository. It then applies the batch in 001.txt, which
 * every test starts from: matches 1001, 1002 and 2001. Each batch string is parsed by
 * PushStandIn.parseBatch into a message whose bytes go through applyUpdates, the same entry point
 * the tests use for pushed data.
 */
package com.braviro.livescorelibrary.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.braviro.livescore.update.MatchProto;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.LiveScoreTestSupport;
import com.braviro.livescorelibrary.LiveScoreTestSupport.Lists;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.PushStandIn;

/** Each kind of pushed update batch, applied through FootballMatchManager and the presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FootballMatchManagerBatchTest {

    private MatchListPresenter presenter;
    private FootballMatchManager manager;
    /**
     * Registered as the presenter's callback in setUp, so it also records the list produced by the
     * setup batch.
     */
    private final Lists lists = new Lists();

    @Before
    public void setUp() throws Exception {
        LiveScoreTestSupport.resetSingletons();
        AppConfig2 sdk = AppConfig2.getInstance(RuntimeEnvironment.getApplication());
        sdk.init();
        presenter = sdk.getDataManager();
        // The callback is set before the first batch so that batch's list is recorded too.
        // updatesForUnknownMatchesAreDropped counts from that point.
        presenter.setCallback(lists);
        manager = presenter.getRepository();
        apply(new String(Files.readAllBytes(
                new File("src/test/resources/standin/push/livescore.football/001.txt").toPath()),
                StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws Exception {
        LiveScoreTestSupport.resetSingletons();
    }

    private void apply(String batch) throws Exception {
        // Parses a text batch and feeds its serialized bytes to the manager.
        manager.applyUpdates(PushStandIn.parseBatch(batch).toByteString());
    }

    /**
     * Returns the MatchProto.Match held in the cached MatchItem. getMatch gives null for an
     * unknown id, so calling this after a REMOVE throws NullPointerException.
     */
    private MatchProto.Match match(int id) {
        return manager.getMatch(id).getLeague();
    }

    @Test
    public void newMatchesFillTheCachesAndTheList() {
        // The three matches come from 001.txt. getTeam, getLeague and getMatch each read a
        // separate cache that the same batch filled.
        assertEquals(3, manager.getMatchMap().size());
        assertEquals("英超", manager.getTeam(36).getLeague().getName());
        assertEquals("西班牙", manager.getLeague(2).getName());
        assertEquals("英超", manager.getMatch(1001).getName());
        assertEquals(Arrays.asList(1001, 1002, 2001), Lists.ids(presenter.getLiveMatches()));
        // the default leagues seen with no saved choice become the saved choice
        assertEquals("36,31,", AppConfig2.getInstance(null).getCache().getString("Key_UserArrId", ""));
    }

    @Test
    public void eachUpdateKindChangesItsMatch() throws Exception {
        // Each apply is a batch of its own, and each assertion reads the cache straight after it,
        // so every update is shown to be visible before the next batch.
        apply("STATE match_id: 1002 match_state_code: 1");
        assertEquals(1, match(1002).getStateCode());

        // The two numbers after TEAM_DATA are the home and guest values: with SCORE, "2 0" gives
        // home 2 and guest 0. With RED_CARD_NUMBER and GUEST below, "0 2" gives a guest red card
        // count of 2.
        apply("TEAM_DATA 2 0 match_id: 1001 kind: SCORE which_change: HOME");
        assertEquals(2, match(1001).getHomeTeam().getScore());
        assertEquals(0, match(1001).getGuestTeam().getScore());
        apply("TEAM_DATA 0 2 match_id: 2001 kind: RED_CARD_NUMBER which_change: GUEST");
        assertEquals(2, match(2001).getGuestTeam().getRedCardNumber());
        apply("TEAM_DATA 1 1 match_id: 1002 kind: FIRST_HALF_SCORE which_change: HOME");
        assertEquals(1, match(1002).getHomeTeam().getFirstHalfScore());

        apply("ODDS match_id: 1001 kind: HANDICAP value { heads: 0.8 handicap: 0.75 tails: 1.05 }");
        // The HANDICAP odds land under key "0" of the match's live odds map. The match's entry in
        // getOddsByMatch, keyed by the id as a string, is enabled.
        assertEquals(0.75f, match(1001).getLiveOddsMap().get("0").getHandicap(), 0f);
        assertTrue(manager.getOddsByMatch().get("1001").enabled);

        apply("START_TIME match_id: 1002 start_time: 1765724400");
        assertEquals(1765724400L, match(1002).getStartTime());

        // After REMOVE the cache no longer holds 1002, and the presenter's live list no longer
        // includes it.
        apply("REMOVE remove_match_ids: 1002");
        assertNull(manager.getMatch(1002));
        assertEquals(Arrays.asList(1001, 2001), Lists.ids(presenter.getLiveMatches()));
    }

    @Test
    public void updatesForUnknownMatchesAreDropped() throws Exception {
        // Records how many lists exist now, so the checks below show that updates for the unknown
        // id 4242 neither add a match nor produce a new list.
        int before = lists.lists.size();
        apply("TEAM_DATA 5 5 match_id: 4242 kind: SCORE which_change: HOME");
        apply("START_TIME match_id: 4242 start_time: 1");
        assertEquals(3, manager.getMatchMap().size());
        assertEquals(before, lists.lists.size());
    }

    @Test
    public void aResetBatchClearsTheCachesBeforeItsUpdates() throws Exception {
        // A batch starting with reset empties the caches before its own updates. Only the NEW
        // content in this batch survives: match 3001 in league 8. Team 36 from the setup batch is
        // gone.
        apply("reset\nNEW new_leagues { id: 8 name: \"德甲\" league_id: 8 default: true } "
                + "new_matches { id: 3001 league_id: 8 categories: CURRENT_PERIOD home_team { name: \"拜仁\" } guest_team { name: \"多特\" } }");
        assertEquals(Collections.singleton(3001), manager.getMatchMap().keySet());
        assertNull(manager.getTeam(36));
        // The filtered list also holds only 3001, so nothing from the setup batch lingers there
        // either.
        List<Integer> left = Lists.ids(manager.getFilteredMatches());
        assertEquals(Collections.singletonList(3001), left);
    }
}
