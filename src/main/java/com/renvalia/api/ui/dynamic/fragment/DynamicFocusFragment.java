/*
 * Requests pages from DynamicFocusPresenter with the page number first and the city second, and
 * each reply clears or extends one list given to the adapter. The page field ties requests to
 * replies: load-more raises it, refresh and both event codes set it to 1, and onUserDynamicBack
 * reads it to decide whether to replace the list. Like taps pass DynamicFindFragment.ZanBack as
 * the presenter's callback, and video taps wait for onVideoRightCheckBack before anything plays.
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
import com.renvalia.api.ui.dynamic.presenter.DynamicFocusPresenter;
import com.renvalia.api.ui.dynamic.view.IDynamicFocusView;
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
 * Two-column feed of newly registered users. It is paged like DynamicFindFragment, and reuses
 * DynamicFindAdapter and its click handling.
 */
public class DynamicFocusFragment extends BaseMvpFragment<DynamicFocusPresenter> implements IDynamicFocusView<UserDynamicModel.Items, DynamicFindModel, VideoRightModel>,
        CustomDynamicItemPictureShowView.OnPictureClickListener, DynamicFindAdapter.OnClickListener {

    private DynamicFindAdapter adapter;
    private DynamicFocusPresenter presenter;
    /**
     * Both bound views are dereferenced in initViews, so binding has to happen before it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * City handed to the presenter (which does not send it) until a saved or event-supplied city
     * replaces it.
     */
    private String city = "中国";
    /**
     * Page of the latest request; while it is 1 the next reply replaces the list rather than
     * extending it.
     */
    private int page = 1;


    /**
     * Shared with the adapter at creation and again through setList; emptied when a reply carries
     * no users.
     */
    private List<DynamicFindModel.UsersDTO.ItemsDTO> list = new ArrayList<>();

    private DynamicFindModel.UsersDTO.ItemsDTO item = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_focus;
    }

    /**
     * Also keeps the presenter in a field, which initViews uses straight away, so this has to run
     * first.
     */
    @Override
    protected DynamicFocusPresenter createPresenter() {
        presenter = new DynamicFocusPresenter(this);
        return presenter;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onSystemTopDynamicBack(UserDynamicModel.Items model) {

    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // Only a non-empty saved city replaces the default; null or empty keeps it.
        String userCity = ZbbSpUtil.getSaveStringData("user_city_name");
        if (!TextUtils.isEmpty(userCity)) {
            city = userCity;
        }
        //请求第一页动态
        presenter.dynamicList(page, city);


        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Pre-increment so the request and the later reply agree on the new number: 2
                // after the first load-more, which makes the reply append.
                presenter.dynamicList(++page, city);

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting first means the reply clears the old items instead of being added
                // after them.
                page = 1;
                presenter.dynamicList(page, city);

            }
        });

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // The adapter sends its picture and item taps to the two onClick methods here.
        adapter = new DynamicFindAdapter(getContext(), list);
        adapter.setOnPictureClickListener(this);
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);
    }

    /**
     * A reply with null users empties the grid on any page. Otherwise page 1 replaces the items
     * and later pages add to them. Both spinners are finished on every path.
     */
    @Override
    public void onUserDynamicBack(DynamicFindModel model) {


        if (model.getUsers() == null) {
            list.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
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
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    /**
     * getVideo true starts VideoPlayActivity with the tapped URL; false shows the update dialog
     * and nothing plays.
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

    /**
     * Album entries are turned into URL strings for the viewer. When is_video is set, the tapped
     * entry goes to videoCount and playback waits for the rights reply; otherwise the viewer opens
     * at position, which must index into urls.
     */
    @Override
    public void onClick(View view, long user_id, List<UserDynamicModel.Album> urls, int position, boolean is_video) {
        List<String> pictures = new ArrayList<>();

        for (UserDynamicModel.Album item : urls) {
            if (item.getIs_video() == 1) {
                pictures.add("" + item.getImg_url());
            } else {

                pictures.add(item.getImg_url());
            }
        }
        if (is_video) {

            presenter.videoCount(user_id, urls.get(position).getId(), urls.get(position).getImg_url());


        } else {
            VideoUtils.scaleImage(getActivity(), pictures, position);
        }
    }

    /**
     * type 2 likes the item and updates its counter when the presenter calls back, 0 opens the
     * profile, and other values are ignored.
     */
    @Override
    public void onClick(View v, int type, List<DynamicFindModel.UsersDTO.ItemsDTO> list, int position) {
        DynamicFindModel.UsersDTO.ItemsDTO item = list.get(position);
        if (type == 2) {

            //点赞
            presenter.zan(item.getIs_like(), new DynamicFindFragment.ZanBack() {
                @Override
                public void onZanBack() {

                    // v must be a TextView with an integer count: "7" becomes "8" and is
                    // highlighted, while other text makes parseInt throw.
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
            UserInfo info = new UserInfo(IDUtils.getInstance().toRMID(item.getUser_id()), item.getNick(), Uri.parse(item.getAvatar()));

            Intent intent = new Intent(getContext(), UserInfoActivity.class);
            intent.putExtra("userInfo", info);
            getContext().startActivity(intent);
        }
    }


    @Override
    protected void receiveEvent(EventMessage event) {
        // 2015 reloads from page 1 with the current city. 2011 first replaces the city from the
        // event.
        switch (event.getCode()) {
            case C.EventCode.KEY_LOAD_ONLINE_DATA:
                // page is reset inside the call, so the reply is treated as a first page.
                presenter.dynamicList(page = 1, city);

                break;
            case C.EventCode.KEY_LOAD_CITY_DATA:
                // The payload is cast without a check and must carry the new city under the "city"
                // key.
                Map<String, String> cityData = (Map<String, String>) event.getData();
                city = cityData.get("city");
                presenter.dynamicList(page = 1, city);
                break;

            default:
        }

    }
}
