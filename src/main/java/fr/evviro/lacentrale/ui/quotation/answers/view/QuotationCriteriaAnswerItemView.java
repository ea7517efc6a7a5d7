/*
 * A text view used as a list row that shows the label of one quotation criteria answer. Each call
 * to bindView replaces its text, so a reused row shows only the latest answer.
 */
package fr.evviro.lacentrale.ui.quotation.answers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

public class QuotationCriteriaAnswerItemView extends TextView implements BaseItemView<QuotationCriteriaAnswer> {

    public QuotationCriteriaAnswerItemView(Context context) {
        super(context);
    }

    public QuotationCriteriaAnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuotationCriteriaAnswerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the text changes here; any styling given when the view was built stays as it was.
     */
    @Override
    public void bindView(QuotationCriteriaAnswer answer) {
        setText(answer.getLabel());
    }
}
