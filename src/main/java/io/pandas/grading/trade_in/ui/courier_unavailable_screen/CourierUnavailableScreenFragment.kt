/*
 * Offers the store locations screen once the courier page is unavailable. onCreateView inflates
 * the layout and installs the app bar with canExit false. onViewCreated then runs after the
 * binding is set, so it can style the single button and wire it to navigation.
 */
package io.pandas.grading.trade_in.ui.courier_unavailable_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.databinding.PandasGradingTradeInCourierUnavailableScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.utils.ThemingUtils

class CourierUnavailableScreenFragment : Fragment(), AppBarFragment.AppBarListener {
    private lateinit var binding: PandasGradingTradeInCourierUnavailableScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingTradeInCourierUnavailableScreenBinding.inflate(
            inflater, container, false
        )

        // Set up app bar fragment
        val appBarFragment = AppBarFragment.newInstance(
            canExit = false, listener = this
        )
        // Replacing the app bar fragment into the container means a recreated view ends up with
        // one app bar fragment, not a stacked duplicate; commit applies the change asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.app_bar_container, appBarFragment)
            .commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Theming happens here rather than in onCreateView, after the view has been returned and
        // the binding is known to be set.
        ThemingUtils.applyThemeOnContainedButton(binding.button)

        binding.button.setOnClickListener {
            // Each click navigates to the store locations destination by its id in the navigation
            // graph.
            findNavController().navigate(R.id.storeLocationsScreenFragment)
        }
    }
}
