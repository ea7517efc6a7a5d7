/*
 * Builds one action row from an optional icon, a label from a string resource and an optional
 * detail line, and also keeps an Intent that callers read back through getAction. The static
 * create method inflates the layout, whose onFinishInflate binds the child views through
 * ButterKnife, then stores the values and calls bindView. Setters alone change nothing on screen
 * until bindView runs again.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;

public class IntentView extends FrameLayout implements DetailView {
    @BindView(R.id.item_icon)
    ImageView iconImageView;
    @BindView(R.id.item_action)
    TextView actionTextView;
    @BindView(R.id.item_action_detail)
    TextView actionDetailTextView;

    private int iconResId;
    private int labelResId;
    private String detail;
    /**
     * Only stored here; nothing in this class launches it.
     */
    private Intent action;

    public IntentView(Context context) {
        this(context, null);
    }

    public IntentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        // Zero means no icon, and GONE hides the image view so it also takes no space in the row.
        if (iconResId == 0) {
            iconImageView.setVisibility(GONE);
        } else {
            iconImageView.setVisibility(VISIBLE);
            iconImageView.setImageResource(iconResId);
        }
        // labelResId must name a string resource by now, since setText(int) resolves it
        // immediately.
        actionTextView.setText(labelResId);
        // Only null hides the detail line; an empty string still leaves it visible.
        actionDetailTextView.setVisibility(detail != null ? VISIBLE : GONE);
        actionDetailTextView.setText(detail);
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public void setLabelResId(int labelResId) {
        this.labelResId = labelResId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Intent getAction() {
        return action;
    }

    public void setAction(Intent action) {
        this.action = action;
    }

    public static IntentView create(
            Context context, int iconResId, int labelResId, @Nullable String detail, Intent action, @Nullable LinearLayout parent
    ) {
        // Inflated with no parent, so the cast holds only while the layout's root is an
        // IntentView; its size rules come from the parent it is later added to.
        IntentView intentView = (IntentView) View.inflate(context, R.layout.include_announce_detail_action, null);
        intentView.setIconResId(iconResId);
        intentView.setLabelResId(labelResId);
        intentView.setDetail(detail);
        intentView.setAction(action);
        intentView.bindView();
        // With a null parent the caller must attach the row itself.
        if (parent != null) {
            parent.addView(intentView);
        }
        return intentView;
    }
}
