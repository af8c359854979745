/*
 * Holds the users, the phrase list and a cursor into that list, all set by callers before
 * showDialog. initActivityCreated builds a three-column grid of avatars and nicknames and wires
 * the three buttons. currentHi reads the phrase under the cursor, both for display and for
 * sending. createDialog makes the window full-width and centered, and neither outside taps nor the
 * back key cancel it.
 */
package com.renvalia.api.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.base.dialog.BaseDialogFragment;
import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

/**
 * Batch greeting: shows the matched users and one greeting phrase, which "换一句" cycles through.
 * "一键打招呼" hands the shown phrase and the users to OnClickListener; "跳过" calls
 * OnCloseClickListener. Both close the dialog; nothing else does.
 */
public class HelloDialog extends BaseDialogFragment {

    /**
     * The users shown in the grid, passed unchanged to OnClickListener; null shows an empty grid.
     */
    private List<ChatFragmentBatchModel> list;
    private List<String> hiList;
    /**
     * Index of the shown phrase; it starts at the first phrase and only 换一句 advances it.
     */
    private int hiIndex = 0;
    private OnClickListener listener;
    private OnCloseClickListener onCloseListener;

    public static HelloDialog newInstance() {
        return new HelloDialog();
    }

    public void setList(List<ChatFragmentBatchModel> list) {
        this.list = list;
    }

    public void setHiList(List<String> hiList) {
        this.hiList = hiList;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnCloseListener(OnCloseClickListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void showDialog(Context context) {
        // The context must be an Activity, or the cast throws.
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        // A fixed tag shared by every HelloDialog; commitAllowingStateLoss lets the add go through
        // after the activity has saved its state.
        ft.add(this, "HelloDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hello);
        dialog.setCanceledOnTouchOutside(false);
        // setCancelable on the fragment is what blocks the back key; setCanceledOnTouchOutside
        // alone covers only outside taps.
        setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        RecyclerView rvUsers = getDialog().findViewById(R.id.rv_hello_users);
        TextView tvHi = getDialog().findViewById(R.id.tv_hello_text);
        TextView tvChange = getDialog().findViewById(R.id.tv_hello_change);
        TextView tvSend = getDialog().findViewById(R.id.tv_hello_send);
        TextView tvClose = getDialog().findViewById(R.id.tv_hello_close);

        // Three avatars per row; for example, seven users fill rows of 3, 3 and 1.
        rvUsers.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvUsers.setAdapter(new UserAdapter());
        tvHi.setText(currentHi());
        tvChange.setOnClickListener(v -> {
            if (hiList != null && !hiList.isEmpty()) {
                // Wraps to the start: with 3 phrases the index goes 0, 1, 2, 0, and with no
                // phrases the click does nothing.
                hiIndex = (hiIndex + 1) % hiList.size();
                tvHi.setText(currentHi());
            }
        });
        tvSend.setOnClickListener(v -> {
            if (listener != null) {
                // Sends whatever phrase is shown, which is the empty string when there are no
                // phrases, together with the list as set, possibly null.
                listener.onClick(currentHi(), list);
            }
            // Dismisses even without a listener, so this button always closes the dialog.
            dismiss();
        });
        tvClose.setOnClickListener(v -> {
            if (onCloseListener != null) {
                onCloseListener.onClick(v);
            }
            dismiss();
        });
    }

    private String currentHi() {
        // Returns the empty string for a null or empty phrase list, so neither the TextView nor
        // the listener ever gets null.
        return hiList == null || hiList.isEmpty() ? "" : hiList.get(hiIndex);
    }

    /**
     * Reads the dialog's list field at bind time. Items are inflated from item_hello_user, and
     * their holder keeps no view references, so the views are looked up on each bind.
     */
    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hello_user, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatFragmentBatchModel model = list.get(position);
            ImageView avatar = holder.itemView.findViewById(R.id.iv_hello_avatar);
            TextView nick = holder.itemView.findViewById(R.id.tv_hello_nick);
            GlideImageUtil.getInstance().showCircleImageView(holder.itemView.getContext(), model.getAvatar(), avatar);
            nick.setText(model.getNick());
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    public interface OnClickListener {
        void onClick(String hi, List<ChatFragmentBatchModel> list);
    }

    public interface OnCloseClickListener {
        void onClick(View v);
    }
}
