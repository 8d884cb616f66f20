/*
 * Plays a radio stream from a background service. Callers send start or stop commands through
 * playStream and stopStream; these reach onStartCommand, and handleCommand routes them to
 * startPlayback or stopPlayback. startPlayback takes audio focus, holds a Wi-Fi lock and prepares
 * an ExoPlayer whose listener maps player states to handlers, and each handler broadcasts an
 * integer playback state (0 stopped, 1 preparing, 2 playing, 3 error). Focus losses and
 * noisy-output events come back through the AudioFocusListener callbacks and drive
 * updatePlayerState, which stops, ducks or resumes using the shared streamUrl, volume and
 * resumeAfterFocus fields. onCreate must run before any command, since it builds the player, lock,
 * session, notifier and handler the other methods use.
 */
package com.garbeno.abssstations.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

import com.garbeno.abssstations.ServiceLocator;
import com.garbeno.abssstations.data.Radio;
import com.garbeno.abssstations.playback.AudioFocusReceiver;
import com.garbeno.abssstations.playback.LanguageStrings;
import com.garbeno.abssstations.playback.PlaybackNotification;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.util.LogHelper;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.Util;

import es.radio.vidafm.R;

public class StreamService extends Service implements AudioFocusReceiver.AudioFocusListener {

    private static final String TAG = LogHelper.tagFor(StreamService.class);

    /**
     * Intent extra key whose value, CMD_START or CMD_STOP, selects the command; handleCommand acts
     * only when the intent's action is also ACTION_COMMAND.
     */
    public static final String CMD_NAME = "CMD_NAME";
    public static final String CMD_START = "CMD_START";
    public static final String CMD_STOP = "CMD_STOP";

    public static final String ACTION_COMMAND = "com.garbeno.abssstations.RADIO_VIDA_FM";

    /**
     * The allocator hands out 64 KiB segments and the sample source may buffer 256 of them, so up
     * to 256 × 65536 = 16,777,216 bytes of stream data.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;

    // Audio focus states reported by the focus receiver
    private static final int NO_FOCUS_NO_DUCK = 0;
    private static final int NO_FOCUS_CAN_DUCK = 1;
    /**
     * startPlayback goes on only when the receiver reports this state right after focus is
     * requested.
     */
    private static final int FOCUSED = 2;

    // ExoPlayer
    private WifiManager.WifiLock wifiLock;
    private ExoPlayer player;
    private ExoPlayer.Listener playerListener;
    // AudioFocus
    private AudioFocusReceiver audioFocus;
    /**
     * Music volume restored when full focus returns; it is read at creation and at each focus
     * loss, and only onCreate raises it to at least 3.
     */
    private int volume;
    // MediaSession
    private MediaSessionCompat mediaSession;
    private SessionCallback sessionCallback;
    // Notifications
    private PlaybackNotification notifier;
    // Receivers
    private volatile boolean receiverRegistered;
    /**
     * Overwritten by every command intent; updatePlayerState reuses it to restart the stream after
     * a transient focus loss.
     */
    private String streamUrl;
    // Stream Loss detection
    private boolean resumeAfterFocus;
    /**
     * Runs the 6-second readiness check that each startPlayback posts; its callbacks are cleared
     * in onDestroy.
     */
    private Handler handler;

    private class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onPlay() {
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One renderer slot, matching the single audio renderer passed to prepare in
        // startPlayback.
        this.player = ExoPlayer.Factory.newInstance(1);
        // Create the Wifi lock (this does not acquire the lock, this just
        // creates it)
        this.wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "stream_lock");
        // Not reference counted, so one release frees the lock however many times startPlayback
        // acquired it.
        this.wifiLock.setReferenceCounted(false);
        sessionCallback = new SessionCallback();
        audioFocus = new AudioFocusReceiver(this.getApplicationContext());
        audioFocus.setListener(this);
        // Values below 3 are raised to 3, the level also used while ducking; for example, a volume
        // of 1 is stored as 3.
        volume = audioFocus.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume < 3)
            volume = 3;

        mediaSession = new MediaSessionCompat(this, "StreamService");
        this.mediaSession.setCallback(this.sessionCallback);
        this.mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping the session's UI opens MainActivity; FLAG_UPDATE_CURRENT reuses the pending
        // intent for request code 99 and refreshes its extras.
        PendingIntent sessionIntent = PendingIntent.getActivity(
                getApplicationContext(), 99,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mediaSession.setSessionActivity(sessionIntent);

        this.notifier = new PlaybackNotification(this);
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.logDebug(TAG, "On Destroy");

        // Release the player, notification, session and wifilock
        if(handler != null)
            handler.removeCallbacksAndMessages(null);
        // The delayed readiness check has just been removed, so it cannot call handlePlayerError
        // after the player is released here.
        this.releasePlayer();
        this.notifier.hide();
        if (this.mediaSession != null) {
            this.mediaSession.setActive(false);
            this.mediaSession.release();
        }
        if (this.wifiLock != null && this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.handleCommand(intent);
        // START_STICKY lets the system recreate the service with a null intent, which
        // handleCommand ignores.
        return START_STICKY;
    }

    public static void playStream(Context context, String url) {
        Intent intent = new Intent(context, StreamService.class);
        intent.setAction(ACTION_COMMAND);
        intent.putExtra(CMD_NAME, CMD_START);
        intent.putExtra("key_url", url);
        context.startService(intent);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only loss events are handled here; others are logged, but updatePlayerState below still
        // runs for them, so regaining focus can restore volume and resume.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS
                && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            LogHelper.logError(TAG, "onAudioFocusChange: Ignoring unsupported focusChange: ",
                    focusChange);
        } else {
            boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            // The volume the user has now is the one given back with the focus.
            this.volume = audioFocus.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Only a transient loss while the player is ready marks playback for resumption; a
            // permanent or duckable loss leaves the flag unchanged.
            if (this.player != null && this.player.getPlaybackState() == ExoPlayer.STATE_READY) {
                if (!canDuck && focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    // If we lose audio focus for a while and can't duck, we save the information
                    // that we were playing, so that we can resume playback once we get the focus
                    // back.
                    this.resumeAfterFocus = true;
                }
            }
        }
        this.updatePlayerState();
    }

    /**
     * Applies the receiver's focus state: no focus stops, ducked focus lowers music volume to 3,
     * full focus restores the saved volume, and either focused state restarts a stream paused by a
     * transient loss.
     */
    private void updatePlayerState() {
        LogHelper.logDebug(TAG, "configMediaPlayerState. mAudioFocus=", audioFocus.getFocusState());

        if (audioFocus.getFocusState() == NO_FOCUS_NO_DUCK) {
            // Without audio focus and without ducking, playback has to stop. After a transient loss
            // the service stays to resume it when the focus comes back.
            if (this.player != null && this.player.getPlaybackState() == ExoPlayer.STATE_READY) {
                // player.stop alone keeps the service alive with an idle player, so the resume
                // branch below can find STATE_IDLE and restart it.
                if (this.resumeAfterFocus) {
                    this.player.stop();
                } else {
                    this.stopPlayback();
                }
                return;
            }
        } else {
            if (audioFocus.getFocusState() == NO_FOCUS_CAN_DUCK) {
                audioFocus.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
            } else {
                audioFocus.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
            if (this.resumeAfterFocus) {
                // Resumes only from an idle player; the flag is cleared either way, so one focus
                // gain triggers at most one restart.
                if (this.player != null && this.player.getPlaybackState() == ExoPlayer.STATE_IDLE) {
                    this.startPlayback(streamUrl);
                }
                this.resumeAfterFocus = false;
            }

        }
    }

    private void notifyPreparing() {
        // 1: preparing
        this.broadcastPlaybackState(1);
    }

    private void onPlayerReady() {
        // The session turns active at the first ready state and stays so until onDestroy.
        if (!this.mediaSession.isActive()) {
            this.mediaSession.setActive(true);
        }
        // Without a current item from the playback tracker, no notification is shown and no
        // playing state is broadcast.
        Radio radio = ServiceLocator.INSTANCE.getMediaPlaybackTracker().getCurrentItem();
        if (radio == null) {
            return;
        }
        // Falls back to "es" when the radio's language is empty; the language picks the open-app
        // hint shown under the station name.
        String lang = "es";
        if(!radio.getLang().isEmpty())
            lang = radio.getLang();
        String stationName = radio.getName();
        String speakerInstruction = LanguageStrings.getInstance(lang).getOpenAppHint();
        this.notifier.show(stationName, speakerInstruction);
        // 2: playing
        this.broadcastPlaybackState(2);
    }

    /**
     * Shared cleanup for ended, idle and stopped playback, run by both the listener and
     * stopPlayback.
     */
    private void onPlaybackEnded() {
        // 0: stopped
        this.broadcastPlaybackState(0);
        this.notifier.hide();
        this.audioFocus.abandonFocus();
        this.unregisterNoisyReceiver();
        if (this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
    }

    /**
     * Reached from player errors and from the 6-second timeout; stopSelf leads to onDestroy, which
     * releases the player.
     */
    private void handlePlayerError() {
        // 3: error
        this.broadcastPlaybackState(3);
        stopForeground(true);
        this.stopSelf();
    }

    /**
     * Goes through startService, so stopping takes the same handleCommand path as starting.
     */
    public static void stopStream(Context context) {
        Intent intent = new Intent(context, StreamService.class);
        intent.setAction(ACTION_COMMAND);
        intent.putExtra(CMD_NAME, CMD_STOP);
        context.startService(intent);
    }

    private void broadcastPlaybackState(int state) {
        Intent intent = new Intent("com.garbeno.abssstations.UPDATES_RADIO_VIDA_FM");
        intent.putExtra("key_playback", state);
        this.sendBroadcast(intent);
    }

    private void handleCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        String command = intent.getStringExtra(CMD_NAME);
        // A stop intent carries no URL, so this field holds whatever the latest command sent.
        streamUrl = intent.getStringExtra("key_url");
        intent.getBooleanExtra("from_notif", false);

        // A start needs a non-null URL; any other combination does nothing.
        if (action != null && action.equals(ACTION_COMMAND)) {
            if (command.equals(CMD_START) && streamUrl != null) {
                this.startPlayback(streamUrl);
                return;
            }
            if (command.equals(CMD_STOP)) {
                this.stopPlayback();
                return;
            }
        }
    }

    private void startPlayback(String streamUrl) {
        LogHelper.logDebug("M_STREAMING"+TAG, "PLAY URL: " + streamUrl);

        // If focus is not fully granted, stopPlayback unregisters the receiver just registered and
        // ends the service.
        audioFocus.requestFocus();
        registerNoisyReceiver();
        if (audioFocus.getFocusState() != FOCUSED) {
            this.stopPlayback();
            return;
        }
        this.wifiLock.acquire();
        Uri uri = Uri.parse(streamUrl);

        // Each start builds a new source chain with the app-name user agent.
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        String userAgent =
                Util.getUserAgent(getApplicationContext(), getString(R.string.app_name));
        DefaultUriDataSource dataSource = new DefaultUriDataSource(getApplicationContext(), null, userAgent);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, allocator,
                BUFFER_SEGMENT_COUNT * BUFFER_SEGMENT_SIZE);
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT);
        // Playback begins as soon as the player reaches the ready state.
        player.setPlayWhenReady(true);
        // One listener at a time: a new start replaces the one of the last start.
        player.removeListener(playerListener);
        playerListener = new ExoPlayer.Listener() {
            @Override
            public void onPlayerError(ExoPlaybackException e) {
                handlePlayerError();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Ready goes to onPlayerReady, preparing to notifyPreparing, and both ended and
                // idle to onPlaybackEnded.
                switch (playbackState) {
                    case ExoPlayer.STATE_ENDED:
                        LogHelper.logDebug(TAG, "onPlayerStateChanged playbackState: ENDED"+playbackState);
                        onPlaybackEnded();
                        break;
                    case ExoPlayer.STATE_READY:
                        LogHelper.logDebug(TAG, "onPlayerStateChanged playbackState: READY"+playbackState);
                        onPlayerReady();
                        break;
                    case ExoPlayer.STATE_PREPARING:
                        LogHelper.logDebug(TAG, "onPlayerStateChanged playbackState: PREPARING"+playbackState);
                        notifyPreparing();
                        break;
                    case ExoPlayer.STATE_IDLE:
                        LogHelper.logDebug(TAG, "onPlayerStateChanged playbackState: IDLE"+playbackState);
                        onPlaybackEnded();
                        break;
                    default:
                        LogHelper.logDebug(TAG, "onPlayerStateChanged default: "+playbackState);
                        break;

                }

            }

            @Override
            public void onPlayWhenReadyCommitted() {

            }

        };
        player.addListener(playerListener);
        // prepare loads asynchronously and reports states to the listener added just above, so
        // that listener must be in place first.
        player.prepare(audioRenderer);

        // Check if not ready in 6 seconds then handle error
        handler.postDelayed(() -> {
            // Six seconds after each start, a player that is not yet ready is treated as an error,
            // which ends the service.
            if(player != null && player.getPlaybackState() != ExoPlayer.STATE_READY){
                handlePlayerError();
            }
        }, 6000);
    }

    /**
     * Stops the player, runs the shared cleanup, then ends the service, in that order.
     */
    private void stopPlayback() {
        LogHelper.logDebug(TAG, "Stop ExoPlayer");
        this.player.stop();
        this.onPlaybackEnded();
        this.stopSelf();
    }

    @Override
    public void onBecomingNoisy(Context context) {
        // Ignored unless the player is ready; otherwise stops through the same command path as
        // stopStream.
        if(this.player == null || this.player.getPlaybackState() != ExoPlayer.STATE_READY)
            return;
        StreamService.stopStream(context);
    }

    /**
     * Called only from onDestroy; the player is not used again afterwards.
     */
    private void releasePlayer() {
        if (player != null) {
            LogHelper.logDebug(TAG, "Stop ExoPlayer != null");
            player.stop();
            player.release();
        }
    }

    private void registerNoisyReceiver(){
        // The flag stops repeated starts from registering the receiver twice and stops from
        // unregistering one that is not registered.
        if(!receiverRegistered){
            getApplicationContext().registerReceiver(audioFocus, AudioFocusReceiver.noisyFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterNoisyReceiver(){
        if(receiverRegistered){
            getApplicationContext().unregisterReceiver(audioFocus);
            receiverRegistered = false;
        }
    }
}
