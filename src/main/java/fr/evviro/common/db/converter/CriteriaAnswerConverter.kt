/*
 * Converts a CriteriaAnswer to and from a PersistableCriteriaAnswer. The code copies id, label,
 * value and icon as they are and passes the nested criteria and section to their own converters.
 * Null in gives null out at every level, because each extension used takes a nullable receiver.
 */
package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.common.db.criteria.PersistableCriteriaAnswer
import kotlin.jvm.JvmStatic

object CriteriaAnswerConverter {
    @JvmStatic
    fun convertToPersistableCriteriaAnswer(criteriaAnswer: CriteriaAnswer?) =
        criteriaAnswer?.let {
            PersistableCriteriaAnswer().apply {
                id = it.id
                label = it.label
                // Converting the criteria also converts its category, section and view params, so
                // a year-relative range is encoded here as well.
                criteria = it.criteria.toPersistableCriteria()
                value = it.value
                icon = it.icon
                section = it.section.toPersistableCriteriaAnswerSection()
            }
        }

    @JvmStatic
    fun convertToCriteriaAnswer(persistableCriteriaAnswer: PersistableCriteriaAnswer?) =
        persistableCriteriaAnswer?.let {
            CriteriaAnswer().apply {
                id = it.id
                label = it.label
                criteria = it.criteria.toCriteria()
                value = it.value
                icon = it.icon
                section = it.section.toCriteriaAnswerSection()
            }
        }
}
