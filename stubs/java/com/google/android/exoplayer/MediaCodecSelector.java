/*
 * Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves. It holds
 * only what StreamService uses and hands the real playback to android.media.MediaPlayer.
 */
package com.google.android.exoplayer;

/**
 * Decoder choice. MediaPlayer picks its own decoder, so there is only the default.
 */
public final class MediaCodecSelector {

    public static final MediaCodecSelector DEFAULT = new MediaCodecSelector();

    private MediaCodecSelector() {
    }
}
