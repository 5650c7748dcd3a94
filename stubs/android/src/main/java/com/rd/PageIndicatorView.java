// Stand-in for PageIndicatorView (com.rd), because the library is not served by Maven Central.
// A small View that draws one dot per page with the selected dot highlighted; no animation.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.rd.animation.type.AnimationType;

/**
 * Dots for pages. The count and selection follow a ViewPager given by setViewPager or by an XML
 * attribute named piv_viewPager (a view id, looked up when attached); piv_count and piv_select
 * (integers) set the initial values. Without a pager it shows 3 dots.
 */
public class PageIndicatorView extends View {

    private static final int UNSELECTED_COLOR = 0x33FFFFFF;
    private static final int SELECTED_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private int count = 3;
    private int selection;
    private AnimationType animationType = AnimationType.NONE;
    private int viewPagerId;
    private ViewPager viewPager;

    private final ViewPager.SimpleOnPageChangeListener pageListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setSelection(position);
                }
            };

    private final ViewPager.OnAdapterChangeListener adapterListener =
            new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(@NonNull ViewPager pager,
                                             @Nullable PagerAdapter oldAdapter,
                                             @Nullable PagerAdapter newAdapter) {
                    syncWithPager();
                }
            };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6 * density;
        spacing = 8 * density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("piv_viewPager".equals(name)) {
                    viewPagerId = attrs.getAttributeResourceValue(i, 0);
                } else if ("piv_count".equals(name)) {
                    count = Math.max(0, attrs.getAttributeIntValue(i, count));
                } else if ("piv_select".equals(name)) {
                    selection = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
        selection = clamp(selection);
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        selection = clamp(selection);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        selection = clamp(position);
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /**
     * The chosen type is only stored and read back by getAnimationType. setSelection and onDraw
     * never use it, so a selection change redraws at once. The library itself animates selection
     * changes in the style of the chosen type.
     */
    public void setAnimationType(AnimationType type) {
        animationType = type != null ? type : AnimationType.NONE;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    /** Follows pager's page count and current page; null unbinds. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
            syncWithPager();
        }
    }

    private void syncWithPager() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            setCount(adapter.getCount());
        }
        setSelection(viewPager.getCurrentItem());
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, count - 1));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager == null && viewPagerId != 0) {
            View found = getRootView().findViewById(viewPagerId);
            if (found instanceof ViewPager) {
                setViewPager((ViewPager) found);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radius;
        float x = getPaddingLeft() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, cy, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
