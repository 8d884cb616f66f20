/*
 * Turns the info screen's mixed presenters into rows of three kinds. getItemViewType maps each
 * item's class to a view type, onCreateViewHolder inflates the matching layout through
 * BindingViewHolder, and onBindViewHolder casts the holder and the item back by that same type.
 * Contact rows also get the listener passed to the constructor, so their taps reach the host. List
 * updates are diffed by item id first and then by equality.
 */
package com.garbeno.abssstations.ui.info

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garbeno.abssstations.component.BindingViewHolder
import com.garbeno.abssstations.component.Identifiable
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoContactViewHolder
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoImageViewHolder
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.abssstations.ui.component.InfoTextViewViewHolder
import es.radio.vidafm.R

/**
 * The RecyclerView adapter of the Info fragment.
 */

class InfoAdapter(private val clickListener: InfoActionListener) : ListAdapter<Identifiable, RecyclerView.ViewHolder>(
    DiffCallback
) {

    /**
     * Type 0 gets the image layout, 1 the contact layout, and any other value the text layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> BindingViewHolder.create<InfoImagePresenter, InfoImageViewHolder>(
                parent,
                R.layout.item_info_image, InfoImageViewHolder::class.java
            )
            1 -> BindingViewHolder.create<InfoContactPresenter, InfoContactViewHolder>(
                parent, R.layout.item_info_contact,InfoContactViewHolder::class.java
            )
            else -> BindingViewHolder.create<InfoTextViewPresenter, InfoTextViewViewHolder>(
                parent, R.layout.info_text_view, InfoTextViewViewHolder::class.java
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder.itemViewType) {
            // These casts hold because getItemViewType chose the type from the class of this same
            // item.
            0 ->  (holder as InfoImageViewHolder).bind(item as InfoImagePresenter)
            1 -> (holder as InfoContactViewHolder)
                .apply {
                    bind(item as InfoContactPresenter)
                    // The listener is set again on each bind, so a recycled contact holder points
                    // at this adapter's listener.
                    setListener(clickListener)
                }
            else -> (holder as InfoTextViewViewHolder).bind(item as InfoTextViewPresenter)
        }
    }

    /**
     * For example, an InfoContactPresenter gives 1, while anything that is neither an image nor a
     * contact presenter gives 3, which lands in the text branch of both methods above.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is InfoImagePresenter -> 0

            is InfoContactPresenter -> 1

            else -> 3
        }
    }

    /**
     * Rows count as the same item when itemId matches; only then are contents compared with equals
     * to decide whether the row must be rebound.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<Identifiable>() {
        override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable): Boolean =
            oldItem.itemId() == newItem.itemId()

        override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable): Boolean =
            oldItem == newItem
    }
}
