/*
 * Shared static lookup data: province names, where index 0 is the saved current city, and a
 * mutable per-user cache of whether chatting is allowed.
 */
package com.renvalia.api.ui.main;

import java.util.HashMap;
import java.util.Map;

public class Config {

    /**
     * 省份，顺序与 CityUtils.cities 的行一致；第 0 行为保存的当前城市
     */
    public static String[] province = {"当前城市", "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏",
            "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川", "贵州",
            "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "台湾", "香港", "澳门"};

    /**
     * 与对方是否可以聊天，按对方 id 缓存
     */
    public static Map<String, Boolean> limitMap = new HashMap<>();
}
