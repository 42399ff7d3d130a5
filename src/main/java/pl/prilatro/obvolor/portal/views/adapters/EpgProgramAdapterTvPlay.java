/*
 * Fills a RecyclerView with the EPG programmes of one channel, taking every programme, the count
 * and the expansion state from a ProgramProvider that must be set first. Each row is a
 * ParentViewHolder bound to one EpgProgram. Collapsed rows show the time, title and an on-air
 * progress bar. Expanded rows show a preview image, description and one overlay chosen from login
 * state, channel payment, catch-up rights and air time. Taps go back to the provider as play or
 * programClicked, or out on the EventBus as a NoAccessEvent. Injected managers supply the clock,
 * images, login, profile and reminders.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime;
import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.ProfileManager;
import pl.prilatro.obvolor.portal.managers.RemindersManager;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.ToStringHelper;
import pl.prilatro.obvolor.portal.views.ProgressBar;
import pl.prilatro.obvolor.portal.views.ReminderButton;

@EBean
public class EpgProgramAdapterTvPlay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TITLE_LINES_CLOSED = 1;
    public static final int TITLE_LINES_EXPANDED = Integer.MAX_VALUE;
    public static final DateTimeFormatter dateFormat = org.threeten.bp.format.DateTimeFormatter.ofPattern("HH:mm");

    @Bean
    public TimeProvider timeProvider;

    @Bean
    public ImageLoaderBridge imageLoaderBridge;

    @Bean
    public EventBus bus;

    @Bean
    public LoginManager loginManager;

    @Bean
    public ProfileManager profileManager;

    @Bean
    public RemindersManager remindersManager;

    /**
     * The source of all row data; getItemCount and binding call it without a null check, so it
     * must be set before the adapter is attached.
     */
    public ProgramProvider programProvider;

    public interface ProgramProvider {

        boolean isLoading();
        void play(EpgProgram epgProgram);
        Epg getEpg();
        int size();
        EpgProgram getProgram(int position);
        boolean isExpanded(EpgProgram epgProgram);
        void programClicked(EpgProgram epgProgram, int adapterPosition);
        boolean isChannelPaid();
    }

    /**
     * Only one row kind exists; its ordinal is the RecyclerView view type, and the adapter maps it
     * back with values().
     */
    static public enum ItemType {
        Program;
    }

    /**
     * An inner (non-static) class, so it reads the adapter's injected managers and programProvider
     * directly.
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView time;
        public final ViewGroup progressContainer;
        public final ViewGroup liveIndicator;
        public final ProgressBar progress;
        public final ProgressBar progressPreview;
        public final TextView title;
        public final TextView description;
        public final TextView info;
        public final AppCompatImageView previewImage;
        public final TextView previewCenterPlay;
        public final TextView previewCenterNoAccess;
        public final TextView restrictedContent;
        public final Drawable expandedBackground;
        public final Drawable transparentBackground;
        public final TextView previewNotPlayable;
        public final TextView previewCenterStartTime;
        public final ReminderButton reminderButton;
        public EpgProgram epgProgram;

        public ParentViewHolder(View itemView) {
            super(itemView);

            this.time = itemView.findViewById(R.id.time);
            this.progressContainer = itemView.findViewById(R.id.progress_container);
            this.liveIndicator = itemView.findViewById(R.id.liveIndicator);
            this.progress = itemView.findViewById(R.id.progress);
            this.progressPreview = itemView.findViewById(R.id.progress_preview);
            this.title = itemView.findViewById(R.id.title);
            this.info = itemView.findViewById(R.id.info);
            this.description = itemView.findViewById(R.id.description);
            this.previewImage = itemView.findViewById(R.id.preview_image);
            this.previewCenterPlay = itemView.findViewById(R.id.preview_center_play);
            this.previewCenterNoAccess = itemView.findViewById(R.id.preview_center_no_access);
            previewCenterStartTime = itemView.findViewById(R.id.preview_center_start_time);
            this.previewNotPlayable = itemView.findViewById(R.id.preview_not_playable);
            this.restrictedContent = itemView.findViewById(R.id.restricted_content);
            reminderButton = itemView.findViewById(R.id.reminderButton);

            // The whole row and the preview image and play overlay send their clicks to onClick,
            // which tells them apart by view.
            itemView.setOnClickListener(this);
            previewImage.setOnClickListener(this);
            previewCenterPlay.setOnClickListener(this);


            this.transparentBackground = new ColorDrawable(itemView.getResources().getColor(android.R.color.transparent));

            TypedValue typedValue = new TypedValue();
            // The expanded background colour comes from the theme attribute epgExpandedBackground,
            // and its resolved data is used directly as a colour value.
            itemView.getContext().getTheme().resolveAttribute(R.attr.epgExpandedBackground, typedValue, true);
            int color = typedValue.data;
            this.expandedBackground = new ColorDrawable(color);


        }

        public TextView getTime() {
            return time;
        }

        public ViewGroup getProgressContainer() {
            return progressContainer;
        }

        public TextView getTitle() {
            return title;
        }

        /**
         * setEpgProgram must be called first, because every line reads epgProgram. Views are set
         * in both branches because a recycled holder may still carry state from another row.
         */
        public void bind() {

            title.setText(epgProgram.getTitle());

            time.setText(formatTime(epgProgram.getSince()));

            // Times are held as doubles so the division gives a fraction. For example, since 0,
            // till 3,600,000 and current 900,000 give 0.25. Before the start the value is negative
            // and after the end it is above 1. If till equals since, the double division yields
            // NaN or infinity instead of throwing.
            double since = epgProgram.getSince().toEpochMilli();
            double till = epgProgram.getTill().toEpochMilli();
            long current = timeProvider.currentTimeMillis();

            float val = (float) ((current - since) / (till - since));
            // Both ends are inclusive, so a programme counts as on air at its exact start and end
            // milliseconds.
            boolean onAir = since <= current && till >= current;

            description.setText(epgProgram.getDescriptionThenLead());

            info.setText(ToStringHelper.formatSinceTillTime(epgProgram.getSince(), epgProgram.getTill()));
            progress.setProgress(val);
            progressPreview.setProgress(val);
            itemView.setClickable(true);
            toggleLiveProgrammeIndicator(epgProgram);
            setupReminderButton();

            if (programProvider.isExpanded(epgProgram)) {

                boolean liveNow = epgProgram.isLiveNow();

                boolean catchedUpAvailable = epgProgram.isCatchUp() && isCatchupAvailableForUser();

                boolean isChannelPaid = programProvider.isChannelPaid();

                // The play overlay shows when the channel is paid and the programme is live or has
                // catch-up for this user, or when nobody is logged in and it is live.
                if ((isChannelPaid && (liveNow || catchedUpAvailable)) || (!loginManager.isLoggedIn() && liveNow)) {
                    previewCenterPlay.setVisibility(View.VISIBLE);
                    previewCenterNoAccess.setVisibility(View.GONE);
                    previewCenterStartTime.setVisibility(View.GONE);
                    previewNotPlayable.setVisibility(View.GONE);
                } else {
                    // A past programme without catch-up for the user cannot be played at all.
                    if (epgProgram.isPastFromNow(current) && !catchedUpAvailable) {
                        previewCenterPlay.setVisibility(View.GONE);
                        previewCenterNoAccess.setVisibility(View.GONE);
                        previewCenterStartTime.setVisibility(View.GONE);
                        previewNotPlayable.setVisibility(View.VISIBLE);
                    } else if (!isChannelPaid) {
                        previewCenterPlay.setVisibility(View.GONE);
                        previewCenterNoAccess.setVisibility(View.VISIBLE);
                        previewCenterStartTime.setVisibility(View.GONE);
                        previewNotPlayable.setVisibility(View.GONE);
                    } else {
                        previewCenterPlay.setVisibility(View.GONE);
                        previewCenterNoAccess.setVisibility(View.GONE);
                        previewCenterStartTime.setVisibility(View.VISIBLE);
                        previewCenterStartTime.setText(ResProvider.INSTANCE.getString(R.string.content_will_start_at, formatTime(epgProgram.getSince())));
                        previewNotPlayable.setVisibility(View.GONE);
                    }
                }

                title.setMaxLines(TITLE_LINES_EXPANDED);
                itemView.setBackground(expandedBackground);
                previewImage.setVisibility(View.VISIBLE);
                // Clears whatever image a recycled holder showed before the new preview is
                // requested.
                previewImage.setImageResource(0);
                imageLoaderBridge.pickHorizontalImage(epgProgram).loadInto(previewImage);
                // This depends on the description text set earlier in bind, so that setText has to
                // run first.
                if (!TextUtils.isEmpty(description.getText())) {
                    description.setVisibility(View.VISIBLE);
                } else {
                    description.setVisibility(View.GONE);
                }
                // Expanded rows show progress on the preview bar and hide the row bar. Collapsed
                // rows do the reverse, and both show progress only while on air.
                progressContainer.setVisibility(View.GONE);
                progressPreview.setVisibility(onAir ? View.VISIBLE : View.GONE);
                restrictedContent.setVisibility(epgProgram.isNetworkRestriction() ? View.VISIBLE : View.GONE);

            } else {

                title.setMaxLines(TITLE_LINES_CLOSED);
                itemView.setBackground(transparentBackground);
                previewImage.setVisibility(View.GONE);
                previewCenterPlay.setVisibility(View.GONE);
                previewCenterNoAccess.setVisibility(View.GONE);
                previewCenterStartTime.setVisibility(View.GONE);
                previewNotPlayable.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
                progressPreview.setVisibility(View.GONE);
                progressContainer.setVisibility(onAir ? View.VISIBLE : View.GONE);
                restrictedContent.setVisibility(View.GONE);
            }
        }

        /**
         * Gives false when no subscriber detail is loaded. If a detail exists but its status is
         * null, requireNonNull throws a NullPointerException.
         */
        public final boolean isCatchupAvailableForUser() {

            if (profileManager.subscriberDetail != null) {
                Objects.requireNonNull(profileManager.subscriberDetail);
                SubscriberDetail.Status status = profileManager.subscriberDetail.getStatus();
                Objects.requireNonNull(status);
                if (status.getCatchupAvailable()) {
                    return true;
                }
            }

            return false;
        }

        /**
         * A tap on the preview area plays the programme or posts a NoAccessEvent, depending on
         * which overlay is visible, and does nothing if neither is. Any other tap is passed to
         * programClicked with the holder's adapter position.
         */
        @Override
        public void onClick(View v) {
            if (v == previewImage || v == previewCenterPlay || v == previewCenterNoAccess) {
                if (previewCenterPlay.getVisibility() == View.VISIBLE) {
                    programProvider.play(getEpgProgram());
                } else if (previewCenterNoAccess.getVisibility() == View.VISIBLE) {
                    bus.post(new ParentViewHolder.NoAccessEvent(epgProgram.getId()));
                }
            } else {
                programProvider.programClicked(getEpgProgram(), getAdapterPosition());
            }
        }

        /**
         * Posted on the EventBus with the id of a programme the user tried to open without access.
         */
        public class NoAccessEvent {
            public final int programId;

            public NoAccessEvent(int programId) {
                this.programId = programId;
            }

            public int getProgramId() {
                return programId;
            }
        }

        public TextView getDescription() {
            return description;
        }

        public AppCompatImageView getPreviewImage() {
            return previewImage;
        }

        public ProgressBar getProgress() {
            return progress;
        }

        public ProgressBar getProgressPreview() {
            return progressPreview;
        }

        public TextView getInfo() {
            return info;
        }

        public Drawable getTransparentBackground() {
            return transparentBackground;
        }

        public EpgProgram getEpgProgram() {
            return epgProgram;
        }

        public void setEpgProgram(EpgProgram epgProgram) {
            this.epgProgram = epgProgram;
        }

        public TextView getRestrictedContent() {
            return restrictedContent;
        }

        public Drawable getExpandedBackground() {
            return expandedBackground;
        }

        public TextView getPreviewCenterPlay() {
            return previewCenterPlay;
        }

        public TextView getPreviewCenterNoAccess() {
            return previewCenterNoAccess;
        }

        public TextView getPreviewNotPlayable() {
            return previewNotPlayable;
        }

        public TextView getPreviewCenterStartTime() {
            return previewCenterStartTime;
        }

        /**
         * Reads ServerTime rather than timeProvider. The indicator needs live data that does not
         * disable it, a live programme, and a current time strictly before the end.
         */
        public final boolean shouldShowLiveProgrammeIndicator(EpgProgram epgProgram) {
            Instant now = ServerTime.INSTANCE.asZonedDateTime().toInstant();
            return epgProgram.getLive() != null
                    && !epgProgram.getLive().isLiveProgrammeIndicatorDisabled()
                    && epgProgram.isLiveProgramme()
                    && now.isBefore(epgProgram.getTill());
        }

        public final void toggleLiveProgrammeIndicator(EpgProgram epgProgram) {
            if (shouldShowLiveProgrammeIndicator(epgProgram))
                liveIndicator.setVisibility(View.VISIBLE);
            else
                liveIndicator.setVisibility(View.GONE);
        }

        /**
         * The reminder button is given the programme only when the reminders manager allows one;
         * otherwise it is hidden.
         */
        public final void setupReminderButton() {
            if (remindersManager.isReminderAvailableForEpgProgramme(epgProgram)) {
                reminderButton.setProduct(epgProgram);
                reminderButton.setVisibility(View.VISIBLE);
            } else
                reminderButton.setVisibility(View.GONE);
        }


    }

    /**
     * Converts the instant to local time through TimeProvider.instance and prints hours and
     * minutes on a 24-hour clock, such as 20:05.
     */
    public final String formatTime(Instant instant) {
        return dateFormat.format(TimeProvider.instance.toLocal(instant));
    }

    /**
     * Linear scan for the first programme whose inclusive range contains now, or -1 if none does.
     * When one programme ends exactly where the next starts, the earlier index wins.
     */
    public int getCurrentPosition() {
        double now = timeProvider.currentTimeMillis();
        for (int i = 0; i < programProvider.size(); i++) {
            EpgProgram epgProgram = programProvider.getProgram(i);
            double since = epgProgram.getSince().toEpochMilli();
            double till = epgProgram.getTill().toEpochMilli();
            boolean onAir = since <= now && till >= now;

            if (onAir) {
                return i;
            }

        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // An empty list counts as zero rows either way. The loading check only decides which
        // branch returns that zero.
        boolean loading = programProvider.size() == 0 && programProvider.isLoading();
        if (loading) {
            return 0;
        } else {
            return programProvider.size();
        }
    }

    /**
     * Any position up to and including size is a Program row, and larger positions throw.
     * RecyclerView only asks for positions below getItemCount.
     */
    public final ItemType getItemType(int position) {
        if (position <= programProvider.size()) {
            return ItemType.Program;
        } else {
            throw new RuntimeException("no view type for position " + position + ", channels " + programProvider.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemType type = ItemType.values()[getItemViewType(position)];

        switch (type) {
            case Program:
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                parentViewHolder.setEpgProgram(programProvider.getProgram(position));
                parentViewHolder.bind();
                break;

            default:
                throw new RuntimeException("unsupported view");

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemType type = ItemType.values()[viewType];

        switch (type) {
            case Program:
                // attachToRoot is false because RecyclerView attaches the row view itself. Passing
                // parent still applies its layout params.
                return new ParentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_program_item, parent, false));
            default:
                throw new RuntimeException("unsupported item type (ordinal " + viewType + ")");
        }

    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position).ordinal();
    }

    public void setProgramProvider(ProgramProvider programProvider) {
        this.programProvider = programProvider;
    }

    /**
     * Rebinds every visible row, for example after the provider's expansion state or the current
     * time changes.
     */
    public void update() {
        notifyDataSetChanged();
    }
}
