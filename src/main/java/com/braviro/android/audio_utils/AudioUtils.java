/*
 * Empty final class in the audio package; it declares no members.
 */
package com.braviro.android.audio_utils;

public final class AudioUtils {
}
