/*
 * Turns views inflated from this module's layouts into their typed ViewDataBinding classes for the
 * androidx data binding library. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local number. The root view's tag string is then checked
 * against the expected tag before the matching BindingImpl is built. Tags map back to resource ids
 * through InnerLayoutIdLookup, and binding variable ids map to names through InnerBrLookup, using
 * the same numbers as BR. Layouts not listed here get null or 0, signalling that this mapper does
 * not handle them.
 */
package pl.draribex.foapp.view.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.draribex.foapp.view.mobile.databinding.EpisodePlaybackItemBindingImpl;
import pl.draribex.foapp.view.mobile.databinding.ErrorDialogBindingImpl;
import pl.draribex.foapp.view.mobile.databinding.HorizontalProgressItemBindingImpl;
import pl.draribex.foapp.view.mobile.databinding.PlaybackOttFragmentBindingImpl;
import pl.draribex.foapp.view.mobile.databinding.PlaybackPlayerInactivityBindingImpl;
import pl.draribex.foapp.view.mobile.databinding.PlaybackSeasonsEpisodesBindingImpl;
import pl.draribex.foapp.view.mobile.databinding.PlaybackStartFromBookmarkBindingImpl;
import pl.draribex.foapp.view.mobile.databinding.PlaybackStartOverLiveDialogBindingImpl;
import pl.draribex.foapp.view.mobile.databinding.SeasonItemTabBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts".
   */
  public static final int LAYOUT_EPISODEPLAYBACKITEM = 1;

  public static final int LAYOUT_ERRORDIALOG = 2;

  public static final int LAYOUT_HORIZONTALPROGRESSITEM = 3;

  public static final int LAYOUT_PLAYBACKOTTFRAGMENT = 4;

  public static final int LAYOUT_PLAYBACKPLAYERINACTIVITY = 5;

  public static final int LAYOUT_PLAYBACKSEASONSEPISODES = 6;

  public static final int LAYOUT_PLAYBACKSTARTFROMBOOKMARK = 7;

  public static final int LAYOUT_PLAYBACKSTARTOVERLIVEDIALOG = 8;

  public static final int LAYOUT_SEASONITEMTAB = 9;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_* numbers; the capacity of 9 matches
   * the nine layouts put in below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.episode_playback_item, LAYOUT_EPISODEPLAYBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.error_dialog, LAYOUT_ERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.horizontal_progress_item, LAYOUT_HORIZONTALPROGRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.playback_ott_fragment, LAYOUT_PLAYBACKOTTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.playback_player_inactivity, LAYOUT_PLAYBACKPLAYERINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.playback_seasons_episodes, LAYOUT_PLAYBACKSEASONSEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.playback_start_from_bookmark, LAYOUT_PLAYBACKSTARTFROMBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.playback_start_over_live_dialog, LAYOUT_PLAYBACKSTARTOVERLIVEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.draribex.foapp.view.mobile.R.layout.season_item_tab, LAYOUT_SEASONITEMTAB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below; each one belongs to another module
    // or library and is returned so that their layouts and variables can also be resolved.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new pl.draribex.foapp.apputils.DataBinderMapperImpl());
    result.add(new pl.draribex.foapp.chromecast.DataBinderMapperImpl());
    result.add(new pl.draribex.lib.redgalaxyplayer.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the switch and falls through to the final return
    // null; for example, R.layout.error_dialog gives 2 and reaches the LAYOUT_ERRORDIALOG case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the inflated layout variant, and without it no binding class can
      // be chosen, so a missing tag throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EPISODEPLAYBACKITEM: {
          // Only the "_0" variant tag is accepted for each layout; any other tag, such as one from
          // a different layout, throws instead of building a binding that does not match the view
          // tree.
          if("layout/episode_playback_item_0".equals(tag)) {
            return new EpisodePlaybackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for episode_playback_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORDIALOG: {
          if("layout/error_dialog_0".equals(tag)) {
            return new ErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HORIZONTALPROGRESSITEM: {
          if("layout/horizontal_progress_item_0".equals(tag)) {
            return new HorizontalProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for horizontal_progress_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKOTTFRAGMENT: {
          if("layout/playback_ott_fragment_0".equals(tag)) {
            return new PlaybackOttFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_ott_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKPLAYERINACTIVITY: {
          if("layout/playback_player_inactivity_0".equals(tag)) {
            return new PlaybackPlayerInactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_player_inactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKSEASONSEPISODES: {
          if("layout/playback_seasons_episodes_0".equals(tag)) {
            return new PlaybackSeasonsEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_seasons_episodes is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKSTARTFROMBOOKMARK: {
          if("layout/playback_start_from_bookmark_0".equals(tag)) {
            return new PlaybackStartFromBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_start_from_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKSTARTOVERLIVEDIALOG: {
          if("layout/playback_start_over_live_dialog_0".equals(tag)) {
            return new PlaybackStartOverLiveDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_start_over_live_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SEASONITEMTAB: {
          if("layout/season_item_tab_0".equals(tag)) {
            return new SeasonItemTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for season_item_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers get one value meaning
    // "no layout from this mapper".
    if (tag == null) {
      return 0;
    }
    // For example, "layout/error_dialog_0" gives R.layout.error_dialog, while an unrecognised tag
    // gets null from the HashMap and therefore 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no first view whose tag could be read, so it returns null up
    // front.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked: for a listed layout, an untagged first view throws.
      // Every other input returns null, since no case here builds a binding from a view array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 9, as SparseArray.get does for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Mirrors the BR constants: each key is a BR value and each value is that constant's name, so
   * the two must be changed together.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bgImgUri");
      sKeys.put(2, "bookmarkTimeSec");
      sKeys.put(3, "data");
      sKeys.put(4, "dialog");
      sKeys.put(5, "f");
      sKeys.put(6, "item");
      sKeys.put(7, "timeToReactRemaining");
      sKeys.put(8, "uiModel");
      sKeys.put(9, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps tag strings to R.layout ids, the reverse of the tag checks in getDataBinder, and is
     * read only by getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Each tag here must equal the string tested in the matching getDataBinder case; otherwise a
      // layout id found by getLayoutId would then fail that tag check and throw.
      sKeys.put("layout/episode_playback_item_0", pl.draribex.foapp.view.mobile.R.layout.episode_playback_item);
      sKeys.put("layout/error_dialog_0", pl.draribex.foapp.view.mobile.R.layout.error_dialog);
      sKeys.put("layout/horizontal_progress_item_0", pl.draribex.foapp.view.mobile.R.layout.horizontal_progress_item);
      sKeys.put("layout/playback_ott_fragment_0", pl.draribex.foapp.view.mobile.R.layout.playback_ott_fragment);
      sKeys.put("layout/playback_player_inactivity_0", pl.draribex.foapp.view.mobile.R.layout.playback_player_inactivity);
      sKeys.put("layout/playback_seasons_episodes_0", pl.draribex.foapp.view.mobile.R.layout.playback_seasons_episodes);
      sKeys.put("layout/playback_start_from_bookmark_0", pl.draribex.foapp.view.mobile.R.layout.playback_start_from_bookmark);
      sKeys.put("layout/playback_start_over_live_dialog_0", pl.draribex.foapp.view.mobile.R.layout.playback_start_over_live_dialog);
      sKeys.put("layout/season_item_tab_0", pl.draribex.foapp.view.mobile.R.layout.season_item_tab);
    }
  }
}
