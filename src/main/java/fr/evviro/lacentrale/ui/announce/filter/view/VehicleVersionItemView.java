/*
 * A TextView list row that shows the label of each VehicleVersion passed to bindView, replacing
 * any earlier text.
 */
package fr.evviro.lacentrale.ui.announce.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.evviro.lacentrale.core.criteria.VehicleVersion;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

public class VehicleVersionItemView extends TextView implements BaseItemView<VehicleVersion>
{
    public VehicleVersionItemView(Context context)
    {
        super(context);
    }

    public VehicleVersionItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VehicleVersionItemView(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindView(VehicleVersion dataItem)
    {
        // A null dataItem throws a NullPointerException, and a null label shows empty text.
        setText(dataItem.getLabel());
    }
}
