/*
 * Shows a paged, two-column staggered feed of users for a city. The page and city fields drive
 * every presenter.dynamicList call: initViews makes the first load, pull-to-refresh resets page to
 * 1, load-more increments it, and the city and online events reload from page 1. Results return
 * through onUserDynamicBack, which replaces or appends entries in the list shared with the
 * adapter. Adapter callbacks handle likes, profile opens and picture taps; video playback waits
 * for the presenter's answer in onVideoRightCheckBack.
 */
package com.renvalia.api.ui.dynamic.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.dynamic.adapter.DynamicFindAdapter;
import com.renvalia.api.ui.dynamic.model.DynamicFindModel;
import com.renvalia.api.ui.dynamic.model.UserDynamicModel;
import com.renvalia.api.ui.dynamic.presenter.DynamicLocationPresenter;
import com.renvalia.api.ui.dynamic.view.IDynamicLocationView;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.activity.UserInfoActivity;
import com.renvalia.api.ui.main.activity.VideoPlayActivity;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.utils.VideoUtils;
import com.renvalia.api.utils.ZbbSpUtil;
import com.renvalia.api.widget.CustomDynamicItemPictureShowView;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicLocationFragment extends BaseMvpFragment<DynamicLocationPresenter> implements IDynamicLocationView<UserDynamicModel.Items, DynamicFindModel,VideoRightModel>, CustomDynamicItemPictureShowView.OnPictureClickListener, DynamicFindAdapter.OnClickListener {
    private DynamicLocationPresenter presenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DynamicFindAdapter adapter;

    /**
     * Used only when no non-empty user_city_name is saved; city events overwrite it later.
     */
    private String city="中国";
    /**
     * One-based page number, sent with every request and checked in onUserDynamicBack to choose
     * between replacing and appending.
     */
    private int page = 1;

    /**
     * The same instance is given to the adapter and changed in place, so notifyDataSetChanged is
     * enough to show new items.
     */
    private List<DynamicFindModel.UsersDTO.ItemsDTO> list = new ArrayList<>();
    private DynamicFindModel.UsersDTO.ItemsDTO item = null;

    @Override
    protected DynamicLocationPresenter createPresenter() {
        return presenter = new DynamicLocationPresenter(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {


        String city_name= ZbbSpUtil.getSaveStringData("user_city_name");
        if (!TextUtils.isEmpty(city_name)){
            city=city_name;
        }
        presenter.dynamicList(page,city);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page is shown, a load-more sets page to 2 and requests
                // it; the result is appended.
                page++;
                presenter.dynamicList(page,city);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.dynamicList(page,city);
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new DynamicFindAdapter(getContext(), list);
        adapter.setOnPictureClickListener(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onUserDynamicBack(DynamicFindModel data) {
        // A response without users empties the list on any page and stops both the refresh and
        // load-more indicators.
        if (data.getUsers() == null) {
            list.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }

        // Page 1, from first load, refresh or an event, replaces the list; any later page is
        // appended, so page 3 adds to the items of pages 1 and 2.
        if (page == 1) {
            list.clear();
            list.addAll(data.getUsers().getItems());
        } else {
            list.addAll(data.getUsers().getItems());
        }

        adapter.setList(list);
        adapter.notifyDataSetChanged();
        // Both indicators are finished on every path, so whichever gesture started the request
        // stops spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onVideoRightCheckBack(VideoRightModel data, String video_url) {
        // Plays the video only when the check allows it; otherwise the update dialog is shown
        // instead.
        if (data.getVideo()) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("url", video_url);
            getContext().startActivity(intent);
        } else {
            RCUserDataUtil.showUpdateDialog(getContext());
        }
    }

    /**
     * Collects each album's image URL as a string for the image viewer. A video tap instead asks
     * the presenter about the tapped album with videoCount; the answer comes back through
     * onVideoRightCheckBack with the URL.
     */
    @Override
    public void onClick(View view, long userId, List<UserDynamicModel.Album> albums, int position, boolean isVideo) {
        List<String> photoList = new ArrayList<>();
        for (UserDynamicModel.Album model : albums) {
            if (model.getIs_video() == 1) {
                photoList.add(model.getImg_url() + "");
            } else {
                photoList.add(model.getImg_url());
            }
        }
        if (isVideo) {
            presenter.videoCount(userId, albums.get(position).getId(), albums.get(position).getImg_url());
        } else {
            VideoUtils.scaleImage(getActivity(), photoList, position);
        }
    }

    @Override
    public void onSystemTopDynamicBack(UserDynamicModel.Items data) {

    }

    /**
     * Works on the list parameter, not the field of the same name. Type 2 likes the item; on
     * success the tapped view must be a TextView with numeric text, which goes from "12" to "13"
     * and takes the liked colour and icon. Type 0 opens the user's profile; other types are
     * ignored.
     */
    @Override
    public void onClick(View view, int type, List<DynamicFindModel.UsersDTO.ItemsDTO> list, int position) {

        DynamicFindModel.UsersDTO.ItemsDTO model = list.get(position);
        if (type == 2) {
            presenter.zan(model.getIs_like(), new DynamicFindFragment.ZanBack() {
                @Override
                public void onZanBack() {
                    TextView countView = (TextView) view;
                    int count = Integer.parseInt(countView.getText().toString()) + 1;
                    countView.setText(String.valueOf(count));
                    //喜欢之后的颜色
                    countView.setTextColor(getContext().getResources().getColor(R.color.color_ffcdaa));
                    countView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_zan_ffcdaa, 0, 0, 0);
                }

                @Override
                public void onAddBlackListBack() {

                }

            });
        } else if (type == 0) {
            // The profile screen receives a UserInfo built from the converted user id, the
            // nickname and the avatar URI.
            UserInfo userInfo=new UserInfo(IDUtils.getInstance().toRMID(model.getUser_id()),model.getNick(), Uri.parse(model.getAvatar()));
            Intent intent=new Intent(getContext(), UserInfoActivity.class);
            intent.putExtra("userInfo",userInfo);
            getContext().startActivity(intent);

        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        int code = event.getCode();
        // Both events reload from page 1. 2011 first switches to the new city; 2015 keeps the
        // current one.
        if ( code== C.EventCode.KEY_LOAD_CITY_DATA){
            Map data = (Map) event.getData();
            city= (String) data.get("city");
            // Assigning page inside the call resets the field too, so a later load-more asks for
            // page 2.
            presenter.dynamicList(page = 1,city);
        }else if (code==C.EventCode.KEY_LOAD_ONLINE_DATA){
            presenter.dynamicList(page = 1,city);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_location;
    }

    /**
     * Returning true is what lets receiveEvent see the city and online events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
