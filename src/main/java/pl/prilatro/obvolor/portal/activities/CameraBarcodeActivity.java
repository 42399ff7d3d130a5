/*
 * Runs the pairing scan. Once the camera permission is granted, a camera source feeds the
 * presenter's barcode detector, and every resume subscribes to the presenter's stream of accepted
 * codes. The first accepted code's link is sent to MainActivity, which comes to the front with the
 * activities above it cleared, and this screen finishes. A rejected code shows a toast and
 * subscribes again. The camera view is stopped on pause, restarted on resume only if a source was
 * built, and released on destroy.
 */
package pl.prilatro.obvolor.portal.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

import pl.prilatro.obvolor.portal.databinding.ActivityCameraBarcodeBinding;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.Go3Toast;

/**
 * Scans the QR code that a TV shows to be paired: once the portal has accepted the code, its link
 * goes to the main screen, which pairs the TV.
 */
@EActivity
public class CameraBarcodeActivity extends BaseActivity {

    /**
     * The request code checked in onRequestPermissionsResult; results carrying any other code are
     * ignored there.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 1;

    @Pref
    public PreferencesManager_ preferences;
    @Bean
    public ActionHelper actionHelper;
    @Bean
    public CameraBarcodePresenter presenter;

    public ActivityCameraBarcodeBinding binding;

    private CameraSource cameraSource;
    private boolean cameraPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBarcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // An empty result array, which occurs when the request is interrupted, counts as a
            // denial. The screen closes because it cannot scan without the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                finish();
            }
        }
    }

    public final void startCamera() {
        cameraSource = new CameraSource.Builder(this, presenter.buildBarcodeDetector(this))
                .setAutoFocusEnabled(true)
                .build();
        binding.cameraView.start(cameraSource);
    }

    @Override
    public void onResume() {
        super.onResume();
        // cameraPaused is set only when a source existed at pause time. A pause caused by the
        // permission dialog, before startCamera, therefore never restarts a null source here.
        if (cameraPaused) {
            cameraPaused = false;
            binding.cameraView.start(cameraSource);
        }
        // Every resume makes a new subscription.
        detect();
    }

    /**
     * Waits for a code the portal accepts; a rejected one is reported and the scan goes on.
     */
    public final void detect() {
        disposables.add(presenter.startDetectingOtc()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    // CLEAR_TOP together with SINGLE_TOP delivers the link to the running
                    // MainActivity through onNewIntent instead of creating a second instance.
                    startActivity(MainActivity_.intent(this)
                            .extra(MainActivity.INAPP_DEEPLINK_EXTRA, url)
                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .get());
                    finish();
                }, e -> {
                    Go3Toast.show(this, presenter.getOtcErrorMessage(e), 0);
                    // Subscribing again keeps the scan running after a rejected code.
                    detect();
                }));
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause, so the camera is let go as the activity pauses.
        binding.cameraView.stop();
        cameraPaused = cameraSource != null;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases what the view holds of the camera source; the view is not restarted after this.
        binding.cameraView.release();
        super.onDestroy();
    }
}
