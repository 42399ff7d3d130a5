/*
 * Chooses the one primary action a product button should offer and builds the OnClick that runs
 * when it is tapped. getProductState handles banners first: a banner with a custom presentation
 * follows its app URL, and a video banner plays. Any other product is routed by login state
 * through routineIfUserIsLoggedIn or routineIfUserIsUnloggedIn, which resolve payability and paid
 * status, for EPG items through their channel. A switch then attaches a lambda for BUY, LOG_IN,
 * PLAY or RENT. The lambdas run later against a MainActivity, so most first check that it is still
 * alive; PLAY ends in play(), which dispatches to serial, live, EPG, clip or VOD playback.
 */
package pl.prilatro.obvolor.portal.managers;

import android.util.Log;

import com.google.common.collect.Iterables;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase;
import pl.draribex.foapp.domain.interactor.analytics.SetPlaybackReferenceUseCase;
import pl.draribex.foapp.domain.interactor.ixdador.upsell.IsUpsellAvailableUseCase;
import pl.draribex.foapp.view.mobile.gui.playback.StartPlaybackDelegate;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;
import pl.prilatro.obvolor.portal.fragments.rent.RentConfirmationFragment;
import pl.prilatro.obvolor.portal.fragments.upsell.UpsellDialogFragment;
import pl.prilatro.obvolor.portal.legacy.usecases.episode.GetPlaybackableEpisodeInSerialUseCase;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider;
import pl.prilatro.obvolor.portal.models.CustomBannerPresentation;
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.PaymentSchedule;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductKt;
import pl.prilatro.obvolor.portal.models.SectionProduct;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper;
import pl.prilatro.obvolor.portal.utils.ToastUtils;
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils;

import timber.log.Timber;

/**
 * Class to navigate user through product appropriately based on provided product. Provide
 * {@link ProductState} to configure behaviors for UI components.
 */
@EBean
public class ProductNavigator {

    /**
     * The action chosen for a product button; ProductState.productAction holds it, and null there
     * means no action was chosen.
     */
    public enum ProductAction {
        PLAY, BUY, RENT, LOG_IN, SHOW_DETAILS, CUSTOM, NO_ACTION
    }

    public final static String TAG = ProductNavigator.class.getSimpleName();
    public final static String MY_ACCOUNT_WEB_URL = "https://portal.example/subscriber/my-account";

    /**
     * Injected beans are set only after construction. They are not usable in the constructor, only
     * from setup() onwards.
     */
    @Bean
    public ScheduleHelper scheduleHelper;
    @Bean
    public PaidManager paidManager;
    @Bean
    public ImageLoaderBridge imageLoaderBridge;
    @Bean
    public ActionHelper actionHelper;
    @Bean
    public LoginManager loginManager;
    @Bean
    public StartPlaybackDelegate startPlaybackDelegate;
    @Bean
    public ToastUtils toastUtils;
    @Bean
    public OfflineCache offlineCache;
    @Bean
    public TvProductDetailsProvider tvProductDetailsProvider;
    @Bean
    public EpgManager epgManager;
    @Bean
    public ErrorManager errorManager;
    @Bean
    public ProfileManager profileManager;

    /**
     * Created lazily in play() on the first serial product, bound to the activity passed that
     * time, and reused for later calls.
     */
    public GetPlaybackableEpisodeInSerialUseCase getPlaybackableEpisodeInSerialUseCase;

    /**
     * Koin lazy handles; each use case is resolved on its first getValue() call, which here
     * happens only when a tap handler runs.
     */
    public final Lazy<IsUpsellAvailableUseCase> isUpsellAvailableUseCase = KoinJavaComponent.inject(IsUpsellAvailableUseCase.class);
    public final Lazy<SetPlaybackReferenceUseCase> setPlaybackReferenceUseCase = KoinJavaComponent.inject(SetPlaybackReferenceUseCase.class);

    /**
     * Beans are not injected yet at this point, so only the static TAG is safe to use here.
     */
    public ProductNavigator() {
        CrashlyticsUtils.log(Log.INFO, TAG, "new ProductNavigator()");
    }

    @AfterInject
    public void setup() {
        epgManager.reloadIfNeeded();
    }

    /**
     * Builds a fresh state on every call. For example, a logged-in user with a payable, unpaid
     * movie that has payment schedules gets RENT with the rent label. The RENT case then attaches
     * a tap action that opens rent confirmation for the current or next payment schedule.
     */
    public ProductState getProductState(Product product) {
        // A null display-schedule list counts as not soon. The flag is only read in the
        // video-banner branch below.
        boolean productIsSoon = product.getDisplaySchedules() != null && Iterables.find(product.getDisplaySchedules(), schedule -> schedule.isSoon(), null) != null;
        CustomBannerPresentation customBannerPresentation = ProductKt.getCustomBannerPresentation(product);
        boolean isBannerAndDetails = customBannerPresentation != null;
        ProductState productState = new ProductState();

        // Returns early, so custom banners skip the switch and keep their own URL action.
        // ProductState.isHidden relies on customBannerPresentation being set for CUSTOM.
        if ("BANNER".equals(product.getType()) && isBannerAndDetails) {
            productState.productAction = ProductAction.CUSTOM;
            productState.customBannerPresentation = customBannerPresentation;
            productState.setAction((parent, selectedProduct, compositeDisposable) -> {
                if (AndroidUtils.isActivityFinishingOrDestroyed(parent)) return;
                actionHelper.follow(product.getUrlApp());
            });

            return productState;
        } else if ("BANNER".equals(product.getType()) && product.isHasVideo()) {
            // A video banner that is soon gets no action and no icon, so its state stays hidden
            // with the default no-op action.
            if (!productIsSoon) {
                productState.productAction = ProductAction.PLAY;
                productState.buttonIcon = R.drawable.ic_player_play;
                productState.buttonStringResource = R.string.play;
            }
        } else {
            if (loginManager.isLoggedIn()) {
                productState = routineIfUserIsLoggedIn(product);
            } else {
                productState = routineIfUserIsUnloggedIn(product);
            }
        }

        // A null action leaves the no-op default OnClick in place; with icon and string at 0,
        // isHidden reports true.
        if (productState.getProductAction() == null) {
            return productState;
        }

        switch (productState.getProductAction()) {
            case BUY:
                productState.setAction((parent, selectedProduct, compositeDisposable) -> {
                    if (AndroidUtils.isActivityFinishingOrDestroyed(parent)) return;
                    // Evaluated at tap time, so upsell availability reflects the moment of the
                    // click, not the moment the state was built.
                    if (isUpsellAvailableUseCase.getValue().invoke()) {
                        UpsellDialogFragment.newInstance(parent.getSupportFragmentManager(), selectedProduct);
                    } else {
                        toastUtils.showOkDialog(parent,
                                parent.getLifecycle(),
                                ResProvider.INSTANCE.getString(R.string.subscription_text),
                                null,
                                ReportPopupEventUseCase.PopupType.UPSELL,
                                ReportPopupEventUseCase.ViewName.UPSELL_INFO.getViewName());
                    }
                });

                break;
            case LOG_IN:
                productState.setAction((parent, selectedProduct, compositeDisposable) -> {
                    if (AndroidUtils.isActivityFinishingOrDestroyed(parent)) return;
                    parent.showLogIn();
                });

                break;
            case PLAY:
                // The adult-PIN gate is decided when the state is built. If the rating or the PIN
                // setting changes later, the state must be rebuilt for the change to apply.
                if (isAgeRestricted(product) && !profileManager.isAdultPinDisabled()) {
                    productState.setAction((MainActivity parent, Product selectedProduct, CompositeDisposable compositeDisposable) -> {
                        if (AndroidUtils.isActivityFinishingOrDestroyed(parent)) return;
                        parent.showAdultConsentPinDialog(() -> play(parent, selectedProduct, compositeDisposable), selectedProduct.getTitle());
                    });

                } else {
                    productState.setAction((parent, selectedProduct, compositeDisposable) -> play(parent, selectedProduct, compositeDisposable));
                }

                break;
            case RENT:
                // Looked up once here and captured by the lambda. Without a schedule the state
                // keeps the label and icon set by the routine but keeps the default no-op action.
                PaymentSchedule schedule = scheduleHelper.findCurrentPaymentScheduleOrFirstNext(product);
                if (schedule == null) {
                    break;
                }

                String rentProductImage = imageLoaderBridge.getRentProductImageUrl(product);
                productState.setAction((parent, selectedProduct, compositeDisposable) -> {
                    if (AndroidUtils.isActivityFinishingOrDestroyed(parent)) return;
                    // Only the online prepaid price opens the rent screen; a schedule without it
                    // just logs an error on tap.
                    if (schedule.getPrices().hasOnlinePrepaidPrice()) {
                        parent.showRentInfo(new RentConfirmationFragment.Args(selectedProduct.getId(), selectedProduct.getTitle(), null, schedule.getId(),
                                schedule.getDuration(), schedule.getPrices().getOnlinePrepaidPrice(), rentProductImage));
                    } else {
                        Timber.e("Product has no onlinePrepaidPrice");
                    }
                });

                break;
        }

        return productState;
    }

    /**
     * Decides on the payment product, which for a live EPG programme can be its channel. Example:
     * a payable, unpaid channel with no payment schedules gives BUY with ic_buy. The same product
     * with any display schedule marked soon gives PLAY instead, because soon overrides payment.
     */
    public final ProductState routineIfUserIsLoggedIn(Product product) {
        ProductAction productAction = null;
        int stringResource = 0;
        int iconRes = 0;
        ProductState productState = new ProductState();
        Product paymentProduct = getPaymentProduct(product);
        boolean productIsSoon = paymentProduct.isAnySoonSchedule(scheduleHelper);
        boolean isPayable = isProductPayable(paymentProduct);
        // Short-circuits, so PaidManager is only asked when the product is payable.
        boolean isPaid = isPayable && isProductPaid(paymentProduct);

        if (!isPayable || isPaid
                || productIsSoon) {
            productAction = ProductAction.PLAY;
            iconRes = R.drawable.ic_player_play;
            stringResource = R.string.play;
        } else {
            // A null or empty payment-schedule list counts as having no schedules and leads to
            // BUY.
            if (paymentProduct.getPaymentSchedules() != null && !paymentProduct.getPaymentSchedules().isEmpty()) {
                productAction = ProductAction.RENT;
                iconRes = R.drawable.ic_player_play;
                stringResource = R.string.rent;
            } else {
                productAction = ProductAction.BUY;
                iconRes = R.drawable.ic_buy;
                stringResource = R.string.buy;
            }
        }

        productState.productAction = productAction;
        productState.buttonIcon = iconRes;
        productState.buttonStringResource = stringResource;

        return productState;
    }

    /**
     * Without login, PLAY is returned only for a non-payable product that is neither age
     * restricted nor login-required. Example: a free clip rated 16 with loginRequired null plays,
     * while the same clip rated 18 gets LOG_IN with the play label.
     */
    public final ProductState routineIfUserIsUnloggedIn(Product product) {
        ProductAction productAction = ProductAction.LOG_IN;
        ProductState productState = new ProductState();
        int stringResource = 0;
        int iconRes = 0;
        // A null loginRequired is treated as false.
        boolean requiresLogin = isAgeRestricted(product) || (product.getLoginRequired() != null && product.getLoginRequired());

        productState.productAction = ProductAction.LOG_IN;

        if (!isProductPayable(product)) {
            productAction = ProductAction.PLAY;

            if (requiresLogin) {
                productAction = ProductAction.LOG_IN;
            }

            productState.productAction = productAction;
            iconRes = R.drawable.ic_player_play;
            stringResource = R.string.play;
        } else if (isProductPayable(product)) {

            if (product.getPaymentSchedules() != null && !product.getPaymentSchedules().isEmpty()) {
                iconRes = R.drawable.ic_buy;
                stringResource = R.string.rent;
            } else {
                iconRes = R.drawable.ic_buy;
                stringResource = R.string.buy;
            }
        } else {
            productAction = ProductAction.LOG_IN;
            iconRes = R.drawable.ic_buy;
            stringResource = R.string.buy;
        }

        productState.productAction = productAction;
        productState.buttonIcon = iconRes;
        productState.buttonStringResource = stringResource;

        return productState;
    }

    /**
     * True when nothing is owed or payment is recorded; PaidManager is consulted only for payable
     * products.
     */
    public final boolean isFreeOrPaid(Product product) {
        return !isProductPayable(product) || isProductPaid(product);
    }

    /**
     * Falls back to the product itself when it is not a live EPG programme or its channel is not
     * found in the EPG data.
     */
    public final Product getPaymentProduct(Product product) {
        if (product.isLiveEpgProgramme()) {
            Epg channel = epgManager.getChannelById(product.getLiveId());
            if (channel != null) {
                return channel;
            }
        }

        return product;
    }

    /**
     * Resolves the channel only for EpgProgram instances with a non-null liveId. When the channel
     * is unknown, the programme's own payable flag decides.
     */
    public final boolean isProductPayable(Product product) {
        if (product instanceof EpgProgram && product.getLiveId() != null) {
            Product channel = epgManager.getChannelById(product.getLiveId());
            if (channel != null) {
                return channel.getPayable();
            }
        }

        return product.getPayable();
    }

    /**
     * For an EPG programme, paid status is keyed by the channel's id rather than the programme's,
     * so paying for a channel covers its programmes.
     */
    public final boolean isProductPaid(Product product) {
        if (product instanceof EpgProgram && product.getLiveId() != null) {
            Product channel = epgManager.getChannelById(product.getLiveId());
            if (channel != null) {
                return paidManager.isPaid(channel.getId());
            }
        }

        return paidManager.isPaid(product.getId());
    }

    /**
     * Checks run in a fixed order: serial, live channel, live EPG programme, clip, then VOD. A
     * product that matches more than one case takes the first.
     */
    public final void play(MainActivity parent, Product product, CompositeDisposable compositeDisposable) {
        if (product.isSerial()) {
            if (getPlaybackableEpisodeInSerialUseCase == null) {
                getPlaybackableEpisodeInSerialUseCase = new GetPlaybackableEpisodeInSerialUseCase(parent);
            }

            // Added to the caller's CompositeDisposable, so disposing it cancels a pending
            // bookmark lookup. The query runs on the io scheduler and its result is handled on the
            // main thread.
            compositeDisposable.add(getPlaybackableEpisodeInSerialUseCase
                    .getPlaybackableEpisodeFromBookmarks(product.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(productEpisode -> {
                                // Requires a non-empty display-schedule list on the episode. A
                                // soon episode opens details instead of playback.
                                if (productEpisode.getDisplaySchedules().get(0).isSoon()) {
                                    parent.showProductDetails(product, null);
                                } else {
                                    parent.playEpisode(productEpisode.getId());
                                }
                            }, this::onPlayEpisodeError
                    )
            );
        } else if (product.isLive()) {
            parent.playLiveChannel(product.getId());
        } else if (product.isLiveEpgProgramme()) {
            // Live playback needs the programme to be airing now, checked via since and till, and
            // to be free or paid.
            if (TimeProvider.instance.isCurrent(product.getSince(), product.getTill()) && isFreeOrPaid(product)) {
                // Not logged in with a rating of 18 or more sends the user to login and plays
                // nothing.
                if (!loginManager.isLoggedIn() && product.getRating() != null && product.getRating() >= 18) {
                    parent.showLogIn();
                    return;
                }

                parent.playLiveProgramme(product.getId(), product.getLiveId());
            } else if (TimeProvider.instance.isPast(product.getTill()) && isFreeOrPaid(product)) {
                if (product instanceof SectionProduct) {
                    Timber.d("Cast SectionProduct to EpgProgram");
                    parent.playCatchup(((SectionProduct) product).toEpgProgramme());
                } else {
                    Timber.d("Cast Product to EpgProgram");
                    parent.playCatchup((EpgProgram) product);
                }
            } else {
                // A future programme, or one that is neither free nor paid, only logs a warning.
                Timber.w("No action set");
            }
        } else if ("CLIP".equals(product.getType())) {
            parent.playClip(product.getId());
        } else {
            parent.playVod(product.getId());
        }
    }

    /**
     * Logs the error and reports it to ErrorManager with this navigator as the source.
     */
    public final void onPlayEpisodeError(Throwable throwable) {
        Timber.e(throwable);
        errorManager.onError(this, throwable);
    }

    /**
     * A null rating is unrestricted; 18 returns true and 17 returns false.
     */
    public final boolean isAgeRestricted(Product product) {
        return product.getRating() != null && product.getRating() >= 18;
    }

    /**
     * Deferred tap handler; parent is the activity to act on, and compositeDisposable holds any
     * subscriptions the action starts.
     */
    public interface OnClick {
        public void action(MainActivity parent, Product product, CompositeDisposable compositeDisposable);
    }

    /**
     * Mutable holder filled by the routines and getProductState. The defaults (null action, zero
     * resources, no-op OnClick) describe a hidden button.
     */
    public static class ProductState {
        public ProductAction productAction = null;
        public int buttonStringResource = 0;
        public int buttonIcon = 0;
        public CustomBannerPresentation customBannerPresentation = null;
        // Default action does nothing
        public OnClick action = (parent, product, compositeDisposable) -> {
        };

        public ProductAction getProductAction() {
            return productAction;
        }

        public int getButtonStringResource() {
            return buttonStringResource;
        }

        public int getButtonIcon() {
            return buttonIcon;
        }

        public CustomBannerPresentation getCustomBannerPresentation() {
            return customBannerPresentation;
        }

        public OnClick getAction() {
            return action;
        }

        /**
         * Replaces any previous action; the switch in getProductState sets at most one per state.
         */
        public void setAction(OnClick action) {
            this.action = action;
        }

        /**
         * CUSTOM is shown only with a presentation; any other action needs both a non-zero icon
         * and a non-zero string. Example: PLAY with ic_player_play and play is shown; a null
         * action with zeros is hidden.
         */
        public boolean isHidden() {
            return productAction != ProductAction.CUSTOM && (buttonIcon == 0 || buttonStringResource == 0)
                    || productAction == ProductAction.CUSTOM && customBannerPresentation == null;
        }
    }
}
