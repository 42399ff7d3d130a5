package pl.prilatro.obvolor.portal.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.io.IOException;

import pl.prilatro.obvolor.portal.databinding.ActivityCameraBarcodeBinding;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.Go3Toast;

import timber.log.Timber;

/**
 * Scans a TV's pairing QR code with the camera. Once the portal accepts the code, the link is
 * handed to the main screen, whose add-device route pairs the TV.
 */
@EActivity
public class CameraBarcodeActivity extends BaseActivity {

    public static final int CAMERA_PERMISSION_REQUEST = 1;

    @Pref
    public PreferencesManager_ preferences;

    @Bean
    public ActionHelper actionHelper;

    @Bean
    public CameraBarcodePresenter presenter;

    public ActivityCameraBarcodeBinding binding;

    public CameraSource cameraSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBarcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        cameraSource = new CameraSource.Builder(this, presenter.buildBarcodeDetector(this))
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .build();
    }

    /**
     * BaseActivity clears its disposables in onStop, so detection is started again on each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        disposables.add(presenter.startDetectingOtc()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOtcAccepted, this::onOtcFailed));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onPause() {
        binding.cameraView.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        cameraSource.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    public final void startCamera() {
        try {
            binding.cameraView.start(cameraSource);
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "camera can't be started");
            cameraSource.release();
            finish();
        }
    }

    public final void onOtcAccepted(String url) {
        MainActivity_.intent(this)
                .action(Intent.ACTION_VIEW)
                .data(Uri.parse(url))
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start();
        finish();
    }

    public final void onOtcFailed(Throwable throwable) {
        Go3Toast.INSTANCE.show(this, presenter.getOtcErrorMessage(throwable), Toast.LENGTH_LONG);
        finish();
    }
}
