/*
 * Shows one QuotationCriteria as a list row with its title, its chosen answer and an arrow for an
 * activated step. onFinishInflate binds the child views and then injects the research manager.
 * bindView uses both, so it must only run after inflation finishes.
 */
package fr.evviro.lacentrale.ui.quotation.search.criteria;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

import javax.inject.Inject;

@SuppressWarnings("ConstantConditions")
public class QuotationCriteriaViewItem extends LinearLayout implements BaseItemView<QuotationCriteria> {

	@Inject QuotationResearchManager quotationResearchManager;

	@BindView(R.id.criteria_title) TextView titleView;
	@BindView(R.id.criteria_answer1) TextView answerView;
	@BindView(R.id.criteria_arrow) ImageView arrowImageView;

	public QuotationCriteriaViewItem(Context context) {
		super(context);
	}

	public QuotationCriteriaViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuotationCriteriaViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
		LaCentraleApplication.GRAPH.inject(this);
	}

	@Override
	public void bindView(QuotationCriteria model) {
		// An activated step shows the arrow and leaves the row non-clickable; other rows are made
		// clickable, so they take taps themselves.
		boolean activated = quotationResearchManager.getQuotationResearch(model.getCategory()).isActivated(model.getStep());
		setActivated(activated);
		arrowImageView.setVisibility(activated ? View.VISIBLE : View.GONE);
		setClickable(!activated);
		// Required criteria get a trailing asterisk: the label Fuel becomes "Fuel *".
		titleView.setText(model.getLabel() + (model.isRequired() ? " *" : ""));
		QuotationCriteriaAnswer quotationCriteriaAnswer = quotationResearchManager.getQuotationResearch(model.getCategory()).getQuotationCriteriaAnswer(model);
		// An answer with an empty value counts as unanswered and clears the text, even if it has a
		// label; otherwise the label, not the value, is shown.
		if (quotationCriteriaAnswer == null || TextUtils.isEmpty(quotationCriteriaAnswer.getValue())) {
			answerView.setText("");
		} else {
			answerView.setText(quotationCriteriaAnswer.getLabel());
		}
	}
}
