/*
 * Tracks the device position through a reactive location provider and turns it into coordinate
 * text and a zip code. The permission methods lead into init. init fetches one fix within ten
 * seconds, and checkAndUpdate together with checkSettings handles the device location settings.
 * Every stream built by updateLocation writes each fix into currentLocation through onNext, and
 * getLocation, hasLocation and getCurrentLocationZipCode read that field. The zip code is fetched
 * from the location API and then cached in currentZipCode.
 */
package fr.evviro.lacentrale.core.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import fr.evviro.lacentrale.core.api.LocationApiService;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Manager to track user position and get zipcode from position
 */
@Singleton
public class LocationManager extends Subscriber<Location> {

    /**
     * Request codes for the settings dialog opened by checkAndUpdate. checkSettings only reacts to
     * REQUEST_CHECK_SETTINGS, so a result under REQUEST_CHECK_SETTINGS_SORTED is ignored there.
     */
    public static final int REQUEST_CHECK_SETTINGS = 3;
    public static final int REQUEST_CHECK_SETTINGS_SORTED = 4;
    /**
     * Request code for the fine-location permission prompt; both permission result handlers act
     * only on this code.
     */
    private static final int REQUEST_PERMISSION_ACCESS_FINE_LOCATION = 1;

    private final LocationApiService locationApiService;
    private final ReactiveLocationProvider locationProvider;
    /**
     * Asks for a single high-accuracy fix, so each stream from updateLocation delivers at most one
     * location. The same request is given to the settings check, so the system verifies exactly
     * what will be asked for.
     */
    private final LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1);

    /**
     * Last fix received through onNext. While it is null, getLocation returns an empty string and
     * the zip code lookup is skipped.
     */
    private Location currentLocation;
    /**
     * Cached result of the zip code lookup; once set, it is returned as is, even if
     * currentLocation changes later.
     */
    private String currentZipCode;
    /**
     * Handle of the stream opened by start, kept so stop can cancel it.
     */
    private Subscription subscription;

    @Inject
    public LocationManager(Context context, LocationApiService locationApiService) {
        this.locationProvider = new ReactiveLocationProvider(context);
        this.locationApiService = locationApiService;
    }

    /**
     * Fetches one location in the background and reports the outcome. onAcceptedListener runs
     * after the first fix, and onDeniedListener runs on any error, including no fix within 10
     * seconds. limit(1) ends the stream after the first item. Nothing moves the callbacks to the
     * main thread, so listeners run on whichever thread delivers the item or error. Either
     * listener may be null.
     */
    public void init(final OnAcceptedListener onAcceptedListener, final OnDeniedListener onDeniedListener)
    {
        updateLocation()
                .timeout(10, TimeUnit.SECONDS)
                .limit(1)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        (loc) -> { if(onAcceptedListener != null )onAcceptedListener.follow(); },
                        (t) -> {
                            onError(t);
                            if(onDeniedListener != null )onDeniedListener.follow();
                        });
    }

    public void start() {
        // Keeps receiving fixes only for their side effect on currentLocation. The empty handlers
        // leave logging of provider errors to the doOnError hook in updateLocation.
        subscription = updateLocation().subscribeOn(Schedulers.io()).subscribe((loc) -> { }, (t) -> { });
    }

    public void stop() {
        // Lets stop be called before start without failing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Builds a new provider stream that does nothing until subscribed, and each subscription sends
     * its own request. The doOn hooks route every fix and error into this object's Subscriber
     * methods, so shared state is updated whoever subscribes.
     */
    public Observable<Location> updateLocation() {
        return locationProvider.getUpdatedLocation(request)
                .doOnNext(this::onNext)
                .doOnCompleted(this::onCompleted)
                .doOnError(this::onError);
    }

    /**
     * Nothing to do on completion; the last fix stays in currentLocation.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("LocationManager", "Error", e);
    }

    /**
     * Called by the doOnNext hook for each fix and overwrites any earlier location.
     */
    @Override
    public void onNext(Location location) {
        Log.d("LocationManager", "Update location " + location + " from provider " + location.getProvider());
        currentLocation = location;
    }

    /**
     * If fine location is not granted, shows the system prompt and returns without calling either
     * listener. The answer arrives through the activity's permission callback, where
     * onRequestPermissionsResult can handle it. If the permission is already granted, init runs
     * right away.
     */
    public void checkPermissions(@NonNull Activity activity, OnAcceptedListener onAcceptedListener, OnDeniedListener onDeniedListener)
    {
        if(!hasPermission(activity)) {

            ActivityCompat.requestPermissions( activity, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_ACCESS_FINE_LOCATION);
        }
        else {
            init(onAcceptedListener, onDeniedListener);
        }
    }
    /**
     * Same as the activity variant, but the prompt is raised through the fragment, so its result
     * goes to the fragment's own permission callback. The check itself uses the fragment's host
     * activity.
     */
    public void checkPermissions(@NonNull Fragment fragment, OnAcceptedListener onAcceptedListener, OnDeniedListener onDeniedListener)
    {
        if(!hasPermission(fragment.getActivity())) {

            fragment.requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_ACCESS_FINE_LOCATION);
        }
        else {
            init(onAcceptedListener, onDeniedListener);
        }
    }
    /**
     * Handles the permission answer. If the first entry of grantResults is granted, init fetches a
     * location and then decides which listener runs; otherwise onDeniedListener runs at once. An
     * empty grantResults array counts as denied, and other request codes do nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, OnAcceptedListener onAcceptedListener, OnDeniedListener onDeniedListener)
    {
        switch (requestCode) {
            case REQUEST_PERMISSION_ACCESS_FINE_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init(onAcceptedListener, onDeniedListener);
                }
                else
                    if(onDeniedListener != null )onDeniedListener.follow();
                return;
            }
        }
    }
    /**
     * Like onRequestPermissionsResult, but on grant it calls onAcceptedListener directly without
     * fetching a location, so currentLocation is left as it was.
     */
    public void onRequestPermissionsResultNoInit(int requestCode, String[] permissions, int[] grantResults, OnAcceptedListener onAcceptedListener, OnDeniedListener onDeniedListener)
    {
        switch (requestCode) {
            case REQUEST_PERMISSION_ACCESS_FINE_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(onAcceptedListener != null )onAcceptedListener.follow();
                }
                else
                    if(onDeniedListener != null )onDeniedListener.follow();
                return;
            }
        }
    }
    public String getLocation() {
        return getLocation(" ");
    }

    /**
     * Formats latitude and longitude with six decimals and a dot as the decimal separator whatever
     * the device locale. For example, 48.8566 and 2.3522 with separator "," give
     * "48.856600,2.352200".
     */
    public String getLocation(String separator) {
        return currentLocation != null ? String.format(Locale.ENGLISH, "%f%s%f",
                currentLocation.getLatitude(), separator, currentLocation.getLongitude()) : "";
    }

    /*
     * @return true if the location is not null
     */
    public boolean hasLocation() {
        return currentLocation != null;
    }

    /**
     * Resolves the zip code for the current fix and delivers it on the main thread. A cached value
     * is returned without a network call. Otherwise the API is queried on the io scheduler, and a
     * non-empty message in the response becomes an error. Any error yields null instead of failing
     * the Single. Only a successful answer is cached, so after a null result the next call asks
     * again. Without a fix, null is emitted at once.
     */
    public Single<String> getCurrentLocationZipCode() {
        if (currentZipCode != null) {
            return Single.just(currentZipCode).observeOn(AndroidSchedulers.mainThread());
        }
        if (currentLocation != null) {
            return locationApiService.getZipCode(
                    currentLocation.getLatitude(), currentLocation.getLongitude())
                    .subscribeOn(Schedulers.io())
                    .map(zipCodeResponse -> {
                        if (!TextUtils.isEmpty(zipCodeResponse.getMessage())) {
                            throw new IllegalArgumentException(zipCodeResponse.getMessage());
                        }
                        return zipCodeResponse.getZipcode();
                    }).observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(zipCode -> currentZipCode = zipCode)
                    .onErrorReturn((error) -> {
                        Timber.e(error, "Failed to get the zipcode of the user");
                        return null;
                    });
        }
        return Single.just(null);
    }

    /**
     * Checks ACCESS_FINE_LOCATION only; a coarse grant alone counts as not granted.
     */
    public static boolean hasPermission(@NonNull Context ctx)
    {
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Asks the system whether device settings satisfy the high-accuracy request. If a change is
     * needed, the system dialog opens and neither listener runs; its result reaches the activity
     * under requestCode, where checkSettings can interpret it. SUCCESS calls onAcceptedListener,
     * and any other status or a failed check calls onDeniedListener.
     */
    public void checkAndUpdate(final Activity activity, final int requestCode, final OnAcceptedListener onAcceptedListener, final OnDeniedListener onDeniedListener)
    {
        locationProvider.checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                .subscribe(
                        (LocationSettingsResult result) ->{
                            final Status status = result.getStatus();
                            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                                try {
                                    // If the dialog cannot be started, the error is only logged
                                    // and no listener is called.
                                    status.startResolutionForResult(activity, requestCode);
                                } catch (IntentSender.SendIntentException th) {
                                    Log.e("MainActivity", "Error opening settings activity.", th);
                                }
                            }
                            else
                            if(status.getStatusCode() == LocationSettingsStatusCodes.SUCCESS)
                            {
                                if(onAcceptedListener != null )onAcceptedListener.follow();
                            }
                            else
                                if(onDeniedListener != null )onDeniedListener.follow();
                        },
                        (Throwable th) -> { if(onDeniedListener != null )onDeniedListener.follow(); }
                );
    }

    /**
     * Interprets the settings dialog result for REQUEST_CHECK_SETTINGS only. RESULT_OK calls
     * onAcceptedListener, and every other result code calls onDeniedListener. Listeners are called
     * without a null check, so callers must pass non-null ones.
     */
    public void checkSettings(int requestCode, int resultCode, Intent data, OnAcceptedListener onAcceptedListener, OnDeniedListener onDeniedListener)
    {
        switch(requestCode)
        {
            case REQUEST_CHECK_SETTINGS: {
                switch(resultCode)
                {
                    case Activity.RESULT_OK: {
                        onAcceptedListener.follow();
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        onDeniedListener.follow();
                        break;
                    }
                    default: {
                        onDeniedListener.follow();
                        break;
                    }
                }
            }
        }
    }
    /**
     * True when either the GPS or the network provider is enabled in system settings, regardless
     * of permission.
     */
    @SuppressWarnings("deprecation")
    public static boolean  IsSystemEnabled(Context inContext){
        android.location.LocationManager locationManager = (android.location.LocationManager)inContext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)|| locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }
    /**
     * True only when the fine-location permission is granted and at least one of the two providers
     * is on.
     */
    public static boolean IsLocationEnabled( @NonNull Context context ) {
        return hasPermission(context) && IsSystemEnabled(context);
    }

    /**
     * Callback for the success paths of the permission, settings and location checks.
     */
    public interface OnAcceptedListener
    {
        void follow();
    }

    /**
     * Callback for denial, failure or timeout on those same paths.
     */
    public interface OnDeniedListener
    {
        void follow();
    }
}
