/*
 * Lists system messages and turns a tap into a private chat. initViews sets up the RecyclerView
 * and asks the presenter for page 1, and the presenter answers through onResult, which installs a
 * new adapter. Tapping an item that has a jump target looks up that id's IM user info and stores
 * the users in StatusMsg.usersDTOList. It then shows an update dialog when no saved profile exists
 * or vip_is is 0. Otherwise it opens CustomConversationActivity for the first returned user.
 */
package com.renvalia.api.ui.main.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.ui.login.model.ImInfoListModel;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.main.model.SystemMessageModel;
import com.renvalia.api.ui.main.presenter.SystemMessageFragmentPresenter;
import com.renvalia.api.ui.main.view.ISystemMessageFragmentView;
import com.renvalia.api.ui.main.widget.adapter.SystemMessageAdapter;
import com.renvalia.api.utils.ZbbSpUtil;

import io.rong.imkit.StatusMsg;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseMvpFragment<SystemMessageFragmentPresenter> implements ISystemMessageFragmentView<SystemMessageModel> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rc_refresh)
    SmartRefreshLayout rcRefresh;
    private ArrayList<SystemMessageModel.Items> list = new ArrayList<>();

    @Override
    protected SystemMessageFragmentPresenter createPresenter() {
        return new SystemMessageFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The view binding also assigns rcRefresh; this lookup sets the same field to the view
        // with that id again.
        rcRefresh = rootView.findViewById(R.id.rc_refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only page 1 is requested here; the answer arrives asynchronously in onResult.
        presenter.fetchSystemMessage(1);
    }


    @Override
    public void onResult(SystemMessageModel model) {
        // Each result builds a new adapter over model.getItems(), replacing whatever the list
        // showed before.
        SystemMessageAdapter adapter = new SystemMessageAdapter(getContext(), model.getItems());

        adapter.setListener(new SystemMessageAdapter.OnClickListener() {
            @Override
            public void onViewClick(SystemMessageModel.Items items) {
                SystemMessageModel.Items.JumpDTO jump = items.getJump();
                // Items without a jump target are not clickable in effect; the tap returns without
                // a lookup.
                if (jump == null){
                    return;
                }
                List<String> imInfoRequesList = new ArrayList<>();

                // The lookup takes a list of string ids, so the single jump_scheme_id is
                // concatenated into a one-element list.
                imInfoRequesList.add(jump.getJump_scheme_id() + "");

                RCUserDataUtil.imInfoList(imInfoRequesList, new RCUserDataUtil.ImInfoListCallback() {
                    @Override
                    public void RCUserCallback(ImInfoListModel model) {
                        if (model==null){
                            return;
                        }
                        // The static list is overwritten before the null and empty checks, so an
                        // empty answer also replaces the previous users.
                        StatusMsg.usersDTOList = model.getUsers();
                        if (StatusMsg.usersDTOList==null){
                            return;
                        }
                        if (StatusMsg.usersDTOList.size()==0){
                            return;
                        }
                        // The screen may have been left before the lookup answered.
                        if (getContext()==null){
                            return;
                        }

                        // The saved profile under "SIMPLEINFOMODEL" decides access: null or vip_is
                        // 0 leads to the update dialog.
                        SimpleInfoModel simpleInfoModel = ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL");
                        if (simpleInfoModel==null){
                            RCUserDataUtil.showUpdateDialog(getContext());
                        }else {
                            if (simpleInfoModel.getBase_info().getVip_is()==0){
                                RCUserDataUtil.showUpdateDialog(getContext());
                            }else {
                                // Only the first returned user is used; its id goes through toRMID
                                // before becoming the chat target.
                                UserInfo userInfo = new UserInfo(IDUtils.getInstance().toRMID(StatusMsg.usersDTOList.get(0).getUser_id()), StatusMsg.usersDTOList.get(0).getNick(), Uri.parse(StatusMsg.usersDTOList.get(0).getAvatar()));
                                Intent intent = new Intent(getContext(), CustomConversationActivity.class);
                                // The activity receives the conversation type, target id, UserInfo
                                // and title as extras under these keys.
                                intent.putExtra("ConversationType", "private");
                                intent.putExtra("targetId", userInfo.getUserId());
                                intent.putExtra("userInfo", userInfo);
                                intent.putExtra("title", userInfo.getName());
                                getContext().startActivity(intent);
                            }
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
