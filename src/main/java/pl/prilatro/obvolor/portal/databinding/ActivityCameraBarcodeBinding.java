/*
 * View binding for activity_camera_barcode, a FrameLayout root that contains a
 * CameraSourcePreview. inflate creates the view tree and passes it to bind. bind finds the preview
 * by id and throws a NullPointerException naming the id when the preview is absent.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.CameraSourcePreview;

public final class ActivityCameraBarcodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraView;

  public ActivityCameraBarcodeBinding(@NonNull FrameLayout rootView,
      @NonNull CameraSourcePreview cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the view
    // is then added by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still holding the resource id that was not found.
    missingId: {
      id = R.id.camera_view;
      CameraSourcePreview cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a FrameLayout.
      return new ActivityCameraBarcodeBinding((FrameLayout) rootView, cameraView);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
