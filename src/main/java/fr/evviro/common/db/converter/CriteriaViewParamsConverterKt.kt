/*
 * Extensions on nullable receivers that forward to CriteriaViewParamsConverter, so the "now" year
 * encoding and decoding happen there; CriteriaConverter uses them for viewParams, and
 * @file:JvmName sets the Java class name.
 */
@file:JvmName("CriteriaViewParamsConverterKt")

package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.CriteriaViewParams
import fr.evviro.common.db.criteria.PersistableCriteriaViewParams

fun CriteriaViewParams?.toPersistableCriteriaViewParams(): PersistableCriteriaViewParams? =
    CriteriaViewParamsConverter.convertToPersistableCriteriaViewParams(this)

fun PersistableCriteriaViewParams?.toCriteriaViewParams(): CriteriaViewParams? =
    CriteriaViewParamsConverter.convertToCriteriaViewParams(this)
