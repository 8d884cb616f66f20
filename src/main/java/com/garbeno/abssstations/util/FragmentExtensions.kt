/*
 * Lets a fragment get the ViewModelFactory that builds its view models from the app-wide
 * ServiceLocator.
 */
package com.garbeno.abssstations.util

import androidx.fragment.app.Fragment
import com.garbeno.abssstations.ServiceLocator
import com.garbeno.abssstations.ViewModelFactory

/**
 * Each call creates a new factory around the shared ServiceLocator instance.
 */
fun Fragment.getViewModelFactory(): ViewModelFactory {
    return ViewModelFactory(ServiceLocator)
}
