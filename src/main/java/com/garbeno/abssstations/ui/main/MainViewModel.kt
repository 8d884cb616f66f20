/*
 * Holds the main screen's state as LiveData: all radios, the current radio with the background
 * colour, top-bar presenter and navigation items derived from it, a loading flag and the selected
 * MoreItem. Construction seeds these from appConfigs and starts loadRadios at once. When the radio
 * list loads, setCurrentRadio fetches the requested radio, replaces the derived values and then
 * tells the playback tracker. The repository and tracker come lazily from the service locator, but
 * appConfigs is touched during init and so resolves at construction.
 */
package com.garbeno.abssstations.ui.main

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garbeno.abssstations.ServiceLocator
import com.garbeno.abssstations.data.AppView
import com.garbeno.abssstations.data.MoreItem
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.data.Result
import com.garbeno.abssstations.util.DownloadableImage
import com.garbeno.abssstations.util.UiUtils
import com.garbeno.abssstations.view.TopBarViewPresenter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(radioId: Long, private val serviceLocator: ServiceLocator) : ViewModel() {

    class MainViewModelFactory(private val radioId: Long,
                               private val serviceLocator: ServiceLocator
    ) : ViewModelProvider.Factory {
        /**
         * Serves MainViewModel or any supertype of it that isAssignableFrom accepts; any other
         * requested class throws.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainViewModel(radioId, serviceLocator) as T
            }
            throw IllegalArgumentException("Unable to construct Main view model")
        }
    }

    private val repository by lazy { serviceLocator.radiosRepository }
    private val playbackTracker by lazy { serviceLocator.mediaPlaybackTracker }
    val appConfigs by lazy { serviceLocator.appConfigs }

    private val _selectedItem  = MutableLiveData<MoreItem>()
    private val _nowPlaying    = MutableLiveData<TopBarViewPresenter>()
    private val _radios        = MutableLiveData<List<Radio>>()
    private val _currentRadio  = MutableLiveData<Radio>()
    private val _navigationItems = MutableLiveData<List<AppView>>()
    private val _backgroundColor = MutableLiveData<Int>()
    private val _loading       = MutableLiveData<Boolean>()

    val selectedItem: LiveData<MoreItem> get() = _selectedItem
    val nowPlaying: LiveData<TopBarViewPresenter> get() = _nowPlaying
    val radios: LiveData<List<Radio>> get() = _radios
    val navigationItems: LiveData<List<AppView>> get() = _navigationItems
    val backgroundColor: LiveData<Int> get() = _backgroundColor
    val currentRadio: LiveData<Radio> get() = _currentRadio
    val loading: LiveData<Boolean> get() = _loading

    private var loadJob: Job? = null

    /**
     * Property initializers and this block run in textual order, so the block must stay below the
     * LiveData fields it writes. Until a radio loads, the screen shows the config colour, no
     * navigation items and a top bar with only the placeholder image.
     */
    init {
        _backgroundColor.value = appConfigs.firstColor
        _navigationItems.value = ArrayList()
        _nowPlaying.value = TopBarViewPresenter(appConfigs.appName, appConfigs.liveLabel,
                DownloadableImage(null, appConfigs.placeholderId))
        loadRadios(radioId)
    }

    fun hideLoading() {
        _loading.value = false
    }

    fun showLoading() {
        _loading.value = true
    }

    fun selectItem(item: MoreItem) {
        _selectedItem.value = item
    }

    fun setCurrentRadio(currentId: Long) {
        viewModelScope.launch {
            // A result other than Success leaves every LiveData unchanged.
            val result = repository.findById(currentId, false)
            if (result is Result.Success) {
                val radio = result.data
                val firstColor: String? = radio.firstColor
                // The radio's colour string is parsed, with the config colour passed as the
                // fallback.
                val backgroundColor = UiUtils.parseColorOrDefault(firstColor, appConfigs.firstColor)
                _backgroundColor.value = backgroundColor
                _nowPlaying.value = TopBarViewPresenter(appConfigs.appName, appConfigs.liveLabel, DownloadableImage(
                            radio.iconUrl?.let { DownloadableImage.buildIconUrl(it) },
                        appConfigs.placeholderId))
                _navigationItems.value = radio.appViews
                _currentRadio.value = radio

                // The tracker is updated only after all screen state for the radio has been
                // published.
                playbackTracker.setCurrentItem(radio)
            }
        }
    }

    fun loadRadios(currentRadioId: Long) {
        // Cancelling the earlier job means only the latest call publishes its radio list. The
        // setCurrentRadio coroutine it starts runs on its own and is not tied to loadJob.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val result = repository.findAll(false)
                if (result is Result.Success) {
                    _radios.value = result.data
                    setCurrentRadio(currentRadioId)
                }
            } catch (throwable: Throwable) {
                // Coroutine cancellation on the JVM uses this exception type, so it is rethrown to
                // let cancellation finish; other failures are only logged and leave state as it
                // was.
                if (throwable is CancellationException) {
                    Log.i(LOG_TAG, "getRadios canceled")
                    throw throwable
                }
                Log.e(LOG_TAG, "Error loading all radios with current: $currentRadioId", throwable)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "MainViewModel"
    }

}
