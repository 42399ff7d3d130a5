/*
 * Shows a sports hero header: a device-dependent image loaded with Coil, a title, an HTML
 * description and a subtitle built from the category chain. All input comes from a Config that
 * newInstance stores in the arguments and that is read back lazily. The subtitle is filled
 * asynchronously by loadPreviousTitle calling itself on the main thread, and its subscriptions are
 * held in a CompositeDisposable that onStop clears and then drops.
 */
package pl.prilatro.obvolor.portal.ui.sports

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import pl.draribex.foapp.apputils.ui.ViewConfig
import pl.draribex.foapp.apputils.ui.withViewConfig
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthorizationHeaderValueUseCase
import pl.draribex.foapp.domain.interactor.ixdador.categories.GetCategoryByIdUseCase
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.category.CategorySportLevel
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentSportsHeroDetailBinding
import timber.log.Timber

class SportsHeroDetailFragment : Fragment() {

    private val getAuthorizationHeaderValue: GetAuthorizationHeaderValueUseCase by inject()
    private val getCategoryById: GetCategoryByIdUseCase by inject()

    private lateinit var binding: FragmentSportsHeroDetailBinding
    private var disposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Read on first use in onCreateView, so the arguments must come from newInstance or the cast
     * fails.
     */
    private val config: Config by lazy {
        ViewConfig.deserialize(requireArguments()) as Config
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSportsHeroDetailBinding.inflate(inflater, container, false)

        // Tablets use the wide image and phones the square one; an empty URL skips loading and
        // leaves the view as inflated.
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        if (isTablet) {
            if (config.imageMainUrl.isNotEmpty()) {
                val heroImage = binding.heroImage
                val loader = Coil.imageLoader(heroImage.context)
                val request = ImageRequest.Builder(heroImage.context)
                    .data(config.imageMainUrl)
                    .target(heroImage)
                // The Authorization header is added only when the use case returns a non-null
                // value.
                getAuthorizationHeaderValue()?.let { request.addHeader("Authorization", it) }
                loader.enqueue(request.build())
            }
        } else {
            if (config.squareMainUrl.isNotEmpty()) {
                val heroImage = binding.heroImage
                val loader = Coil.imageLoader(heroImage.context)
                val request = ImageRequest.Builder(heroImage.context)
                    .data(config.squareMainUrl)
                    .target(heroImage)
                getAuthorizationHeaderValue()?.let { request.addHeader("Authorization", it) }
                loader.enqueue(request.build())
            }
        }

        val mainCategoryId = config.mainCategoryId
        // The chain is walked only when a level other than DETAIL and a parent id are both
        // present; otherwise the subtitle is blanked.
        if (config.level != null && config.level != CategorySportLevel.DETAIL && mainCategoryId != null) {
            loadPreviousTitle(mainCategoryId)
        } else {
            binding.heroSubtitle.text = ""
        }
        binding.heroTitle.text = config.title
        // The description is parsed as HTML, not shown as plain text.
        binding.heroDescription.text = Html.fromHtml(config.description)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Clearing disposes pending category loads so their callbacks no longer write into the
        // binding.
        disposable?.clear()
        disposable = null
    }

    // Walks up the category chain, joining the sport title with the title of its child
    @SuppressLint("SetTextI18n")
    fun loadPreviousTitle(categoryId: Int, previousTitle: String? = null) {
        getCategoryById(categoryId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sport ->
                val parentId = sport.mainCategory?.id
                // The walk stops at a category with no parent id or whose parent is
                // Category.EMPTY.
                if (parentId != null && sport.mainCategory != Category.EMPTY) {
                    loadPreviousTitle(parentId, sport.title)
                } else {
                    // Only the root and its direct child appear: for a chain C under B under A,
                    // the calls go C → B with "C" → A with "B", so the subtitle is "A | B". A root
                    // reached on the first call shows its own title alone.
                    binding.heroSubtitle.text = if (previousTitle.isNullOrBlank()) {
                        sport.title
                    } else {
                        "${sport.title} | $previousTitle"
                    }
                }
            }, {
                Timber.e(it)
            })
            .addTo(disposable!!)
    }

    /**
     * Serialized into the fragment arguments through ViewConfig; null mainCategoryId or level
     * turns off the subtitle walk.
     */
    data class Config(
        val title: String,
        val description: String,
        val imageMainUrl: String,
        val squareMainUrl: String,
        val mainCategoryId: Int?,
        val level: CategorySportLevel?
    ) : ViewConfig()

    companion object {
        /**
         * Attaches the config to the new fragment, which the lazy config above depends on.
         */
        fun newInstance(config: Config): SportsHeroDetailFragment {
            return SportsHeroDetailFragment().withViewConfig(config)
        }
    }
}
