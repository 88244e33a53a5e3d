package com.garvavio.mobile.score.listener;

public interface ItemActionListener {
}
