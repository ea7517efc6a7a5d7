/*
 * Connects AnnounceVersionFilterActivity's view fields to views in its layout and routes list item
 * clicks to onVersionClick. The constructor looks up each view and throws if one is missing or has
 * the wrong type. unbind clears the fields and detaches the click listener, and it may run once.
 */
package fr.evviro.lacentrale.ui.announce.filter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public final class AnnounceVersionFilterActivity_ViewBinding implements Unbinder {
    private AnnounceVersionFilterActivity target;

    /**
     * Kept so unbind can still reach the list to remove its listener after the target's field has
     * been nulled.
     */
    private View versionListView;

    @UiThread
    public AnnounceVersionFilterActivity_ViewBinding(AnnounceVersionFilterActivity target) {
        // The decor view is the window's root, so lookups cover the whole activity layout;
        // setContentView must run before this binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnounceVersionFilterActivity_ViewBinding(AnnounceVersionFilterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The list is found as a plain View first so the same reference can be stored and given a
        // listener, then cast to ListView for the field.
        target.versionList = Utils.castView(view = Utils.findRequiredView(source, R.id.version_list, "field 'versionList' and method 'onVersionClick'"), R.id.version_list, "field 'versionList'", ListView.class);
        versionListView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on, so tapping the third row calls
                // onVersionClick(2).
                target.onVersionClick(position);
            }
        });
        // This id comes from the common module's R class, not the app's own.
        target.emptyView = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'emptyView'", RelativeLayout.class);
        target.noResultView = Utils.findRequiredViewAsType(source, R.id.relative_no_result, "field 'noResultView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AnnounceVersionFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.versionList = null;
        target.emptyView = null;
        target.noResultView = null;

        ((AdapterView<?>)versionListView).setOnItemClickListener(null);
        versionListView = null;
    }
}
