package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.listing.model.PropulsePlaceholderItem;

/**
 * Empty, zero-height row that holds the propulse slot until the propulses are known; the adapter
 * then replaces the item and the row is rebound with another holder.
 */
public class EmptyViewHolder extends AbstractAnnounceListingViewHolder<PropulsePlaceholderItem> {

    public EmptyViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_view_empty_placeholder);
    }

    @Override
    public void bindView(PropulsePlaceholderItem item) {
    }

    @Override
    public void unbindView() {
    }
}
