/*
 * Extensions on nullable receivers that forward to CriteriaSectionConverter, so a null section
 * converts to null without a separate check; @file:JvmName sets the Java class name.
 */
@file:JvmName("CriteriaSectionConverterKt")

package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.CriteriaSection
import fr.evviro.common.db.criteria.PersistableCriteriaSection

fun CriteriaSection?.toPersistableCriteriaSection(): PersistableCriteriaSection? =
    CriteriaSectionConverter.convertToPersistableCriteriaSection(this)

fun PersistableCriteriaSection?.toCriteriaSection(): CriteriaSection? =
    CriteriaSectionConverter.convertToCriteriaSection(this)
