/*
 * Finds a LenActivity's web view and toolbar by id, by default in its window's decor view, and
 * writes them into its fields. unbind clears both and may run only once.
 */
package fr.evviro.lacentrale.ui.len;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

/**
 * Binds the legal notice web view and the toolbar.
 */
public final class LenActivity_ViewBinding implements Unbinder {
  private LenActivity target;

  @UiThread
  public LenActivity_ViewBinding(LenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LenActivity_ViewBinding(LenActivity target, View source) {
    this.target = target;
    // Throws, naming the field, when the id is absent or the view is not of the expected type.
    target.lenWebView = Utils.findRequiredViewAsType(source, R.id.lenWebView, "field 'lenWebView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lenWebView = null;
    target.toolbar = null;
  }
}
