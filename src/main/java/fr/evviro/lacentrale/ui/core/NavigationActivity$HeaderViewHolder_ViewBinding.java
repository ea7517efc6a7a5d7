/*
 * Connects a drawer header holder to its views. The constructor finds the login button and the
 * email text inside the source view and stores them on the target. Debounced clicks on the login
 * button go to the holder's login handler. unbind clears those fields and the click listener, and
 * it can run only once.
 */
package fr.evviro.lacentrale.ui.core;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import fr.evviro.lacentrale.R;

public final class NavigationActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private NavigationActivity.HeaderViewHolder target;

  private View view7f0901c2;

  @UiThread
  public NavigationActivity$HeaderViewHolder_ViewBinding(final NavigationActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The description string only labels the error raised if the view is missing or has the wrong
    // type.
    View view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    target.userEmailTextView = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmailTextView'",
        TextView.class);
  }

  @Override
  public void unbind() {
    NavigationActivity.HeaderViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing anything
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loginButton = null;
    target.userEmailTextView = null;

    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
