/*
 * A thumbs-up/thumbs-down rating widget that shows a formatted score line and two toggle icons. A
 * tap on either icon goes through changeStateWithAnimation. That method stores the new state,
 * notifies the listener and swaps the icons. It then plays a four-step sequence: the thumbs fade
 * out, a summary slides in, the summary slides out after a delay, and the thumbs fade back in.
 * setState only updates the state and icons, with no callback or animation. The shared state field
 * decides what each tap toggles to, and both buttons stay disabled while the sequence runs.
 */
package pl.prilatro.obvolor.portal.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.math.round
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.domain.model.rating.RatingPresentationType
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.ViewUserRatingBinding
import pl.prilatro.obvolor.portal.models.rating.Rating

class UserRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated children directly to this ConstraintLayout.
     */
    private val binding = ViewUserRatingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The click handlers read this to pick the next state, so it must match the icons on screen.
     */
    private var state: State = State.EMPTY
    /**
     * Only changeStateWithAnimation calls this; setState does not. The default does nothing.
     */
    private var onStateChanged: (State) -> Unit = {}

    /**
     * Until setActionSummaryDisplayTime is called, the summary stays on screen for the 1 s default.
     */
    private var actionSummaryDisplayTimeMs = DEFAULT_RATING_ACTION_SUMMARY_DISPLAY_TIME_SECONDS * 1000

    init {
        setupButtons()
    }

    fun setScore(displayType: RatingPresentationType, rating: Rating) {
        // An empty or null rating.text blanks the whole line, whatever the counts are.
        binding.overallRatingTextView.text = if (rating.text.isNullOrEmpty()) {
            ""
        } else {
            val formattedRatingsCount = when (displayType) {
                // For example, a positiveRatingsPercentage of 72.4 rounds to 72 and the line reads
                // "72% " followed by the text. Any other display type shows the raw
                // positiveRatings count instead.
                RatingPresentationType.PERCENTAGE -> "${round(rating.positiveRatingsPercentage).toInt()}%"
                else -> rating.positiveRatings.toString()
            }
            "$formattedRatingsCount ${rating.text}"
        }
    }

    /**
     * Updates the state and icons without animating or notifying the listener.
     */
    fun setState(state: State) {
        this.state = state
        setupIcons(state)
    }

    fun setOnStateChangeListener(onStateChanged: (State) -> Unit) {
        this.onStateChanged = onStateChanged
    }

    fun setActionSummaryDisplayTime(seconds: Long?) {
        // A null value falls back to 1 s, and 3 gives 3000 ms. The value only affects sequences
        // built after this call, because it is read when startDelay is set.
        actionSummaryDisplayTimeMs = (seconds ?: DEFAULT_RATING_ACTION_SUMMARY_DISPLAY_TIME_SECONDS) * 1000
    }

    /**
     * Tapping the active thumb clears the rating to EMPTY. Tapping the other thumb switches to it
     * directly without passing through EMPTY.
     */
    fun setupButtons() {
        binding.thumbsUpImageView.setOnClickListener {
            when (state) {
                State.LIKED -> {
                    changeStateWithAnimation(State.EMPTY)
                }
                State.DISLIKED, State.EMPTY -> {
                    changeStateWithAnimation(State.LIKED)
                }
            }
        }

        binding.thumbsDownImageView.setOnClickListener {
            when (state) {
                State.DISLIKED -> {
                    changeStateWithAnimation(State.EMPTY)
                }
                State.LIKED, State.EMPTY -> {
                    changeStateWithAnimation(State.DISLIKED)
                }
            }
        }
    }

    private fun setupIcons(state: State) {
        // The filled drawable marks the active choice, and EMPTY shows both outlines.
        val (thumbsUpResId, thumbsDownResId) = when (state) {
            State.LIKED -> R.drawable.thumbs_up_filled to R.drawable.thumbs_down
            State.DISLIKED -> R.drawable.thumbs_up to R.drawable.thumbs_down_filled
            State.EMPTY -> R.drawable.thumbs_up to R.drawable.thumbs_down
        }
        binding.thumbsUpImageView.setImageResource(thumbsUpResId)
        binding.thumbsDownImageView.setImageResource(thumbsDownResId)
    }

    fun changeStateWithAnimation(internalState: State) {
        // The state and callback are updated before any animation runs, so the listener sees the
        // change at once.
        state = internalState
        onStateChanged(internalState)

        val (textRes, descriptionRes) = when (internalState) {
            State.LIKED -> R.string.rating_after_like_title to R.string.rating_after_like_description
            State.DISLIKED -> R.string.rating_after_dislike_title to R.string.rating_after_dislike_description
            State.EMPTY -> R.string.rating_remove_title to R.string.rating_remove_description
        }
        setupIcons(internalState)

        binding.actionSummaryTitleTextView.text = ResProvider.getString(textRes)
        binding.actionSummaryDescriptionTextView.text = ResProvider.getString(descriptionRes)

        val animationOppacitySet = ObjectAnimator.ofFloat(binding.thumbsLayout, View.ALPHA, 1f, 0f).apply {
            duration = ANIMATION_DURATION_MS
        }

        // The width is read now. If the view has not been laid out yet, the width is 0 and the
        // slide covers no distance.
        val animationActionLayoutAppearBySliding = ObjectAnimator.ofFloat(
            binding.actionSummaryLayout,
            View.TRANSLATION_X,
            -binding.actionSummaryLayout.width.toFloat(),
            0f
        ).apply {
            duration = ANIMATION_DURATION_MS
        }

        val animationActionLayoutHideBySliding = ObjectAnimator.ofFloat(
            binding.actionSummaryLayout,
            View.TRANSLATION_X,
            0f,
            -binding.actionSummaryLayout.width.toFloat()
        ).apply {
            duration = ANIMATION_DURATION_MS
            // playSequentially starts this step only after the slide-in ends, so the delay is how
            // long the summary stays fully shown.
            startDelay = actionSummaryDisplayTimeMs
        }

        val animationOppacityReset = ObjectAnimator.ofFloat(binding.thumbsLayout, View.ALPHA, 0f, 1f).apply {
            duration = ANIMATION_DURATION_MS
        }

        // Total time is four 500 ms steps plus the display time. With the 1 s default that is 3000
        // ms.
        AnimatorSet().apply {
            playSequentially(
                animationOppacitySet,
                animationActionLayoutAppearBySliding,
                animationActionLayoutHideBySliding,
                animationOppacityReset,
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    enableButtons(false)
                    binding.actionSummaryLayout.isVisible = true
                    // Places the summary off-screen to the left before the first fade. The
                    // slide-in animator applies its start value only when it begins, so without
                    // this the summary could show during the fade.
                    binding.actionSummaryLayout.translationX = -binding.actionSummaryLayout.width.toFloat()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addListener(object : Animator.AnimatorListener {
                // Re-enables both thumbs and hides the summary once the whole set has finished.
                override fun onAnimationEnd(animation: Animator) {
                    enableButtons(true)
                    binding.actionSummaryLayout.isVisible = false
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Toggles both thumbs together, so neither can be tapped on its own during the sequence.
     */
    fun enableButtons(enabled: Boolean) {
        binding.thumbsUpImageView.isEnabled = enabled
        binding.thumbsDownImageView.isEnabled = enabled
    }

    enum class State {
        EMPTY, LIKED, DISLIKED;

        companion object {
            /**
             * 0 maps to DISLIKED and 1 to LIKED. Null or any other value maps to EMPTY, which is
             * the reverse of toScoreRating.
             */
            fun from(value: Int?): State {
                return when (value) {
                    0 -> DISLIKED
                    1 -> LIKED
                    else -> EMPTY
                }
            }
        }
    }

    companion object {
        /**
         * Each of the four animators runs for this duration.
         */
        private const val ANIMATION_DURATION_MS = 500L
        private const val DEFAULT_RATING_ACTION_SUMMARY_DISPLAY_TIME_SECONDS = 1L
    }
}
