/*
 * Maps a CriteriaAnswerSection to and from its persistable form by copying only id and label. A
 * null section gives null. The methods are called through the extensions in
 * CriteriaAnswerSectionConverterKt when a CriteriaAnswer is converted.
 */
package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.CriteriaAnswerSection
import fr.evviro.common.db.criteria.PersistableCriteriaAnswerSection
import kotlin.jvm.JvmStatic

object CriteriaAnswerSectionConverter {
    @JvmStatic
    fun convertToPersistableCriteriaAnswerSection(section: CriteriaAnswerSection?): PersistableCriteriaAnswerSection? =
        section?.let { nonNullSection: CriteriaAnswerSection ->
            PersistableCriteriaAnswerSection().apply {
                id = nonNullSection.id
                label = nonNullSection.label
            }
        }

    @JvmStatic
    fun convertToCriteriaAnswerSection(persistableCriteriaAnswerSection: PersistableCriteriaAnswerSection?):
            CriteriaAnswerSection? =
        persistableCriteriaAnswerSection?.let { nonNullSection: PersistableCriteriaAnswerSection ->
            CriteriaAnswerSection().apply {
                id = nonNullSection.id
                label = nonNullSection.label
            }
        }
}
