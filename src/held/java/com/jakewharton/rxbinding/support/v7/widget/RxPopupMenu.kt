/*
 * Kotlin extension functions that let a PopupMenu call RxPopupMenu directly, with dismisses
 * mapping each Void item to Unit through VoidToUnit.
 */
package com.jakewharton.rxbinding.support.v7.widget

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.jakewharton.rxbinding.internal.VoidToUnit
import rx.Observable

fun PopupMenu.itemClicks(): Observable<MenuItem> {
    return RxPopupMenu.itemClicks(this)
}

fun PopupMenu.dismisses(): Observable<Unit> {
    return RxPopupMenu.dismisses(this).map(VoidToUnit)
}
