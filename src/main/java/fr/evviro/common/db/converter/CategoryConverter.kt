/*
 * Copies a Category to and from a PersistableCategory field by field, and a null input gives a
 * null result in both directions. The nested type goes through the TypeCategory extensions, so a
 * null type stays null.
 */
package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.Category
import fr.evviro.common.db.criteria.PersistableCategory
import kotlin.jvm.JvmStatic

object CategoryConverter {
    @JvmStatic
    fun convertToPersistableCategory(category: Category?): PersistableCategory? = category?.run {
        PersistableCategory().apply {
            id = this@run.id
            label = this@run.label
            value = this@run.value
            type = this@run.type.toPersistableTypeCategory()
        }
    }

    @JvmStatic
    fun convertToCategory(persistableCategory: PersistableCategory?): Category? = persistableCategory?.run {
        Category().apply {
            label = this@run.label
            value = this@run.value
            type = this@run.type.toTypeCategory()
            id = this@run.id
        }
    }
}
