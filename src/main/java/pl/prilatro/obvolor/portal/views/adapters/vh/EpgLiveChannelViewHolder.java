/*
 * Binds a TvStationModel as one live-channel row. The station supplies the badge, logo, click
 * target and my-list product, while the program supplies the title, time range and a progress
 * fraction computed against the listener's current time. When that fraction reaches 1 the row asks
 * the listener to reload. A separate live indicator is decided from the program's live flags
 * checked against server time. Visibility of the badge, progress bar, indicator and my-list button
 * is set on every bind, which resets a recycled row.
 */
package pl.prilatro.obvolor.portal.views.adapters.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.Instant;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.models.TvStationModel;
import pl.prilatro.obvolor.portal.utils.BadgeHelper;
import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.utils.ToStringHelper;
import pl.prilatro.obvolor.portal.views.AddToMyListButton;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ProgressBar;
import pl.prilatro.obvolor.portal.views.adapters.EpgLiveChannelsAdapter;

public class EpgLiveChannelViewHolder extends DefaultViewHolder<TvStationModel, EpgLiveChannelsAdapter.EpgLiveChannelsAdapterListener> {

    public TextView title;
    public ImageView logo;
    public TextView sinceTill;
    public ProgressBar progress;
    public AddToMyListButton addToMyListButton;
    public BadgeView badgeView;
    public LinearLayout liveIndicator;
    public TextView liveIndicatorText;

    /**
     * When the listener forbids favourites, the button is hidden and no product or change handler
     * is attached. Otherwise favourite changes are reported with the station product passed in.
     */
    public final void setAddToMyListButton(Product product) {
        if (!listener.isFavoriteIconAllowed()) {
            addToMyListButton.setVisibility(View.GONE);
            return;
        }
        addToMyListButton.setKidsMode(listener.isKidsModeEnabled());
        addToMyListButton.setProduct(product);
        addToMyListButton.setVisibility(View.VISIBLE);
        addToMyListButton.setOnFavouriteChangeListener(() -> listener.onAddChannelToMyListClicked(product));
    }

    public EpgLiveChannelViewHolder(ViewGroup parent, LayoutInflater inflater, EpgLiveChannelsAdapter.EpgLiveChannelsAdapterListener listener) {
        super(inflater.inflate(R.layout.viewholder_epg_live_channel, parent, false), listener);
        title = this.getItemView().findViewById(R.id.title);
        logo = this.getItemView().findViewById(R.id.logo);
        sinceTill = this.getItemView().findViewById(R.id.since_till);
        progress = this.getItemView().findViewById(R.id.progress);
        addToMyListButton = this.getItemView().findViewById(R.id.my_list);
        badgeView = this.getItemView().findViewById(R.id.badgeView);
        liveIndicator = itemView.findViewById(R.id.liveIndicator);
        liveIndicatorText = itemView.findViewById(R.id.liveIndicatorText);
    }

    /**
     * Shows the badge in tile form with a fixed text size of 9 and a maximum width of 8 ems.
     */
    public final void setupBadge(ProductBadgeUi productBadgeUi) {
        badgeView.setVisibility(View.VISIBLE);
        badgeView.setBadge(productBadgeUi, BadgeView.Presentation.TILE);
        badgeView.setTextSize(9f);
        badgeView.setMaxEms(8);
    }

    /**
     * True only when program is an EpgProgram with non-null live data whose indicator is not
     * disabled, is marked as a live programme, and ends after the current server time. Null or any
     * other Product yields false.
     */
    public final boolean shouldShowLiveProgrammeIndicator(final Product program) {
        boolean result = false;

        if (program != null && program instanceof EpgProgram) {
            EpgProgram currentProgram = (EpgProgram) program;
            Instant currentServerTime = ServerTime.INSTANCE.asZonedDateTime().toInstant();

            if (currentProgram.getLive() != null && !currentProgram.getLive().isLiveProgrammeIndicatorDisabled()) {
                result = currentProgram.isLiveProgramme() && currentServerTime.isBefore(currentProgram.getTill());
            }
        }

        return result;
    }

    public final void toggleLiveProgrammeIndicator(final Product program) {
        // findViewById gives null when the layout lacks the id, and in that case the toggle is
        // skipped.
        if (liveIndicator != null) {
            if (shouldShowLiveProgrammeIndicator(program)) {
                liveIndicator.setVisibility(View.VISIBLE);
            } else {
                liveIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindData(TvStationModel data, int position) {
        Product tvStation = data.getTvStation();
        Product program = data.getProgram();

        BadgeHelper badgeHelper = BadgeHelper_.getInstance_(itemView.getContext());
        // The badge is derived from the station, not from the program.
        ProductBadgeUi.Contextual productBadgeUi = badgeHelper.getContextualProductBadgeUi(tvStation);

        if (productBadgeUi != null) {
            setupBadge(productBadgeUi);
        } else {
            badgeView.setVisibility(View.GONE);
        }

        title.setText(program.getTitle());

        listener.loadViewHolderLogo(logo, tvStation);

        itemView.setOnClickListener(v -> listener.onChannelClicked(tvStation));
        setAddToMyListButton(tvStation);
        sinceTill.setText(ToStringHelper.formatSinceTillTime(program.getSince(), program.getTill()));
        // Millis are held as doubles so the fraction below is computed in floating point.
        double fromMillis = program.getSince().toEpochMilli();
        double toMillis = program.getTill().toEpochMilli();
        double currentTime = listener.getCurrentTime().toEpochMilli();

        // For example, since 10:00 and till 11:00 give 15/60 = 0.25 at 10:15, and about 1.08 at
        // 11:05.
        float progressValue = (float) ((currentTime - fromMillis) / (toMillis - fromMillis));
        // The bar is visible only while the current time lies within since..till, with both ends
        // inclusive.
        boolean isProgramLive = fromMillis <= currentTime && toMillis >= currentTime;
        progress.setVisibility(isProgramLive ? View.VISIBLE : View.GONE);

        // A program id of -1 forces an empty bar regardless of the computed fraction.
        if (data.getProgram().getId() == -1) {
            progress.setProgress(0f);
        } else {
            progress.setProgress(progressValue);
        }
        // This is reached once the current time is at or past till, so every bind of an ended row
        // requests a reload from the listener.
        if (progressValue >= 1f) { //program ended
            listener.reloadDataWhenProgramEnds();
        }

        // The live indicator uses ServerTime, while the progress bar above uses the listener's
        // current time.
        toggleLiveProgrammeIndicator(program);
        liveIndicatorText.setText(ResProvider.INSTANCE.getString(R.string.live_indicator_text));
    }
}
