/*
 * Nullable-receiver extensions that forward to CriteriaAnswerConverter, so a null answer maps to
 * null; @file:JvmName sets the Java class name.
 */
@file:JvmName("CriteriaAnswerConverterKt")

package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.common.db.criteria.PersistableCriteriaAnswer

fun PersistableCriteriaAnswer?.toCriteriaAnswer(): CriteriaAnswer? =
    CriteriaAnswerConverter.convertToCriteriaAnswer(this)

fun CriteriaAnswer?.toPersistableCriteriaAnswer(): PersistableCriteriaAnswer? =
    CriteriaAnswerConverter.convertToPersistableCriteriaAnswer(this)
