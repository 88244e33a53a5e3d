/*
 * Keeps one WebSocket connection to host:port alive and turns its binary frames into protobuf
 * packets for listeners. connect builds a fresh WebSocketClient; a 101 handshake requests server
 * time and starts the idle check, and a REQUIRE_AUTHENTICATE challenge is signed with the key from
 * readPrivateKey and answered. Received data and pongs refresh lastActiveTime and clear
 * awaitingPong, while three Timers send pings after silence and reconnect when one goes
 * unanswered. Any close other than code 1000 notifies the listener and starts a delayed
 * ReconnectTask, its delay growing with retryCount in the background.
 */
package com.braviro.livescorelibrary;

import android.content.Context;

import com.braviro.livescore.update.OddsType;
import com.braviro.proto.core.livescore.update.TopicRequestProto;
import com.braviro.proto.core.socket.AuthProto;
import com.braviro.proto.core.socket.AuthRequestProto;
import com.braviro.proto.core.socket.ClientInfoProto;
import com.braviro.proto.core.socket.CurrentTimeProto;
import com.braviro.proto.core.socket.PacketProto;
import com.braviro.proto.core.socket.TopicProto;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * getInstance shares one lazily created client, but the constructor is public, so separately built
 * clients each hold their own socket, timers, subscriptions and listeners.
 */
public class SocketClient {
    private ConnectionListener connectionListener;
    private static SocketClient instance;
    private Context context;
    private WebSocketClient socket;
    private String host, port;
    /**
     * A Vector, so add calls and the lock in sendSubscriptions use the same monitor; the list is
     * emptied after each send, so a subscriber goes out once per addSubscription.
     */
    private List<PushSubscriber> subscriptions;
    /**
     * Each listener is added once and never removed in this class, so it keeps receiving packets
     * across reconnects even after its subscription was sent and cleared.
     */
    private List<MessageListener> messageListeners;

    private static final int FLAG_ON = 1;
    private static final int FLAG_OFF = 0;

    private static final long RECONNECT_BASE_MS = 60 * 1000;
    /**
     * The idle check runs at this interval, 60 000 ms.
     */
    private static final long PING_INTERVAL_MS = 60 * 1000;
    /**
     * A ping left unanswered this long, 30 000 ms, makes PingTimeoutTask reconnect.
     */
    private static final long PING_TIMEOUT_MS = 30 * 1000;

    /**
     * Idle limit for TimeoutCheckTask: 3 × 60 000 = 180 000 ms without received data before a ping
     * is sent.
     */
    private long timeoutMs = PING_INTERVAL_MS * 3;
    /**
     * True while a ping is outstanding; it starts true so no ping is sent before onOpen clears it,
     * and every received message or pong sets it back to false.
     */
    private boolean awaitingPong = true;
    /**
     * Set by disconnect and cleared on a successful open; onForeground does not reconnect while it
     * is set.
     */
    private boolean closedByUser = false;
    /**
     * Passed unchanged to the library client as its connect timeout; 0 if setTimeout was never
     * called.
     */
    private int connectTimeout;
    /**
     * Wall-clock milliseconds of the last open, received message or pong, compared against
     * timeoutMs.
     */
    private long lastActiveTime;
    /**
     * Base64 signature of the latest challenge set by signPayload; empty after a signing failure,
     * which makes sendAuthenticate send nothing.
     */
    private String signature;
    private String serverName;
    private Map<String, String> headers;

    private TimeoutCheckTask timeoutCheckTask;
    private Timer timeoutTimer;
    private Timer pingTimer;
    private PingTask pingTask;
    private Timer pingTimeoutTimer;// ping的响应时间计时器
    private PingTimeoutTask pingTimeoutTask;
    /**
     * Counts background reconnect attempts for getReconnectDelay; reset to 0 by a successful open,
     * a foreground reconnect and onForeground.
     */
    private int retryCount = 0;


    /**
     * Called on every close, so no timer task outlives the socket it would ping.
     */
    private void stopAllTimers() {
        cancelTimeoutTimer();
        cancelPingTimer();
        cancelPingTimeout();
        Logger.log("已经停止所有定时任务");
    }

    public interface ConnectionListener {
        void onConnected(SocketClient client);
        void onDisconnected(SocketClient client);
    }

    public interface MessageListener {
        void onMessage(SocketClient client, PacketProto.Packet.PacketType type, byte[] bytes);
    }


    // 设置连接状态回调
    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    /**
     * The key body with the dash-prefixed marker lines removed, as read by readPrivateKey; empty
     * if reading failed.
     */
    private String privateKeyData;

    public SocketClient(Context context) {
        this.context = context;
        // Starting with an empty map gives createSocket a non-null header map even when setHeaders
        // is never called.
        this.headers = new HashMap<>();
        this.subscriptions = new Vector<>();
        this.messageListeners = new ArrayList<>();
    }


    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setHeaders(Map<String, String> headers) {
        // Read only by createSocket, so an open connection keeps the headers of its own handshake.
        this.headers = headers;
    }

    public void setTimeout(int timeout) {
        // Takes effect on the next connect, since createSocket reads it.
        this.connectTimeout = timeout;
    }

    /**
     * 读取私钥
     */
    public void readPrivateKey(InputStream privateKey) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(privateKey));
            StringBuilder stringBuilder = new StringBuilder();
            String tex;
            while ((tex = reader.readLine()) != null) {
                // Lines starting with '-' are the PEM begin and end markers and are dropped; each
                // kept Base64 line is followed by '\r'.
                if (tex.charAt(0) != '-') {
                    stringBuilder.append(tex);
                    stringBuilder.append('\r');
                }

            }
            privateKeyData = stringBuilder.toString();
        } catch (Exception e) {
            privateKeyData = "";
        }

    }

    /**
     * Double-checked lazy creation; the first caller's Context is kept and later arguments are
     * ignored.
     */
    public static SocketClient getInstance(Context context) {
        if (instance == null) {
            synchronized (SocketClient.class) {
                if (instance == null) {
                    instance = new SocketClient(context);
                }
            }
        }
        return instance;
    }

    private void createSocket() {
        socket = new WebSocketClient(
                URI.create("ws://" + host + ":" + port + "/"),
                new Draft_17(), headers, connectTimeout);
    }

    public void connect() {
        // Nothing is created unless host and port are set; the handshake then proceeds on the
        // library's own thread, reporting in onOpen or onClose.
        boolean success = checkParams();
        if (!success) {
            Logger.log("必要参数不能为空");
            return;
        }
        createSocket();
        if (socket != null) {
            socket.connect();
        }

    }

    public void disconnect() {
        // Marked before closing so onForeground will not reopen the socket.
        closedByUser = true;
        closeSocket();
    }

    protected void closeSocket() {
        if (socket != null) {
            Logger.log("正在关闭");
            socket.close();
            // Clearing the field makes send and sendSubscriptions skip sending; timers are stopped
            // only when a socket existed.
            socket = null;
            Logger.log("已关闭");
            stopAllTimers();
        }
    }

    protected void sendText(String data) {
        // Any failure, including a missing socket, is printed and swallowed.
        try {
            socket.send(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs every library state flag but returns only isConnecting; false when no socket exists.
     */
    public boolean isConnecting() {
        boolean result = false;
        if (socket != null) {
            Logger.log("isClosed: " + socket.isClosed());
            Logger.log("isConnecting: " + socket.isConnecting());
            Logger.log("isClosing: " + socket.isClosing());
            Logger.log("isOpen: " + socket.isOpen());
            Logger.log("isFlushAndClose: " + socket.isFlushAndClose());
            result = socket.isConnecting();
        }
        return result;
    }

    /**
     * Queues the subscriber for the next sendSubscription and registers its listener once, so two
     * subscribers sharing a listener still get each packet once.
     */
    public void addSubscription(PushSubscriber subscription) {
        subscriptions.add(subscription);
        if (!messageListeners.contains(subscription.getMessageListener())) {
            messageListeners.add(subscription.getMessageListener());
        }
    }

    /**
     * Call after connecting: subscribers queued while socket is null are not sent but are still
     * cleared.
     */
    public void sendSubscription() {
        sendSubscriptions();
        Logger.log("发送订阅");
    }

    /**
     * Fails when host or port is null or empty, logging each missing value; the port is not
     * checked for being numeric.
     */
    private boolean checkParams() {
        boolean pass = true;
        int count = 0;
        if ((host == null) || host.equals("")) {
            Logger.log("ip地址不能为空");
            ++count;
        }
        if ((port == null) || port.equals("")) {
            ++count;
            Logger.log("端口不能为空");
        }
        if (count != 0) {
            pass = false;
        }
        return pass;
    }

    /**
     * Requires signPayload to have run, since signature starts null; the listener is told
     * connected right after the AUTHENTICATE packet is sent, without waiting for any server reply.
     */
    private void sendAuthenticate() {
        if (!signature.equals("")) {
            ClientInfoProto.ClientInfo.OsInfo osInfo = ClientInfoProto.ClientInfo.OsInfo.newBuilder()
                    .setSdkVersion(ClientConfig.getInstance().getSdkVersion())
                    .setAppVersion(ClientConfig.getInstance().getAppVersion()).build();
            ClientInfoProto.ClientInfo ci = ClientInfoProto.ClientInfo.newBuilder()
                    .setAppId(ClientConfig.getInstance().getAppId())
                    .setModule(ClientConfig.getInstance().getModule())
                    .setPlatform(ClientInfoProto.ClientInfo.PlatformType.ANDROID)
                    .setOsInfo(osInfo).build();
            AuthProto.AuthPayload ap = AuthProto.AuthPayload.newBuilder()
                    .setSignature(signature)
                    .setProtocolVersion(ClientConfig.getInstance().getProtocolVersion())
                    .setClientInfo(ci).build();
            PacketProto.Packet p = PacketProto.Packet.newBuilder().setType(PacketProto.Packet.PacketType.AUTHENTICATE).setData(ap.toByteString()).build();
            Logger.log("发送签名");
            socket.send(p.toByteArray());//发送签名
            notifyConnectionState(true);
        } else {
            Logger.log("签名为空");
        }
    }

    public void send(PacketProto.Packet packet) {
        // Drops the packet without error when no socket exists.
        if (socket != null) {
            socket.send(packet.toByteArray());
        }
    }

    // 发送多种订阅
    private void sendSubscriptions() {
        // Locking the Vector keeps addSubscription from adding between iteration and clear; each
        // subscriber becomes one TOPIC_SUBSCRIBE packet.
        synchronized (subscriptions) {
            if (subscriptions != null && subscriptions.size() > 0) {
                for (PushSubscriber subscriber : subscriptions) {
                    try {
                        //消息类组建
                        TopicRequestProto.TopicRequest.Builder message = TopicRequestProto.TopicRequest.newBuilder();

                        message.setIds(subscriber.getIds());

                        // Animation and odds params are optional; a null or empty list adds none.
                        List<OddsType.Param> animationParams = subscriber.getAnimationParams();
                        if (animationParams != null && animationParams.size() > 0) {
                            for (int i = 0; i < animationParams.size(); i++) {
                                message.addAnimationParam(animationParams.get(i));
                            }

                        }

                        List<OddsType.Param> paramList = subscriber.getOddsParams();
                        if (paramList != null && paramList.size() > 0) {
                            for (int i = 0; i < paramList.size(); i++) {
                                message.addOddsParam(paramList.get(i));
                            }
                        }
                        // The TopicRequest bytes become the data of a TopicMessage carrying the
                        // subscriber's topic, which in turn becomes the data of the Packet.
                        TopicRequestProto.TopicRequest request = message.build();

                        //消息类
                        TopicProto.TopicMessage topicMessage = TopicProto.TopicMessage.newBuilder().
                                setTopic(subscriber.getTopic()).
                                setData(request.toByteString()).build();

                        //消息类型实体
                        PacketProto.Packet packet = PacketProto.Packet.newBuilder().setType(PacketProto.Packet.PacketType.TOPIC_SUBSCRIBE).setData(topicMessage.toByteString()).build();
                        if (socket != null) {
                            socket.send(packet.toByteArray());
                        }
                    } catch (Exception e) {
                        // A failing subscriber is logged and skipped; the rest are still sent and
                        // it is cleared along with them.
                        Logger.log("订阅出错，请检查sendSubscription方法");
                    }
                }
                subscriptions.clear();
            }
        }
    }


    // 启动ping定时器
    private void startPingTimer() {
        cancelPingTimer();
        if (pingTask == null) {
            pingTask = new PingTask();
        }
        if (pingTimer == null) {
            pingTimer = new Timer();
        }
        pingTimer.schedule(pingTask, PING_INTERVAL_MS, PING_INTERVAL_MS);
    }

    // 重新启动ping定时器
    private void restartPingTimer() {
        startPingTimer();
    }

    // 取消ping定时器
    private void cancelPingTimer() {
        if (pingTask != null) {
            pingTask.cancel();
            pingTask = null;
        }
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
    }

    private void startTimeoutTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so any running check is
        // replaced by new objects; the first check runs at once, then every 60 000 ms.
        cancelTimeoutTimer();
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
        }
        if (timeoutCheckTask == null) {
            timeoutCheckTask = new TimeoutCheckTask();
        }
        timeoutTimer.schedule(timeoutCheckTask, 0, PING_INTERVAL_MS);
    }

    private void restartTimeoutTimer() {
        // Called on every received data frame, so the check period restarts from the latest
        // activity.
        startTimeoutTimer();
    }

    private void cancelTimeoutTimer() {
        if (timeoutCheckTask != null) {
            timeoutCheckTask.cancel();
            timeoutCheckTask = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }


    // 通知连接状态
    private void notifyConnectionState(boolean connected) {
        // Does nothing without a listener; callbacks run on whichever socket thread reported the
        // change.
        if (connectionListener != null && connected) {
            connectionListener.onConnected(this);
        } else if (connectionListener != null && !connected) {
            connectionListener.onDisconnected(this);
        }
    }

    public void onMessage(PacketProto.Packet p) {
    }


    /**
     * 解压GZIP数据包
     */
    public static byte[] gunzip(byte[] decryptData) {
        // Decompresses in 1024-byte chunks into memory and returns null when decompression fails,
        // which makes dispatchMessage drop the packet.
        byte[] data = null;
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(decryptData);
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int n;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((n = ungzip.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
            out.flush();
            out.close();
            ungzip.close();
            in.close();
            return data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Runs on the socket's receive thread; auth challenges and server time are handled here and
     * every other packet type goes to all listeners.
     */
    private void dispatchMessage(PacketProto.Packet p) { // 消息分派
        if (p != null) {
            byte[] bodyData = null;
            if (p.getCompressed()) { // 如果是压缩数据包
                bodyData = gunzip(p.getData().toByteArray()); // 解压数据
            } else {
                bodyData = p.getData().toByteArray();  // 未压缩，则直接使用
            }
            if (bodyData == null || bodyData.length < 0)
                return;

            try {
                PacketProto.Packet.PacketType packetType = p.getType();
                // Order matters: signPayload must set signature before sendAuthenticate reads it.
                if (packetType == PacketProto.Packet.PacketType.REQUIRE_AUTHENTICATE) {  //检测到服务器返回的签名请求
                    Logger.log("要求认证");
                    AuthRequestProto.AuthRequest authRequest = AuthRequestProto.AuthRequest.parseFrom(bodyData);
                    String str = authRequest.getChallenge();
                    // An empty challenge is ignored, so no AUTHENTICATE is sent and the listener
                    // is not told connected.
                    if (str != null && !str.equals("")) {
                        signPayload(str);//对发来的字符串签名
                        sendAuthenticate();
                    }
                } else if (packetType == PacketProto.Packet.PacketType.CURRENT_TIME) {//获取到服务器时间
                    CurrentTimeProto.CurrentTime ct = CurrentTimeProto.CurrentTime.parseFrom(bodyData);
                    if (ct != null) {
                        // Server time goes only to AppConfig and is never passed to listeners.
                        AppConfig.setServerTime(ct.getTime());
                    }
                } else {
                    if (messageListeners != null && messageListeners.size() > 0) {
                        for (MessageListener l : messageListeners) {
                            // Listeners get the decompressed body, not the packet; an exception in
                            // one is caught below and skips the listeners after it for this
                            // packet.
                            l.onMessage(this, packetType, bodyData); // 派发消息
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 程序回到前台：重置重连次数，连接已断开时立即重连
     */
    public void onForeground() {
        // Resetting the count makes the next delays start at 3000 ms; an immediate reconnect
        // happens only when the socket is absent or closed and disconnect was not called since the
        // last open.
        retryCount = 0;
        if (!closedByUser && (socket == null || socket.isClosed())) {
            reconnect();
        }
    }

    /**
     * 重新连接
     */
    public void reconnect() {
        Logger.log("正在尝试重新连接网络");
        // Runs on ReconnectTask or timer threads; closing first stops the old timers and discards
        // the old client before connect builds a new one.
        closeSocket();
        connect();
    }

    private void cancelPingTimeout() {
        if (pingTimeoutTask != null) {
            pingTimeoutTask.cancel();
            pingTimeoutTask = null;
        }
        if (pingTimeoutTimer != null) {
            pingTimeoutTimer.cancel();
            pingTimeoutTimer = null;
        }
    }

    private void startPingTimeout() {
        cancelPingTimeout();
        if (pingTimeoutTimer == null) {
            pingTimeoutTimer = new Timer();
        }
        if (pingTimeoutTask == null) {
            pingTimeoutTask = new PingTimeoutTask();
        }
        // One-shot: fires once after 30 000 ms unless onWebsocketPong cancels it first.
        pingTimeoutTimer.schedule(pingTimeoutTask, PING_TIMEOUT_MS);
    }

    // 获取重连延时时间
    final long getReconnectDelay() {
        // In the background each call raises retryCount: calls 1–5 wait 3000 ms, the 7th 6000, the
        // 12th 12000, the 16th and later 30000; in the foreground the count resets and the delay
        // is 3000 ms.
        long delay = 3000;
        if (AppConfig2.getInstance(context).isInBackground()) { // 当前程序在后台运行阶段
            Logger.log("这是存于后台的重连");
            ++retryCount;
            if (retryCount <= 5) {
                delay = 3000;  // 前5次延时3秒
            } else if (retryCount > 5 && retryCount <= 10) { // 6-10次  延时6秒
                delay = 6000;
            } else if (retryCount > 10 && retryCount <= 15) { // 11-15次  延时12秒
                delay = 12000;
            } else { // 第16 次开始  延时30秒
                delay = 30000;
            }
        } else {
            Logger.log("这是存于前台的重连");
            retryCount = 0;
        }
        return delay;
    }

    /**
     * 私钥签名
     */
    private void signPayload(String data) {
        try {
            // The signed text is the challenge followed by buildSignSource, so both sides must
            // build the same string; SHA1withRSA over its UTF-8 bytes with the PKCS#8 key.
            data += ClientConfig.getInstance().buildSignSource();
            byte[] keyBytes = Base64.decode(privateKeyData);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PrivateKey myKey = factory.generatePrivate(keySpec);
            java.security.Signature sig = java.security.Signature.getInstance("SHA1withRSA");
            sig.initSign(myKey);
            sig.update(data.getBytes("UTF-8"));
            byte[] realSig = sig.sign();//数字签名
            this.signature = Base64.encodeBytes(realSig);
        } catch (Exception e) {
            // Any failure, such as an unreadable key, leaves signature empty, so sendAuthenticate
            // sends nothing.
            this.signature = "";
        }

    }

    /**
     * Shared through getInstance and has no setters, so every value stays as the constructor set
     * it.
     */
    public static class ClientConfig {
        private static ClientConfig instance;
        private int protocolVersion;
        private String appId, module, platform;
        private String appVersion;
        private String sdkVersion;

        public ClientConfig() {
            this.protocolVersion = 1;
            this.appId = "cc.com.socketclientdemobigdata";
            this.module = "bigdata";
            this.platform = String.valueOf(ClientInfoProto.ClientInfo.PlatformType.ANDROID.getNumber());
            this.appVersion = "1.1";
            this.sdkVersion = "1.8";
        }

        public static ClientConfig getInstance() {
            if (instance == null) {
                synchronized (ClientConfig.class) {
                    if (instance == null) {
                        instance = new ClientConfig();
                    }
                }
            }
            return instance;
        }

        public String buildSignSource() {
            // Concatenated with no separators, starting with protocolVersion and ending with
            // sdkVersion; platform is the numeric ANDROID enum value as text.
            return protocolVersion + appId + module + platform + appVersion + sdkVersion;
        }

        public int getProtocolVersion() {
            return protocolVersion;
        }

        public String getAppId() {
            return appId;
        }

        public String getModule() {
            return module;
        }

        public String getPlatform() {
            return platform;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }
    }

    /**
     * A single, final PING frame with no extension bits, handed to sendFrame; append does nothing
     * because it is never fragmented.
     */
    private class PingFrame implements Framedata {

        @Override
        public boolean isFin() {
            return true;
        }

        @Override
        public boolean isRSV1() {
            return false;
        }

        @Override
        public boolean isRSV2() {
            return false;
        }

        @Override
        public boolean isRSV3() {
            return false;
        }

        @Override
        public boolean getTransfereMasked() {
            return false;
        }

        @Override
        public Framedata.Opcode getOpcode() {
            return Framedata.Opcode.PING;
        }

        @Override
        public ByteBuffer getPayloadData() {
            ByteBuffer byteBuffer = ByteBuffer.allocate(10);
            byteBuffer.putDouble(12);
            return byteBuffer;
        }

        @Override
        public void append(Framedata webSocketFrame) {

        }
    }


    //心跳计时器
    private class PingTask extends TimerTask {
        @Override
        public void run() {
            if (!awaitingPong) {
                awaitingPong = true;
                Logger.log("发送ping数据给服务器");
                startPingTimeout();
                socket.sendFrame(new PingFrame());
            }
        }
    }

    //ping超时任务
    private class PingTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Runs 30 000 ms after a ping; reconnects only if no pong or data frame cleared
            // awaitingPong in the meantime.
            if (awaitingPong) {
                Logger.log("ping超时,开始重新连接");
                cancelTimeoutTimer();
                reconnect();
            }
        }
    }

    /**
     * With no traffic after the last message, checks run about 0, 60, 120, 180 and 240 s after it,
     * and the first one past 180 000 ms sends the ping and starts the ping timeout.
     */
    private class TimeoutCheckTask extends TimerTask {
        @Override
        public void run() {
            if (!awaitingPong) {
                if ((System.currentTimeMillis() - lastActiveTime) > timeoutMs) {
                    if (!awaitingPong) {
                        Logger.log("发现超时");
                        awaitingPong = true;
                        socket.sendFrame(new PingFrame());
                        startPingTimeout();
                        Logger.log("发送ping数据给服务器");
                    }
                }
            }
        }
    }

    // WebSocket
    class WebSocketClient extends org.java_websocket.client.WebSocketClient {
        /**
         * Exposes the outer client so ReconnectTask, a top-level class, can reach
         * getReconnectDelay and reconnect.
         */
        final SocketClient socketClient = SocketClient.this;

        public WebSocketClient(URI serverUri, Draft draft,
                               Map<String, String> headers, int connectTimeout) {
            super(serverUri, draft, headers, connectTimeout);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {  //连接成功后
            int statusCode = handshakedata.getHttpStatus();

            // Only HTTP 101 counts as success; the listener hears connected later, when the
            // AUTHENTICATE packet goes out, not here.
            if (statusCode == 101) {  // 握手成功
                Logger.log("与服务器连接成功");
                // A successful open clears the backoff, lets the idle check ping by clearing
                // awaitingPong, and undoes an earlier disconnect mark.
                retryCount = 0;
                awaitingPong = false;
                closedByUser = false;
                lastActiveTime = System.currentTimeMillis();
                startTimeoutTimer();  // 开启超时检测定时器
                // The server time request is the first packet after open; subscriptions are not
                // resent here and go out only through sendSubscription.
                PacketProto.Packet packet = PacketProto.Packet.newBuilder().setType(PacketProto.Packet.PacketType.GET_CURRENT_TIME).build();
                send(packet.toByteArray()); // 获取当前服务器时间
                Logger.log("发送proto数据完成");
            } else {
                Logger.log("与服务器连接失败");
                notifyConnectionState(false);
            }
        }

        @Override
        public void onMessage(String messageStr) {  // 接受消息回调
            // Text frames only count as activity; their content is logged and otherwise ignored,
            // and an empty string is not counted.
            if (!messageStr.equals("")) {
                Logger.log("收到服务端发来的信息，信息内容为： " + messageStr);
                lastActiveTime = System.currentTimeMillis();
                awaitingPong = false;
                restartTimeoutTimer();
            }
        }

        @Override
        public void onMessage(ByteBuffer messageBuffer) {// 接收到的字节流数据
            if (messageBuffer != null) {
                try {
                    // remaining() sizes the copy from the buffer's current position, so the whole
                    // unread payload is parsed as one Packet.
                    byte[] data = new byte[messageBuffer.remaining()];
                    messageBuffer.get(data, 0, data.length); // 取出所有的数据
                    PacketProto.Packet eventPacket = PacketProto.Packet.parseFrom(data);
                    if (eventPacket != null) {
                        dispatchMessage(eventPacket); // 将数据包 分发出去
                    }
                    // Activity is recorded only when parsing did not throw; an unparseable frame
                    // leaves the idle clock running.
                    lastActiveTime = System.currentTimeMillis();
                    awaitingPong = false;
                    restartTimeoutTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //收到服务端pong时调用
        @Override
        public void onWebsocketPong(WebSocket conn, Framedata f) {
            Logger.log("接收到服务端pong数据");
            // Cancels the pending ping timeout but, unlike data frames, does not restart the idle
            // check, which keeps its current period.
            lastActiveTime = System.currentTimeMillis();
            awaitingPong = false;
            cancelPingTimeout();
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Logger.log("code:" + code + " remote: " + remote);
            Logger.log("进入onClose");

            // Timers stop on every close, so none keeps pinging a dead socket.
            stopAllTimers();

            // 非正常关闭时，尝试进行重连
            if (code != 1000) {
                notifyConnectionState(false);
                new Thread(new ReconnectTask(this)).start();
            }
        }

        @Override
        public void onError(Exception error) {
            // Only logs; this class reconnects from onClose and the ping timeout, not here.
            Logger.log("错误: " + error);
        }
    }
}
