/*
 * Hosts the main screen: a bottom bar whose tabs come from the view model's navigation items, a
 * frame where MainNavigator swaps fragments, and a top bar that starts or stops the radio stream.
 * Broadcasts with the update action carry a playback event code that the receiver turns into a
 * PlaybackTracker state. Observing that state updates the top bar and drives a single retry on the
 * alternate link after an error. onCreate must build the view model before the navigator and the
 * observers, since both read its LiveData. The receiver registered in onCreate is unregistered in
 * onDestroy, which also stops the stream.
 */
package com.garbeno.abssstations.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.garbeno.abssstations.ServiceLocator;
import com.garbeno.abssstations.binding.MainBinding;
import com.garbeno.abssstations.data.AppView;
import com.garbeno.abssstations.data.MoreItem;
import com.garbeno.abssstations.data.Radio;
import com.garbeno.abssstations.playback.LanguageStrings;
import com.garbeno.abssstations.playback.PlaybackNotification;
import com.garbeno.abssstations.playback.PlaybackState;
import com.garbeno.abssstations.playback.PlaybackTracker;
import com.garbeno.abssstations.service.StreamService;
import com.garbeno.abssstations.ui.home.HomeFragment;
import com.garbeno.abssstations.ui.video.VideoActivity;
import com.garbeno.abssstations.util.AppConfig;
import com.garbeno.abssstations.util.NetworkUtils;
import com.garbeno.abssstations.util.UiUtils;
import com.garbeno.abssstations.view.ARBottomView;

import es.radio.vidafm.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ARBottomView.ARBottomViewListener, NavigationListener {

    /**
     * Set once in onCreate from LanguageStrings.getInstance("es"); onStationSelected later
     * switches its language to that of the selected station.
     */
    private LanguageStrings strings;
    private MainBinding binding;
    /**
     * Taken from ServiceLocator.INSTANCE when the activity is constructed. It holds the observed
     * playback state, the current item and the per-radio alternate-link flags.
     */
    private PlaybackTracker playbackTracker = ServiceLocator.INSTANCE.getMediaPlaybackTracker();

    private MainViewModel viewModel;
    private MainNavigator navigator;

    /**
     * Starts at AppConfig.INSTANCE.getDefaultRadioId(), and restoring from saved state uses the
     * same fallback. It is passed to the view-model factory and to the alternate-link checks.
     */
    private Long currentRadioId = AppConfig.INSTANCE.getDefaultRadioId();
    /**
     * Index of the selected bottom tab. onItemSelected sets it, onSaveInstanceState saves it,
     * onCreate restores it, and it is selected again each time the bottom items are refilled.
     */
    private int currentFragIndex = 0;

    //fill the bottom bar with the item titles
    private void updateBottomItems(List<AppView> items) {
        // A null item list leaves the bar with no titles, but the saved index is still selected on
        // it.
        List<String> bottomItems = new ArrayList<>();
        if (items != null) {
            for (AppView item : items) {
                bottomItems.add(item.getTitle());
            }
        }
        binding.arBottomView.setBottomItems(bottomItems);
        // Passes false here, while selectTab passes true for the same index.
        binding.arBottomView.selectButton(currentFragIndex, false);
    }

    //change fragment
    private void replaceFragment(Fragment fragment) {
        // A null fragment leaves the current fragment in the frame.
        if (fragment == null) {
            return ;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        // Replace removes any fragment already in frame_container before adding the new one.
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    //start playback
    private void startPlayback() {
        // When offline, a dialog is shown and nothing is started, so the tracker state stays as it
        // was.
        if (!NetworkUtils.isNetworkAvailable(MainActivity.this.getApplicationContext())) {
            UiUtils.showAlertDialog(MainActivity.this, "", strings.getNoInternetLabel(),
                    getString(android.R.string.yes), true, null);
            return;
        }
        // Without a current item in the tracker, the method does nothing.
        Radio radio = playbackTracker.getCurrentItem();
        if (radio != null) {
            String mediaUrl = null;
            // When the tracker marks the current item for its alternate link, that link is used;
            // otherwise the default link. A null link starts nothing.
            if (playbackTracker.usesAlternateLink(radio.getId())) {
                mediaUrl = radio.getAlternateLinkUrl();
            } else {
                mediaUrl = radio.getDefaultLinkUrl();
            }
            if (mediaUrl != null) {
                StreamService.playStream(MainActivity.this, mediaUrl);
            }
        }
    }
    /**
     * Maps the key_playback extra: 0 to STOPPED, 1 to LOADING, 2 to PLAYING and 3 to ERROR. A
     * missing extra reads as -1 and, like any other value, changes nothing.
     */
    private BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int eventType = intent.getIntExtra("key_playback", -1);
                switch (eventType) {
                    case 0: {
                        playbackTracker.setState(PlaybackState.STOPPED);
                        break;
                    }
                    case 1: {
                        playbackTracker.setState(PlaybackState.LOADING);
                        break;
                    }
                    case 2: {
                        playbackTracker.setState(PlaybackState.PLAYING);
                        break;
                    }
                    case 3: {
                        playbackTracker.setState(PlaybackState.ERROR);
                        break;
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 234 act here, and they move the bar back to the first tab.
        if (requestCode == 234) {
            selectTab(0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so views inflated below use
        // it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setLifecycleOwner(this);
        PlaybackNotification.createChannel(this.getApplicationContext());
        strings = LanguageStrings.getInstance("es");

        // Registered here and unregistered in onDestroy, so updates arrive for as long as the
        // activity exists, even while it is stopped.
        registerReceiver(playbackReceiver,
                new IntentFilter("com.garbeno.abssstations.UPDATES_RADIO_VIDA_FM"));

        // On recreation the fragment manager restores the shown fragment itself, so HomeFragment
        // is added only on a first creation.
        if (savedInstanceState != null) {
            currentRadioId = savedInstanceState.getLong("current_radio_id",
                    AppConfig.INSTANCE.getDefaultRadioId());
            currentFragIndex = savedInstanceState.getInt("current_frag_index",
                    0);
        } else { //First show home fragment
            replaceFragment(HomeFragment.newInstance());
        }
        // ViewModelProvider reuses an existing MainViewModel after recreation, so the factory and
        // its radioId are used only when none exists yet.
        initViewModel(currentRadioId);
        binding.setViewModel(viewModel);
        binding.topBarView.setListener(this::stopOrResume);
        binding.executePendingBindings();

        navigator = new MainNavigator(this, this);
        // Seeds the navigator and the bar with the current value, which may be null. The observer
        // below handles later changes.
        navigator.setItems(viewModel.getNavigationItems().getValue());
        updateBottomItems(viewModel.getNavigationItems().getValue());

        viewModel.getNavigationItems().observe(this, items -> {
            navigator.setItems(items);
            updateBottomItems(items);
        });

        viewModel.getSelectedItem().observe(this, this::openMoreItem);
        viewModel.getCurrentRadio().observe(this, this::onStationSelected);
        // Only a true value acts. After 400 ms, stopOrResume(true) restarts the stream if it is
        // playing or loading, or starts it otherwise, and then loading is hidden.
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                new Handler().postDelayed(() -> {
                    stopOrResume(true);
                    viewModel.hideLoading();
                }, 400);
            }
        });
        // Each tracker state change, including those set by the receiver, reaches
        // onPlaybackStateChanged.
        playbackTracker.getState().observe(this, this::onPlaybackStateChanged);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(playbackReceiver);
        // Runs on every destroy, including recreation for a configuration change, so the stream
        // stops then too.
        StreamService.stopStream(MainActivity.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("current_radio_id", currentRadioId);
        outState.putInt("current_frag_index", currentFragIndex);
    }

    private void initViewModel(Long radioId) {
        viewModel = new ViewModelProvider(this, new MainViewModel.MainViewModelFactory(radioId,
                ServiceLocator.INSTANCE)).get(MainViewModel.class);

    }

    @Override
    public void selectTab(int index) {
        // Selection goes through the bottom bar with true as its second argument, unlike
        // updateBottomItems.
        binding.arBottomView.selectButton(index, true);
    }

    private void onPlaybackStateChanged(PlaybackState playbackState) {
        // PLAYING, LOADING and STOPPED only update the top bar; only ERROR has further effects.
        switch (playbackState) {
            case PLAYING:
            case LOADING:
            case STOPPED: {
                binding.topBarView.setPlaybackState(playbackState);
                break;
            }
            // On the first error currentRadioId is marked for its alternate link and playback is retried
            // after 400 ms. When the current item is that radio, the retry takes the alternate
            // link. A second error clears the mark and shows a dialog, so each failure gets one
            // retry.
            case ERROR: {
                binding.topBarView.setPlaybackState(playbackState);
                if (!playbackTracker.usesAlternateLink(currentRadioId)) {
                    new Handler().postDelayed(() -> {
                        playbackTracker.setUseAlternateLink(currentRadioId, true);
                        // With the flag set and the state still ERROR, this reaches startPlayback,
                        // which reads the flag for the current item's id.
                        stopOrResume(false);
                    }, 400);
                } else {
                    // Clearing the flag makes the next start of this radio use the default link
                    // again.
                    playbackTracker.setUseAlternateLink(currentRadioId, false);
                    UiUtils.showAlertDialog(MainActivity.this, "", getString(R.string.something_went_wrong_string), getString(android.R.string.yes), true, null);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Works as a toggle. STOPPED or ERROR starts playback, while PLAYING or LOADING stops it. A
     * null tracker state counts as STOPPED, so a first call starts playback.
     */
    public void stopOrResume(boolean restart) {
        PlaybackState state = playbackTracker.getState().getValue();
        if (state == null) {
            state = PlaybackState.STOPPED;
        }
        switch (state) {
            //Start playback for stopped, error, and resume
            case STOPPED:
            case ERROR: {
                startPlayback();
                break;
            }
            // The stream always stops here. With restart true it starts again 300 ms later.
            case PLAYING:
            case LOADING: {
                StreamService.stopStream(MainActivity.this);
                if (restart) {
                    new Handler().postDelayed(this::startPlayback, 300);
                }
                break;
            }
        }
    }

    public void onStationSelected(Radio radio) {
        // Runs for each current-radio value the view model emits, including the value delivered
        // when observing begins. It only stops the stream; it does not start the new station.
        StreamService.stopStream(MainActivity.this);
        strings.setLanguage(radio.getLang());
    }

    @Override
    public void onItemSelected(int index) {
        // Stored before navigating, so a later onSaveInstanceState keeps the tab the user chose.
        currentFragIndex = index;
        navigator.navigateToItem(index);
    }

    private void openMoreItem(MoreItem item) {
        navigator.navigate(item.getDestType(), item.getDestUrl());
    }

    @Override
    public void showFragment(Fragment fragment) {
        replaceFragment(fragment);
    }

    @Override
    public void playVideo(String url) {
        // The radio stream is stopped so that it does not play alongside the video.
        StreamService.stopStream(MainActivity.this);
        VideoActivity.start(MainActivity.this, url);
    }

    @Override
    public void openIntent(Intent i) {
        startActivity(i);
        // After another activity is launched, the bar returns to the first tab.
        selectTab(0);
    }
}
