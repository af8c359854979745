// Stand-in for the IM kit's conversation list screen (io.rong.imkit.conversationlist.ConversationListFragment),
// subclassed by the app. Its view is built in code: a notice line above a refresh layout holding the list;
// rows come from ConversationListAdapter and its providers. The subclass sets up refreshing, subscribes to
// ConversationListViewModel and handles row clicks through the hooks below.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;

public class ConversationListFragment extends Fragment {

    protected SmartRefreshLayout mRefreshLayout;
    protected ConversationListAdapter mAdapter = new ConversationListAdapter();
    protected View mNoticeContainerView;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mNoticeContentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        mNoticeContentView = new TextView(inflater.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        mNoticeContentView.setPadding(padding, padding, padding, padding);
        mNoticeContentView.setGravity(Gravity.CENTER);
        mNoticeContentView.setVisibility(View.GONE);
        mNoticeContainerView = mNoticeContentView;
        root.addView(mNoticeContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mRefreshLayout = new SmartRefreshLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(mAdapter);
        mRefreshLayout.addView(list, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter.setItemClickListener(new ConversationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                ConversationListFragment.this.onItemClick(view, holder, position);
            }
        });
        initRefreshView();
        subscribeUi();
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** Sets up mRefreshLayout (header, footer, listeners); the app's subclass does it. */
    protected void initRefreshView() {
    }

    /** Pull-to-refresh reached; the app's subclass reloads the list. */
    protected void onConversationListRefresh(RefreshLayout refreshLayout) {
    }

    /** Load-more reached; the app's subclass asks for the next page. */
    protected void onConversationListLoadMore() {
    }

    /** Subscribes the view to ConversationListViewModel; the app's subclass does it. */
    protected void subscribeUi() {
    }

    /** A row was tapped; position is the row's adapter position (negative when it has none). */
    public void onItemClick(View view, ViewHolder holder, int position) {
    }

    /** Shows the notice line with the notice's text, or hides it. */
    protected void updateNoticeContent(NoticeContent content) {
        if (mNoticeContentView == null) {
            return;
        }
        if (content == null || !content.isShowNotice()) {
            mNoticeContentView.setVisibility(View.GONE);
        } else {
            mNoticeContentView.setText(content.getContent());
            mNoticeContentView.setVisibility(View.VISIBLE);
        }
    }
}
