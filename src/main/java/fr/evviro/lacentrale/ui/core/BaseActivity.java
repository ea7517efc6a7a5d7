package fr.evviro.lacentrale.ui.core;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.track.PinPointHelper;

import icepick.Icepick;

import javax.inject.Inject;

/**
 * Base of every screen. It injects the members declared here (subclasses inject their own fields
 * afterwards through their own inject overload), restores and saves the @State fields of the
 * concrete class and fixes the orientation.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Public because the members injectors of subclasses in other packages assign it.
     */
    @Inject
    public PinPointHelper pinPointHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static type selects the BaseActivity overload, which only fills pinPointHelper.
        LaCentraleApplication.GRAPH.inject(this);
        // A null bundle (first creation) leaves the @State fields at their initial values.
        Icepick.restoreInstanceState(this, savedInstanceState);
        setOrientation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Phones stay in portrait and tablets in landscape. Screens that rotate freely override this
     * and skip it.
     */
    protected void setOrientation() {
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
