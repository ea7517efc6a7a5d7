/*
 * Displays one native ad as a list row. The constructor inflates the ad layout into this view and
 * binds its children, so bindView can be called right away. bindView registers the row for ad
 * tracking and fills the title, description, sponsor label, call to action and image.
 */
package fr.evviro.lacentrale.ui.announce.listing.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.NativeAdSDK;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.utils.GlideApp;

public class PubItemView extends LinearLayout {

    @BindView(R.id.pub_container)
    ViewGroup pubContainer;

    @BindView(R.id.pub_image)
    ImageView pubImage;

    @BindView(R.id.pub_title)
    TextView  pubTitle;

    @BindView(R.id.pub_subtitle)
    TextView  pubSubtitle;

    @BindView(R.id.pub_sponsored)
    TextView  pubSponsored;

    @BindView(R.id.pub_action)
    TextView  pubAction;

    public PubItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_view_pub, this);
        ButterKnife.bind(this, this);
    }

    public void bindView(NativeAdResponse ad) {
        // Tracking is registered on the whole row, with no listener.
        NativeAdSDK.registerTracking(ad, this, null);

        pubTitle.setText(ad.getTitle());
        pubSubtitle.setText(ad.getDescription());
        pubSponsored.setText("Publicité");

        // A null or empty call to action hides the button instead of showing blank text.
        if (ad.getCallToAction() != null && !"".equals(ad.getCallToAction())) {
            pubAction.setVisibility(VISIBLE);
            pubAction.setText(ad.getCallToAction());
        }
        else {
            pubAction.setVisibility(GONE);
        }

        String imagePath = ad.getImageUrl();
        // The image is requested only for a non-null, non-empty URL; the background colour shows
        // while it loads and if loading fails.
        if (imagePath != null && !imagePath.equals("")) {
            GlideApp.with(this)
                    .load(imagePath)
                    .placeholder(R.color.pub_background)
                    .error(R.color.pub_background)
                    .into(pubImage);
        }
    }
}
