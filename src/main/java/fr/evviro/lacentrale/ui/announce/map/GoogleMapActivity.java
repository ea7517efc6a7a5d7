package fr.evviro.lacentrale.ui.announce.map;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Where the announce's vehicle can be seen: the seller's name and type, the address, a marker at
 * the coordinates and a button that hands the route over to a maps application. Started through
 * Intents.createMapIntent.
 */
public class GoogleMapActivity extends BaseActivity {
    public static final String ANNOUNCE_CITY_EXTRA = "ANNOUNCE_CITY_EXTRA";
    public static final String ANNOUNCE_ADDRESS_EXTRA = "ANNOUNCE_ADDRESS_EXTRA";
    public static final String ANNOUNCE_ADDRESS_LATITUDE = "ANNOUNCE_ADDRESS_LATITUDE";
    public static final String ANNOUNCE_ADDRESS_LONGITUDE = "ANNOUNCE_ADDRESS_LONGITUDE";
    public static final String ANNOUNCE_NAME_EXTRA = "ANNOUNCE_NAME_EXTRA";
    public static final String ANNOUNCE_TYPE_EXTRA = "ANNOUNCE_TYPE_EXTRA";

    @Inject
    TrackingHelper trackingHelper;

    private String city;
    private String address;
    private Double latitude;
    private Double longitude;
    private String name;
    private boolean isDealer;

    /**
     * Only the first tap on the directions button counts as a first click.
     */
    private boolean firstDirectionClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        LaCentraleApplication.GRAPH.inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.map_title);

        // The coordinates travel as boxed Double values and may be missing.
        city = getIntent().getStringExtra(ANNOUNCE_CITY_EXTRA);
        address = getIntent().getStringExtra(ANNOUNCE_ADDRESS_EXTRA);
        latitude = (Double) getIntent().getSerializableExtra(ANNOUNCE_ADDRESS_LATITUDE);
        longitude = (Double) getIntent().getSerializableExtra(ANNOUNCE_ADDRESS_LONGITUDE);
        name = getIntent().getStringExtra(ANNOUNCE_NAME_EXTRA);
        isDealer = getIntent().getBooleanExtra(ANNOUNCE_TYPE_EXTRA, false);

        TextView nameView = findViewById(R.id.map_name);
        TextView typeView = findViewById(R.id.map_seller_type);
        TextView addressView = findViewById(R.id.map_address);
        TextView coordinatesView = findViewById(R.id.map_coordinates);
        TextView markerView = findViewById(R.id.map_marker);
        Button directionButton = findViewById(R.id.map_direction_button);

        nameView.setText(name != null ? name : "");
        typeView.setText(isDealer ? R.string.map_seller_pro : R.string.map_seller_private);
        addressView.setText(!TextUtils.isEmpty(address) ? address : (city != null ? city : ""));

        if (hasCoordinates()) {
            String coordinates = String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
            coordinatesView.setText(coordinates);
            coordinatesView.setVisibility(View.VISIBLE);
            // The marker carries the seller's name, as a map marker's title would.
            markerView.setText(name != null ? name : coordinates);
            markerView.setVisibility(View.VISIBLE);
            directionButton.setVisibility(View.VISIBLE);
            directionButton.setOnClickListener(v -> onDirectionClick());
        } else {
            // Without coordinates there is no place to mark and no route to ask for.
            coordinatesView.setVisibility(View.GONE);
            markerView.setVisibility(View.GONE);
            directionButton.setVisibility(View.GONE);
        }
    }

    private boolean hasCoordinates() {
        return latitude != null && longitude != null;
    }

    /**
     * The map click on the detail is the first conversion level; asking for the route here is the
     * second. Both the conversion tag and the click are sent; the map intent carries no origin, so
     * the click is counted in the search, where the detail is.
     */
    private void onDirectionClick() {
        trackingHelper.trackMapDirectionClick(firstDirectionClick, true);
        trackingHelper.trackClickAnnounceDirection(ATInternet.From.SEARCH, firstDirectionClick, false);
        firstDirectionClick = false;
        try {
            startActivity(Intents.createDirectionIntent(latitude, longitude, city));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.map_no_application, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
