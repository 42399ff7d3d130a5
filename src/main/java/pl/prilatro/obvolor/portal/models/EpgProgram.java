/*
 * Models one guide programme on top of Product, adding availability flags, a banner cover map and
 * a live-programme mark. Stream-id and live-title lookups fall back through the programme's own
 * live product and then its emissions. createEmptyProgramme fills gaps with a one-hour
 * placeholder. DIFF_CALLBACK lets list adapters match items by id and compare them with equals.
 */
package pl.prilatro.obvolor.portal.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Map;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;

public class EpgProgram extends Product implements BannerSource {

    /**
     * Id given to placeholder programmes, so they can be told apart from real entries.
     */
    public static final int EMPTY_PROGRAMMER_ID = -1;

    /**
     * DiffUtil first pairs old and new items by id, then compares each pair with equals to decide
     * whether the pair needs rebinding.
     */
    public static DiffUtil.ItemCallback<EpgProgram> DIFF_CALLBACK = new DiffUtil.ItemCallback<EpgProgram>() {
        @Override
        public boolean areItemsTheSame(@NonNull EpgProgram oldItem, @NonNull EpgProgram newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull EpgProgram oldItem, @NonNull EpgProgram newItem) {
            return oldItem.equals(newItem);
        }
    };


    /**
     * Builds a placeholder LIVE entry spanning the clock hour that contains since, with the
     * localized empty-programme title. For example, since 14:37 gives 14:00 to 15:00. Since
     * exactly 14:00 also gives 14:00 to 15:00, because the hour is added before truncating.
     */
    public static EpgProgram createEmptyProgramme(Instant since) {
        EpgProgram epgProgram = new EpgProgram();
        epgProgram.id = EMPTY_PROGRAMMER_ID;
        epgProgram.setType("LIVE");

        epgProgram.setTitle(ResProvider.INSTANCE.getString(R.string.epg_empty_program));
        epgProgram.since = since.truncatedTo(ChronoUnit.HOURS);
        epgProgram.till = since.plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.HOURS);
        return epgProgram;
    }


    private Map<String, List<Cover>> banner;
    private boolean npvrAvailable;
    private boolean available;
    private boolean timeshiftAvailable;
    private boolean startoverAvailable;
    private boolean networkRestriction;
    private boolean premiere;
    private boolean recommended;

    private boolean liveProgramme;


    /**
     * Takes the first non-null of: its own externalStreamId, the live product's id, the first
     * emission whose live carries one, liveId, and finally the product id.
     */
    @Override
    public Integer getExternalStreamId() {
        Integer externalStreamId = this.externalStreamId;
        if (externalStreamId == null) {
            externalStreamId = getLiveExternalStreamId();
        }
        if (externalStreamId == null) {
            externalStreamId = getExternalStreamIdFromEmissions();
        }
        if (externalStreamId == null) {
            externalStreamId = getLiveId();
        }
        if (externalStreamId == null) {
            externalStreamId = getId();
        }
        return externalStreamId;
    }

    /**
     * Scans emissions in order and returns the first live externalStreamId found; returns null
     * when emissions is null or empty, or when no emission has one.
     */
    public final Integer getExternalStreamIdFromEmissions() {
        if (emissions != null && !emissions.isEmpty()) {
            for (EpgProgram epgProgram : emissions) {
                if (epgProgram.getLive() != null && epgProgram.getLive().externalStreamId != null) {
                    return epgProgram.getLive().externalStreamId;
                }
            }
        }
        return null;
    }

    /**
     * Uses the live product's title, and falls back to the emissions only when there is no live or
     * the live has no title.
     */
    @Override
    public String getLiveTitle() {
        String liveTitle = (live == null) ? null : live.getTitle();
        if (liveTitle == null) {
            liveTitle = getLiveTitleFromEmissions();
        }
        return liveTitle;
    }

    /**
     * Returns the first emission title found in list order; returns null when emissions is null or
     * empty, or when no emission yields a title.
     */
    public String getLiveTitleFromEmissions() {
        if (emissions != null && !emissions.isEmpty()) {
            for (EpgProgram epgProgram : emissions) {
                // Calls getLiveTitle on the emission, so the lookup also descends into that
                // emission's own emissions.
                if (epgProgram.getLiveTitle() != null) {
                    return epgProgram.getLiveTitle();
                }
            }
        }

        return null;
    }


    @Override
    public String toString() {
        // Lists only the flags, banner and programRecordingId; id, title and times are left out.
        return "EpgProgram{" +
                "banner=" + banner +
                ", npvrAvailable=" + npvrAvailable +
                ", available=" + available +
                ", timeshiftAvailable=" + timeshiftAvailable +
                ", startoverAvailable=" + startoverAvailable +
                ", networkRestriction=" + networkRestriction +
                ", programRecordingId=" + programRecordingId +
                ", premiere=" + premiere +
                ", recommended=" + recommended +
                '}';
    }

    @Override
    public Map<String, List<Cover>> getBanner() {
        return banner;
    }

    public final Integer getLiveExternalStreamId() {
        return getLive() == null ? null : getLive().getExternalStreamId();
    }

    public Integer getProgramRecordingId() {
        return programRecordingId;
    }

    /**
     * Returns 0 when since is unset.
     */
    @Override
    public long getSinceTime() {
        return since == null ? 0 : since.toEpochMilli();
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isLiveProgramme() {
        return liveProgramme;
    }

    public boolean isNetworkRestriction() {
        return networkRestriction;
    }

    public boolean isNpvrAvailable() {
        return npvrAvailable;
    }

    /**
     * The test is strictly before: a programme ending exactly at nowInMillis is not past, and one
     * with no end time is treated as not past.
     */
    public boolean isPastFromNow(long nowInMillis) {
        if (till == null) {
            return false;
        }
        return till.isBefore(Instant.ofEpochMilli(nowInMillis));
    }

    public boolean isPremiere() {
        return premiere;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public boolean isStartoverAvailable() {
        return startoverAvailable;
    }

    public boolean isTimeshiftAvailable() {
        return timeshiftAvailable;
    }

    public void setLiveProgramme(boolean liveProgramme) {
        this.liveProgramme = liveProgramme;
    }
}
