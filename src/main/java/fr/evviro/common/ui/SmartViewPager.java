package fr.evviro.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A {@link ViewPager} with more intelligent touch handling.
 * <p>
 * Once a mostly horizontal scroll is detected, the parent is kept from intercepting touch events until the gesture ends.
 */
public class SmartViewPager extends ViewPager
{
    private GestureDetector mGestureDetector;

    /**
     * Whether or not the pager is currently scrolling horizontally.
     */
    private boolean mIsLockOnHorizontalAxis;

    public SmartViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new XScrollDetector());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Once locked, the detector is no longer consulted until the gesture ends, so a later
        // vertical move does not release the lock.
        if (!mIsLockOnHorizontalAxis)
        {
            mIsLockOnHorizontalAxis = mGestureDetector.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // Lifting the finger or a cancel ends the gesture, so the next touch starts unlocked.
            mIsLockOnHorizontalAxis = false;
        }

        // This runs on every event, so the parent may intercept again as soon as the lock is
        // false.
        this.getParent().requestDisallowInterceptTouchEvent(mIsLockOnHorizontalAxis);
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
    {
        // Any nested ViewPager child is reported as scrollable, so the inner pager gets horizontal
        // drags before this one pages.
        return (v != this && v instanceof ViewPager) || super.canScroll(v, checkV, dx, x, y);
    }

    private class XScrollDetector extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // Lock only when the drag is more horizontal than vertical.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }
}
