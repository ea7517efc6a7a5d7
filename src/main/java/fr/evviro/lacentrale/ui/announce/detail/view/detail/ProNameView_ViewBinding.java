/*
 * ButterKnife binder for ProNameView. The two-argument constructor finds the name text view and
 * the logo image view in the source by id and writes them into the target, while the one-argument
 * form passes the target as its own source. unbind nulls both fields and refuses a second call.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class ProNameView_ViewBinding implements Unbinder {
  private ProNameView target;

  @UiThread
  public ProNameView_ViewBinding(ProNameView target) {
    this(target, target);
  }

  @UiThread
  public ProNameView_ViewBinding(ProNameView target, View source) {
    this.target = target;

    target.sellerProNameTextView = Utils.findRequiredViewAsType(source, R.id.item_seller_pro_name, "field 'sellerProNameTextView'", TextView.class);
    target.sellerProLogoImageView = Utils.findRequiredViewAsType(source, R.id.item_seller_pro_logo, "field 'sellerProLogoImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProNameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellerProNameTextView = null;
    target.sellerProLogoImageView = null;
  }
}
