/*
 * A rating bar that reports its rating to a listener on every finger lift. While dragging, it
 * keeps the rating from falling below a minimum.
 */
package pl.prilatro.obvolor.portal.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.willy.ratingbar.BaseRatingBar

class AllTouchNotifyingSimpleRatingView : BaseRatingBar {
    var onTouchUpListener: OnTouchUpListener? = null

    constructor(context: Context?) : super(context, null) {}

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {}

    constructor(context: Context?, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {}

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The base bar updates the rating first, so ACTION_UP reports the value after this touch;
        // a null event matches neither branch.
        super.onTouchEvent(event)
        val eventAction = event?.action
        when (eventAction) {
            MotionEvent.ACTION_UP -> onTouchUpListener?.onRateTouched(rating)
            MotionEvent.ACTION_MOVE ->
                if (rating < MIN_RATING_TO_BE_SET) {
                    rating = MIN_RATING_TO_BE_SET
                }
        }
        // Always returning true keeps the gesture, so MOVE and UP events keep arriving even if the
        // base bar declined them.
        return true
    }

    interface OnTouchUpListener {
        fun onRateTouched(rating: Float)
    }

    companion object {

        /**
         * Minimal rating allowed to be set manually. When [MotionEvent.ACTION_MOVE] comes and current rating
         * is smaller than [MIN_RATING_TO_BE_SET], the rating is raised to this value.
         */
        const val MIN_RATING_TO_BE_SET = 1f
    }
}
