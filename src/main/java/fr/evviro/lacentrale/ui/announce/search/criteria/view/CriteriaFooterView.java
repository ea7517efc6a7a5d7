/*
 * Footer row whose text and arrow switch between a show-less look and a show-more look, chosen by
 * a Boolean. Its two child views are bound when inflation finishes.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

//@formatter:off
public class CriteriaFooterView extends RelativeLayout implements BaseItemView<Boolean> {

    @BindView(R.id.more_items) TextView moreTextView;
    @BindView(R.id.more_arrow) ImageView arrowImageView;

    public CriteriaFooterView(Context context) {
        super(context);
    }

    public CriteriaFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CriteriaFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here makes both views ready before any bindView call.
        ButterKnife.bind(this);
    }

    /**
     * true shows the less-criteria text with an up arrow, and false shows the more-criteria text
     * with a down arrow. The Boolean is unboxed, so it must not be null.
     */
    @Override public void bindView(Boolean moreAvailable) {
        if (moreAvailable) {
            moreTextView.setText(R.string.text_less_criterias);
            arrowImageView.setImageResource(R.drawable.icon_cell_arrow_up);
        } else {
            moreTextView.setText(R.string.text_more_criterias);
            arrowImageView.setImageResource(R.drawable.icon_cell_arrow_down);
        }
    }
}
