package com.garvavio.mobile.score.annotations;

public interface LoadingListener {
}
