// Stand-in for the IM kit's conversation row provider (io.rong.imkit.conversationlist.provider.BaseConversationProvider).
// The app subclasses it to draw its own rows; this base draws the rows no app provider claims: a plain
// two-line text (title, then last message), built in code.
package io.rong.imkit.conversationlist.provider;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getContext().getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return ViewHolder.createViewHolder(parent.getContext(), row);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position,
                               List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        String title = item.mCore.getConversationTitle() == null ? item.mCore.getTargetId() : item.mCore.getConversationTitle();
        ((TextView) holder.getConvertView()).setText(title + "\n" + item.mConversationContent);
    }
}
