/*
 * Extension functions on nullable receivers that delegate to CategoryConverter, so a possibly null
 * field converts in one call; @file:JvmName sets the Java class name.
 */
@file:JvmName("CategoryConverterKt")

package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.Category
import fr.evviro.common.db.criteria.PersistableCategory

fun PersistableCategory?.toCategory(): Category? =
    CategoryConverter.convertToCategory(this)

fun Category?.toPersistableCategory(): PersistableCategory? =
    CategoryConverter.convertToPersistableCategory(this)
