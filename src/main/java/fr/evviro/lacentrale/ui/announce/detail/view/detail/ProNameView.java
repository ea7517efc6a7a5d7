/*
 * Shows a name text beside a logo image that Glide loads from a string source. create inflates the
 * layout, sets logo and name, then calls bindView. The text is set at once, while the image is
 * fetched asynchronously and shows the no_photo placeholder until the load ends.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.common.utils.ViewUtils;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.utils.GlideApp;

import timber.log.Timber;

public class ProNameView extends LinearLayout implements DetailView {

    @BindView(R.id.item_seller_pro_name)
    TextView sellerProNameTextView;
    @BindView(R.id.item_seller_pro_logo)
    ImageView sellerProLogoImageView;

    private String logo;
    private String name;

    public ProNameView(Context context) {
        super(context);
    }

    public ProNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bindView() {
        sellerProNameTextView.setText(name);

        Timber.i("Logo " + logo);
        // Glide refuses to start a load for a destroyed Activity, so the load is skipped whenever
        // ViewUtils reports the context unavailable. The name is still shown in that case, and the
        // image view keeps what it had.
        if (ViewUtils.isContextAvailable(getContext())) {
            // with(this) scopes the request to the lifecycle of whatever hosts this view.
            GlideApp.with(this)
                    .load(logo)
                    .placeholder(R.drawable.no_photo)
                    .into(sellerProLogoImageView);
        }
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static ProNameView create(
            Context context, String name, String logo, @Nullable LinearLayout parent
    ) {
        // Inflated with no parent, so the cast relies on the layout's root being a ProNameView.
        ProNameView proNameView = (ProNameView) View.inflate(context, R.layout.include_announce_detail_seller_pro, null);
        proNameView.setLogo(logo);
        proNameView.setName(name);
        proNameView.bindView();
        if (parent != null) {
            parent.addView(proNameView);
        }
        return proNameView;
    }
}
