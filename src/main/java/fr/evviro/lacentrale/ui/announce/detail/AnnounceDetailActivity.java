package fr.evviro.lacentrale.ui.announce.detail;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Pages through the announces of ANNOUNCE_IDS, one NewAnnounceDetailFragment each, starting at
 * ANNOUNCE_CURRENT_POSITION. The fragments read EXTRA_TRACK_FROM from this activity's intent.
 */
public class AnnounceDetailActivity extends BaseActivity {
    public static final String ANNOUNCE_CURRENT_POSITION = "ANNOUNCE_CURRENT_POSITION";
    public static final String ANNOUNCE_CATEGORY = "ANNOUNCE_CATEGORY";
    public static final String ANNOUNCE_IDS = "ANNOUNCE_IDS";
    public static final String EXTRA_TRACK_FROM = "EXTRA_TRACK_FROM";

    @Inject
    TrackingHelper trackingHelper;

    private ViewPager viewPager;

    private ArrayList<String> announceIds;
    private String category;
    private ATInternet.From from;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_detail);
        LaCentraleApplication.GRAPH.inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        announceIds = getIntent().getStringArrayListExtra(ANNOUNCE_IDS);
        if (announceIds == null) {
            announceIds = new ArrayList<>();
        }
        category = getIntent().getStringExtra(ANNOUNCE_CATEGORY);
        from = (ATInternet.From) getIntent().getSerializableExtra(EXTRA_TRACK_FROM);

        // After a recreation the pager restores its own page; the extra only gives the first one.
        currentPosition = keepInRange(getIntent().getIntExtra(ANNOUNCE_CURRENT_POSITION, 0), announceIds.size());

        viewPager = findViewById(R.id.announce_detail_pager);
        viewPager.setAdapter(new AnnounceDetailPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackSwipe(currentPosition, position);
                currentPosition = position;
            }
        });
    }

    /**
     * Callers may pass a position outside the list (-1 for a favorite no longer listed, 1 for a
     * one-item list): it is brought back to the nearest page, 0 for an empty list.
     */
    static int keepInRange(int position, int count) {
        if (count <= 0 || position < 0) {
            return 0;
        }
        return Math.min(position, count - 1);
    }

    /**
     * Moving to the next announce is a swipe to the left, back to the previous one a swipe to the
     * right. Without a known origin nothing is sent.
     */
    private void trackSwipe(int previousPosition, int newPosition) {
        if (from == null || previousPosition == newPosition) {
            return;
        }
        if (newPosition > previousPosition) {
            trackingHelper.trackClickSwipeLeft(from);
        } else {
            trackingHelper.trackClickSwipeRight(from);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragments get the menu first; only Up is handled here.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The state adapter's default behaviour calls setUserVisibleHint(true) on the page shown only,
     * which is what makes NewAnnounceDetailFragment track it and add it to the history.
     */
    private class AnnounceDetailPagerAdapter extends FragmentStatePagerAdapter {

        AnnounceDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return NewAnnounceDetailFragmentBuilder.newNewAnnounceDetailFragment(announceIds.get(position), category);
        }

        @Override
        public int getCount() {
            return announceIds.size();
        }
    }
}
