/*
 * Header row that shows a string and shrinks to zero size when the string is null or empty. At
 * inflation it binds the TextView and records its own layout params, width, height and padding.
 * bindView then either puts back the recorded size or sets both to zero on that same params
 * object.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

//@formatter:off
public class StringHeaderViewItem extends LinearLayout implements BaseItemView<String> {

    @BindView(R.id.header_text) TextView text;
    private int height;
    private int width;

    int padding[] = new int[4];
    ViewGroup.LayoutParams lp;

    public StringHeaderViewItem(Context context) {
        super(context);
    }

    public StringHeaderViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StringHeaderViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // getLayoutParams is read here, so this view must have been given layout params when it
        // was inflated.
        this.lp = getLayoutParams();
        this.width = lp.width;
        this.height = lp.height;

        // Padding is stored in the order left, top, right, bottom.
        this.padding[0] = getPaddingLeft();
        this.padding[1] = getPaddingTop();
        this.padding[2] = getPaddingRight();
        this.padding[3] = getPaddingBottom();
    }

    @Override public void bindView(String value) {
        text.setText(value);
        // A null or zero-length value hides the text and sets the params to 0 by 0.
        if (value != null && !"".equals(value)) {
            text.setVisibility(VISIBLE);
            this.setLayoutParams(this.lp);
            this.lp.height = this.height;
            lp.width = this.width;
        } else {
            text.setVisibility(GONE);
            this.lp.height = 0;
            this.lp.width = 0;
        }
    }
}
