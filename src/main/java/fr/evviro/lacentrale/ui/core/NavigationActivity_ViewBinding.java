/*
 * Looks up the toolbar, drawer layout, navigation view and optional tablet background of a
 * NavigationActivity and writes them into its fields; unbind nulls all four. The class is left
 * open and unbind is marked CallSuper, so a subclass binding that extends it must call
 * super.unbind() to clear these fields.
 */
package fr.evviro.lacentrale.ui.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import fr.evviro.lacentrale.R;

/**
 * Binds the toolbar and the navigation drawer. Subclasses without a binding of their own are bound
 * through this one.
 */
public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Without an explicit root view, the activity's whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;
    // Each required lookup throws, naming the field, when the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // Optional: a layout without this id leaves the field null.
    target.appBackgroundImageView = Utils.findOptionalViewAsType(source, R.id.tablet_app_background, "field 'appBackgroundImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind throws.
    this.target = null;

    target.toolbar = null;
    target.mDrawerLayout = null;
    target.navigationView = null;
    target.appBackgroundImageView = null;
  }
}
