/*
 * Stores the fragment's criteria, category and selectedOptions in a Bundle under keys built from
 * the fragment's class name, and reads them back when the fragment is recreated. save calls super
 * before writing, and restore reads before calling super. A null bundle in restore leaves every
 * field unchanged.
 */
package fr.evviro.lacentrale.ui.announce.answers.type

import android.os.Bundle
import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.criteria.Criteria
import icepick.Injector

// Saves and restores the fragment's @State fields.
class `OptionCriteriaAnswerFragment$$Icepick`<T : OptionCriteriaAnswerFragment> : Injector.Object<T>() {
    companion object {
        private val H = Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.OptionCriteriaAnswerFragment\$\$Icepick.")
    }

    override fun restore(target: T, state: Bundle?) {
        if (state == null) {
            return
        }
        target.criteria = H.getParcelable(state, "criteria") as Criteria
        target.category = H.getParcelable(state, "category") as Category
        // Replaces the list object itself, so the fragment's chips must be rebuilt from it
        // afterwards.
        target.selectedOptions = H.getStringArrayList(state, "selectedOptions")
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        super.save(target, state)
        H.putParcelable(state, "criteria", target.criteria)
        H.putParcelable(state, "category", target.category)
        H.putStringArrayList(state, "selectedOptions", target.selectedOptions)
    }
}
