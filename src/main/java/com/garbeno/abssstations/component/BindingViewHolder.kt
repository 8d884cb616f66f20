package com.garbeno.abssstations.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses must have a public constructor taking a single ComponentData, because create() builds
 * them reflectively.
 */
abstract class BindingViewHolder<BINDING : ViewDataBinding, PRESENTER : Identifiable>(
    data: ComponentData
) : RecyclerView.ViewHolder(data.binding.root) {
    /**
     * The presenter is stored before prepareData runs so overrides can read it.
     * executePendingBindings then applies the values at once rather than on the next frame.
     */
    open fun bind(presenter: PRESENTER) {
        this.presenter = presenter
        binding.setVariable(8, presenter) // binding variable of the presenter
        prepareData()
        binding.executePendingBindings()
    }

    // You need do override this method to prepare your data, like adding click listeners or preparing stuff when the presenter
    // binds to the view
    open fun prepareData() {}

    // Gets called before presenter is bound to view
    open fun prepareView() {
        binding.setVariable(3, this) // binding variable of this view holder
    }

    /**
     * The presenter passed to this [ViewHolder]. Will be `null`
     * until the first call of [bind].
     */
    protected var presenter: PRESENTER? = null

    /**
     * The [ViewDataBinding] that backs this [ViewHolder].
     */
    protected val binding: BINDING

    var order = 0 // Taken from the ComponentData this view holder was created with

    /**
     * Instantiates a new ViewHolder for the given [ViewDataBinding].
     *
     * @param data the data for this [BindingViewHolder]
     */
    init {
        // noinspection unchecked
        binding = data.binding as BINDING
        order = data.order

        // This runs from the base init, before subclass properties are initialised, so overrides
        // must not rely on them.
        prepareView()
    }

    companion object {
        /**
         * This is the static entry point for Java callers and only forwards to create.
         */
        @JvmStatic
        fun <BP : Identifiable, T : BindingViewHolder<*, BP>> from(
            group: ViewGroup, @LayoutRes layoutRes: Int, viewHolderClass: Class<T>
        ): T {
            return create(group, layoutRes, viewHolderClass)
        }

        fun <BP : Identifiable, T : BindingViewHolder<*, BP>> create(
            parent: ViewGroup, @LayoutRes layoutRes: Int, vhClass: Class<T>
        ): T {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), layoutRes, parent, false)
            // Only the first public constructor is used, and the order passed here is always 0.
            return vhClass.constructors.first().newInstance(ComponentData(binding, 0)) as T
        }
    }
}
