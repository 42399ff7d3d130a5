/*
 * calculateMetricsAndUpdateDecorations chooses between two layouts from the Type and from whether
 * the device is a tablet: a grid with a fixed number of columns, or a single row. It also swaps
 * the RecyclerView's spacing decoration for the matching one and returns the tile width, height
 * and column count in pixels. The three injected decorator beans are state shared across calls.
 * replaceDecorations detaches all three before it attaches one, so at most one of them is on the
 * view after each call.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.adapters.ItemSpaceGrid;
import pl.prilatro.obvolor.portal.views.adapters.ParametrizedItemDecorator;
import pl.prilatro.obvolor.portal.views.adapters.SectionChannelsItemDecorator;
import pl.prilatro.obvolor.portal.views.adapters.SectionItemDecorator;

/**
 * Sizes the tiles of a section row or grid from the screen width: each type shows a number of
 * tiles across (a fraction means the next tile peeks in) at its own aspect ratio. The row gets the
 * matching item decoration.
 */
@EBean
public class ItemSizeResolver {

    /**
     * The switch has no case for SectionClipsList, SectionList or SectionProgrammesMyList, so
     * these take the default row sizing.
     */
    public enum Type {
        Recommended, SectionChannelList, SectionClipsList, SectionList, SectionOneLinePromotional,
        SectionOneLineRound, SectionProgrammesMyList, SectionTVOD, SectionTabletCatalogSchedule, VodGrid
    }

    /**
     * Height is the width divided by the ratio, so a landscape tile 320 px wide is 180 px tall,
     * and a portrait tile 200 px wide is 300 px tall.
     */
    public static final float LANDSCAPE_AR = 16f / 9f;
    public static final float PORTRAIT_AR = 2f / 3f;

    @RootContext
    public Context context;

    @Bean
    public SectionItemDecorator sectionItemDecorator;

    @Bean
    public SectionChannelsItemDecorator sectionChannelsItemDecorator;

    @Bean
    public ItemSpaceGrid itemSpaceGrid;

    public LayoutParams calculateMetricsAndUpdateDecorations(RecyclerView recyclerView, Type type) {
        boolean tablet = context.getResources().getBoolean(R.bool.is_tablet);
        // getWidth() is 0 until the first layout pass, so the display width is used until then;
        // once the view is laid out, a view narrower than the screen gives narrower tiles.
        int screenWidth = recyclerView.getWidth() > 0 ? recyclerView.getWidth() : getDeviceScreenWidth();
        switch (type) {
            case VodGrid:
            case Recommended:
                return grid(recyclerView, screenWidth, tablet ? 4 : 2, LANDSCAPE_AR);
            case SectionTabletCatalogSchedule:
                // The column count is read from an integer resource, so it can vary with the
                // device configuration.
                return grid(recyclerView, screenWidth, context.getResources().getInteger(R.integer.section_columns), LANDSCAPE_AR);
            case SectionChannelList:
                // A fractional count leaves part of the next tile visible: 3.3 on a phone shows
                // three full tiles and 0.3 of a fourth.
                return row(recyclerView, sectionChannelsItemDecorator, screenWidth, tablet ? 6.3f : 3.3f, LANDSCAPE_AR);
            case SectionTVOD:
                return row(recyclerView, sectionItemDecorator, screenWidth, tablet ? 6.3f : 3.3f, PORTRAIT_AR);
            case SectionOneLineRound:
                return row(recyclerView, sectionItemDecorator, screenWidth, tablet ? 7.5f : 3.5f, 1f);
            case SectionOneLinePromotional:
                return row(recyclerView, sectionItemDecorator, screenWidth, tablet ? 2.15f : 1.15f, LANDSCAPE_AR);
            default:
                return row(recyclerView, sectionItemDecorator, screenWidth, tablet ? 4.3f : 2.3f, LANDSCAPE_AR);
        }
    }

    public int getDeviceScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private LayoutParams row(RecyclerView recyclerView, ParametrizedItemDecorator decorator, int screenWidth,
                             float itemsAcross, float aspectRatio) {
        replaceDecorations(recyclerView, decorator);
        // The (int) cast counts one between-space per whole tile only. For example, with width
        // 1080, start 16, between 8 and 3.3 across, the spaces come to 16 + 8 * 3 = 40.
        int spaces = decorator.getSpaceSizeStart() + decorator.getSpaceSizeBetweenElements() * (int) itemsAcross;
        // Continuing the example: (1080 - 40) / 3.3 gives a width of 315 px, and the next line
        // divides that by 16/9 for a height of 177 px, with 3 columns.
        int width = (int) ((screenWidth - spaces) / itemsAcross);
        return new LayoutParams(width, (int) (width / aspectRatio), (int) itemsAcross);
    }

    private LayoutParams grid(RecyclerView recyclerView, int screenWidth, int columns, float aspectRatio) {
        replaceDecorations(recyclerView, itemSpaceGrid);
        // There is one gap outside each edge and one between each pair of tiles, so columns + 1
        // gaps. For example, width 1080, space 12 and 4 columns give (1080 - 60) / 4 = 255 px wide
        // and 143 px tall.
        int width = (screenWidth - itemSpaceGrid.getSpaceSize() * (columns + 1)) / columns;
        return new LayoutParams(width, (int) (width / aspectRatio), columns);
    }

    /**
     * Each of the three beans is removed whether or not it is attached, then the chosen one is
     * added. This way, reusing a RecyclerView with another Type does not keep the old spacing.
     */
    private void replaceDecorations(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(sectionItemDecorator);
        recyclerView.removeItemDecoration(sectionChannelsItemDecorator);
        recyclerView.removeItemDecoration(itemSpaceGrid);
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Holds the result in pixels. For a row, columns is itemsAcross truncated, so 3.3 gives 3.
     */
    public static class LayoutParams {
        public final int width;
        public final int height;
        public final int columns;

        public LayoutParams(int width, int height, int columns) {
            this.width = width;
            this.height = height;
            this.columns = columns;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getColumns() {
            return columns;
        }
    }
}
