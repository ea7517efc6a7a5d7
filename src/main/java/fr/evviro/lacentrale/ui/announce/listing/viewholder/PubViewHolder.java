/*
 * Shows a native ad row by placing a PubItemView inside a container. Each ad response gets one
 * PubItemView, which is built and bound on first use and kept in a map, so later binds of the same
 * ad reuse it. An item with no ad hides the container. clearAds stops tracking on every cached
 * view and empties the map.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.NativeAdSDK;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.listing.model.PubItem;
import fr.evviro.lacentrale.ui.announce.listing.view.PubItemView;

import java.util.HashMap;
import java.util.Map;

public class PubViewHolder extends AbstractAnnounceListingViewHolder<PubItem> {
    @BindView(R.id.item_view_pub_container) FrameLayout itemViewPubContainer;
    /**
     * The map is keyed by ad response, and entries stay until clearAds runs, so it grows with each
     * distinct ad this holder shows.
     */
    private Map<NativeAdResponse, PubItemView> ads = new HashMap<>();
    private final Context context;

    public PubViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_view_pub_holder);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView(PubItem item) {
        if(item.adElement == null) {
            hideView();
            return;
        }

        if(!ads.containsKey(item.adElement)){
            PubItemView pubItemView = new PubItemView(context);
            pubItemView.bindView(item.adElement);
            ads.put(item.adElement, pubItemView);
        }

        PubItemView pubItemView = ads.get(item.adElement);
        // The container may still hold the previous ad's view; removing it first leaves only the
        // current ad on screen.
        itemViewPubContainer.removeAllViews();
        itemViewPubContainer.addView(pubItemView);
        // This is needed after a hideView from an earlier bind, because the holder is reused.
        showView();
    }

    @Override
    public void unbindView() {

    }

    private void hideView() {
        itemViewPubContainer.setVisibility(View.GONE);
    }

    private void showView() {
        itemViewPubContainer.setVisibility(View.VISIBLE);
    }

    public void clearAds() {
        for(Map.Entry<NativeAdResponse,PubItemView> pubItemViewEntry : ads.entrySet() ) {
            if(pubItemViewEntry.getValue() != null) {
                NativeAdSDK.unRegisterTracking(pubItemViewEntry.getValue());
            }
        }
        ads.clear();
    }
}
