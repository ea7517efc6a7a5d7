/*
 * Nullable-receiver extensions that forward to TypeCategoryConverter; CategoryConverter calls them
 * for its type field, and @file:JvmName sets the Java class name.
 */
@file:JvmName("TypeCategoryConverterKt")

package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.TypeCategory
import fr.evviro.common.db.criteria.PersistableTypeCategory

fun TypeCategory?.toPersistableTypeCategory(): PersistableTypeCategory? =
    TypeCategoryConverter.convertToPersistableTypeCategory(this)

fun PersistableTypeCategory?.toTypeCategory(): TypeCategory? =
    TypeCategoryConverter.convertToTypeCategory(this)
