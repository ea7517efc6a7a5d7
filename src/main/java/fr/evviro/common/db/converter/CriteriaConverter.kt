/*
 * Converts a Criteria to and from a PersistableCriteria. The code copies scalar fields directly
 * and hands the category, section and view params to their converters, each of which maps null to
 * null. The view type is stored as its enum name and read back by name.
 */
package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.db.criteria.PersistableCriteria
import kotlin.jvm.JvmStatic

object CriteriaConverter {
    @JvmStatic
    fun convertToPersistableCriteria(criteria: Criteria?): PersistableCriteria? =
        criteria?.let {
            PersistableCriteria().apply {
                id = it.id
                // The domain value field is stored in the persistable type field, and
                // convertToCriteria reverses this at the value assignment.
                type = it.value
                label = it.label
                category = it.category.toPersistableCategory()
                section = it.section.toPersistableCriteriaSection()
                viewParams = it.viewParams.toPersistableCriteriaViewParams()
                // Stored as the constant name, so the stored string depends on ViewType constant
                // names, not on their order.
                viewType = it.viewType.name
                resName = it.resName
                defaultValue = it.defaultValue
                isAllowMultipleAnswer = it.allowMultipleAnswer()
                aggregationParam = it.aggregationParam
            }
        }

    @JvmStatic
    fun convertToCriteria(persistableCriteria: PersistableCriteria?): Criteria? =
        persistableCriteria?.let {
            Criteria().apply {
                id = it.id
                value = it.type
                label = it.label
                category = it.category.toCategory()
                section = it.section.toCriteriaSection()
                viewParams = it.viewParams.toCriteriaViewParams()
                // valueOf throws IllegalArgumentException if the stored name matches no ViewType
                // constant, so renaming a constant breaks reading rows that were written under the
                // old name.
                viewType = Criteria.ViewType.valueOf(it.viewType)
                resName = it.resName
                defaultValue = it.defaultValue
                aggregationParam = it.aggregationParam
            }
        }
}
