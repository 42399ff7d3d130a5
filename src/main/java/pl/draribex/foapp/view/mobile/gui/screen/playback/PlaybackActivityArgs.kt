/*
 * Holds the two playback-screen arguments, a required integer id and an optional type string, and
 * converts them to and from a Bundle or a SavedStateHandle under the same two keys. The writers
 * always store both keys, even when type is null. The readers throw IllegalArgumentException when
 * "playbackableId" is absent and turn a missing "type" into null.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlaybackActivityArgs(
  val playbackableId: Int,
  val type: String?
) : NavArgs {
  @Suppress("DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("playbackableId", this.playbackableId)
    result.putString("type", this.type)
    return result
  }

  @Suppress("DEPRECATION")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("playbackableId", this.playbackableId)
    result.set("type", this.type)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlaybackActivityArgs {
      // The class loader is set before any read so the bundle can unpack its values with this
      // app's classes.
      bundle.setClassLoader(PlaybackActivityArgs::class.java.classLoader)
      val __playbackableId : Int
      if (bundle.containsKey("playbackableId")) {
        __playbackableId = bundle.getInt("playbackableId")
      } else {
        throw IllegalArgumentException("Required argument \"playbackableId\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (bundle.containsKey("type")) {
        // A key that is present but holds null also gives null here, the same as an absent key.
        __type = bundle.getString("type")
      } else {
        __type = null
      }
      return PlaybackActivityArgs(__playbackableId, __type)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PlaybackActivityArgs {
      val __playbackableId : Int?
      if (savedStateHandle.contains("playbackableId")) {
        __playbackableId = savedStateHandle["playbackableId"]
        // A key that is present but stores null is rejected, because the id is a non-null Int.
        if (__playbackableId == null) {
          throw IllegalArgumentException("Argument \"playbackableId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playbackableId\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle["type"]
      } else {
        __type = null
      }
      return PlaybackActivityArgs(__playbackableId, __type)
    }
  }
}
