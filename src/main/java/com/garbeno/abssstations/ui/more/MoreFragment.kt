/*
 * Displays the "more" items of whichever radio is current. The fragment reads the current radio
 * from the activity-scoped MainViewModel, pushes its moreItems into its own MoreViewModel, and the
 * layout binding shows that list. Tapping a row hands the item back to MainViewModel.selectItem.
 */
package com.garbeno.abssstations.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.garbeno.abssstations.binding.FragmentMoreBinding
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.util.LogHelper

class MoreFragment: BaseFragment() {

    companion object {

        fun newInstance(): MoreFragment {
            return MoreFragment()
        }

    }

    @Suppress("unused")
    private val LOG_TAG = LogHelper.tagFor(MoreFragment::class.java)

    private val viewModel: MoreViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    private lateinit var binding: FragmentMoreBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMoreBinding.inflate(inflater)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL))
        // Lets the binding observe LiveData such as the view model's items and refresh itself.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.recyclerView.adapter = MoreAdapter(MoreItemClickListener {item -> mainViewModel.selectItem(item) })

        // Observed with the view lifecycle, so this observer stops when the view is destroyed;
        // each new current radio replaces the whole list.
        mainViewModel.currentRadio.observe(viewLifecycleOwner, object : Observer<Radio> {
            override fun onChanged(radio: Radio) {
                viewModel.setItems(radio.moreItems)
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
