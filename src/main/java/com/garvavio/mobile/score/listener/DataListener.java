package com.garvavio.mobile.score.listener;

public interface DataListener {
    void onResult(String status, int type, String message);
}
