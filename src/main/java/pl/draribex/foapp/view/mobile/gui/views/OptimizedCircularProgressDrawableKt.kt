/*
 * Builds the app's default circular progress spinner: an OptimizedCircularProgressDrawable given a
 * stroke width, radius and accent-colored SRC_IN filter that are read from resources through
 * ResProvider.
 */
@file:JvmName("OptimizedCircularProgressDrawableKt")

package pl.draribex.foapp.view.mobile.gui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.view.mobile.R

/**
 * Each lazy value is read on first use and then reused for every drawable built here.
 */
private val defaultStrokeWidth: Float by lazy {
    ResProvider.getDim(R.dimen.circular_progress_drawable_stroke_width)
}
private val defaultRadius: Float by lazy {
    ResProvider.getDim(R.dimen.circular_progress_drawable_radius)
}
/**
 * The same filter instance is assigned to each drawable.
 */
private val defaultColorFilter: PorterDuffColorFilter by lazy {
    PorterDuffColorFilter(ResProvider.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN)
}

fun getDefaultCircularProgressDrawable(context: Context): CircularProgressDrawable {
    return OptimizedCircularProgressDrawable(context).apply {
        strokeWidth = defaultStrokeWidth
        centerRadius = defaultRadius
        colorFilter = defaultColorFilter
    }
}
