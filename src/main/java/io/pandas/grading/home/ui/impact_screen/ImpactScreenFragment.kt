/*
 * Shows a static impact page: it inflates its binding and places an app bar child fragment with
 * exit disabled and a localized title. No listener methods are overridden, so every app bar
 * callback falls back to the defaults declared in AppBarListener.
 */
package io.pandas.grading.home.ui.impact_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.pandas.grading.R
import io.pandas.grading.databinding.PandasGradingHomeImpactScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment

class ImpactScreenFragment : Fragment(), AppBarFragment.AppBarListener {

    private lateinit var binding: PandasGradingHomeImpactScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = PandasGradingHomeImpactScreenBinding.inflate(inflater, container, false)


        val appBarFragment = AppBarFragment.newInstance(
            canExit = false,
            title = getString(R.string.pandas_grading_impact_page_title),
            listener = this
        )


        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.app_bar_container, appBarFragment)
        ft.commit()

        return binding.root
    }
}
