/*
 * Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves. It holds
 * only what StreamService uses and hands the real playback to android.media.MediaPlayer.
 */
package com.google.android.exoplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the stream of the renderer passed to {@link #prepare} with a MediaPlayer on the music
 * audio stream. Listeners are called directly: from prepare()/stop() on the caller's thread, and
 * from MediaPlayer's callbacks on its looper (the creating thread's, else the main looper):
 * prepare → PREPARING; prepared → READY (playing when playWhenReady); buffering → BUFFERING and
 * back to READY; end of stream → ENDED; stop → IDLE; an error → onPlayerError, then IDLE.
 */
public final class ExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    /**
     * In the library ExoPlayer is an interface and this factory returns an implementation of it;
     * here the factory builds this final class.
     */
    public static final class Factory {

        private Factory() {
        }

        /**
         * MediaPlayer renders everything itself, so the renderer count is not used.
         */
        public static ExoPlayer newInstance(int rendererCount) {
            return new ExoPlayer();
        }
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;

    private ExoPlayer() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Starts or pauses a prepared stream. A change is reported with the current state while a
     * stream is loaded.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && (playbackState == STATE_READY || playbackState == STATE_BUFFERING)) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        // The library reports this change to listeners in every state, IDLE included; this stub
        // stays silent while IDLE.
        if (playbackState != STATE_IDLE) {
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
        // The library sends onPlayWhenReadyCommitted later, once its playback thread has applied
        // the change; here it follows at once, on the caller's thread.
        for (Listener listener : listeners) {
            listener.onPlayWhenReadyCommitted();
        }
    }

    /**
     * Opens the renderer's stream (any stream already loaded is dropped first) and prepares it
     * asynchronously.
     */
    public void prepare(MediaCodecAudioTrackRenderer... renderers) {
        if (released) {
            return;
        }
        releaseMediaPlayer();
        // Only the first renderer is read, whereas the library's prepare hands every renderer
        // passed to its playback thread.
        ExtractorSampleSource source = renderers[0].getSource();
        DefaultUriDataSource dataSource = source.getDataSource();
        Map<String, String> headers = new HashMap<>();
        if (dataSource.getUserAgent() != null) {
            headers.put("User-Agent", dataSource.getUserAgent());
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            if (playWhenReady) {
                mp.start();
            }
            setState(STATE_READY);
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && playbackState == STATE_READY) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && playbackState == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            }
            return false;
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                setState(STATE_ENDED);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                fail(new ExoPlaybackException("MediaPlayer error " + what + ", extra " + extra));
            }
            return true;
        });
        setState(STATE_PREPARING);
        try {
            player.setDataSource(dataSource.getContext(), source.getUri(), headers);
            player.prepareAsync();
        } catch (Exception e) {
            if (player == mediaPlayer) {
                fail(new ExoPlaybackException(e));
            }
        }
    }

    /**
     * Stops and drops the stream; the player goes back to IDLE.
     */
    public void stop() {
        releaseMediaPlayer();
        setState(STATE_IDLE);
    }

    /**
     * Frees the player. Nothing is reported afterwards.
     */
    public void release() {
        released = true;
        listeners.clear();
        releaseMediaPlayer();
        playbackState = STATE_IDLE;
    }

    private void fail(ExoPlaybackException error) {
        releaseMediaPlayer();
        for (Listener listener : listeners) {
            listener.onPlayerError(error);
        }
        setState(STATE_IDLE);
    }

    private void releaseMediaPlayer() {
        MediaPlayer player = mediaPlayer;
        if (player == null) {
            return;
        }
        mediaPlayer = null;
        if (playbackState == STATE_READY || playbackState == STATE_BUFFERING || playbackState == STATE_ENDED) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // release() below frees it in any state.
            }
        }
        player.release();
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
