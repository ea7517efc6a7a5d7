/*
 * Assigns PubItemView's six child views from its own hierarchy and clears them again on unbind.
 * Each lookup throws when its id is absent or the view has an unexpected type. A second unbind
 * throws IllegalStateException because the target is already cleared.
 */
package fr.evviro.lacentrale.ui.announce.listing.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class PubItemView_ViewBinding implements Unbinder {
  private PubItemView target;

  @UiThread
  public PubItemView_ViewBinding(PubItemView target) {
    // The view serves as its own search root, since the inflate call placed the layout inside it.
    this(target, target);
  }

  @UiThread
  public PubItemView_ViewBinding(PubItemView target, View source) {
    this.target = target;

    target.pubContainer = Utils.findRequiredViewAsType(source, R.id.pub_container, "field 'pubContainer'", ViewGroup.class);
    target.pubImage = Utils.findRequiredViewAsType(source, R.id.pub_image, "field 'pubImage'", ImageView.class);
    target.pubTitle = Utils.findRequiredViewAsType(source, R.id.pub_title, "field 'pubTitle'", TextView.class);
    target.pubSubtitle = Utils.findRequiredViewAsType(source, R.id.pub_subtitle, "field 'pubSubtitle'", TextView.class);
    target.pubSponsored = Utils.findRequiredViewAsType(source, R.id.pub_sponsored, "field 'pubSponsored'", TextView.class);
    target.pubAction = Utils.findRequiredViewAsType(source, R.id.pub_action, "field 'pubAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pubContainer = null;
    target.pubImage = null;
    target.pubTitle = null;
    target.pubSubtitle = null;
    target.pubSponsored = null;
    target.pubAction = null;
  }
}
