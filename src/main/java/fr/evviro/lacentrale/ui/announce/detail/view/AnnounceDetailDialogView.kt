/*
 * Shows a titled dialog whose body is a layout chosen by the caller. newInstance stores the title
 * and layout id in the arguments, then onCreateView inflates a frame with a title, a close button
 * and a scroll container, and inflates the body into that container. Subclasses fill the body by
 * overriding initViews, and onStart sets the window width.
 */
package fr.evviro.lacentrale.ui.announce.detail.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import fr.evviro.lacentrale.R

open class AnnounceDetailDialogView : DialogFragment() {

    private val DIALOG_TITLE = "title"

    private val DIALOG_LAYOUT = "layout"

    protected lateinit var layoutView: View

    companion object {

        @JvmStatic
        fun newInstance(title: String, layout: Int): AnnounceDetailDialogView {
            var dialogVIew = AnnounceDetailDialogView();
            val args = Bundle()
            // These literal keys match DIALOG_TITLE and DIALOG_LAYOUT, which onCreateView reads
            // back.
            args.putString("title", title)
            args.putInt("layout", layout)
            dialogVIew.arguments = args
            return dialogVIew
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(
            R.layout.dialog_announce_detail,
            container,
            false
        )

        // Handle Views
        val title: TextView = view.findViewById(R.id.dialog_announce_detail_title)
        title.setText(arguments?.getString(DIALOG_TITLE))

        view.findViewById<TextView>(R.id.dialog_announce_detail_close_button).setOnClickListener {
            dismiss()
        }

        val container = view.findViewById<ScrollView>(R.id.dialog_announce_detail_content)
        // A missing or invalid layout id leaves the content empty
        try {
            layoutView = inflater.inflate(arguments?.getInt(DIALOG_LAYOUT) ?: 0, null)
            // initViews runs after layoutView is assigned, so overrides can look up views in it.
            // An exception thrown from initViews also skips adding the body.
            initViews()
            container.addView(layoutView)
        } catch (e : Exception) {
        }

        return view
    }

    open fun initViews() { }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The width is the full display width, or three quarters of it on tablets: a 1600 px wide
     * tablet gives a 1200 px dialog, while the height stays WRAP_CONTENT.
     */
    private fun getDialogWidth(): Int {
        val metrics = DisplayMetrics();
        dialog?.window?.getWindowManager()?.getDefaultDisplay()?.getMetrics(metrics);

        val displayWidth = metrics.widthPixels;
        return if (resources.getBoolean(R.bool.is_tablet)) {
            (displayWidth * 0.75f).toInt()
        } else {
            displayWidth
        }
    }
}
