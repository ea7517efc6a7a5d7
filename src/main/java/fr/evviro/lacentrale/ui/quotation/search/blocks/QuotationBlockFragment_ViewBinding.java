/*
 * Looks up each view the fragment needs inside the given root view and assigns it to the matching
 * fragment field. unbind clears those fields again and can be called only once per binding.
 */
package fr.evviro.lacentrale.ui.quotation.search.blocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.common.R;

public class QuotationBlockFragment_ViewBinding implements Unbinder {
  private QuotationBlockFragment target;

  @UiThread
  public QuotationBlockFragment_ViewBinding(QuotationBlockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message. A layout that lacks one of these ids therefore fails at bind time.
    target.emptyView = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.no_quotation, "field 'emptyView'", ViewGroup.class);
    // The content id comes from the shared common module's R class, unlike the other ids, matching
    // the fragment's own annotation.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.image = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_image, "field 'image'", ImageView.class);
    target.info1 = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_info_1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_info_2, "field 'info2'", TextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_info_3, "field 'info3'", TextView.class);
    target.info4 = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_info_4, "field 'info4'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_price, "field 'price'", TextView.class);
    target.headline = Utils.findRequiredViewAsType(source, fr.evviro.lacentrale.R.id.quotation_headline, "field 'headline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationBlockFragment target = this.target;
    // The first unbind nulls the stored target, so a second call throws. The local copy still lets
    // the fields be cleared on that first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.content = null;
    target.image = null;
    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.info4 = null;
    target.price = null;
    target.headline = null;
  }
}
