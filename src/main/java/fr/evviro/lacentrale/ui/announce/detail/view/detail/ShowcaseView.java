/*
 * Renders a set of vehicle-category counts from a ShowcaseStats, turning each positive count into
 * an icon-plus-number TextView inside a container. The container field is filled only after
 * inflation, so bindView works only once onFinishInflate has run. create follows that order: it
 * inflates the layout, sets the stats, calls bindView, and optionally attaches the result to a
 * parent. Calling setStats alone does not refresh the display, so bindView must be called again
 * afterwards.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.common.utils.Compatibility;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.ShowcaseStats;

public class ShowcaseView extends RelativeLayout
{
    /**
     * Filled by ButterKnife.bind in onFinishInflate and null before then, so calling bindView
     * earlier would throw a NullPointerException.
     */
    @BindView(R.id.item_showcase_container)
    LinearLayout showcaseContainerLayout;

    /**
     * Holds the counts to display; when it is null, bindView leaves the container empty.
     */
    private ShowcaseStats stats;

    public ShowcaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public ShowcaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ShowcaseView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Binding comes after super.onFinishInflate so the inflated children exist when they are
        // looked up.
        ButterKnife.bind(this);
    }

    public void bindView()
    {
        // Clearing first makes bindView repeatable: two calls with the same stats leave one set of
        // views, not duplicates.
        showcaseContainerLayout.removeAllViews();
        if (stats != null)
        {
            // The call order fixes the display order of the categories, and any skipped zero
            // counts leave no gap.
            addShowcaseStat(stats.getAuto(), R.drawable.stock_voiture);
            addShowcaseStat(stats.getLoisir(), R.drawable.stock_loisir);
            addShowcaseStat(stats.getMoto(), R.drawable.stock_moto);
            addShowcaseStat(stats.getQuad(), R.drawable.stock_quad);
            addShowcaseStat(stats.getScooter(), R.drawable.stock_scooter);
            addShowcaseStat(stats.getUtils(), R.drawable.stock_utilitaire);
        }
    }

    protected void addShowcaseStat(int value, int drawableRes)
    {
        // Zero and negative counts add no view: with auto 3 and moto 0, only the car icon with "3"
        // is shown.
        if(value > 0)
        {
            // The ContextThemeWrapper applies the row style to a view built in code, and
            // defStyleAttr 0 keeps the theme's default TextView style out.
            TextView textView = new TextView(new ContextThemeWrapper(getContext(), R.style.NewTheme_DetailItemListViewRow), null, 0);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            // 4dp is converted to pixels for the current screen density.
            textView.setCompoundDrawablePadding(Compatibility.convertDpToIntPixel(getContext(), 4.f));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(Integer.toString(value));
            // Weight 1 on every added child splits the container's spare space equally among the
            // counts shown, and MATCH_PARENT height together with center-vertical gravity centres
            // each count.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.f;
            textView.setLayoutParams(layoutParams);
            showcaseContainerLayout.addView(textView);
        }
    }

    public ShowcaseStats getStats()
    {
        return stats;
    }

    public void setStats(ShowcaseStats showcaseStats)
    {
        this.stats = showcaseStats;
    }

    public static ShowcaseView create(Context context, ShowcaseStats stats, @Nullable LinearLayout container)
    {
        // Inflating with a null root returns the layout's root view, which must be a ShowcaseView
        // or the cast throws ClassCastException.
        ShowcaseView showcaseView = (ShowcaseView) View.inflate(context,
                R.layout.include_announce_detail_showcase, null);
        showcaseView.setStats(stats);
        showcaseView.bindView();
        // With a null container, attaching the view is left to the caller.
        if(container != null)
            container.addView(showcaseView);
        return showcaseView;
    }
}
