/*
 * Opens the courier web page for the current session and sends the user to the courier-unavailable
 * screen when that page fails to load. onCreateView inflates the layout, installs the app bar and
 * calls setupWebView. setupWebView attaches a client and loads the address from getCourierURL.
 * That address combines a base chosen by environment, a language-country tag from
 * getLocaleLanguageCountry, and ProjectConfig.sessionId. After every finished page load, the
 * client runs a script on the loaded document.
 */
package io.pandas.grading.trade_in.ui.courier_screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.config.data_access.Environment
import io.pandas.grading.databinding.PandasGradingTradeInCourierScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment
import java.util.Locale

class CourierScreenFragment : Fragment(), AppBarFragment.AppBarListener {
    private lateinit var binding: PandasGradingTradeInCourierScreenBinding
    private val stagingBaseUrl = "https://courier-stg.tradein.example"
    private val productionBaseUrl = "https://courier.tradein.example"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingTradeInCourierScreenBinding.inflate(inflater, container, false)

        // Set up app bar fragment
        val appBarFragment = AppBarFragment.newInstance(
            canExit = false, listener = this
        )
        childFragmentManager.beginTransaction().replace(R.id.app_bar_container, appBarFragment)
            .commit()

        setupWebView()

        return binding.root
    }

    /**
     * Only Environment.STAGING selects stagingBaseUrl, and every other environment uses
     * productionBaseUrl; for example, staging with locale en_US and session id abc gives
     * stagingBaseUrl followed by /en-US/session/abc.
     */
    private fun getCourierURL(): String {
        val baseURL = if (ProjectConfig.environment == Environment.STAGING)
            stagingBaseUrl else productionBaseUrl
        return "${baseURL}/${getLocaleLanguageCountry()}/session/" +
                ProjectConfig.sessionId
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        // The anonymous client reads binding and calls findNavController on this fragment, so both
        // are reached from inside the web view callbacks.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Blank out the page's first link, its own back button
                val jsCode =
                    "let backButton = document.getElementsByTagName('a')[0]; if(backButton) { backButton.innerHTML = '' }"
                // This runs again on every page finished in this view, including later
                // navigations, and the null callback discards the script's result; a page with no
                // anchor is left unchanged.
                binding.webView.evaluateJavascript(jsCode, null)
            }

            // Called for the main page only: without it there is no courier, so the user is
            // offered the stores instead.
            @Suppress("OVERRIDE_DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Navigates by destination id in the navigation graph, using the fragment's
                // NavController.
                findNavController().navigate(R.id.courierUnavailableScreenFragment)
            }
        }
        binding.webView.loadUrl(getCourierURL())
    }

    /**
     * The first entry of the configuration's locale list is used; when that locale has no country,
     * the result ends in a bare hyphen, for example "fr-".
     */
    private fun getLocaleLanguageCountry(): String {
        val currentLocale: Locale = resources.configuration.locales[0]
        val languageCode = currentLocale.language
        val countryCode = currentLocale.country
        return "${languageCode}-${countryCode}"
    }
}
