/*
 * Extension properties that look up the top bar's child views by id on every read, so nothing is
 * cached and each read searches the view's subtree again.
 */
package kotlinx.android.synthetic.main.top_bar_left_view.view

import android.view.View
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.TextView
import com.garbeno.abssstations.view.VUView
import es.radio.vidafm.R

/**
 * The top bar layout's views, looked up by id on the view that holds them (top_bar_left_view and
 * top_bar_right_view share these ids).
 */
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val View.tvSubtitle: TextView get() = findViewById(R.id.tvSubtitle)
/**
 * tvTime is a Chronometer, not a TextView, despite its name.
 */
val View.tvTime: Chronometer get() = findViewById(R.id.tvTime)
val View.btnPlay: ImageButton get() = findViewById(R.id.btnPlay)
val View.vuView: VUView get() = findViewById(R.id.vuView)
