/*
 * Stand-in for the app's backend (its server can't be had): the seed step of the replacement server.
 * It fills a fresh store with what a new user can see: other users (both sexes, several cities,
 * photos, one with a WeChat), their moments with pictures and one video, follows, likes and visits,
 * and the catalogues (gifts, VIP tiers, recharge packages, professions, cities, purposes), notices,
 * system settings and invite rules. Pictures are small solid PNGs drawn here; the video is a few
 * MP4 header bytes.
 */
package backend;

import backend.Store.Gift;
import backend.Store.Moment;
import backend.Store.Notice;
import backend.Store.Pack;
import backend.Store.Resource;
import backend.Store.User;
import backend.Store.VipTier;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

final class Seed {

    private Seed() {
    }

    /** Password of every seeded user. */
    static final String PASSWORD = "123456";

    // nick, sex (1 female, 2 male), city, birthday, stature, weight, profession, real,
    // minutes since last active, days since sign-up (no VIP, no candy: both are bought)
    static final Object[][] USERS = {
            {"林小雨", 1, "上海市", "1998-04-12", 165, 48, "设计师", 1, 0, 40},
            {"陈浩", 2, "上海市", "1994-09-03", 180, 72, "工程师", 1, 0, 35},
            {"苏晴", 1, "北京市", "1999-12-20", 162, 46, "教师", 1, 5, 30},
            {"王磊", 2, "北京市", "1992-06-15", 176, 70, "销售", 0, 90, 28},
            {"赵婉", 1, "广州市", "2000-02-28", 168, 50, "模特", 0, 3, 20},
            {"刘洋", 2, "深圳市", "1995-11-11", 178, 68, "产品经理", 1, 240, 18},
            {"周可", 1, "杭州市", "1997-07-07", 160, 45, "主播", 1, 1, 12},
            {"吴迪", 2, "杭州市", "1990-01-23", 182, 78, "企业主", 1, 600, 10},
            {"郑雪", 1, "成都市", "1996-03-09", 163, 49, "护士", 0, 2, 8},
            {"孙杰", 2, "成都市", "1993-08-18", 174, 65, "厨师", 0, 1440, 6},
            {"何月", 1, "上海市", "2001-05-05", 166, 47, "学生", 0, 30, 4},
            {"高飞", 2, "广州市", "1991-10-30", 185, 80, "健身教练", 1, 8, 3},
            {"许静", 1, "深圳市", "1995-12-01", 158, 44, "会计", 1, 4000, 2},
            {"马超", 2, "北京市", "1996-04-25", 179, 71, "律师", 0, 6, 1},
    };

    static final String[][] CITIES = {
            {"上海市", "31.2304", "121.4737"}, {"北京市", "39.9042", "116.4074"}, {"广州市", "23.1291", "113.2644"},
            {"深圳市", "22.5431", "114.0579"}, {"杭州市", "30.2741", "120.1551"}, {"成都市", "30.5728", "104.0668"}};

    static void seed(Store s) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        long now = Store.now();
        settings(s);
        catalogues(s);
        s.videoCoverUrl = s.url(s.addResource(0, "seed", "image/png", png(160, 90, new Color(40, 40, 40), Color.GRAY), "png"));

        String[] bios = {"喜欢旅行和摄影", "认真生活，认真爱", "周末爱去爬山", "希望遇到有趣的人", "吃货一枚", "爱看电影"};
        String[][] purposes = {{"找对象", "聊聊天"}, {"交朋友"}, {"找对象"}, {"约会", "旅行搭子"}, {"聊聊天", "交朋友", "运动伙伴"}};
        List<User> seeded = new ArrayList<>();
        for (int i = 0; i < USERS.length; i++) {
            Object[] row = USERS[i];
            User u = s.newUser(String.format("138000000%02d", i + 1));
            s.setPassword(u, PASSWORD);
            u.complete = true;
            u.nick = (String) row[0];
            u.sex = (Integer) row[1];
            u.city = (String) row[2];
            u.birthday = (String) row[3];
            u.stature = (Integer) row[4];
            u.weight = (Integer) row[5];
            u.profession = (String) row[6];
            u.realIs = (Integer) row[7];
            u.lastActive = now - (Integer) row[8] * 60_000L;
            u.createdAt = now - (Integer) row[9] * Store.DAY;
            u.bio = bios[i % bios.length];
            u.remark = "我是" + u.nick + "，来自" + u.city + "，" + u.bio + "。";
            u.tags = new ArrayList<>(Arrays.asList(purposes[i % purposes.length]));
            for (String[] c : CITIES) {
                if (c[0].equals(u.city)) {
                    u.hasPos = true;
                    u.lat = Double.parseDouble(c[1]) + (i % 5) * 0.013;
                    u.lng = Double.parseDouble(c[2]) - (i % 3) * 0.017;
                }
            }
            if (i == 0) {
                u.wechat = "xiaoyu_0412";
                u.goddessIs = 1;
            }
            Color tone = u.sex == 1 ? new Color(240, 120 + i * 8, 160) : new Color(80, 120 + i * 8, 220);
            Resource avatar = s.addResource(u.id, "avatar", "image/png", png(96, 96, tone, Color.WHITE), "png");
            s.addAlbum(u, avatar);
            u.avatar = s.url(avatar);
            for (int k = 0; k < 2; k++) {
                Color c = new Color((i * 37 + k * 90) % 200 + 40, (i * 53 + k * 40) % 200 + 40, (i * 71) % 200 + 40);
                s.addAlbum(u, s.addResource(u.id, "album", "image/png", png(240, 320, c, tone), "png"));
            }
            seeded.add(u);
        }

        // Moments: text, author index, picture count (-1 = a video), hours ago.
        Object[][] posts = {
                {"周末去了外滩，夜景真的太美了", 0, 3, 2}, {"今天健身打卡第100天", 11, 1, 3},
                {"新学的拿铁拉花，给自己点个赞", 2, 2, 5}, {"成都的火锅永远吃不腻", 8, 1, 8},
                {"西湖边散步，风很温柔", 6, -1, 10}, {"加班到深夜，犒劳自己一顿夜宵", 1, 1, 14},
                {"有人一起去看新上映的电影吗", 4, 2, 20}, {"第一次尝试做蛋糕，成功了", 10, 3, 26},
                {"出差深圳，顺便打卡海边", 5, 1, 30}, {"读完了一本好书，推荐给大家", 12, 0, 40},
                {"北京的秋天最好看", 13, 2, 50}, {"养了一只小猫，取名叫橘子", 3, 1, 60}};
        for (Object[] p : posts) {
            User a = seeded.get((Integer) p[1]);
            Moment m = new Moment();
            m.id = s.nextMoment++;
            m.userId = a.id;
            m.cont = (String) p[0];
            m.location = a.city;
            m.coordinate = a.lat + "," + a.lng;
            m.postAt = now - (Integer) p[3] * 3_600_000L;
            int pics = (Integer) p[2];
            if (pics < 0) {
                Resource v = s.addResource(a.id, "video", "video/mp4", mp4(), "mp4");
                m.resources.add(v.id);
                m.video = true;
                s.addAlbum(a, v);
            }
            for (int k = 0; k < pics; k++) {
                Color c = new Color((m.id * 29 + k * 60) % 200 + 40, (m.id * 17 + k * 30) % 200 + 40, (k * 80 + 90) % 200 + 40);
                m.resources.add(s.addResource(a.id, "upload", "image/png", png(320, 240, c, Color.WHITE), "png").id);
            }
            for (int k = 0; k < seeded.size(); k++) {
                if ((k + m.id) % 3 == 0 && k != (Integer) p[1]) m.likes.add(seeded.get(k).id);
            }
            m.numView = m.likes.size() * 7 + 3;
            s.moments.put(m.id, m);
        }

        // A little social graph among the seeded users.
        for (int i = 0; i < seeded.size(); i++) {
            User a = seeded.get(i);
            User b = seeded.get((i + 1) % seeded.size());
            User c = seeded.get((i + 5) % seeded.size());
            s.follows.put(Store.key(a.id, b.id), now - (i + 1) * 3_600_000L);
            if (i % 2 == 0) s.follows.put(Store.key(a.id, c.id), now - (i + 2) * 3_600_000L);
            s.browses.put(Store.key(c.id, a.id), now - (i + 3) * 1_800_000L);
        }
        s.sayHis.add(new Object[]{seeded.get(1).id, seeded.get(0).id, "你好呀，可以认识一下吗？", now - 7_200_000L});

        notice(s, "gov", "社区公约", "请文明交友，禁止发布违法违规内容，共同维护良好的社区环境。", now - 5 * Store.DAY);
        notice(s, "gov", "防诈骗提醒", "谨防网络诈骗，任何以投资、借钱、刷单为由的要求都请提高警惕。", now - 2 * Store.DAY);
        notice(s, "gov", "未成年人保护", "本平台仅面向年满18周岁的用户，请勿向未成年人提供服务。", now - Store.DAY);
        notice(s, "sys", "系统通知", "欢迎来到这里，完善资料并完成真人认证，可以获得更多推荐。", now - 3 * Store.DAY);
        notice(s, "sys", "功能上线", "动态现在可以发布视频啦，快去试试吧。", now - 6 * 3_600_000L);
    }

    static void notice(Store s, String kind, String title, String cont, long at) {
        Notice n = s.notice(0, kind, "notice", title, cont, 0);
        n.at = at;
        if (kind.equals("gov")) {
            n.cover = s.url(s.addResource(0, "seed", "image/png", png(320, 160, new Color(255, 143, 163), Color.WHITE), "png"));
        }
    }

    static void settings(Store s) {
        s.settings.put("contact_price", 20);
        s.settings.put("free_video_views", 3);
        s.settings.put("vip_contact_daily", 10);
        s.settings.put("say_hi_daily", 30);
        s.settings.put("close_account_time_limit", 7);
        s.settings.put("candy_per_yuan", 10);
        s.settings.put("withdraw_min", 10);
        s.settings.put("force_price", 30);
        s.settings.put("invite_male_vip_days", 3);
        s.settings.put("invite_female_reward", 10);
        s.settings.put("goddess_min_photos", 3);
        s.settings.put("service_wechat", "kefu_2024");
        s.settings.put("service_text", "添加客服微信，工作日 9:00-18:00 在线");
        s.inviteRules.put("male", Arrays.asList(
                Store.map("text", "每邀请一位男性好友完成注册，奖励" + s.setting("invite_male_vip_days") + "天VIP", "color_text", s.setting("invite_male_vip_days") + "天VIP"),
                Store.map("text", "VIP天数可累计，无上限", "color_text", "无上限")));
        s.inviteRules.put("female", Arrays.asList(
                Store.map("text", "每邀请一位女性好友完成注册，奖励" + s.setting("invite_female_reward") + "元现金", "color_text", s.setting("invite_female_reward") + "元现金"),
                Store.map("text", "现金满" + s.setting("withdraw_min") + "元即可申请提现", "color_text", "申请提现")));
    }

    static void catalogues(Store s) {
        Object[][] gifts = {{"玫瑰", 10, "送你一朵小红花"}, {"棒棒糖", 20, "甜甜的"}, {"爱心", 52, "我喜欢你"},
                {"香水", 99, "留香"}, {"跑车", 520, "带你去兜风"}, {"城堡", 1314, "一生一世"}};
        for (int i = 0; i < gifts.length; i++) {
            Gift g = new Gift();
            g.id = String.valueOf(i + 1);
            g.name = (String) gifts[i][0];
            g.price = (Integer) gifts[i][1];
            g.tips = (String) gifts[i][2];
            g.path = s.url(s.addResource(0, "seed", "image/png", png(64, 64, new Color(255, 90 + i * 25, 120), Color.YELLOW), "png"));
            s.gifts.add(g);
        }
        Object[][] tiers = {{"vip_week", "周卡", 38, 48, 7, 1, "7.9折"}, {"vip_month", "月卡", 98, 148, 30, 2, "6.6折"},
                {"vip_seasons", "季卡", 238, 444, 90, 3, "5.4折"}, {"vip_halfyear", "半年卡", 398, 888, 180, 3, "4.5折"},
                {"vip_year", "年卡", 598, 1776, 365, 4, "3.4折"}};
        for (int i = 0; i < tiers.length; i++) {
            VipTier t = new VipTier();
            t.id = (String) tiers[i][0];
            t.idNum = i + 1;
            t.name = (String) tiers[i][1];
            t.price = (Integer) tiers[i][2];
            t.origin = (Integer) tiers[i][3];
            t.days = (Integer) tiers[i][4];
            t.level = (Integer) tiers[i][5];
            t.discount = (String) tiers[i][6];
            s.vipTiers.add(t);
        }
        int[] prices = {6, 30, 68, 128, 328, 648};
        for (int i = 0; i < prices.length; i++) {
            Pack p = new Pack();
            p.id = "r" + (i + 1);
            p.productId = "candy_" + prices[i] * 10;
            p.price = prices[i];
            p.diamond = prices[i] * 10;
            s.packs.add(p);
        }
        s.tagOptions.addAll(Arrays.asList("找对象", "交朋友", "聊聊天", "约会", "旅行搭子", "运动伙伴"));
        String[][] professions = {{"互联网", "#5B8FF9", "工程师", "产品经理", "设计师", "运营"},
                {"金融", "#F6BD16", "会计", "银行职员", "投资人"}, {"教育", "#5AD8A6", "教师", "学生", "培训师"},
                {"医疗", "#E8684A", "医生", "护士", "药剂师"}, {"服务", "#9270CA", "厨师", "健身教练", "销售", "主播", "模特"},
                {"其他", "#6DC8EC", "企业主", "律师", "自由职业"}};
        for (String[] p : professions) {
            s.professions.add(Store.map("perfix", p[0], "color", p[1],
                    "profess", Store.map("main", p[0], "sub", Arrays.asList(p).subList(2, p.length))));
        }
        String[][] cities = {{"上海", "上海"}, {"北京", "北京"}, {"广东", "广州", "深圳", "佛山", "东莞"},
                {"浙江", "杭州", "宁波", "温州"}, {"四川", "成都", "绵阳"}, {"江苏", "南京", "苏州", "无锡"}};
        int id = 1;
        for (String[] c : cities) {
            List<Object> sons = new ArrayList<>();
            int pid = id++;
            for (int k = 1; k < c.length; k++) sons.add(Store.map("id", id++, "name", c[k]));
            s.cities.add(Store.map("id", pid, "name", c[0], "son", sons));
        }
        for (int i = 0; i < 4; i++) {
            s.suggestAvatarsFemale.add(s.url(s.addResource(0, "suggest", "image/png",
                    png(96, 96, new Color(250, 140 + i * 25, 170), Color.WHITE), "png")));
            s.suggestAvatarsMale.add(s.url(s.addResource(0, "suggest", "image/png",
                    png(96, 96, new Color(90, 140 + i * 25, 230), Color.WHITE), "png")));
        }
    }

    /** A small solid picture with a round mark in the middle. */
    static byte[] png(int w, int h, Color fill, Color mark) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(fill);
        g.fillRect(0, 0, w, h);
        g.setColor(mark);
        int d = Math.min(w, h) / 3;
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The header boxes of an MP4 file (ftyp + empty mdat); players will find no frames in it. */
    static byte[] mp4() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                0, 0, 0, 8, 'm', 'd', 'a', 't'};
    }
}
