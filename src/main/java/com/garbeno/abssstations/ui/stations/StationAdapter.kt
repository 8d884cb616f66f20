/*
 * Lists StationPresenter rows, building each holder with StationViewHolder.create and binding the
 * same click listener with the row's presenter. Submitted lists are diffed: rows match by itemId,
 * and since presenter equality compares the whole Station, a change of name or isPlaying rebinds
 * that row.
 */
package com.garbeno.abssstations.ui.stations

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class StationAdapter(private val clickListener: StationClickListener
) : ListAdapter<StationPresenter, StationViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        holder.bind(clickListener, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        return StationViewHolder.create(parent)
    }

    class StationDiffCallback : DiffUtil.ItemCallback<StationPresenter>() {
        override fun areItemsTheSame(oldItem: StationPresenter, newItem: StationPresenter): Boolean {
            return oldItem.itemId() == newItem.itemId()
        }

        override fun areContentsTheSame(oldItem: StationPresenter, newItem: StationPresenter): Boolean {
            return oldItem == newItem
        }

    }

    companion object {

        private val diffCallback = StationDiffCallback()

    }



}
