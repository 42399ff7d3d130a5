/*
 * Indexes a channel's programmes by time in a Guava RangeMap keyed by epoch milliseconds, so the
 * programme covering any instant can be looked up.
 */
package pl.prilatro.obvolor.portal.models;

import com.google.common.collect.Range;
import com.google.common.collect.RangeMap;
import com.google.common.collect.TreeRangeMap;

import java.util.Collection;

public class EpgRangedModel {
    private int channelId;
    private RangeMap<Long, EpgProgram> epgs = TreeRangeMap.create();

    public EpgRangedModel() {
    }

    /**
     * A null map keeps the empty default.
     */
    public EpgRangedModel(int channelId, RangeMap<Long, EpgProgram> epgs) {
        this.channelId = channelId;
        if (epgs != null)
            this.epgs = epgs;
    }

    /**
     * Each programme covers [since, till). A later item overwrites any overlap: 10:00–11:00
     * followed by 10:30–11:30 leaves the first programme only on 10:00–10:30. A zero-length
     * programme adds nothing.
     */
    public EpgRangedModel(int channelId, Collection<? extends EpgProgram> epgs) {
        this.channelId = channelId;
        for (EpgProgram item : epgs) {
            this.epgs.put(
                    Range.<Long>closedOpen(item.getSince().toEpochMilli(), item.getTill().toEpochMilli()),
                    item);
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public RangeMap<Long, EpgProgram> getEpgs() {
        return epgs;
    }

    public void setEpgs(RangeMap<Long, EpgProgram> epgs) {
        this.epgs = epgs;
    }
}
