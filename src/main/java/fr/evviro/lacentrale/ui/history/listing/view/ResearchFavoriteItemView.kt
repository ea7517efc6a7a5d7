/*
 * Renders one saved search as a list row, showing its date and a bulleted summary of its criteria.
 * It turns touches into RxBus events that the listing presenter handles: a click posts
 * OnHistoryFavoriteItemClick. A long press first asks for confirmation and posts
 * OnHistoryFavoriteItemRemoveClick only when the user taps "Oui". Gson and RxBus are injected from
 * the application graph when the view is constructed.
 */
package fr.evviro.lacentrale.ui.history.listing.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson

import fr.evviro.common.utils.StringUtils
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.model.ResearchFavorite
import fr.evviro.lacentrale.ui.core.view.BaseItemView
import fr.evviro.lacentrale.ui.history.listing.event.OnHistoryFavoriteItemClick
import fr.evviro.lacentrale.ui.history.listing.event.OnHistoryFavoriteItemRemoveClick

import javax.inject.Inject

import androidx.appcompat.app.AlertDialog

class ResearchFavoriteItemView : LinearLayout, BaseItemView<ResearchFavorite> {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var rxBus: RxBus

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The one- and two-argument constructors both delegate here, so injection always runs
        // before bindView uses gson or rxBus.
        LaCentraleApplication.GRAPH.inject(this)
    }

    override fun bindView(favorite: ResearchFavorite) {
        val answers = gson.fromJson(
                favorite.jsonCriteriaAnswers,
                Answers::class.java)
        findViewById<TextView>(R.id.favorite_date).text = StringUtils.formatDate(favorite.date)
        findViewById<TextView>(R.id.favorite_details).text = appendCriteriaItems(answers, favorite.category)

        // A view holds a single click listener, so each bind replaces it and a reused row posts
        // its current favorite.
        setOnClickListener { rxBus.post(OnHistoryFavoriteItemClick(favorite)) }
        setOnLongClickListener {
            AlertDialog.Builder(context)
                    .setTitle("Supprimer cette recherche")
                    .setMessage("Êtes-vous sûr de vouloir supprimer cette recherche ?")
                    .setPositiveButton(
                            "Oui"
                    ) { _, _ -> rxBus.post(OnHistoryFavoriteItemRemoveClick(favorite)) }
                    .setNegativeButton("Non", null)
                    .show()
            // Returning true consumes the long press, so the normal click does not fire as well.
            true
        }
    }

    private fun appendCriteriaItems(
            answers: Answers,
            category: String
    ): String {
        // The first line is always the vehicle category in upper case, even when no criteria
        // follow.
        var result = java.lang.StringBuilder("• Type Véhicule : ${category.toUpperCase()}\n")

        // Entries whose value list is null or empty, or whose first value is null, are skipped.
        answers.criteriaAnswers?.filter { pair -> pair.value?.isNotEmpty() ?: false }
                ?.filter { pair -> pair.value[0] != null }
                ?.forEach { pair ->
                    val labelResponses = if (pair.value.size > 1) {
                        context.getString(R.string.multiple_selection)
                    } else {
                        pair.value[0].label
                    }
                    result.append("• ${pair.key} : ")
                            .append(labelResponses)
                            .append("\n")
                }
        return result.toString()
    }
}
