/*
 * Shows the radios as tappable station rows. The activity-scoped MainViewModel supplies the
 * radios, which go to StationsViewModel.setRadios, and each change of the playback tracker's state
 * makes StationsViewModel.refreshPlayingState recompute rows; the binding displays the view
 * model's output. A tap makes the station current in MainViewModel and, unless it was already
 * playing as the current radio, asks MainViewModel to show loading.
 */
package com.garbeno.abssstations.ui.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import com.garbeno.abssstations.ServiceLocator
import com.garbeno.abssstations.binding.FragmentStationsBinding
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.playback.PlaybackState
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.util.getViewModelFactory

class StationsFragment : BaseFragment() {

    companion object {

        fun newInstance(): StationsFragment {
            return StationsFragment()
        }
    }

    private val viewModel: StationsViewModel by viewModels { getViewModelFactory() }
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var binding: FragmentStationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStationsBinding.inflate(inflater, container, false)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL))

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // shouldSelect is evaluated after setCurrentRadio has been called, so it reads
        // currentRadio as left by that call.
        binding.recyclerView.adapter = StationAdapter(StationClickListener { station ->
            mainViewModel.setCurrentRadio(station.radioId)
            // TODO: is this condition too hacky?
            when (shouldSelect(station)) {
                true -> mainViewModel.showLoading()
                false -> {}
            }
        })

        mainViewModel.radios.observe(viewLifecycleOwner, object : Observer<List<Radio>> {
            override fun onChanged(radios: List<Radio>) {
                viewModel.setRadios(radios)
            }
        })

        // Any playback state change, whatever its value, triggers a refresh; the state itself is
        // not passed on.
        ServiceLocator.mediaPlaybackTracker.state.observe(viewLifecycleOwner, object : Observer<PlaybackState> {
            override fun onChanged(state: PlaybackState) {
                viewModel.refreshPlayingState()
            }
        })

        return binding.root
    }

    /**
     * Returns false only when the station is playing and its radioId matches the current radio's
     * id: radioId 7 playing with current radio 7 gives false, while current radio 3, no current
     * radio, or a stopped station gives true.
     */
    private fun shouldSelect(station: Station): Boolean {
        if (station.isPlaying) {
            val radioId = station.radioId
            mainViewModel.currentRadio.value?.let {
                if (radioId == it.id) return false
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
