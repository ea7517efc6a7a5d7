/*
 * Draws a labelled gauge: a cursor image slides along a bar image to mark a value between a
 * minimum and a maximum, and all three numbers are printed with a unit. Callers set the title,
 * value, bounds and unit, and optionally other bar and cursor drawables, then call bindView. The
 * cursor position needs measured widths, so bindView defers it to a one-shot pre-draw listener
 * that computes the offset and then removes itself.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;

public class ProgressView extends RelativeLayout {

    @BindView(R.id.item_progress_title)
    TextView progressTitleTextView;
    @BindView(R.id.item_progress_value)
    TextView progressValueTextView;
    @BindView(R.id.item_progress_mini)
    TextView progressMiniTextView;
    @BindView(R.id.item_progress_maxi)
    TextView progressMaxiTextView;
    @BindView(R.id.item_progress_barre)
    ImageView progressBarreImageView;
    @BindView(R.id.item_progress_cursor)
    ImageView progressCursorImageView;

    private int titleResId;
    private double value;
    private int min;
    private int max;
    private String unit;
    /**
     * These defaults stay unless the setters replace them before bindView.
     */
    private int progressBarDrawableResId = R.drawable.progress_conso;
    private int progressCursorDrawableResId = R.drawable.progress_cursor;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bindView() {
        progressTitleTextView.setText(titleResId);
        // value is a double, so 5 prints as "5.0 x" while the int bounds print as "0 x". A null
        // unit prints as "null".
        progressValueTextView.setText(value + " " + unit);
        progressMiniTextView.setText(min + " " + unit);
        progressMaxiTextView.setText(max + " " + unit);
        progressBarreImageView.setImageResource(progressBarDrawableResId);
        progressCursorImageView.setImageResource(progressCursorDrawableResId);
        // Widths are still zero before layout, so the position is computed just before the first
        // draw. Removing the listener stops it from running on every later frame, and returning
        // true lets that frame draw.
        progressCursorImageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Reads the fields when the frame is drawn, not when bindView ran, so
                        // setter calls made in between still count.
                        calculateProgressIndicatorPosition(value, min, max);
                        progressCursorImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                }
        );
        setOnClickListener(null);
    }

    /**
     * Maps value linearly onto the bar width and centres the cursor on that point by subtracting
     * half the cursor's width. For example, with a 200 px bar, a 20 px cursor, a range of 0 to 50
     * and a value of 10, each unit is 4 px, so the offset is 10 * 4 - 10 = 30 px. Values at or
     * past either end put the cursor's centre on that end of the bar.
     */
    protected void calculateProgressIndicatorPosition(double value, int minValue, int maxValue) {
        int progressBarWidth = progressBarreImageView.getWidth();
        double progressCursorWidthOffset = progressCursorImageView.getWidth() / 2d;
        double translation;

        if (value > minValue && value < maxValue) {

            // Float division keeps fractional pixels per unit. Equal bounds never reach this line,
            // because no value can be both above and below the same number.
            float oneValueWidth = progressBarWidth / (float) (maxValue - minValue);
            translation = (value - minValue) * (double) oneValueWidth - progressCursorWidthOffset;
        } else {

            if (value >= maxValue) {

                translation = progressBarWidth - progressCursorWidthOffset;
            } else {

                translation = -progressCursorWidthOffset;
            }
        }

        drawProgressIndicator((float) translation);
    }

    protected void drawProgressIndicator(float translation) {
        // Only positive offsets are applied, so a value at the minimum, or close enough that the
        // offset turns negative (value 1 above gives 4 - 10 = -6), leaves the cursor where it
        // already is.
        if (translation > 0f) {
            progressCursorImageView.setTranslationX(translation);
        }
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setProgressBarDrawableResId(int progressBarDrawableResId) {
        this.progressBarDrawableResId = progressBarDrawableResId;
    }

    public void setProgressCursorDrawableResId(int progressCursorDrawableResId) {

        this.progressCursorDrawableResId = progressCursorDrawableResId;
    }
}
