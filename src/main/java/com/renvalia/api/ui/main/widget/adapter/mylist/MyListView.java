/*
 * ListView subclass that adds no behaviour. Its three constructors pass straight through so it can
 * be created in code or inflated from XML, with or without a default style.
 */
package com.renvalia.api.ui.main.widget.adapter.mylist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List column of the province/city pop-up (layout_address).
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
