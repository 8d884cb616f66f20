/*
 * Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves. It holds
 * only what StreamService uses and hands the real playback to android.media.MediaPlayer.
 */
package com.google.android.exoplayer;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

/**
 * The audio renderer handed to {@link ExoPlayer#prepare}. It carries the sample source (the
 * stream) to the player, which plays it with MediaPlayer.
 */
public final class MediaCodecAudioTrackRenderer {

    private final ExtractorSampleSource source;

    /**
     * The selector is dropped, whereas the library's renderer uses it to pick its MediaCodec
     * decoder.
     */
    public MediaCodecAudioTrackRenderer(ExtractorSampleSource source, MediaCodecSelector mediaCodecSelector) {
        this.source = source;
    }

    ExtractorSampleSource getSource() {
        return source;
    }
}
