/*
 * Shows a product badge as a tinted text label and, for timed badges, counts down to the badge's
 * end time. setBadge stores the badge, tints the background and calls startTimer. startTimer
 * measures the gap from server time to the badge's until instant and runs a
 * CoroutineCountDownTimer whose ticks rewrite the text as the name plus the remaining time. When
 * the countdown ends, the badge is replaced by its nextBadge through setBadge, so timed badges can
 * chain. Attaching to a window restarts the countdown and detaching cancels it.
 */
package pl.prilatro.obvolor.portal.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import org.threeten.bp.Duration
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.app.ResUtils
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.models.ProductBadgeUi
import timber.log.Timber

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Upper bound for running a countdown, matching the 1..71 hour range that getStringForTime
         * formats.
         */
        val maxTimeToUseTimer = Duration.ofHours(71).toMillis()

        val hourInMillis = Duration.ofHours(1).toMillis()
        val secondInMillis = Duration.ofSeconds(1).toMillis()
        val minuteInMillis = Duration.ofMinutes(1).toMillis()
    }

    private var badge: ProductBadgeUi? = null
    private var countDownTimer: CoroutineCountDownTimer? = null
    private var presentation: Presentation = Presentation.TILE
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    init {
        if (!isInEditMode) {
            val horizontalPadding = ResUtils.dpToPx(12)
            val verticalPadding = ResUtils.dpToPx(2)

            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    private fun createBadgeBackground(color: Int, presentation: Presentation): Drawable? {
        val drawable = when(presentation) {
            Presentation.TILE -> ContextCompat.getDrawable(context, R.drawable.left_sided_badge_background)
            Presentation.SECTION -> ContextCompat.getDrawable(context, R.drawable.both_sided_badge_background)
        }
        drawable?.setTint(color)
        return drawable
    }

    private fun createNewCountDownTimer(millis: Long, timed: ProductBadgeUi.Timed): CoroutineCountDownTimer {
        // Under an hour the text shows seconds, so ticks come every second; otherwise every
        // minute, e.g. 2 hours left gives 60 000 ms ticks.
        val countDownInterval = if (millis < hourInMillis) secondInMillis else minuteInMillis

        return object : CoroutineCountDownTimer(millis, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                val timer = getStringForTime(builder = formatBuilder, formatter = formatter, l = millisUntilFinished)
                text = "${timed.name} $timer"

                // below one hour the timer has to tick every second, so restart it with the shorter interval
                if (millisUntilFinished < hourInMillis && countDownInterval > secondInMillis) {
                    Timber.d("Restart timer to change interval. current: countDownInterval=$countDownInterval, millisUntilFinished=$millisUntilFinished")
                    // startTimer cancels this timer and builds a new one from server time, which
                    // now gets the one-second interval.
                    startTimer(timed)
                }
            }

            override fun onFinish() {
                handleOnTimerFinished(timed)
            }
        }
    }

    private fun getStringForTime(
        fallback: String = "",
        builder: StringBuilder,
        formatter: Formatter,
        l: Long
    ): String {
        // Rounds to the nearest second: 90 400 ms gives 90 s, so 1 minute 30 seconds; 3 599 600 ms
        // gives 3600 s, shown as 1 hour 0 minutes.
        val totalSeconds = (abs(l) + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / (60 * 60)
        builder.setLength(0)

        // Hours 1 to 71 use the hour-minute format, under one hour the minute-second format, and
        // anything larger gets the fallback.
        return when {
            hours in 1..71 ->  ResProvider.getString(R.string.badge_timer_hour_minute_format, hours, minutes).toString()
            hours < 1 -> ResProvider.getString(R.string.badge_timer_minute_second_format, minutes, seconds)
            else -> fallback
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts from current server time, so the remaining time is correct after a detach, or
        // the badge finishes at once if its end has passed.
        startTimer(badge)
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setBadge(badge: ProductBadgeUi?, presentation: Presentation) {
        // Must run before badge and presentation are replaced, because setupBackground compares
        // against the previous values to skip rebuilding an unchanged background.
        setupBackground(badge, presentation)
        this.badge = badge
        this.presentation = presentation
        this.text = badge?.name
        startTimer(badge)
    }

    private fun setupBackground(ui: ProductBadgeUi?, presentation: Presentation) {
        when(ui) {
            null -> {
                background = null
            }
            else -> {
                if (badge?.backgroundColor != ui.backgroundColor || this@BadgeView.presentation != presentation) {
                    val background = createBadgeBackground(ui.backgroundColor, presentation)
                    setBackground(background)
                }
            }
        }
    }

    private fun startTimer(ui: ProductBadgeUi?) {
        // A running countdown is cancelled first, so a null or non-timed badge leaves no timer
        // behind.
        stopTimer()

        if (ui !is ProductBadgeUi.Timed) {
            return
        }

        val until = ui.until
        if (until == null) {
            return
        }
        val now = ServerTime.asZonedDateTime().toInstant()

        when {
            now.isAfter(until) -> {
                handleOnTimerFinished(ui)
            }
            else -> {
                val millis = Duration.between(now, until).toMillis()

                // A badge ending more than maxTimeToUseTimer away starts no timer and keeps its
                // plain name.
                if (millis in 0..maxTimeToUseTimer) {
                    countDownTimer = createNewCountDownTimer(millis, ui).apply {
                        start()
                    }
                }
            }
        }
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun handleOnTimerFinished(timed: ProductBadgeUi.Timed) {
        // nextBadge may be null, which clears text and background, or another timed badge, which
        // starts its own countdown.
        setBadge(timed.nextBadge, presentation)
    }

    enum class Presentation {
        SECTION,
        TILE
    }
}
