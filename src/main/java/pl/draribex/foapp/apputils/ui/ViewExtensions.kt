/*
 * Extension helpers for View: a fade between fully transparent and fully opaque, a walk up the
 * context chain to find the hosting Activity, and two global layout listeners that run work once
 * the view is laid out or shown. Both layout listeners remove themselves from the ViewTreeObserver
 * after acting, so each registration acts at most once.
 */
package pl.draribex.foapp.apputils.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewTreeObserver

fun View.animateAlpha(show: Boolean, duration: Long, endListener: (() -> Unit)? = null) {
    // The start alpha is reset first, so a fade-in always begins at 0 and a fade-out at 1, even if
    // the view was mid-animation.
    alpha = if (show) 0f else 1f

    // When no endListener is given, a null listener is set, which clears any listener left on the
    // view's animator by an earlier call.
    animate()
        .setListener(endListener?.let {
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    it.invoke()
                }
            }
        })
        .alpha(if (show) 1f else 0f)
        .setDuration(duration)
}

fun View.getActivity(): Activity? {
    var context = context
    // A view's context can be a ContextWrapper around the Activity, so base contexts are unwrapped
    // until an Activity turns up; a context that is not a wrapper ends the loop with null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Requests focus when view gets shown on screen.
 */
fun View.requestFocusWhenShown() {
    if (this.isShown) {
        requestFocus()
    } else {
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes can happen while the view is still hidden, so the listener stays
                // registered until a pass where it is shown.
                if (this@requestFocusWhenShown.isShown) {
                    requestFocus()
                    this@requestFocusWhenShown.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }
}

/**
 * Perform action on view when it reaches layout phase.
 *
 * @param action action to invoke on view
 */
fun View.doAfterLayout(action: (view: View) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            action.invoke(this@doAfterLayout)
            this@doAfterLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}
