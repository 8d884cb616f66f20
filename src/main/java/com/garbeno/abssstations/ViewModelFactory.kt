package com.garbeno.abssstations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garbeno.abssstations.ui.info.InfoViewModel
import com.garbeno.abssstations.ui.stations.StationsViewModel

/**
 * Factory for creating ViewModels with dependencies from ServiceLocator
 */
class ViewModelFactory(
    private val serviceLocator: ServiceLocator
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Creates an instance of the requested ViewModel class
     * @throws IllegalArgumentException if the ViewModel class is unknown
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself gets
        // InfoViewModel; branch order decides.
        val viewModel = when {
            // Reading serviceLocator properties throws RuntimeException if
            // ServiceLocator.initialize was not called.
            modelClass.isAssignableFrom(InfoViewModel::class.java) ->
                InfoViewModel(serviceLocator.appConfigs)

            modelClass.isAssignableFrom(StationsViewModel::class.java) ->
                StationsViewModel(serviceLocator.mediaPlaybackTracker)

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }

        // Unchecked cast holds because each branch builds a class assignable to modelClass.
        return viewModel as T
    }
}
