/*
 * Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves. It holds
 * only what StreamService uses and hands the real playback to android.media.MediaPlayer.
 */
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/**
 * The stream to play: its URI and the data source (context and user agent) it is read with.
 * MediaPlayer does its own buffering, so the allocator and buffer size are not used.
 */
public final class ExtractorSampleSource {

    private final Uri uri;
    private final DefaultUriDataSource dataSource;

    public ExtractorSampleSource(Uri uri, DefaultUriDataSource dataSource, DefaultAllocator allocator,
            int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
    }

    public Uri getUri() {
        return uri;
    }

    public DefaultUriDataSource getDataSource() {
        return dataSource;
    }
}
