/*
 * Links AnnounceListingActivity's toolbar and optional background image to its layout, and sends
 * taps on the menu view to openLen. A missing required view throws at construction, while the
 * optional image may be absent and is then set to null. unbind releases the fields and the click
 * listener, and it may run once.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class AnnounceListingActivity_ViewBinding implements Unbinder
{
    private AnnounceListingActivity target;

    /**
     * Keeps the tapped view so unbind can remove its listener, since no activity field refers to
     * it.
     */
    private View menuAnnounceLenView;

    @UiThread
    public AnnounceListingActivity_ViewBinding(AnnounceListingActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnounceListingActivity_ViewBinding(AnnounceListingActivity target, View source)
    {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar,
                "field 'toolbar'",
                Toolbar.class);
        // Returns null instead of throwing when the layout lacks this id.
        target.appBackgroundImageView = Utils.findOptionalViewAsType(source,
                R.id.tablet_app_background,
                "field 'appBackgroundImageView'",
                ImageView.class);
        // This view is required only for its click handler and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.menu_announce_len, "method 'openLen'");
        menuAnnounceLenView = view;
        // The debouncing listener ignores a second tap that arrives before it re-enables itself,
        // so a quick double tap calls openLen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.openLen();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AnnounceListingActivity target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBackgroundImageView = null;

        // Removing the listener stops the menu view from calling openLen on the unbound activity.
        menuAnnounceLenView.setOnClickListener(null);
        menuAnnounceLenView = null;
    }
}
