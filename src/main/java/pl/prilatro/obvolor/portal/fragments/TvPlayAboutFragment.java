/*
 * Shows the about page as HTML in a TextView with clickable links. setup configures the back
 * toolbar and renders any content already available. Each resume registers on the bus and asks the
 * provider to load; a ContentChanged event then re-renders while a view exists. Pause unregisters.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.managers.AboutProvider;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.html.GlideHtmlImageGetter;

@EFragment(R.layout.tvplay_about)
public class TvPlayAboutFragment extends BaseFragment
{
    /**
     * Passed as the width argument to GlideHtmlImageGetter for images in the about HTML.
     */
    public static final int MAX_IMAGE_WIDTH = 100;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView text;
    @Bean
    public AboutProvider aboutProvider;

    @Bean
    public EventBus bus;

    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);
    @Subscribe
    public void onEvent(AboutProvider.ContentChanged event)
    {
        // Ignores content changes when there is no view to render into.
        if (getView() == null) return;
        update();
    }

    @Override
    public void onPause()
    {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        bus.register(this);
        // Requests content on every resume. The ContentChanged subscriber renders the result,
        // since registration happens just before.
        aboutProvider.load();
    }

    @Override
    public void onStart() {
        super.onStart();
        eventLogger.getValue().report("ABOUT_APP", ReportViewType.SETTINGS, null, null);
    }

    @AfterViews
    public void setup()
    {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(ResProvider.INSTANCE.getString(R.string.about_app));
        // Back navigation goes through the main activity's back handling.
        toolbar.setNavigationOnClickListener(view -> getMainActivity().onBackPressed());
        text.setMovementMethod(LinkMovementMethod.getInstance());

        update();
    }

    public final void update()
    {
        String htmlBody = aboutProvider.getAbout();
        Spanned spanned;
        // Null or empty HTML leaves the previous text in place, so an empty result does not blank
        // the page.
        if (!TextUtils.isEmpty(htmlBody))
        {
            spanned = HtmlCompat.fromHtml(htmlBody, HtmlCompat.FROM_HTML_MODE_LEGACY, new GlideHtmlImageGetter(text, MAX_IMAGE_WIDTH), null);
            text.setText(spanned);
        }
    }
}
