// Stand-in for the IM kit's conversation list view model
// (io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel): pages of the conversations kept by
// the in-process IM stand-in, loaded again whenever a message or a conversation changes.
package io.rong.imkit.conversationlist.viewmodel;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.event.Event;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.LocalIMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListViewModel extends ViewModel {

    private static final int PAGE_SIZE = 20;

    private final MutableLiveData<List<BaseUiConversation>> mConversationList = new MutableLiveData<>();
    /**
     * Nothing in this stub ever sets the notice, so the list's notice line stays hidden, whereas
     * the kit's own view model updates the notice as the connection status changes.
     */
    private final MutableLiveData<NoticeContent> mNoticeContent = new MutableLiveData<>();
    private final MutableLiveData<Event.RefreshEvent> mRefreshEvent = new MutableLiveData<>();
    private int mShowCount = PAGE_SIZE;

    private final Runnable mStoreListener = new Runnable() {
        @Override
        public void run() {
            load();
        }
    };

    public ConversationListViewModel() {
        LocalIMStore.addListener(mStoreListener);
    }

    /**
     * false loads the first page again; true adds the next page.
     */
    public void getConversationList(boolean loadMore) {
        mShowCount = loadMore ? mShowCount + PAGE_SIZE : PAGE_SIZE;
        load();
        set(mRefreshEvent, new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return mConversationList;
    }

    public LiveData<NoticeContent> getNoticeContentLiveData() {
        return mNoticeContent;
    }

    public LiveData<Event.RefreshEvent> getRefreshEventLiveData() {
        return mRefreshEvent;
    }

    private void load() {
        List<Conversation> conversations = LocalIMStore.getConversations();
        List<BaseUiConversation> list = new ArrayList<>();
        for (int i = 0; i < conversations.size() && i < mShowCount; i++) {
            Conversation conversation = conversations.get(i);
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (userInfo != null) {
                conversation.setConversationTitle(userInfo.getName());
                if (userInfo.getPortraitUri() != null) {
                    conversation.setPortraitUrl(userInfo.getPortraitUri().toString());
                }
            }
            if (conversation.getConversationTitle() == null) {
                conversation.setConversationTitle(conversation.getTargetId());
            }
            list.add(new BaseUiConversation(conversation));
        }
        set(mConversationList, list);
    }

    private static <T> void set(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    @Override
    protected void onCleared() {
        LocalIMStore.removeListener(mStoreListener);
    }
}
