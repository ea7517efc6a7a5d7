/*
 * Shows the user's saved search alerts: it fetches remote alerts through AlertService on an IO
 * thread, reconciles them with the alerts stored by AlertHelper, and drives the view's list,
 * empty, error and refresh states on the main thread. Deleting one alert or all alerts calls the
 * server and then reloads. Clicking an alert rebuilds a VehicleResearch from the alert's stored
 * answers and opens the listing. isPaused stops late callbacks from touching the view after
 * onPause. alertSubscription holds only the latest load, so each new load or pause cancels the
 * previous one.
 */
package fr.evviro.lacentrale.ui.alerts

import android.content.Context
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.common.utils.CriteriaUtils
import fr.evviro.lacentrale.core.alert.AlertHelper
import fr.evviro.lacentrale.model.Alert
import fr.evviro.lacentrale.service.request.network.AlertService
import fr.evviro.lacentrale.service.request.response.AlertResponse
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.track.PinPointHelper
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class AlertListingPresenter(
    val view: AlertListingContract.View,
    val vehicleResearchManager: VehicleResearchManager,
    val pinPointHelper: PinPointHelper,
    val alertHelper: AlertHelper,
    val alertService: AlertService,
    val trackingHelper: TrackingHelper
) : AlertListingContract.Presenter {

    /**
     * Only the getAlerts load is kept here. Delete requests are not stored, so onPause cannot
     * cancel them, and their callbacks check isPaused instead.
     */
    private var alertSubscription: Subscription? = null

    private var isPaused = false

    override fun onCreate(startedFromPush: Boolean) {
        trackingHelper.trackPageMyAlerts(startedFromPush)
    }

    override fun deleteAllAlerts() {

        // Local alerts are cleaned, with one delete click tracked per alert, before the server
        // call, so local state is emptied even if the request fails. A null result from getAlerts
        // skips this step.
        alertHelper.getAlerts()?.forEach {
            alertHelper.cleanAlert(it.serverId)
            trackingHelper.trackAlertDeleteClick()
        }
        // Success and failure both reload, so the list shows whatever the server now holds.
        alertService.deleteAlerts(pinPointHelper.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { if (!isPaused) loadData() },
                        {
                            Timber.e(it, "Failed to delete alerts")
                            if (!isPaused) loadData()
                        }
                )

    }

    override fun onRefresh() {
        loadData()
    }

    override fun deleteAlert(alert: Alert) {

        alertService.deleteAlert(alert.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Local cleanup runs only after the server confirms the delete; on
                            // failure the local alert stays.
                            alertHelper.cleanAlert(alert.serverId)
                            if (!isPaused) {
                                view.showDeleteSuccess()
                                loadData()
                            }
                        },
                        {
                            Timber.e(it, "Failed to delete alert")
                            if (!isPaused) {
                                view.showDeleteFailed()
                            }
                        })


        // Tracked as soon as the request is subscribed, whatever its outcome.
        trackingHelper.trackAlertDeleteClick()

    }

    override fun onAlertClick(alert: Alert) {

        // Marked seen before the research lookup, so it still happens when no research exists for
        // the category and the method returns early.
        alertHelper.setAlertCounterSeen(alert.serverId, true)

        val vehicleResearch = vehicleResearchManager.getVehicleResearch(alert.answers.category) ?: return
        // Reset first so criteria from an earlier search do not mix with the alert's answers.
        vehicleResearch.reset()

        alert.answers.criteriaAnswers["Marque / Modèle"]?.let { answers ->

            val makesCriteria = CriteriaUtils.getCriteria(vehicleResearch, "makes")
            val modelsCriteria = CriteriaUtils.getCriteria(vehicleResearch, "models")
            val generationCriteria = CriteriaUtils.getCriteria(vehicleResearch, "generation")

            answers.forEach {
                it.value?.let { ratioText ->
                    // Stored value is "make__model__generation"
                    val searchedMultipeValues = ratioText.split("__")
                    // For example, "Renault__Clio__IV" gives make "Renault", model "Clio" with
                    // value "Renault:Clio", and generation "IV" with value "Renault:Clio:IV". A
                    // value with no separator yields only the make answer.
                    val makeAnswer = CriteriaAnswer()
                    makeAnswer.label = searchedMultipeValues[0]
                    makeAnswer.value = searchedMultipeValues[0]
                    makeAnswer.criteria = makesCriteria

                    vehicleResearch.addAnswerToCriteriaFromDb(makesCriteria, makeAnswer)

                    if (searchedMultipeValues.size > 1) {
                        val modelAnswer = CriteriaAnswer()
                        modelAnswer.label = searchedMultipeValues[1]
                        modelAnswer.value = "${searchedMultipeValues[0]}:${searchedMultipeValues[1]}"
                        modelAnswer.criteria = modelsCriteria

                        vehicleResearch.addAnswerToCriteriaFromDb(modelsCriteria, modelAnswer)
                    }

                    if (searchedMultipeValues.size > 2) {
                        val generationAnswer = CriteriaAnswer()
                        generationAnswer.label = searchedMultipeValues[2]
                        generationAnswer.value = "${searchedMultipeValues[0]}:${searchedMultipeValues[1]}:${searchedMultipeValues[2]}"
                        generationAnswer.criteria = generationCriteria

                        vehicleResearch.addAnswerToCriteriaFromDb(generationCriteria, generationAnswer)
                    }
                }
            }
        }

        // Each criterion whose label is a key in the alert's answers gets those answers copied
        // into a set. The !! holds because the filter has just checked that the key exists.
        vehicleResearch.criteriasAsList.filter { alert.answers.criteriaAnswers.containsKey(it.label) }
                .forEach {
                    val criteriaAnswers = HashSet<CriteriaAnswer>().apply {
                        addAll(alert.answers.criteriaAnswers[it.label]!!)
                    }

                    vehicleResearch.addAnswersToCriteriaFromDb(it, criteriaAnswers)

                }

        vehicleResearch.setClearAnnounceFlag(true)
        view.startListingActivity(category = alert.answers.category, searchParameters = alert.searchParameters)
    }

    override fun onPause() {
        isPaused = true
        // Cancels an in-flight load so its callbacks cannot update a paused view.
        alertSubscription?.run {
            if (!isUnsubscribed) {
                unsubscribe()
            }
        }
    }

    override fun onResume(ctx: Context) {

        isPaused = false
        // Reloads on every resume, so returning to the screen always refreshes the list.
        loadData()
        alertHelper.setMenuSeen(true, ctx)
    }

    override fun loadData() {
        // Every element is hidden except the refresh indicator; the result callbacks then show the
        // list or a message.
        view.run {
            hideList()
            hideErrorMessage()
            hideEmptyMessage()
            showRefresh()
            hideDeleteAllAlertsButton()
        }

        // Cancelling the previous load ensures only the latest response reaches the view.
        alertSubscription?.run {
            if (!isUnsubscribed) {
                unsubscribe()
            }
        }

        alertSubscription = alertService.getAlerts(pinPointHelper.token)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::remoteAlertsLoaded, ::remoteAlertsLoadingFailed)

    }

    /**
     * On failure only the error message is shown; the delete-all button stays hidden from
     * loadData.
     */
    fun remoteAlertsLoadingFailed(error: Throwable) {
        view.run {
            hideRefresh()
            showErrorMessage()
            hideEmptyMessage()
            hideList()
        }
    }

    fun remoteAlertsLoaded(remoteAlerts: List<AlertResponse>) {
        view.hideRefresh()
        // Local alerts no longer present remotely are cleaned up
        val localAlerts = alertHelper.getAlerts()?.filter { localAlert ->
            val existsInRemote = remoteAlerts.any {
                // Local and remote alerts are matched by equal searchParameters, not by serverId.
                it.searchParameters == localAlert.searchParameters
            }

            if (!existsInRemote) {
                alertHelper.cleanAlert(localAlert.serverId)
            }

            // The filter keeps only matched alerts, so localAlerts is null when getAlerts returned
            // null.
            existsInRemote
        }

        remoteAlerts.forEach { remoteAlert ->
            val existsInLocal = localAlerts?.any {
                it.searchParameters == remoteAlert.searchParameters
            } == true
            // A remote alert with no local match is created locally only when the view can supply
            // a context.
            if (!existsInLocal) {
                view.getContext()?.run {
                    try {
                        // Each local alert created from a remote one triggers a full reload, which
                        // cancels the current subscription and reruns this matching; exceptions
                        // are logged here.
                        alertHelper.createLocalAlertFromRemote(remoteAlert, this)
                        loadData()
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to create local alert from remote")
                    }
                }
            }
        }

        // Uses the filtered local set from this pass. With 2 remote alerts and 0 local ones, the
        // empty message shows first, and the new alerts appear after the reload that each creation
        // triggers.
        if (localAlerts.isNullOrEmpty()) {
            view.run {
                showEmptyMessage()
                hideList()
            }
        } else {
            view.run {
                showDeleteAllAlertsButton()
                // The !! holds because the null case took the other branch.
                showList(localAlerts!!)
                hideEmptyMessage()
            }
        }
        view.hideErrorMessage()
    }
}
