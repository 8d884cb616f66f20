/*
 * Holds the presenter list for the "more" screen, exposed read-only as items so only setItems can
 * change it.
 */
package com.garbeno.abssstations.ui.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garbeno.abssstations.data.MoreItem
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import es.radio.vidafm.R

class MoreViewModel : ViewModel() {

    private val liveItems = MutableLiveData<List<MoreItemPresenter>>()

    val items: LiveData<List<MoreItemPresenter>>
        get() = liveItems


    /**
     * Assigns value directly, so it must run on the main thread; an empty input publishes an empty
     * list.
     */
    fun setItems(items: List<MoreItem>) {
        // Every item uses the same drawable resource id
        liveItems.value = items
            .map { MoreItemPresenter(it, R.drawable.placeholder_more_item) }
    }
}
