/*
 * Links ShowcaseView's container field to the matching child view and clears the field again on
 * unbind, which can run once per binding.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class ShowcaseView_ViewBinding implements Unbinder
{
    private ShowcaseView target;

    @UiThread
    public ShowcaseView_ViewBinding(ShowcaseView target)
    {
        // The view itself serves as the root searched for the child.
        this(target, target);
    }

    @UiThread
    public ShowcaseView_ViewBinding(ShowcaseView target, View source)
    {
        this.target = target;

        // Throws if no view has this id or if it is not a LinearLayout; the quoted text names the
        // field in that error.
        target.showcaseContainerLayout = Utils.findRequiredViewAsType(source,
                R.id.item_showcase_container,
                "field 'showcaseContainerLayout'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ShowcaseView target = this.target;
        // A second unbind throws, because the first one nulled target.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showcaseContainerLayout = null;
    }
}
