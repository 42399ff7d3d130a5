package pl.prilatro.obvolor.portal.activities;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The full-screen controller of the cast session, opened from the cast notification and the mini
 * controller (see CastOptionsProvider).
 */
public class CastExpandedControlsActivity extends ExpandedControllerActivity {
}
