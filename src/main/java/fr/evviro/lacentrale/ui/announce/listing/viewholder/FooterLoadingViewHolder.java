/*
 * Footer row showing the loading_inline layout while the next page loads; it has no data, so
 * binding and unbinding change nothing.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.listing.model.FooterLoadingItem;

public class FooterLoadingViewHolder extends AbstractAnnounceListingViewHolder<FooterLoadingItem> {

    public FooterLoadingViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.loading_inline);
    }

    @Override
    public void bindView(FooterLoadingItem item) {
    }

    @Override
    public void unbindView() {
    }
}
