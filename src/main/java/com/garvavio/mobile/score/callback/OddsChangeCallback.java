package com.garvavio.mobile.score.callback;

public interface OddsChangeCallback {
}
