package fr.evviro.lacentrale.ui.announce.answers.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * A row of the simple and check lists of answers: the label with the number of announces that
 * match it. It is Checkable, so the list's choice mode draws the checked answers.
 */
public class CriteriaAnswerItemView extends CheckedTextView implements BaseItemView<CriteriaAnswer> {

    public CriteriaAnswerItemView(Context context) {
        this(context, null);
    }

    public CriteriaAnswerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkedTextViewStyle);
    }

    public CriteriaAnswerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout that sets no check mark gets the theme's multiple-choice indicator.
        if (getCheckMarkDrawable() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
            setCheckMarkDrawable(a.getDrawable(0));
            a.recycle();
        }
    }

    /**
     * The "indifferent" answer (no value) shows its bare label. Others get the count with a space
     * as thousands separator: label L with count 12345 gives "L (12 345)".
     */
    @Override
    public void bindView(CriteriaAnswer answer) {
        if (TextUtils.isEmpty(answer.getValue())) {
            setText(answer.getLabel());
            return;
        }
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        df.setDecimalFormatSymbols(symbols);
        long count = answer.getCount();
        setText(answer.getLabel() + " (" + df.format(count) + ")");
    }
}
