/*
 * Puts the label text view of a string list row into its view holder field, and later clears that
 * field so the holder no longer refers to the view.
 */
package fr.evviro.lacentrale.core.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

// Named after the binary name of the view holder, ButterKnife looks this class up by that name
public final class StringListAdapter$StringViewHolder_ViewBinding implements Unbinder {
    private StringListAdapter.StringViewHolder target;

    @UiThread
    public StringListAdapter$StringViewHolder_ViewBinding(StringListAdapter.StringViewHolder target, View view) {
        this.target = target;
        // Fails when the row view has no label view of this type.
        target.label = Utils.findRequiredViewAsType(view, R.id.label, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
        StringListAdapter.StringViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.label = null;
    }
}
