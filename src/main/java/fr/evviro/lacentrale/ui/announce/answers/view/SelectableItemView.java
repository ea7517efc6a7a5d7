package fr.evviro.lacentrale.ui.announce.answers.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.evviro.lacentrale.ui.announce.answers.model.SelectableItem;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

/**
 * A row of the brand, model and generation lists. The selection is the item's own flag, not the
 * list's checked state, so the row shows a check mark drawn from the item at each bind.
 */
public class SelectableItemView<T extends SelectableItem<?>> extends TextView implements BaseItemView<T> {

    private Drawable checkMark;

    public SelectableItemView(Context context) {
        super(context);
        init(context);
    }

    public SelectableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectableItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
        checkMark = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void bindView(T item) {
        setText(item.getLabel());
        setSelected(item.isSelected());
        if (checkMark != null) {
            // The indicator is a state list: its checked state follows the item's flag.
            checkMark.setState(item.isSelected()
                    ? new int[]{android.R.attr.state_checked}
                    : new int[]{-android.R.attr.state_checked});
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark, null);
    }
}
