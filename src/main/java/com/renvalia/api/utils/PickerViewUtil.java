/*
 * Shows pickers for a birthday, a province and city, and a profession, and reports each choice
 * through a small listener interface. Birthdays use the platform date dialog. Address and
 * profession use two chained list dialogs, where picking in the first opens the second. parseData
 * builds province and city names once into the static provinceList, and openAddressPick calls it
 * before reading that list.
 */
package com.renvalia.api.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.renvalia.api.ui.login.model.SuggestModel;
import com.renvalia.api.ui.main.Config;
import com.renvalia.api.ui.setting.model.ProvinceModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择器：生日、省市、职业
 */
public final class PickerViewUtil {

    /**
     * 省市数据，由 parseData 准备
     */
    private static List<ProvinceModel> provinceList;

    private PickerViewUtil() {
    }

    public interface OnDateSelectListener {
        void onDateSelect(Date date);
    }

    public interface OnAddressSelectListener {
        void onAddressSelect(String province, String city);
    }

    public interface OnProfessionSelectListener {
        void onProfessionSelect(String profession);
    }

    /**
     * 由 Config.province 与 CityUtils.cities 生成省市数据，跳过第 0 行“当前城市”
     */
    public static void parseData() {
        // The early return keeps the first built list for the rest of the process.
        if (provinceList != null) {
            return;
        }
        List<ProvinceModel> list = new ArrayList<>();
        String[][] cities = CityUtils.getCities();
        // Index 0 is skipped and the loop stops at the shorter array, so province i pairs with
        // cities[i]. With 35 names and 34 city rows, provinces 1 to 33 are built.
        for (int i = 1; i < Config.province.length && i < cities.length; i++) {
            ProvinceModel province = new ProvinceModel();
            province.name = Config.province[i];
            province.city = new ArrayList<>();
            for (String cityName : cities[i]) {
                ProvinceModel.Shi city = new ProvinceModel.Shi();
                city.name = cityName;
                // Areas stay empty lists; only two levels are filled.
                city.area = new ArrayList<>();
                province.city.add(city);
            }
            list.add(province);
        }
        provinceList = list;
    }

    /**
     * 选择生日，默认 2000-01-01，不晚于今天
     */
    public static void pickBithDay(Activity activity, OnDateSelectListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            // clear() zeroes the time fields, so the Date is midnight of the picked day in the
            // default time zone.
            selected.clear();
            // month comes zero-based from the dialog, which matches Calendar.set, so it needs no
            // adjustment.
            selected.set(year, month, dayOfMonth);
            listener.onDateSelect(selected.getTime());
        }, 2000, Calendar.JANUARY, 1);
        // A maximum of the current time blocks future birthdays.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * 先选省份，再选该省的城市
     */
    public static void openAddressPick(Activity activity, OnAddressSelectListener listener) {
        parseData();
        String[] provinces = new String[provinceList.size()];
        for (int i = 0; i < provinces.length; i++) {
            // The array keeps provinceList order, so the dialog's which index maps straight back
            // to the same province.
            provinces[i] = provinceList.get(i).getPickerViewText();
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择省份")
                .setItems(provinces, (dialog, which) -> {
                    ProvinceModel province = provinceList.get(which);
                    // City names go into a local array so the second dialog's index maps back to a
                    // name.
                    String[] cities = new String[province.city.size()];
                    for (int i = 0; i < cities.length; i++) {
                        cities[i] = province.city.get(i).name;
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle("选择城市")
                            .setItems(cities, (dialog1, cityIndex) ->
                                    listener.onAddressSelect(province.name, cities[cityIndex]))
                            .setNegativeButton("取消", null)
                            .show();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 先选职业大类，再选具体职业；大类下没有细分时直接返回大类
     */
    public static void openProfessionBeanPick(Activity activity, List<SuggestModel.ProfessionBean> professionList,
                                              OnProfessionSelectListener listener) {
        // A null or empty list shows nothing, and the listener is not called.
        if (professionList == null || professionList.isEmpty()) {
            return;
        }
        String[] mains = new String[professionList.size()];
        for (int i = 0; i < mains.length; i++) {
            SuggestModel.ProfessionBean bean = professionList.get(i);
            SuggestModel.ProfessionBean.ProfessDTO profess = bean.getProfess();
            // The label falls back to getPerfix when the profess part or its main name is missing
            // or empty.
            mains[i] = profess != null && !TextUtils.isEmpty(profess.getMain()) ? profess.getMain() : bean.getPerfix();
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择职业")
                .setItems(mains, (dialog, which) -> {
                    SuggestModel.ProfessionBean.ProfessDTO profess = professionList.get(which).getProfess();
                    List<String> subs = profess == null ? null : profess.getSub();
                    // With no sub list the first choice is final, and the listener receives that
                    // label, which may be the getPerfix fallback.
                    if (subs == null || subs.isEmpty()) {
                        listener.onProfessionSelect(mains[which]);
                        return;
                    }
                    // The array lets the chosen index map back to the sub name.
                    String[] subItems = subs.toArray(new String[0]);
                    new AlertDialog.Builder(activity)
                            .setTitle(mains[which])
                            .setItems(subItems, (dialog1, subIndex) -> listener.onProfessionSelect(subItems[subIndex]))
                            .setNegativeButton("取消", null)
                            .show();
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
