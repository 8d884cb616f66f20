/*
 * Holds one station row binding and fills it with a presenter and the click listener.
 */
package com.garbeno.abssstations.ui.stations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garbeno.abssstations.binding.StationRowBinding

class StationViewHolder(private val binding: StationRowBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: StationClickListener, item: StationPresenter) {
        binding.setPresenter(item)
        binding.setClickListener(listener)
        // Applies the bindings now instead of on the next frame, so the row shows the new station
        // before it is measured or drawn.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): StationViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflating against parent without attaching gives the row the parent's layout params;
            // RecyclerView attaches it itself.
            val binding = StationRowBinding.inflate(inflater, parent, false) as StationRowBinding
            return StationViewHolder(binding)
        }

    }
}
