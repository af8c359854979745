/*
 * Shows one tab of the home feed as a list with pull-to-refresh and load-more, optionally snapping
 * one item per page. newInstance stores a position in the arguments, and initViews reads it, picks
 * the feed mode, wires the list and asks the presenter for page 1. The presenter answers through
 * the IHomeItemFragmentView callbacks, which replace or extend the shared list and push it to the
 * adapter, while page holds the last requested page. Item clicks arrive in onViewClick, which
 * remembers the clicked view so later callbacks can re-enable or hide it; event-bus messages drop
 * a blocked user's item or reload with new filters.
 */
package com.renvalia.api.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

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
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.activity.UserInfoActivity;
import com.renvalia.api.ui.main.activity.VideoPlayActivity;
import com.renvalia.api.ui.main.adapter.HomeItem2Adapter;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;
import com.renvalia.api.ui.main.presenter.HomeItemPresenter;
import com.renvalia.api.ui.main.view.IHomeItemFragmentView;
import com.renvalia.api.ui.main.widget.RecyclerViewEmptySupport;
import com.renvalia.api.utils.VideoUtils;
import com.renvalia.api.utils.ZbbSpUtil;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐，同城，最新
 */
public class HomeItemFragment extends BaseMvpFragment<HomeItemPresenter> implements IHomeItemFragmentView, OnLoadMoreListener, OnRefreshListener, HomeItem2Adapter.OnClickListener {

    @BindView(R.id.rv_home_item)
    RecyclerViewEmptySupport homeItemList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    ImageView empty;
    /**
     * Attached to or detached from the list by isBindSnapHelper, so list items either snap like
     * pages or scroll freely.
     */
    public PagerSnapHelper mSnapHelper;
    public HomeItem2Adapter adapter;
    /**
     * Taken from the "position" argument; stays 0, the first mode, when no arguments were set.
     */
    private int fragmentPosition;
    private String city = null;
    private int active = 1;
    private int newer = 0;
    /**
     * Page number of the last request: raised before each load-more, lowered again if that load
     * fails, and reset to 1 on refresh or filter change.
     */
    private int page = 1;
    /**
     * Shared by all callbacks and handed to the adapter after each change, so it and the adapter's
     * data must stay in step.
     */
    private List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> list = new ArrayList<>();
    /**
     * Last view clicked in a list item; the video, say-hi and error callbacks use it to restore
     * clickability after a request.
     */
    private View view;
    private DiscoverRecommendModel.DiscoverListDTO.ItemsDTO items;

    /**
     * Builds the fragment with its tab position in the arguments, since initViews reads the
     * position from there rather than from a constructor.
     */
    public static HomeItemFragment newInstance(int position) {
        HomeItemFragment homeItemFragment = new HomeItemFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        homeItemFragment.setArguments(args);
        return homeItemFragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.fragmentPosition = arguments.getInt("position");
        }
        // Position 0 sets active to 1, position 1 sets a city, and every other position sets newer
        // to 1.
        if (fragmentPosition == 0) {
            newer = 0;
            active = 1;
        } else if (fragmentPosition == 1) {
            newer = 0;
            active = 0;
            String user_city_name = ZbbSpUtil.getSaveStringData("user_city_name");
            if (!TextUtils.isEmpty(user_city_name)) {
                city = user_city_name;
            } else {
                // Falls back to the parent's current city when nothing is saved, which needs this
                // fragment to be hosted by a HomeFragment or the cast fails.
                city = ((HomeFragment) getParentFragment()).currentCity;
            }
        } else {
            newer = 1;
            active = 0;
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new HomeItem2Adapter(list);
        adapter.setListener(this);
        homeItemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeItemList.setAdapter(adapter);
        mSnapHelper = new PagerSnapHelper();
        // Snapping defaults to on when the "home_page_flag" preference has never been saved.
        isBindSnapHelper(ZbbSpUtil.getBooleanData("home_page_flag",true));
        // Lets the list show the empty image while the adapter has no items.
        homeItemList.setEmptyView(empty);
        presenter.loadData(fragmentPosition, page);
    }

    @Override
    protected HomeItemPresenter createPresenter() {
        presenter = new HomeItemPresenter(this);
        return presenter;
    }

    @Override
    public void onLoadDataBack(DiscoverRecommendModel discoverModel) {
        // A null item list shows the empty image and hides the refresh layout; any non-null list,
        // even an empty one, shows the list again.
        if (discoverModel.getDiscover_list().getItems() == null) {
            empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // Replaces the list rather than appending (a null item list with an empty one), so later
        // load-more pages add onto this result.
        list = discoverModel.getDiscover_list().getItems() == null ? new ArrayList<>() : discoverModel.getDiscover_list().getItems();
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRefreshDataBack(DiscoverRecommendModel discoverModel) {
        list = discoverModel.getDiscover_list().getItems() == null ? new ArrayList<>() : discoverModel.getDiscover_list().getItems();
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation only after the new data is in the adapter.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreDataBack(DiscoverRecommendModel discoverModel) {
        // Appends the next page to the current list, so earlier pages stay visible.
        list.addAll(discoverModel.getDiscover_list().getItems());
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMoreFailDataBack() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        page--;
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onVideoRightCheckBack(String url) {
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        // Re-enables the video view disabled in onViewClick, so it can be tapped again.
        if (view != null) view.setClickable(true);
    }

    @Override
    public void onFavorite(int is_zan, int id) {
        // Updates only the first item with a matching id: on is_zan 0 the like count drops by one,
        // otherwise it rises by one; setting i to the list size ends the loop.
        for (int i = 0; i < list.size(); i++) {
            DiscoverRecommendModel.DiscoverListDTO.ItemsDTO itemsDTO = list.get(i);
            if (itemsDTO.getId() == id) {
                if (is_zan == 0) {
                    itemsDTO.setNum_zan(itemsDTO.getNum_zan() - 1);
                } else {
                    itemsDTO.setNum_zan(itemsDTO.getNum_zan() + 1);
                }
                itemsDTO.setIs_zan(is_zan);
                i = list.size();
            }
        }
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSayHiBack() {
        // Hides the say-hi view once the greeting went through, and re-enables it for when it is
        // shown again.
        if (view != null) {
            view.setVisibility(View.GONE);
            view.setClickable(true);
        }
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        // Re-enables the last clicked view so a failed request doesn't leave it disabled.
        if (view!=null)view.setClickable(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        presenter.loadMoreData(fragmentPosition, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.refreshData(fragmentPosition, page);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case C.EventCode.KEY_ADD_TO_BLACK_LIST:
                UserInfo userInfo = (UserInfo) msg.getData();
                String userId = userInfo.getUserId();
                // Maps the messaging user id back to the feed's numeric user id before comparing
                // it with each item's owner.
                Long userID = IDUtils.getInstance().rmToUerID(userId);
                for (DiscoverRecommendModel.DiscoverListDTO.ItemsDTO itemsDTO : list) {
                    if (itemsDTO.getUser_id() == userID.longValue()) {
                        list.remove(itemsDTO);
                        // Stops right after the removal; carrying on iterating a list changed
                        // mid-loop would throw ConcurrentModificationException, and only the first
                        // matching item is removed.
                        break;
                    }
                }
                adapter.setDatas(list);
                adapter.notifyDataSetChanged();
                break;
            case C.EventCode.KEY_SCREENING:
                Map map = (Map) msg.getData();
                RequestParamsMap.setHomeRecommendMap(map);
                // Stores the new filter map, then resets page to 1 and reloads the first page
                // under those filters.
                presenter.loadData(fragmentPosition, page = 1);
                break;
        }
    }

    @Override
    public void onViewClick(View view, int type, DiscoverRecommendModel.DiscoverListDTO.ItemsDTO itemsDTO) {
        this.view = view;
        this.items = itemsDTO;
        Log.e(">>>", "play:" + type);
        if (type == 0) {
            UserInfo userInfo = new UserInfo(IDUtils.getInstance().toRMID(itemsDTO.getUser_info().getUser_id()), itemsDTO.getUser_info().getNick(), Uri.parse(itemsDTO.getUser_info().getAvatar()));
            Intent intent = new Intent(getContext(), UserInfoActivity.class);
            intent.putExtra("userInfo", userInfo);
            getContext().startActivity(intent);
        } else if (type == 1) {
            // Blocks repeat taps until onVideoRightCheckBack or onError re-enables the view.
            view.setClickable(false);
            presenter.videoCount(itemsDTO.getUser_id(), itemsDTO.getVideo().get(0).getId(), itemsDTO.getVideo().get(0).getImg_url());
        } else if (type == 2) {
            view.setClickable(false);
            presenter.singleSayHi(itemsDTO.getUser_id());
        } else if (type == 3) {
            UserInfo userInfo = new UserInfo(IDUtils.getInstance().toRMID(itemsDTO.getUser_id()), itemsDTO.getUser_info().getNick(), Uri.parse(itemsDTO.getUser_info().getAvatar()));
            RCUserDataUtil.toChatPage(getContext(), userInfo);
        } else if (type == 4) {
            presenter.favorite(itemsDTO.getIs_zan(), itemsDTO.getId());
        } else if (type == 5) {
            // Any exception while collecting the album, such as from a null album, is only
            // printed, so the tap does nothing.
            try {
                List<String> imgs = new ArrayList<>();
                for (DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.AlbumVideo albumVideo : itemsDTO.getAlbum()) {
                    imgs.add(albumVideo.getImg_url());
                }
                VideoUtils.scaleImage(getActivity(), imgs, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewClick(View view, boolean isClick, DiscoverRecommendModel.DiscoverListDTO.ItemsDTO itemsDTO) {
        presenter.favorite(itemsDTO.getIs_zan(), itemsDTO.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item;
    }

    /**
     * Attaching to null detaches the snap helper from the list it was attached to.
     */
    public void isBindSnapHelper(boolean isBind){
        if(isBind){
            mSnapHelper.attachToRecyclerView(homeItemList);
        } else {
            mSnapHelper.attachToRecyclerView(null);
        }
    }
}
