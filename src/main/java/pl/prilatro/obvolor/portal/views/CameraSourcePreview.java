/*
 * Hosts a full-size SurfaceView and starts a CameraSource on its holder once two things are both
 * true: a source has been handed in, and the surface exists. Either can come second. start and
 * surfaceCreated each record their half and then call startIfReady. surfaceDestroyed clears the
 * surface flag, so a later start waits for the next surfaceCreated. stop and release act only on a
 * source that is set.
 */
package pl.prilatro.obvolor.portal.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows the picture of a camera source: the source starts once the preview's surface exists.
 */
public class CameraSourcePreview extends FrameLayout implements SurfaceHolder.Callback {

    public final SurfaceView surfaceView;
    public CameraSource cameraSource;
    public boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            // Clearing the field means a later startIfReady, for example from surfaceCreated, does
            // nothing until start is called again.
            cameraSource = null;
        }
    }

    @SuppressLint("MissingPermission")
    public final void startIfReady() {
        if (cameraSource != null && surfaceAvailable) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                // A failed start is only logged, so the preview stays blank and the caller is not
                // told.
                Timber.e(e);
            }
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceAvailable = true;
        startIfReady();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceAvailable = false;
    }
}
