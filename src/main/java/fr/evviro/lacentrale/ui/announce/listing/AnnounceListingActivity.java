/*
 * Hosts the announce listing screen. It inflates the layout, sets up the toolbar with up
 * navigation, and loads a background image when the layout includes one. A tap on the dedicated
 * menu view opens a dialog that shows a bundled HTML page, and activity results are passed on to
 * the listing fragment.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.utils.GlideApp;

public class AnnounceListingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Only some layouts contain this id; in the others it stays null after binding, hence the
     * check in onCreate.
     */
    @Nullable
    @BindView(R.id.tablet_app_background)
    ImageView appBackgroundImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_listing);
        // Binding must follow setContentView so the views exist when looked up.
        ButterKnife.bind(this);
        if (appBackgroundImageView != null) {
            // Loads the bundled background drawable into the optional image view through Glide.
            GlideApp.with(this)
                    .load(R.drawable.app_background)
                    .fitCenter()
                    .centerCrop()
                    .into(appBackgroundImageView);
        }
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called just before
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back button, but the event still goes to super and its return
        // value is returned.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.menu_announce_len)
    public void openLen() {
        showLen();
    }

    public void showLen() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // The inflater comes from the dialog so the popup uses the dialog's context; with a null
        // root, the popup's root layout params are ignored.
        LayoutInflater inflater = alertDialog.getLayoutInflater();
        final View popview = inflater.inflate(R.layout.len_popup, null);

        WebView lenWebView = popview.findViewById(R.id.lenWebView);
        ImageView imageView = popview.findViewById(R.id.closeButton);
        // The close image dismisses the dialog that the lambda captured.
        imageView.setOnClickListener(v -> alertDialog.dismiss());

        // The page is loaded from the app's assets folder, not from the network.
        lenWebView.loadUrl("file:///android_asset/len.html");

        alertDialog.setView(popview);
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the listing fragment when it is in the layout; when it is
        // absent, nothing more happens.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.announce_listing_fragment);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }
}
