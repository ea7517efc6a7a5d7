/*
 * ButterKnife binder for ProgressView. It finds the title, value, min and max text views and the
 * bar and cursor image views by id and stores them in the target's fields, and the one-argument
 * constructor uses the target as its own source view. Each lookup throws if the id is missing or
 * the view has the wrong type, so the layout must contain all six. unbind nulls every field once.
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

public class ProgressView_ViewBinding implements Unbinder {
  private ProgressView target;

  @UiThread
  public ProgressView_ViewBinding(ProgressView target) {
    this(target, target);
  }

  @UiThread
  public ProgressView_ViewBinding(ProgressView target, View source) {
    this.target = target;

    target.progressTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_progress_title, "field 'progressTitleTextView'", TextView.class);
    target.progressValueTextView = Utils.findRequiredViewAsType(source, R.id.item_progress_value, "field 'progressValueTextView'", TextView.class);
    target.progressMiniTextView = Utils.findRequiredViewAsType(source, R.id.item_progress_mini, "field 'progressMiniTextView'", TextView.class);
    target.progressMaxiTextView = Utils.findRequiredViewAsType(source, R.id.item_progress_maxi, "field 'progressMaxiTextView'", TextView.class);
    target.progressBarreImageView = Utils.findRequiredViewAsType(source, R.id.item_progress_barre, "field 'progressBarreImageView'", ImageView.class);
    target.progressCursorImageView = Utils.findRequiredViewAsType(source, R.id.item_progress_cursor, "field 'progressCursorImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above and throw
    // IllegalStateException.
    this.target = null;

    target.progressTitleTextView = null;
    target.progressValueTextView = null;
    target.progressMiniTextView = null;
    target.progressMaxiTextView = null;
    target.progressBarreImageView = null;
    target.progressCursorImageView = null;
  }
}
