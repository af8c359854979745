/*
 * Requests user pages from DynamicFindPresenter by city and page number, and each reply either
 * replaces or extends one list that is handed to the adapter. The page counter is the state that
 * ties requests to replies: load-more raises it, refresh and both event codes set it back to 1,
 * and onUserDynamicBack reads it to choose between clearing and appending. So a reply is read
 * against whatever page was requested last. Video taps go through the presenter's rights check,
 * and its reply in onVideoRightCheckBack either starts playback or shows the update dialog.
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
import com.renvalia.api.ui.dynamic.presenter.DynamicFindPresenter;
import com.renvalia.api.ui.dynamic.view.IDynamicFindView;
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

/**
 * Two-column feed of recommended users, paged by pull-down refresh and load-more. It also
 * handles picture, like and avatar taps from DynamicFindAdapter.
 */
public class DynamicFindFragment extends BaseMvpFragment<DynamicFindPresenter> implements IDynamicFindView<UserDynamicModel.Items, DynamicFindModel, VideoRightModel>,
        CustomDynamicItemPictureShowView.OnPictureClickListener, DynamicFindAdapter.OnClickListener {


    /**
     * Bound from the layout before initViews runs, since initViews dereferences it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeRefreshLayout)
    SmartRefreshLayout srlSwipeRefreshLayout;
    private DynamicFindAdapter adapter;
    /**
     * Same instance that createPresenter returns; initViews calls it at once, so createPresenter
     * has to run before initViews.
     */
    private DynamicFindPresenter presenter;


    /**
     * Page number of the most recent request, starting at 1; after two load-mores it is 3 and the
     * reply for it is appended.
     */
    private int page = 1;


    /**
     * The one list the grid shows; it is handed to the adapter at creation and again through
     * setList after each reply.
     */
    private List<DynamicFindModel.UsersDTO.ItemsDTO> list = new ArrayList<>();

    private DynamicFindModel.UsersDTO.ItemsDTO item = null;

    /**
     * City sent with every request; initViews replaces it with a saved non-empty city, and
     * KEY_LOAD_CITY_DATA events replace it later.
     */
    public String currentCity = "中国";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_find;
    }

    @Override
    protected DynamicFindPresenter createPresenter() {
        presenter = new DynamicFindPresenter(this);
        return presenter;
    }

    /**
     * Opting in to the event bus is what lets receiveEvent below get the reload and city messages.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onSystemTopDynamicBack(UserDynamicModel.Items model) {

    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // A saved city is used only if it is non-empty; a null or empty value keeps the default
        // string.
        String userCity = ZbbSpUtil.getSaveStringData("user_city_name");
        if (!TextUtils.isEmpty(userCity)) {
            currentCity = userCity;
        }

        //请求第一页动态
        presenter.dynamicList(currentCity, page);


        srlSwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        srlSwipeRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        srlSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Pre-increment, so the request asks for the next page and page already holds that
                // number when the reply arrives: 1 becomes 2, and the reply is appended.
                presenter.dynamicList(currentCity, ++page);

            }
        });

        srlSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Set to 1 before the request so that onUserDynamicBack clears the list instead of
                // appending to it.
                page = 1;
                presenter.dynamicList(currentCity, page);

            }
        });

        // Two vertical columns with independent heights, so cells of different heights pack
        // without aligning into rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // The adapter sends picture taps and item taps back to this fragment's two onClick
        // methods.
        adapter = new DynamicFindAdapter(getContext(), list);
        adapter.setOnPictureClickListener(this);
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);
    }


    /**
     * A null users object empties the grid whatever the page is. Otherwise page 1 replaces the
     * list and any later page appends to it. Both finish calls run on every path, so neither the
     * header spinner nor the footer spinner is left running.
     */
    @Override
    public void onUserDynamicBack(DynamicFindModel model) {


        if (model.getUsers() == null) {
            list.clear();
            adapter.notifyDataSetChanged();
            srlSwipeRefreshLayout.finishLoadMore();
            srlSwipeRefreshLayout.finishRefresh();
            return;
        }
        if (page == 1) {
            list.clear();
            list.addAll(model.getUsers().getItems());
        } else {
            list.addAll(model.getUsers().getItems());
        }

        adapter.setList(list);
        adapter.notifyDataSetChanged();
        srlSwipeRefreshLayout.finishLoadMore();
        srlSwipeRefreshLayout.finishRefresh();
    }

    /**
     * Reply to presenter.videoCount. True opens VideoPlayActivity with the tapped URL as the "url"
     * extra; false shows the update dialog instead.
     */
    @Override
    public void onVideoRightCheckBack(VideoRightModel model, String videoURL) {
        if (model.getVideo()) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("url", videoURL);
            getContext().startActivity(intent);
        } else {

            RCUserDataUtil.showUpdateDialog(getContext());

        }
    }

    @Override
    public void deleteDynamicBack(int position) {
        adapter.notifyItemRemoved(position);
    }

    /**
     * Picture tap from the adapter. The album entries become plain URL strings for the image
     * viewer, and position must be a valid index into urls. With is_play, the tapped entry's id
     * and URL go to videoCount, whose reply comes back in onVideoRightCheckBack; without it, the
     * viewer opens at position.
     */
    @Override
    public void onClick(View view, long userId, List<UserDynamicModel.Album> urls, int position, boolean is_play) {

        List<String> pictures = new ArrayList<>();

        for (UserDynamicModel.Album item : urls) {
            if (item.getIs_video() == 1) {
                pictures.add("" + item.getImg_url());
            } else {

                pictures.add(item.getImg_url());
            }
        }
        if (is_play) {

            presenter.videoCount(userId, urls.get(position).getId(), urls.get(position).getImg_url());


        } else {
            VideoUtils.scaleImage(getActivity(), pictures, position);
        }


    }

    /**
     * type selects the action: 2 sends a like and updates the count once the presenter calls back,
     * 0 opens the user's profile, and any other value does nothing.
     */
    @Override
    public void onClick(View v, int type, List<DynamicFindModel.UsersDTO.ItemsDTO> list, int position) {

        DynamicFindModel.UsersDTO.ItemsDTO item = list.get(position);
        if (type == 2) {

            //点赞
            presenter.zan(item.getIs_like(), new ZanBack() {
                @Override
                public void onZanBack() {

                    // Expects v to be the like-count TextView holding a plain integer; "12"
                    // becomes "13" and switches to the highlight color and icon, while non-numeric
                    // text makes parseInt throw.
                    TextView textView = (TextView) v;
                    textView.setText(String.valueOf(Integer.parseInt(textView.getText().toString()) + 1));
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_ffcdaa));
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_zan_ffcdaa, 0, 0, 0);
                }

                @Override
                public void onAddBlackListBack() {

                }
            });

        } else if (type == 0) {
            // The user id becomes its IM id for Rong's UserInfo, which is passed on as the
            // "userInfo" extra.
            UserInfo info = new UserInfo(IDUtils.getInstance().toRMID(item.getUser_id()), item.getNick(), Uri.parse(item.getAvatar()));

            Intent intent = new Intent(getContext(), UserInfoActivity.class);
            intent.putExtra("userInfo", info);
            getContext().startActivity(intent);
        }


    }


    @Override
    protected void receiveEvent(EventMessage event) {
        // 2015 reloads from page 1 with the current city. 2011 first takes a new city from the event.
        switch (event.getCode()) {
            case C.EventCode.KEY_LOAD_ONLINE_DATA:
                // The assignment inside the call resets page, so the reply replaces the list.
                presenter.dynamicList(currentCity, page = 1);

                break;
            case C.EventCode.KEY_LOAD_CITY_DATA:

                // Unchecked cast: the payload must be a map whose "city" key holds the new city
                // name.
                Map<String, String> city = (Map<String, String>) event.getData();
                currentCity = city.get("city");
                presenter.dynamicList(currentCity, page = 1);


                break;
            default:
        }
    }

    /**
     * Callback the presenter's like request reports back through; DynamicFocusFragment passes the
     * same interface.
     */
    public interface ZanBack {
        void onZanBack();

        void onAddBlackListBack();
    }
}
