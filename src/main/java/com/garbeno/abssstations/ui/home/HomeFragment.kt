/*
 * Shows the current radio's colours, wallpaper and an embedded web page, taking data from the
 * MainViewModel held by the host activity. The WebViewClient switches the progress bar and web
 * view visibility around each page load. It uses hasError to keep the view hidden when the main
 * page itself failed. Each currentRadio emission rebinds the colours and image, then reloads the
 * page. The WebView's pause, resume and destroy calls follow the fragment's lifecycle.
 */
package com.garbeno.abssstations.ui.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.createViewModelLazy
import com.garbeno.abssstations.binding.HomeFragmentBinding
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.util.DownloadableImage
import com.garbeno.abssstations.util.NetworkUtils
import com.garbeno.abssstations.util.UiUtils

class HomeFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    /**
     * Reset in loadPage before each load, set by onReceivedError, and read in onPageFinished to
     * decide whether the page is shown.
     */
    private var hasError = false

    private lateinit var binding:HomeFragmentBinding

    /**
     * Scoped to the activity's ViewModelStore, so this fragment shares one MainViewModel instance
     * with the activity.
     */
    private val viewModel : MainViewModel by createViewModelLazy(
        MainViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val webViewClient = object : WebViewClient(){
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The progress bar hides whether the load succeeded or failed. Only the web view's
            // visibility depends on hasError.
            binding.progressBar.visibility = View.GONE
            if (hasError) {
                view?.visibility = View.INVISIBLE
            }
            else{
                view?.visibility = View.VISIBLE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
            // The web view stays hidden while loading, so partly rendered content is not shown.
            view?.visibility = View.INVISIBLE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Only the page itself failing hides it; a failed image or script leaves it shown.
            if (request?.isForMainFrame == true) {
                hasError = true
                view?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * A null URL, or no network, makes the web view GONE without loading, so it takes no layout
     * space. Otherwise any earlier radio's load is stopped before the new URL starts.
     */
    private fun loadPage(url:String?){
        hasError = false
        if(url == null || !NetworkUtils.isNetworkAvailable(context)) {
            binding.webView.visibility = View.GONE
        }else{
            binding.webView.stopLoading()
            binding.webView.loadUrl(url)
        }
    }

    private fun placeholderImageId():Int{
        return viewModel.appConfigs.radioImageId
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.inflate(inflater, container,false)
        // Default colours and a placeholder-only image come from the app config before any radio
        // has been emitted.
        binding.setFirstColor(viewModel.appConfigs.firstColor)
        binding.setSecondColor(viewModel.appConfigs.secondColor)
        binding.setPresenter(DownloadableImage(null,placeholderImageId()))
        binding.executePendingBindings()
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setWebViewClient(webViewClient)
        // Returning true consumes every touch, so the page cannot be scrolled, tapped or
        // navigated.
        binding.webView.setOnTouchListener { v, event -> true }
        // Tied to viewLifecycleOwner, so no update reaches the binding after onDestroyView.
        viewModel.currentRadio.observe(viewLifecycleOwner) {
            // The radio's colour string is parsed, with the configured colour passed in as the
            // fallback.
            binding.setFirstColor(UiUtils.parseColorOrDefault(
                it.firstColor,
                viewModel.appConfigs.firstColor
            ))
            binding.setSecondColor(UiUtils.parseColorOrDefault(
                it.secondColor,
                viewModel.appConfigs.secondColor
            ))
            // When a radio has no wallpaperUrl, the image gets a null URL and falls back to the
            // placeholder id.
            binding.setPresenter(DownloadableImage(it.wallpaperUrl?.let { DownloadableImage.buildWallpaperUrl(it) }, placeholderImageId()))
            binding.executePendingBindings()
            loadPage(it.iframe)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the WebView's resources together with the fragment's view.
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the fragment's pause to the WebView; onResume below forwards the matching
        // resume.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
