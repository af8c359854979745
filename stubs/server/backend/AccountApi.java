/*
 * Stand-in for the app's backend (its server can't be had): identity and profile paths of the
 * replacement server: SMS codes, register/login/reset/close, suggestions and the registration
 * img_token, profiles and base info, uploads served back by URL, the album, and the real-person and
 * goddess verification records.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.Store.map;

import backend.BackendServer.Part;
import backend.BackendServer.Req;
import backend.Store.AlbumItem;
import backend.Store.Resource;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AccountApi {

    private AccountApi() {
    }

    static final long SMS_VALID = 10 * 60 * 1000L;

    static void register(BackendServer b) {
        b.open("api/get-sms", (r, s) -> {
            sendSms(s, mobile(r));
            return map();
        });
        b.open("api/sys/send-sms", (r, s) -> {
            String mobile = mobile(r);
            if (s.byMobile(mobile) == null) throw fail(400, "该手机号未注册");
            sendSms(s, mobile);
            return map();
        });
        b.open("api/get-sms-check", (r, s) -> map("exist", s.byMobile(mobile(r)) != null ? 1 : 0));
        b.open("api/user/register", AccountApi::registerUser);
        b.open("api/user/login", (r, s) -> {
            String mobile = mobile(r);
            User u = s.byMobile(mobile);
            if (u == null) throw fail(400, "该手机号未注册，请先注册");
            if (r.has("password")) {
                if (!Store.passwordOk(u, r.s("password"))) throw fail(400, "手机号或密码错误");
            } else if (r.has("mcode") || r.has("code")) {
                checkSms(s, mobile, r.has("mcode") ? r.s("mcode") : r.s("code"));
            } else {
                throw fail(400, "请输入密码或验证码");
            }
            return login(s, u);
        });
        b.open("api/user/forget-password", (r, s) -> {
            String mobile = mobile(r);
            User u = s.byMobile(mobile);
            if (u == null) throw fail(400, "该手机号未注册");
            checkSms(s, mobile, r.s("mcode"));
            String pw = r.s("password");
            if (pw.length() < 6) throw fail(400, "密码不能少于6位");
            if (r.has("cpassword") && !pw.equals(r.s("cpassword"))) throw fail(400, "两次输入的密码不一致");
            s.setPassword(u, pw);
            return map("user_id", u.id, "mobile", u.mobile);
        });
        b.open("api/user/suggest", AccountApi::suggest);
        b.open("api/user/avatar/avatar", (r, s) -> {
            String token = r.header("token") != null ? r.header("token") : r.s("token");
            Long exp = s.imgTokens.get(token);
            if (r.user == null && (exp == null || exp < Store.now())) {
                throw fail(400, "上传凭证已失效，请返回上一步重试");
            }
            return upload(r, s, "avatar");
        });
        b.route("api/user/upload/feedback", (r, s) -> upload(r, s, "feedback"));
        b.route("api/user/upload/upload", (r, s) -> upload(r, s, "video".equals(r.s("ufor")) ? "video" : "upload"));
        b.route("api/user/upload/avatar", (r, s) -> upload(r, s, "avatar"));
        b.route("api/user/upload/album", (r, s) -> upload(r, s, "album"));
        b.route("api/user/upload/goddess", (r, s) -> upload(r, s, "auth"));

        b.route("api/user/profile-info", (r, s) -> {
            User t = r.has("user_id") ? s.resolve(r.raw("user_id")) : r.user;
            target(s, r.user, t);
            if (t.id != r.user.id) {
                String k = Store.key(r.user.id, t.id);
                s.browses.remove(k);
                s.browses.put(k, Store.now());
            }
            return s.profile(t, r.user);
        });
        b.route("api/user/simple-info-get", (r, s) -> simpleInfo(s, r.user));
        b.route("api/user/base-info-get", (r, s) -> baseInfo(s, r.user));
        b.route("api/user/base-info-set", (r, s) -> {
            User u = r.user;
            if (r.has("nick")) {
                if (r.s("nick").length() > 16) throw fail(400, "昵称不能超过16个字");
                u.nick = r.s("nick");
            }
            if (r.has("birthday")) {
                if (!r.s("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) throw fail(400, "生日格式不正确");
                u.birthday = r.s("birthday");
            }
            if (r.has("avatar")) u.avatar = r.s("avatar");
            if (r.has("bio")) u.bio = r.s("bio");
            if (r.has("remark")) u.remark = r.s("remark");
            if (r.has("profession")) u.profession = r.s("profession");
            if (r.i("stature", 0) > 0) u.stature = r.i("stature", 0);
            if (r.i("weight", 0) > 0) u.weight = r.i("weight", 0);
            if (r.has("city")) u.city = r.s("city");
            if (r.has("wechat")) u.wechat = r.s("wechat");
            if (r.has("qq")) u.qq = r.s("qq");
            List<String> tags = strings(r.list("tags"));
            if (!tags.isEmpty()) u.tags = tags;
            return map("user_id", u.id, "sex", u.sex, "nick", u.nick, "birthday", u.birthday, "profession", u.profession,
                    "stature", u.stature, "weight", String.valueOf(u.weight), "live_addr", u.city, "bio", u.bio,
                    "contact", map("qq", u.qq, "wechat", u.wechat, "wechat_hide", u.wechatHide, "mobile", u.mobile));
        });
        b.route("api/user/album-get", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (AlbumItem a : s.albumOf(r.user)) {
                out.add(map("id", a.id, "price", 0, "img_url", a.imgUrl, "is_free", 1, "is_real", r.user.realIs,
                        "is_video", a.video ? 1 : 0, "is_illegal", 0, "is_private", a.priv, "video_url", a.videoUrl));
            }
            return map("album", out, "burn", map("tip_str", "", "burn", false, "jump", map("jump", false,
                    "jump_title", "", "jump_url", "", "jump_scheme", "", "jump_scheme_id", 0, "jump_tip", "")));
        });
        b.route("api/user/album-edit", (r, s) -> {
            List<AlbumItem> mine = s.albumOf(r.user);
            int order = 0;
            for (Object o : r.list("album")) {
                long id = BackendServer.toLong(BackendServer.field(o, "id"), -1);
                for (AlbumItem a : mine) if (a.id == id) a.sort = -1000 + order++;
            }
            List<AlbumItem> sorted = s.albumOf(r.user);
            for (int i = 0; i < sorted.size(); i++) sorted.get(i).sort = i;
            return map("count", sorted.size());
        });
        b.route("api/user/user-album-delete", (r, s) -> {
            User u = r.user;
            int removed = 0;
            boolean avatarGone = false;
            for (Object o : r.list("album")) {
                long id = BackendServer.toLong(BackendServer.field(o, "id"), -1);
                for (Iterator<AlbumItem> it = s.album.iterator(); it.hasNext(); ) {
                    AlbumItem a = it.next();
                    if (a.id == id && a.owner == u.id) {
                        avatarGone |= a.imgUrl.equals(u.avatar);
                        it.remove();
                        removed++;
                    }
                }
            }
            if (removed == 0) throw fail(400, "请选择要删除的内容");
            if (avatarGone) {
                for (AlbumItem a : s.albumOf(u)) {
                    if (!a.video) {
                        u.avatar = a.imgUrl;
                        break;
                    }
                }
            }
            return map("deleted", removed);
        });
        b.route("api/user/user-avatar-set", (r, s) -> {
            long id = BackendServer.toLong(r.raw("id"), -1);
            for (AlbumItem a : s.albumOf(r.user)) {
                if (a.id == id && !a.video) {
                    r.user.avatar = a.imgUrl;
                    return map("avatar", a.imgUrl);
                }
            }
            throw fail(400, "照片不存在");
        });

        b.route("api/auth/user-auth-token", (r, s) -> {
            if (!r.has("img")) throw fail(400, "请先上传照片！");
            String token = s.newToken();
            String bzid = "bz" + s.randomDigits(12);
            s.verifies.put(token, map("user_id", r.user.id, "bzid", bzid, "img", r.s("img"), "at", Store.now()));
            return map("token", token, "bzid", bzid);
        });
        b.route("api/auth/user-auth-check", (r, s) -> {
            Map<String, Object> v = s.verifies.get(r.s("token"));
            if (v == null || !v.get("user_id").equals(r.user.id) || !v.get("bzid").equals(r.s("bzid"))) {
                throw fail(400, "认证失败，请重新认证");
            }
            s.verifies.remove(r.s("token"));
            r.user.realIs = 1;
            s.notice(r.user.id, "sys", "real", "真人认证通过", "恭喜你，真人认证已通过，快去完善资料吧", 0);
            return map("real_is", 1);
        });
        b.route("api/auth/real-auth-get", (r, s) -> map("real_is", r.user.realIs, "top", "真人认证",
                "first", list("上传一张本人清晰正脸照片", "按提示完成刷脸验证"),
                "second", list("认证标识展示在主页", "获得更多推荐曝光"),
                "tips", list("认证照片仅用于审核，不会公开展示", "请勿使用他人照片，否则将被封号"),
                "bottom", r.user.realIs == 1 ? "你已完成真人认证" : "完成认证，交友更真诚",
                "btn", map("btn_fir", r.user.realIs == 1 ? "已认证" : "立即认证", "btn_sec", "稍后再说")));
        b.route("api/auth/goddess-auth-get", (r, s) -> map("goddess_is", r.user.goddessIs,
                "top", r.user.goddessIs == 1 ? "你已是女神" : "申请女神认证",
                "tip", "女神需完成真人认证，且相册至少有" + s.setting("goddess_min_photos") + "张照片",
                "color_text", list("专属女神标识", "首页优先推荐", "更多人关注")));
        b.route("api/user/ask-goddess", (r, s) -> {
            User u = r.user;
            if (u.sex != 1) throw fail(201, "仅女性用户可申请女神认证");
            if (u.realIs != 1) throw fail(202, "请先完成真人认证");
            if (u.goddessIs == 1) throw fail(203, "你已经是女神了");
            int photos = 0;
            for (AlbumItem a : s.albumOf(u)) if (!a.video) photos++;
            if (photos < s.setting("goddess_min_photos")) {
                throw fail(204, "相册至少需要" + s.setting("goddess_min_photos") + "张照片");
            }
            u.goddessIs = 1;
            s.notice(u.id, "sys", "goddess", "女神认证通过", "恭喜你成为女神", 0);
            return map("self_real_is", u.realIs, "real_is", u.realIs, "vip_is", s.vip(u) ? 1 : 0);
        });
        b.route("api/user/close-info-get", (r, s) -> map("close_account_time_limit", s.setting("close_account_time_limit")));
        b.route("api/user/close-account", (r, s) -> {
            checkSms(s, r.user.mobile, r.s("mcode"));
            r.user.closedAt = Store.now();
            s.sessions.values().removeIf(id -> id == r.user.id);
            return map("closed_at", Store.time(r.user.closedAt));
        });
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    static List<String> strings(List<Object> in) {
        List<String> out = new ArrayList<>();
        for (Object o : in) {
            Object v = BackendServer.field(o, "value");
            if (v != null && !String.valueOf(v).trim().isEmpty()) out.add(String.valueOf(v).trim());
        }
        return out;
    }

    /** Checks that a profile target exists, is open and is not blocked either way. */
    static void target(Store s, User viewer, User t) {
        if (!s.open(t) || (!t.complete && t.id != viewer.id)) throw fail(201, "该用户不存在或已注销");
        if (t.id != viewer.id && s.blocks.containsKey(Store.key(viewer.id, t.id))) throw fail(202, "你已将对方拉黑");
        if (t.id != viewer.id && s.blocks.containsKey(Store.key(t.id, viewer.id))) throw fail(202, "对方已将你拉黑");
    }

    static String mobile(Req r) {
        String m = r.s("mobile");
        if (!m.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
        return m;
    }

    static void sendSms(Store s, String mobile) {
        long now = Store.now();
        String[] c = s.sms.get(mobile);
        if (c == null || now - Long.parseLong(c[1]) >= 60_000L) {     // a new code at most once a minute
            c = new String[]{s.randomDigits(4), String.valueOf(now)};
            s.sms.put(mobile, c);
        }
        // The code is only printed to standard output and no text message goes out, unlike the
        // app's own server, whose SMS paths text the code to the phone.
        System.out.println("SMS " + mobile + " " + c[0]);
    }

    static void checkSms(Store s, String mobile, String code) {
        String[] c = s.sms.get(mobile);
        if (code == null || code.isEmpty()) throw fail(400, "请输入验证码");
        if (c == null || !c[0].equals(code)) throw fail(400, "验证码错误");
        if (Store.now() - Long.parseLong(c[1]) > SMS_VALID) throw fail(400, "验证码已过期，请重新获取");
    }

    static Map<String, Object> login(Store s, User u) {
        String token = s.newToken();
        s.sessions.put(token, u.id);
        u.lastActive = Store.now();
        return s.session(u, token);
    }

    /** api/user/register: the short form (mobile + code) opens an account, the wizard's form completes it. */
    static Object registerUser(Req r, Store s) {
        boolean wizard = r.has("nick") || r.has("sex");
        User u;
        if (r.user != null && !r.user.complete && (!r.has("mobile") || r.s("mobile").equals(r.user.mobile))) {
            u = r.user;
        } else {
            String mobile = mobile(r);
            checkSms(s, mobile, r.has("code") ? r.s("code") : r.s("mcode"));
            u = s.byMobile(mobile);
            if (u != null && u.complete) throw fail(400, "该手机号已注册，请直接登录");
            if (u == null) u = s.newUser(mobile);
        }
        if (r.has("password")) {
            if (r.s("password").length() < 6) throw fail(400, "密码不能少于6位");
            s.setPassword(u, r.s("password"));
        }
        if (r.has("invite") && u.inviterId == 0) {
            User inviter = s.byInviteCode(r.s("invite"));
            if (inviter == null) throw fail(400, "邀请码不存在");
            if (inviter.id != u.id) u.inviterId = inviter.id;
        }
        if (wizard) {
            int sex = r.i("sex", 0);
            if (sex != 1 && sex != 2) throw fail(400, "请选择性别");
            if (!r.has("nick")) throw fail(400, "请填写昵称");
            u.sex = sex;
            u.nick = r.s("nick");
            u.birthday = r.s("birthday");
            u.stature = r.i("stature", 0);
            u.weight = r.i("weight", 0);
            u.profession = r.s("profession");
            u.city = r.s("city");
            u.tags = strings(r.list("tags"));
            String avatar = r.s("avatar");
            u.avatar = avatar;
            Resource res = s.media.get(avatar.startsWith(s.base) ? avatar.substring(s.base.length()) : "");
            if (res != null && (res.owner == 0 || res.owner == u.id) && !"suggest".equals(res.kind)) {
                res.owner = u.id;
                boolean had = false;
                for (AlbumItem a : s.albumOf(u)) had |= a.resourceId == res.id;
                if (!had) s.addAlbum(u, res);
            }
            if (!u.complete) {
                u.complete = true;
                s.notice(u.id, "sys", "welcome", "欢迎加入", "欢迎你，" + u.nick + "！完善资料、完成真人认证可以获得更多推荐", 0);
                User inviter = s.users.get(u.inviterId);
                if (s.open(inviter)) WalletApi.inviteReward(s, inviter, u);
            }
        }
        return login(s, u);
    }

    static Object suggest(Req r, Store s) {
        String token = s.newToken();
        s.imgTokens.put(token, Store.now() + 30 * 60 * 1000L);
        s.imgTokens.values().removeIf(exp -> exp < Store.now());
        List<Object> nicks = new ArrayList<>();
        String[] first = {"晚风", "星河", "橘子", "南风", "清欢", "木子", "小鹿", "初夏", "半夏", "云朵", "阿杰", "浩然", "子墨", "一舟"};
        String[] second = {"不语", "微凉", "味汽水", "知意", "少年", "先生", "同学", "呀", "酱", "的猫"};
        for (int i = 0; i < 10; i++) nicks.add(first[s.random.nextInt(first.length)] + second[s.random.nextInt(second.length)]);
        List<String> statures = new ArrayList<>();
        for (int i = 140; i <= 210; i++) statures.add(String.valueOf(i));
        List<String> weights = new ArrayList<>();
        for (int i = 35; i <= 120; i++) weights.add(String.valueOf(i));
        return map("img_token", token,
                "avatar", map("male", s.suggestAvatarsMale, "female", s.suggestAvatarsFemale),
                "nick", nicks, "profession", s.professions,
                "options", map("stature", option("身高", statures, 140, 210), "weight", option("体重", weights, 35, 120),
                        "tags", option("交友目的", s.tagOptions, 3, 1)),
                "cities", s.cities,
                "back", map("title", "资料还没完善", "tips", "完善资料后才能开始交友哦", "topical", "继续完善"));
    }

    static Map<String, Object> option(String key, List<String> values, int max, int min) {
        return map("key", key, "list", values, "default_color", "#F5F5F5", "select_color", "#FF8FA3", "max", max, "min", min);
    }

    static Object upload(Req r, Store s, String kind) {
        if (r.files.isEmpty()) throw fail(400, "请选择要上传的文件");
        List<Object> out = new ArrayList<>();
        for (Part f : r.files) {
            String name = f.filename == null ? "" : f.filename.toLowerCase();
            byte[] b = f.bytes;
            boolean video = f.contentType.contains("video") || name.matches(".*\\.(mp4|mov|3gp|avi|mkv)$")
                    || "video".equals(kind) || (b.length > 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p');
            String type;
            String ext;
            if (video) {
                type = "video/mp4";
                ext = "mp4";
            } else if (b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
                type = "image/png";
                ext = "png";
            } else if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
                type = "image/gif";
                ext = "gif";
            } else {
                type = "image/jpeg";
                ext = "jpg";
            }
            Resource res = s.addResource(r.user == null ? 0 : r.user.id, kind, type, b, ext);
            if ("album".equals(kind)) s.addAlbum(r.user, res);
            String url = s.url(res);
            out.add(map("id", res.id, "resource_id", res.id, "img_url", url, "path", url, "type", video ? 1 : 0,
                    "is_video", video ? 1 : 0, "video_url", video ? url : ""));
        }
        return out;
    }

    static Object simpleInfo(Store s, User u) {
        boolean vip = s.vip(u);
        long daysLeft = vip ? (u.vipExp - Store.now() + Store.DAY - 1) / Store.DAY : 0;
        return map("user_info", map("user_id", u.id, "avatar", u.avatar, "avatar_auth", u.realIs, "background", "",
                        "cmt_score", 0, "nick", u.nick, "bio", u.bio, "sex", u.sex, "sex_str", Store.sexStr(u),
                        "nick_color", vip ? "#FF5A5F" : "#333333", "real_is", u.realIs, "vip_is", vip ? 1 : 0,
                        "vip_level", s.vipLevel(u), "identity_is", 0, "goddess_is", u.goddessIs, "live_location", u.city,
                        "tags", u.tags, "album_private", 0, "album_private_price", 0, "base_str", Store.baseStr(u)),
                "base_info", map("surplus", daysLeft, "vip_exp_date", vip ? Store.day(u.vipExp) : "",
                        "vip_exp_time", vip ? Store.time(u.vipExp) : "", "vip_is", vip ? 1 : 0, "vip_level", s.vipLevel(u),
                        "expire", vip ? 0 : 1, "str_tips", vip ? "VIP剩余" + daysLeft + "天" : "开通VIP享受专属特权",
                        "date_tips", vip ? Store.time(u.vipExp) : ""),
                "album_tips", "", "contact", map("qq", u.qq, "wechat", u.wechat));
    }

    static Object baseInfo(Store s, User u) {
        List<Object> base = new ArrayList<>();
        base.add(column("avatar", "头像", u.avatar, null));
        base.add(column("nick", "昵称", u.nick, null));
        base.add(column("birthday", "生日", u.birthday, null));
        base.add(column("stature", "身高", String.valueOf(u.stature), map("max", 210, "min", 140)));
        base.add(column("weight", "体重", String.valueOf(u.weight), map("max", 120, "min", 35)));
        base.add(column("live_addr", "常驻城市", u.city, null));
        base.add(column("profession", "职业", u.profession, map("profession", s.professions)));
        List<Object> tags = new ArrayList<>();
        for (String t : u.tags) tags.add(map("value", t, "color", "#FF8FA3", "textColor", "#FFFFFF"));
        return map("base", base,
                "bio", map("column", "bio", "key", "个人介绍", "value", u.bio, "show", true, "edit", true,
                        "map", map("max", 200, "min", 0)),
                "tag", map("column", "tags", "key", "交友目的", "value", tags, "show", true, "edit", true,
                        "map", map("key", "交友目的", "list", s.tagOptions, "defaultColor", "#F5F5F5",
                                "selectColor", "#FF8FA3", "max", 3, "min", 1)));
    }

    static Map<String, Object> column(String column, String key, String value, Map<String, Object> m) {
        return map("column", column, "key", key, "value", value, "show", true, "edit", true, "map", m == null ? map() : m);
    }
}
