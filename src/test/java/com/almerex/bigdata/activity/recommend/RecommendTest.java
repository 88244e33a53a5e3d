/*
 * Tests the pages of RecommendActivity under Robolectric, with replies keyed by host, path and
 * query through serve and a login from UserStandInData.logIn. fragment picks a page by class from
 * the support FragmentManager, and rows unwraps the row adapter of a page's pull-to-refresh list.
 * rankPages and pagedHiddenAndShownAgain share the paging check for both ranks. Pages load
 * asynchronously, so each check follows a waitFor with its failure message, and request reads back
 * what the screen sent. @After stops HttpStandIn, stops the AudioPlayer singleton and logs out, so
 * no playback or login carries into the next test.
 */
package com.almerex.bigdata.activity.recommend;

import static com.almerex.bigdata.activity.UserStandInData.logIn;
import static com.almerex.bigdata.activity.UserStandInData.request;
import static com.garvavio.mobile.score.activity.P6Data.serve;
import static com.almerex.bigdata.activity.UserStandInData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.UserStandInData;
import com.almerex.bigdata.mvp.AudioPlayer;
import com.garvavio.mobile.score.common.AccountHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.HttpStandIn;

/**
 * The recommend tab on the stand-in's lists: the index of matches with tips is filled, the
 * featured tips are listed, a junior analyst's tip is played free with one of the user's free
 * listens, and a user the login reply grants the publish right sees 发布推荐, where a tip published
 * on a match picked from the publish list carries the match's id. A rank list paged on and then
 * shown again reloads from its first page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /**
     * The tip's audio URL. The done.aspx reply hands it back, ShadowMediaPlayer is given media
     * info for it, and the tip record ends up holding it.
     */
    private static final String TIP = "http://images.example/tip9001.mp3";

    @After
    public void tearDown() {
        HttpStandIn.stop();
        AudioPlayer.getInstance().stop();
        AccountHelper.logout();
    }

    private static <T extends Fragment> T fragment(RecommendActivity tab, Class<T> type) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the given class, cast through type.cast.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void listsFilledAndATipPlayed() throws Exception {
        logIn();
        // Three replies are served: the recindex match index, one page of featured tips containing
        // tip 9001, and the done.aspx kind=12 reply that carries the audio URL.
        serve("data.livescore.example/bigdata/info.aspx@kind=recindex&lang=0",
                "100#ok#m1^1^h1^g1^^^Harbour City^1^Hill Rovers^2^60^40^3^0^英超",
                "data.livescore.example/bigdata/info.aspx@kind=jx&page=1&lang=0&tags=&filter=0",
                "100#ok#9001^601^Lee^^初级分析师^0.5^英超^^^^^3^5^0^0^0^0^^主胜$$1^1$$77$$",
                "data.livescore.example/bigdata/done.aspx@kind=12&id=9001", "100#ok#" + TIP + "^80^1");
        // Robolectric's media player must have media info for this data source, here a duration of
        // 1000 with no preparation delay, before it can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TIP), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RecommendActivity tab = Robolectric.buildActivity(RecommendActivity.class).setup().get();

        IndexFragment index = fragment(tab, IndexFragment.class);
        // getMatchGroups stays null until the index reply has been parsed.
        waitFor("the index was not filled", () -> index.getMatchGroups() != null);
        assertEquals("英超", index.getMatchGroups().get(0).getLabel());

        tab.findViewById(R.id.jx_rec).performClick();
        JXFragment jx = fragment(tab, JXFragment.class);
        waitFor("the featured tips were not listed", () -> jx.records.size() == 1);

        ViewGroup rows = (ViewGroup) jx.getView().findViewById(R.id.listview_layout);
        // Clicking the first row's voice layout asks done.aspx for the listen and then plays the
        // URL that comes back.
        rows.getChildAt(0).findViewById(R.id.static_voice_layout).performClick();
        waitFor("the tip did not play", () -> AudioPlayer.getInstance().isPlaying());

        assertNotNull(request("/bigdata/done.aspx"));
        // The query must begin with kind=12&id=9001&, since further parameters follow the id.
        assertTrue(request("/bigdata/done.aspx").query.startsWith("kind=12&id=9001&"));
        // After the listen, the tip's record holds the returned URL in its stadium field.
        assertEquals(TIP, jx.records.get(0).getStadium());
        assertEquals(1, AccountHelper.getCurrentUser().getRank());
    }

    @Test
    public void aTipPublishedOnAPickedMatchCarriesItsId() throws Exception {
        logIn();
        // The schedule reply lists one league and match 1001. The done.aspx POST reply is the
        // result of publishing.
        serve("txt.livescore.example/phone/schedule_0_1.txt",
                "英超^1^1$$1001^1^0^20261214^20261214200000^Harbour City^Hill Rovers^0^0^^^^^^",
                "data.livescore.example/bigdata/done.aspx@POST", "100#发表成功#");
        RecommendActivity tab = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        // The login reply grants this user the publish right, so 发布推荐 shows.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.pubrec_btn).getVisibility());
        tab.findViewById(R.id.pubrec_btn).performClick();
        // Each screen is built from the intent that the previous click started, so the match id
        // reaches the tip screen through the intents alone.
        PubMatchActivity pick = Robolectric.buildActivity(PubMatchActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        waitFor("the matches were not listed", () -> pick.adapter.getCount() == 1);

        pick.adapter.getView(0, null, null).performClick();
        DangRecommActivity tip = Robolectric.buildActivity(DangRecommActivity.class,
                shadowOf(pick).getNextStartedActivity()).setup().get();
        // onRecordFinished is called directly with 12f and a recording from UserStandInData, so no
        // recorder runs.
        tip.onRecordFinished(12f, UserStandInData.recording());
        ((EditText) tip.findViewById(R.id.edittext_view)).setText("主胜");
        tip.findViewById(R.id.pubrec_btn).performClick();
        waitFor("the tip was not posted", () -> request("/bigdata/done.aspx") != null);

        // The POST body is multipart. The regex needs a part named sid whose value after the blank
        // line is 1001, the picked match's id; (?s) lets .* span lines, and \r?\n accepts either
        // line ending.
        assertTrue(request("/bigdata/done.aspx").body, request("/bigdata/done.aspx").body
                .matches("(?s).*name=\"sid\".*?\\r?\\n\\r?\\n1001\\r?\\n.*"));
    }

    @Test
    public void theListenRankShownAgainReloadsFromPageOne() throws Exception {
        RecommendActivity tab = rankPages("listenrank");
        pagedHiddenAndShownAgain(fragment(tab, ListenRankFragment.class));
    }

    @Test
    public void theGoodRankShownAgainReloadsFromPageOne() throws Exception {
        RecommendActivity tab = rankPages("goodrank");
        // GoodRankFragment is added by hand, and commitNow runs the add at once, before the paging
        // check starts.
        GoodRankFragment good = new GoodRankFragment();
        tab.getSupportFragmentManager().beginTransaction().add(good, "good").commitNow();
        pagedHiddenAndShownAgain(good);
    }

    /** Serves two one-row pages of the week rank of this kind, ranks 1 and 2, and opens the tab. */
    private static RecommendActivity rankPages(String kind) throws Exception {
        logIn();
        // The two replies differ only in their page number, and each row starts with its rank, 1
        // on page 1 and 2 on page 2, so the rank shows which page a row came from.
        serve("data.livescore.example/bigdata/info.aspx@kind=" + kind + "&page=1&type=1", "100#ok#1^u1^Ann^^^^^5^0$$2^1",
                "data.livescore.example/bigdata/info.aspx@kind=" + kind + "&page=2&type=1", "100#ok#2^u2^Bo^^^^^4^0$$2^2");
        return Robolectric.buildActivity(RecommendActivity.class).setup().get();
    }

    private static ListAdapter rows(Fragment rank) {
        // The refreshable ListView's HeaderViewListAdapter wraps the row adapter, so the rows are
        // read from the wrapped adapter.
        ListView list = ((PullToRefreshListView) rank.getView().findViewById(R.id.refreshListview)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Shows the rank, pulls up to page 2, hides and shows it again: the reload starts at rank 1. */
    @SuppressWarnings("unchecked")
    private static void pagedHiddenAndShownAgain(Fragment rank) throws Exception {
        // Making the page visible is what starts its first load here.
        rank.setUserVisibleHint(true);
        waitFor("page 1 was not listed", () -> rows(rank).getCount() == 1);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) rank).onPullUpToRefresh(null);
        waitFor("page 2 was not added", () -> rows(rank).getCount() == 2);
        // Hiding the page and showing it again must reset paging. The reload replaces both rows
        // with page 1's single row, whose rank text is 1.
        rank.setUserVisibleHint(false);
        rank.setUserVisibleHint(true);
        waitFor("the rank was not reloaded", () -> rows(rank).getCount() == 1);
        TextView first = (TextView) rows(rank).getView(0, null, null).findViewById(R.id.numview);
        assertEquals("1", first.getText().toString());
    }
}
