/*
 * Stand-in for the app's own API server: the calls and the state behind them (see ApiServer for
 * how to start it). Users, tokens, SMS codes, played games, claimed tasks, incomes and withdrawals
 * live in memory; games, tasks, withdraw options, vip rules, contacts and the latest app version
 * come from stubs/api-data.json. Money is kept in cents and sent as "0.00" strings, times as Unix
 * seconds; lists page by "page" (from 1) and "limit" or "size".
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

class ApiState {

    /** A refused call: ApiServer replies {"response":{"error":{"code","msg"}}}. */
    static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class User {
        long id, pid, created, balance;
        String phone, password, nickname, device = "";
        final Set<Long> activeDays = new HashSet<>();
    }

    private static class Income {
        long uid, from, cost, time;
        String gmName, remark, kind;
    }

    private static class Play {
        long uid, time, pay;
        int gameId;
        boolean newUser;
    }

    private static class Withdrawal {
        long uid, amount, time;
        int status;
        String account, username;
    }

    private static class Sms {
        String code, type;
        long time;
        boolean used;
    }

    private final JSONObject data;
    private final Supplier<String> baseUrl;
    private final Supplier<String> filesUrl;
    private final Random random = new Random();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Set<String>> gameImeis = new HashMap<>();
    private final List<Play> plays = new ArrayList<>();
    private final List<Income> incomes = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Set<String> claimed = new HashSet<>();
    private long nextId = 10001;

    ApiState(JSONObject data, Supplier<String> baseUrl, Supplier<String> filesUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        this.filesUrl = filesUrl;
    }

    synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    synchronized boolean isServedFile(String name) {
        if (name.equals(data.getJSONObject("app").getString("apk"))) {
            return true;
        }
        return games().stream().anyMatch(g -> name.equals(g.getString("apk")));
    }

    synchronized String invitePage(String uid) {
        User u = uid == null || !uid.matches("\\d+") ? null : users.get(Long.parseLong(uid));
        if (u == null) {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"></head><body><p>" + u.nickname + " 邀请你一起玩游戏赚钱</p>"
                + "<p>邀请码：userid_" + u.id + "</p><a href=\"" + filesUrl.get() + data.getJSONObject("app").getString("apk")
                + "\">下载应用</a></body></html>";
    }

    synchronized JSONObject call(Map<String, String> p) {
        String api = p.getOrDefault("api", "");
        switch (api) {
            case "sms.send.send":
                return sendSms(p);
            case "passport.account.reg":
                return register(p);
            case "passport.account.login":
                return login(p);
            case "game.game.ver": {
                JSONObject app = data.getJSONObject("app");
                return obj("version", app.getString("version"), "url", filesUrl.get() + app.getString("apk"),
                        "forced", app.getString("forced"));
            }
            case "game.cp.GameList":
                return page(p, games().stream().map(this::gameRow).collect(Collectors.toList()));
        }
        User u = user(p);
        switch (api) {
            case "passport.account.logout":
                tokens.remove(p.get("token"));
                return obj();
            case "game.game.phone":
                u.device = need(p, "type");
                return obj();
            case "game.game.user":
            case "game.game.reward": {
                JSONObject contact = data.getJSONObject("contact");
                long yesterday = day(now()) - 1;
                return obj("qq", contact.getString("qq"), "wx", contact.getString("wx"),
                        "sum", money(sum(incomesOf(u, i -> true))),
                        "yday", money(sum(incomesOf(u, i -> day(i.time) == yesterday))), "balance", money(u.balance));
            }
            case "game.game.list":
                return page(p, newestFirst(incomesOf(u, i -> true), i -> i.time).stream().map(i -> obj("gm_name", i.gmName,
                        "cost", money(i.cost), "remark", i.remark, "create_time", i.time)).collect(Collectors.toList()));
            case "game.game.friend":
                return page(p, invitees(u).stream().map(f -> obj("nickname", f.nickname, "create_time", f.created))
                        .collect(Collectors.toList()));
            case "game.game.task":
                return obj("list", tasks(u, data.getJSONArray("daily_tasks"), "day"));
            case "game.game.task_reward":
                return claim(u, data.getJSONArray("daily_tasks"), "day", need(p, "id"), "每日任务");
            case "game.task.init": {
                JSONObject weekly = data.getJSONObject("week_tasks");
                return obj("game", weekGameTasks(u), "withdraw", money(weekWithdrawn(u)),
                        "game_list", tasks(u, weekly.getJSONArray("game"), "game"),
                        "withdraw_list", tasks(u, weekly.getJSONArray("withdraw"), "withdraw"));
            }
            case "game.task.reward": {
                JSONObject weekly = data.getJSONObject("week_tasks");
                String id = need(p, "id");
                boolean isGame = weekly.getJSONArray("game").stream().anyMatch(t -> id.equals(((JSONObject) t).getString("id")));
                return isGame ? claim(u, weekly.getJSONArray("game"), "game", id, "每周任务")
                        : claim(u, weekly.getJSONArray("withdraw"), "withdraw", id, "每周任务");
            }
            case "game.task.vip":
                return vip(u);
            case "game.cp.UserGameList":
                return page(p, newestFirst(playsOf(u), pl -> pl.time).stream().map(pl -> gameRow(game(String.valueOf(pl.gameId))))
                        .collect(Collectors.toList()));
            case "game.cp.GameDetail":
                return gameDetail(u, game(need(p, "gm_id")));
            case "game.cp.PlayGame":
                return playGame(u, game(need(p, "gm_id")), p.getOrDefault("imei", ""));
            case "game.rank.data":
                return rank(u, p.getOrDefault("activity_id", "0"));
            case "game.invite.init":
                return obj("pid", u.pid, "url", inviteUrl(u), "invite_num", invitees(u).size(),
                        "r_send", money(sum(incomesOf(u, i -> i.kind.equals("invite")))));
            case "game.invite.list": {
                String uid = p.getOrDefault("uid", "0");
                return page(p, invitees(u).stream().filter(f -> uid.equals("0") || uid.equals(String.valueOf(f.id)))
                        .map(f -> obj("mid", f.id, "create_time", f.created,
                                "amount", money(sum(incomesOf(u, i -> i.kind.equals("invite") && i.from == f.id)))))
                        .collect(Collectors.toList()));
            }
            case "game.invite.url":
                return obj("url", inviteUrl(u));
            case "finance.withdraw.init":
                return obj("money_option", data.getJSONArray("withdraw_options"), "amount", money(u.balance));
            case "finance.withdraw.apply":
                return withdraw(u, p);
            case "finance.withdraw.record":
                return page(p, newestFirst(withdrawals.stream().filter(w -> w.uid == u.id).collect(Collectors.toList()), w -> w.time)
                        .stream().map(w -> obj("amount", money(w.amount), "create_time", w.time, "status", w.status))
                        .collect(Collectors.toList()));
            default:
                throw new Refused(1004, "未知接口：" + api);
        }
    }

    // ---- accounts ----

    private JSONObject sendSms(Map<String, String> p) {
        String type = need(p, "type");
        String phone;
        if (type.equals("reg")) {
            phone = need(p, "phone");
            if (byPhone(phone) != null) {
                throw new Refused(1005, "该手机号已注册");
            }
        } else if (type.equals("withdraw")) {
            phone = user(p).phone;
        } else {
            throw new Refused(1003, "短信类型错误");
        }
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.type = type;
        s.time = now();
        sms.put(phone, s);
        System.out.println("[SMS to " + phone + "] 验证码 " + s.code + " (" + type + ")");
        return obj();
    }

    /** Uses up the code last sent to phone; refused when it is not that code, not of this type, or older than 10 minutes. */
    private void useCode(String phone, String type, String code) {
        Sms s = sms.get(phone);
        if (s == null || s.used || !s.type.equals(type) || !s.code.equals(code) || now() - s.time > 600) {
            throw new Refused(1006, "验证码错误");
        }
        s.used = true;
    }

    private JSONObject register(Map<String, String> p) {
        String phone = need(p, "phone");
        String password = need(p, "password");
        if (byPhone(phone) != null) {
            throw new Refused(1005, "该手机号已注册");
        }
        if (password.length() < 6) {
            throw new Refused(1003, "密码长度不能小于6位");
        }
        useCode(phone, "reg", need(p, "code"));
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.created = now();
        String pid = p.getOrDefault("pid", "0");
        // An unknown invite code (e.g. a stale clipboard text) registers without inviter.
        u.pid = pid.matches("\\d{1,18}") && users.containsKey(Long.parseLong(pid)) ? Long.parseLong(pid) : 0;
        users.put(u.id, u);
        return obj();
    }

    private JSONObject login(Map<String, String> p) {
        User u = byPhone(need(p, "phone"));
        if (u == null || !u.password.equals(need(p, "pwd"))) {
            throw new Refused(1007, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        u.activeDays.add(day(now()));
        return obj("token", token, "nickname", u.nickname, "id", u.id);
    }

    private User user(Map<String, String> p) {
        User u = tokens.get(p.getOrDefault("token", ""));
        if (u == null) {
            throw new Refused(1002, "登录已失效，请重新登录");
        }
        u.activeDays.add(day(now()));
        return u;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private List<User> invitees(User u) {
        return newestFirst(users.values().stream().filter(f -> f.pid == u.id).collect(Collectors.toList()), f -> f.created);
    }

    private String inviteUrl(User u) {
        return baseUrl.get() + "invite?uid=" + u.id;
    }

    private JSONObject vip(User u) {
        int invited = invitees(u).size();
        JSONArray levels = data.getJSONArray("vip");
        int level = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (invited >= levels.getJSONObject(i).getIntValue("need")) {
                level = i;
            }
        }
        JSONObject next = levels.getJSONObject(Math.min(level + 1, levels.size() - 1));
        return obj("vip", levels.getJSONObject(level).getString("name"), "add", levels.getJSONObject(level).getString("add"),
                "num", invited, "sum", next.getIntValue("need"));
    }

    // ---- incomes and tasks ----

    /** Credits an income; an inviter gets invite_rate percent of every non-invite income as its own. */
    private void credit(User u, String gmName, String remark, long cost, String kind, long from) {
        Income i = new Income();
        i.uid = u.id;
        i.from = from;
        i.cost = cost;
        i.time = now();
        i.gmName = gmName;
        i.remark = remark;
        i.kind = kind;
        incomes.add(i);
        u.balance += cost;
        User inviter = users.get(u.pid);
        long share = cost * data.getIntValue("invite_rate") / 100;
        if (inviter != null && !kind.equals("invite") && share > 0) {
            credit(inviter, "邀请奖励", "好友" + u.id + "的收益提成", share, "invite", u.id);
        }
    }

    private List<Income> incomesOf(User u, Predicate<Income> filter) {
        return incomes.stream().filter(i -> i.uid == u.id && filter.test(i)).collect(Collectors.toList());
    }

    private static long sum(List<Income> list) {
        return list.stream().mapToLong(i -> i.cost).sum();
    }

    /** Completed game tasks this week (each credited game-task reward counts one). */
    private int weekGameTasks(User u) {
        long week = week(now());
        return incomesOf(u, i -> i.kind.equals("game") && week(i.time) == week).size();
    }

    private long weekWithdrawn(User u) {
        long week = week(now());
        return withdrawals.stream().filter(w -> w.uid == u.id && week(w.time) == week).mapToLong(w -> w.amount).sum();
    }

    /** Whether a daily or weekly task's condition holds for u now. */
    private boolean holds(User u, JSONObject task, String scope) {
        long today = day(now());
        switch (scope) {
            case "game":
                return weekGameTasks(u) >= task.getIntValue("need");
            case "withdraw":
                return weekWithdrawn(u) >= cents(task.getString("need"));
        }
        switch (task.getString("cond")) {
            case "login":
                return u.activeDays.contains(today);
            case "play":
                return playsOf(u).stream().filter(pl -> day(pl.time) == today).count() >= task.getIntValue("need");
            case "invite":
                return invitees(u).stream().filter(f -> day(f.created) == today).count() >= task.getIntValue("need");
            default:
                return false;
        }
    }

    /** Daily tasks are claimed once a day, weekly ones once a week. */
    private String claimKey(User u, String scope, String id) {
        return u.id + "/" + scope + "/" + id + "/" + (scope.equals("day") ? day(now()) : week(now()));
    }

    private JSONArray tasks(User u, JSONArray defs, String scope) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < defs.size(); i++) {
            JSONObject t = defs.getJSONObject(i);
            int status = claimed.contains(claimKey(u, scope, t.getString("id"))) ? 2 : holds(u, t, scope) ? 1 : 0;
            list.add(obj("id", t.getIntValue("id"), "name", t.getString("name"), "reward", t.getString("reward"), "status", status));
        }
        return list;
    }

    private JSONObject claim(User u, JSONArray defs, String scope, String id, String gmName) {
        for (int i = 0; i < defs.size(); i++) {
            JSONObject t = defs.getJSONObject(i);
            if (t.getString("id").equals(id)) {
                String key = claimKey(u, scope, id);
                if (claimed.contains(key)) {
                    throw new Refused(1008, "奖励已领取");
                }
                if (!holds(u, t, scope)) {
                    throw new Refused(1008, "任务尚未完成");
                }
                claimed.add(key);
                credit(u, gmName, t.getString("name"), cents(t.getString("reward")), "task", 0);
                return obj();
            }
        }
        throw new Refused(1003, "任务不存在");
    }

    // ---- CP games ----

    private List<JSONObject> games() {
        return data.getJSONArray("games").toJavaList(JSONObject.class);
    }

    private JSONObject game(String id) {
        return games().stream().filter(g -> g.getString("id").equals(id)).findFirst()
                .orElseThrow(() -> new Refused(1003, "游戏不存在"));
    }

    private long gameReward(JSONObject g) {
        return gameTasks(g).stream().mapToLong(t -> cents(t.getString("reward"))).sum();
    }

    private static List<JSONObject> gameTasks(JSONObject g) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject tab : g.getJSONArray("cfg").toJavaList(JSONObject.class)) {
            all.addAll(tab.getJSONArray("list").toJavaList(JSONObject.class));
        }
        return all;
    }

    private JSONObject gameRow(JSONObject g) {
        return obj("id", g.getIntValue("id"), "name", g.getString("name"), "img", g.getString("img"),
                "title", g.getString("title"), "reward", money(gameReward(g)));
    }

    private List<Play> playsOf(User u) {
        return plays.stream().filter(pl -> pl.uid == u.id).collect(Collectors.toList());
    }

    private Play playOf(User u, JSONObject g) {
        return playsOf(u).stream().filter(pl -> pl.gameId == g.getIntValue("id")).findFirst().orElse(null);
    }

    /** A game task holds once the user plays the game ("play") or has paid at least "need" in it ("pay"). */
    private boolean gameTaskHolds(Play play, JSONObject task) {
        return play != null && (task.getString("cond").equals("play")
                || task.getString("cond").equals("pay") && play.pay >= cents(task.getString("need")));
    }

    /** Credits every task of g whose condition now holds and that was not credited before. */
    private void settle(User u, JSONObject g) {
        Play play = playOf(u, g);
        for (JSONObject t : gameTasks(g)) {
            String key = u.id + "/cp/" + g.getString("id") + "/" + t.getString("id");
            if (gameTaskHolds(play, t) && claimed.add(key)) {
                credit(u, g.getString("name"), t.getString("name"), cents(t.getString("reward")), "game", 0);
            }
        }
    }

    private JSONObject playGame(User u, JSONObject g, String imei) {
        if (playOf(u, g) == null) {
            Play play = new Play();
            play.uid = u.id;
            play.gameId = g.getIntValue("id");
            play.time = now();
            // New to the game when no account has played it on this device before.
            play.newUser = imei.isEmpty() || gameImeis.computeIfAbsent(g.getString("id"), k -> new HashSet<>()).add(imei);
            plays.add(play);
        }
        settle(u, g);
        return obj();
    }

    private JSONObject gameDetail(User u, JSONObject g) {
        settle(u, g);
        Play play = playOf(u, g);
        JSONArray cfg = new JSONArray();
        for (JSONObject tab : g.getJSONArray("cfg").toJavaList(JSONObject.class)) {
            JSONArray list = new JSONArray();
            for (JSONObject t : tab.getJSONArray("list").toJavaList(JSONObject.class)) {
                boolean done = claimed.contains(u.id + "/cp/" + g.getString("id") + "/" + t.getString("id"));
                list.add(obj("name", t.getString("name"), "reward", t.getString("reward"), "status", done ? 2 : 0));
            }
            cfg.add(obj("name", tab.getString("name"), "list", list));
        }
        JSONObject detail = obj("name", g.getString("name"), "img", g.getString("img"),
                "url", filesUrl.get() + g.getString("apk"), "pak_name", g.getString("pak_name"),
                "reward", money(gameReward(g)), "start_time", startOfDay(g.getString("start")),
                "end_time", startOfDay(g.getString("end")), "cfg", cfg);
        if (play != null) {
            long earned = sum(incomesOf(u, i -> i.kind.equals("game") && i.gmName.equals(g.getString("name"))));
            detail.put("user_info", obj("gm_nick", u.nickname, "gm_uuid", g.getString("id") + "_" + u.id,
                    "gm_pay", money(play.pay), "coins_show", "已获奖励：" + money(earned) + "元", "gm_new", play.newUser ? "1" : "0"));
        }
        return detail;
    }

    // ---- rank ----

    /**
     * Ranks users by their income in the week asked for (activity_id 0 = this week) into data's rank_rewards
     * slots; activity.id is this week's, whichever week is asked for.
     */
    private JSONObject rank(User me, String activityId) {
        long week = activityId.equals("0") ? week(now()) : Long.parseLong(activityId);
        Map<Long, Long> byUser = new HashMap<>();
        for (Income i : incomes) {
            if (week(i.time) == week) {
                byUser.merge(i.uid, i.cost, Long::sum);
            }
        }
        List<Long> order = new ArrayList<>(byUser.keySet());
        order.sort(Comparator.comparing((Long id) -> -byUser.get(id)).thenComparing(id -> id));
        JSONArray rewards = data.getJSONArray("rank_rewards");
        JSONArray list = new JSONArray();
        for (int r = 0; r < rewards.size(); r++) {
            list.add(r < order.size() ? obj("status", 1, "nickname", users.get(order.get(r)).nickname,
                    "income", money(byUser.get(order.get(r))), "reward", rewards.getString(r))
                    : obj("status", 0, "nickname", "", "income", "0.00", "reward", rewards.getString(r)));
        }
        int myRank = order.indexOf(me.id) + 1;
        return obj("list", list, "activity", obj("id", week(now())), "my", obj("rank", myRank,
                "income", money(byUser.getOrDefault(me.id, 0L)),
                "reward", myRank > 0 && myRank <= rewards.size() ? rewards.getString(myRank - 1) : "0.00"));
    }

    // ---- withdraw ----

    private JSONObject withdraw(User u, Map<String, String> p) {
        String money = need(p, "money");
        String account = need(p, "account");
        String username = need(p, "username");
        if (!data.getJSONArray("withdraw_options").contains(money)) {
            throw new Refused(1003, "提现金额无效");
        }
        long amount = cents(money);
        if (amount > u.balance) {
            throw new Refused(1009, "余额不足");
        }
        useCode(u.phone, "withdraw", need(p, "code"));
        Withdrawal w = new Withdrawal();
        w.uid = u.id;
        w.amount = amount;
        w.time = now();
        w.status = 0;
        w.account = account;
        w.username = username;
        withdrawals.add(w);
        u.balance -= amount;
        return obj();
    }

    // ---- helpers ----

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Refused(1003, "缺少参数：" + key);
        }
        return v.trim();
    }

    /** One page of rows: page counts from 1, its size is "limit" or "size" (20 when neither is sent). */
    private static JSONObject page(Map<String, String> p, List<JSONObject> rows) {
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("limit", p.getOrDefault("size", "20"))));
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        long from = Math.min(rows.size(), (long) (page - 1) * size);
        int to = (int) Math.min(rows.size(), from + size);
        return obj("list", new JSONArray(new ArrayList<>(rows.subList((int) from, to))));
    }

    private static <T> List<T> newestFirst(List<T> list, java.util.function.ToLongFunction<T> time) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        copy.sort(Comparator.comparingLong(time).reversed());
        return copy;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** Week number: Monday-to-Sunday weeks counted from the one starting 1970-01-05 (week 1). */
    private static long week(long seconds) {
        return Math.floorDiv(day(seconds) - 4, 7) + 1;
    }

    private static long startOfDay(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }
}
