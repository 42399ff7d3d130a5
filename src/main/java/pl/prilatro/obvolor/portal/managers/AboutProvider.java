/*
 * Fetches the about text through the client, rewrites root-relative href links into absolute ones,
 * and keeps the latest result in the about field. load starts the chain, and its result reaches
 * update on the main thread. update stores the text and posts ContentChanged only when it differs
 * from the stored one, so listeners can then read it through getAbout.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

@EBean(scope = EBean.Scope.Singleton)
public class AboutProvider {
    @Bean public IxdaDorClient client;
    @Bean public EventBus bus;
    @Bean public ErrorManager errorManager;
    public String about;

    /** Prefixes relative href URLs like "/pytania" with the web host. */
    public static final Pattern MISSING_WEB_URL_PATTERN = Pattern.compile("(href=\")(/[^/].*?\")");
    public static final String MISSING_WEB_URL_REPLACEMENT = "$1https://streaming.example$2";

    public void load() {
        client.getAbout()
                .map(ResponseBody::string)
                .map(this::fixWebUrls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::update, e -> errorManager.onError(this, e));
    }

    public void update(String about) {
        if (!Objects.equals(this.about, about)) {
            this.about = about;
            bus.post(new ContentChanged());
        }
    }

    public final String fixWebUrls(String about) {
        return MISSING_WEB_URL_PATTERN.matcher(about).replaceAll(MISSING_WEB_URL_REPLACEMENT);
    }

    public String getAbout() {
        return about;
    }

    public class ContentChanged {

    }
}
