/*
 * Shows the Crit'Air detail dialog, which has two HTML link texts and a vehicle-type pictogram.
 * initViews renders each link string resource through setTextViewHTML, which swaps every URLSpan
 * for a ClickableSpan that opens WebViewActivity with the link's URL under EXTRA_URL. It then
 * reads the category argument to choose the pictogram. newInstance stores the title, the layout
 * resource and the category in the arguments, and the cast in initViews needs that category to be
 * present.
 */
package fr.evviro.lacentrale.ui.announce.detail.view

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.external.WebViewActivity

import kotlin.jvm.JvmStatic

class AnnounceDetailCritairDialogView : AnnounceDetailDialogView() {
    /**
     * Extra key under which the tapped link's URL is put into the WebViewActivity intent.
     */
    val EXTRA_URL = "EXTRA_URL"

    override fun initViews() {
        val linkTextView1 = layoutView.findViewById<TextView>(R.id.critair_infos_link1)!!
        linkTextView1.movementMethod = LinkMovementMethod.getInstance()
        val text1 = getString(R.string.dialog_announce_detail_critair_infos_link1)
        setTextViewHTML(linkTextView1, text1)

        val linkTextView2 = layoutView.findViewById<TextView>(R.id.critair_infos_link2)!!
        linkTextView2.movementMethod = LinkMovementMethod.getInstance()
        val text2 = getString(R.string.dialog_announce_detail_critair_infos_link2)
        setTextViewHTML(linkTextView2, text2)

        // The category must come from newInstance: a missing argument is null, and casting null to
        // String throws.
        val category = arguments?.get(DIALOG_CATEGORY) as String
        val picto = layoutView.findViewById<ImageView>(R.id.critair_infos_auto_moto_picto)!!
        // Only the exact value "auto" selects the car pictogram; any other category shows the
        // motorcycle one.
        picto.setImageResource(if (category == "auto") R.drawable.ic_critair_auto else R.drawable.ic_critair_moto)
    }

    /**
     * Position and flags are captured before the URLSpan is removed, since a removed span no
     * longer reports them. The new clickable span then covers the same range with the same flags,
     * and the URLSpan is removed so only the new span reacts to a tap.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(EXTRA_URL, span.url)
                startActivity(intent)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    private fun setTextViewHTML(text: TextView, html: String) {
        // Legacy mode parses the string as HTML; the copy into a SpannableStringBuilder is what
        // lets spans be replaced.
        val sequence: CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder(sequence)
        // Gathers every URLSpan over the full text; a string without links gets no clickable
        // spans.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        // LinkMovementMethod dispatches taps on the text to the clickable spans.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        private const val DIALOG_TITLE = "title"
        private const val DIALOG_LAYOUT = "layout"
        private const val DIALOG_CATEGORY = "category"

        @JvmStatic
        fun newInstance(title: String, layout: Int, category: String): AnnounceDetailCritairDialogView {
            val fragment = AnnounceDetailCritairDialogView()
            val args = Bundle()
            args.putString(DIALOG_TITLE, title)
            args.putInt(DIALOG_LAYOUT, layout)
            args.putString(DIALOG_CATEGORY, category)
            fragment.arguments = args
            return fragment
        }
    }
}
