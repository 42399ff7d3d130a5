/*
 * Turns deeplink URLs and product clicks into navigation calls on MainActivity. follow passes a
 * URL to findRouting, which decodes it, checks it against a deeplink pattern and hands the path
 * and query to an ordered list of Routing objects; the first one that accepts them runs its
 * action. Portal links that no routing accepts open in a browser. For a logged-in user the browser
 * link goes through a login token: fetchLoginToken, then onLoginTokenSuccess or
 * onTokenResponseFailed, then openBrowser. Network results from restClient are observed on the
 * main thread before they reach the activity or a listener.
 */
package pl.prilatro.obvolor.portal.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.common.collect.Iterables;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.StringRes;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.SectionProduct;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils;
import pl.prilatro.obvolor.portal.utils.routings.Routing;
import pl.prilatro.obvolor.portal.utils.routings.RoutingAction;
import pl.prilatro.obvolor.portal.utils.routings.RoutingCatalog;
import pl.prilatro.obvolor.portal.utils.routings.RoutingCatalogFiltered;
import pl.prilatro.obvolor.portal.utils.routings.RoutingDetail;
import pl.prilatro.obvolor.portal.utils.routings.RoutingDetailExpanded;
import pl.prilatro.obvolor.portal.utils.routings.RoutingEpisodeProgramEvent;
import pl.prilatro.obvolor.portal.utils.routings.RoutingSection;
import pl.prilatro.obvolor.portal.utils.routings.RoutingSubscriber;
import pl.prilatro.obvolor.portal.utils.routings.RoutingWatch;
import pl.prilatro.obvolor.portal.utils.search.SearchDetails;

import ru.lanwen.verbalregex.VerbalExpression;

import timber.log.Timber;

/**
 * Activity scope: ActionHelper_.getInstance_ stores one instance per BeanHolder context.
 */
@EBean(scope = EBean.Scope.Activity)
public class ActionHelper implements RoutingEpisodeProgramEvent.RoutingEpisodeProgramEventListener {
    public static final String TAG = ActionHelper.class.getSimpleName();
    @Bean
    public BlindUriFollower blindUriFollower;
    @Bean
    public LoginManager loginManager;
    @Bean
    public IxdaDorClient restClient;
    @Bean
    public ErrorManager errorManager;
    @Bean
    public EventBus bus;
    @RootContext
    public MainActivity activity;
    @Bean
    public ImageLoaderBridge imageLoaderBridge;
    @Bean
    public ToastUtils toastUtils;
    @Bean
    public Strings strings;
    /**
     * A raw regex fragment used in findRouting as one of the accepted deeplink domains.
     */
    @StringRes(R.string.deeplink_domain_regex)
    public String deeplinkDomainRegex;

    public ActionHelper() {
        CrashlyticsUtils.log(Log.INFO, TAG, "new ActionHelper()");
    }

    @SuppressLint("CheckResult")
    @Background
    public void fetchLoginToken(String href) {
        // The token request is observed on the main thread. A null token does nothing, and an
        // error falls back to opening the browser without a token.
        restClient.loginToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginToken -> {
                    if (loginToken.getToken() != null) {
                        onLoginTokenSuccess(href, loginToken.getToken());
                    }
                }, e -> onTokenResponseFailed(href, e));
    }

    /**
     * Null or empty URLs are ignored, and the listener is not called.
     */
    public void executeUrlRequest(String url, BlindUriFollower.Listener listener, String searchQuery) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        blindUriFollower.follow(url, listener, searchQuery);
    }

    public Routing findRouting(String url) {
        Timber.d("Invoked url: %s", url);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            // Decoding twice turns doubly encoded text into plain text, e.g. %252F becomes %2F and
            // then /. If the charset lookup fails, url keeps the last value decoded.
            url = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
            url = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
            Timber.d("Decoded url: %s", url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The first routing whose regex matches is used, so the order below matters.

        final List<Routing> routings = new ArrayList<>();
        // RoutingEpisodeProgramEvent gets this helper as its listener, so a match can call
        // loadProgramDetailsAndRedirect. RoutingWatch gets getRecordingIdForProgramme for the same
        // kind of callback.
        routings.add(new RoutingEpisodeProgramEvent(this));
        routings.add(new RoutingDetail());
        routings.add(new RoutingDetailExpanded());
        routings.add(new RoutingCatalogFiltered());
        routings.add(new RoutingCatalog());
        routings.add(new RoutingSubscriber());
        routings.add(new RoutingAction());
        routings.add(new RoutingWatch(this::getRecordingIdForProgramme));
        routings.add(new RoutingSection());

        // Matches an optional "deeplink." prefix, then the configured domain regex or the literal
        // ${FO_URL} placeholder, then "/deeplink/".
        VerbalExpression.Builder domainRegex = VerbalExpression.regex()
                .maybe("deeplink.")
                .oneOf(deeplinkDomainRegex, "\\$\\{FO_URL\\}")
                .then("/deeplink/");

        VerbalExpression.Builder domainPartRegex = VerbalExpression.regex()
                .oneOf(
                        "",
                        "https:\\/\\/",
                        "http:\\/\\/")
                .oneOf(
                        domainRegex.build().toString(),
                        "\\$\\{FO_DEEPLINK_URL\\}\\/");

        // Anchored at the start. Group 1 takes the path up to the first '?', and group 2 takes the
        // text after it. For "${FO_URL}/deeplink/watch/5?a=b", path is "watch/5" and captureData
        // is "a=b". With no '?', group 2 is empty.
        VerbalExpression regex = VerbalExpression.regex()
                .startOfLine(true)
                .add(domainPartRegex)
                .capture()
                .anythingBut("?")
                .oneOrMore()
                .endCapture()
                .maybe("?")
                .capture()
                .anythingBut("?")
                .oneOrMore()
                .endCapture()
                .build();


        // A URL outside the deeplink domains is rejected here. follow then decides whether to open
        // it in a browser.
        if (!regex.test(url)) {
            Timber.d("regex test failed: %s", url);
            return null;
        }

        String path = regex.getText(url, 1);
        String captureData = regex.getText(url, 2);
        // Returns the first routing, in list order, whose test accepts the path and query, or null
        // if none does.
        return Iterables.find(routings, routing -> routing.testRegexAndCaptureParameters(path, captureData), null);
    }

    /**
     * Returns true only when a matched routing's action returns true. The browser and login-token
     * branches return false, and so does any exception, which is logged.
     */
    public boolean follow(String url) {
        if (TextUtils.isEmpty(url)) {
            Timber.d("follow - empty dest: %s", url);
            return false;
        }

        try {
            Routing routing = findRouting(url);
            if (routing != null) {
                return routing.action(activity);
            } else {
                // Unmatched portal links keep the user signed in. If logged in, the path and query
                // from getRedirectUrl go through the login-token flow; otherwise the link opens as
                // it is.
                if (url.startsWith("https://tv.example")) {
                    if (loginManager.isLoggedIn()) {
                        fetchLoginToken(getRedirectUrl(url));
                    } else {
                        openBrowser(url);
                    }
                } else {
                    Timber.d("follow - routing not found: %s", url);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return false;
    }

    /**
     * Sends the program's recording id to the listener on the main thread, or -1 if the request
     * fails.
     */
    public final void getRecordingIdForProgramme(int programId, RoutingWatch.GetRecordingIdForProgramme.RecordingIdListener listener) {
        restClient.getProgramDetails(programId)
                .map(EpgProgram::getProgramRecordingId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::set, (e) -> {
                    Timber.e(e);
                    listener.set(-1);
                });
    }

    public final String getRedirectUrl(String agentWebUrl) {
        URL url;
        try {
            url = new URL(agentWebUrl);
            return url.getFile();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void loadProgramDetailsAndRedirect(int channelId, int programId) {
        restClient.getProgramDetails(programId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(program -> activity.handleProductFromDeeplink(channelId, program.getType(), programId, Routing.RoutingType.DETAILS, program),
                        e -> activity.showTvEpg(channelId, null, null));
    }

    /**
     * The shorter overloads default showDetailsIfLoggedIn to false and the prompt and search
     * details to null.
     */
    public boolean onClicked(Product newItem) {
        return onClicked(newItem, false);
    }

    public boolean onClicked(Product newItem, boolean bla) {
        return onClicked(newItem, bla, null);
    }

    public boolean onClicked(Product newItem, boolean showDetailsIfLoggedIn, String paidContentPrompt) {
        return onClicked(newItem, showDetailsIfLoggedIn, paidContentPrompt, null);
    }

    public boolean onClicked(Product newItem, boolean showDetailsIfLoggedIn, String paidContentPrompt, @Nullable SearchDetails searchDetails) {
        Timber.d("Clicked: %s", newItem);

        // Banners are not shown as products. Their app URL goes through follow, and follow's
        // result is returned.
        if (newItem != null && newItem.isBanner()) {
            return follow(newItem.getUrlApp());
        }

        // The checks run in order and the first match wins. A logged-in user with the flag set
        // goes straight to auto-play details for any item that is not live, even a section or
        // category.
        if (loginManager.isLoggedIn() && showDetailsIfLoggedIn && !newItem.isLive()) {
            activity.showProductDetailsAutoPlay(newItem);
        } else if (newItem.isSection() && newItem instanceof SectionProduct) {
            SectionProduct section = (SectionProduct) newItem;
            Timber.i("section clicked " + section.getTitle() + " " + section.getItems().size());
            activity.showCollection(section.getId());
        } else if (newItem.isCategory()) {
            String type = newItem.getCategoryType();
            // LIVE opens the tv catalog and VOD opens the movies catalog, each with the category
            // preselected. Any other type opens the sport detail screen.
            switch (type) {
                case "LIVE":
                    activity.showCatalogWithSelectedCategory(newItem.getId(), "tv");
                    break;
                case "VOD":
                    activity.showCatalogWithSelectedCategory(newItem.getId(), "movies");
                    break;
                default:
                    activity.showSportDetailFragment(newItem);
                    break;
            }
        } else {
            activity.showProductDetails(newItem, null, paidContentPrompt, searchDetails);
        }

        // A non-banner click always reports that it was handled.
        return true;
    }

    @Background
    public void showProductDetails(int prodId, @Nullable String recordedId) {
        restClient.getLiveDetails(prodId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> activity.showProductDetails(details, recordedId),
                        e -> errorManager.onError(this, e));
    }

    public void updateApp(String packageName) {
        updateApp(activity, packageName);
    }

    /**
     * Tries the store app's market: URI first, then the web store page if no app handles it. If
     * that also fails, the error is only logged.
     */
    public void updateApp(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e1) {
                Timber.e(e1);
            }
        }
    }

    /**
     * Uses the same store fallback as updateApp, always started from the bound activity.
     */
    public void startAppUpdateProcess(String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e1) {
                Timber.e(e1);
            }
        }
    }

    /**
     * Only the part before '?' is logged. The chooser lets the user pick the browser, and any
     * failure, such as a null activity, is printed and swallowed.
     */
    public void openBrowser(String url) {
        try {
            // The query may carry a login token, so it is left out of the log.
            int queryStart = url.indexOf('?');
            Timber.d("follow: go web %s", queryStart < 0 ? url : url.substring(0, queryStart));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(Intent.createChooser(intent, "Uruchom"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the token error, then still opens the portal without a login, at href if there is
     * one.
     */
    public final void onTokenResponseFailed(String href, Throwable e) {
        errorManager.onError(this, e);
        if (href != null) {
            openBrowser("https://tv.example" + href);
        } else {
            openBrowser("https://tv.example");
        }
    }

    /**
     * The token goes in the query. href is URL-encoded so its own '?', '=' and '&' stay inside the
     * redirect value, e.g. "/a?b=c" becomes "%2Fa%3Fb%3Dc".
     */
    public final void onLoginTokenSuccess(String href, String token) {
        StringBuilder stringBuilder = new StringBuilder("https://tv.example")
                .append("/subscriber/login?loginToken=")
                .append(token);

        if (href != null) {
            try {
                href = URLEncoder.encode(href, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                Timber.e(e);
            }
            stringBuilder.append("&redirect=")
                    .append(href);
        }

        openBrowser(stringBuilder.toString());
    }

    public final String getServer() {
        return strings.get(R.string.deeplink_scheme) + "://" + strings.get(R.string.deeplink_host);
    }

    // Replaces the ${FO_URL} placeholder with the deeplink server address.
    public String replaceServer(String url) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.replace("${FO_URL}", getServer());
    }
}
