/*
 * Plays a video stream from a URL passed in the fragment's arguments on a SurfaceView, with a wait
 * dialog until playback starts. onCreateView inflates the layout, shows the dialog and registers
 * the fragment as the surface callback. surfaceCreated then calls preparePlayer, which builds a
 * MediaPlayer bound to that surface and prepares it asynchronously. Playback starts only after
 * both onPrepared and a non-zero onVideoSizeChanged have fired, in either order, which two flags
 * track. Pausing, losing the surface or destroying the view releases the player and clears the
 * flags, and the host activity is told through its listener when the video closes.
 */
package com.garbeno.abssstations.ui.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.garbeno.abssstations.AnalyticsTracker;
import com.garbeno.abssstations.playback.LanguageStrings;
import com.garbeno.abssstations.ui.BaseFragment;
import com.garbeno.abssstations.util.LogHelper;
import com.garbeno.abssstations.util.NetworkUtils;
import com.garbeno.abssstations.util.UiUtils;

import es.radio.vidafm.R;

public class VideoFragment extends BaseFragment implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    private static final String TAG = LogHelper.tagFor(VideoFragment.class);

    private static final String ARG_VIDEO_URL = "video_url";

    private OnVideoFragmentListener listener;

    private String videoUrl;

    private MediaPlayer mediaPlayer;

    private SurfaceView surfaceView;

    private SurfaceHolder surfaceHolder;

    /**
     * Set once a non-zero video size has been reported; playback starts only when this and
     * prepared are both true.
     */
    private boolean videoSizeReady = false;

    /**
     * Set by onPrepared and cleared before every new prepare and after every release, so a stale
     * true never starts a new player early.
     */
    private boolean prepared = false;

    private LanguageStrings strings;

    private ProgressDialog progressDialog;

    private AnalyticsTracker tracker;

    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * The URL goes into the arguments bundle, so onCreate reads it back even when the framework
     * recreates the fragment.
     */
    public static VideoFragment newInstance(String videoUrl) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URL, videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private void resetPlaybackFlags() {
        prepared = false;
        videoSizeReady = false;
    }

    /**
     * Removing the surface callback means later surface events no longer reach this fragment, so a
     * recreated surface does not build a new player. The instance tracker is flushed before the
     * static release, which runs whether or not a tracker exists.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            surfaceHolder.removeCallback(this);
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (tracker != null) {
            tracker.flush();
        }
        AnalyticsTracker.release();
    }

    /**
     * The dialog's button tells the listener the video closed, but only while an activity is still
     * attached.
     */
    private void showErrorDialog() {

        String message = getString(R.string.something_went_wrong_string);

        String buttonText = getString(android.R.string.yes);
        UiUtils.showAlertDialog(getContext(), "", message, buttonText, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onVideoClosed();
                }
            }
        });
    }

    /**
     * surfaceHolder is cleared only after releasePlayer, because releasePlayer still uses it to
     * remove the callback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        releasePlayer();
        resetPlaybackFlags();
        surfaceHolder = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Leaving the screen always ends playback and reports the video as closed. On Android 8.1 and
     * later the activity goes back to sensor portrait.
     */
    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
        resetPlaybackFlags();
        if (listener != null) {
            listener.onVideoClosed();
        }

        Activity activity = getActivity();
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * On Android 8.1 and later the activity is held in sensor landscape while the video is
     * showing.
     */
    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tracker is created and given the URL only when arguments exist. videoUrl ends up
        // as stored, even if null or empty.
        if (getArguments() != null) {
            videoUrl = getArguments().getString(ARG_VIDEO_URL);
            tracker = AnalyticsTracker.init(getContext());
            tracker.track(videoUrl);
        }

    }

    /**
     * Needs surfaceHolder and strings from onCreateView and tracker from onCreate. Without a
     * network it shows the no-internet dialog and returns before any player is created. Any
     * exception while setting up shows the generic error dialog instead.
     */
    public void preparePlayer() {
        resetPlaybackFlags();
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            String message = strings.getNoInternetLabel();

            String buttonText = getString(android.R.string.yes);
            UiUtils.showAlertDialog(getContext(), "", message, buttonText, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onVideoClosed();
                    }
                }
            });
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoUrl);
            // The display is bound before prepareAsync so decoded frames go to this surface.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Returns at once; onPrepared or onError is called later.
            mediaPlayer.prepareAsync();

            tracker.dispatch();
            tracker.stop();
            tracker.start();

            // While this activity is in front, the volume keys adjust the media stream.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            showErrorDialog();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Log.d(TAG, "onBufferingUpdate percent: " + percent);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        showErrorDialog();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        if (videoSizeReady) {
            startPlaying(mediaPlayer);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // A width or height of 0 means the size is not known yet, so it does not count as ready.
        if (width == 0 || height == 0) {
            return;
        }
        videoSizeReady = true;
        if (prepared) {
            startPlaying(mediaPlayer);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        preparePlayer();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releasePlayer();
        resetPlaybackFlags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_video, container, false);

        // Labels are always taken from the "es" string set.
        strings = LanguageStrings.getInstance("es");

        surfaceView = view.findViewById(R.id.surface);

        // The dialog stays up until startPlaying dismisses it, and a touch outside it does not
        // close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(strings.getWaitLabel());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);

        return view;
    }

    /**
     * Called from whichever of onPrepared or onVideoSizeChanged fires second, so it runs once per
     * prepared player.
     */
    private void startPlaying(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        progressDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the listener fails here with a RuntimeException.
        if (context instanceof OnVideoFragmentListener) {
            listener = (OnVideoFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnVideoFragmentListener");
        }
    }

    public interface OnVideoFragmentListener {
        void onVideoClosed();

    }
}
