/*
 * Lists the users the viewer has invited, filled from outside through setInviteData rather than by
 * a request of its own.
 */
package com.renvalia.api.ui.setting.fragemnt;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseFragment;
import com.renvalia.api.ui.setting.adapter.InvitedUserAdapter;
import com.renvalia.api.ui.setting.model.InviteUserModel;

import java.util.ArrayList;
import java.util.List;

public class InvitedUserFragment extends BaseFragment {

    private RecyclerView rv_invite_list;
    /**
     * Passed to the adapter in initViews and only ever appended to, so the adapter sees new rows
     * through notifyDataSetChanged without being rebuilt.
     */
    private List<InviteUserModel.UserDataModel> invitedUser = new ArrayList<>();
    private InvitedUserAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        rv_invite_list = view.findViewById(R.id.rv_invite_list);
        rv_invite_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InvitedUserAdapter(R.layout.item_invite_user, invitedUser);
        adapter.setEmptyView(getEmptyView());
        rv_invite_list.setAdapter(adapter);
    }


    /**
     * Appends without clearing, so repeated calls accumulate rows. Rows handed in before initViews
     * show when it creates the adapter over the same list.
     */
    public void setInviteData(List<InviteUserModel.UserDataModel> inviteData) {
        invitedUser.addAll(inviteData);
        // Before initViews there is no adapter to notify, so the rows wait in invitedUser.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
