/*
 * Builds random names by taking one surname, single or double, from SURNAMES and appending one or
 * two characters drawn from GIVEN_CHARS. One shared instance holds one Random for every call.
 */
package com.renvalia.api.utils.chinesename;

import java.util.Random;

/**
 * 随机中文名：姓 + 一到两个名字用字
 */
public class ChineseNameGenerator {

    private static final String[] SURNAMES = {
            "王", "李", "张", "刘", "陈", "杨", "黄", "赵", "吴", "周", "徐", "孙", "马", "朱", "胡",
            "郭", "何", "高", "林", "罗", "郑", "梁", "谢", "宋", "唐", "许", "韩", "冯", "邓", "曹",
            "彭", "曾", "萧", "田", "董", "袁", "潘", "于", "蒋", "蔡", "余", "杜", "叶", "程", "苏",
            "魏", "吕", "丁", "任", "沈", "姚", "卢", "姜", "崔", "钟", "谭", "陆", "汪", "范", "金",
            "欧阳", "司马", "上官", "诸葛"
    };

    private static final String GIVEN_CHARS =
            "子涵欣怡梓轩浩宇雨萱思睿一诺紫萱佳怡俊杰晨曦明轩博文若曦梦瑶嘉怡天佑雅静晓峰志强丽娜"
                    + "婷婷诗琪雪莉安琪可馨语嫣沐阳皓然泽宇书瑶清妍子墨宇航家豪心怡思远欣然晴岚亦菲";

    private static final ChineseNameGenerator INSTANCE = new ChineseNameGenerator();

    /**
     * java.util.Random is thread-safe, so the shared instance can be called from several threads.
     */
    private final Random random = new Random();

    private ChineseNameGenerator() {
    }

    public static ChineseNameGenerator getInstance() {
        return INSTANCE;
    }

    public String generate() {
        StringBuilder name = new StringBuilder(SURNAMES[random.nextInt(SURNAMES.length)]);
        // count is 1 or 2, so a name like "王" grows to two or three characters, and a name like
        // "欧阳" to three or four.
        int count = 1 + random.nextInt(2);
        for (int i = 0; i < count; i++) {
            // Each character is drawn on its own, so a character can repeat. Characters that occur
            // more than once in the pool, such as 婷, are picked more often.
            name.append(GIVEN_CHARS.charAt(random.nextInt(GIVEN_CHARS.length())));
        }
        return name.toString();
    }
}
