/*
 * Stand-in for android-reactive-location (pl.charmas.android:android-reactive-location, the RxJava 1
 * library over Play services' fused location; not served by Maven Central / Google's Maven): the
 * two members the app calls, answered by the device itself through Android's own LocationManager
 * instead of the fused provider.
 */
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {
  private final Context context;

  public ReactiveLocationProvider(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  /**
   * Location updates from the enabled GPS and network providers, delivered on the main looper,
   * starting with the freshest fix the device already knows. Completes after the request's number
   * of updates; unsubscribing stops the updates. Fails with a SecurityException without the
   * location permission, and with an IllegalStateException when no provider is enabled.
   */
  public Observable<Location> getUpdatedLocation(final LocationRequest request) {
    return Observable.create(new Observable.OnSubscribe<Location>() {
      @Override
      public void call(final Subscriber<? super Location> subscriber) {
        final LocationManager locationManager =
            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final List<String> providers = enabledProviders(locationManager);
        if (providers.isEmpty()) {
          subscriber.onError(new IllegalStateException("No location provider is enabled"));
          return;
        }
        final int wanted = request.getNumUpdates();
        final LocationListener listener = new LocationListener() {
          private int delivered;

          @Override
          public void onLocationChanged(Location location) {
            if (subscriber.isUnsubscribed() || delivered >= wanted) {
              return;
            }
            delivered++;
            subscriber.onNext(location);
            if (delivered >= wanted) {
              locationManager.removeUpdates(this);
              subscriber.onCompleted();
            }
          }

          @Override
          public void onStatusChanged(String provider, int status, Bundle extras) {
          }

          @Override
          public void onProviderEnabled(String provider) {
          }

          @Override
          public void onProviderDisabled(String provider) {
          }
        };
        try {
          Location lastKnown = null;
          for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
              lastKnown = location;
            }
          }
          if (lastKnown != null) {
            // On the main looper too, as the updates are, whatever thread subscribed.
            final Location fix = lastKnown;
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
          }
          if (subscriber.isUnsubscribed()) {
            return;
          }
          for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, request.getInterval(),
                request.getSmallestDisplacement(), listener, Looper.getMainLooper());
          }
        } catch (SecurityException e) {
          subscriber.onError(e);
          return;
        }
        subscriber.add(Subscriptions.create(() -> locationManager.removeUpdates(listener)));
      }
    });
  }

  /**
   * The settings check as the device can answer it: success when the GPS or the network provider
   * is on; otherwise the settings cannot be changed from here.
   */
  public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
    return Observable.fromCallable(() -> {
      LocationManager locationManager =
          (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      int code = enabledProviders(locationManager).isEmpty()
          ? LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE
          : LocationSettingsStatusCodes.SUCCESS;
      return new LocationSettingsResult(new Status(code));
    });
  }

  private static List<String> enabledProviders(LocationManager locationManager) {
    List<String> providers = new ArrayList<>();
    if (locationManager == null) {
      return providers;
    }
    for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
      if (locationManager.isProviderEnabled(provider)) {
        providers.add(provider);
      }
    }
    return providers;
  }
}
