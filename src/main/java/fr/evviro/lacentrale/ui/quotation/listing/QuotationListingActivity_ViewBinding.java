/*
 * Connects QuotationListingActivity's view fields to views found in a layout and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view. The toolbar
 * must be present, while the background image may be absent and its field then stays null.
 */
package fr.evviro.lacentrale.ui.quotation.listing;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class QuotationListingActivity_ViewBinding implements Unbinder
{
    private QuotationListingActivity target;

    @UiThread
    public QuotationListingActivity_ViewBinding(QuotationListingActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuotationListingActivity_ViewBinding(QuotationListingActivity target, View source)
    {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.appBackgroundImageView = Utils.findOptionalViewAsType(source,
                R.id.tablet_app_background, "field 'appBackgroundImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        QuotationListingActivity target = this.target;
        // unbind works only once: the first call sets target to null, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.toolbar = null;
        target.appBackgroundImageView = null;
    }
}
