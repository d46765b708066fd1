/*
 * Shows a microphone permission prompt whose app bar cannot exit, then forwards to a destination
 * id passed in the arguments once the permission is held. newInstance stores the id under
 * ARG_REDIRECT_TO, and onCreate copies it into redirectTo. The allow button launches a system
 * request for each required permission, and on a grant the result callback rechecks and navigates.
 * onResume runs the same check, so a permission that is already held skips the screen.
 */
package io.pandas.grading.evaluation.ui.microphone_permission_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.databinding.PandasGradingEvaluationMicrophonePermissionScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.utils.PermissionsUtils
import io.pandas.grading.utils.ThemingUtils

class EvaluationMicrophonePermissionScreenFragment : Fragment(), AppBarFragment.AppBarListener {

    /**
     * Assigned in onCreateView before onViewCreated uses it.
     */
    private lateinit var binding: PandasGradingEvaluationMicrophonePermissionScreenBinding

    companion object {
        const val ARG_REDIRECT_TO = "redirectTo"

        @JvmStatic
        fun newInstance(redirectTo: Int) = EvaluationMicrophonePermissionScreenFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_REDIRECT_TO, redirectTo)
            }
        }
    }

    /**
     * Stays null when there are no arguments, and then navigateToNextScreen does nothing; if the
     * bundle exists but lacks the key, getInt yields 0.
     */
    private var redirectTo: Int? = null

    /**
     * Registered in a property initializer, so it runs at construction, before the fragment is
     * created, as registerForActivityResult requires; the callback gets one boolean per launched
     * request.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Permission is granted. Continue to the next screen.
                Toast.makeText(context, "Permission request granted", Toast.LENGTH_LONG).show()

                // Rechecks the full microphone permission set, since one grant need not cover
                // every entry of the required list.
                if (PermissionsUtils.hasMicrophonePermissions(requireContext())) navigateToNextScreen()
            } else {
                // Tell the user that the permission was denied.
                Toast.makeText(context, "Permission request denied", Toast.LENGTH_LONG).show()
            }
        }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including return from the system dialog or settings, so a grant
        // made elsewhere still moves the user on.
        if (PermissionsUtils.hasMicrophonePermissions(requireContext())) navigateToNextScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            redirectTo = it.getInt(ARG_REDIRECT_TO)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PandasGradingEvaluationMicrophonePermissionScreenBinding.inflate(inflater,
            container,
            false
        )

        val appBarFragment = AppBarFragment.newInstance(
            canExit = false,
            listener = this
        )

        childFragmentManager.beginTransaction().apply {
            replace(R.id.app_bar_container, appBarFragment)
        }.commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.allowButton)

        /*
         * Handle a click on allow button
         */
        binding.allowButton.setOnClickListener {
            requestPermissions()
        }
    }

    private fun requestPermissions() {
        // Launches one single-permission request per entry of the required list, and each result
        // arrives in the callback above.
        for (permission in PermissionsUtils.MICROPHONE_PERMISSIONS_REQUIRED) {
            requestPermissionLauncher.launch(permission)
        }
    }

    private fun navigateToNextScreen() {
        // popUpTo this screen with inclusive set to true removes it from the back stack, so Back
        // from the target does not return to the prompt.
        redirectTo?.let { redirectToId ->
            val navOptions =
                NavOptions.Builder().setPopUpTo(R.id.evaluationMicrophonePermissionScreenFragment,
                    true
                ).build()

            findNavController().navigate(redirectToId, null, navOptions)
        }
    }

    override fun onClickAppBarRightButton() {
        // Only delegates to the interface's default implementation.
        super.onClickAppBarRightButton()
    }
}
