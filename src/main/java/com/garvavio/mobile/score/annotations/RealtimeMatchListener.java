package com.garvavio.mobile.score.annotations;

public interface RealtimeMatchListener {
    /** The follow (favourite) toggle of a live row was tapped. */
    void toggleFollow(String matchId);
}
