/*
 * Renders one option category as a heading above a bulleted list of its options. create inflates
 * the layout, where onFinishInflate binds the two text views, then stores the category and calls
 * bindView. bindView joins the option names into one multi-line string.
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

import fr.evviro.common.core.announce.VehicleOptionCategory;
import fr.evviro.lacentrale.R;

import java.util.ArrayList;

public class OptionView extends LinearLayout implements DetailView {
    @BindView(R.id.item_option_name)
    TextView name;
    @BindView(R.id.item_option_values)
    TextView value;

    private VehicleOptionCategory option;

    public OptionView(Context context) {
        super(context);
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Writes one bullet line per item, joined by newlines with none after the last, so ["GPS",
     * "ABS"] gives "• GPS\n• ABS". An empty list yields an empty string.
     */
    private String formatOptionItems(ArrayList<String> items) {
        StringBuilder text = new StringBuilder();
        final int s = items.size();
        for (int i = 0; i < s; i++) {
            text.append("• ");
            text.append(items.get(i));
            // s - 1 is the last index, the only line left without a newline.
            if (i < s - 1) {
                text.append("\n");
            }
        }
        return text.toString();
    }

    public void bindView() {
        // option must be set first, or both calls fail on null.
        name.setText(option.getCategory());
        value.setText(formatOptionItems(option.getOptions()));
    }

    public VehicleOptionCategory getOption() {
        return option;
    }

    public void setOption(VehicleOptionCategory option) {
        this.option = option;
    }

    public static OptionView create(
            Context context, VehicleOptionCategory option, @Nullable LinearLayout parent
    ) {
        // Inflated with no parent, so the cast relies on the layout's root being an OptionView.
        OptionView optionView = (OptionView) View.inflate(context, R.layout.include_announce_detail_option, null);
        optionView.setOption(option);
        optionView.bindView();
        if (parent != null) {
            parent.addView(optionView);
        }
        return optionView;
    }
}
