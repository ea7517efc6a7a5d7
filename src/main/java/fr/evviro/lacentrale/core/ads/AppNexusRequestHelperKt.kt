/*
 * Exposes the keyword helper as an extension on NativeAdRequest, which Java calls as a static
 * method of AppNexusRequestHelperKt.
 */
@file:JvmName("AppNexusRequestHelperKt")

package fr.evviro.lacentrale.core.ads

import android.content.Context

import com.appnexus.opensdk.NativeAdRequest

import fr.evviro.common.core.research.VehicleResearch

fun NativeAdRequest.addCustomKeywords(context: Context, vehicleResearch: VehicleResearch?) {
    AppNexusRequestHelper.addCustomKeywords(context, this, vehicleResearch)
}
