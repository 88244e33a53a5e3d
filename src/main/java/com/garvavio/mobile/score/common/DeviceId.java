/*
 * Computes the id once per process into a static field. The first constructor call loads it from
 * the settings, or derives it and stores it, and later instances only read it. The class lock
 * keeps two first calls from deriving it twice.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.provider.Settings;

import com.garvavio.mobile.score.app.ScoreApplication;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id for this install: a name-based UUID of the device's ANDROID_ID, or a random UUID
 * when there is none, kept in the settings so it stays the same.
 */
public class DeviceId {
    static final String KEY_DEVICE_UUID = "Key_Device_Uuid";
    /**
     * Shared by all instances and null until a DeviceId has been constructed, so getUuid and getId
     * need one built first.
     */
    private static UUID uuid;

    public DeviceId(Context context) {
        synchronized (DeviceId.class) {
            if (uuid != null) return;
            String stored = ScoreApplication.getStringSetting(context, KEY_DEVICE_UUID, "");
            if (stored.length() > 0) {
                uuid = UUID.fromString(stored);
                return;
            }
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // no id: a random one below
            }
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID gives the same id again
            // even after the stored one is lost.
            uuid = androidId != null && androidId.length() > 0
                    ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
                    : UUID.randomUUID();
            ScoreApplication.putStringSetting(context, KEY_DEVICE_UUID, uuid.toString());
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public UUID getId() {
        return uuid;
    }
}
