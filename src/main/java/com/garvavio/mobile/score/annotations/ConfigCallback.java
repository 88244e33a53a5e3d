package com.garvavio.mobile.score.annotations;

public interface ConfigCallback {
}
