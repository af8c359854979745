// Stand-in for the IM kit's conversation screen (io.rong.imkit.conversation.ConversationFragment), hosted by
// the app's conversation activity. The view is built in code: the message list, an empty area with the id
// we_chat that the activity fills with its own footer, and an input line with a send button. The target
// comes from the hosting activity's intent extras "targetId" and "ConversationType" (e.g. "private").
// Sent texts are stored by the in-process IM stand-in and shown; the conversation is marked read while the
// screen is open; a sender's portrait comes from the user info cache, else from the user info the message
// carries; a tap on a portrait goes to the ConversationClickListener set in RongConfigCenter.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.LocalIMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private final MessageAdapter mAdapter = new MessageAdapter();
    private RecyclerView mMessageList;
    private EditText mInput;

    private final Runnable mStoreListener = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        mTargetId = intent.getStringExtra("targetId");
        String type = intent.getStringExtra("ConversationType");
        mConversationType = TextUtils.isEmpty(type) ? Conversation.ConversationType.PRIVATE
                : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));

        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        mMessageList = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        mMessageList.setLayoutManager(layoutManager);
        mMessageList.setAdapter(mAdapter);
        root.addView(mMessageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The hosting activity adds its footer to the area with the id we_chat. The id is looked up by
        // name, so this stand-in needs no app R class.
        RelativeLayout extensionArea = new RelativeLayout(context);
        int extensionId = getResources().getIdentifier("we_chat", "id", context.getPackageName());
        if (extensionId != 0) {
            extensionArea.setId(extensionId);
        }
        extensionArea.setVisibility(View.GONE);
        root.addView(extensionArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The input bar has only a text field and a send button, while the kit's own input bar
        // also offers voice, emoji and plugin panels.
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 6);
        inputBar.setPadding(padding, padding, padding, padding);
        mInput = new EditText(context);
        mInput.setHint("请输入消息");
        inputBar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LocalIMStore.addListener(mStoreListener);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        markRead();
    }

    @Override
    public void onDestroyView() {
        LocalIMStore.removeListener(mStoreListener);
        super.onDestroyView();
    }

    private void markRead() {
        if (mTargetId != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
        }
    }

    private void refresh() {
        if (mTargetId == null || mMessageList == null) {
            return;
        }
        // All stored messages for the conversation are reloaded on every store change. The kit
        // instead loads history in pages as the user scrolls up.
        mAdapter.setMessages(LocalIMStore.getMessages(mConversationType, mTargetId));
        if (mAdapter.getItemCount() > 0) {
            mMessageList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
        if (isResumed()) {
            markRead();
        }
    }

    private void sendText() {
        final String text = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(text) || mTargetId == null) {
            return;
        }
        Message message = Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mInput.setText("");
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView bubble;
        final TextView failed;

        MessageHolder(View row, ImageView portrait, TextView bubble, TextView failed) {
            super(row);
            this.portrait = portrait;
            this.bubble = bubble;
            this.failed = failed;
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        private final List<Message> mMessages = new ArrayList<>();

        void setMessages(List<Message> messages) {
            mMessages.clear();
            mMessages.addAll(messages);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mMessages.get(position).getMessageDirection() == Message.MessageDirection.RECEIVE ? 1 : 0;
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            boolean received = viewType == 1;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(received ? Gravity.START : Gravity.END);
            int padding = dp(context, 8);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView portrait = new ImageView(context);
            LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40));

            TextView bubble = new TextView(context);
            bubble.setPadding(dp(context, 10), dp(context, 8), dp(context, 10), dp(context, 8));
            bubble.setMaxWidth(dp(context, 240));
            bubble.setTextColor(Color.parseColor("#333333"));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(context, 8));
            background.setColor(received ? Color.WHITE : Color.parseColor("#FFCDAA"));
            bubble.setBackground(background);
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView failed = new TextView(context);
            failed.setText("!");
            failed.setTextColor(Color.RED);
            failed.setPadding(dp(context, 6), 0, dp(context, 6), 0);
            failed.setVisibility(View.GONE);

            if (received) {
                bubbleParams.leftMargin = dp(context, 8);
                row.addView(portrait, portraitParams);
                row.addView(bubble, bubbleParams);
            } else {
                bubbleParams.rightMargin = dp(context, 8);
                row.addView(failed, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(bubble, bubbleParams);
                row.addView(portrait, portraitParams);
            }
            return new MessageHolder(row, portrait, bubble, failed);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            Message message = mMessages.get(position);
            // Only text content is drawn, so any other message type shows an empty bubble. The kit
            // renders other message types as well.
            holder.bubble.setText(message.getContent() instanceof TextMessage
                    ? ((TextMessage) message.getContent()).getContent() : "");
            // The red "!" only marks a failed send. Tapping it does nothing here, while in the kit
            // tapping the failure mark offers to resend.
            holder.failed.setVisibility(message.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);

            final String senderId = message.getSenderUserId() != null
                    ? message.getSenderUserId() : LocalIMStore.getCurrentUserId();
            final UserInfo userInfo = senderId == null ? null : RongUserInfoManager.getInstance().getUserInfo(senderId);
            // Where the cache has no portrait for the sender, the one the message carries is shown.
            UserInfo carried = message.getContent() == null ? null : message.getContent().getUserInfo();
            Uri portraitUri = userInfo != null && userInfo.getPortraitUri() != null ? userInfo.getPortraitUri()
                    : carried != null ? carried.getPortraitUri() : null;
            if (portraitUri != null) {
                Glide.with(holder.portrait).load(portraitUri)
                        .apply(RequestOptions.circleCropTransform()).into(holder.portrait);
            } else {
                Glide.with(holder.portrait).clear(holder.portrait);
                ShapeDrawable defaultPortrait = new ShapeDrawable(new OvalShape());
                int size = dp(holder.portrait.getContext(), 40);
                defaultPortrait.setIntrinsicWidth(size);
                defaultPortrait.setIntrinsicHeight(size);
                defaultPortrait.getPaint().setColor(Color.parseColor("#CCCCCC"));
                holder.portrait.setImageDrawable(defaultPortrait);
            }
            // Only portrait taps reach the ConversationClickListener. Message clicks, long clicks
            // and portrait long clicks are never reported here, unlike the kit.
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
                    if (listener != null && senderId != null) {
                        UserInfo user = userInfo != null ? userInfo : new UserInfo(senderId, null, null);
                        listener.onUserPortraitClick(v.getContext(), mConversationType, user, mTargetId);
                    }
                }
            });
        }
    }
}
