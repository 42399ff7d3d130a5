/*
 * Feeds every touch event through an optional scale gesture detector before normal dispatch, and
 * records when each scale gesture ends. Setting scaleGestureListener builds the detector around a
 * wrapper that stamps the end time. performClick consults that stamp to drop clicks arriving
 * within the threshold after scaling, unless preventClickEventAfterScaling is false.
 */
package pl.draribex.ixdador.ui

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * View that adds scale gesture support to touch handling and can swallow
 * clicks that follow right after scaling
 */
class PlayerTouchReceiver : View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, set: AttributeSet?) : super(context, set)
    constructor(context: Context?, set: AttributeSet?, i: Int) : super(context, set, i)
    constructor(context: Context?, set: AttributeSet?, i: Int, i1: Int) : super(context, set, i, i1)

    companion object {
        const val GESTURE_THRESHOLD_MS = 100L
        const val PREVENT_CLICK_EVENT_AFTER_SCALING_DEFAULT = true
    }

    /**
     * Long.MIN_VALUE plus 100 stays hugely negative, so no click counts as after scaling until a
     * gesture has ended.
     */
    private var scalingEndTimestampMs: Long = Long.MIN_VALUE

    var preventClickEventAfterScaling = PREVENT_CLICK_EVENT_AFTER_SCALING_DEFAULT
    var scaleGestureListener: ScaleGestureDetector.OnScaleGestureListener? = null
        set(listener) {
            field = listener
            // A null listener drops the detector, so scale handling stops.
            setupScaleGestureDetector(listener)
        }
        get() {
            return field
        }

    private val shouldSwallowClick: Boolean
        get() = preventClickEventAfterScaling && wasScalingRecently

    /**
     * Example: scaling ends at 5000 ms; a click at 5080 is within 5100 and swallowed, while one at
     * 5100 is not.
     */
    private val wasScalingRecently: Boolean
        get() = scalingEndTimestampMs + GESTURE_THRESHOLD_MS > SystemClock.elapsedRealtime()

    private var scaleDetector: ScaleGestureDetector? = null

    private fun setupScaleGestureDetector(listener: ScaleGestureDetector.OnScaleGestureListener?) {
        scaleDetector = if (listener != null) {
            ScaleGestureDetector(context, wrapOnScaleGestureListener(listener))
        } else {
            null
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector's result is ignored, so it observes events without consuming them.
        scaleDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun performClick(): Boolean {
        // Returns false without calling super, so the click listener does not run.
        return if (!shouldSwallowClick) {
            super.performClick()
        } else {
            false
        }
    }

    fun wrapOnScaleGestureListener(listener: ScaleGestureDetector.OnScaleGestureListener): ScaleGestureDetector.OnScaleGestureListener =
        object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScaleEnd(detector: ScaleGestureDetector) {
                scalingEndTimestampMs = SystemClock.elapsedRealtime()
                listener.onScaleEnd(detector)
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean =
                listener.onScale(detector)

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean =
                listener.onScaleBegin(detector)

        }
}
