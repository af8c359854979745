package com.renvalia.api.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renvalia.api.ui.dynamic.model.UserDynamicModel;

import java.util.List;

/**
 * Picture area of a moment item. Its click callback reports the tapped picture of a user's
 * moment.
 */
public class CustomDynamicItemPictureShowView extends View {

    public CustomDynamicItemPictureShowView(Context context) {
        super(context);
    }

    public CustomDynamicItemPictureShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPictureClickListener {
        void onClick(View view, long userId, List<UserDynamicModel.Album> urls, int position, boolean isVideo);
    }
}
