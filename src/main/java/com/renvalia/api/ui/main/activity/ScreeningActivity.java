/*
 * Lets the user set the home feed filter (sex, online-only, city), starting from the current
 * values in RequestParamsMap.getHomeRecommendMap. Reset restores the defaults on screen only, and
 * nothing is sent until confirm. Confirm builds a new map with sex 0/1/2, online 0/1 and the city
 * string, posts it on the event bus under KEY_SCREENING and closes the screen. The city field is
 * shared by the picker callback, reset and confirm.
 */
package com.renvalia.api.ui.main.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.main.presenter.ScreeningActivityPresenter;
import com.renvalia.api.ui.main.view.ScreeningActivityIView;
import com.renvalia.api.utils.PickerViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态筛选：性别、只看在线、城市。确定后发送 EventMessage(2014)，数据为筛选条件 Map
 */
public class ScreeningActivity extends BaseMvpCompatActivity<ScreeningActivityPresenter> implements ScreeningActivityIView {

    private RadioGroup rgSex;
    private CheckBox cbOnline;
    private TextView tvCity;
    /**
     * 为空表示不限城市
     */
    private String city = "";

    @Override
    protected ScreeningActivityPresenter createPresenter() {
        return new ScreeningActivityPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_screening;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("筛选");
        ztbTitle.setTitleRightText("重置");
        rgSex = findViewById(R.id.rg_screening_sex);
        cbOnline = findViewById(R.id.cb_screening_online);
        tvCity = findViewById(R.id.tv_screening_city);

        // 显示当前的筛选条件
        Map current = RequestParamsMap.getHomeRecommendMap();
        // String.valueOf turns a missing key into the text "null", which matches neither "1" nor
        // "2" and so selects all. A stored number 1 or a string "1" both match "1".
        String sex = String.valueOf(current.get("sex"));
        if ("1".equals(sex)) {
            rgSex.check(R.id.rb_screening_female);
        } else if ("2".equals(sex)) {
            rgSex.check(R.id.rb_screening_male);
        } else {
            rgSex.check(R.id.rb_screening_all);
        }
        cbOnline.setChecked("1".equals(String.valueOf(current.get("online"))));
        // A missing city keeps the empty default, which is shown as no limit.
        if (current.get("city") != null) {
            city = String.valueOf(current.get("city"));
        }
        showCity();

        // Reset changes only the widgets and the city field; the saved filter is untouched until
        // confirm.
        ztbTitle.setRightClickListener(v -> {
            rgSex.check(R.id.rb_screening_all);
            cbOnline.setChecked(false);
            city = "";
            showCity();
        });
        tvCity.setOnClickListener(v -> PickerViewUtil.openAddressPick(this, (province, cityName) -> {
            // A null pick is stored as empty, so showCity and the filter never see null.
            city = cityName == null ? "" : cityName;
            showCity();
        }));
        findViewById(R.id.tv_screening_confirm).setOnClickListener(v -> {
            Map<String, Object> filter = new HashMap<>();
            int checked = rgSex.getCheckedRadioButtonId();
            // Maps the checked button to 1 for female, 2 for male and 0 for anything else,
            // matching the mapping used when the current filter is read.
            filter.put("sex", checked == R.id.rb_screening_female ? 1 : checked == R.id.rb_screening_male ? 2 : 0);
            filter.put("online", cbOnline.isChecked() ? 1 : 0);
            filter.put("city", city);
            // Receivers get a fresh map; the map read at start is not changed here.
            EventMessage<Map<String, Object>> event = new EventMessage<>(C.EventCode.KEY_SCREENING);
            event.setData(filter);
            EventBusUtil.sendEvent(event);
            finish();
        });
    }

    private void showCity() {
        tvCity.setText(city.isEmpty() ? "不限" : city);
    }
}
