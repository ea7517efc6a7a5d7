/*
 * Decides at startup whether the database must be refilled from JSON and whether the research
 * managers still need loading, then reports the outcome by posting an OnInitEvent on the RxBus.
 * The path runs from onHandleWork through an optional JSON load, then the manager load, then a
 * success event; either load failing shows a toast and posts a failed event instead. Both loads
 * run on the io scheduler and call back on the main thread, so onHandleWork returns before the
 * work finishes and listeners must wait for the event.
 */
package fr.evviro.lacentrale.service.init;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import fr.evviro.common.base.BaseApplication;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.service.request.db.LoadJsonDataRequest;
import fr.evviro.lacentrale.service.request.db.LoadManagersRequest;
import fr.evviro.lacentrale.utils.PreferencesUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Initialization intent service that loads all necessary managers and data to the
 * database the first time the application is launched or after an update.
 */
public class InitIntentService extends JobIntentService {

    /**
     * Intent service started to load data/managers in the background
     *
     * @param context Calling context
     * @param work    Work to be done
     */
    public static void enqueueWork(Context context, Intent work) {
        // Every enqueue uses the same JOB_ID, so all init work goes to this one job service.
        enqueueWork(context, InitIntentService.class, JOB_ID, work);
    }

    public static final int JOB_ID = 1;

    /**
     * Set on the first onHandleWork call and not cleared anywhere in this class, so any later
     * intent handled by the same instance returns at once.
     */
    private boolean running;

    @Inject
    PreferencesUtils preferencesUtils;
    @Inject
    LoadJsonDataRequest mLoadJsonDataRequest;
    @Inject
    LoadManagersRequest mLoadManagersRequest;
    @Inject
    RxBus rxBus;

    public InitIntentService() {
        // Injection is requested here, before any work is handled, because onHandleWork and the
        // callbacks read the @Inject fields.
        LaCentraleApplication.GRAPH.inject(this);
    }


    @Override
    public void onHandleWork(Intent intent) {
        if (running) {
            return;
        }

        running = true;

        // If the saved database version is different than the actual db version (28),
        // then load the json data inside the database
        if (preferencesUtils.getLastDatabaseVersionUsed() != DatabaseHelper.DATABASE_VERSION) {
            loadDataFromJson();
        } else {
            // Load the managers
            if (((BaseApplication) getApplication()).areManagersInitialized()) {
                Timber.d("Managers are already initialized: Starting main activity");
                startDefaultActivity();
            } else {
                initResearchManagers();
            }
        }
    }

    private void initResearchManagers() {
        Timber.d("Managers are not initialized: Initializing research managers");

        Observables.loadDataFromDatabase(mLoadManagersRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onManagerLoadingSuccess, this::onManagerLoadingError);
    }

    private void onManagerLoadingSuccess(@SuppressWarnings("unused") Void _void) {
        Timber.i("Managers successfully initialized");
        ((BaseApplication) getApplication()).setManagersAlreadyInitialized(true);

        // The managers flag is set before the success event, so a later run skips the manager
        // load.
        startDefaultActivity();
    }

    private void onManagerLoadingError(Throwable throwable) {
        Timber.e(throwable, "Failed loading managers");
        // The toast is shown from a callback that observeOn delivers on the main thread; posting a
        // false event keeps listeners from waiting forever.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();

        rxBus.post(new OnInitEvent(false));
    }


    private void loadDataFromJson() {
        Timber.d("Load data from json");

        Observables.loadDataFromDatabase(mLoadJsonDataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onJsonLoadingSuccess, this::onJsonLoadingError);
    }

    private void onJsonLoadingSuccess(@SuppressWarnings("unused") Void _void) {
        Timber.i("Json data successfully loaded");

        // Save new database version
        preferencesUtils.setLastDatabaseVersionUsed(DatabaseHelper.DATABASE_VERSION);
        // Reached only after the version is stored, so a failed JSON load leaves the old version
        // and the JSON is loaded again on the next run.
        initResearchManagers();
    }

    private void onJsonLoadingError(Throwable throwable) {
        Timber.e(throwable, "Failed loading data from Json");
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();

        rxBus.post(new OnInitEvent(false));
    }

    private void startDefaultActivity() {
        rxBus.post(new OnInitEvent(true));
    }
}
