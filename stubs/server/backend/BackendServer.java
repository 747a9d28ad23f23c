package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.ixvoro.moheng.net.ClientAPI;
import com.ixvoro.moheng.requestbean.IntoOreBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import retrofit2.http.POST;

/**
 * Stand-in for the app's backend server. It answers the form-encoded POST endpoints of ClientAPI on
 * 127.0.0.1 from in-memory data seeded from seed.json, each reply passed through the bean the app
 * decodes it into, and serves a plain placeholder PNG at /img/NAME.png. The path of each endpoint
 * asked and the SMS codes go to System.out.
 */
public class BackendServer implements HttpHandler {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Type> BEANS = new HashMap<>();
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final long DAY = 86400000L;
    /** The endpoints that answer without a signed-in member. */
    private static final List<String> OPEN = Arrays.asList("sendMsgCode", "login", "register", "findOpenidIsExist",
            "wxLogin", "deviceToken", "advertisment/list", "roomType/starList", "hotel/discovery", "hotel/excellent",
            "dictionary/findSearch", "roomType/list", "roomType/nearbyRecommend", "roomType/about", "hotel/about",
            "hotel/image/type", "hotel/orderEvaluate", "hotel/tagEvaluate", "order/calculate", "energy/energyRanking",
            "energy/around", "ore/around");

    static {
        for (Method m : ClientAPI.class.getMethods()) {
            BEANS.put(m.getAnnotation(POST.class).value(),
                    ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0]);
        }
    }

    private HttpServer http;
    private Data data;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Data.Member> tokens = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;
    private String msg;
    /** For tests and the start command: while set, each endpoint answers 503, as a backend that is down. */
    public volatile boolean down;

    /** Binds a free port on 127.0.0.1, loads the seed and starts answering. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String seed = new String(read(BackendServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
            s.data = GSON.fromJson(seed.replace("{base}", s.getBaseUrl()), Data.class);
            s.http.createContext("/", s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests: the code sent to this mobile and not used yet, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return codes.get(mobile);
    }

    /** For tests: what Alipay's notice of a payment does, marks the unpaid order paid. */
    public synchronized boolean notifyPaid(String sn) {
        for (Data.Order o : data.orders) {
            if (o.sn.equals(sn) && "wait".equals(o.status)) {
                paid(o);
                return true;
            }
        }
        return false;
    }

    /** For tests: what the hotel does to an order, e.g. confirms it or ends the stay ("evaluate"). */
    public synchronized void setOrderStatus(String sn, String status) {
        for (Data.Order o : data.orders) {
            if (o.sn.equals(sn)) {
                o.status = status;
            }
        }
    }

    /** For tests: energy a member gains outside the app, e.g. from a stay. */
    public synchronized void giveEnergy(String mobile, double energy) {
        byMobile(mobile).energy += energy;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = 200;
        try {
            if (path.startsWith("/img/")) {
                body = png(path.substring(5));
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else if (down) {
                status = 503;
            } else if (BEANS.containsKey(path)) {
                System.out.println("server: " + path);
                body = call(path, form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)))
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            } else {
                status = 404;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Answers one endpoint (a ClientAPI path) with its JSON reply; tests may call it directly. */
    public synchronized String call(String path, Map<String, String> form) {
        JsonObject reply = new JsonObject();
        msg = "成功";
        try {
            Object content = answer(path.substring("/app/member/".length()), form);
            reply.addProperty("resultCode", 200);
            if (content != null) {
                reply.add("resultContent", GSON.toJsonTree(content));
            }
        } catch (Fail e) {
            reply.addProperty("resultCode", e.code);
            msg = e.getMessage();
        }
        reply.addProperty("resultMsg", msg);
        Object bean = GSON.fromJson(GSON.toJson(reply), BEANS.get(path));
        return GSON.toJson(bean);
    }

    private Object answer(String path, Map<String, String> f) {
        long now = System.currentTimeMillis();
        Data.Member me = tokens.get(s(f, "token"));
        if (me == null && !OPEN.contains(path)) {
            throw new Fail(0, "登录已失效，请重新登录");
        }
        switch (path) {
            case "sendMsgCode": {
                String mobile = s(f, "mobile");
                if (mobile.isEmpty()) {
                    throw fail("请输入手机号");
                }
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                System.out.println("SMS code for " + mobile + ": " + codes.get(mobile));
                msg = "验证码已发送";
                return null;
            }
            case "login": {
                Data.Member m = byMobile(checkCode(f));
                if (m == null) {
                    throw fail("该手机号未注册");
                }
                codes.remove(m.mobile);
                return m("headImg", m.headImg, "memberId", m.id, "token", signIn(m), "username", m.username);
            }
            case "register": {
                if (byMobile(checkCode(f)) != null) {
                    throw fail("该手机号已注册");
                }
                Data.Member m = join(s(f, "mobile"));
                return m("memberId", m.id, "username", m.username, "token", signIn(m));
            }
            case "findOpenidIsExist": {
                for (Data.Member m : data.members) {
                    if (!s(f, "openid").isEmpty() && m.openid.equals(s(f, "openid"))) {
                        return m("memberId", m.id, "token", signIn(m));
                    }
                }
                throw fail("该微信未绑定手机号");
            }
            case "wxLogin": {
                if (s(f, "openid").isEmpty()) {
                    throw fail("微信授权失败");
                }
                Data.Member m = byMobile(checkCode(f));
                m = m != null ? m : join(s(f, "mobile"));
                m.openid = s(f, "openid");
                m.nickName = m.nickName.isEmpty() ? s(f, "nickName") : m.nickName;
                m.headImg = m.headImg.isEmpty() ? s(f, "headImg") : m.headImg;
                return m("memberId", m.id, "token", signIn(m));
            }
            case "tokenLogin":
                return m("memberId", me.id, "username", me.username, "token", s(f, "token"));
            case "position":
                if (!Double.isNaN(d(f, "lat") + d(f, "lng"))) {
                    me.lat = d(f, "lat");
                    me.lng = d(f, "lng");
                    Data.Area own = area(me);
                    if (own.lat == 0 && own.lng == 0) {
                        own.lat = me.lat;
                        own.lng = me.lng;
                    }
                }
                return null;
            case "deviceToken":
                if (me != null) {
                    me.deviceToken = s(f, "deviceToken");
                }
                return null;
            case "info": {
                Data.Member m = subject(me, f);
                return m("username", m.username, "energy", m.energy, "sex", m.sex, "nickName", m.nickName,
                        "headImg", m.headImg, "identityNumber", m.identityNumber, "inviteCode", m.inviteCode,
                        "name", m.name, "phone", m.mobile);
            }
            case "update":
                me.username = f.containsKey("username") ? s(f, "username") : me.username;
                me.nickName = f.containsKey("nickName") ? s(f, "nickName") : me.nickName;
                me.name = f.containsKey("name") ? s(f, "name") : me.name;
                me.sex = f.containsKey("sex") ? s(f, "sex") : me.sex;
                me.headImg = f.containsKey("headImg") ? s(f, "headImg") : me.headImg;
                me.identityNumber = f.containsKey("identityNumber") ? s(f, "identityNumber") : me.identityNumber;
                msg = "修改成功";
                return null;
            case "advertisment/list": {
                List<Data.Ad> ads = new ArrayList<>();
                for (Data.Ad a : data.ads) {
                    if (a.place.equals(s(f, "place")) && (a.cityCode.isEmpty() || a.cityCode.equals(s(f, "cityCode")))
                            && a.begintime <= now && now <= a.endtime) {
                        ads.add(a);
                    }
                }
                return ads;
            }
            case "message/list": {
                List<Data.Message> list = new ArrayList<>();
                for (Data.Message x : data.messages) {
                    if (x.memberId == 0 || x.memberId == me.id) {
                        list.add(0, x);
                    }
                }
                return list;
            }
            case "hotel/discovery":
            case "hotel/excellent": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.Hotel h : data.hotels) {
                    if ((s(f, "cityCode").isEmpty() || h.cityCode.equals(s(f, "cityCode")))
                            && (h.excellent || path.equals("hotel/discovery"))) {
                        double price = cheapest(h).price;
                        list.add(m("id", h.id, "name", h.name, "tags", h.tags, "desc", h.desc, "logo", h.logo,
                                "headImage", h.headImage, "score", score(h),
                                "price", price));
                    }
                }
                return page(list, f);
            }
            case "hotel/about": {
                Data.Hotel h = find(data.hotels, i(f, "id", 0));
                if (h == null) {
                    throw fail("酒店不存在");
                }
                int evaluated = 0, withImage = 0;
                for (Data.Evaluation e : data.evaluations) {
                    if (e.hotelId == h.id) {
                        evaluated++;
                        withImage += hasImage(e) ? 1 : 0;
                    }
                }
                List<Map<String, Object>> rooms = new ArrayList<>(), coupons = new ArrayList<>();
                for (Data.RoomType r : data.roomTypes) {
                    if (r.hotelId == h.id) {
                        rooms.add(m("roomTypeId", r.id, "roomTypeName", r.name, "roomTypePrice", r.price,
                                "energyDiscount", r.energyDiscount, "kingSizeBed", r.kingSizeBed, "window", r.window,
                                "breakfast", r.breakfast));
                    }
                }
                for (Data.Coupon c : data.coupons) {
                    if (c.hotelId == h.id) {
                        coupons.add(m("couponId", c.id, "couponName", c.name, "couponType", c.type,
                                "couponDiscount", c.discount, "couponEnergy", c.energy));
                    }
                }
                Map<String, Object> about = m("name", h.name, "address", h.address, "tags", h.tags, "logo", h.logo,
                        "headImage", h.headImage, "lat", String.valueOf(h.lat), "lng", String.valueOf(h.lng),
                        "score", score(h), "prepaid", h.prepaid, "isCollected", me != null && me.collects.contains(h.id),
                        "orderEvaluated", evaluated, "orderImageEvaluated", withImage, "roomTypes", rooms,
                        "coupons", coupons);
                about.putAll(h.amenities);
                return about;
            }
            case "hotel/image/type": {
                List<Map<String, Object>> list = new ArrayList<>();
                Data.Hotel h = find(data.hotels, i(f, "hotelId", 0));
                if (h != null && h.images.containsKey(s(f, "type"))) {
                    for (String url : h.images.get(s(f, "type"))) {
                        list.add(m("url", url));
                    }
                }
                return list;
            }
            case "hotel/orderEvaluate": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.Evaluation e : data.evaluations) {
                    if (e.hotelId == i(f, "hotelId", 0) && (!"image".equals(s(f, "type")) || hasImage(e))) {
                        Data.Member m = find(data.members, e.memberId);
                        list.add(0, m("content", e.content, "level", e.level, "createDate", e.createDate,
                                "image1", e.image1, "image2", e.image2, "image3", e.image3,
                                "memberNickName", name(m), "memberHeadImg", m.headImg));
                    }
                }
                return page(list, f);
            }
            case "hotel/tagEvaluate": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Data.Evaluation e : data.evaluations) {
                    for (String t : e.hotelId == i(f, "hotelId", 0) ? e.tags : Collections.<String>emptyList()) {
                        counts.put(t, counts.containsKey(t) ? counts.get(t) + 1 : 1);
                    }
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, Integer> c : counts.entrySet()) {
                    list.add(m("tag", c.getKey(), "quantity", c.getValue()));
                }
                return list;
            }
            case "hotel/collect": {
                Integer id = i(f, "hotelId", 0);
                if (find(data.hotels, id) == null) {
                    throw fail("酒店不存在");
                }
                // A toggle: removes a collected hotel, otherwise adds it.
                boolean collected = !me.collects.remove(id) && me.collects.add(id);
                return m("iscollected", collected);
            }
            case "hotel/collectList": {
                List<Map<String, Object>> list = new ArrayList<>();
                long today = dayOf(now);
                for (Integer id : me.collects) {
                    list.add(0, row(cheapest(find(data.hotels, id)), today, today + 1, Double.NaN, Double.NaN));
                }
                return page(list, f);
            }
            case "dictionary/findSearch":
                return data.searchWords;
            case "roomType/starList":
                return data.stars;
            case "roomType/list":
            case "roomType/nearbyRecommend": {
                long from = dayOf(ms(s(f, "liveDate"), now)), to = Math.max(from + 1, dayOf(ms(s(f, "leaveDate"), now + DAY)));
                double lat = d(f, "lat"), lng = d(f, "lng");
                Data.Hotel near = null;
                if (path.equals("roomType/nearbyRecommend")) {
                    Data.RoomType r = find(data.roomTypes, i(f, "id", 0));
                    near = find(data.hotels, r != null ? r.hotelId : i(f, "id", 0));
                    if (near == null) {
                        throw fail("酒店不存在");
                    }
                    lat = near.lat;
                    lng = near.lng;
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.RoomType r : data.roomTypes) {
                    Data.Hotel h = find(data.hotels, r.hotelId);
                    boolean match = near != null ? h != near && h.cityCode.equals(near.cityCode)
                            : (s(f, "cityCode").isEmpty() || h.cityCode.equals(s(f, "cityCode")))
                            && h.name.contains(s(f, "hotelName"))
                            && (s(f, "star").isEmpty() || s(f, "star").equals("-1") || s(f, "star").equals("" + h.star));
                    if (match) {
                        Map<String, Object> row = row(r, from, to, lat, lng);
                        if (near != null) {
                            row.put("distance", row.get("km"));
                        }
                        list.add(row);
                    }
                }
                sort(list, f);
                return page(list, f);
            }
            case "roomType/about": {
                Data.RoomType r = find(data.roomTypes, i(f, "id", 0));
                if (r == null) {
                    throw fail("房型不存在");
                }
                Data.Hotel h = find(data.hotels, r.hotelId);
                return m("hotelName", h.name, "prepaid", h.prepaid, "breakfast", r.breakfast, "bathroom", r.bathroom,
                        "kingSizeBed", r.kingSizeBed, "window", r.window, "space", r.space, "network", r.network,
                        "roomRemain", remain(r, dayOf(now), dayOf(now) + 1), "roomTypeImages", r.images);
            }
            case "order/calculate": {
                Quote q = quote(me, f);
                List<Map<String, Object>> items = new ArrayList<>();
                for (long d = q.from; d < q.to; d++) {
                    items.add(m("occupier", s(f, "occupier"), "deposit", 0, "liveDate", msOf(d),
                            "energyDiscount", q.energy / (q.to - q.from), "totalPrice", q.room.price * q.rooms));
                }
                return m("amount", q.total - q.coupon - q.energy, "deposit", 0, "disparity", 0,
                        "disparityEnergyDiscount", 0, "energyDiscount", q.energy, "totalPrice", q.total,
                        "orderItems", items);
            }
            case "order/create": {
                if (s(f, "occupier").replace(",", "").trim().isEmpty()) {
                    throw fail("请填写入住人");
                }
                Quote q = quote(me, f);
                if (remain(q.room, q.from, q.to) < q.rooms) {
                    throw fail("房间不足");
                }
                Data.Order o = new Data.Order();
                o.sn = "MH" + (++seq);
                o.status = "wait";
                o.memberId = me.id;
                o.roomTypeId = q.room.id;
                o.roomNumber = q.rooms;
                o.liveDate = ms(s(f, "liveDate"), msOf(q.from));
                o.leaveDate = ms(s(f, "leaveDate"), msOf(q.to));
                o.createDate = now;
                o.type = s(f, "type");
                o.occupier = s(f, "occupier");
                o.phone = s(f, "phone");
                o.totalPrice = q.total;
                o.energyDiscount = q.energy;
                o.amount = q.total - q.coupon - q.energy;
                if (q.holding != null) {
                    q.holding.isUsed = true;
                    o.holdingId = q.holding.id;
                }
                if (q.energy > 0) {
                    energy(me, -q.energy, hotelOf(o).name + "-" + q.room.name, "订房抵扣");
                }
                data.orders.add(o);
                message(me.id, "订单已提交", hotelOf(o).name + " 订单 " + o.sn + " 已提交");
                return m("sn", o.sn);
            }
            case "order/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.Order o : data.orders) {
                    if (o.memberId == me.id && o.status.equals(s(f, "status"))) {
                        Data.RoomType r = find(data.roomTypes, o.roomTypeId);
                        list.add(0, m("sn", o.sn, "status", o.status, "hotelName", hotelOf(o).name, "liveDate", o.liveDate,
                                "leaveDate", o.leaveDate, "days", days(o), "roomNumber", o.roomNumber,
                                "isEvaluate", o.isEvaluate, "isDiscount", o.holdingId > 0, "window", r.window,
                                "twoBreakfast", r.twoBreakfast, "category", r.category));
                    }
                }
                return page(list, f);
            }
            case "order/about": {
                Data.Order o = order(me, f);
                Data.RoomType r = find(data.roomTypes, o.roomTypeId);
                return m("url", o.sn, "sn", o.sn, "status", data.statusNames.get(o.status), "liveDate", o.liveDate,
                        "leaveDate", o.leaveDate, "createDate", o.createDate, "days", days(o),
                        "hotelName", hotelOf(o).name, "contact", hotelOf(o).contact, "roomTypeName", r.name,
                        "roomNumber", o.roomNumber, "breakfast", r.breakfast, "window", r.window,
                        "kingSizeBed", r.kingSizeBed, "amount", o.amount, "occupier", o.occupier, "phone", o.phone,
                        "customerServiceTel", data.serviceTel);
            }
            case "order/cancel": {
                Data.Order o = order(me, f);
                if (!Arrays.asList("wait", "paidConfirmed", "confirmed").contains(o.status)) {
                    throw fail("该订单不能取消");
                }
                o.status = "cancelled";
                if (o.energyDiscount > 0) {
                    energy(me, o.energyDiscount, hotelOf(o).name + "-" + find(data.roomTypes, o.roomTypeId).name, "订单取消退还");
                }
                if (o.holdingId > 0) {
                    find(data.holdings, o.holdingId).isUsed = false;
                }
                message(me.id, "订单已取消", hotelOf(o).name + " 订单 " + o.sn + " 已取消");
                msg = "订单已取消";
                return null;
            }
            case "order/payment": {
                Data.Order o = order(me, f);
                if (!"wait".equals(o.status)) {
                    throw fail("该订单不是待付款订单");
                }
                o.method = s(f, "method");
                String orderString = "";
                if (o.amount <= 0) {
                    paid(o);
                } else {
                    try {
                        orderString = "out_trade_no=" + o.sn + "&total_amount=" + o.amount + "&subject="
                                + URLEncoder.encode(hotelOf(o).name, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return m("isSkip", o.amount > 0, "info", m("orderString", orderString));
            }
            case "evaluate/evaluate": {
                Data.Order o = order(me, f);
                if (!"evaluate".equals(o.status)) {
                    throw fail("该订单不能评价");
                }
                Data.Evaluation e = new Data.Evaluation();
                e.hotelId = hotelOf(o).id;
                e.memberId = me.id;
                e.sn = o.sn;
                e.level = Math.max(1, Math.min(5, i(f, "level", 5)));
                e.content = s(f, "content");
                e.image1 = s(f, "image1");
                e.image2 = s(f, "image2");
                e.image3 = s(f, "image3");
                e.createDate = now;
                for (String t : s(f, "tags").split(",")) {
                    if (!t.trim().isEmpty()) {
                        e.tags.add(t.trim());
                    }
                }
                data.evaluations.add(e);
                o.status = "success";
                o.isEvaluate = true;
                msg = "评价成功";
                return null;
            }
            case "coupon/list": {
                List<Data.MemberCoupon> list = new ArrayList<>();
                for (Data.MemberCoupon c : data.memberCoupons) {
                    if (c.memberId == me.id) {
                        list.add(0, c);
                    }
                }
                return list;
            }
            case "coupon/receiveCoupon": {
                Data.Coupon c = find(data.coupons, i(f, "couponId", 0));
                if (c == null) {
                    throw fail("优惠券不存在");
                }
                if (me.energy < c.energy) {
                    throw fail("能量值不足");
                }
                energy(me, -c.energy, c.name, "兑换");
                Data.MemberCoupon mc = new Data.MemberCoupon();
                mc.memberId = me.id;
                mc.name = c.name;
                mc.type = "service";
                mc.discountType = c.type;
                mc.discount = c.discount;
                mc.expiration = now + c.days * DAY;
                mc.sn = "SC" + (++seq);
                data.memberCoupons.add(mc);
                msg = "兑换成功";
                return null;
            }
            case "discountCoupon/findList":
            case "discountCoupon/findUsable": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.Holding h : data.holdings) {
                    Data.Discount d = find(data.discounts, h.couponId);
                    if (h.memberId == me.id && (path.endsWith("findList") || usable(h, me, i(f, "hotelId", 0)))) {
                        list.add(m("id", h.id, "isUsed", h.isUsed, "name", d.name, "intro", d.intro,
                                "discountPrice", d.discountPrice, "startDate", d.startDate, "endDate", d.endDate));
                    }
                }
                int size = Math.max(1, i(f, "pageSize", 10));
                return m("total", list.size(), "pageNumber", i(f, "pageNumber", 1), "pageSize", size,
                        "totalPages", (list.size() + size - 1) / size, "list", page(list, f));
            }
            case "discountCoupon/findDiscountCouponById": {
                Data.Holding h = find(data.holdings, i(f, "id", 0));
                if (h == null || h.memberId != me.id) {
                    throw fail("优惠券不存在");
                }
                Data.Discount d = find(data.discounts, h.couponId);
                return m("name", d.name, "intro", d.intro, "discountPrice", d.discountPrice, "startDate", d.startDate,
                        "endDate", d.endDate, "descriptions", d.descriptions);
            }
            case "discountCoupon/receive": {
                Data.Discount d = null;
                for (Data.Discount x : data.discounts) {
                    boolean held = false;
                    for (Data.Holding h : data.holdings) {
                        held |= h.memberId == me.id && h.couponId == x.id;
                    }
                    if (d == null && !held && x.endDate.compareTo(LocalDate.now(ZONE).toString()) >= 0
                            && (s(f, "discountCouponId").isEmpty() || x.id == i(f, "discountCouponId", 0))) {
                        d = x;
                    }
                }
                if (d == null) {
                    throw fail("没有可领取的优惠券");
                }
                Data.Holding h = new Data.Holding();
                h.id = ++seq;
                h.memberId = me.id;
                h.couponId = d.id;
                data.holdings.add(h);
                return m("name", d.name, "intro", d.intro, "discountPrice", d.discountPrice);
            }
            case "people/list": {
                List<Data.People> list = new ArrayList<>();
                for (Data.People p : data.people) {
                    if (p.memberId == me.id) {
                        list.add(p);
                    }
                }
                return list;
            }
            case "people/save": {
                if (s(f, "name").isEmpty()) {
                    throw fail("请输入姓名");
                }
                Data.People p = new Data.People();
                p.id = ++seq;
                p.memberId = me.id;
                p.name = s(f, "name");
                p.phone = s(f, "phone");
                p.identityNumber = s(f, "identityNumber");
                data.people.add(p);
                msg = "保存成功";
                return null;
            }
            case "people/delete": {
                for (Iterator<Data.People> it = data.people.iterator(); it.hasNext(); ) {
                    Data.People p = it.next();
                    if (p.memberId == me.id && p.id == i(f, "id", 0)) {
                        it.remove();
                        msg = "删除成功";
                        return null;
                    }
                }
                throw fail("入住人不存在");
            }
            case "energy/energyRanking":
            case "energy/myRanking": {
                List<Data.Member> ranked = new ArrayList<>(data.members);
                Collections.sort(ranked, new Comparator<Data.Member>() {
                    @Override
                    public int compare(Data.Member a, Data.Member b) {
                        return a.energy != b.energy ? Double.compare(b.energy, a.energy) : a.id - b.id;
                    }
                });
                if (path.endsWith("myRanking")) {
                    return m("name", name(me), "energy", me.energy, "headImg", me.headImg,
                            "ranking", ranked.indexOf(me) + 1);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.Member m : ranked) {
                    list.add(m("name", name(m), "energy", m.energy, "headImg", m.headImg));
                }
                return page(list, f);
            }
            case "energyDeposit/list": {
                List<Data.Deposit> list = new ArrayList<>();
                for (Data.Deposit x : data.deposits) {
                    if (x.memberId == me.id) {
                        list.add(0, x);
                    }
                }
                return list;
            }
            case "energyRecord/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.Transfer t : data.transfers) {
                    if ((s(f, "origin").isEmpty() || s(f, "origin").equals("" + t.origin))
                            && (s(f, "direction").isEmpty() || s(f, "direction").equals("" + t.direction))
                            && (s(f, "energyType").isEmpty() || s(f, "energyType").equals(t.type))) {
                        Data.Member o = find(data.members, t.origin), d = find(data.members, t.direction);
                        list.add(0, m("energyType", t.type, "energyName", "能量石", "createDate", t.createDate,
                                "receiveDate", t.receiveDate, "increaseEnergy", t.energy, "reduceEnergy", (int) t.energy,
                                "originMemberName", name(o), "originMemberHeadImg", o.headImg, "originMemberContent", t.content,
                                "directionMemberName", name(d), "directionMemberHeadImg", d.headImg,
                                "directionMemberContent", t.content));
                    }
                }
                return list;
            }
            case "energy/around": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.EnergyPoint p : data.energyPoints) {
                    if ((me == null || p.origin != me.id) && km(d(f, "lat"), d(f, "lng"), p.lat, p.lng) <= data.aroundKm) {
                        list.add(m("id", p.id, "lat", p.lat, "lng", p.lng, "energy", p.energy,
                                "headImg", find(data.members, p.origin).headImg));
                    }
                }
                return list;
            }
            case "energy/pickUpEnergy": {
                Data.EnergyPoint p = find(data.energyPoints, i(f, "energyId", 0));
                if (p == null) {
                    throw fail("能量已被捡走");
                }
                data.energyPoints.remove(p);
                energy(me, p.energy, p.place, "捡到能量");
                Data.Transfer t = new Data.Transfer();
                t.origin = p.origin;
                t.direction = me.id;
                t.type = "lose";
                t.content = p.place;
                t.energy = p.energy;
                t.createDate = p.createDate;
                t.receiveDate = now;
                data.transfers.add(t);
                msg = "拾取成功";
                return null;
            }
            case "ore/around": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Data.Area a : data.areas) {
                    Data.Member m = find(data.members, a.memberId);
                    double km = km(d(f, "lat"), d(f, "lng"), a.lat, a.lng);
                    if (m != me && km <= data.aroundKm) {
                        list.add(m("oreAreaId", a.id, "memberId", m.id, "nickName", name(m), "headImg", m.headImg,
                                "lat", a.lat, "lng", a.lng, "oreAmount", a.oreAmount, "isInto", km <= data.intoKm));
                    }
                }
                return list;
            }
            case "ore/IntoOreArea": {
                Data.Area a = s(f, "areaId").isEmpty() ? area(me) : find(data.areas, i(f, "areaId", 0));
                if (a == null) {
                    throw fail("矿区不存在");
                }
                Data.Member m = find(data.members, a.memberId);
                double sum = 0;
                for (IntoOreBean.ResultContentBean.OrelistBean b : a.orelist) {
                    sum += b.energy;
                }
                return m("areaId", a.id, "nickName", name(m), "headImg", m.headImg, "energy", sum,
                        "closeDate", a.closeDate, "isDig", a.isDig && now < a.closeDate, "orelist", a.orelist);
            }
            case "ore/dig": {
                Data.Area a = area(me);
                if (a.isDig && now < a.closeDate) {
                    throw fail("正在挖矿中");
                }
                if (a.oreAmount <= 0) {
                    throw fail("矿区已挖空");
                }
                a.isDig = true;
                a.closeDate = now + data.digMinutes * 60000L;
                for (Double e : data.digBubbles) {
                    IntoOreBean.ResultContentBean.OrelistBean b = new IntoOreBean.ResultContentBean.OrelistBean();
                    b.id = ++seq;
                    b.energy = Math.min(e, a.oreAmount);
                    a.oreAmount -= b.energy;
                    if (b.energy > 0) {
                        a.orelist.add(b);
                    }
                }
                msg = "开始挖矿";
                return null;
            }
            case "ore/collectEnergy": {
                Data.Area a = find(data.areas, i(f, "areaId", 0));
                IntoOreBean.ResultContentBean.OrelistBean b = null;
                for (IntoOreBean.ResultContentBean.OrelistBean x : a != null ? a.orelist
                        : Collections.<IntoOreBean.ResultContentBean.OrelistBean>emptyList()) {
                    b = x.id == i(f, "energyId", 0) ? x : b;
                }
                if (b == null) {
                    throw fail("能量已被收取");
                }
                a.orelist.remove(b);
                boolean own = a.memberId == me.id;
                energy(me, b.energy, "能量石", own ? "收取能量石" : "偷取能量石");
                Data.OreRecord r = new Data.OreRecord();
                r.areaId = a.id;
                r.state = own ? 2 : 4;
                r.origin = me.id;
                r.direction = a.memberId;
                r.originMemberName = name(me);
                r.directionMemberName = name(find(data.members, a.memberId));
                r.increase_energy = (float) b.energy;
                r.reduce_energy = own ? 0 : (float) b.energy;
                r.energy_type = own ? "collect" : "steal";
                r.energy_name = "能量石";
                r.energy_id = b.id;
                r.receive_date = now;
                data.oreRecords.add(r);
                msg = "拾取成功";
                return null;
            }
            case "ore/findEnergyRecord": {
                Data.Member m = subject(me, f);
                List<Data.OreRecord> list = new ArrayList<>();
                for (Data.OreRecord r : data.oreRecords) {
                    if (r.areaId == area(m).id) {
                        r.energyTotal = m.energy;
                        list.add(0, r);
                    }
                }
                return list;
            }
            default:
                throw fail("未知接口");
        }
    }

    /** The price of a stay as order/calculate and order/create take it. */
    private static class Quote {
        Data.RoomType room;
        Data.Holding holding;
        long from, to;
        int rooms;
        double total, coupon, energy;
    }

    private Quote quote(Data.Member me, Map<String, String> f) {
        Quote q = new Quote();
        q.room = find(data.roomTypes, i(f, "roomTypeId", 0));
        if (q.room == null) {
            throw fail("房型不存在");
        }
        long now = System.currentTimeMillis();
        q.from = dayOf(ms(s(f, "liveDate"), now));
        q.to = Math.max(q.from + 1, dayOf(ms(s(f, "leaveDate"), now + DAY)));
        q.rooms = Math.max(1, i(f, "roomNumber", 1));
        q.total = q.room.price * (q.to - q.from) * q.rooms;
        if (!s(f, "discountCouponMemberId").isEmpty()) {
            q.holding = find(data.holdings, i(f, "discountCouponMemberId", 0));
            if (me == null || q.holding == null || !usable(q.holding, me, q.room.hotelId)) {
                throw fail("优惠券不可用");
            }
            q.coupon = Math.min(q.total, find(data.discounts, q.holding.couponId).discountPrice);
        }
        if (me != null) {
            q.energy = Math.floor(Math.min(Math.min(me.energy, q.room.energyDiscount * (q.to - q.from) * q.rooms),
                    q.total - q.coupon));
        }
        return q;
    }

    private boolean usable(Data.Holding h, Data.Member me, int hotelId) {
        Data.Discount d = find(data.discounts, h.couponId);
        String today = LocalDate.now(ZONE).toString();
        return h.memberId == me.id && !h.isUsed && d.startDate.compareTo(today) <= 0 && d.endDate.compareTo(today) >= 0
                && (d.hotelIds.isEmpty() || d.hotelIds.contains(hotelId));
    }

    private Map<String, Object> row(Data.RoomType r, long from, long to, double lat, double lng) {
        Data.Hotel h = find(data.hotels, r.hotelId);
        double km = Double.isNaN(lat + lng) ? -1 : km(lat, lng, h.lat, h.lng);
        return m("id", r.id, "hotelId", h.id, "hotelName", h.name, "hotelHeadImage", h.headImage, "source", h.source,
                "prepaid", h.prepaid, "score", score(h), "lat", h.lat, "lng", h.lng, "areaName", h.areaName,
                "kingSizeBed", r.kingSizeBed, "window", r.window, "space", r.space, "minEnergy", r.minEnergy,
                "maxEnergy", r.maxEnergy, "totalPrice", r.price * (to - from), "roomRemain", remain(r, from, to),
                "km", km, "distance", km < 0 ? "" : String.format(Locale.ROOT, "%.1fkm", km));
    }

    /** Rooms of this type free on every night from day from to day to. */
    private int remain(Data.RoomType r, long from, long to) {
        int most = 0;
        for (long d = from; d < to; d++) {
            int booked = 0;
            for (Data.Order o : data.orders) {
                if (o.roomTypeId == r.id && !"cancelled".equals(o.status) && dayOf(o.liveDate) <= d && d < dayOf(o.leaveDate)) {
                    booked += o.roomNumber;
                }
            }
            most = Math.max(most, booked);
        }
        return Math.max(0, r.stock - most);
    }

    private static void sort(List<Map<String, Object>> rows, Map<String, String> f) {
        final String key = "distance".equals(s(f, "orderProperty")) ? "km" : s(f, "orderProperty");
        final int sign = "desc".equals(s(f, "orderDirection")) ? -1 : 1;
        if (!rows.isEmpty() && rows.get(0).get(key) instanceof Number) {
            Collections.sort(rows, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return sign * Double.compare(((Number) a.get(key)).doubleValue(), ((Number) b.get(key)).doubleValue());
                }
            });
        }
    }

    private double score(Data.Hotel h) {
        double sum = 0;
        int n = 0;
        for (Data.Evaluation e : data.evaluations) {
            if (e.hotelId == h.id) {
                sum += e.level;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private Data.RoomType cheapest(Data.Hotel h) {
        Data.RoomType best = null;
        for (Data.RoomType r : data.roomTypes) {
            if (r.hotelId == h.id && (best == null || r.price < best.price)) {
                best = r;
            }
        }
        return best;
    }

    private Data.Hotel hotelOf(Data.Order o) {
        return find(data.hotels, find(data.roomTypes, o.roomTypeId).hotelId);
    }

    private Data.Order order(Data.Member me, Map<String, String> f) {
        for (Data.Order o : data.orders) {
            if (o.memberId == me.id && o.sn.equals(s(f, "sn"))) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private void paid(Data.Order o) {
        o.status = "paidConfirmed";
        message(o.memberId, "订单已支付", hotelOf(o).name + " 订单 " + o.sn + " 已支付，等待酒店确认");
    }

    /** The member's own ore area, opened at the member's position on first use. */
    private Data.Area area(Data.Member m) {
        for (Data.Area a : data.areas) {
            if (a.memberId == m.id) {
                return a;
            }
        }
        Data.Area a = new Data.Area();
        a.id = ++seq;
        a.memberId = m.id;
        a.lat = m.lat;
        a.lng = m.lng;
        a.oreAmount = data.newAreaOre;
        data.areas.add(a);
        return a;
    }

    private void energy(Data.Member m, double delta, String name, String type) {
        m.energy += delta;
        Data.Deposit d = new Data.Deposit();
        d.memberId = m.id;
        d.energy = delta;
        d.name = name;
        d.type = type;
        d.createDate = System.currentTimeMillis();
        data.deposits.add(d);
    }

    private void message(int memberId, String title, String content) {
        Data.Message x = new Data.Message();
        x.id = ++seq;
        x.memberId = memberId;
        x.title = title;
        x.content = content;
        x.type = "order";
        x.createDate = x.modifyDate = System.currentTimeMillis();
        data.messages.add(x);
    }

    /** The mobile of a form whose SMS code matches the one sent to it. */
    private String checkCode(Map<String, String> f) {
        String code = codes.get(s(f, "mobile"));
        if (code == null || !code.equals(s(f, "massageCode"))) {
            throw fail("验证码错误");
        }
        return s(f, "mobile");
    }

    private Data.Member join(String mobile) {
        Data.Member m = new Data.Member();
        m.id = ++seq;
        m.mobile = mobile;
        m.inviteCode = "MH" + m.id;
        data.members.add(m);
        codes.remove(mobile);
        return m;
    }

    private String signIn(Data.Member m) {
        codes.remove(m.mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        return token;
    }

    private Data.Member byMobile(String mobile) {
        for (Data.Member m : data.members) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    /** The member a request is about: its memberId, or the signed-in member when that is 0. */
    private Data.Member subject(Data.Member me, Map<String, String> f) {
        Data.Member m = i(f, "memberId", 0) > 0 ? find(data.members, i(f, "memberId", 0)) : me;
        if (m == null) {
            throw fail("用户不存在");
        }
        return m;
    }

    private static String name(Data.Member m) {
        return !m.nickName.isEmpty() ? m.nickName : !m.username.isEmpty() ? m.username : m.mobile;
    }

    private static boolean hasImage(Data.Evaluation e) {
        return !(e.image1 + e.image2 + e.image3).isEmpty();
    }

    private static int days(Data.Order o) {
        return (int) (dayOf(o.leaveDate) - dayOf(o.liveDate));
    }

    private static <T extends Data.Item> T find(List<T> list, int id) {
        for (T t : list) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> f) {
        int size = Math.max(1, i(f, "pageSize", 10));
        int from = Math.min(list.size(), (Math.max(1, i(f, "pageNumber", 1)) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String s(Map<String, String> f, String key) {
        return f.containsKey(key) ? f.get(key).trim() : "";
    }

    private static int i(Map<String, String> f, String key, int def) {
        try {
            return Integer.parseInt(s(f, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double d(Map<String, String> f, String key) {
        try {
            return Double.parseDouble(s(f, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** A date the app sends: epoch seconds (10 digits) or milliseconds; other text gives def. */
    private static long ms(String v, long def) {
        return !v.matches("\\d{9,13}") ? def : v.length() <= 10 ? Long.parseLong(v) * 1000 : Long.parseLong(v);
    }

    private static long dayOf(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate().toEpochDay();
    }

    private static long msOf(long day) {
        return LocalDate.ofEpochDay(day).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** Kilometres between two points; NaN (so never "near") when a position is unknown. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** A 160x120 image of one solid colour chosen by the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[160 * 120];
        Arrays.fill(px, java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        img.setRGB(0, 0, 160, 120, px, 0, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Fail fail(String message) {
        return new Fail(400, message);
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
