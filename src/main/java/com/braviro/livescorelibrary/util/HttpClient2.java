/*
 * Shares one OkHttpClient through a lazily built singleton and fetches a URL asynchronously with
 * GET. fetch queues the call, and a ResponseHandler hands the result to the caller's Callback. I/O
 * errors go to onFailure; otherwise onSuccess gets the body text or onBytes gets the raw bytes, as
 * chosen by asString.
 */
package com.braviro.livescorelibrary.util;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HttpClient2 {

    private static HttpClient2 instance = null;

    private OkHttpClient client;

    private HttpClient2() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    /**
     * Double-checked lock: the second null test stops two threads that both saw null from each
     * building an instance.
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
        public void onFailure(Call call, IOException e);
        public void onSuccess(String bodyString);
        public void onBytes(byte[] bytes);
    }

    private class ResponseHandler implements okhttp3.Callback{
        private boolean asString = false;
        private Callback callback;

        public ResponseHandler(boolean asString, Callback callback) {
            this.asString = asString;
            this.callback = callback;
        }
        @Override
        public void onFailure(Call call, IOException e) {
            if (this.callback != null) {
                callback.onFailure(call, e);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (asString) {
                String responseBody = response.body().string();
                if (this.callback != null) {
                    callback.onSuccess(responseBody);
                }
            } else {
                byte[] responseBody = response.body().bytes();
                if (this.callback != null) {
                    callback.onBytes(responseBody);
                }
            }
        }
    };

    public void fetch(String url, boolean asString, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once and runs the callbacks on an OkHttp worker thread, not on the
        // caller's thread.
        client.newCall(request).enqueue(new ResponseHandler(asString, callback));
    }
}
