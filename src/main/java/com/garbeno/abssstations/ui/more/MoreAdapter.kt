/*
 * Shows MoreItemPresenter rows in a RecyclerView, creating each holder from the item_more layout
 * and binding the shared click listener plus the presenter on every bind. List updates go through
 * ListAdapter, which diffs old and new lists with the callback below: rows match by itemId and are
 * redrawn when the presenters are unequal.
 */
package com.garbeno.abssstations.ui.more

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.garbeno.abssstations.component.BindingViewHolder
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import com.garbeno.abssstations.ui.component.MoreItemViewHolder
import es.radio.vidafm.R

class MoreAdapter(private val clickListener: MoreItemClickListener
                  ) : ListAdapter<MoreItemPresenter, MoreItemViewHolder>(
    diffCallback
) {

    override fun onBindViewHolder(holder: MoreItemViewHolder, position: Int) {
        // Set on every bind because a recycled holder may have served any earlier position.
        holder.setListener(clickListener)
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreItemViewHolder {
        return BindingViewHolder.create(parent, R.layout.item_more, MoreItemViewHolder::class.java)
    }

    class MoreDiffCallback : DiffUtil.ItemCallback<MoreItemPresenter>() {
        override fun areItemsTheSame(oldItem: MoreItemPresenter, newItem: MoreItemPresenter): Boolean {
            return oldItem.itemId() == newItem.itemId()
        }

        override fun areContentsTheSame(oldItem: MoreItemPresenter, newItem: MoreItemPresenter): Boolean {
            return oldItem == newItem
        }

    }

    companion object {

        private val diffCallback = MoreDiffCallback()

    }

}
