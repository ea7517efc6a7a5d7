/*
 * Connects AnnounceDetailPhotoPagerView's fields to the views in its layout and routes taps on the
 * 360 button to onSwitch360Clicked. The constructor fills every field by id and fails fast if a
 * view is missing or of the wrong type. unbind reverses this, clearing the fields and the click
 * listener, and may run only once.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class AnnounceDetailPhotoPagerView_ViewBinding implements Unbinder {

  private AnnounceDetailPhotoPagerView target;

  private View switch360View;

  /**
   * Uses the view itself as the root to search, since the view binds its own children.
   */
  @UiThread
  public AnnounceDetailPhotoPagerView_ViewBinding(AnnounceDetailPhotoPagerView target) {
    this(target, target);
  }

  @UiThread
  public AnnounceDetailPhotoPagerView_ViewBinding(final AnnounceDetailPhotoPagerView target, View source) {
    this.target = target;

    // The quoted description only appears in the exception thrown when the id is absent or the
    // view has another type.
    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.detail_carousel_images, "field 'imageViewPager'", ViewPager.class);
    target.noPhotoImageView = Utils.findRequiredViewAsType(source, R.id.no_photo_imageview, "field 'noPhotoImageView'", ImageView.class);
    target.positionCounter = Utils.findRequiredViewAsType(source, R.id.position_counter, "field 'positionCounter'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.position_indicator, "field 'indicator'", LinearLayout.class);
    target.photoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'photoContainer'", ViewGroup.class);
    // The raw view is kept apart so unbind can detach its listener after the field is cleared.
    View view = Utils.findRequiredView(source, R.id.switch_360, "field 'switch360' and method 'onSwitch360Clicked'");
    target.switch360 = Utils.castView(view, R.id.switch_360, "field 'switch360'", Button.class);
    switch360View = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one quick double tap opens a single 360 screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitch360Clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceDetailPhotoPagerView target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of acting on
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPager = null;
    target.noPhotoImageView = null;
    target.positionCounter = null;
    target.indicator = null;
    target.photoContainer = null;
    target.switch360 = null;

    switch360View.setOnClickListener(null);
    switch360View = null;
  }
}
