/*
 * List row that shows a Category's label in its title TextView. The TextView is bound only once
 * inflation finishes, so bindView must not be called before then.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

//@formatter:off
public class CategoryItemView extends LinearLayout implements BaseItemView<Category> {

    @BindView(R.id.categorie_title) TextView titleView;

    public CategoryItemView(Context context) {
        super(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs titleView is null, since the child views can only be looked up from this
        // point.
        ButterKnife.bind(this);
    }

    @Override public void bindView(Category value) {
        // value must not be null, because its label is read directly.
        titleView.setText(value.getLabel());
    }
}
