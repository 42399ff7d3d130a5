/*
 * Times performance traces, one Firebase trace for each started pair of report type and event
 * name, held in a queue until ended or cancelled.
 */
package pl.draribex.foapp.data.source.analytics.google

import com.google.firebase.perf.FirebasePerformance

import java.util.concurrent.ConcurrentLinkedQueue

import pl.draribex.foapp.domain.repo.analytics.PerformanceAnalyticsDelegate
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType

class FirebasePerformanceAnalyticsDelegateImpl : PerformanceAnalyticsDelegate {

    private val measurements by lazy { ConcurrentLinkedQueue<Measurement>() }

    override fun startTimer(reportType: AnalyticsReportTypes, eventName: PerformanceAnalyticsEventType) {
        // The trace is named after the report type only; eventName serves just to find the entry
        // later.
        val trace = FirebasePerformance.getInstance().newTrace(reportType.reportName)
        trace.start()
        measurements.add(Measurement(trace, eventName, reportType))
    }

    override fun endTimer(reportType: AnalyticsReportTypes, eventName: PerformanceAnalyticsEventType) {
        // Stops the oldest matching trace, so two starts of the same pair need two ends; with no
        // match nothing happens.
        measurements.find { it.eventName == eventName && it.reportType == reportType }?.let {
            it.trace.stop()
            measurements.remove(it)
        }
    }

    override fun cancelTimer(reportType: AnalyticsReportTypes, eventName: PerformanceAnalyticsEventType) {
        // Removes the entry without calling stop on its trace.
        measurements.find { it.eventName == eventName && it.reportType == reportType }?.let {
            measurements.remove(it)
        }
    }
}
