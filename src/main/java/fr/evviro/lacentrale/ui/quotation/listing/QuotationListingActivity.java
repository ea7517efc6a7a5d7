/*
 * Hosts the quotation listing screen: it inflates the layout, binds the toolbar and an optional
 * background image, and installs the toolbar as the action bar with an up arrow. The background
 * image is loaded only when the current layout contains that view.
 */
package fr.evviro.lacentrale.ui.quotation.listing;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.utils.GlideApp;

public class QuotationListingActivity extends BaseActivity
{
    @BindView(R.id.tablet_app_background)
    @Nullable
    ImageView appBackgroundImageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quotation_listing);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The background view is bound as optional, so layouts without it leave this field null.
        if (appBackgroundImageView != null)
        {
            GlideApp.with(this).load(R.drawable.app_background).fitCenter().centerCrop().into(appBackgroundImageView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The up arrow reports RESULT_OK to the caller, then leaves the screen the same way
            // the back button does.
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
