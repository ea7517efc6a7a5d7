/*
 * Shows one label and value pair, the label from a string resource and the value as free text.
 * create inflates the layout, stores both values and calls bindView. bindView must come after
 * onFinishInflate, because the text views stay null until ButterKnife binds them.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;

public class LabelView extends LinearLayout {
    @BindView(R.id.item_label)
    TextView labelTextView;
    @BindView(R.id.item_value)
    TextView valueTextView;

    private int labelResId;
    private String value;

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bindView() {
        // getString throws if labelResId is still 0 or is not a string resource, so setLabelResId
        // must be called first.
        labelTextView.setText(getContext().getString(labelResId));
        valueTextView.setText(value);
        // Removes any click listener attached before this bind.
        setOnClickListener(null);
    }

    public int getLabelResId() {
        return labelResId;
    }

    public void setLabelResId(int labelResId) {
        this.labelResId = labelResId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static LabelView create(
            Context context, int labelResId, String value, @Nullable LinearLayout parent
    ) {
        // Inflated without a parent, so the cast relies on the layout's root being a LabelView.
        LabelView labelView = (LabelView) View.inflate(context, R.layout.include_announce_detail_label, null);
        labelView.setLabelResId(labelResId);
        labelView.setValue(value);
        labelView.bindView();
        if (parent != null) {
            parent.addView(labelView);
        }
        return labelView;
    }
}
