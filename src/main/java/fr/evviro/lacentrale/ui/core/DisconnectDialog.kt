/*
 * Shows a confirmation dialog with no title bar. Its two buttons are wired through ButterKnife
 * once the layout is set. Confirm runs the optional listener and then dismisses; cancel only
 * dismisses.
 */
package fr.evviro.lacentrale.ui.core

import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import butterknife.ButterKnife
import butterknife.OnClick
import fr.evviro.lacentrale.R

class DisconnectDialog(context: Context) : AppCompatDialog(context) {

    var onConfirmClickListener: (() -> Unit)? = null

    init {
        // This runs in the constructor because a window feature has to be requested before any
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_disconnect)
        ButterKnife.bind(this)
    }

    @OnClick(R.id.confirm_button)
    fun onConfirmClick() {
        onConfirmClickListener?.invoke()
        dismiss()
    }

    @OnClick(R.id.cancel_button)
    fun onCancelClick() {
        dismiss()
    }
}
