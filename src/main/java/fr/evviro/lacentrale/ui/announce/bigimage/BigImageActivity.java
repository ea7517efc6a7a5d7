package fr.evviro.lacentrale.ui.announce.bigimage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Full-screen viewer of an announce's photos, opened from the detail carousel on the photo that
 * was tapped (SELECTED_POSITION among IMAGES_URL).
 */
public class BigImageActivity extends BaseActivity {
    public static final String IMAGES_URL = "IMAGES_URL";
    public static final String SELECTED_POSITION = "SELECTED_POSITION";

    @Inject
    TrackingHelper trackingHelper;

    private ViewPager viewPager;
    private TextView positionCounter;
    private List<String> imagesUrl;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        LaCentraleApplication.GRAPH.inject(this);

        // The carousel puts the list as a Serializable ArrayList.
        imagesUrl = (ArrayList<String>) getIntent().getSerializableExtra(IMAGES_URL);
        if (imagesUrl == null) {
            imagesUrl = new ArrayList<>();
        }
        int selectedPosition = getIntent().getIntExtra(SELECTED_POSITION, 0);
        if (selectedPosition < 0 || selectedPosition >= imagesUrl.size()) {
            selectedPosition = 0;
        }

        positionCounter = findViewById(R.id.position_counter);
        viewPager = findViewById(R.id.big_image_pager);
        viewPager.setAdapter(new BigImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter(position);
            }
        });
        viewPager.setCurrentItem(selectedPosition, false);
        updateCounter(selectedPosition);

        // The photo is viewed from the announce detail; the gesture records the screen's
        // orientation (1, portrait, is sent as vertical).
        trackingHelper.trackDisplayPhoto(getResources().getConfiguration().orientation, ATInternet.From.SEARCH);
    }

    /**
     * The photos may be looked at in either orientation, so the base rule is skipped.
     */
    @Override
    protected void setOrientation() {
    }

    private void updateCounter(int position) {
        // 1-based: position 0 of 5 photos shows "1/5". Nothing is shown without photos.
        if (imagesUrl.isEmpty()) {
            positionCounter.setText("");
        } else {
            positionCounter.setText((position + 1) + "/" + imagesUrl.size());
        }
    }

    private class BigImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagesUrl.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The whole photo is shown, letterboxed, rather than cropped to the screen.
            GlideApp.with(BigImageActivity.this)
                    .load(imagesUrl.get(position))
                    .fitCenter()
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
