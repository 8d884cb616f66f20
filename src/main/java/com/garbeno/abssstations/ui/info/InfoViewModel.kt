/*
 * Turns a Radio into the ordered rows and the background colour that the info screen shows.
 * updateInfo is the entry point: for a non-null radio it sets the colour and replaces the whole
 * list with what buildItems returns. Both are LiveData exposed read-only over private mutable
 * copies, and they are set through value, so callers must be on the main thread.
 */
package com.garbeno.abssstations.ui.info

import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garbeno.abssstations.component.Identifiable
import com.garbeno.abssstations.data.ContactType
import com.garbeno.abssstations.data.Radio
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.abssstations.util.AppConfig
import com.garbeno.abssstations.util.DownloadableImage
import com.garbeno.abssstations.util.UiUtils

class InfoViewModel(private val appConfigs: AppConfig) : ViewModel() {

    private val _items: MutableLiveData<List<Identifiable>> = MutableLiveData()
    val items: LiveData<List<Identifiable>> get() = _items

    /**
     * Starts at the app's configured first colour, so the screen has a colour before any station
     * arrives.
     */
    private val _backgroundColor: MutableLiveData<Int> = MutableLiveData()
    val backgroundColor: LiveData<Int> get() = _backgroundColor

    init {
        _backgroundColor.value = appConfigs.firstColor
    }

    /**
     * A null radio changes nothing, so the previous colour and items stay in place.
     */
    fun updateInfo(radio: Radio?) {
        // Uses the station's first colour, with the app's first colour passed to UiUtils as the
        // default.
        radio?.also { r ->
            _backgroundColor.value = UiUtils.parseColorOrDefault(r.firstColor, appConfigs.firstColor)
            _items.value = buildItems(radio)
        }
    }

    /**
     * Rows follow a fixed order: wallpaper image, info text, contacts in their given order, then
     * footer. Each missing part is skipped, so a radio with none of them gives an empty list.
     */
    private fun buildItems(radio: Radio?): List<Identifiable> {
        val items = mutableListOf<Identifiable>()
        radio?.also {
            it.wallpaperUrl?.also { url ->
                items.add(
                    InfoImagePresenter(
                        DownloadableImage(url, appConfigs.radioImageId),
                        UiUtils.parseColorOrDefault(it.secondColor, appConfigs.secondColor)
                    )
                )
            }
            // The info text is HTML turned into plain text and is not centred.
            it.info?.also { text ->
                items.add(InfoTextViewPresenter(parseHtml(text), false))
            }
            // Phone, e-mail and WhatsApp become tappable contact rows; an INFO_WEB value becomes
            // centred text with no HTML parsing; any other type is dropped.
            it.contacts?.forEach { contact ->
                when (contact.type) {
                    ContactType.PHONE,
                    ContactType.EMAIL,
                    ContactType.WHATSAPP -> {
                        items.add(InfoContactPresenter(contact.type, contact.value))
                    }
                    ContactType.INFO_WEB -> {
                        items.add(InfoTextViewPresenter(contact.value, centered = true))
                    }
                    else -> Unit
                }
            }
            // Each %1s in the footer is replaced by appVersion before HTML parsing, so "Version
            // %1s" becomes "Version " followed by the app version.
            it.footer?.also { text ->
                val newText = text.replace("%1s", appConfigs.appVersion, false)
                items.add(InfoTextViewPresenter(parseHtml(newText), centered = true))
            }
        }
        return items
    }

    /**
     * Strips the HTML markup and returns plain text; Nougat and later use the compact-mode
     * overload, and older releases use the single-argument form.
     */
    private fun parseHtml(s: String): String {
        return if (UiUtils.isNougatOrLater()) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT).toString()
        } else Html.fromHtml(s).toString()
    }
}
