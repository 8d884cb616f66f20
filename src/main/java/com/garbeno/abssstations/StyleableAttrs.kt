package com.garbeno.abssstations

import es.radio.vidafm.R

/**
 * Styleable attribute arrays read by the custom views.
 * TopBarView: index 0 is showTimer (boolean), index 1 is topBarAlignment (enum start/end).
 */
object StyleableAttrs {
    val TopBarView: IntArray = R.styleable.TopBarView
}
