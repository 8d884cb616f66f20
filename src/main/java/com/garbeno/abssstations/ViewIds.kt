package com.garbeno.abssstations

import es.radio.vidafm.R

/**
 * View ids shared by the top bar layouts (top_bar_left_view and top_bar_right_view).
 */
object ViewIds {
    val tvSubtitle = R.id.tvSubtitle
    val tvTitle = R.id.tvTitle
    val ivIcon = R.id.ivIcon
    val btnPlay = R.id.btnPlay
}
