/*
 * Nullable-receiver extensions that forward to CriteriaConverter; CriteriaAnswerConverter uses
 * them for its criteria field, and @file:JvmName sets the Java class name.
 */
@file:JvmName("CriteriaConverterKt")

package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.db.criteria.PersistableCriteria

fun PersistableCriteria?.toCriteria(): Criteria? =
    CriteriaConverter.convertToCriteria(this)

fun Criteria?.toPersistableCriteria(): PersistableCriteria? =
    CriteriaConverter.convertToPersistableCriteria(this)
