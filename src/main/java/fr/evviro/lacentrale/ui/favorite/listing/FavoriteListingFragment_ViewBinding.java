/*
 * Connects FavoriteListingFragment to its list, empty, loading, login and network-error views
 * inside a source view, and hooks two taps to fragment methods. The constructor stores the
 * clickable views so that unbind can remove their listeners, releasing the fragment captured in
 * each listener. Clicks pass through DebouncingOnClickListener, which drops rapid repeat taps.
 */
package fr.evviro.lacentrale.ui.favorite.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.common.R;

public final class FavoriteListingFragment_ViewBinding implements Unbinder {
  private FavoriteListingFragment target;

  private View networkErrorClickableView;

  private View loginButtonView;

  @UiThread
  public FavoriteListingFragment_ViewBinding(final FavoriteListingFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, 2131296562, "field 'listView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, 2131296537, "field 'emptyView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", ViewGroup.class);
    target.loginGroup = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.favorite_login_group, "field 'loginGroup'", Group.class);
    // One lookup serves both the networkErrorView field and the click handler, so the same view
    // object is cast and kept.
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.favorite_network_error, "field 'networkErrorView' and method 'onNetworkErrorClick'");
    target.networkErrorView = Utils.castView(view, fr.evviro.lacentrale.R.id.favorite_network_error, "field 'networkErrorView'", ViewGroup.class);
    // Kept separately because unbind nulls target.networkErrorView first but still needs this view
    // to detach its listener.
    networkErrorClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkErrorClick();
      }
    });
    // The login button has no field on the fragment; it is found only to receive the onLoginClick
    // handler.
    view = Utils.findRequiredView(source, fr.evviro.lacentrale.R.id.favorite_login_button, "method 'onLoginClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
    target.loadingView = null;
    target.loginGroup = null;
    target.networkErrorView = null;

    // Removing the listeners drops the anonymous classes that reference the fragment, so the views
    // no longer keep it alive.
    networkErrorClickableView.setOnClickListener(null);
    networkErrorClickableView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
