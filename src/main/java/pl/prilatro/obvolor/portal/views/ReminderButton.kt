/*
 * Shows whether a reminder is set for one product and toggles it on tap. setProduct stores the
 * product and picks the icon, while a click checks login first and then asks RemindersManager to
 * toggle. While attached, the view listens to reminder state changes and calls update to redraw
 * the icon for its stored product.
 */
package pl.prilatro.obvolor.portal.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EViewGroup
import org.androidannotations.annotations.ViewById
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.RemindersManager
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.AndroidUtils
import timber.log.Timber

@EViewGroup(R.layout.reminder_button_layout)
class ReminderButton @JvmOverloads
constructor (
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    @Bean
    lateinit var remindersManager: RemindersManager

    @Bean
    lateinit var loginManager: LoginManager

    @ViewById(R.id.reminderIcon)
    lateinit var reminderIcon: ImageView

    @ViewById(R.id.reminderText)
    lateinit var reminderText: TextView

    private var product: Product? = null
    // Kept between attach and detach so the subscription can be disposed; stays null if the
    // manager exposes no observable, and then no refresh happens.
    private var itemStateChangedDisposable: Disposable? = null

    // The filter reads product on every event, so a product set after attaching is still matched.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Refresh only when the change concerns the shown product
        itemStateChangedDisposable = remindersManager
                .itemStateChangedObservable
                ?.filter { it.productId == product?.id }
                ?.subscribeBy(
                        onError = { Timber.e(it) },
                        onNext = { update() }
                )
    }

    override fun onDetachedFromWindow() {
        // Disposing stops events from reaching a detached view, and nulling the field keeps a
        // second detach from disposing again.
        itemStateChangedDisposable?.let {
            it.dispose()
            itemStateChangedDisposable = null
        }
        super.onDetachedFromWindow()
    }

    @AfterViews
    fun setup() {
        setOnClickListener { toggleReminderOnProductIfUserIsLoggedIn() }
    }

    fun setProduct(product: Product?) {
        // A null product only hides the view; any earlier product stays stored and is still used
        // by clicks and update.
        if (product != null) {
            this.product = product
            val isSet = remindersManager.isReminderSetForProduct(product.id)
            setReminderIcon(isSet)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    fun toggleReminderOnProductIfUserIsLoggedIn() {
        product?.let {
            // Logged-out users are sent to the login screen if a MainActivity is found for this
            // context.
            if (!loginManager.isLoggedIn()) {
                getMainActivity()?.showLogIn()
            } else {
                remindersManager.toggleReminderOnProduct(it)
            }
        }
    }

    fun update() {
        product?.let {
            val isSet = remindersManager.isReminderSetForProduct(it.id)
            setReminderIcon(isSet)
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun setReminderIcon(isSet: Boolean) {
        val iconDrawable = if (isSet) R.drawable.ic_reminder_filled else R.drawable.ic_reminder_default
        reminderIcon.setImageResource(iconDrawable)
    }

    private fun getMainActivity(): MainActivity? {
        return AndroidUtils.getMainActivity(context)
    }
}
