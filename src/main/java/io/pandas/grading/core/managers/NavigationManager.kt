/*
 * Moves the user through the grading flow and the static info pages by driving a NavController.
 * Evaluation screens follow the order in ProjectConfig.evaluations or finalOfferEvaluations, and
 * evaluationNameToId turns each name into a destination id. Each step pops the back stack down to
 * the screen it leaves but keeps that screen. The regular list wraps from its last entry back to
 * its first. The final-offer list instead ends at the submit-final-offer screen.
 */
package io.pandas.grading.core.managers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.config.EvaluationName
import io.pandas.grading.config.FinalOfferEvaluationNames
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.config.evaluationNameToId
import io.pandas.grading.config.finalOfferEvaluations

object NavigationManager {
    enum class InfoPages {
        PRIVACY_POLICY, TERMS_OF_SERVICES, OUR_MANIFESTO, OUR_STORY
    }

    fun quitActivity(activity: Activity?) {
        activity?.finish()
    }

    /**
     * Popping up to home with inclusive set to true removes the old home entry along with
     * everything above it, so only the freshly pushed home remains on top.
     */
    fun popBackUntilHome(navController: NavController) {
        val navOptions: NavOptions = NavOptions.Builder()
            .setPopUpTo(R.id.homeScreenFragment, true)
            .build()
        navController.navigate(R.id.homeScreenFragment, null, navOptions)
    }

    /**
     * Returns the id of the screen after evaluationName and wraps after the last entry, so in a
     * three-item list index 2 leads to index 0. A name absent from the list gives indexOf -1 and
     * so also leads to index 0. A missing id gives -1, and the list must not be empty.
     */
    private fun getNextScreenId(evaluationName: ConfigEvaluationNames): Int {
        val currentStepIndex = ProjectConfig.evaluations.indexOf(evaluationName)
        if (currentStepIndex == ProjectConfig.evaluations.size - 1) {
            return evaluationNameToId[ProjectConfig.evaluations[0]] ?: -1
        }
        return evaluationNameToId[ProjectConfig.evaluations[currentStepIndex + 1]] ?: -1
    }

    /**
     * Uses the same lookup over finalOfferEvaluations, except that the last entry leads to the
     * trade-in offer screen instead of wrapping.
     */
    private fun getNextScreenId(evaluationName: FinalOfferEvaluationNames): Int {
        val currentStepIndex = finalOfferEvaluations.indexOf(evaluationName)
        if (currentStepIndex == finalOfferEvaluations.size - 1) {
            return R.id.tradeInOfferScreenFragment
        }
        return evaluationNameToId[finalOfferEvaluations[currentStepIndex + 1]] ?: -1
    }

    /**
     * An empty list gives null, which never equals a non-null name, so the result is false.
     */
    fun isFinalScreen(fromEvaluation: FinalOfferEvaluationNames): Boolean {
        return finalOfferEvaluations.lastOrNull() == fromEvaluation
    }

    /**
     * Pops back to fromEvaluation's entry and keeps it, since inclusive is false. It then opens
     * the submit screen with hideFinalOffer set to true, and does nothing if the name has no id.
     */
    private fun navigateToFinalScreen(navController: NavController, fromEvaluation: FinalOfferEvaluationNames) {
        val fromEvaluationId = evaluationNameToId[fromEvaluation] ?: return

        val navOptions: NavOptions = NavOptions.Builder()
            .setPopUpTo(fromEvaluationId, false)
            .build()

        val bundle = Bundle().apply {
            putBoolean("hideFinalOffer", true)
        }
        navController.navigate(R.id.submitFinalOfferScreenFragment, bundle, navOptions)
    }

    fun navigateToNextScreen(navController: NavController, fromEvaluation: FinalOfferEvaluationNames) {
        if (isFinalScreen(fromEvaluation)) {
            navigateToFinalScreen(navController, fromEvaluation)
            return
        }

        // Without an id for the current screen there is nothing to pop to, so navigation is
        // skipped silently.
        val fromEvaluationId = evaluationNameToId[fromEvaluation] ?: return
        val navOptions: NavOptions = NavOptions.Builder()
            .setPopUpTo(fromEvaluationId, false)
            .build()
        navController.navigate(getNextScreenId(fromEvaluation), null, navOptions)
    }

    /**
     * Unlike the final-offer overload, this one never special-cases the last step and wraps to the
     * first evaluation instead.
     */
    fun navigateToNextScreen(navController: NavController, fromEvaluation: ConfigEvaluationNames) {
        val fromEvaluationId = evaluationNameToId[fromEvaluation] ?: return
        val navOptions: NavOptions = NavOptions.Builder()
            .setPopUpTo(fromEvaluationId, false)
            .build()
        navController.navigate(getNextScreenId(fromEvaluation), null, navOptions)
    }

    /**
     * Follows the same stepping as getNextScreenId but returns the name rather than an id. For
     * evaluations [A, B, C], C yields A and B yields C.
     */
    fun getNextEvaluationName(evaluationName: ConfigEvaluationNames): EvaluationName {
        val currentStepIndex = ProjectConfig.evaluations.indexOf(evaluationName)
        return if (currentStepIndex == ProjectConfig.evaluations.size - 1) {
            ProjectConfig.evaluations[0]
        } else {
            ProjectConfig.evaluations[currentStepIndex + 1]
        }
    }

    /**
     * Each page type fills a bundle with the argument keys for its target fragment. The two plain
     * pages send header and content to infoPageFragment. The scrollable pages also add a title,
     * banner text, a banner image and a badge icon.
     */
    fun navigateToInfoPage(context: Context, navController: NavController, type: NavigationManager.InfoPages) {
        when (type) {
            NavigationManager.InfoPages.PRIVACY_POLICY -> {
                val content1 = context.getString(R.string.pandas_grading_privacy_policy_page_privacy_policy_1)
                val content2 = context.getString(R.string.pandas_grading_privacy_policy_page_privacy_policy_2)
                val bundle = Bundle().apply {
                    putString("header", context.getString(R.string.pandas_grading_privacy_policy_page_title))
                    // The policy text is split across two resources and joined with no separator; part 1 ends with the space.
                    putString("content", "${content1}${content2}")
                }
                navController.navigate(R.id.infoPageFragment, bundle)
            }
            NavigationManager.InfoPages.TERMS_OF_SERVICES -> {
                val bundle = Bundle().apply {
                    putString("header", context.getString(R.string.pandas_grading_terms_of_services_page_title))
                    putString("content", context.getString(R.string.pandas_grading_terms_of_services_page_terms_of_services))
                }
                navController.navigate(R.id.infoPageFragment, bundle)
            }
            NavigationManager.InfoPages.OUR_MANIFESTO -> {
                val bundle = Bundle().apply {
                    putString("title", context.getString(R.string.pandas_grading_our_manifesto_page_title))
                    putString("bannerTitle", context.getString(R.string.pandas_grading_our_manifesto_page_header_title))
                    putInt("bannerImage", R.drawable.pandas_grading_home_manifesto_banner)
                    putInt("badgeIcon", R.drawable.pandas_grading_home_manifesto_ic_badge)
                    putString("header", context.getString(R.string.pandas_grading_our_manifesto_page_article_header))
                    putString("content", context.getString(R.string.pandas_grading_our_manifesto_page_article_content))
                }
                navController.navigate(R.id.infoScrollablePageFragment, bundle)
            }
            NavigationManager.InfoPages.OUR_STORY -> {
                val bundle = Bundle().apply {
                    putString("title", context.getString(R.string.pandas_grading_our_story_page_title))
                    putString("bannerTitle", context.getString(R.string.pandas_grading_our_story_page_header_title))
                    putInt("bannerImage", R.drawable.pandas_grading_home_our_story_banner)
                    // Passes 0 where the manifesto passes a badge drawable id.
                    putInt("badgeIcon", 0)
                    putString("header", context.getString(R.string.pandas_grading_our_story_page_article_header))
                    putString("content", context.getString(R.string.pandas_grading_our_story_page_article_content))
                }
                navController.navigate(R.id.infoScrollablePageFragment, bundle)
            }
        }
    }
}
