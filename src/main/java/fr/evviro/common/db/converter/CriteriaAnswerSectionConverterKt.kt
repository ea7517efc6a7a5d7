/*
 * Extensions on nullable receivers that forward to CriteriaAnswerSectionConverter, so
 * CriteriaAnswerConverter can convert a section that may be null with a single call; @file:JvmName
 * sets the Java class name.
 */
@file:JvmName("CriteriaAnswerSectionConverterKt")

package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.CriteriaAnswerSection
import fr.evviro.common.db.criteria.PersistableCriteriaAnswerSection

fun CriteriaAnswerSection?.toPersistableCriteriaAnswerSection(): PersistableCriteriaAnswerSection? =
    CriteriaAnswerSectionConverter.convertToPersistableCriteriaAnswerSection(this)

fun PersistableCriteriaAnswerSection?.toCriteriaAnswerSection(): CriteriaAnswerSection? =
    CriteriaAnswerSectionConverter.convertToCriteriaAnswerSection(this)
