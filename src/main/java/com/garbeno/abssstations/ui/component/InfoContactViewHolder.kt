/*
 * Binds an InfoContactPresenter to an info row and turns clicks into actions on an
 * InfoActionListener, chosen by the contact type. The presenter is inherited from the
 * BindingViewHolder base. Clicks have an effect only after a listener has been given through
 * setListener.
 */
package com.garbeno.abssstations.ui.component

import android.view.View

import com.garbeno.abssstations.component.BindingViewHolder
import com.garbeno.abssstations.component.ComponentData
import com.garbeno.abssstations.binding.InfoContactBinding
import com.garbeno.abssstations.data.ContactType
import com.garbeno.abssstations.ui.info.InfoActionListener

class InfoContactViewHolder(componentData: ComponentData) :
    BindingViewHolder<InfoContactBinding, InfoContactPresenter>(componentData), View.OnClickListener {

    private var listener: InfoActionListener? = null

    override fun onClick(view: View?) {
        presenter?.let {
            // Does nothing if no presenter is bound or no listener is set; types not listed fall
            // through silently.
            when (it.type) {
                ContactType.PHONE -> listener?.dialPhone(it.value)
                ContactType.EMAIL -> listener?.sendEmail(it.value)
                // WhatsApp and both web types share openUrl, so their stored value is passed on as
                // a URL.
                ContactType.WEB, ContactType.WHATSAPP, ContactType.INFO_WEB -> listener?.openUrl(it.value)
                else -> {
                }
            }


        }

    }

    fun setListener(listener: InfoActionListener) {
        this.listener = listener
    }

}
