/*
 * Gives the single navigation action from the onboarding screen to the evaluation intro screen, as
 * `NavDirections` with no arguments.
 */
package io.pandas.grading.home.ui.onboarding_screen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.pandas.grading.R

/**
 * What navigation safe-args generates for the actions of onboardingScreenFragment in
 * pandas_grading_nav_graph.
 */
public class OnboardingScreenFragmentDirections private constructor() {
    public companion object {
        /**
         * Each call builds a new `ActionOnlyNavDirections` holding only the action id.
         */
        public fun actionOnboardingScreenFragmentToEvaluationIntroScreenFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingScreenFragment_to_evaluationIntroScreenFragment)
    }
}
