/*
 * Compound bar showing a title, a bottom line, an icon, a play button and a VU meter, driven by
 * playbackState. Styled attributes pick the layout and whether the bottom line is the subtitle or
 * the timer. Each real change of playbackState runs updateForState. It clears the button animation
 * and VU loop, swaps the button image, slides the text, starts or stops the timer, and re-enables
 * the button 600 ms later. The VU loop reposts itself on mainHandler every 70 ms until the state
 * changes or the view detaches.
 */
package com.garbeno.abssstations.view

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.garbeno.abssstations.binding.TopBarLeftViewBinding
import com.garbeno.abssstations.binding.TopBarRightBinding
import com.garbeno.abssstations.playback.PlaybackState
import com.garbeno.abssstations.util.DownloadableImage
import com.garbeno.abssstations.util.setDownloadableImage
import es.radio.vidafm.R
import kotlinx.android.synthetic.main.top_bar_left_view.view.*
import java.util.Random

class TopBarView : LinearLayout {
    /**
     * Period of the VU loop; 70 ms gives about 14 random levels per second.
     */
    private val levelUpdateDelay = 70L
    private var alignment = TopBarAlignment.START
    private var timerMode = false
    private val mainHandler = Handler()
    /**
     * Kept apart from mainHandler, whose callbacks setVuAnimating(false) removes all at once; both
     * handlers bind to the looper of the constructing thread.
     */
    private val enableHandler = Handler()
    private val levelUpdater = VuLevelUpdater()

    /**
     * Equal values are ignored, so setting STOPPED first does nothing; initFromAttributes already
     * hides the bottom line to match that start state.
     */
    var playbackState: PlaybackState = PlaybackState.STOPPED
        set(value) {
            if (value == field) return
            field = value
            updateForState(value)
        }

    /**
     * The getter never returns null despite the type; a null set shows an empty line.
     */
    var subtitle: String?
        get() = findViewById<TextView>(R.id.tvSubtitle).text.toString()
        set(value) {
            tvSubtitle.text = value ?: ""
        }

    var title: String?
        get() = findViewById<TextView>(R.id.tvTitle).text.toString()
        set(value) {
            findViewById<TextView>(R.id.tvTitle).text = value ?: ""
        }

    /**
     * A null image keeps whatever icon is already shown.
     */
    var image: DownloadableImage? = null
        set(value) {
            field = value
            if (value != null) {
                val icon = findViewById<ImageView>(R.id.ivIcon)
                icon.setDownloadableImage(value)
            }
        }

    /**
     * A null listener detaches the click handler; otherwise taps are forwarded through
     * PlayClickListener.
     */
    var listener: PlayListener? = null
        set(value) {
            field = value
            if (value == null) {
                findViewById<ImageButton>(R.id.btnPlay).setOnClickListener(null)
            } else {
                findViewById<ImageButton>(R.id.btnPlay)
                    .setOnClickListener(PlayClickListener(value))
            }
        }

    constructor(context: Context) : super(context) {
        initFromAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initFromAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initFromAttributes(attrs, defStyle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The VU loop holds this view; it ends with the window.
        mainHandler.removeCallbacks(levelUpdater)
    }

    /**
     * Only runs in timer mode; resetting the base makes the count start from this call.
     */
    private fun startTimer() {
        if (!timerMode) return
        tvTime.base = SystemClock.elapsedRealtime()
        tvTime.start()

    }

    private fun stopTimer() {
        if (!timerMode) return
        tvTime.stop()
    }

    private fun cancelButtonAnimation() {
        btnPlay.animation?.cancel()
    }

    /**
     * Every constructor routes here; the attribute's integer is an ordinal into TopBarAlignment,
     * so 0 is START, 1 is END, and any other value throws.
     */
    private fun initFromAttributes(attrs: AttributeSet?, defStyle: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.TopBarView, defStyle, 0).run {
            alignment = TopBarAlignment.values()[getInt(R.styleable.TopBarView_topBarAlignment, 0)]
            timerMode = getBoolean(R.styleable.TopBarView_showTimer, false)
            recycle()
        }
        // Both bindings inflate with attachToRoot true, so their views become children of this
        // bar. The synthetic accessors then find them by id, so both layouts need the same ids.
        LayoutInflater.from(context).run {
            if (alignment == TopBarAlignment.START) {
                TopBarLeftViewBinding.inflate(this, this@TopBarView, true)
            } else {
                TopBarRightBinding.inflate(this, this@TopBarView, true)
            }

        }

        tvTitle.isAllCaps = true
        tvTime.alpha = 0f
        tvSubtitle.alpha = 0f

        // Matches the 0..100 range VuLevelUpdater produces.
        vuView.setMaximalValue(100)

        if (timerMode) {
            tvSubtitle.visibility = View.GONE
        } else {
            tvTime.visibility = View.GONE
        }
    }

    private fun startRotation() {
        val rotation = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate).apply {
            repeatCount = Animation.INFINITE
        }
        btnPlay.startAnimation(rotation)
    }

    /**
     * Positions come from the current view heights. With a title of 40 px and a bottom line of 30
     * px, showing moves the title to -20 and the bottom line to +15 at alpha 1. Hiding returns
     * both to 0 and fades the bottom line. Before layout the heights are 0, so only alpha changes.
     */
    private fun animateTextVisibility(visible: Boolean) {
        val titleHeight = tvTitle.height
        val bottomLineHeight = if (timerMode) {
            tvTime.height
        } else {
            tvSubtitle.height
        }
        val restY = 0f
        val hiddenAlpha = 0f
        val shownAlpha = 1f

        val titleShownY = restY - titleHeight / 2f
        val bottomLineShownY = restY + bottomLineHeight / 2f

        val titleTargetY = if (visible) titleShownY else restY
        val bottomLineTargetY = if (visible) bottomLineShownY else restY
        val bottomLineTargetAlpha = if (visible) shownAlpha else hiddenAlpha

        //Animate top line

        ViewCompat.animate(tvTitle).run {
            translationY(titleTargetY)
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        if (timerMode) {
            //Bottom line - animating timer
            ViewCompat.animate(tvTime).run {
                alpha(bottomLineTargetAlpha)
                translationY(bottomLineTargetY)
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
        } else {
            //Bottom line = animating subtitle
            ViewCompat.animate(tvSubtitle).run {
                alpha(bottomLineTargetAlpha)
                translationY(bottomLineTargetY)
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }

    private fun setVuAnimating(animating: Boolean) {
        if (animating) {
            mainHandler.postDelayed(levelUpdater, levelUpdateDelay)
            vuView.visibility = View.VISIBLE
        } else {
            // Clears every pending callback on mainHandler, including a VU tick already queued.
            mainHandler.removeCallbacksAndMessages(null)
            vuView.visibility = View.GONE
        }
    }

    /**
     * The resets run first so each state starts with no rotation, no VU, and a disabled button.
     * LOADING leaves the text wherever the previous state put it.
     */
    private fun updateForState(state: PlaybackState) {
        cancelButtonAnimation()
        setVuAnimating(false)
        btnPlay.isEnabled = false
        when (state) {
            PlaybackState.STOPPED, PlaybackState.ERROR -> {
                btnPlay.setImageResource(R.drawable.selector_playbutton)
                //Setting alpha to 0
                animateTextVisibility(false)
                stopTimer()
            }
            PlaybackState.LOADING -> {
                btnPlay.setImageResource(R.drawable.selector_loadingbutton)
                startRotation()
                stopTimer()
            }
            PlaybackState.PLAYING -> {
                btnPlay.setImageResource(R.drawable.selector_stopbutton)
                setVuAnimating(true)
                //Setting alpha to 1
                animateTextVisibility(true)
                startTimer()
            }
        }
        //Enabling click only after delay
        enableHandler.postDelayed({
            btnPlay.isEnabled = true
        }, 600L)
    }

    private inner class VuLevelUpdater : Runnable {
        override fun run() {
            // nextInt(101) yields 0..100 inclusive.
            val nextLevel = Random().nextInt(101)
            vuView.setLevel(nextLevel)
            // Reschedules itself, so the loop lasts until its callbacks are removed.
            mainHandler.postDelayed(this, levelUpdateDelay)
        }
    }

    private class PlayClickListener(
        private val listener: PlayListener?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Always reports restart as false.
            listener?.onPlayToggled(false)
        }
    }
}
