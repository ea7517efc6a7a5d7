/*
 * Displays one criterion row: its label, the current answer taken from the shared vehicle
 * research, and an arrow icon. onFinishInflate must run before bindView, because it injects the
 * research manager and binds the child views that bindView writes. bindView first restores the
 * enabled look. For the generation criterion it then greys the title, answer and arrow when no
 * brand answer exists, matching CriteriaAdapter.isEnabled.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.core.view.BaseItemView
import javax.inject.Inject
import android.view.ViewGroup

class CriteriaItemView : LinearLayout, BaseItemView<Criteria> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Child views are bound by ButterKnife in onFinishInflate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.criteria_container)
    lateinit var criteriaContainer : ViewGroup

    @BindView(R.id.criteria_title)
    lateinit var titleView: TextView

    @BindView(R.id.criteria_answer1)
    lateinit var answerView: TextView

    @BindView(R.id.criteria_arrow)
    lateinit var criteriaArrow: ImageView

    @Inject
    lateinit var mVehicleResearchManager: VehicleResearchManager

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Injection comes before binding. Both must finish before the first bindView, since
        // mVehicleResearchManager and the views are lateinit.
        LaCentraleApplication.GRAPH.inject(this)
        ButterKnife.bind(this)
    }

    /**
     * One filter is built on first use with the colour resolved from that first context. It is
     * then shared by every row, so its colour never changes afterward.
     */
    private object DisabledColorFilter {
        private lateinit var disabledColorFilter : ColorFilter

        operator fun invoke(context: Context): ColorFilter {
            if (!::disabledColorFilter.isInitialized) {
                disabledColorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.light_grey_edit_text), PorterDuff.Mode.SRC_ATOP
                )
            }
            return disabledColorFilter
        }
    }

    override fun bindView(criteria: Criteria) {
        titleView.text = criteria.label
        // Rows are recycled, so the enabled state and arrow tint are reset here. Otherwise a
        // greyed generation row reused for another criterion would stay grey.
        titleView.isEnabled = true
        answerView.isEnabled = true
        criteriaArrow.setColorFilter(null)

        // The !! throws when no research exists for the criterion's category.
        mVehicleResearchManager.getVehicleResearch(criteria.category)!!.let { vehicleResearch ->
            val editedCriteria = vehicleResearch.getCriteriaAnswers(criteria)
            when (criteria.viewType) {
                Criteria.ViewType.generationSearch  ->{
                    // No answer, or an answer whose label equals the literal below, shows blank.
                    // Otherwise more than one stored answer, e.g. two selected generations, shows
                    // the multiple_selection string, and any other count shows the answer's label.
                    vehicleResearch.getUniqueCriteriaAnswer(criteria).let { answer ->
                        answerView?.text = if (answer == null || answer.label == "Indiff\u00e9rent") "" else if (editedCriteria.size > 1) context.getString(R.string.multiple_selection) else answer.label
                    }
                    // The generation is only selectable once a brand has been chosen
                    val brandCriteria = vehicleResearch.criterias.find {
                        it.viewType == Criteria.ViewType.brandSearch
                    }
                    // True only when a brandSearch criterion exists and has a single answer.
                    val hasBrand = brandCriteria != null && vehicleResearch.getUniqueCriteriaAnswer(brandCriteria) != null
                    titleView.isEnabled = hasBrand
                    answerView.isEnabled = hasBrand
                    // Passing null removes the tint, leaving the arrow in its normal colour.
                    val colorFilter : ColorFilter? = if (!hasBrand) DisabledColorFilter(context) else null
                    criteriaArrow.setColorFilter(colorFilter)
                }
                else -> {
                    // Same answer text rule as the generation branch, with no enabled check, so
                    // these rows keep the enabled look reset above.
                    vehicleResearch.getUniqueCriteriaAnswer(criteria).let { answer ->
                        answerView?.text = if (answer == null || answer.label == "Indiff\u00e9rent") "" else if (editedCriteria.size > 1) context.getString(R.string.multiple_selection) else answer.label
                    }
                }
            }
        }
    }
}
