/*
 * Runs on its own thread after an abnormal close: sleeps for the owning SocketClient's reconnect
 * delay, then asks it to reconnect, printing any failure instead of propagating it.
 */
package com.braviro.livescorelibrary;

// 非正常断开后，延时重新连接网络
class ReconnectTask implements Runnable {
    final SocketClient.WebSocketClient client;

    ReconnectTask(SocketClient.WebSocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        Logger.log("子线程正在执行重连");
        long timeMillis = client.socketClient.getReconnectDelay();
        try {
            Thread.sleep(timeMillis);
            Logger.log("子线程正在重连");
            client.socketClient.reconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
