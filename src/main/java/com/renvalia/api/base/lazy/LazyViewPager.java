/*
 * Adds no behavior to NoScrollViewPager; both constructors pass their arguments straight to the
 * superclass, the second for inflation from XML.
 */
package com.renvalia.api.base.lazy;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalia.api.ui.main.widget.NoScrollViewPager;

/**
 * 首页四个标签页的 ViewPager
 */
public class LazyViewPager extends NoScrollViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
