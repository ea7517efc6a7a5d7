/*
 * Renders one alert row: bindView hands the alert to a presenter, which calls back into the
 * display methods here to set text and counter visibility. The content text is built as one bullet
 * line for the vehicle type followed by one line for each criterion that has a value.
 */
package fr.evviro.lacentrale.ui.alerts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import fr.evviro.common.utils.StringUtils
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.alert.AlertHelper
import fr.evviro.lacentrale.model.Alert
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.ui.core.view.BaseItemView
import java.util.Date
import javax.inject.Inject

class AlertItemView : RelativeLayout, BaseItemView<Alert>, AlertItemContract.View {

    @Inject
    lateinit var alertHelper: AlertHelper

    /**
     * Lazy because alertHelper is only injected in the constructor body. The presenter is created
     * on first bindView, after injection.
     */
    val presenter: AlertItemContract.Presenter by lazy { AlertItemPresenter(this, alertHelper) }

    /**
     * The shorter constructors delegate to the three-argument one, so injection runs once
     * whichever constructor is used.
     */
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LaCentraleApplication.GRAPH.inject(this)
    }

    override fun displayAlertContent(answers: Answers, category: String) {
        findViewById<TextView>(R.id.alert_content).setText(appendCriteriaItems(answers, category))
    }

    override fun displayAlertDate(date: Date) {
        findViewById<TextView>(R.id.alert_date).setText(StringUtils.formatDate(date))
    }

    override fun displayCounter(text: String) {
        findViewById<TextView>(R.id.alert_counter).setText(text)
    }

    override fun showCounter() {
        findViewById<TextView>(R.id.alert_counter).visibility = View.VISIBLE
    }

    override fun hideCounter() {
        findViewById<TextView>(R.id.alert_counter).visibility = View.GONE
    }

    override fun bindView(el: Alert) {
        presenter.bindAlert(el)
    }

    /**
     * For example, category "car" with criteria {a: [x], b: [y, z], c: []} gives "• Type Véhicule
     * : CAR", then "• a : x", then "• b : " followed by the multiple_selection string, each ending
     * in a newline. c is skipped, and lines follow the map's key order.
     */
    private fun appendCriteriaItems(answers: Answers, category: String): String {

        val stringBuilder = StringBuilder()

        // toUpperCase() without arguments uses the default locale.
        stringBuilder.append("• " + "Type Véhicule" + " : ").append(category.toUpperCase()).append("\n")
        if (answers.criteriaAnswers != null) {
            // Keys whose value is null or empty are filtered out, which is what keeps the !! and the
            // first element below from failing.
            for (criteriaKey in answers.criteriaAnswers.keys.filter { answers.criteriaAnswers.get(it)?.isEmpty() == false }) {
                stringBuilder.append("• " + criteriaKey + " : ")
                // A criterion with several values is summarised by one localized label rather than
                // listing them.
                if (answers.criteriaAnswers.get(criteriaKey)!!.size > 1) {
                    stringBuilder.append(context.getString(R.string.multiple_selection))
                } else {
                    stringBuilder.append(answers.criteriaAnswers.get(criteriaKey)!!.iterator().next())
                }
                stringBuilder.append("\n")
            }
        }

        return stringBuilder.toString()
    }
}
