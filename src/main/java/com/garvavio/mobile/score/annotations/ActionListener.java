package com.garvavio.mobile.score.annotations;

public interface ActionListener {
    void onAction(Object target, String action, String arg);
}
