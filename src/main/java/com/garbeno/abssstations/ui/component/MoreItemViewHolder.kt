/*
 * Binds a MoreItemPresenter to a row and, on click, hands the underlying MoreItem to a
 * MoreItemClickListener given through setListener.
 */
package com.garbeno.abssstations.ui.component

import android.view.View

import com.garbeno.abssstations.component.BindingViewHolder
import com.garbeno.abssstations.component.ComponentData
import com.garbeno.abssstations.binding.MoreItemBaseBinding
import com.garbeno.abssstations.ui.more.MoreItemClickListener

class MoreItemViewHolder(componentData: ComponentData) :
    BindingViewHolder<MoreItemBaseBinding, MoreItemPresenter>(componentData), View.OnClickListener {

    private var listener: MoreItemClickListener? = null

    override fun onClick(view: View?) {
        // Clicks are ignored while no presenter is bound or no listener has been set.
        presenter?.let {
            listener?.invoke(it.moreItem)

        }

    }

    /**
     * Replaces any earlier listener, which is kept until the next call.
     */
    fun setListener(listener: MoreItemClickListener) {
        this.listener = listener
    }
}
