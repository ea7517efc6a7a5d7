/*
 * Screen for the user's announces; it supplies activity_account_announce as its layout and starts
 * with a plain title, which AccountAnnounceFragmentView also sets, with a count, on its host
 * activity.
 */
package fr.evviro.lacentrale.ui.account.announce

import android.os.Bundle
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.core.NavigationActivity

class AccountAnnounceActivity : NavigationActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_announce
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Mes Annonces"
    }
}
