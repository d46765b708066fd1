/*
 * Shows a trade-in offer for the identified device and lets the user apply a promo code, look at
 * the test report and go on to drop-off. Device details, prices, promo state and test results come
 * from activity-scoped view models that other screens fill in, so this screen mostly reads them
 * once when its view is created. The promo price is the only value it observes: changing it, by a
 * dialog submit or the delete button, redraws the promo card, trade-in message, price and buttons.
 * A promo submit sends a network request in the fragment's lifecycle scope, shows the loader
 * meanwhile and stores the first returned promo in the shared promo price.
 */
package io.pandas.grading.trade_in.features.offer_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.skydoves.sandwich.suspendOnSuccess
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.config.data_access.Currency
import io.pandas.grading.config.data_access.dropOffOptionsToId
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.core.services.imei_service.ImeiService
import io.pandas.grading.core.services.shared_models.Price
import io.pandas.grading.databinding.PandasGradingTradeInOfferScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.home.data_access.partner_config_view_model.PartnerConfigViewModel
import io.pandas.grading.trade_in.data_access.offer_report_details_data.OfferReportDetailsData
import io.pandas.grading.trade_in.data_access.report_row_item_data_model.ReportRowItemDataModel
import io.pandas.grading.trade_in.data_access.trade_in_view_model.TradeInViewModel
import io.pandas.grading.trade_in.features.offer_report_list_adapter.OfferReportListAdapter
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogOfferPromoCode
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.loader.LoaderDotsFragment
import io.pandas.grading.utils.FormatStringsUtils
import io.pandas.grading.utils.ThemingUtils
import io.pandas.grading.utils.getTextSpannableTemplate
import kotlinx.coroutines.launch

class TradeInOfferScreenFragment : Fragment(), AppBarFragment.AppBarListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener,
    DialogWarning.DialogWarningListener,
    DialogOfferPromoCode.DialogOfferPromoCodeListener {

    companion object {
        /**
         * Argument key read in onCreate; when it holds true, the final-offer button is hidden.
         */
        const val ARG_HIDE_FINAL_OFFER = "hideFinalOffer"
    }

    /**
     * Stays null when the fragment has no arguments; any value other than true leaves the
     * final-offer button free to show.
     */
    private var hideFinalOffer: Boolean? = null

    /**
     * Each tag is passed to its dialog as the listener tag and is also used as the
     * fragment-manager tag when that dialog is shown.
     */
    private val EXIT_DIALOG_TAG = "Exit Dialog"
    private val INFO_DIALOG_TAG = "Info Dialog"
    private val PROMO_CODE_DIALOG_TAG = "Promo Code Dialog"

    /**
     * Set in onCreateView, so every setup method must run after it, from onViewCreated or later.
     */
    private lateinit var binding: PandasGradingTradeInOfferScreenBinding

    /**
     * All three view models are scoped to the activity, so their values are shared with other
     * screens of the same activity and outlive this fragment.
     */
    private val evaluationVM by activityViewModels<EvaluationViewModel>()
    private val tradeInVM by activityViewModels<TradeInViewModel>()
    private val partnerConfigVM by activityViewModels<PartnerConfigViewModel>()

    private lateinit var exitDialog: DialogWarningWithEmoji
    private lateinit var infoDialog: DialogWarning
    private lateinit var promoCodeDialog: DialogOfferPromoCode

    private enum class RedirectLinkType { VOUCHER, CASH }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            hideFinalOffer = it.getBoolean(ARG_HIDE_FINAL_OFFER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = PandasGradingTradeInOfferScreenBinding.inflate(inflater, container, false)

        // No title and no back navigation; the app bar's right button reaches this fragment
        // through onClickAppBarRightButton and opens the exit dialog.
        val appBarFragment = AppBarFragment
            .newInstance(
                title = "",
                canGoBack = false,
                listener = this
            )
        val loaderDotsFragment = LoaderDotsFragment
            .newInstance(requireContext().getString(R.string.pandas_grading_offer_page_loader))

        // replace leaves one fragment per container, so a recreated view does not stack a second
        // app bar or loader on top of the first.
        childFragmentManager.beginTransaction()
            .apply {
                replace(R.id.app_bar_container, appBarFragment)
                replace(R.id.loader_container, loaderDotsFragment)
            }
            .commit()

        // The dialogs are built anew each time the view is created and report back to this
        // fragment through the listener interfaces it implements.
        exitDialog = DialogWarningWithEmoji.newInstance(
            getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji),
            getString(R.string.pandas_grading_common_exit_evaluation_modal_title),
            getString(R.string.pandas_grading_offer_page_evaluation_warning),
            getString(R.string.pandas_grading_common_resume_evaluation),
            getString(R.string.pandas_grading_offer_page_exit_evaluation),
            this,
            EXIT_DIALOG_TAG
        )
        // Both buttons are hidden, so this dialog only shows the price explanation.
        infoDialog = DialogWarning.newInstance(
            iconShow = false,
            title = getString(R.string.pandas_grading_offer_page_info_price_title),
            description = getString(R.string.pandas_grading_offer_page_info_price_description),
            firstButtonShow = false,
            secondButtonShow = false,
            listener = this,
            tag = INFO_DIALOG_TAG
        )
        promoCodeDialog = DialogOfferPromoCode.newInstance(this, PROMO_CODE_DIALOG_TAG)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Theming
        ThemingUtils.apply {
            applyThemeOnContainedButton(binding.tradeInButton)
            applyThemeOnContainedButton(binding.voucherButton)
            applyThemeOnOutlinedButton(binding.cashButton)
        }

        // These steps read view-model values once, as they are now; only the promo price is
        // observed, and it reruns the message, price and button setup when it changes.
        setupTitle()
        setupDescription()
        observePromoCode()
        setupTradeInMessage()
        setupFinalPriceMessage()
        setupOfferPrice()

        setupFinalOffer()

        // Price for Promo code
        binding.promoDeleteButton.setOnClickListener {
            // Clearing the shared promo price lets the observer hide the card and drop the promo
            // from the shown price.
            tradeInVM.promoCodePrice.value = null
        }

        // Price info dialog
        binding.priceInfoButton.setOnClickListener {
            // Showing a dialog fragment that is already added is rejected by the fragment manager,
            // so a fast double tap is ignored here.
            if (!infoDialog.isAdded)
                infoDialog.show(childFragmentManager, INFO_DIALOG_TAG)
        }

        setupButtons()

        // Ask for promo code
        binding.askPromoCodeButton.setOnClickListener {
            if (!promoCodeDialog.isAdded)
                promoCodeDialog.show(childFragmentManager, PROMO_CODE_DIALOG_TAG)
        }

        setupReportList()
    }

    override fun onDestroyView() {
        // Listeners hold references back to this fragment; they are cleared before the view goes
        // away, while the binding still points at the old views.
        binding.priceInfoButton.setOnClickListener(null)
        binding.voucherButton.setOnClickListener(null)
        binding.cashButton.setOnClickListener(null)
        binding.tradeInButton.setOnClickListener(null)
        binding.askPromoCodeButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun setupTitle() {
        val deviceIdentified = tradeInVM.deviceIdentified.value
        binding.phoneName.text = deviceIdentified?.name
    }
    private fun setupDescription() {
        val deviceIdentified = tradeInVM.deviceIdentified.value
        // Falls back to an empty text when no device or capacity is known.
        binding.phoneDescription.text = deviceIdentified?.capacity ?: ""
    }

    private fun observePromoCode() {
        // LiveData also delivers its current value once the observer is attached, so this block
        // runs right away on view creation as well as on every later change.
        tradeInVM.promoCodePrice.observe(viewLifecycleOwner) { promoCodePrice ->
            if (promoCodePrice != null) {
                setShowPromoCode(true, FormatStringsUtils.priceToString(promoCodePrice))
            } else {
                setShowPromoCode(false)
            }
            setupTradeInMessage()
            setupOfferPrice()
            setupButtons()
        }
    }

    /**
     * Voucher price wins over the local cash price: a voucher of 120 gives 120 whatever the cash
     * price is, no voucher with a cash price of 100 gives 100, and neither gives 0.
     */
    private fun getOfferPrice(): Int {
        val voucherPrice = tradeInVM.cashVoucher.value?.voucher?.price
        if (voucherPrice != null) { return voucherPrice }

        val cashPrice = tradeInVM.localPrice.value?.price
        return cashPrice ?: 0
    }

    private fun setupTradeInMessage() {
        val price = getOfferPrice()
        // The base price is put into the message only while a positive promo is applied; with
        // offer 100 and promo 15 it is the 100 formatted as euros, otherwise the template gets an
        // empty string.
        val priceString = if ((tradeInVM.promoCodePrice.value?.price ?: 0) > 0) {
            FormatStringsUtils.priceToString(Price(currency = Currency.EUR.code, price = price))
        } else { "" }

        binding.tradeInMessage.text = resources.getTextSpannableTemplate(
            R.string.pandas_grading_offer_page_trade_in, priceString
        )
    }

    private fun setupFinalPriceMessage() {
        // When there is no initial config or no offer page config, the divider and message keep
        // the visibility set in the layout.
        partnerConfigVM.initialConfig?.offerPage?.let { offerPageConfig ->
            if (!offerPageConfig.offerExpires) {
                binding.divider1.visibility = View.GONE
                binding.finalPriceMessage.visibility = View.GONE
            } else {
                binding.divider1.visibility = View.VISIBLE
                binding.finalPriceMessage.visibility = View.VISIBLE

                // The day count is used twice, once to pick the plural form and once as the number
                // put into that form.
                val offerExpiresIn = offerPageConfig.offerExpiresIn.toInt()
                binding.finalPriceMessage.text = resources.getTextSpannableTemplate(
                    R.string.pandas_grading_offer_page_final_price,
                    resources.getQuantityString(
                        R.plurals.days,
                        offerExpiresIn,
                        offerExpiresIn
                    )
                )
            }
        }
    }

    private fun setupOfferPrice() {
        val offerPrice = getOfferPrice()
        val promoCodePrice = tradeInVM.promoCodePrice.value?.price ?: 0

        // The shown price includes the promo, for example offer 100 plus promo 15 gives 115; the
        // currency comes from the local price and falls back to euros.
        binding.offerPrice.text = FormatStringsUtils.priceToString(
            Price(
                currency = tradeInVM.localPrice.value?.currency ?: Currency.EUR.code,
                price = offerPrice + promoCodePrice
            )
        )
    }

    private fun setupFinalOffer() {
        // Only an enabled final offer is acted on; otherwise the button keeps the visibility set
        // in the layout.
        if (partnerConfigVM.initialConfig?.offerPage?.finalOfferEnabled == true) {
            if (hideFinalOffer == true) {
                binding.finalOfferButton.visibility = View.GONE
            } else {
                binding.finalOfferButton.visibility = View.VISIBLE
                binding.finalOfferButton.setOnClickListener { findNavController().navigate(R.id.evaluationFinalOfferOnboardingScreenFragment) }
            }
        }
    }

    private fun setupButtons() {
        // Voucher and cash buttons are always hidden here; only the trade-in button is shown.
        binding.tradeInButton.visibility = View.VISIBLE
        binding.voucherButton.visibility = View.GONE
        binding.cashButton.visibility = View.GONE

        binding.tradeInButton.setOnClickListener {
            // Redirect to drop off location screen
            if (ProjectConfig.dropOffOptions.isNotEmpty()) {
                if (ProjectConfig.dropOffOptions.size == 1) {
                    dropOffOptionsToId[ProjectConfig.dropOffOptions[0]]?.let {
                        findNavController().navigate(it)
                    }
                } else {
                    findNavController().navigate(R.id.dropOffOptionsScreenFragment)
                }
            }
        }
    }

    // Builds the offer locations link for the identified device
    private fun getRedirectLink(type: RedirectLinkType): String {
        val brand = ""
        val model = ""
        val capacity = tradeInVM.deviceIdentified.value?.capacity?.lowercase() ?: "stock"
        val condition = tradeInVM.condition.value.let {
            if (it == null || it == "") { "good" } else {
                it
            }
        }

        return when(type) {
            RedirectLinkType.VOUCHER ->
                "https://www.tradein-pricing.example/pricing/partner/$brand/$model/$capacity/working/$condition/email/offer/offerLocations?type=voucher"
            RedirectLinkType.CASH ->
                "https://www.tradein-pricing.example/pricing/partner/$brand/$model/$capacity/working/$condition/email/offer/offerLocations?type=cash"
        }
    }

    private fun setShowPromoCode(show: Boolean, priceString: String = "") {
        // The promo card shows the formatted promo amount when shown; hiding it keeps the last
        // text, which is replaced the next time it is shown.
        if (show) {
            binding.promoText.text = resources.getTextSpannableTemplate(
                R.string.pandas_grading_offer_page_promo_applied, priceString
            )
            binding.promoCardContainer.visibility = View.VISIBLE
        } else {
            binding.promoCardContainer.visibility = View.GONE
        }
    }

    private fun setupReportList() {
        // Rows follow the order of the configured evaluations; an evaluation with no result, no
        // case entry or any other status adds no row.
        val reportRowItems: MutableList<ReportRowItemDataModel> = mutableListOf()
        ProjectConfig.evaluations.forEach { evaluationName ->
            when (evaluationVM.evaluationResults.value?.get(evaluationName)) {
                EvaluationViewModel.EvaluationStatus.SUCCESS ->
                    OfferReportDetailsData.caseMap[evaluationName]?.success?.let { reportRowItems.add(it) }
                EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                    OfferReportDetailsData.caseMap[evaluationName]?.fail?.copy(
                        // A failed test gets the generic "evaluation failed" description on a copy,
                        // so the shared fail row that a skipped one is added with stays as it is.
                        description = R.string.pandas_grading_common_evaluation_failed)?.let { reportRowItems.add(it) }
                EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                    OfferReportDetailsData.caseMap[evaluationName]?.fail?.let { reportRowItems.add(it) }
                else -> {}
            }
        }
        // The list is built once from the results present when the view is created; later result
        // changes are not reflected.
        binding.reportList.layoutManager = LinearLayoutManager(requireContext())
        binding.reportList.adapter = OfferReportListAdapter(reportRowItems)
    }

    private fun setLoading(show: Boolean) {
        if (show) {
            // Toggles the container holding the loader fragment put in place in onCreateView.
            binding.loaderContainer.visibility = View.VISIBLE
        } else {
            binding.loaderContainer.visibility = View.GONE
        }
    }

    private fun setErrorPromoCode(show: Boolean) {
        if (show) {
            // Shown when a submitted code returns no promo and hidden again when one is found.
            binding.errorPromoCodeMessage.visibility = View.VISIBLE
        } else {
            binding.errorPromoCodeMessage.visibility = View.GONE
        }
    }

    ///// APP BAR ///////

    override fun onClickAppBarRightButton() {
        // Same double-tap guard as the other dialogs.
        if (!exitDialog.isAdded)
            exitDialog.show(childFragmentManager, EXIT_DIALOG_TAG)
    }

    ///// DIALOGS //////

    // EXIT DIALOG

    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        // The dialog is dismissed before navigating, so it is not left attached to a fragment that
        // is being popped off.
        dialog.dismiss()
        // Second button of the exit dialog leaves the evaluation and pops back to the home screen.
        NavigationManager.popBackUntilHome(navController = findNavController())
    }

    // INFO DIALOG

    override fun onDialogSecondButtonClick(dialog: DialogFragment) { }

    // PROMO CODE DIALOG

    override fun onDialogOfferPromoCodeDialogSubmit(dialog: DialogFragment, code: String) {
        dialog.dismiss()
        // An empty code only closes the dialog; no request is made and the loader is not shown.
        if (code == "") return

        setLoading(true)
        lifecycleScope.launch {
            // The block below runs only for a successful response; any failed response skips it,
            // leaving the price and the error message as they were.
            ImeiService.instance.getOfferMax(ProjectConfig.sessionId, tradeInVM.localPrice.value?.currency, code).suspendOnSuccess {
                // An unknown code answers with no offer: the promo error shows and the price stays.
                val promo = data.offer?.localPromo?.firstOrNull()
                setErrorPromoCode(promo == null)
                // Storing the promo in the shared view model makes the observer redraw the promo
                // card, message, price and buttons.
                promo?.let { tradeInVM.promoCodePrice.value = it }
            }
            // Runs after the request whatever its outcome, so the loader is hidden on success and
            // on failure alike.
            activity?.runOnUiThread {
                setLoading(false)
            }
        }
    }


}
