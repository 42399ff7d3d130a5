/*
 * Shows the account-suspended screen. The title is a string resource rendered as HTML. The log-out
 * button signs the user out and posts an event that hides this screen, and the partners button
 * passes a fixed web address to actionHelper.follow. The subclass injects the views and beans,
 * then calls setup.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.EventBus;

@DataBound
@EFragment(R.layout.fragment_account_suspended)
public class AccountSuspendedFragment extends BaseFragment {

    @ViewById(R.id.error_title_label) public TextView errorTitleLabel;

    @Bean public EventBus bus;
    @Bean public LoginManager loginManager;
    @Bean public ActionHelper actionHelper;

    @Click(R.id.log_out_button)
    public void logOut() {

        // Logout is requested before the hide event is posted.
        loginManager.logout();

        bus.post(new MainActivity.HideAccountSuspendedScreen());
    }

    @Click(R.id.partners_page_button)
    public void openPartnersPage() {

        actionHelper.follow("https://partners.example");
    }

    @AfterViews
    public void setup() {

        // Legacy-mode parsing turns markup in the resource text into styled spans instead of
        // showing the tags literally.
        String errorTitle = ResProvider.INSTANCE.getString(R.string.account_suspended);

        errorTitleLabel.setText(
                HtmlCompat.fromHtml(
                        errorTitle, HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        );
    }

}
