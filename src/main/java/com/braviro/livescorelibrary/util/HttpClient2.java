package com.braviro.livescorelibrary.util;

import d.al;
import d.ap;
import d.au;

import java.io.IOException;

/**
 * Lazily created singleton around a single client instance that every request shares.
 */
public class HttpClient2 {

    private static HttpClient2 instance = null;

    private al client;

    private HttpClient2() {
        if (client == null) {
            client = new al();
        }
    }

    /**
     * Double-checked locking; instance is not volatile, so another thread may see a partly built
     * object.
     */
    public static HttpClient2 getInstance() {//获取单例实例
        if (instance == null) {
            synchronized (HttpClient2.class) {
                if (instance == null) {
                    instance = new HttpClient2();
                }
            }
        }
        return instance;
    }

    public interface Callback {
        public void onFailure(d.j call, IOException e);
        public void onSuccess(String bodyString);
        public void onBytes(byte[] bytes);
    }

    /**
     * Sends the response to exactly one callback method, chosen by asString; a null callback drops
     * results silently.
     */
    private class ResponseHandler implements d.k{
        private boolean asString = false;
        private Callback callback;

        public ResponseHandler(boolean asString, Callback callback) {
            this.asString = asString;
            this.callback = callback;
        }
        @Override
        public void a(d.j call, IOException e) {
            if (this.callback != null) {
                callback.onFailure(call, e);
            }
        }

        @Override
        public void a(d.j call, au response) throws IOException {
            if (asString) {
                // The body is read fully in this callback; readers are not guarded against
                // IOException here.
                String responseBody = response.h().g();
                if (this.callback != null) {
                    callback.onSuccess(responseBody);
                }
            } else {
                byte[] responseBody = response.h().e();
                if (this.callback != null) {
                    callback.onBytes(responseBody);
                }
            }
        }
    };

    /**
     * Queues the request asynchronously; the callback runs on the client's thread, not the
     * caller's.
     */
    public void fetch(String url, boolean asString, Callback callback) {
        ap request = new ap.a_2()
                .a(url)
                .d();

        client.a(request).a(new ResponseHandler(asString, callback));
    }
}
