/*
 * Hosts three child feed fragments in a pager under a tab bar, and lets the user pick a city from
 * a two-level popup list or toggle an online filter. A city pick goes through changeCitSearch,
 * which updates the city label, moves the pager to its second page and posts KEY_LOAD_CITY_DATA on
 * the default EventBus. The online toggle flips the static online flag and posts
 * KEY_LOAD_ONLINE_DATA carrying it as a string. receiveEvent handles KEY_LOAD_CITY_DATA, when
 * delivered, by writing the city into the label and the second tab's title. initViews must have
 * run before receiveEvent or scrollToFirst touch the tabs and pager.
 */
package com.renvalia.api.ui.dynamic.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.dynamic.activity.SearchActivity;
import com.renvalia.api.ui.dynamic.presenter.DynamicPresenter;
import com.renvalia.api.ui.dynamic.view.IDynamicView;
import com.renvalia.api.ui.main.Config;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;
import com.renvalia.api.ui.main.widget.adapter.ZFragmentPageAdapter;
import com.renvalia.api.ui.main.widget.adapter.mylist.MyAdapter;
import com.renvalia.api.ui.main.widget.adapter.mylist.MyListView;
import com.renvalia.api.ui.main.widget.adapter.mylist.SubAdapter;
import com.renvalia.api.utils.CityUtils;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicFragment extends BaseMvpFragment<DynamicPresenter> implements IDynamicView {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.vp_dynamic)
    NoScrollViewPager vpDynamic;
    @BindView(R.id.goto_push_dynamic)
    ImageView gotoPushDynamic;
    @BindView(R.id.tv_select_city)
    TextView tv_select_city;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Order sets the pager pages: index 0 find, 1 location, 2 focus. changeCitSearch relies on
     * index 1 being the location feed, and scrollToFirst picks the entry at the pager's current
     * index.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    private DynamicPresenter presenter;
    private PopupWindow pop;
    private MyListView listView, subListView;
    private MyAdapter myAdapter;
    private SubAdapter subAdapter;
    /**
     * Static, so one value is shared by every instance for the life of the process. It is only
     * ever 0 or 1, flipped in onClick and sent to listeners as "0" or "1".
     */
    public static int online = 0;//是否在线

    @Override
    protected DynamicPresenter createPresenter() {
        return presenter = new DynamicPresenter(this);
    }

    @OnClick({R.id.goto_push_dynamic, R.id.iv_search, R.id.tv_select_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                getContext().startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_select_city:
                initPopupMenu(view);
                break;
            case R.id.goto_push_dynamic:
                // Toggle example: with online at 0, a tap sets it to 1, shows icon_online and
                // posts the map {"online": "1"}; the next tap goes back to 0 and the default icon.
                if (online == 0) {
                    online = 1;
                    gotoPushDynamic.setImageResource(R.drawable.icon_online);
                } else {
                    online = 0;
                    gotoPushDynamic.setImageResource(R.drawable.icon_online_default);

                }
                // Listeners reload their data for the new flag; the location feed, for one,
                // restarts from page 1 on this code.
                EventMessage eventMessage = new EventMessage(C.EventCode.KEY_LOAD_ONLINE_DATA);
                Map<String, String> map = new HashMap<>();
                map.put("online", online + "");
                eventMessage.setData(map);
                EventBus.getDefault().post(eventMessage);
                break;
        }
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        fragments.add(new DynamicFindFragment());
        fragments.add(new DynamicLocationFragment());
        fragments.add(new DynamicFocusFragment());

        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());


        FragmentManager manager = getChildFragmentManager();
        ZFragmentPageAdapter adapter = new ZFragmentPageAdapter(manager, fragments);

        vpDynamic.setNoScroll(true);
        vpDynamic.setAdapter(adapter);
        vpDynamic.setCurrentItem(0);
        tabLayout.setupWithViewPager(vpDynamic);
        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter, so text set earlier would not survive.
        tabLayout.getTabAt(0).setText("推荐");
        tabLayout.getTabAt(1).setText("附近");
        tabLayout.getTabAt(2).setText("新注册");

    }

    /**
     * Builds a fresh popup with a province list and a city sublist on every tap. The early return
     * keeps a second tap from stacking another popup while one is showing.
     */
    private void initPopupMenu(View view) {

        if (pop != null && pop.isShowing()) {
            return;
        }

        View root_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_address, null);

        pop = new PopupWindow(root_view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        listView = root_view.findViewById(R.id.listView);
        subListView = root_view.findViewById(R.id.subListView);

        myAdapter = new MyAdapter(getContext(), Config.province);
        listView.setAdapter(myAdapter);


        // Preselects province 0 and fills the sublist before any province listener exists, so the
        // popup opens with cities already listed.
        selectDefult();//设置默认的值

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setView(View.inflate(getContext(), R.layout.layout_manyou, null));
        builder.setCancelable(false);

//listview的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 of the province list stands for the user's saved city: choosing it
                // searches that city and closes the popup at once.
                if (i == 0) {
                    String city_name = ZbbSpUtil.getSaveStringData("user_city_name");
                    changeCitSearch(city_name);
                    pop.dismiss();
                }
                myAdapter.setSelectedPosition(i);
                myAdapter.notifyDataSetInvalidated();
                // The sublist is rebuilt for the tapped province, and its listener captures i.
                // Example: province row 3, city row 2 searches CityUtils.cities[3][2].
                subAdapter = new SubAdapter(getContext(), CityUtils.cities, i);
                subListView.setAdapter(subAdapter);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int ii, long l) {
                        String city = CityUtils.cities[i][ii];
                        changeCitSearch(city);
                        pop.dismiss();

                    }
                });
            }
        });
        // Dims the activity behind the popup; the dismiss listener below clears this flag and
        // resets alpha to 1.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        pop.setTouchable(true);
        pop.setFocusable(true);
        // A non-null background together with outside-touchable lets a touch outside the popup
        // close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Anchors the popup below the tapped label, shifted 3 pixels right, with no vertical
        // offset and gravity 0.
        pop.showAsDropDown(view, 3, 0, 0);
        pop.update();
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        });

    }//设置城市选择

    /**
     * Sets up province 0 as the default. Its sublist listener acts only on row 0 and only while
     * the popup is showing; taps on other rows do nothing until a province row is chosen, which
     * installs the listener from initPopupMenu.
     */
    private void selectDefult() {
        myAdapter.setSelectedPosition(0);
        myAdapter.notifyDataSetInvalidated();
        String[][] cities = CityUtils.getCities();
        subAdapter = new SubAdapter(getContext(), cities, 0);
        subListView.setAdapter(subAdapter);
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == 0) {
                    if (pop != null && pop.isShowing()) {
                        String city = cities[0][position];//这里的0 固定了
                        changeCitSearch(city);
                        pop.dismiss();
                    }
                }
            }
        });
    }//设置默认值

    @Override
    protected void receiveEvent(EventMessage event) {
        // The event data must be a Map holding a "city" entry. The city replaces both the label
        // and the second tab's title, so after a pick that tab shows the city name.
        if (event.getCode() == C.EventCode.KEY_LOAD_CITY_DATA) {
            Map data = (Map) event.getData();
            tv_select_city.setText((CharSequence) data.get("city"));
            tabLayout.getTabAt(1).setText((CharSequence) data.get("city"));
        }
    }

    /**
     * Order matters to the user: the label changes, the pager switches to the location page, then
     * the event makes the location feed reload for city s.
     */
    private void changeCitSearch(String s) {
        tv_select_city.setText(s);
        vpDynamic.setCurrentItem(1);
        EventMessage eventMessage = new EventMessage(C.EventCode.KEY_LOAD_CITY_DATA);
        Map<String, String> map = new HashMap<>();
        map.put("city", s);
        eventMessage.setData(map);
        EventBus.getDefault().post(eventMessage);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    /**
     * 滑动到首位
     */
    public void scrollToFirst() {
        ((RecyclerView) fragments.get(vpDynamic.getCurrentItem()).getView().findViewById(R.id.recycler_view)).scrollToPosition(0);
    }




    /**
     * 是否需要注册EventBus
     * true 需要
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
