/*
 * Shows the partner's store locations as a web page below an app bar. onCreateView inflates the
 * layout, places an AppBarFragment in its app bar container with canExit set to false and this
 * fragment as listener, and then configures and loads the web view before returning the root view.
 * Loading starts inside onCreateView, before the view is attached to the screen.
 */
package io.pandas.grading.trade_in.features.store_locations_webview_screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.databinding.PandasGradingTradeInStoreLocationsWebviewScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment

class StoreLocationsWebViewScreenFragment : Fragment(), AppBarFragment.AppBarListener {
    /**
     * Assigned in onCreateView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PandasGradingTradeInStoreLocationsWebviewScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingTradeInStoreLocationsWebviewScreenBinding
            .inflate(inflater, container, false)

        // Set up app bar fragment
        val appBarFragment = AppBarFragment.newInstance(
            canExit = false, listener = this
        )
        childFragmentManager.beginTransaction().replace(R.id.app_bar_container, appBarFragment)
            .commit()

        setupWebView()

        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to an external browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(ProjectConfig.partner.storeLocationsURL)
    }
}
