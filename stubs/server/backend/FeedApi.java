/*
 * Stand-in for the app's backend (its server can't be had): moments and people paths of the
 * replacement server: the three moment feeds, search, a user's moments, likes, publishing and
 * deleting; people discovery, follows, blocks, browse records, say-hi, IM user cards, and the
 * system and policy notices.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.Store.map;

import backend.BackendServer.Req;
import backend.Store.Moment;
import backend.Store.Notice;
import backend.Store.Resource;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FeedApi {

    private FeedApi() {
    }

    static void register(BackendServer b) {
        b.route("api/discover/discover-recommend", (r, s) -> feed(r, s, "recommend"));
        b.route("api/discover/discover-nearby", (r, s) -> feed(r, s, "nearby"));
        b.route("api/discover/discover-follow", (r, s) -> feed(r, s, "follow"));
        b.route("api/discover/discover-search-do", FeedApi::search);
        b.route("api/discover/user-discover", (r, s) -> {
            User t = r.has("user_id") ? s.resolve(r.raw("user_id")) : r.user;
            AccountApi.target(s, r.user, t);
            boolean self = t.id == r.user.id;
            List<Moment> list = new ArrayList<>();
            for (Moment m : s.visibleMoments(r.user)) {
                if (m.userId != t.id) continue;
                if (!self) m.numView++;
                list.add(m);
            }
            return map("self", self,
                    "user_info", map("user_id", String.valueOf(t.id), "base_str", Store.baseStr(t), "base_str_sub", t.remark,
                            "avatar", t.avatar, "vip_is", s.vip(t) ? 1 : 0, "sex", t.sex, "vip_level", s.vipLevel(t),
                            "real_is", t.realIs, "goddess_is", t.goddessIs, "identity_is", 0,
                            "online", s.online(t) ? 1 : 0, "nick", t.nick, "sound", "", "sound_second", 0,
                            "location", t.city, "nick_color", s.vip(t) ? "#FF5A5F" : "#333333"),
                    "discover_list", s.momentList(list, list.size(), r.user, from(r, s)));
        });
        b.route("api/discover/discover-zan", (r, s) -> {
            Moment m = s.moments.get((int) BackendServer.toLong(r.raw("id"), -1));
            if (m == null || !s.visibleMoments(r.user).contains(m)) throw fail(400, "动态不存在或已删除");
            if (r.i("status", 1) == 1) m.likes.add(r.user.id);
            else m.likes.remove(r.user.id);
            return map("id", m.id, "is_zan", m.likes.contains(r.user.id) ? 1 : 0, "num_zan", m.likes.size());
        });
        b.route("api/discover/discover-publish", FeedApi::publish);
        b.route("api/discover/discover-delete", (r, s) -> {
            Moment m = s.moments.get((int) BackendServer.toLong(r.raw("id"), -1));
            if (m == null) throw fail(400, "动态不存在或已删除");
            if (m.userId != r.user.id) throw fail(400, "只能删除自己的动态");
            s.moments.remove(m.id);
            return map("id", m.id);
        });

        b.route("api/user/nearby", FeedApi::nearby);
        b.route("api/user/follow", (r, s) -> {
            Map<String, Object> f = r.obj("follows");
            Object id = f.containsKey("user_id") ? f.get("user_id") : r.raw("user_id");
            int status = (int) BackendServer.toLong(f.containsKey("status") ? f.get("status") : r.raw("status"), 1);
            User t = s.resolve(id);
            AccountApi.target(s, r.user, t);
            if (t.id == r.user.id) throw fail(400, "不能关注自己");
            String k = Store.key(r.user.id, t.id);
            if (status == 1 && !s.follows.containsKey(k)) {
                s.follows.put(k, Store.now());
                s.notice(t.id, "sys", "follow", "新的关注", r.user.nick + " 关注了你", r.user.id);
            } else if (status != 1) {
                s.follows.remove(k);
            }
            return map("is_like", s.follows.containsKey(k), "follow_num", followers(s, t).size());
        });
        b.route("api/user/store-block", (r, s) -> {
            User t = s.resolve(r.raw("user_id"));
            if (!s.open(t)) throw fail(400, "用户不存在");
            if (t.id == r.user.id) throw fail(400, "不能拉黑自己");
            String k = Store.key(r.user.id, t.id);
            if (r.i("status", 1) == 1) {
                s.blocks.put(k, Store.now());
                s.follows.remove(k);
                s.follows.remove(Store.key(t.id, r.user.id));
            } else {
                s.blocks.remove(k);
            }
            Map<String, Object> out = s.brief(t, r.user);
            out.put("status", s.blocks.containsKey(k) ? 1 : 0);
            return out;
        });
        b.route("api/user/block-list", (r, s) -> {
            List<User> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : reversed(s.blocks)) {
                String[] ab = e.getKey().split(">");
                User t = s.users.get(Integer.parseInt(ab[1]));
                if (Integer.parseInt(ab[0]) == r.user.id && s.open(t)) list.add(t);
            }
            return people(s, r, list, null);
        });
        b.route("api/user/browse-me", (r, s) -> {
            List<User> list = new ArrayList<>();
            List<Long> at = new ArrayList<>();
            for (Map.Entry<String, Long> e : reversed(s.browses)) {
                String[] ab = e.getKey().split(">");
                User v = s.users.get(Integer.parseInt(ab[0]));
                if (Integer.parseInt(ab[1]) == r.user.id && s.visible(v, r.user)) {
                    list.add(v);
                    at.add(e.getValue());
                }
            }
            return people(s, r, list, at);
        });
        b.route("api/user/follow-list", (r, s) -> people(s, r, followers(s, r.user), null));
        b.route("api/user/followed-list", (r, s) -> {
            List<User> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : reversed(s.follows)) {
                String[] ab = e.getKey().split(">");
                User t = s.users.get(Integer.parseInt(ab[1]));
                if (Integer.parseInt(ab[0]) == r.user.id && s.visible(t, r.user)) list.add(t);
            }
            return people(s, r, list, null);
        });
        b.route("api/user/batch-user-get", (r, s) -> {
            int size = r.i("size", 9);
            List<Object> out = new ArrayList<>();
            List<User> all = new ArrayList<>(s.users.values());
            all.sort(Comparator.comparingLong((User u) -> -u.lastActive));
            for (User u : all) {
                if (out.size() >= size) break;
                if (u.id == r.user.id || !s.visible(u, r.user) || s.saidHiToday(r.user, u)) continue;
                if (r.user.sex != 0 && u.sex == r.user.sex) continue;
                out.add(map("user_id", u.id, "nick", u.nick, "avatar", u.avatar));
            }
            return out;
        });
        b.route("api/user/batch-say-hi", (r, s) -> {
            List<Object> targets = r.list("users");
            if (targets.isEmpty()) targets = r.list("user_ids");
            if (targets.isEmpty()) throw fail(400, "请选择要打招呼的人");
            String text = r.has("cont") ? r.s("cont") : "你好呀，可以认识一下吗？";
            User me = r.user;
            s.rollQuota(me);
            int quota = s.setting("say_hi_daily");
            int sent = 0;
            for (Object o : targets) {
                User t = s.resolve(BackendServer.field(o, "user_id"));
                if (t == null || t.id == me.id || !s.visible(t, me) || s.saidHiToday(me, t)) continue;
                if (me.sayHiUsed >= quota) throw fail(201, "今日打招呼次数已用完");
                me.sayHiUsed++;
                s.sayHis.add(new Object[]{me.id, t.id, text, Store.now()});
                s.notice(t.id, "sys", "say_hi", me.nick + " 向你打招呼", text, me.id);
                sent++;
            }
            return map("sent", sent, "left", quota - me.sayHiUsed);
        });
        b.route("api/user/im-info-list", (r, s) -> {
            List<Object> ids = r.list("user_id");
            if (ids.isEmpty()) throw fail(201, "请选择用户");
            List<Object> users = new ArrayList<>();
            for (Object o : ids) {
                User t = s.resolve(o);
                if (!s.open(t) || !t.complete) continue;
                users.add(map("user_id", (int) BackendServer.toLong(o, t.id), "avatar", t.avatar, "avatar_illegal", 0,
                        "nick", t.nick, "location", t.city, "real_is", t.realIs, "identity_is", 0,
                        "goddess_is", t.goddessIs, "vip_is", s.vip(t) ? 1 : 0, "vip_level", s.vipLevel(t),
                        "hide_online", 0, "online", s.online(t) ? 1 : 0, "nick_color", s.vip(t) ? "#FF5A5F" : "#333333"));
            }
            User me = r.user;
            int following = 0, friends = 0, viewers = 0;
            for (String k : s.follows.keySet()) {
                String[] ab = k.split(">");
                if (Integer.parseInt(ab[0]) == me.id) {
                    following++;
                    if (s.follows.containsKey(ab[1] + ">" + ab[0])) friends++;
                }
            }
            for (String k : s.browses.keySet()) if (k.endsWith(">" + me.id)) viewers++;
            return map("users", users, "follow_data", map("total_love_me", followers(s, me).size(),
                    "total_me_love", following, "total_friend", friends, "be_browse", viewers));
        });
        b.route("api/user/im-info-detail", (r, s) -> {
            User t = s.resolve(r.raw("user_id"));
            if (!s.open(t) || !t.complete) throw fail(201, "该用户已注销");
            AccountApi.target(s, r.user, t);
            User me = r.user;
            boolean unlocked = s.contactUnlocked(me, t);
            return map("user_id", t.id, "avatar", t.avatar, "nick", t.nick, "location", t.city,
                    "distance", Store.distance(s.pos(me), t), "cmt_is", false,
                    "nick_color", s.vip(t) ? "#FF5A5F" : "#333333", "online", s.online(t) ? 1 : 0,
                    "is_follow", s.follows.containsKey(Store.key(me.id, t.id)) ? 1 : 0, "vip_is", s.vip(t) ? 1 : 0,
                    "vip_level", s.vipLevel(t), "real_is", t.realIs, "goddess_is", t.goddessIs, "identity_is", 0,
                    "contact", map("qq", unlocked ? t.qq : s.maskedWechat(t.qq),
                            "wechat", unlocked ? t.wechat : s.maskedWechat(t.wechat), "unlock", unlocked,
                            "blur", s.maskedWechat(t.wechat)),
                    "burn", map("time_limit", 0),
                    "self_info", map("vip_is", s.vip(me) ? 1 : 0, "vip_level", s.vipLevel(me), "real_is", me.realIs,
                            "goddess_is", me.goddessIs, "identity_is", 0, "contact_completed", !me.wechat.isEmpty(),
                            "sweet_coin", me.candy, "wallet", String.valueOf(me.revenue)));
        });
        b.route("api/lib/sys-notice", (r, s) -> {
            List<Object> items = new ArrayList<>();
            List<Notice> list = notices(s, "sys", r.user);
            for (Notice n : Store.page(list, r.i("page", 1))) {
                Map<String, Object> item = map("event", n.event, "title", n.title, "cont", n.cont,
                        "created_at", Store.time(n.at), "timeStr", Store.ago(n.at));
                if (n.jumpId > 0) {
                    item.put("jump", map("jump", true, "jump_title", "去看看", "jump_url", "", "jump_scheme", "user",
                            "jump_scheme_id", n.jumpId, "jump_tip", ""));
                }
                items.add(item);
            }
            return map("items", items, "count", list.size());
        });
        b.route("api/lib/gov-notice", (r, s) -> {
            List<Object> items = new ArrayList<>();
            List<Notice> list = notices(s, "gov", r.user);
            for (Notice n : Store.page(list, r.i("page", 1))) {
                items.add(map("new_id", n.id, "type", 0, "title", n.title, "cont", n.cont, "cover", n.cover,
                        "created_at", Store.time(n.at), "time_str", Store.ago(n.at),
                        "jump", map("jump", false, "jump_title", "", "jump_url", "", "jump_scheme", "",
                                "jump_scheme_id", 0, "jump_tip", "")));
            }
            return map("items", items, "count", list.size());
        });
    }

    static <V> List<Map.Entry<String, V>> reversed(Map<String, V> m) {
        List<Map.Entry<String, V>> l = new ArrayList<>(m.entrySet());
        java.util.Collections.reverse(l);
        return l;
    }

    static List<User> followers(Store s, User u) {
        List<User> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : reversed(s.follows)) {
            String[] ab = e.getKey().split(">");
            User f = s.users.get(Integer.parseInt(ab[0]));
            if (Integer.parseInt(ab[1]) == u.id && s.visible(f, u)) list.add(f);
        }
        return list;
    }

    static List<Notice> notices(Store s, String kind, User me) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : s.notices) if (n.kind.equals(kind) && (n.userId == 0 || n.userId == me.id)) list.add(n);
        list.sort((a, b) -> a.at != b.at ? Long.compare(b.at, a.at) : Integer.compare(b.id, a.id));
        return list;
    }

    static Object people(Store s, Req r, List<User> list, List<Long> at) {
        List<Object> items = new ArrayList<>();
        int page = r.i("page", 1);
        int from = (Math.max(page, 1) - 1) * Store.PAGE_SIZE;
        for (int i = from; i < list.size() && i < from + Store.PAGE_SIZE; i++) {
            Map<String, Object> m = s.brief(list.get(i), r.user);
            if (at != null) {
                m.put("created_at", Store.time(at.get(i)));
                m.put("date", Store.day(at.get(i)));
            }
            items.add(m);
        }
        return map("items", items, "count", list.size());
    }

    static double[] from(Req r, Store s) {
        double[] p = Store.parsePos(r.header("location"));
        return p != null ? p : s.pos(r.user);
    }

    static String cityKey(String city) {
        return city == null ? "" : city.replace("市", "").trim();
    }

    static Object feed(Req r, Store s, String kind) {
        double[] from = from(r, s);
        List<Moment> all = new ArrayList<>();
        String city = cityKey(r.s("city"));
        int sex = r.i("sex", 0);
        boolean online = r.i("online", 0) == 1;
        for (Moment m : s.visibleMoments(r.user)) {
            User a = s.users.get(m.userId);
            if ("follow".equals(kind) && !s.follows.containsKey(Store.key(r.user.id, a.id))) continue;
            if (!city.isEmpty() && !cityKey(a.city).contains(city) && !m.location.contains(city)) continue;
            if (sex != 0 && a.sex != sex) continue;
            if (online && !s.online(a)) continue;
            all.add(m);
        }
        if ("nearby".equals(kind) && from != null) {
            all.sort(Comparator.comparingDouble(m -> {
                User a = s.users.get(m.userId);
                return a.hasPos ? Store.km(from[0], from[1], a.lat, a.lng) : Double.MAX_VALUE;
            }));
        }
        return map("discover_list", s.momentList(Store.page(all, r.i("page", 1)), all.size(), r.user, from));
    }

    static Object search(Req r, Store s) {
        String q = r.s("q");
        if (q.isEmpty()) throw fail(400, "请输入你要搜索名称");
        List<Object> users = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.id == r.user.id || !s.visible(u, r.user)) continue;
            if (u.nick.contains(q) || String.valueOf(u.id).equals(q)) {
                users.add(map("user_id", u.id, "sex", u.sex, "nick", u.nick, "status", 1, "avatar", u.avatar,
                        "real_is", u.realIs, "goddess_is", u.goddessIs, "follow_num", followers(s, u).size()));
            }
        }
        List<Moment> ms = new ArrayList<>();
        for (Moment m : s.visibleMoments(r.user)) if (m.cont.contains(q)) ms.add(m);
        return map("users", users, "discover_list", s.momentList(Store.page(ms, 1), ms.size(), r.user, from(r, s)),
                "topic", new ArrayList<>());
    }

    static Object publish(Req r, Store s) {
        String cont = r.s("cont");
        if (cont.isEmpty()) throw fail(400, "请输入发表内容");
        Moment m = new Moment();
        for (Object o : r.list("album")) {
            Resource res = s.resources.get((int) BackendServer.toLong(BackendServer.field(o, "id"), -1));
            if (res == null || res.owner != r.user.id) throw fail(400, "图片不存在，请重新上传");
            m.resources.add(res.id);
            m.video |= res.video;
        }
        if (m.resources.size() > 9) throw fail(400, "最多上传9张图片");
        m.video |= r.i("is_video", 0) == 1 && !m.resources.isEmpty();
        Map<String, Object> loc = r.obj("location");
        m.location = loc.get("location") == null ? "" : String.valueOf(loc.get("location"));
        m.coordinate = loc.get("coordinate") == null ? "" : String.valueOf(loc.get("coordinate"));
        if (m.coordinate.isEmpty() && r.user.hasPos) m.coordinate = r.user.lat + "," + r.user.lng;
        m.tags = r.list("tags");
        m.id = s.nextMoment++;
        m.userId = r.user.id;
        m.cont = cont;
        m.priv = r.i("private", 0);
        m.showOn = r.i("show_on", 0);
        m.cmtOn = r.i("comment_on", 0);
        m.postAt = Store.now();
        s.moments.put(m.id, m);
        return map("id", m.id);
    }

    static Object nearby(Req r, Store s) {
        double[] from = Store.parsePos(r.header("coordinates"));
        if (from == null) from = from(r, s);
        boolean online = r.i("online", 0) == 1;
        boolean isNew = r.i("new", 0) == 1;
        boolean local = r.i("local", 0) == 1;
        String city = cityKey(r.s("city"));
        int sex = r.i("sex", 0);
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.id == r.user.id || !s.visible(u, r.user)) continue;
            if (online && !s.online(u)) continue;
            if (!city.isEmpty() && !cityKey(u.city).contains(city)) continue;
            if (sex != 0 && u.sex != sex) continue;
            list.add(u);
        }
        final double[] f = from;
        if (isNew) {
            list.sort(Comparator.comparingLong((User u) -> -u.createdAt));
        } else if (local && f != null) {
            list.sort(Comparator.comparingDouble(u -> u.hasPos ? Store.km(f[0], f[1], u.lat, u.lng) : Double.MAX_VALUE));
        } else {
            list.sort(Comparator.comparingLong((User u) -> -u.lastActive).thenComparingInt(u -> -s.vipLevel(u)));
        }
        List<Object> items = new ArrayList<>();
        for (User u : Store.page(list, r.i("page", 1))) items.add(s.card(u, r.user, f));
        List<User> top = new ArrayList<>();
        for (User u : s.users.values()) if (s.visible(u, r.user)) top.add(u);
        top.sort(Comparator.comparingInt((User u) -> -giftsTo(s, u)));
        List<Object> ranks = new ArrayList<>();
        for (User u : top.subList(0, Math.min(3, top.size()))) {
            ranks.add(map("id", u.id, "nick", u.nick, "avatar", u.avatar, "cmt_score", giftsTo(s, u)));
        }
        return map("users", map("items", items, "count", list.size(), "time", Store.now() / 1000),
                "ranks", ranks);
    }

    static int giftsTo(Store s, User u) {
        int n = 0;
        for (Object[] g : s.giftSends) if ((Integer) g[1] == u.id) n += (Integer) g[3];
        return n;
    }
}
