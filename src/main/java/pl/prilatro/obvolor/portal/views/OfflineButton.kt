/*
 * A view that shows one product's offline-download state and lets the user act on it. A caller
 * binds a product with setProductId, which registers this view with OfflineManager as a state
 * listener and, while the item is downloading, as a progress listener. OfflineManager then calls
 * stateChanged and the progress callbacks, and stateChanged switches the child icons by the item's
 * status. A click opens a menu dialog that can resume, pause, play or delete the download, or
 * opens the download dialog when no item exists yet. destroy unregisters both listeners, and the
 * context must be a MainActivity because dialogs are routed through it.
 */
package pl.prilatro.obvolor.portal.views

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import carbon.widget.ProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EViewGroup
import org.androidannotations.annotations.ViewById
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.OfflineManager
import pl.prilatro.obvolor.portal.models.OfflineItem
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.AndroidUtils
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.utils.ToastUtils
import timber.log.Timber

@EViewGroup(R.layout.tvplay_offline_button)
open class OfflineButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr),
        OfflineManager.OfflineStateListener,
        OfflineManager.DownloadProgressListener {

    @Bean lateinit var offlineManager: OfflineManager
    @Bean lateinit var loginManager: LoginManager
    @Bean lateinit var actionHelper: ActionHelper
    @Bean lateinit var toastUtils: ToastUtils
    @Bean lateinit var strings: Strings

    @ViewById lateinit var offlineReady: View
    @ViewById lateinit var offlineAvailable: View
    @ViewById lateinit var ready: View
    @ViewById lateinit var paused: View
    @ViewById lateinit var stop: View
    @ViewById lateinit var offlineProgress: ProgressBar

    /**
     * Keeps setTrackingProgressEnabled from adding the progress listener twice. It is one flag for
     * the whole view, not one per product id.
     */
    private var isTrackingProgress: Boolean = false

    private var noPlay: Boolean = false
    private var infoProductId: Int? = null

    private var productId: Int? = null
    private var available = false
    private var serialId: Int? = null
    private var productType: String? = null
    private var moreProductId: Int? = null
    private var buttonListener: OfflineButtonListener? = null
    /**
     * Taken from the progress bar in setup. It is put back when a download runs again after the
     * paused state set the placeholder tint.
     */
    private var savedDefaultTintColor: Int = 0
    private var productTitle: String? = null
    /**
     * Set through show(), but it is only applied inside stateChanged. Calling show() alone changes
     * nothing on screen until the next state change.
     */
    var hidden = false

    /**
     * The cast throws if the view is inflated with any context that is not a MainActivity.
     */
    private val mainActivity: MainActivity
        get() = context as MainActivity

    /**
     * Uses the stored productId, so destroying a view that was never bound does nothing except
     * clear the listener.
     */
    fun destroy() {
        Timber.d("destroy $productId")
        deinitItemStateAndProgressTracking(productId)
        buttonListener = null
    }

    fun show(visible: Boolean) {
        hidden = !visible
    }

    /**
     * Enabling while already tracking does nothing. Disabling always calls removeProgressListener,
     * even when no listener was added.
     */
    fun setTrackingProgressEnabled(productId: Int, track: Boolean) {
        if (track && !isTrackingProgress) {
            isTrackingProgress = true
            offlineManager.addProgressListener(productId, this)
        } else if (!track) {
            offlineManager.removeProgressListener(productId)
            isTrackingProgress = false
        }
    }

    /**
     * The state listener is always registered. The progress listener is added only if the item
     * already exists and is Downloading; otherwise stateChanged enables it later when Downloading
     * is reported.
     */
    fun initItemStateAndProgressTracking(productId: Int) {
        offlineManager.addListener(productId, this)
        val offlineItem = offlineManager.getOfflineItemByProductId(productId)
        if (offlineItem != null && offlineItem.status === OfflineItem.OfflineItemStatus.Downloading) {
            setTrackingProgressEnabled(productId, true)
        }
    }

    /**
     * A null id, for example before setProductId, skips both removals.
     */
    fun deinitItemStateAndProgressTracking(productId: Int?) {
        productId?.let {
            offlineManager.removeListener(productId)
            setTrackingProgressEnabled(productId, false)
        }

    }

    /**
     * True only when a product is bound, its offline item exists and
     * Strings.getOfflineAvailability returns null for it. A missing product or missing item gives
     * false.
     */
    val isDynamicNoPlay: Boolean
        get() = productId?.let {
            offlineManager.getOfflineItemByProductId(it)?.let {
                null == Strings.getOfflineAvailability(it)
            } ?: false
        } ?: false

    /**
     * stateChanged returns early while detached, so the listeners are registered again and the
     * view is refreshed once it is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("attachedToWindow $productId")
        productId?.apply {
            initItemStateAndProgressTracking(this)
        }
        stateChanged()
    }

    /**
     * Both progress callbacks write straight to the bar; neither does any scaling.
     */
    override fun onProgressChanged(progress: Float) {
        Timber.d("progress $progress")
        offlineProgress.progress = progress
    }

    override fun progressChanged(progress: Float) {
        Timber.d("progress changed $progress")
        offlineProgress.progress = progress
    }

    @AfterViews
    fun setup() {
        // Runs after the annotated views are bound. The !! throws if the progress bar has no tint.
        savedDefaultTintColor = offlineProgress.tint!!.defaultColor
        // Clicks do nothing until a product is bound.
        setOnClickListener { if (productId != null) showMenuDialog() }

    }

    /**
     *
     * @param productId product id.
     * @param productType product type.
     * @param available true if the offline option is offered for the product.
     * @param serialId id of the serial if the product is an episode.
     * @param listener optional listener for click events.
     */
    fun setProductId(productId: Int, productType: String?, available: Boolean, serialId: Int?, listener: OfflineButtonListener?, productTitle: String?) {
        Timber.d("setProductId")
        this.productId = productId
        this.serialId = serialId
        this.productType = productType
        this.available = available
        buttonListener = listener
        this.productTitle = productTitle
        // Only registers the listeners. It does not call stateChanged, so the icons update on
        // attach or on the manager's next state callback.
        initItemStateAndProgressTracking(productId)
    }

    /**
     * A non-null id shows the info button in the menu dialog. That button opens the offline
     * details for this id.
     */
    fun setInfoProductId(infoProductId: Int?) {
        this.infoProductId = infoProductId
    }

    /**
     * A non-null id shows the "more" button in the menu dialog. That button opens this id as a
     * serial.
     */
    fun setMoreProductId(moreProductId: Int?) {
        this.moreProductId = moreProductId
    }

    /**
     * When true, the Play action is hidden for downloaded items.
     */
    fun setNoPlay(noPlay: Boolean) {
        this.noPlay = noPlay
    }

    fun showMenuDialog() {
        if (productId == null) {
            return
        }
        // The click handlers below capture this local copy, so rebinding the view while the dialog
        // is open does not retarget them.
        val productId = this.productId!!

        val offlineItem = offlineManager.getOfflineItemByProductId(productId)
        // Nothing has been downloaded yet, so the first tap starts the download flow instead of
        // showing the menu.
        if (offlineItem == null) {
            mainActivity.showDownloadDialog(productId, productType, serialId)
            return
        }

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.offline_button_menu_dialog)
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.setBackgroundDrawableResource(R.color.semi_black)

        val cancel = dialog.findViewById<View>(R.id.cancel_btn)
        cancel.setOnClickListener {
            dialog.dismiss()
        }

        val action = dialog.findViewById<Button>(R.id.action_btn)

        val delete = dialog.findViewById<Button>(R.id.delete_btn)
        val showMore = dialog.findViewById<Button>(R.id.show_more_btn)
        val showInfo = dialog.findViewById<Button>(R.id.show_info_btn)

        // The item is removed only on the yes answer.
        val okOrCancel = object : ToastUtils.OnYesNoClickedListener() {

            override fun yes() {
                offlineManager.remove(productId)
            }
        }
        delete.setOnClickListener {
            Timber.v("deleteBtn clicked")
            toastUtils.showYesNoDialog(context, null, R.string.remove_confirmation, okOrCancel,
                    false, ReportPopupEventUseCase.PopupType.REMOVE_OFFLINE_CONTENT_CONFIRM, offlineItem.product.title)
            // The menu closes at once and the confirmation dialog stays on screen by itself.
            dialog.dismiss()
        }
        // The button's visibility is decided when the dialog is built. The click handler reads
        // moreProductId again when it fires.
        if (moreProductId == null) {
            showMore.visibility = View.GONE
        } else {
            showMore.visibility = View.VISIBLE
            showMore.setOnClickListener {
                Timber.v("showMoreBtn clicked")
                moreProductId?.let {
                    // When online, a simple product of type "SERIAL" is opened in details. When
                    // offline, the no-internet dialog is given the same id and type.
                    if (AndroidUtils.isConnectedToNetwork(context)) {
                        val product = Product.makeSimple(it, "SERIAL")
                        mainActivity.showProductDetails(product)
                    } else {
                        mainActivity.forceNoInternetDialog(it, "SERIAL")
                    }
                }
                dialog.dismiss()
            }
        }

        if (infoProductId == null) {
            showInfo.visibility = View.GONE
        } else {
            showInfo.visibility = View.VISIBLE
            showInfo.setOnClickListener {
                Timber.v("showInfoBtn clicked")
                infoProductId?.let {
                    mainActivity.showOfflineDetails(it)
                }
                dialog.dismiss()
            }
        }

        // Waiting and Paused both offer Resume; Downloading offers Pause; Downloaded offers Play.
        // Any other status, such as Failed or PendingRemove, returns before dialog.show, so the
        // click shows nothing.
        when (offlineItem.status) {
            OfflineItem.OfflineItemStatus.Waiting, OfflineItem.OfflineItemStatus.Paused -> {
                action.text = context.getString(R.string.downloads_resume)
                action.setOnClickListener {
                    Timber.v("resume clicked")
                    offlineManager.resume(productId)
                    dialog.dismiss()
                }
            }
            // With noPlay or isDynamicNoPlay set, the action button is hidden. The dialog still
            // opens with Delete and any other buttons.
            OfflineItem.OfflineItemStatus.Downloaded -> if (!noPlay && !isDynamicNoPlay) {
                action.text = context.getString(R.string.downloads_play)
                action.setOnClickListener {
                    Timber.v("watch clicked")
                    buttonListener?.onOfflinePlayClicked(productId)
                    dialog.dismiss()
                }
            } else {
                action.visibility = View.GONE
            }
            OfflineItem.OfflineItemStatus.Downloading -> {
                action.text = context.getString(R.string.downloads_pause)
                action.setOnClickListener {
                    Timber.v("pause clicked")
                    offlineManager.pause(productId)
                    dialog.dismiss()
                }
            }
            else -> return
        }

        dialog.show()
    }

    /**
     * Called by OfflineManager and by onAttachedToWindow. It does nothing while the view is
     * detached.
     */
    override fun stateChanged() {
        if (!isAttachedToWindow) {
            return
        }
        // This local hidden shadows the property. A product with no offline option, or a
        // logged-out user, hides the button whatever show() was given.
        val hidden = !available || !loginManager.isLoggedIn
        if (hidden) {
            visibility = View.GONE
            return
        }
        productId?.let {
            val productId = it
            // Uses the property set by show(). Later branches may still force GONE, for example
            // for serials.
            visibility = if (this@OfflineButton.hidden) View.GONE else View.VISIBLE
            // The default is the "ready" group. The branches below switch back to the "available"
            // icon when there is nothing usable to show.
            offlineAvailable.visibility = View.INVISIBLE
            offlineReady.visibility = View.VISIBLE
            val item = offlineManager.getOfflineItemByProductId(productId)
            // A PendingRemove item is treated like no item, so the button offers a new download.
            if (item == null || item.status === OfflineItem.OfflineItemStatus.PendingRemove) {
                offlineAvailable.visibility = View.VISIBLE
                offlineReady.visibility = View.INVISIBLE
                stop.visibility = View.INVISIBLE
            } else if (item.type === OfflineItem.Type.Serial) {
                visibility = View.GONE
            } else {
                Timber.d("state changed, status %s", item.status.name)
                when (item.status) {
                    OfflineItem.OfflineItemStatus.Downloading -> {
                        // Progress is followed only in this state; every other status turns
                        // tracking off.
                        setTrackingProgressEnabled(productId, true)
                        offlineProgress.visibility = View.VISIBLE
                        paused.visibility = View.INVISIBLE
                        ready.visibility = View.INVISIBLE
                        stop.visibility = View.VISIBLE
                        // Undoes the placeholder tint set while paused.
                        offlineProgress.setTint(savedDefaultTintColor)
                    }
                    OfflineItem.OfflineItemStatus.Paused, OfflineItem.OfflineItemStatus.Waiting -> {
                        setTrackingProgressEnabled(productId, false)
                        paused.visibility = View.VISIBLE
                        stop.visibility = View.INVISIBLE
                        ready.visibility = View.INVISIBLE

                        // Fetches the last stored progress on an io thread and sets it on the main
                        // thread, divided by 100. For example, a stored 50.0 becomes 0.5. Errors
                        // are only logged, and the bar keeps its old value.
                        offlineManager.getOfflineItemProgressByProductId(productId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                        onSuccess = {
                                            offlineProgress.progress = it / 100
                                        },
                                        onError = {
                                            Timber.e(it)
                                        }

                                )
                        // The placeholder color marks the bar as paused.
                        offlineProgress.setTint(ContextCompat.getColor(context, R.color.placeholder))
                    }
                    OfflineItem.OfflineItemStatus.Downloaded -> {
                        setTrackingProgressEnabled(productId, false)
                        paused.visibility = View.INVISIBLE
                        stop.visibility = View.INVISIBLE
                        ready.visibility = View.VISIBLE
                        // A finished download shows only the ready icon, with no progress bar.
                        offlineProgress.visibility = View.GONE
                    }
                    // A failed download goes back to the "available" look so the user can try
                    // again.
                    OfflineItem.OfflineItemStatus.Failed -> {
                        setTrackingProgressEnabled(productId, false)
                        paused.visibility = View.INVISIBLE
                        ready.visibility = View.INVISIBLE
                        stop.visibility = View.INVISIBLE
                        offlineProgress.visibility = View.GONE
                        offlineReady.visibility = View.INVISIBLE
                        offlineAvailable.visibility = View.VISIBLE
                    }
                    else -> {
                        // Covers any status not handled above; the view falls back to the
                        // "available" icon.
                        setTrackingProgressEnabled(productId, false)
                        offlineManager.removeProgressListener(productId)
                        offlineReady.visibility = View.INVISIBLE
                        offlineAvailable.visibility = View.VISIBLE
                        stop.visibility = View.INVISIBLE
                    }
                }
            }
        } ?: run {
            // With no product bound, the button stays hidden.
            visibility = View.GONE
        }
    }


    /**
     * Only Play is forwarded to the listener; the other menu actions go to OfflineManager or
     * MainActivity.
     */
    interface OfflineButtonListener {
        fun onOfflinePlayClicked(productId: Int)
    }
}
