/*
 * Builds AccountStatsViewModel with both an Application and an announce reference, which a
 * no-argument default factory cannot supply.
 */
package fr.evviro.lacentrale.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountStatsViewModelFactory(private val application: Application, private val ref: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountStatsViewModel(application,ref) as T
    }
}
