/*
 * Builds the home screen: three HomeItemFragment pages in a pager switched by tabs, a banner
 * filled from a notice request, and buttons to post, filter and toggle the list display mode. A
 * city string is kept in currentCity. It is loaded from shared preferences at start, replaced by a
 * geocoded city once fine-location permission is granted, or replaced by a pick from a
 * province/city popup. A city found by geocoding or picked in the popup relabels the second tab
 * and posts a KEY_LOAD_CITY_DATA event on EventBus that carries the city. The three child
 * fragments are reached directly through their adapter, mSnapHelper and homeItemList fields to
 * refresh or scroll them.
 */
package com.renvalia.api.ui.main.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseFragment;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.dialog.UpdateVipDialog;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.LocationUtils;
import com.renvalia.api.ui.main.Config;
import com.renvalia.api.ui.main.activity.ReleaseDynamicActivity;
import com.renvalia.api.ui.main.activity.ScreeningActivity;
import com.renvalia.api.ui.main.adapter.HomeBannerAdapter;
import com.renvalia.api.ui.main.model.GovNoticeModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;
import com.renvalia.api.ui.main.widget.adapter.ZFragmentPageAdapter;
import com.renvalia.api.ui.main.widget.adapter.mylist.MyAdapter;
import com.renvalia.api.ui.main.widget.adapter.mylist.MyListView;
import com.renvalia.api.ui.main.widget.adapter.mylist.SubAdapter;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.utils.CityUtils;
import com.renvalia.api.utils.PickerViewUtil;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.YHBadgeUtil;
import com.renvalia.api.utils.ZbbSpUtil;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment {

    /**
     * Set by HomeFragment_ViewBinding from the layout and set back to null by its unbind, so these
     * views are usable only between the two.
     */
    @BindView(R.id.tl_home_part)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vp_home_user_list)
    NoScrollViewPager viewPager;

    //定位坐标（纬度,经度）
    public String coordinate;
    //当前（选取或者是定位）的城市
    public String currentCity = "中国";

    /**
     * Province and city lists of the popup; they are found again each time initPopupMenu builds a
     * new popup.
     */
    private MyListView listView;
    private MyListView subListView;
    private MyAdapter myAdapter;
    //存储 tab 选中的位置下标
    private int currentIndex;
    //省市选择弹框
    private PopupWindow pop;

    /**
     * Replaced whenever a province row is tapped, so it always holds the cities of the last
     * province shown.
     */
    private SubAdapter subAdapter;
    /**
     * Pages in tab order: index 0, 1 and 2 match tab positions and the argument passed to
     * HomeItemFragment.newInstance.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //三个 tab 对应的 Fragment
    private HomeItemFragment homeItem1;
    private HomeItemFragment homeItem2;
    private HomeItemFragment homeItem3;

    //设置tab的点击事件
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set to the tab index in initViews. Selecting the tab also moves the
            // pager because the two are linked by setupWithViewPager. currentIndex records the tap
            // for scrollToFirst.
            int position = (int) v.getTag();
            //通过 Tab Position 获取当前 Tab
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            //选中 Tab
            if (tab != null) {
                tab.select();
            }
            currentIndex = position;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        //政策公告列表
        govNoticeData();
        //读取本地保存的城市
        String city = ZbbSpUtil.getSaveStringData("user_city_name");
        if (!TextUtils.isEmpty(city)) {
            currentCity = city;
        }
        // Fragments are added in tab order so page i of the adapter lines up with tab i.
        homeItem1 = HomeItemFragment.newInstance(0);
        homeItem2 = HomeItemFragment.newInstance(1);
        homeItem3 = HomeItemFragment.newInstance(2);
        fragments.add(homeItem1);
        fragments.add(homeItem2);
        fragments.add(homeItem3);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        ZFragmentPageAdapter pagerAdapter = new ZFragmentPageAdapter(getChildFragmentManager(), fragments);
        // A limit of 3 with three pages keeps every page alive, so the homeItem fields stay
        // attached and their adapters can be refreshed from here.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        //设置 tab 标题，第二个 tab 显示当前城市
        tabLayout.getTabAt(0).setText("发现");
        tabLayout.getTabAt(1).setText(getSubCityName(currentCity));
        tabLayout.getTabAt(2).setText("关注");
        // Each tab view gets its index as a tag plus mTabOnClickListener, so a tap both selects
        // the tab and updates currentIndex.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                LinearLayout tabView = tab.view;
                tabView.setTag(i);
                tabView.setOnClickListener(mTabOnClickListener);
            }
        }
        //获取权限
        requestPermissions();
    }

    @OnClick({R.id.iv_release_dynamic, R.id.screening, R.id.switch_})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_release_dynamic:
                // The release screen receives the current city and coordinate; coordinate is still
                // null if no location fix has arrived.
                Intent intent = new Intent(getContext(), ReleaseDynamicActivity.class);
                intent.putExtra("currentCity", currentCity);
                intent.putExtra("coordinate", coordinate);
                startActivity(intent);
                break;
            case R.id.screening:
                getContext().startActivity(new Intent(getContext(), ScreeningActivity.class));
                break;
            case R.id.switch_:
                //更换数据记录标记
                boolean home_page_flag = ZbbSpUtil.getBooleanData("home_page_flag", true);
                // Flips the stored flag, where an unset value counts as true, so the first tap
                // saves false. The three adapters are then redrawn, and each snap helper is bound
                // or unbound with the new value !home_page_flag.
                ZbbSpUtil.saveBooleanData("home_page_flag", !home_page_flag);
                //adapter 刷新
                if (homeItem1 != null && homeItem1.adapter != null) {
                    homeItem1.adapter.notifyDataSetChanged();
                }
                if (homeItem2 != null && homeItem2.adapter != null) {
                    homeItem2.adapter.notifyDataSetChanged();
                }
                if (homeItem3 != null && homeItem3.adapter != null) {
                    homeItem3.adapter.notifyDataSetChanged();
                }
                //同步 SnapHelper 绑定状态
                if (homeItem1 != null && homeItem1.mSnapHelper != null) {
                    homeItem1.isBindSnapHelper(!home_page_flag);
                }
                if (homeItem2 != null && homeItem2.mSnapHelper != null) {
                    homeItem2.isBindSnapHelper(!home_page_flag);
                }
                if (homeItem3 != null && homeItem3.mSnapHelper != null) {
                    homeItem3.isBindSnapHelper(!home_page_flag);
                }
                break;
        }
    }

    /**
     * 获取权限
     */
    private void requestPermissions() {
        // Only fine location is asked for; RxPermissions emits a single boolean for it.
        String permission = "android.permission.ACCESS_FINE_LOCATION";
        RxPermissions mRxPermissions = new RxPermissions(this);
        // The answer is handled on the io scheduler, since geocoding below may reach the network;
        // the city tab is set back on the main thread.
        mRxPermissions.request(permission).observeOn(Schedulers.io()).subscribe(granted -> {
            // On refusal no location is read and only the picker data is parsed, so currentCity
            // keeps the value loaded in initViews.
            if (granted) {
                // A null fix skips the whole block, leaving coordinate null and the tab text
                // unchanged.
                Location location = LocationUtils.getInstance(getContext()).showLocation();
                if (location != null) {
                    Log.e("FLY.LocationUtils", "纬度：" + location.getLatitude() + "经度：" + location.getLongitude());
                    // Latitude 31.2 and longitude 121.5 give the string "31.2,121.5".
                    coordinate = location.getLatitude() + "," + location.getLongitude();
                    ZbbSpUtil.saveStringData("user_location", coordinate);
                    try {
                        Geocoder gc = new Geocoder(getContext(), Locale.getDefault());
                        // At most one address is asked for. An empty list skips city parsing, but
                        // the coordinate and currentCity are still saved below.
                        List<Address> locationList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (locationList.size() > 0) {
                            //市
                            String cityName = locationList.get(0).getSubAdminArea();
                            if (Utils.isEmpty(cityName)) {
                                //市级区域为空时，从地址信息中获取
                                cityName = YHBadgeUtil.getLocationName(locationList.get(0));
                            } else if (!cityName.contains("市")) {
                                //市级区域不含"市"时，从地址信息中重新获取
                                cityName = YHBadgeUtil.getLocationName(locationList.get(0));
                            }
                            //发送通知更新 城市搜索数据 - 如果数据是空的 使用本地保存的
                            if (!TextUtils.isEmpty(cityName)) {
                                currentCity = cityName;
                                EventMessage eventMessage = new EventMessage(C.EventCode.KEY_LOAD_CITY_DATA);
                                Map<String, Object> data = new HashMap<>();
                                data.put("city", currentCity);
                                eventMessage.setData(data);
                                EventBus.getDefault().post(eventMessage);
                            } else {
                                //如果为空，使用用户上次存储的城市
                                String city = ZbbSpUtil.getSaveStringData("user_city_name");
                                if (!TextUtils.isEmpty(city)) {
                                    currentCity = city;
                                }
                            }
                        }
                        //保存 定位坐标
                        ZbbSpUtil.saveStringData("user_location", location.getLatitude() + "," + location.getLongitude());
                        //保存 定位城市
                        ZbbSpUtil.saveStringData("user_city_name", currentCity);
                        // This callback runs on an io thread, so the tab text change is posted to
                        // the view's main-thread queue.
                        tabLayout.post(() -> tabLayout.getTabAt(1).setText(getSubCityName(currentCity)));
                    } catch (Exception ex) {
                        // A geocoder failure lands here before the city is saved, so only the
                        // coordinate saved above the try block is kept.
                        ex.printStackTrace();
                    }
                }
            } else {
                //数据解析
                PickerViewUtil.parseData();
            }
        });
    }

    /**
     * 滑动到首位
     */
    public void scrollToFirst() {
        // Scrolls only the page of the last tapped tab. currentIndex is set only by the tab click
        // listener, so it stays 0 until a tab is tapped.
        switch (currentIndex) {
            case 0:
                if (homeItem1 != null && homeItem1.homeItemList != null) {
                    homeItem1.homeItemList.scrollToPosition(0);
                }
                break;
            case 1:
                if (homeItem2 != null && homeItem2.homeItemList != null) {
                    homeItem2.homeItemList.scrollToPosition(0);
                }
                break;
            case 2:
                if (homeItem3 != null && homeItem3.homeItemList != null) {
                    homeItem3.homeItemList.scrollToPosition(0);
                }
                break;
        }
    }

    /**
     * 在 view 下方弹出省市选择列表
     */
    private void initPopupMenu(View view) {
        // A popup already on screen is kept rather than stacking a second one; otherwise a fresh
        // popup and fresh adapters are built on each call.
        if (pop != null && pop.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_address, null);
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = contentView.findViewById(R.id.listView);
        subListView = contentView.findViewById(R.id.subListView);
        myAdapter = new MyAdapter(getContext(), Config.province);
        listView.setAdapter(myAdapter);
        // Must run after subListView is found, because selectDefult sets its adapter and listener.
        selectDefult();
        //创建 AlertDialog，不可取消
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        View dialogView = View.inflate(getContext(), R.layout.layout_manyou, null);
        alert.setView(dialogView);
        alert.setCancelable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int provinceIndex, long id) {
                // Province row 0 switches to the city saved in preferences and dismisses the
                // popup.
                if (provinceIndex == 0) {
                    //全国
                    String changeCity = ZbbSpUtil.getSaveStringData("user_city_name");
                    changeCitSearch(changeCity);
                    pop.dismiss();
                }
                // Redraws the province list so that the highlight follows the tapped row.
                myAdapter.setSelectedPosition(provinceIndex);
                myAdapter.notifyDataSetInvalidated();
                // CityUtils.cities is indexed [province row][city row]. provinceIndex picks the city list
                // shown on the right.
                subAdapter = new SubAdapter(getContext(), CityUtils.cities, provinceIndex);
                subListView.setAdapter(subAdapter);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //城市更换 - 判断是否是会员
                        if (ZbbSpUtil.getSaveIntData("user_vip", 0) == 0) {
                            //显示提示框
                            UpdateVipDialog updateVipDialog = UpdateVipDialog.newInstance();
                            updateVipDialog.setCommonClickListener(new UpdateVipDialog.UpdateVipDialogOnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getContext(), OpenVipActivity.class));
                                }
                            });
                            updateVipDialog.showDialog(getContext());
                        } else {
                            // Only members with a non-zero user_vip reach this branch; non-members
                            // see the upgrade dialog and keep their city. For example, province
                            // row 2 and city row 5 read cities[2][5].
                            changeCitSearch(CityUtils.cities[provinceIndex][position]);
                        }
                        // The popup closes in both branches.
                        pop.dismiss();
                    }
                });
            }
        });
        // Dims the activity window behind the popup; the dismiss listener writes alpha 1 back.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        pop.setTouchable(true);
        pop.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Anchored below the given view and shifted 3 px to the right.
        pop.showAsDropDown(view, 3, 0, 0);
        pop.update();
        pop.setOnDismissListener(new poponDismissListener());
    }

    /**
     * PopupWindow 消失时恢复窗口透明度
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            // 当弹框消失的时候将透明度重新设置为1
            params.alpha = 1f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Writing the attributes back is what applies the alpha change to the window.
            getActivity().getWindow().setAttributes(params);
        }
    }

    /**
     * Opens the popup on province row 0 and shows its cities. Here only city row 0 reacts,
     * switching to cities[0][0] while the popup is showing. Tapping a province replaces this
     * listener.
     */
    private void selectDefult() {
        myAdapter.setSelectedPosition(0);
        myAdapter.notifyDataSetInvalidated();
        final String[][] cities = CityUtils.getCities();
        subAdapter = new SubAdapter(getContext(), cities, 0);
        subListView.setAdapter(subAdapter);
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if (pop != null && pop.isShowing()) {
                        changeCitSearch(cities[0][position]);
                        pop.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Path shared by the popup choices: it updates currentCity, relabels tab 1 and posts
     * KEY_LOAD_CITY_DATA with the city under "city". Unlike the location path, it does not save
     * the city to preferences.
     */
    private void changeCitSearch(String changeCity) {
        //城市更换
        EventMessage eventMessage = new EventMessage(C.EventCode.KEY_LOAD_CITY_DATA);
        Map<String, Object> data = new HashMap<>();
        currentCity = changeCity;
        data.put("city", currentCity);
        tabLayout.getTabAt(1).setText(getSubCityName(currentCity));
        eventMessage.setData(data);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * 获取子城市名字
     */
    private String getSubCityName(String city) {
        // A name longer than five characters keeps its first four plus "..", so a six-character
        // name becomes four characters and "..", while a five-character name is kept whole.
        return city.length() > 5 ? city.substring(0, 4) + ".." : city;
    }

    /**
     * 网络请求
     */
    public void addSubscribe(Observable observable, BaseObserver observer) {
        // The request runs on the io scheduler and the observer is called on the main thread, so
        // onData can touch views such as banner.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner plays only while the fragment is started; onStop stops it.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    /**
     * 获取政策公告
     */
    public void govNoticeData() {
        // The body holds the common parameters from RequestParamsMap plus the user id under "id".
        Map stringObjectMap = RequestParamsMap.getMap();
        stringObjectMap.put("id", IDUtils.getInstance().getUserId());
        RequestBody body = RequestBodyUtil.getRequestBody(stringObjectMap);
        Observable<BaseResponseData<GovNoticeModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).govNoticeData(body);
        addSubscribe(observable, new BaseObserver<BaseResponseData<GovNoticeModel>>() {
            @Override
            public void onData(BaseResponseData<GovNoticeModel> govNoticeModelBaseResponseData) {
                try {
                    // Only code 200 fills the banner. Any exception while reading the data is
                    // printed and ignored.
                    if (govNoticeModelBaseResponseData.getCode() == 200) {
                        banner.setAdapter(new HomeBannerAdapter(govNoticeModelBaseResponseData.getData().getItems()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void startLocation() {
    }
}
