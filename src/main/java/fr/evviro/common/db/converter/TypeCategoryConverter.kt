/*
 * Converts a TypeCategory to and from a PersistableTypeCategory, copying id, order and icon
 * directly. The Type enum is stored as its name and read back by name. A null input returns null.
 */
package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.Type
import fr.evviro.common.core.criteria.TypeCategory
import fr.evviro.common.db.criteria.PersistableTypeCategory
import kotlin.jvm.JvmStatic

object TypeCategoryConverter {
    @JvmStatic
    fun convertToPersistableTypeCategory(typeCategory: TypeCategory?): PersistableTypeCategory? =
        typeCategory?.let {
            PersistableTypeCategory().apply {
                id = it.id
                order = it.order
                type = it.type.name
                icon = it.icon
            }
        }

    @JvmStatic
    fun convertToTypeCategory(persistableTypeCategory: PersistableTypeCategory?): TypeCategory? =
        persistableTypeCategory?.let {
            TypeCategory().apply {
                id = it.id
                order = it.order
                // Type.valueOf throws IllegalArgumentException if the stored string is not a Type
                // constant name, so renaming a constant breaks reading existing rows.
                type = Type.valueOf(it.type)
                icon = it.icon
            }
        }
}
