/*
 * Copies id and label between CriteriaSection and PersistableCriteriaSection in either direction.
 * A null input returns null. CriteriaConverter reaches it through the extensions in
 * CriteriaSectionConverterKt.
 */
package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.CriteriaSection
import fr.evviro.common.db.criteria.PersistableCriteriaSection
import kotlin.jvm.JvmStatic

object CriteriaSectionConverter {
    @JvmStatic
    fun convertToPersistableCriteriaSection(section: CriteriaSection?): PersistableCriteriaSection? =
        section?.let {
            PersistableCriteriaSection().apply {
                id = it.id
                label = it.label
            }
        }

    @JvmStatic
    fun convertToCriteriaSection(persistableCriteriaSection: PersistableCriteriaSection?): CriteriaSection? =
        persistableCriteriaSection?.let {
            CriteriaSection().apply {
                id = it.id
                label = it.label
            }
        }
}
