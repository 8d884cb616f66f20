/*
 * Row holder for InfoImagePresenter bound through InfoImageBaseBinding, adding nothing beyond its
 * BindingViewHolder base.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.BindingViewHolder
import com.garbeno.abssstations.component.ComponentData
import com.garbeno.abssstations.binding.InfoImageBaseBinding

class InfoImageViewHolder(componentData: ComponentData) :
    BindingViewHolder<InfoImageBaseBinding, InfoImagePresenter>(componentData)
