/*
 * Shows a titled dialog whose body can be any layout resource, inflated into a scroll container
 * under a shared header with a close button. newInstance puts the title and layout id in the
 * fragment arguments, and onCreateView reads them back. Subclasses fill the body by overriding
 * initViews, which runs once layoutView is set. onStart then sizes the window to dialogWidth.
 */
package fr.evviro.lacentrale.ui.announce.detail.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import fr.evviro.lacentrale.R

@Suppress("MemberVisibilityCanBePrivate")
open class QuotationDetailDialogView : DialogFragment() {

    companion object {

        private const val DIALOG_TITLE = "title"

        private const val DIALOG_LAYOUT = "layout"

        @JvmStatic
        fun newInstance(title: String, layout: Int): QuotationDetailDialogView {
            return QuotationDetailDialogView().apply {
                arguments = Bundle().apply {
                    putString(DIALOG_TITLE, title)
                    putInt(DIALOG_LAYOUT, layout)
                }
            }
        }
    }

    protected lateinit var layoutView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView = inflater.inflate(R.layout.dialog_announce_detail, container, false)

        val dialogTitle = rootView.findViewById<TextView>(R.id.dialog_announce_detail_title)
        dialogTitle.text = arguments?.getString(DIALOG_TITLE)

        val dialogClose = rootView.findViewById<TextView>(R.id.dialog_announce_detail_close_button)
        dialogClose.setOnClickListener {
            dismiss()
        }

        val dialogContent = rootView.findViewById<ScrollView>(R.id.dialog_announce_detail_content)

        // With no arguments the id falls back to 0. Inflating that throws, and the catch below
        // absorbs it, leaving the body empty. An exception from initViews ends the same way.
        val layout = arguments?.getInt(DIALOG_LAYOUT) ?: 0

        try {
            @SuppressLint("InflateParams")
            layoutView = inflater.inflate(layout, null)

            initViews()

            dialogContent.addView(layoutView)
        } catch (e: Exception) {

            // Content layout could not be inflated; the dialog stays without content
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    open fun initViews() {

    }

    private val dialogWidth: Int
        get() {

            val displayMetrics = DisplayMetrics()

            dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            val screenWidth = displayMetrics.widthPixels

            val isTablet = resources.getBoolean(R.bool.is_tablet)

            // Tablets get three quarters of the screen width, for example 1600 px becomes 1200.
            // Other devices use the full width.
            return if (isTablet) (screenWidth * 0.75f).toInt() else screenWidth
        }
}
