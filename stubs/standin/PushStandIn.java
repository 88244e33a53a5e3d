/*
 * Stand-in for the product's push server, which can't be had here (not the product's code).
 * A small WebSocket server on this machine (Java-WebSocket's WebSocketServer) on the port the app
 * builds (push.scores.example:8181; the JVM's hosts file maps the host here, as for HttpStandIn).
 * It speaks the app's packet protocol (com.braviro.proto.core.socket.PacketProto, one Packet per
 * binary frame):
 *   GET_CURRENT_TIME  -> CURRENT_TIME{time = now in ms}, then REQUIRE_AUTHENTICATE{random challenge}
 *   AUTHENTICATE      -> the connection is authenticated if its AuthPayload's signature verifies:
 *                        SHA1withRSA over challenge + protocol_version + app_id + module + platform
 *                        number + app_version + sdk_version, checked with the public half of the
 *                        project's throwaway key (derived from src/main/assets/pkcs8_rsa_key.pem)
 *   TOPIC_SUBSCRIBE   -> the topic is recorded, and, on an authenticated connection only, every batch
 *                        file of DATA/<topic>/ is pushed, in file-name order, as
 *                        TOPIC_PUSH{TopicMessage{topic, UpdateContent}}
 *   TOPIC_UNSUBSCRIBE -> the topic is dropped for that connection
 * Tests push more batches (to authenticated connections) with push(topic, text) and drop every connection with dropConnections().
 *
 * A batch file is text, one update a line ('#' lines and blank lines are skipped):
 *   reset                                  the batch clears the client's caches (is_remove_all)
 *   time <n>                               update_time of the batch
 *   NEW|REMOVE|STATE|ODDS|START_TIME <m>   one event; <m> is its content message in protobuf text
 *                                          format (NewContent, RemoveContent, StateChangeContent,
 *                                          OddsChangeContent, StartTimeChangeContent)
 *   TEAM_DATA <home> <guest> <m>           a TeamChangeContent whose values are <home> and <guest>
 *                                          (sent as Int32Value bytes, as the client reads them)
 */
package standin;

import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent;
import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent.Event;
import com.braviro.proto.core.socket.AuthProto.AuthPayload;
import com.braviro.proto.core.socket.AuthRequestProto.AuthRequest;
import com.braviro.proto.core.socket.ClientInfoProto.ClientInfo;
import com.braviro.proto.core.socket.CurrentTimeProto.CurrentTime;
import com.braviro.proto.core.socket.PacketProto.Packet;
import com.braviro.proto.core.socket.TopicProto.TopicMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PushStandIn extends WebSocketServer {

    public static final int PORT = 8181;

    private static PushStandIn running;

    private volatile File data;
    private final Map<WebSocket, Set<String>> topics = new ConcurrentHashMap<WebSocket, Set<String>>();
    private final List<String> authenticated = Collections.synchronizedList(new ArrayList<String>());
    private final Map<WebSocket, String> challenges = new ConcurrentHashMap<WebSocket, String>();
    private final Set<WebSocket> verified = ConcurrentHashMap.newKeySet();
    private final PublicKey key;

    private PushStandIn(File dataDir) throws IOException, GeneralSecurityException {
        super(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), PORT));
        this.data = dataDir;
        String pem = new String(Files.readAllBytes(new File("src/main/assets/pkcs8_rsa_key.pem").toPath()),
                StandardCharsets.US_ASCII).replaceAll("-----[^-]*-----", "");
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        RSAPrivateCrtKey own = (RSAPrivateCrtKey) rsa.generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
        this.key = rsa.generatePublic(new RSAPublicKeySpec(own.getModulus(), own.getPublicExponent()));
    }

    /** Starts the stand-in on port 8181 serving batches from dataDir (or re-points a running one). */
    public static synchronized PushStandIn start(File dataDir)
            throws IOException, GeneralSecurityException, InterruptedException {
        if (running == null) {
            running = new PushStandIn(dataDir);
            running.start();
            synchronized (running) {
                while (!running.started) {
                    running.wait(100);
                }
            }
        } else {
            running.data = dataDir;
        }
        return running;
    }

    private boolean started;

    @Override
    public void onStart() {
        synchronized (this) {
            started = true;
            notifyAll();
        }
    }

    /** Challenges answered with a verified signature so far, one entry a connection that authenticated. */
    public List<String> authenticated() {
        return new ArrayList<String>(authenticated);
    }

    /** Topics subscribed on open connections. */
    public Set<String> subscribedTopics() {
        Set<String> all = new HashSet<String>();
        for (Set<String> s : topics.values()) {
            all.addAll(s);
        }
        return all;
    }

    /** Pushes one batch (in the batch file format) to every open connection subscribed to topic. */
    public void push(String topic, String batchText) throws IOException {
        byte[] packet = topicPush(topic, parseBatch(batchText));
        for (Map.Entry<WebSocket, Set<String>> e : topics.entrySet()) {
            if (e.getValue().contains(topic) && verified.contains(e.getKey()) && e.getKey().isOpen()) {
                e.getKey().send(packet);
            }
        }
    }

    /** Closes every connection as a server going away (code 1001), as a dropped server does. */
    public void dropConnections() {
        for (WebSocket conn : new ArrayList<WebSocket>(connections())) {
            conn.close(1001, "going away");
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        topics.put(conn, Collections.synchronizedSet(new HashSet<String>()));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        topics.remove(conn);
        challenges.remove(conn);
        verified.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        try {
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            Packet p = Packet.parseFrom(bytes);
            switch (p.getType()) {
                case GET_CURRENT_TIME:
                    send(conn, Packet.PacketType.CURRENT_TIME,
                            CurrentTime.newBuilder().setTime(System.currentTimeMillis()).build().toByteString());
                    String challenge = UUID.randomUUID().toString();
                    challenges.put(conn, challenge);
                    send(conn, Packet.PacketType.REQUIRE_AUTHENTICATE,
                            AuthRequest.newBuilder().setChallenge(challenge).build().toByteString());
                    break;
                case AUTHENTICATE:
                    if (verifies(challenges.get(conn), AuthPayload.parseFrom(p.getData()))) {
                        verified.add(conn);
                        authenticated.add(conn.getRemoteSocketAddress().toString());
                    }
                    break;
                case TOPIC_SUBSCRIBE: {
                    String topic = TopicMessage.parseFrom(p.getData()).getTopic();
                    Set<String> own = topics.get(conn);
                    if (own != null) {
                        own.add(topic);
                    }
                    if (verified.contains(conn)) {
                        for (UpdateContent batch : readBatches(topic)) {
                            conn.send(topicPush(topic, batch));
                        }
                    }
                    break;
                }
                case TOPIC_UNSUBSCRIBE: {
                    Set<String> own = topics.get(conn);
                    if (own != null) {
                        own.remove(TopicMessage.parseFrom(p.getData()).getTopic());
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    /** Whether the payload's signature is the throwaway key's signature of the challenge and the client. */
    private boolean verifies(String challenge, AuthPayload auth) {
        ClientInfo client = auth.getClientInfo();
        String signed = challenge + auth.getProtocolVersion() + client.getAppId() + client.getModule()
                + client.getPlatformValue() + client.getOsInfo().getAppVersion() + client.getOsInfo().getSdkVersion();
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signed.getBytes(StandardCharsets.UTF_8));
            return challenge != null && sig.verify(Base64.getMimeDecoder().decode(auth.getSignature()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static void send(WebSocket conn, Packet.PacketType type, ByteString data) {
        conn.send(Packet.newBuilder().setType(type).setData(data).build().toByteArray());
    }

    private static byte[] topicPush(String topic, UpdateContent batch) {
        TopicMessage message = TopicMessage.newBuilder().setTopic(topic).setData(batch.toByteString()).build();
        return Packet.newBuilder().setType(Packet.PacketType.TOPIC_PUSH).setData(message.toByteString())
                .build().toByteArray();
    }

    private List<UpdateContent> readBatches(String topic) throws IOException {
        List<UpdateContent> batches = new ArrayList<UpdateContent>();
        File[] files = new File(data, topic).listFiles();
        if (files == null) {
            return batches;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (f.isFile()) {
                batches.add(parseBatch(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
            }
        }
        return batches;
    }

    /** Builds one UpdateContent from the batch file format described at the top. */
    public static UpdateContent parseBatch(String text) throws IOException {
        UpdateContent.Builder batch = UpdateContent.newBuilder();
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] head = line.split("\\s+", 2);
            String rest = head.length > 1 ? head[1] : "";
            if (head[0].equals("reset")) {
                batch.setIsRemoveAll(true);
                continue;
            }
            if (head[0].equals("time")) {
                batch.setUpdateTime(Long.parseLong(rest.trim()));
                continue;
            }
            Event.Kind kind = Event.Kind.valueOf(head[0]);
            Message.Builder content;
            switch (kind) {
                case NEW: content = Event.NewContent.newBuilder(); break;
                case REMOVE: content = Event.RemoveContent.newBuilder(); break;
                case STATE: content = Event.StateChangeContent.newBuilder(); break;
                case ODDS: content = Event.OddsChangeContent.newBuilder(); break;
                case START_TIME: content = Event.StartTimeChangeContent.newBuilder(); break;
                case TEAM_DATA: {
                    String[] v = rest.split("\\s+", 3);
                    Event.TeamChangeContent.Builder team = Event.TeamChangeContent.newBuilder()
                            .setHomeValue(Int32Value.newBuilder().setValue(Integer.parseInt(v[0])).build().toByteString())
                            .setGuestValue(Int32Value.newBuilder().setValue(Integer.parseInt(v[1])).build().toByteString());
                    rest = v.length > 2 ? v[2] : "";
                    content = team;
                    break;
                }
                default: throw new IOException("unknown update kind: " + head[0]);
            }
            TextFormat.merge(rest, content);
            batch.addEvents(Event.newBuilder().setKind(kind).setContent(content.build().toByteString()));
        }
        return batch.build();
    }
}
