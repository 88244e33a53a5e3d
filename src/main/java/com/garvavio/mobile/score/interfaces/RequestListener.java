package com.garvavio.mobile.score.interfaces;

public interface RequestListener {
}
