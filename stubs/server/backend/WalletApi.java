/*
 * Stand-in for the app's backend (its server can't be had): wallet and entitlement paths of the
 * replacement server: video views, chat and contact unlocks with the candy balance and VIP state,
 * gifts, the VIP and recharge catalogues, payment orders (unpaid until the payment provider's
 * notification, which only a paid billing stand-in sends; a paid order grants its VIP or candy),
 * invites and their rewards, withdraw requests, balance logs, feedback and reports, and the system
 * settings.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.Store.map;

import backend.BackendServer.Req;
import backend.Store.Gift;
import backend.Store.Ledger;
import backend.Store.Pack;
import backend.Store.User;
import backend.Store.VipTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private WalletApi() {
    }

    static void register(BackendServer b) {
        b.route("api/user/album-view", (r, s) -> {
            User me = r.user;
            User owner = s.resolve(r.raw("user_id"));
            s.rollQuota(me);
            int free = s.setting("free_video_views");
            Map<String, Object> out = map("self_vip_is", s.vip(me) ? 1 : 0, "self_vip_level", s.vipLevel(me),
                    "self_real_is", me.realIs, "vip_is", owner == null ? 0 : s.vip(owner) ? 1 : 0,
                    "vip_level", owner == null ? 0 : s.vipLevel(owner), "real_is", owner == null ? 0 : owner.realIs);
            if ((owner != null && owner.id == me.id) || s.vip(me)) {
                out.put("video", true);
                out.put("video_num_left", free - me.videoViewsUsed);
                return out;
            }
            if (me.videoViewsUsed >= free) {
                out.put("video", false);
                out.put("video_num_left", 0);
                throw fail(201, "今日免费观看次数已用完，开通VIP可无限观看", out);
            }
            me.videoViewsUsed++;
            out.put("video", true);
            out.put("video_num_left", free - me.videoViewsUsed);
            return out;
        });
        b.route("api/sys/unlock-contact", (r, s) -> {
            User me = r.user;
            User t = contactTarget(r, s);
            if (s.contactUnlocked(me, t)) return unlocked(s, me, t);
            if (!s.vip(me)) throw fail(201, "开通VIP即可查看TA的微信", price(s, me, "开通VIP"));
            s.rollQuota(me);
            if (me.contactViewsUsed >= s.setting("vip_contact_daily")) {
                throw fail(201, "今日VIP查看联系方式次数已用完", price(s, me, "糖果解锁"));
            }
            me.contactViewsUsed++;
            s.contactUnlocks.add(Store.key(me.id, t.id));
            return unlocked(s, me, t);
        });
        b.route("api/sys/buy-contact-num", (r, s) -> {
            User me = r.user;
            User t = contactTarget(r, s);
            if (s.contactUnlocked(me, t)) return unlocked(s, me, t);
            int price = s.setting("contact_price");
            if (me.candy < price) throw fail(201, "糖果不足，请先充值", price(s, me, "去充值"));
            s.book(me, 0, -price, "解锁" + t.nick + "的联系方式");
            s.contactUnlocks.add(Store.key(me.id, t.id));
            return unlocked(s, me, t);
        });
        b.route("api/sys/unlock-chat", (r, s) -> {
            User me = r.user;
            User t = s.resolve(r.raw("user_id"));
            if (!s.open(t) || !t.complete) throw fail(201, "该用户不存在或已注销");
            AccountApi.target(s, me, t);
            String k = Store.key(me.id, t.id);
            boolean greetedMe = false;
            for (Object[] h : s.sayHis) greetedMe |= (Integer) h[0] == t.id && (Integer) h[1] == me.id;
            Map<String, Object> out = map("left_time", 0, "sweet_coin", me.candy, "price", 0, "btn_str", "",
                    "is_real", t.realIs, "is_real_str", t.realIs == 1 ? "已真人认证" : "未认证");
            if (me.id == t.id || s.vip(me) || greetedMe || s.chatUnlocks.contains(k)) {
                s.chatUnlocks.add(k);
                out.put("can_unlock", true);
                out.put("unlock_success", 1);
            } else {
                out.put("can_unlock", false);
                out.put("unlock_success", 0);
                out.put("btn_str", "开通VIP畅聊");
            }
            return out;
        });
        b.route("api/gift/gift-list", (r, s) -> giftModel(s, r.user));
        b.route("api/gift/gift-send", (r, s) -> {
            User me = r.user;
            Gift gift = null;
            for (Gift g : s.gifts) if (g.id.equals(r.s("gift_id"))) gift = g;
            if (gift == null) throw fail(400, "请选择心仪的礼物!!!");
            User t = s.resolve(r.raw("user_id"));
            if (!s.open(t) || !t.complete) throw fail(400, "该用户不存在或已注销");
            if (t.id == me.id) throw fail(400, "不能给自己送礼物");
            AccountApi.target(s, me, t);
            if (me.candy < gift.price) throw fail(201, "糖果不足，请先充值", giftModel(s, me));
            s.book(me, 0, -gift.price, "赠送" + t.nick + "「" + gift.name + "」");
            s.book(t, 1, gift.price / s.setting("candy_per_yuan"), "收到" + me.nick + "的「" + gift.name + "」");
            s.giftSends.add(new Object[]{me.id, t.id, gift.id, gift.price, Store.now()});
            s.notice(t.id, "sys", "gift", "收到礼物", me.nick + " 送了你一个「" + gift.name + "」", me.id);
            return giftModel(s, me);
        });
        b.route("api/sys/recharge-list", (r, s) -> {
            User me = r.user;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < s.packs.size(); i++) {
                Pack p = s.packs.get(i);
                list.add(map("id", p.id, "product_id", p.productId, "price", p.price, "diamond", p.diamond,
                        "desc", p.diamond + "糖果", "status", 1, "checked", i == 0));
            }
            return map("base_info", map("nick", me.nick, "sweet_coin", me.candy, "surplus", daysLeft(s, me),
                            "vip_exp_date", s.vip(me) ? Store.day(me.vipExp) : "", "vip_exp_time", s.vip(me) ? Store.time(me.vipExp) : "",
                            "vip_is", s.vip(me) ? 1 : 0, "vip_level", s.vipLevel(me)),
                    "right_list", list,
                    "tips", map("title", "充值说明", "cont", AccountApi.list("1元=" + s.setting("candy_per_yuan") + "糖果",
                            "糖果可用于赠送礼物、解锁联系方式", "充值后不可退款，如有问题请联系客服")));
        });
        b.route("api/sys/balance-log", (r, s) -> {
            int type = r.i("type", 0);
            String date = r.s("date").replaceAll("\\D", "");
            List<Ledger> rows = new ArrayList<>();
            for (int i = s.ledger.size() - 1; i >= 0; i--) {
                Ledger l = s.ledger.get(i);
                if (l.userId == r.user.id && l.type == type && Store.time(l.at).replaceAll("\\D", "").startsWith(date)) rows.add(l);
            }
            List<Object> items = new ArrayList<>();
            for (Ledger l : Store.page(rows, r.i("page", 1))) {
                items.add(map("user_id", l.userId, "change_amount", (l.change > 0 ? "+" : "") + l.change, "amount", l.after,
                        "created_at", Store.time(l.at), "remark", l.remark, "ext", ""));
            }
            return map("items", items, "count", rows.size());
        });
        b.route("api/sys/vip-list", (r, s) -> vipModel(s, r.user));
        b.route("api/user/payment-order-create", (r, s) -> {
            String payment = r.s("payment");
            if (!payment.equals("alipay") && !payment.equals("wechat")) throw fail(400, "请选择支付方式");
            String purpose = r.has("purpose") ? r.s("purpose") : "candy";
            String item = r.s("id");
            int amount;
            if (purpose.equals("vip")) {
                VipTier tier = tier(s, item);
                if (tier == null) throw fail(400, "请选择VIP套餐");
                amount = tier.price;
            } else if (purpose.equals("force")) {
                amount = s.setting("force_price");
            } else {
                Pack pack = pack(s, item);
                if (pack == null) throw fail(400, "请选择充值金额");
                amount = pack.price;
            }
            String no = "P" + Store.now() + s.randomDigits(4);
            s.orders.add(map("order_no", no, "user_id", r.user.id, "purpose", purpose, "item", item, "amount", amount,
                    "payment", payment, "status", "unpaid", "created_at", Store.time(Store.now())));
            // what the payment SDK is handed: Alipay's order string, WeChat's PayReq fields
            String qr = payment.equals("alipay") ? "out_trade_no=" + no + "&total_amount=" + amount
                    : BackendServer.GSON.toJson(map("prepayid", no, "package", "Sign=WXPay", "noncestr", s.randomDigits(8),
                    "timestamp", String.valueOf(Store.now() / 1000)));
            return map("order_no", no, "status", "unpaid", "amount", amount, "payment", payment, "qr_str", qr);
        });
        // the payment provider's notification of a paid order: the order's VIP days or candy are granted once
        b.open("api/pay/notify", (r, s) -> {
            Map<String, Object> order = null;
            for (Map<String, Object> o : s.orders) if (o.get("order_no").equals(r.s("order_no"))) order = o;
            if (order == null) throw fail(400, "订单不存在");
            if (!order.get("status").equals("paid")) {
                order.put("status", "paid");
                User u = s.users.get((Integer) order.get("user_id"));
                if (order.get("purpose").equals("vip")) {
                    VipTier t = tier(s, (String) order.get("item"));
                    u.vipExp = Math.max(u.vipExp, Store.now()) + t.days * Store.DAY;
                    u.vipLevel = Math.max(s.vipLevel(u), t.level);
                } else if (order.get("purpose").equals("candy")) {
                    Pack p = pack(s, (String) order.get("item"));
                    s.book(u, 0, p.diamond, "充值" + p.diamond + "糖果");
                }
            }
            return map("order_no", order.get("order_no"), "status", "paid");
        });
        b.route("api/sys/order-status", (r, s) -> {
            Map<String, Object> out = vipModel(s, r.user);
            Map<String, Object> order = null;
            for (Map<String, Object> o : s.orders) {
                if (o.get("user_id").equals(r.user.id) && (!r.has("order_no") || o.get("order_no").equals(r.s("order_no")))) order = o;
            }
            if (order == null) throw fail(400, "订单不存在", out);
            out.put("order_no", order.get("order_no"));
            out.put("status", order.get("status"));
            return out;
        });
        b.route("api/sys-settings", (r, s) -> {
            Map<String, Object> out = map("wechat_num", s.settings.get("service_wechat"), "wechat_text", s.settings.get("service_text"));
            out.putAll(s.settings);
            return out;
        });

        b.route("api/invite/invite-bind", (r, s) -> {
            User me = r.user;
            if (!r.has("code")) throw fail(400, "请输入邀请码");
            User owner = s.byInviteCode(r.s("code"));
            if (owner == null) throw fail(400, "邀请码不存在");
            if (owner.id == me.id) throw fail(400, "不能填写自己的邀请码");
            if (me.inviterId != 0) throw fail(400, "你已经绑定过邀请人了");
            if (owner.inviterId == me.id) throw fail(400, "不能互相邀请");
            me.inviterId = owner.id;
            if (me.complete) inviteReward(s, owner, me);
            return map("inviter", owner.nick);
        });
        b.route("api/user/invite-code-get", (r, s) -> map("code", r.user.inviteCode,
                "code_str", "我的邀请码：" + r.user.inviteCode + "，注册时填写即可绑定"));
        b.route("api/invite/invite-list", (r, s) -> {
            List<Object> items = new ArrayList<>();
            List<User> invitees = invitees(s, r.user);
            for (User u : Store.page(invitees, r.i("page", 1))) {
                items.add(map("user_id", u.id, "nick", u.nick, "avatar", u.avatar, "sex", u.sex,
                        "vip_days", u.sex == 2 && u.complete ? s.setting("invite_male_vip_days") : 0,
                        "reward", u.sex == 1 && u.complete ? s.setting("invite_female_reward") : 0));
            }
            return map("reward_info", rewardInfo(s, r.user), "rank_list", map("items", items, "count", invitees.size()));
        });
        b.route("api/user/invite-users-list", (r, s) -> {
            List<Object> all = new ArrayList<>(), real = new ArrayList<>(), vip = new ArrayList<>();
            for (User u : invitees(s, r.user)) {
                boolean man = u.sex == 2 && u.complete, woman = u.sex == 1 && u.complete;
                int sweet = woman ? s.setting("invite_female_reward") : 0;
                Map<String, Object> row = map("user_id", u.id, "nick", u.nick, "avatar", u.avatar,
                        "created_at", Store.time(u.createdAt), "sweet", sweet,
                        "sweet_str", man ? "+" + s.setting("invite_male_vip_days") + "天VIP" : woman ? "+" + sweet + "元" : "");
                all.add(row);
                if (u.realIs == 1) real.add(row);
                if (s.vip(u)) vip.add(row);
            }
            return map("invited_user", all, "invited_real", real, "invited_vip", vip);
        });
        b.route("api/user/share-confirm", (r, s) -> map("invite_code", r.user.inviteCode));
        b.route("api/invite/invite-rank-list", (r, s) -> {
            User me = r.user;
            String link = s.base + "invite/" + me.inviteCode;
            return map("base_info", map("title", "邀请好友，一起赚奖励",
                            "proportion", map("rate", s.setting("invite_female_reward") + "元", "desc", "每邀请一位女性用户完成注册"),
                            "vip_reward", map("rate", s.setting("invite_male_vip_days") + "天VIP", "desc", "每邀请一位男性用户完成注册"),
                            "invite_code", me.inviteCode, "invite_bind", me.inviterId != 0 ? 1 : 0),
                    "reward_info", rewardInfo(s, me),
                    "invite_rule", s.inviteRules,
                    "share_info", map("share", map("url", map("qq", link, "wechat", link), "title", "快来和我一起交友",
                            "text", "注册时填写我的邀请码 " + me.inviteCode, "avatar", me.avatar), "link", link, "qrcode", s.url(s.qrcode(me.id, link))));
        });
        b.route("api/user/user-ask-draw", (r, s) -> {
            User me = r.user;
            if (!r.has("name") || !r.has("account")) throw fail(400, "请填写收款人姓名和账号");
            int amount = (int) BackendServer.toLong(r.raw("amount"), 0);
            int min = s.setting("withdraw_min");
            if (amount < min) throw fail(400, "提现金额不能少于" + min + "元");
            if (amount > me.revenue) throw fail(400, "可提现余额不足");
            s.book(me, 1, -amount, "提现申请（" + r.s("account") + "）");
            s.withdraws.add(map("id", s.withdraws.size() + 1, "user_id", me.id, "name", r.s("name"),
                    "account", r.s("account"), "amount", amount, "status", "pending",
                    "created_at", Store.time(Store.now())));
            return map("id", s.withdraws.size(), "status", "pending", "balance", me.revenue);
        });
        b.route("api/feedback/feedback", (r, s) -> {
            String type = r.has("type") ? r.s("type") : "feedback";
            boolean report = "discover".equals(type);
            if (!r.has("cont")) throw fail(400, report ? "请输入举报的内容" : "请输入反馈内容");
            User target = report ? s.resolve(r.raw("post_id")) : null;
            if (report && target == null) throw fail(400, "举报的用户不存在");
            int id = s.nextFeedback++;
            s.feedbacks.add(map("id", id, "user_id", r.user.id, "type", type, "type_id", r.s("type_id"),
                    "cont", r.s("cont"), "contact", r.s("contact"), "cate", r.s("cate"), "sub_cate", r.s("sub_cate"),
                    "target_id", target == null ? 0 : target.id, "shoots", r.list("shoots"),
                    "created_at", Store.time(Store.now())));
            return map("id", id);
        });
    }

    static User contactTarget(Req r, Store s) {
        User t = s.resolve(r.raw("user_id"));
        if (!s.open(t) || !t.complete) throw fail(201, "该用户不存在或已注销", price(s, r.user, ""));
        if (t.id != r.user.id && s.blockedEither(r.user, t)) throw fail(202, "无法查看对方的联系方式", price(s, r.user, ""));
        if (t.wechat.isEmpty() && t.qq.isEmpty()) throw fail(202, "对方还没有填写联系方式", price(s, r.user, ""));
        return t;
    }

    static Map<String, Object> price(Store s, User me, String btn) {
        return map("left_time", 0, "sweet_coin", me.candy, "can_unlock", false, "price", s.setting("contact_price"),
                "btn_str", btn, "unlock_success", 0);
    }

    static Map<String, Object> unlocked(Store s, User me, User t) {
        s.rollQuota(me);
        int left = s.vip(me) ? s.setting("vip_contact_daily") - me.contactViewsUsed : 0;
        return map("left_time", left, "sweet_coin", me.candy, "can_unlock", true, "price", s.setting("contact_price"),
                "btn_str", "", "unlock_success", 1);
    }

    static Map<String, Object> giftModel(Store s, User me) {
        List<Object> list = new ArrayList<>();
        for (Gift g : s.gifts) {
            list.add(map("gift_id", g.id, "name", g.name, "tips", g.tips, "path", g.path, "price", g.price, "checked", false));
        }
        return map("sweet_coin", me.candy, "gift_list", list);
    }

    static long daysLeft(Store s, User u) {
        return s.vip(u) ? (u.vipExp - Store.now() + Store.DAY - 1) / Store.DAY : 0;
    }

    static VipTier tier(Store s, String id) {
        for (VipTier t : s.vipTiers) if (t.id.equals(id) || String.valueOf(t.idNum).equals(id)) return t;
        return null;
    }

    static Pack pack(Store s, String id) {
        for (Pack p : s.packs) if (p.id.equals(id) || p.productId.equals(id)) return p;
        return null;
    }

    static Map<String, Object> vipModel(Store s, User me) {
        boolean vip = s.vip(me);
        List<Object> prices = new ArrayList<>();
        for (VipTier t : s.vipTiers) {
            prices.add(map("id", t.id, "id_num", t.idNum, "price", t.price, "origin_price", t.origin, "option", t.days,
                    "name", t.name, "gear", t.days + "天", "discount", t.discount, "exchange", 0,
                    "checked", "vip_month".equals(t.id), "text", "约" + (t.price * 10 / t.days) / 10.0 + "元/天"));
        }
        List<Object> rights = new ArrayList<>();
        List<Object> compare = new ArrayList<>();
        String[][] table = {{"查看微信", "no", "yes"}, {"无限畅聊", "no", "yes"}, {"无限观看视频", "每日" + s.setting("free_video_views") + "次", "yes"},
                {"查看谁看过我", "no", "yes"}, {"尊贵VIP标识", "no", "yes"}};
        for (String[] row : table) {
            rights.add(map("img_url", "", "tit", row[0], "desc", "VIP专享" + row[0]));
            compare.add(map("name", row[0], "general", row[1], "vip", row[2]));
        }
        return map("exchange_on", 0, "exchange_str", "",
                "base_info", map("nick", me.nick, "avatar", me.avatar, "sweet_coin", me.candy, "surplus", daysLeft(s, me),
                        "vip_exp_date", vip ? Store.day(me.vipExp) : "", "vip_exp_time", vip ? Store.time(me.vipExp) : "",
                        "vip_is", vip ? 1 : 0, "vip_level", s.vipLevel(me), "expire", vip ? 0 : 1,
                        "str_tips", vip ? "VIP剩余" + daysLeft(s, me) + "天" : "未开通VIP",
                        "date_tips", vip ? Store.time(me.vipExp) : ""),
                "price_list", prices, "right_list", rights, "right_compare", compare);
    }

    static List<User> invitees(Store s, User me) {
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) if (u.inviterId == me.id && s.open(u)) list.add(0, u);
        return list;
    }

    static Map<String, Object> rewardInfo(Store s, User me) {
        return map("invite_num", invitees(s, me).size(), "invite_reward", me.revenue, "invite_vip_days", me.inviteVipDays);
    }

    /** The inviter's reward when an invitee completes the profile: VIP days for a man, cash for a woman. */
    static void inviteReward(Store s, User inviter, User invitee) {
        if (invitee.sex == 2) {
            int days = s.setting("invite_male_vip_days");
            inviter.vipExp = Math.max(inviter.vipExp, Store.now()) + days * Store.DAY;
            inviter.vipLevel = Math.max(inviter.vipLevel, 1);
            inviter.inviteVipDays += days;
        } else if (invitee.sex == 1) {
            int reward = s.setting("invite_female_reward");
            s.book(inviter, 1, reward, "邀请" + invitee.nick + "注册奖励");
            inviter.inviteReward += reward;
        }
        s.notice(inviter.id, "sys", "invite", "邀请成功", invitee.nick + " 通过你的邀请码完成了注册", invitee.id);
    }
}
