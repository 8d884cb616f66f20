/*
 * Full-screen screen that plays one video URL in a VideoFragment and reports back to the launching
 * activity. start puts the URL in the "video_url" extra and launches for a result. onCreate hides
 * the title and status bar, keeps the screen on, and adds the fragment to frame_container. Both
 * the fragment's close callback and the back key finish with RESULT_OK. If the extra is absent,
 * the container stays empty.
 */
package com.garbeno.abssstations.ui.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import es.radio.vidafm.R

class VideoActivity : AppCompatActivity(), VideoFragment.OnVideoFragmentListener {
    companion object {
        @JvmStatic
        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, VideoActivity::class.java)
            intent.putExtra("video_url", url)
            // The caller matches request code 234 in its onActivityResult to detect that the video
            // screen ended.
            activity.startActivityForResult(intent, 234)
        }
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onVideoClosed() {
        finishWithResult()
    }

    public override fun onBackPressed() {
        // The result is set before super finishes the activity, which hands it to the caller.
        finishWithResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this comes ahead of the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_video)

        if (intent != null) {
            val videoUrl = intent.getStringExtra("video_url")

            if (videoUrl != null) {
                val ft = supportFragmentManager.beginTransaction()
                ft.add(
                    R.id.frame_container,
                    VideoFragment.newInstance(
                        videoUrl
                    )
                )
                ft.commit()
            }
        }
    }
}
