/*
 * Footer row shown when loading the next listing page has failed; a tap anywhere on it asks the
 * listener to retry that load.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingContract;
import fr.evviro.lacentrale.ui.announce.listing.model.FooterErrorItem;

public class FooterErrorViewHolder extends AbstractAnnounceListingViewHolder<FooterErrorItem> {

    private final AnnounceListingContract.UserActionsListener userActionsListener;

    public FooterErrorViewHolder(Context context, ViewGroup parent, AnnounceListingContract.UserActionsListener userActionsListener) {
        super(context, parent, R.layout.error_inline);
        this.userActionsListener = userActionsListener;
    }

    @Override
    public void bindView(FooterErrorItem item) {
        // The item carries nothing to display, so binding only installs the retry click handler on
        // the whole row.
        itemView.setOnClickListener(v -> userActionsListener.retryLoadPage());
    }

    @Override
    public void unbindView() {
    }
}
