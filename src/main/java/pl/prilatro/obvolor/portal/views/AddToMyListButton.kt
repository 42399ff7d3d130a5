/*
 * A favourites toggle view shows a filled or outline icon for its bound product, based on
 * FavoritesManager state. While attached, it subscribes to the manager's per-item and global
 * change streams, and each event re-runs update. A click first runs the login check, then toggles
 * the product's state, and tells the listener only when the product becomes a favourite. Once
 * hidden through setVisibilityAndBlockUpdates, update keeps the view GONE.
 */
package pl.prilatro.obvolor.portal.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EViewGroup
import org.androidannotations.annotations.ViewById
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.AndroidUtils
import pl.prilatro.obvolor.portal.utils.Strings
import timber.log.Timber

@EViewGroup(R.layout.view_add_to_my_list_button)
open class AddToMyListButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Holds the two subscriptions made on attach. clear disposes them but leaves the container
     * usable, so the next attach can add new ones.
     */
    val compositeDisposable = CompositeDisposable()
    @Bean
    lateinit var loginManager: LoginManager
    @Bean
    lateinit var favoritesManager: FavoritesManager
    @Bean
    lateinit var strings: Strings
    @ViewById
    lateinit var icon: ImageView
    /**
     * Setting a product runs update at once. A null product hides the view.
     */
    var product: Product? = null
        set(value) {
            field = value
            update()
        }
    var isKidsMode: Boolean = false
    /**
     * Read from the XML attribute. The icon is tinted only when both this and isKidsMode are true.
     */
    var changeColorForKidsMode: Boolean = false
    /**
     * Only setVisibilityAndBlockUpdates sets this, and nothing here resets it to false.
     */
    private var blockUpdates: Boolean = false
    var onFavouriteChangeListener: OnFavouriteChangeListener? = null

    init {
        initCustomAttributes(context, attrs)
    }

    /**
     * toggleState returns the new state. Removing a favourite does not notify the listener.
     */
    fun checkFavouriteState() {
        product?.let {
            val isFavorite = favoritesManager.toggleState(it)
            if (isFavorite) {
                onFavouriteChangeListener?.onFavouriteAdded()
            }
        }
    }

    fun initCustomAttributes(context: Context, attrs: AttributeSet?) {
        // The defaults are 0, so only XML and theme values apply. The TypedArray must be recycled
        // after the read.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AddToMyListButton, 0, 0)
        changeColorForKidsMode = a.getBoolean(R.styleable.AddToMyListButton_changeColorForKidsMode, false)
        a.recycle()
    }

    /**
     * Subscriptions are made on every attach, matching the clear in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeForItemStateChanged()
        subscribeForStateChanged()
    }

    override fun onDetachedFromWindow() {
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    fun setIconColorForKidsMode() {
        // When the condition is false, no tint is set, so any earlier tint stays on the icon.
        if (isKidsMode && changeColorForKidsMode)
            icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.kids_bottom_menu_background))
    }

    // Hiding the button this way stops later updates from showing it again
    fun setVisibilityAndBlockUpdates(visibility: Int) {
        // VISIBLE passes through without unblocking, so a blocked view can be shown directly but
        // update will hide it again.
        if (visibility == View.INVISIBLE || visibility == View.GONE)
            blockUpdates = true
        super.setVisibility(visibility)
    }

    fun showLogInIfUserIsNotLoggedIn() {
        if (!loginManager.isLoggedIn()) {
            getMainActivity()?.showLogIn()
        }
    }

    /**
     * Events are filtered by the product id at the moment they arrive, so events for other
     * products are dropped.
     */
    fun subscribeForItemStateChanged(): Disposable {
        return favoritesManager.itemStateChangedObservable
                .filter { it.productId == product?.id }
                .subscribeBy(onError = { Timber.e(it) }, onNext = { update() })
                .addTo(compositeDisposable)
    }

    fun subscribeForStateChanged(): Disposable {
        return favoritesManager.stateChangedObservable
                .subscribeBy(onError = { Timber.e(it) }, onNext = { update() })
                .addTo(compositeDisposable)
    }

    fun update() {
        if (product == null || blockUpdates) {
            this.visibility = View.GONE
            return
        }

        // Asks the manager to load and returns without changing visibility or icon; a later stream
        // event or product change calls update again.
        if (favoritesManager.hasNoData()) {
            favoritesManager.ensureLoaded()
            return
        }

        // The product is read again because a mutable property cannot be smart-cast after the null
        // check above.
        val assetId = product?.id ?: return

        val isInProgress = favoritesManager.isOperationInProgress(assetId)
        // While an operation for this asset is pending, the view is dimmed and clicks are ignored.
        alpha = if (isInProgress) 0.6f else 1f
        isEnabled = !isInProgress

        visibility = View.VISIBLE

        val drawableId = if (favoritesManager.isFavorite(assetId)) R.drawable.ic_my_list_filled else R.drawable.ic_my_list
        icon.setImageDrawable(AppCompatResources.getDrawable(context, drawableId))
        setIconColorForKidsMode()
    }

    private fun getMainActivity(): MainActivity? {
        return AndroidUtils.getMainActivity(context)
    }

    /**
     * Runs after the layout's views are bound, so icon is available to update.
     */
    @AfterViews
    fun setup() {
        setOnClickListener {
            showLogInIfUserIsNotLoggedIn()
            checkFavouriteState()
        }

    }

    interface OnFavouriteChangeListener {
        fun onFavouriteAdded()
    }
}
