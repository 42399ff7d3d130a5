package pl.draribex.foapp.data.source.analytics.google

import com.google.firebase.perf.metrics.Trace
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType

/**
 * Measurement data class. Represents Firebase measurement.
 *
 * @property trace Firebase Trace instance from which the measurement originates.
 * @property eventName Type of the measured event.
 * @property reportType Type of the measurement.
 */
data class Measurement(
    val trace: Trace,
    val eventName: PerformanceAnalyticsEventType,
    val reportType: AnalyticsReportTypes
)
