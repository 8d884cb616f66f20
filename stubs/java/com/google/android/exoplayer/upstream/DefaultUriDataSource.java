/*
 * Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves. It holds
 * only what StreamService uses and hands the real playback to android.media.MediaPlayer.
 */
package com.google.android.exoplayer.upstream;

import android.content.Context;

/**
 * Where the stream is read from: the context MediaPlayer opens the URI with, and the user agent
 * sent with the request. No transfer listener is reported to, so that argument is not used.
 */
public final class DefaultUriDataSource {

    private final Context context;
    private final String userAgent;

    public DefaultUriDataSource(Context context, Object transferListener, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public Context getContext() {
        return context;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
