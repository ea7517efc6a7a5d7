/*
 * Binds three views found under a source view to fields of a
 * QuotationSimpleListCriteriaAnswerFragment, and later clears them. The constructor looks each
 * view up by id and casts it to the required type, failing if a view is missing or has another
 * type. unbind nulls the same fields and works only once.
 */
package fr.evviro.lacentrale.ui.quotation.answers.type;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class QuotationSimpleListCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private QuotationSimpleListCriteriaAnswerFragment target;

  @UiThread
  public QuotationSimpleListCriteriaAnswerFragment_ViewBinding(
      QuotationSimpleListCriteriaAnswerFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.answers_list, "field 'listView'", ListView.class);
    // The loading layout id comes from the common module's resources, not from this app's R.
    target.loadingLayout = Utils.findRequiredViewAsType(source, fr.evviro.common.R.id.loading, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationSimpleListCriteriaAnswerFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadingLayout = null;
    target.errorLayout = null;
  }
}
