/*
 * Shows a product rating dialog. It also shows an overall score built from the config that
 * newInstance packs into the fragment arguments. The view model receives that config and is asked
 * to load the rating. It exposes productRating, isLoading and ratingDialogEvent LiveData, which
 * the fragment observes once its view exists. A released touch on the rating bar goes to the view
 * model through onRateTouched. A ChangeSuccessfuly event shows a toast, publishes the new rating
 * as a fragment result and closes the dialog, while an Error event shows its message and closes
 * it.
 */
package pl.prilatro.obvolor.portal.dialogs.rating

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.core.CoreDialogFragment
import pl.prilatro.obvolor.portal.databinding.SendRatingDialogBinding
import pl.prilatro.obvolor.portal.utils.Go3Toast
import pl.prilatro.obvolor.portal.views.AllTouchNotifyingSimpleRatingView

class RatingDialogFragment : CoreDialogFragment<RatingViewConfig>(),
    AllTouchNotifyingSimpleRatingView.OnTouchUpListener {

    /**
     * Assigned in onCreateView, so every method reading it must run while the view exists.
     */
    var binding: SendRatingDialogBinding by autoCleared()

    /**
     * The view model is created on first access with viewConfig passed as its Koin parameter.
     */
    val viewModel: RatingDialogViewModel by viewModel { parametersOf(viewConfig) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // this forces the dialog to close when you touch outside of it
        dialog?.setCanceledOnTouchOutside(true)
        binding = SendRatingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRatingListener()

        binding.root.setOnClickListener {
            dismiss()
        }

        viewModel.getProductRatingAndSetupViews()
        viewModel.productRating.observe(viewLifecycleOwner) { rating ->
            binding.ratingBar.rating = rating.toFloat()
            setupOverallRating(rating)
        }
        // Both visibilities come from the one flag, so at any moment either the progress indicator
        // or the rating group is shown, never both.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.ratingProgress.isVisible = isLoading
            binding.ratingGroup.isVisible = !isLoading
        }

        viewModel.ratingDialogEvent.observe(viewLifecycleOwner) {
            when (it) {
                is RatingDialogEvent.ChangeSuccessfuly -> onChangeRatingSuccesfull(it)
                is RatingDialogEvent.Error -> onErrorOccured(it.errorMessageResId)
            }
        }
    }

    fun setupOverallRating(rating: Int) {
        // Without a shared score, a rating below 1 counts as not yet rated, so a prompt is shown
        // instead of a number and no star drawable is set.
        if (!viewConfig.hasScoreRating && rating < 1) {
            binding.overallRating.text = ResProvider.getString(R.string.be_first_to_rate)
        } else {
            val counter =
                if (!viewConfig.hasScoreRating) rating.toLong() else viewConfig.scoreCounter
            val denominator =
                if (!viewConfig.hasScoreRating) ONLY_OWN_SCORE_DENOMINATOR else viewConfig.scoreDenominator
            // With a shared score, a counter of 37 over a denominator of 10 gives 3.7; without
            // one, a rating of 4 over ONLY_OWN_SCORE_DENOMINATOR gives 4.0.
            val result = counter.toFloat() / denominator
            binding.overallRating.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_base_star,
                0
            )
            // The value is formatted with one decimal using the default locale.
            binding.overallRating.text = "%.1f".format(result)
        }
    }

    override fun onRateTouched(rate: Float) {
        viewModel.onRatingChanged(rate)
    }

    fun onChangeRatingSuccesfull(successfuly: RatingDialogEvent.ChangeSuccessfuly) {
        showToastMessage(successfuly.messageId)
        // The result is sent before dismiss, and a listener registered on the parent fragment
        // manager under RATING_CHANGED_REQUEST_KEY reads the int under RATING_ARG.
        sendRatingChangedEvent(successfuly.rating)
        dismiss()
    }

    fun sendRatingChangedEvent(rating: Int) {
        parentFragmentManager.setFragmentResult(RATING_CHANGED_REQUEST_KEY, bundleOf(RATING_ARG to rating))
    }

    fun onErrorOccured(errorMessageResId: Int) {
        showToastMessage(errorMessageResId)
        dismiss()
    }

    fun showToastMessage(@StringRes messageId: Int) {
        Go3Toast.show(
            requireContext(),
            ResProvider.getString(messageId),
            Toast.LENGTH_SHORT
        )
    }

    fun setRatingListener() {
        binding.ratingBar.onTouchUpListener = this
    }

    companion object {
        const val TAG = "RatingDialogFragment_TAG"
        const val RATING_CHANGED_REQUEST_KEY = "ratingChanged"
        const val RATING_ARG = "rating"
        /**
         * When only the user's own rating is counted, dividing by 1 shows that rating unchanged.
         */
        const val ONLY_OWN_SCORE_DENOMINATOR = 1L
        @JvmStatic
        fun newInstance(rating: Int, hasScore: Boolean, score: Long, denominator: Long) = RatingDialogFragment().apply {
            arguments = createConfigArgs(RatingViewConfig(rating, hasScore, score, denominator))
        }
    }
}
