/*
 * Shows a title, read from XML attributes, in a child TextView. The constructors that receive
 * attributes read the text, and onFinishInflate binds the child and sets the text, so the title
 * appears only after inflation.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;

public class TextArrowView extends RelativeLayout
{
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Stays null with the context-only constructor, which leaves the text empty.
     */
    String titleText;

    public TextArrowView(Context context)
    {
        super(context);
    }

    public TextArrowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Index 0 is the first attribute in the TextArrowView styleable, and getString returns
        // null when the XML omits it.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextArrowView,
                0, 0);
        titleText= styledAttributes.getString(0);
        // Recycling hands the TypedArray back for reuse, so it must not be read after this line.
        styledAttributes.recycle();
    }

    public TextArrowView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextArrowView, 0, 0);
        titleText = styledAttributes.getString(0);
        styledAttributes.recycle();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The child must be bound before this call; a null title shows empty text.
        textView.setText(titleText);
    }
}
