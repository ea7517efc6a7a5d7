/*
 * Finds the five text views of a QuotationVersionItemView by id and assigns them to its
 * package-visible fields, then clears them again on unbind. Utils.findRequiredViewAsType fails
 * when a view with that id is missing or has the wrong type, naming the field in its message. The
 * target is held until unbind, which may only be called once.
 */
package fr.evviro.lacentrale.ui.quotation.listing.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class QuotationVersionItemView_ViewBinding implements Unbinder {
  private QuotationVersionItemView target;

  @UiThread
  public QuotationVersionItemView_ViewBinding(QuotationVersionItemView target) {
    // This form uses the item view itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public QuotationVersionItemView_ViewBinding(QuotationVersionItemView target, View source) {
    this.target = target;

    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.quotation_detail_version, "field 'detailTextView'", TextView.class);
    target.gearboxTextView = Utils.findRequiredViewAsType(source, R.id.quotation_gearbox, "field 'gearboxTextView'", TextView.class);
    target.energyTextView = Utils.findRequiredViewAsType(source, R.id.quotation_energy, "field 'energyTextView'", TextView.class);
    target.doorsTextView = Utils.findRequiredViewAsType(source, R.id.quotation_doors, "field 'doorsTextView'", TextView.class);
    target.powerTextView = Utils.findRequiredViewAsType(source, R.id.quotation_power, "field 'powerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationVersionItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind hit the exception above.
    this.target = null;

    target.detailTextView = null;
    target.gearboxTextView = null;
    target.energyTextView = null;
    target.doorsTextView = null;
    target.powerTextView = null;
  }
}
