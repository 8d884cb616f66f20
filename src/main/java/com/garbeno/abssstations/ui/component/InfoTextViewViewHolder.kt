/*
 * Holder for InfoTextViewPresenter rows bound through InfoTextViewBinding, with no behaviour of
 * its own beyond the BindingViewHolder base.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.BindingViewHolder
import com.garbeno.abssstations.component.ComponentData
import com.garbeno.abssstations.binding.InfoTextViewBinding

class InfoTextViewViewHolder(componentData: ComponentData) :
    BindingViewHolder<InfoTextViewBinding, InfoTextViewPresenter>(componentData)
