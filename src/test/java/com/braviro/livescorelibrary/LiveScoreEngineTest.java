package com.braviro.livescorelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.braviro.livescorelibrary.LiveScoreTestSupport.Lists;
import com.braviro.livescorelibrary.match.MatchDetail;
import com.braviro.livescorelibrary.util.LiveScoreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import standin.PushStandIn;

/**
 * The live football list engine against the push stand-in: AppConfig2 connects SocketClient to
 * push.scores.example:8181, which answers the time and authentication packets; the subscription
 * brings the first batch of src/test/resources/standin/push, and pushed changes reach the list; a
 * client whose signature doesn't verify gets no batches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveScoreEngineTest {

    private static PushStandIn server;

    private Application app;
    private AppConfig2 sdk;
    private final Lists lists = new Lists();
    private int connections;

    /** Subscribes on every (re)connection, as the live list screen does. */
    private final SocketClient.ConnectionListener listener = new SocketClient.ConnectionListener() {
        @Override
        public void onConnected(SocketClient client) {
            synchronized (LiveScoreEngineTest.this) {
                connections++;
            }
            sdk.subscribe(client, lists);
        }

        @Override
        public void onDisconnected(SocketClient client) {
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = PushStandIn.start(new File("src/test/resources/standin/push"));
    }

    @Before
    public void setUp() throws Exception {
        LiveScoreTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        sdk = AppConfig2.getInstance(app);
        sdk.init();
    }

    @After
    public void tearDown() throws Exception {
        LiveScoreTestSupport.resetSingletons();
    }

    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                found = i;
            }
        }
        return found;
    }

    @Test
    public void liveListArrivesAndAPushedGoalIsAnnounced() throws Exception {
        LiveScoreUtils.addToSharedList(app, "1001", "ShareKey_Follow_Zq");
        sdk.connect(listener);

        assertEquals(Arrays.asList(1001, 1002, 2001), Lists.ids(lists.await(1, 15000)));
        assertTrue(server.subscribedTopics().contains("livescore.football"));
        assertTrue(Math.abs(AppConfig.getTimeOffset()) < 5);

        int before = lists.lists.size();
        server.push("livescore.football", "TEAM_DATA 2 0 match_id: 1001 kind: SCORE which_change: HOME");
        lists.await(before + 1, 10000);
        // another list may come in before the pushed change's: wait for the change's own broadcast
        for (long end = System.currentTimeMillis() + 10000;
             lastBroadcast(AppConfig.ACTION_MATCH_EVENT) == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }

        Intent score = lastBroadcast("com.almerex.bigdata.receiver.ScoreNotification");
        assertNotNull(score);
        String[] fields = score.getStringExtra("scoredate").split(",", -1);
        assertEquals(14, fields.length);
        assertEquals("英超", fields[0]);
        assertEquals("阿森纳", fields[2]);
        assertEquals("2", fields[6]);
        assertEquals("1", fields[10]);
        assertEquals("1001", fields[13]);
        assertNotNull(lastBroadcast(AppConfig.ACTION_MATCH_EVENT));
        MatchDetail event = sdk.getPrimaryItems().get(sdk.getPrimaryItems().size() - 1);
        assertTrue(event.isGoal());
        assertEquals(2, event.getFirstLeft());
    }

    @Test
    public void aSecondGoalInAFollowedMatchIsAnnouncedToo() throws Exception {
        LiveScoreUtils.addToSharedList(app, "1001", "ShareKey_Follow_Zq");
        // Clients that earlier test classes left connected record sent alerts in the same SDK
        // and would race this one for them; dropped, they come back only after their 3 s delay.
        server.dropConnections();
        sdk.connect(listener);
        lists.await(1, 15000);
        List<MatchDetail> events = sdk.getPrimaryItems();
        for (int goals = 2; goals <= 3; goals++) {
            server.push("livescore.football", "TEAM_DATA " + goals + " 0 match_id: 1001 kind: SCORE which_change: HOME");
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                    && (events.isEmpty() || events.get(events.size() - 1).getFirstLeft() != goals); ) {
                Thread.sleep(50);
            }
        }
        int announced = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.almerex.bigdata.receiver.ScoreNotification".equals(i.getAction())) announced++;
        }
        assertEquals(2, announced);
        assertEquals("3", lastBroadcast("com.almerex.bigdata.receiver.ScoreNotification")
                .getStringExtra("scoredate").split(",", -1)[6]);
    }

    @Test
    public void aGoalInAMatchNobodyFollowsSendsNoNotification() throws Exception {
        sdk.connect(listener);
        lists.await(1, 15000);
        int before = lists.lists.size();
        server.push("livescore.football", "TEAM_DATA 1 1 match_id: 1002 kind: SCORE which_change: GUEST");
        lists.await(before + 1, 10000);
        assertEquals(null, lastBroadcast("com.almerex.bigdata.receiver.ScoreNotification"));
        MatchDetail event = sdk.getPrimaryItems().get(sdk.getPrimaryItems().size() - 1);
        assertEquals("利物浦", event.getHomeName());
        assertEquals(1, event.getFirstRight());
    }

    @Test
    public void theClientReconnectsAndSubscribesAgainAfterTheServerDrops() throws Exception {
        sdk.connect(listener);
        lists.await(1, 15000);
        int firstLists = lists.lists.size();
        int authenticated = server.authenticated().size();

        server.dropConnections();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            synchronized (this) {
                if (connections >= 2) break;
            }
            Thread.sleep(100);
        }
        assertEquals(2, connections);
        assertTrue(server.authenticated().size() > authenticated);
        assertEquals(Arrays.asList(1001, 1002, 2001), Lists.ids(lists.await(firstLists + 1, 10000)));
    }

    @Test
    public void aClientSigningWithAnotherKeyGetsNoBatches() throws Exception {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(2048);
        String otherKey = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(
                rsa.generateKeyPair().getPrivate().getEncoded()) + "\n-----END PRIVATE KEY-----\n";
        // The app's client set up as AppConfig2 does, but with a key that isn't the project's.
        SocketClient client = SocketClient.getInstance(app);
        client.setHost("push.scores.example");
        client.setPort("8181");
        client.readPrivateKey(new ByteArrayInputStream(otherKey.getBytes(StandardCharsets.US_ASCII)));
        client.setConnectionListener(listener);
        client.connect();
        try {
            for (int i = 0; i < 150; i++) {
                synchronized (this) {
                    if (connections > 0) break;
                }
                Thread.sleep(100);
            }
            assertEquals(1, connections);
            assertEquals(null, lists.await(1, 3000));
        } finally {
            client.disconnect();
        }
    }
}
