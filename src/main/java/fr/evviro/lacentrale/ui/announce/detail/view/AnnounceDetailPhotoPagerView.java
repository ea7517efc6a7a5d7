/*
 * Shows a vehicle announce's photos as a swipeable pager of image fragments with an "n/total"
 * counter, or a placeholder when there are no photos, plus a button that opens the 360 viewer when
 * interior or exterior 360 data exist. The host must call setImageAdapter with a FragmentManager
 * before setVehicleAnnounceDetail. setVehicleAnnounceDetail stores the detail, loads the URLs into
 * the shared adapter and registers a one-shot pre-draw listener. That listener sizes the pager
 * from the measured view and hands the size to the adapter, so page fragments get the final
 * dimensions. The view's height is a 4:3 photo area plus the button's height.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.ui.announce.bigimage.BigImageActivity;
import fr.evviro.lacentrale.ui.announce.detail.ImageFragment;
import fr.evviro.lacentrale.ui.announce.threesixty.Image360Activity;

import java.util.ArrayList;
import java.util.List;

public class AnnounceDetailPhotoPagerView extends LinearLayout {

  /**
   * Filled by ButterKnife.bind in onFinishInflate, so these stay null inside the constructors.
   */
  @BindView(R.id.detail_carousel_images)
  ViewPager imageViewPager;
  @BindView(R.id.no_photo_imageview)
  ImageView noPhotoImageView;
  @BindView(R.id.position_counter)
  TextView positionCounter;
  @BindView(R.id.position_indicator)
  LinearLayout indicator;
  @BindView(R.id.switch_360)
  Button switch360;
  @BindView(R.id.photo_container)
  ViewGroup photoContainer;

  /**
   * Last detail applied, kept so onAttachedToWindow can reapply it and so the 360 checks and click
   * handler can read it.
   */
  private VehicleAnnounceDetail detail;
  private ImageViewPagerAdapter imageViewPagerAdapter;

  public AnnounceDetailPhotoPagerView(Context context) {
    super(context);
    init();
  }

  public AnnounceDetailPhotoPagerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AnnounceDetailPhotoPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Each constructor calls this, and inflating with this as root attaches the layout's views as
   * children of this vertical LinearLayout.
   */
  private void init() {
    setOrientation(LinearLayout.VERTICAL);
    inflate(getContext(), R.layout.view_announce_detail_photo_pager, this);
  }

  /**
   * Height is derived from width: three quarters of it for the photo area, plus the 360 button's
   * natural height. For example, a width of 1080 and a 144 px button give 810 + 144 = 954.
   * measure(0, 0) passes UNSPECIFIED specs, so the button reports its height even when invisible.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    switch360.measure(0, 0);
    int switchHeight = switch360.getMeasuredHeight();
    int imageHeight = (int) (width * 0.75);
    setMeasuredDimension(width, imageHeight + switchHeight);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  /**
   * Reapplying the detail on reattach registers the pre-draw listener again, so sizes are
   * recomputed for the new window.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (detail != null) {
      setVehicleAnnounceDetail(detail);
    }
  }

  @OnClick(R.id.switch_360)
  void onSwitch360Clicked() {
    Intent intent = Image360Activity.buildIntent(getContext(), detail.getPhoto360());
    getContext().startActivity(intent);
  }

  /**
   * Must run before setVehicleAnnounceDetail, which uses the adapter without checking it. The page
   * listener keeps the counter in step with swipes.
   */
  public void setImageAdapter(FragmentManager fragmentManager) {
    imageViewPagerAdapter = new ImageViewPagerAdapter(fragmentManager);
    imageViewPager.setAdapter(imageViewPagerAdapter);
    imageViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        updateCounter(position);
      }
    });
  }

  private void updateCounter(int position) {
    // Position is zero-based, so the first of 5 pages reads "1/5".
    String counterText = (position + 1) + "/" + imageViewPagerAdapter.getCount();
    positionCounter.setText(counterText);
  }

  private void displayCarousel() {
    noPhotoImageView.setVisibility(GONE);
    photoContainer.setVisibility(VISIBLE);
  }

  /**
   * The 360 button becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
   */
  private void displayNoPhoto() {
    photoContainer.setVisibility(GONE);
    noPhotoImageView.setVisibility(VISIBLE);
    switch360.setVisibility(View.INVISIBLE);
  }

  public boolean is360Available() {
    return isInteriorAvailable() || isExteriorAvailable();
  }

  /**
   * Interior counts as available only when its thumbnail string is non-empty, while exterior
   * (below) needs a positive image count.
   */
  public boolean isInteriorAvailable() {
    return detail != null
        && detail.getPhoto360() != null
        && detail.getPhoto360().getInterior() != null
        && !detail.getPhoto360().getInterior().getThumbnail().isEmpty();
  }

  public boolean isExteriorAvailable() {
    return detail != null
        && detail.getPhoto360() != null
        && detail.getPhoto360().getExterior() != null
        && detail.getPhoto360().getExterior().getCount() > 0;
  }

  /**
   * Order matters here: visibility is chosen, the size listener is queued, then the adapter data
   * is replaced and the counter is reset to page 0. The listener only runs on the next draw, after
   * layout has measured this view.
   */
  public void setVehicleAnnounceDetail(VehicleAnnounceDetail detail) {

    this.detail = detail;
    List<String> urlImages = detail.getImagesUrl();

    if (urlImages != null && !urlImages.isEmpty()) {
      // The 360 button is only decided when there are photos; with none, displayNoPhoto hides it
      // whatever 360 data exist.
      switch360.setVisibility(is360Available() ? View.VISIBLE : View.INVISIBLE);
      displayCarousel();
    } else {
      displayNoPhoto();
    }

    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override public boolean onPreDraw() {
        switch360.measure(0, 0);
        int switchHeight = switch360.getMeasuredHeight();
        int width = getMeasuredWidth();
        // Removing the button's height leaves the 4:3 area set in onMeasure, e.g. 954 - 144 = 810.
        int height = getMeasuredHeight() - switchHeight;
        photoContainer.setLayoutParams(centeredParams(width, height));
        imageViewPager.setLayoutParams(new RelativeLayout.LayoutParams(width,
            height));
        noPhotoImageView.setLayoutParams(centeredParams(width, height));
        // Keeps two pages on each side of the current one alive, so neighbouring photos are ready
        // when swiped.
        imageViewPager.setOffscreenPageLimit(2);
        // Unregister ourself as the layout changes below trigger preDraw again. Otherwise it is an endless loop.
        getViewTreeObserver().removeOnPreDrawListener(this);
        // The adapter passes this size into each fragment it creates. Setting the adapter again
        // makes the pager request its pages anew through getItem, so they get this size instead of
        // the initial 0 x 0.
        imageViewPagerAdapter.setSize(width, height);
        imageViewPager.setAdapter(imageViewPagerAdapter);
        imageViewPagerAdapter.notifyDataSetChanged();
        return true;
      }
    });

    // setData copies the list, so later changes to the announce's list do not reach the pager; a
    // null list leaves it empty.
    imageViewPagerAdapter.setData(urlImages);
    imageViewPagerAdapter.notifyDataSetChanged();
    updateCounter(0);
  }

  private static LinearLayout.LayoutParams centeredParams(int width, int height) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
    params.gravity = Gravity.CENTER;
    return params;
  }

  /**
   * Builds one ImageFragment per URL. width and height stay 0 until setSize runs in the pre-draw
   * listener.
   */
  private class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> data = new ArrayList<>();
    private int width;
    private int height;

    public ImageViewPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    public void setData(List<String> urls) {
      data.clear();
      if (urls != null) {
        data.addAll(urls);
      }
    }

    @Override
    public Fragment getItem(int position) {
      // Each page carries an intent for BigImageActivity with the full URL list and this page's
      // index, so the full-screen view can open on the same photo.
      Intent intent = new Intent(getContext(), BigImageActivity.class)
          .putExtra("IMAGES_URL", data)
          .putExtra("SELECTED_POSITION", position);

      return ImageFragment.newInstance(intent, data.get(position), width, height);
    }

    @Override
    public int getCount() {
      return data.size();
    }

    public void setSize(int width, int height) {
      this.width = width;
      this.height = height;
    }
  }
}
