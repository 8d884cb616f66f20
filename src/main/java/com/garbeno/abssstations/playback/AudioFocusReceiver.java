/*
 * Tracks whether the app holds audio focus and passes focus changes and headphone-unplug
 * broadcasts to a single weakly held listener. requestFocus and abandonFocus ask the AudioManager
 * for focus, and they update focusState only when the manager grants the request. After that,
 * onAudioFocusChange keeps focusState in step with what the system reports. onReceive only sees
 * the becoming-noisy broadcast if this same object is registered with noisyFilter. The volume
 * getter and setter pass straight through to the AudioManager.
 */
package com.garbeno.abssstations.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.garbeno.abssstations.util.LogHelper;

import java.lang.ref.WeakReference;

public class AudioFocusReceiver extends BroadcastReceiver implements AudioManager.OnAudioFocusChangeListener {

    /**
     * These are the only values focusState takes, and getFocusState hands them to callers as plain
     * ints: 0 means no focus, 1 means a duckable loss, 2 means focus is held.
     */
    private static final int STATE_FOCUS_NONE = 0;
    private static final int STATE_FOCUS_CAN_DUCK = 1;
    private static final int STATE_FOCUS_GAINED = 2;

    private static final String logTag = LogHelper.tagFor(AudioFocusListener.class);
    public static final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * The listener is held weakly so this receiver does not keep it alive; once it is collected,
     * focus and noisy events are dropped without error.
     */
    public WeakReference<AudioFocusListener> listener;
    private AudioManager audioManager;
    private int focusState = STATE_FOCUS_NONE;

    public AudioFocusReceiver(Context context) {
        super();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(AudioFocusListener receivedListener) {
        // Only one listener is kept at a time, and a new call replaces the previous one.
        if (listener != null) {
            listener.clear();
            listener = null;
        }
        listener = new WeakReference<>(receivedListener);
    }

    //Abandon audio focus:
    public void abandonFocus() {
        LogHelper.logDebug(logTag, "giveUpAudioFocus");
        // Focus is released only while it is held; if the manager refuses, focusState stays GAINED
        // so a later call tries again.
        if (focusState == STATE_FOCUS_GAINED) {
            if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                focusState = STATE_FOCUS_NONE;
            }
        }
    }

    //Try to get audio focus:
    public void requestFocus() {
        LogHelper.logDebug(logTag, "tryToGetAudioFocus");
        // No request is made while focus is already held, so repeated calls do not stack requests;
        // a denied request leaves focusState unchanged.
        if (focusState != STATE_FOCUS_GAINED) {
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                focusState = STATE_FOCUS_GAINED;
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogHelper.logDebug(logTag, "onAudioFocusChange. focusChange=", focusChange);

        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            focusState = STATE_FOCUS_GAINED;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // A duckable loss maps to CAN_DUCK and both other losses map to NONE; for example,
            // AUDIOFOCUS_LOSS_TRANSIENT leaves focusState at 0.
            focusState = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ? STATE_FOCUS_CAN_DUCK : STATE_FOCUS_NONE;
        } else {
            LogHelper.logError(logTag, "onAudioFocusChange: Ignoring unsupported focusChange: ", focusChange);
        }
        // The listener receives every focusChange value, including ones the branch above logged
        // and ignored.
        if (listener != null) {
            AudioFocusListener listener = this.listener.get();
            if (listener != null) {
                listener.onAudioFocusChange(focusChange);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is checked, so only the becoming-noisy broadcast reaches the
        // listener.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            if (listener != null) {
                AudioFocusListener listener = this.listener.get();
                if (listener != null) {
                    listener.onBecomingNoisy(context);
                }
            }
        }
    }

    public int getFocusState() {
        return focusState;
    }

    public int getStreamVolume(int streamType) {
        return audioManager.getStreamVolume(streamType);
    }

    public void setStreamVolume(int streamType, int index, int flags) {
        audioManager.setStreamVolume(streamType, index, flags);
    }

    public interface AudioFocusListener {
        void onBecomingNoisy(Context context);

        void onAudioFocusChange(int focusChange);
    }

}
