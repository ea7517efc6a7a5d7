/*
 * Html tag handler that turns each li into a new tab-indented bullet line and adds a newline after
 * each closing ul.
 */
package fr.evviro.lacentrale.utils

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

object UlTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when {
            tag == "ul" && !opening -> output.append("\n")
            tag == "li" && opening -> output.append("\n\t•")
        }
    }
}
