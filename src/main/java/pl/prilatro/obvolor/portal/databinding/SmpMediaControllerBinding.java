/*
 * Holds direct references to every view with an id in the smp_media_controller layout, so callers
 * can reach the controller's buttons, lists, seek bars, time labels and toolbar without repeated
 * lookups. The inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child in a fixed order and only then calls the constructor, so the final fields are set
 * once. If a child is missing, bind stops at the first one and throws a NullPointerException
 * naming that id, so a layout without one of these views fails at bind time rather than later.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import pl.prilatro.obvolor.portal.R;

/**
 * A view binding class for the {@link R.layout#smp_media_controller} layout.
 */
public final class SmpMediaControllerBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind gets it by casting the view it was
   * given, not by a child lookup.
   */
  @NonNull
  public final PercentRelativeLayout rootView;

  /**
   * Like every image field here, this is carbon.widget.ImageView rather than the platform
   * ImageView, so code that assigns or casts it must use that type.
   */
  @NonNull
  public final ImageView audioTracks;

  @NonNull
  public final LinearLayout audioTracksFrame;

  @NonNull
  public final ListView audioTracksList;

  @NonNull
  public final RelativeLayout firstUserInterface;

  @NonNull
  public final ImageView hd;

  @NonNull
  public final LinearLayout leftFrame;

  @NonNull
  public final ImageView live;

  @NonNull
  public final SeekBar mediacontrollerProgress2;

  @NonNull
  public final ImageView pause;

  /**
   * A RecyclerView, unlike the two ListView fields, so it needs a RecyclerView adapter and a
   * layout manager before it shows anything.
   */
  @NonNull
  public final RecyclerView qualityListVideo;

  @NonNull
  public final LinearLayout rightFrame;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final LinearLayout settingsFrame;

  @NonNull
  public final ImageView subtitles;

  @NonNull
  public final LinearLayout subtitlesFrame;

  @NonNull
  public final ListView subtitlesList;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView vol;

  @NonNull
  public final LinearLayout volFrame;

  /**
   * A VerticalSeekBar from the verticalseekbar library, unlike mediacontrollerProgress2, which is
   * the platform SeekBar.
   */
  @NonNull
  public final VerticalSeekBar volSeekBar;

  /**
   * Stores the views as given, with no lookup or checks; bind is the usual way to get an instance
   * because it passes only views it actually found under one root.
   */
  public SmpMediaControllerBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView audioTracks, @NonNull LinearLayout audioTracksFrame,
      @NonNull ListView audioTracksList, @NonNull RelativeLayout firstUserInterface,
      @NonNull ImageView hd, @NonNull LinearLayout leftFrame, @NonNull ImageView live,
      @NonNull SeekBar mediacontrollerProgress2, @NonNull ImageView pause,
      @NonNull RecyclerView qualityListVideo, @NonNull LinearLayout rightFrame,
      @NonNull ImageView settings, @NonNull LinearLayout settingsFrame,
      @NonNull ImageView subtitles, @NonNull LinearLayout subtitlesFrame,
      @NonNull ListView subtitlesList, @NonNull TextView time, @NonNull TextView timeCurrent,
      @NonNull Toolbar toolbar, @NonNull ImageView vol, @NonNull LinearLayout volFrame,
      @NonNull VerticalSeekBar volSeekBar) {
    this.rootView = rootView;
    this.audioTracks = audioTracks;
    this.audioTracksFrame = audioTracksFrame;
    this.audioTracksList = audioTracksList;
    this.firstUserInterface = firstUserInterface;
    this.hd = hd;
    this.leftFrame = leftFrame;
    this.live = live;
    this.mediacontrollerProgress2 = mediacontrollerProgress2;
    this.pause = pause;
    this.qualityListVideo = qualityListVideo;
    this.rightFrame = rightFrame;
    this.settings = settings;
    this.settingsFrame = settingsFrame;
    this.subtitles = subtitles;
    this.subtitlesFrame = subtitlesFrame;
    this.subtitlesList = subtitlesList;
    this.time = time;
    this.timeCurrent = timeCurrent;
    this.toolbar = toolbar;
    this.vol = vol;
    this.volFrame = volFrame;
    this.volSeekBar = volSeekBar;
  }

  /**
   * Narrows the ViewBinding return type to PercentRelativeLayout; the object is the same root that
   * bind received.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters have no parent to resolve against
   * and are not applied.
   */
  @NonNull
  public static SmpMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout parameters are resolved against it,
   * and always inflates detached; when attachToParent is true, parent must be non-null because the
   * root is then added to it.
   */
  @NonNull
  public static SmpMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smp_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws when the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required child among rootView's descendants; rootView itself must be a
   * PercentRelativeLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static SmpMediaControllerBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it still names the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor; reaching the end of the block returns normally.
    missingId: {
      // Checks run in this fixed order and stop at the first null, so if both audio_tracks and
      // time were absent, only audio_tracks would be reported.
      id = R.id.audio_tracks;
      ImageView audioTracks = ViewBindings.findChildViewById(rootView, id);
      if (audioTracks == null) {
        break missingId;
      }

      id = R.id.audio_tracks_frame;
      LinearLayout audioTracksFrame = ViewBindings.findChildViewById(rootView, id);
      if (audioTracksFrame == null) {
        break missingId;
      }

      id = R.id.audio_tracks_list;
      ListView audioTracksList = ViewBindings.findChildViewById(rootView, id);
      if (audioTracksList == null) {
        break missingId;
      }

      id = R.id.first_user_interface;
      RelativeLayout firstUserInterface = ViewBindings.findChildViewById(rootView, id);
      if (firstUserInterface == null) {
        break missingId;
      }

      id = R.id.hd;
      ImageView hd = ViewBindings.findChildViewById(rootView, id);
      if (hd == null) {
        break missingId;
      }

      id = R.id.leftFrame;
      LinearLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.live;
      ImageView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress2;
      SeekBar mediacontrollerProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerProgress2 == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.quality_list_video;
      RecyclerView qualityListVideo = ViewBindings.findChildViewById(rootView, id);
      if (qualityListVideo == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      LinearLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settings_frame;
      LinearLayout settingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (settingsFrame == null) {
        break missingId;
      }

      id = R.id.subtitles;
      ImageView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.subtitles_frame;
      LinearLayout subtitlesFrame = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesFrame == null) {
        break missingId;
      }

      id = R.id.subtitles_list;
      ListView subtitlesList = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesList == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vol;
      ImageView vol = ViewBindings.findChildViewById(rootView, id);
      if (vol == null) {
        break missingId;
      }

      id = R.id.volFrame;
      LinearLayout volFrame = ViewBindings.findChildViewById(rootView, id);
      if (volFrame == null) {
        break missingId;
      }

      id = R.id.volSeekBar;
      VerticalSeekBar volSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volSeekBar == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null, so every @NonNull field
      // receives a real view.
      return new SmpMediaControllerBinding((PercentRelativeLayout) rootView, audioTracks,
          audioTracksFrame, audioTracksList, firstUserInterface, hd, leftFrame, live,
          mediacontrollerProgress2, pause, qualityListVideo, rightFrame, settings, settingsFrame,
          subtitles, subtitlesFrame, subtitlesList, time, timeCurrent, toolbar, vol, volFrame,
          volSeekBar);
    }
    // Turns the numeric id into its full resource name for a readable message; getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
