/*
 * Shows a detail dialog whose text view renders an HTML string resource and opens each link inside
 * WebViewActivity instead of an external browser. initViews converts the HTML into spans, and
 * setTextViewHTML replaces every URLSpan with a ClickableSpan that starts WebViewActivity with the
 * link's URL. newInstance stores the title and layout resource in the fragment arguments.
 */
package fr.evviro.lacentrale.ui.announce.detail.view

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.external.WebViewActivity

import kotlin.jvm.JvmStatic

class AnnounceDetailConversionDialogView : AnnounceDetailDialogView() {
    /**
     * Extra key under which the tapped link's URL is put into the WebViewActivity intent.
     */
    val EXTRA_URL = "EXTRA_URL"

    override fun initViews() {
        val linkTextView = layoutView.findViewById<TextView>(R.id.conversion_infos_link)!!
        linkTextView.movementMethod = LinkMovementMethod.getInstance()
        val text = getString(R.string.dialog_announce_detail_conversion_infos_link)
        setTextViewHTML(linkTextView, text)
    }

    /**
     * Start, end and flags are read before removing the URLSpan, because a removed span no longer
     * reports its position. The new span is set first and the URLSpan then removed, so only the
     * new span reacts to a tap on that range.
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
        // Legacy mode parses the string as HTML; copying it into a SpannableStringBuilder allows
        // spans to be swapped.
        val sequence: CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder(sequence)
        // Collects every URLSpan over the whole text; text without anchors leaves the loop empty
        // and the text unchanged.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        // A LinkMovementMethod is what forwards taps on the text to the clickable spans.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        private const val DIALOG_TITLE = "title"
        private const val DIALOG_LAYOUT = "layout"

        @JvmStatic
        fun newInstance(title: String, layout: Int): AnnounceDetailConversionDialogView {
            val fragment = AnnounceDetailConversionDialogView()
            val args = Bundle()
            args.putString(DIALOG_TITLE, title)
            args.putInt(DIALOG_LAYOUT, layout)
            fragment.arguments = args
            return fragment
        }
    }
}
