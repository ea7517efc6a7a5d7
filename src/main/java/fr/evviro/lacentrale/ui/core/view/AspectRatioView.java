package fr.evviro.lacentrale.ui.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import fr.evviro.lacentrale.R;

/**
 * A FrameLayout that requires an aspect ratio given by an attribute in xml.
 */
public class AspectRatioView extends FrameLayout {
    private float mAspectRatio = 0;

    public AspectRatioView(Context context) {
        this(context, null, 0);
    }

    public AspectRatioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the ratio from the AspectRatioView styleable. defStyle is passed as the default style
     * attribute, so a theme can also supply the ratio.
     */
    public AspectRatioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView, defStyle, 0);
        mAspectRatio = a.getFloat(0 /* index in styleable */, 0);
        // A missing attribute reads as the default 0 and fails here. Negative values pass this
        // check.
        if (mAspectRatio == 0) {
            throw new IllegalArgumentException("You must specify an aspect ratio when using the AspectRatioView.");
        }
        a.recycle();
    }

    /**
     * The width is measured as given, and the height follows it through the ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * mAspectRatio), MeasureSpec.EXACTLY));
    }
}
