/*
 * Shows one saved search as a list row: its date and a bulleted summary of its criteria, which are
 * stored as a JSON string. Taps are not handled here but sent over the shared RxBus: a click posts
 * OnHistoryItemClick, and a long press posts OnHistoryItemRemoveClick only after the user confirms
 * in a dialog. The constructor chain injects rxBus and gson from the application graph, so both
 * are ready before bindView runs.
 */
package fr.evviro.lacentrale.ui.history.listing.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import fr.evviro.common.utils.StringUtils
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.model.ResearchHistory
import fr.evviro.lacentrale.ui.core.view.BaseItemView
import fr.evviro.lacentrale.ui.history.listing.event.OnHistoryItemClick
import fr.evviro.lacentrale.ui.history.listing.event.OnHistoryItemRemoveClick
import javax.inject.Inject

class ResearchHistoryItemView : LinearLayout, BaseItemView<ResearchHistory> {

    @Inject
    lateinit var rxBus: RxBus
    @Inject
    lateinit var gson : Gson

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so injection runs once whichever constructor
     * inflation uses.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LaCentraleApplication.GRAPH.inject(this)
    }

    override fun bindView(history: ResearchHistory) {
        // The criteria are parsed again on every bind.
        val answers = gson.fromJson(history.jsonCriteriaAnswers, Answers::class.java)
        findViewById<TextView>(R.id.history_date).text = StringUtils.formatDate(history.date)
        findViewById<TextView>(R.id.history_details).text = answers.appendCriteriaItems(history.category)

        // Listeners are set again on each bind, so a reused row always posts the history item it
        // currently shows.
        setOnLongClickListener {
            val alerteBuilder = AlertDialog.Builder(context)
            alerteBuilder.setTitle("Supprimer cette recherche")
                .setMessage("Êtes-vous sûr de vouloir supprimer cette recherche ?")
                .setPositiveButton("Oui") { _, _ ->
                    rxBus.post(OnHistoryItemRemoveClick(history))
                }
                .setNegativeButton("Non", null).show()
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
        setOnClickListener {
            rxBus.post(OnHistoryItemClick(history))
        }
    }

    /**
     * Builds the row text. The first line is the uppercased category, then one line per criterion
     * whose value list is non-empty with a non-null first element. For example, category "auto"
     * with one criterion "Marque" holding a single answer labelled "Peugeot" gives "• Type
     * Véhicule : AUTO\n• Marque : Peugeot\n". When a list has more than one answer, the
     * multiple_selection string replaces the labels. When criteriaAnswers is null, only the
     * category line is returned.
     */
    private fun Answers.appendCriteriaItems(category: String): String {
        val sb = StringBuilder().append("• Type Véhicule : ").append(category.toUpperCase()).append('\n')
        criteriaAnswers?.filter { it.value != null && it.value.isNotEmpty() && it.value[0] != null }?.forEach {
            sb.append("• ${it.key} : ").append(if (it.value.size > 1) context.getString(R.string.multiple_selection) else it.value[0].label).append("\n")
        }
        return sb.toString()
    }
}
