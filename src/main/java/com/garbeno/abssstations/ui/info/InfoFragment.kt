/*
 * Shows the current station's info as a list and carries out its contact actions. When the view is
 * created it binds the layout to InfoViewModel and forwards each currentRadio change from the
 * activity-wide MainViewModel to updateInfo, which rebuilds the rows. The adapter gets this
 * fragment as its listener, so phone, web and e-mail taps come back to dialPhone, openUrl and
 * sendEmail. Each of these starts an external activity and handles the case where no app can take
 * it.
 */
package com.garbeno.abssstations.ui.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garbeno.abssstations.binding.FragmentInfoBinding
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.util.LogHelper
import com.garbeno.abssstations.util.getViewModelFactory
import es.radio.vidafm.R

/**
 * The Info Fragment.
 *
 */
class InfoFragment : BaseFragment(), InfoActionListener {
    private lateinit var binding: FragmentInfoBinding
    /**
     * Scoped to this fragment and built by the shared factory; it learns the station only through
     * updateInfo.
     */
    private val viewModel: InfoViewModel by viewModels {
        getViewModelFactory()
    }

    /**
     * Shared with the activity, so a station chosen elsewhere shows up here.
     */
    private val mainViewModel: MainViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInfoBinding.inflate(inflater, container, false)
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        binding.recyclerView.setHasFixedSize(true)
        // Needed so the LiveData bound in the layout refreshes the views while this fragment is
        // alive.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed; a
        // null radio leaves the list unchanged.
        mainViewModel.currentRadio.observe(viewLifecycleOwner){
            radio ->
            viewModel.updateInfo(radio)
        }

        binding.recyclerView.adapter = InfoAdapter(this)
        return binding.root
    }

    override fun dialPhone(phone: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // A phone of 5551234 becomes tel:5551234; ACTION_DIAL only fills in the dialer and does
        // not place the call.
        callIntent.data = Uri.parse("tel:$phone")
        // Without a dialer app, a short toast is shown instead, as for e-mail.
        try {
            startActivity(callIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.something_went_wrong_string), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun openUrl(url: String) {
        var webUrl = url
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (!webUrl.contains("http://") && !webUrl.contains("https://")) {
                webUrl = "http://$webUrl"
            }
            intent.data = Uri.parse(webUrl)
            startActivity(intent)
        } catch (exception: Exception) {
            // Any failure here, including having no browser, is only logged, and no toast is
            // shown.
            Log.e(TAG, "error opening url: $webUrl", exception)
        }
    }

    override fun sendEmail(email: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type asks for apps that handle e-mail messages.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        // The subject is the app name followed by " Android App", and the body starts empty.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Android App")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        try {
            startActivity(Intent.createChooser(emailIntent, languageStrings.sendEmailLabel))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.something_went_wrong_string), Toast.LENGTH_SHORT)
                .show()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = LogHelper.tagFor(InfoFragment::class.java)

        /**
         * Takes no arguments; the station to show comes from MainViewModel instead.
         */
        fun newInstance(): InfoFragment {
            return InfoFragment()
        }
    }
}
