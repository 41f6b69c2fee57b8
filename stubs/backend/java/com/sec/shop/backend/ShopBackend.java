/*
 * Stand-in for the shop's server, which is not part of this project: a small in-memory HTTP server
 * (JDK HttpServer + Gson) that answers the endpoints the app calls, for runs and tests on 127.0.0.1.
 * Seed: see seed(); SMS codes are logged to System.out, as a gateway would send them.
 */
package com.sec.shop.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ShopBackend {
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    private static final Map<Integer, String> DESC = new HashMap<>(), PAY = new HashMap<>(), COUNT = new HashMap<>();

    static {
        DESC.put(1, "待付款"); DESC.put(2, "待发货"); DESC.put(3, "已取消"); DESC.put(12, "待收货"); DESC.put(4, "已完成");
        PAY.put(9, "会员卡支付"); PAY.put(2, "支付宝"); PAY.put(4, "微信");
        COUNT.put(1, "NO_PAY"); COUNT.put(2, "NO_SEND_PROD"); COUNT.put(12, "DELIVERED"); COUNT.put(4, "DONE");
    }

    static class User { String phone, pwd, payPwd, nick, headimg = "", cardPhone = ""; int cardId; double balance;
        List<Object> topups = new ArrayList<>(), spends = new ArrayList<>(); }
    static class Prod { int prodId; String name, cat, album; Sku sku; }
    static class Sku { long skuId; String name; double price; int store; Prod prod; }
    static class Cart { long cartId; User u; Sku sku; int sum; }
    static class Item { Sku sku; int num, alreadyReturn; }
    static class Order { int subsId, status, payType; String kind; User u; long createTime, payTime, doneTime;
        double total; Addr addr; List<Item> items = new ArrayList<>(); }
    static class Ret { User u; Order o; Item it; int num, auditStatus; double refound; long time; }
    static class Addr { String id, name, tel, addr; String[] r; User u; boolean def; }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer server;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<Prod> prods = new ArrayList<>();
    private final List<Cart> carts = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Ret> returns = new ArrayList<>();
    private final List<Addr> addrs = new ArrayList<>();
    private final List<String[]> regions = new ArrayList<>(); // provId, prov, cityId, city, countyId, county
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000; // ids of everything created at run time
    /** The newest app version the update check offers; the app's own is 1. */
    public int versionCode = 1;
    private byte[] jpeg;

    /** A new seeded instance on 127.0.0.1, on a free port. */
    public static ShopBackend start() throws IOException {
        ShopBackend b = new ShopBackend();
        b.seed();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to that phone. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    private void seed() {
        long now = System.currentTimeMillis(), day = 86400000L;
        User a = user("13800000000", "123456", "小张"), b = user("13900000000", "123456", "小王");
        a.cardId = 1; a.balance = 500.0; a.payPwd = md5("123456");
        a.topups.add(m("amount", 500.0, "createTime", now - 10 * day, "payNo", "TU100001"));
        String[] g = {"苹果,水果,500g,5.5,50", "香蕉,水果,500g,3.2,50", "橙子,水果,500g,6.1,50", "葡萄,水果,500g,12.8,3",
                "西红柿,蔬菜,500g,4.5,50", "黄瓜,蔬菜,500g,3.0,50", "土豆,蔬菜,500g,2.5,50", "白菜,蔬菜,1颗,1.8,50",
                "大米,粮油,5kg,39.9,20", "面粉,粮油,5kg,29.9,20", "花生油,粮油,5L,69.9,10", "鸡蛋,粮油,10枚,15.8,30"};
        for (int i = 0; i < g.length; i++) {
            String[] f = g[i].split(",");
            Prod p = new Prod(); Sku s = new Sku();
            p.prodId = i + 1; p.name = f[0]; p.cat = f[1]; p.album = "/img/p" + (i + 1) + (i == 8 ? ".png" : ".jpg"); p.sku = s; // 大米's picture is a PNG
            s.skuId = 1001 + i; s.name = f[0] + " " + f[2]; s.price = Double.parseDouble(f[3]);
            s.store = Integer.parseInt(f[4]); s.prod = p;
            prods.add(p);
        }
        regions.add(new String[]{"110000", "北京市", "110100", "北京市", "110101", "东城区"});
        regions.add(new String[]{"110000", "北京市", "110100", "北京市", "110105", "朝阳区"});
        regions.add(new String[]{"440000", "广东省", "440100", "广州市", "440106", "天河区"});
        regions.add(new String[]{"440000", "广东省", "440300", "深圳市", "440305", "南山区"});
        Addr a1 = addr("1", a, "张三", "13800000000", regions.get(0), "东四大街1号");
        a1.def = true;
        addr("2", a, "张三", "13800000000", regions.get(2), "天河路2号");
        cart(1, a, 0, 2);
        cart(2, a, 4, 1);
        Order o1 = order(101, a, 1, 9, now - day, a1);
        item(o1, 0, 2); item(o1, 1, 1);
        Order o2 = order(102, a, 2, 2, now - 2 * day, a1);
        item(o2, 8, 1);
        Order o3 = order(103, a, 12, 4, now - 3 * day, a1);
        item(o3, 11, 2);
        Order o4 = order(104, a, 4, 2, now - 4 * day, a1);
        Item t = item(o4, 6, 3);
        item(o4, 2, 1);
        o4.doneTime = now - 3 * day;
        t.alreadyReturn = 1;
        Ret r = new Ret();
        r.u = a; r.o = o4; r.it = t; r.num = 1; r.auditStatus = 5; r.refound = 2.5; r.time = now - 2 * day;
        returns.add(r);
    }

    private User user(String phone, String pwd, String nick) {
        User u = new User();
        u.phone = phone; u.pwd = md5(pwd); u.nick = nick;
        users.add(u);
        return u;
    }

    private Addr addr(String id, User u, String name, String tel, String[] r, String street) {
        Addr a = new Addr();
        a.id = id; a.u = u; a.name = name; a.tel = tel; a.r = r; a.addr = street;
        addrs.add(a);
        return a;
    }

    private void cart(long id, User u, int prod, int sum) {
        Cart c = new Cart();
        c.cartId = id; c.u = u; c.sku = prods.get(prod).sku; c.sum = sum;
        carts.add(c);
    }

    private Order order(int id, User u, int status, int payType, long time, Addr a) {
        Order o = new Order();
        o.subsId = id; o.u = u; o.status = status; o.payType = payType; o.createTime = time; o.kind = "shop";
        o.payTime = status == 1 ? 0 : time + 60000;
        if (a != null) {
            o.addr = new Addr();
            o.addr.name = a.name; o.addr.tel = a.tel; o.addr.r = a.r; o.addr.addr = a.addr;
        }
        orders.add(o);
        return o;
    }

    private Item item(Order o, int prod, int num) {
        Item i = new Item();
        i.sku = prods.get(prod).sku; i.num = num;
        o.items.add(i);
        o.total = r2(o.total + i.sku.price * num);
        return i;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Object r = route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), read(ex.getRequestBody()));
            if (r == null) {
                ex.sendResponseHeaders(404, -1);
            } else if (r instanceof Map) {
                send(ex, JSON, gson.toJson(r).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        }
        ex.close();
    }

    /** A Map answers JSON, Boolean.TRUE means already sent, null means 404. */
    private Object route(HttpExchange ex, String m, String p, byte[] in) throws Exception {
        String[] seg = p.split("/");
        String last = seg[seg.length - 1];
        if (p.equals("/mapp/app/page/7")) return m("version", "1.0", "versionCode", versionCode, "url", "/app/download/shop.apk");
        if (p.equals("/app/download/shop.apk")) return send(ex, "application/vnd.android.package-archive", new byte[]{'P', 'K', 3, 4});
        if (p.startsWith("/img/")) return send(ex, "image/jpeg", jpeg());
        if (p.startsWith("/upload/")) return files.containsKey(p) ? send(ex, p.endsWith(".png") ? "image/png" : "image/jpeg", files.get(p)) : null;
        if (p.equals("/pages/select-addr.html")) return send(ex, HTML, selectAddrPage().getBytes(StandardCharsets.UTF_8));
        if (p.equals("/pages/promo.html")) return send(ex, HTML, "<!DOCTYPE html><html><head><meta charset='utf-8'><title>新鲜水果</title></head><body><h3>新鲜水果 满100赠10元</h3></body></html>".getBytes(StandardCharsets.UTF_8));
        if (p.equals("/plugins/ueditor/jsp/uploader.jsp")) return m("url", url() + upload(ex, in));
        JsonObject b = body(in);
        if (p.equals("/app/cxxuser/login")) {
            User u = findUser(unb64(str(b, "account")));
            if (u == null) return err(1, "账号不存在");
            if (!u.pwd.equalsIgnoreCase(unb64(str(b, "passwd")))) return err(1, "账号或密码错误");
            String trackId = UUID.randomUUID().toString();
            sessions.put(trackId, u);
            return ok(m("trackId", trackId));
        }
        String trackId = ex.getRequestHeaders().getFirst("trackId");
        User u = trackId == null ? null : sessions.get(trackId);
        if (u == null) return m("respHeader", m("resultCode", 1, "message", "请登录", "needLogin", true, "isNeedLogin", true));

        // goods and cart
        if (p.equals("/app/prod/banner/list")) return ok(m("bannerList", Arrays.asList(m("pic", url() + "/img/banner1.jpg", "redirectUrl", ""),
                m("pic", url() + "/img/banner2.jpg", "redirectUrl", url() + "/pages/promo.html"))));
        if (p.equals("/cxxnewapp/fristpage")) {
            int index = b.get("index").getAsInt(), size = b.get("pagesize").getAsInt();
            List<Object> page = new ArrayList<>();
            Map<String, List<Object>> cats = new LinkedHashMap<>();
            for (int i = 0; i < prods.size(); i++) {
                Prod pr = prods.get(i);
                Map<String, Object> j = m("prodId", pr.prodId, "prodName", pr.name, "minPrice", pr.sku.price, "minSkuId", pr.sku.skuId,
                        "sumStore", pr.sku.store, "album", pr.album, "status", 1);
                if (i >= index && i < index + size) page.add(j);
                cats.computeIfAbsent(pr.cat, k -> new ArrayList<>()).add(j);
            }
            List<Object> all = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : cats.entrySet()) all.add(m("title", e.getKey(), "prod", e.getValue()));
            return ok(page.isEmpty() ? null : m("rstProdList", page, "allProd", all)); // past the end: no respBody
        }
        if (p.equals("/cxxnewapp/blist")) {
            String kw = str(b, "keyWords");
            int size = b.get("pageSize").getAsInt(), from = (b.get("page").getAsInt() - 1) * size;
            List<Object> found = new ArrayList<>();
            for (Prod pr : prods) {
                if (pr.name.contains(kw)) found.add(m("prodId", pr.prodId, "prodName", pr.name, "status", 1, "album", pr.album,
                        "baseProdSkuRspVoList", Arrays.asList(m("skuId", pr.sku.skuId, "skuName", pr.sku.name, "price", pr.sku.price,
                                "saleStore", pr.sku.store, "prodId", pr.prodId))));
            }
            return ok(m("prodList", found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())),
                    "totalPage", Math.ceil(found.size() / (double) size), "totalOnSell", found.size()));
        }
        if (p.equals("/app/busi/cartItemNum")) return ok(m("count", cartCount(u)));
        if (p.equals("/app/busi/cart") && m.equals("GET")) {
            List<Object> l = new ArrayList<>();
            for (Cart c : carts) {
                if (c.u == u) l.add(m("cartId", c.cartId, "sum", c.sum, "store", c.sku.store, "price", c.sku.price,
                        "prodName", c.sku.name, "skuPic", url() + c.sku.prod.album));
            }
            return ok(m("carts", l));
        }
        if (p.equals("/app/busi/cart") && m.equals("POST")) {
            Sku s = null;
            for (Prod pr : prods) if (pr.sku.skuId == b.get("skuId").getAsLong()) s = pr.sku;
            if (s == null) return err(1, "商品不存在");
            Cart c = null;
            for (Cart x : carts) if (x.u == u && x.sku == s) c = x;
            if (c == null) {
                c = new Cart(); c.cartId = seq++; c.u = u; c.sku = s;
                carts.add(c);
            }
            c.sum += b.get("sum").getAsInt();
            return ok(m("count", cartCount(u)));
        }
        if (p.equals("/app/busi/cart") && m.equals("DELETE")) {
            for (JsonElement id : b.getAsJsonArray("cartIds")) carts.remove(findCart(u, id.getAsLong()));
            return ok(null);
        }
        if (p.equals("/app/busi/cart") && m.equals("PUT")) {
            List<String> valid = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("upcart")) {
                Cart c = findCart(u, e.getAsJsonObject().get("cartId").getAsLong());
                if (c == null) continue;
                c.sum = e.getAsJsonObject().get("sum").getAsInt();
                if (c.sum <= c.sku.store) valid.add(c.cartId + "");
            }
            return ok(m("validcarts", valid));
        }
        if (p.equals("/app/busi/cartnum")) {
            Cart c = findCart(u, b.get("cartId").getAsLong());
            if (c == null) return err(1, "购物车中无此商品");
            c.sum = b.get("sum").getAsInt();
            return ok(null);
        }
        if (p.equals("/app/cxxbusi/amountMin")) return ok(m("amountMin", 2, "priceMin", 20.0));

        // user
        if (p.equals("/app/cxxuser/detail")) return ok(m("account", u.phone, "nickname", u.nick, "headimg", u.headimg,
                "cardId", u.cardId, "cardPhone", u.cardPhone, "balance", u.balance));
        if (p.equals("/app/user/ext")) {
            if (b.has("nickName")) u.nick = str(b, "nickName");
            if (b.has("headimg")) u.headimg = str(b, "headimg");
            return ok(null);
        }
        if (p.startsWith("/app/user/smsgcode/")) {
            String phone = unb64(last), code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[SMS] to " + phone + ": 验证码 " + code);
            return ok(null);
        }
        if (p.equals("/app/user/msgcode")) return codeOk(b) ? ok(null) : err(21021, "验证码错误");
        if (p.equals("/app/user/pwd")) {
            if (!codeOk(b)) return err(21021, "验证码错误");
            User t = findUser(unb64(str(b, "account")));
            if (t == null) return err(1, "账号不存在");
            t.pwd = unb64(str(b, "passwd")).toLowerCase();
            codes.remove(t.phone);
            sessions.values().removeIf(x -> x == t);
            return ok(null);
        }

        // addresses
        if (p.equals("/app/user/deli") && m.equals("GET")) {
            List<Object> l = new ArrayList<>();
            for (Addr a : addrs) {
                if (a.u == u) l.add(m("id", a.id, "consignName", a.name, "consignTel", a.tel, "consignProvince", a.r[0],
                        "consignCity", a.r[2], "consignCounty", a.r[4], "isDefault", a.def, "consignAddr", place(a)));
            }
            return ok(m("list", l));
        }
        if (p.equals("/app/user/deli")) {
            JsonObject d = b.getAsJsonObject("delivery");
            String[] r = null;
            for (String[] x : regions) if (x[4].equals(str(d, "consignCounty"))) r = x;
            if (r == null) return err(1, "请选择所在地区");
            Addr a = b.get("oper_type").getAsInt() == 1 ? findAddr(u, str(d, "id")) : addr("" + seq++, u, null, null, null, null);
            if (a == null) return err(1, "地址不存在");
            a.name = unb64(str(d, "consignName")); a.tel = unb64(str(d, "consignTel")); a.addr = unb64(str(d, "consignAddr")); a.r = r;
            if (b.has("isdefault") && b.get("isdefault").getAsBoolean()) setDefault(u, a);
            return ok(null);
        }
        if (p.startsWith("/app/user/deli/def/")) {
            Addr a = findAddr(u, last);
            if (a == null) return err(1, "地址不存在");
            setDefault(u, a);
            return ok(null);
        }
        if (p.startsWith("/app/user/deli/") && m.equals("DELETE")) return addrs.remove(findAddr(u, last)) ? ok(null) : err(1, "地址不存在");

        // orders
        if (p.equals("/app/busi/subs") && m.equals("GET")) {
            List<Order> mine = new ArrayList<>();
            for (Order o : orders) if (o.u == u && o.kind.equals("shop")) mine.add(o);
            mine.sort((x, y) -> Long.compare(y.createTime, x.createTime)); // newest first
            List<Object> l = new ArrayList<>();
            for (Order o : mine) l.add(subs(o));
            return ok(m("totalPage", 1, "subsList", l));
        }
        if (p.equals("/app/cxxbusi/subs/status/count")) {
            Map<String, Object> c = new LinkedHashMap<>();
            for (String k : "ALL_RETURN APPLY_REFUND DELIVERED DONE NO_PAY NO_SEND_PROD OVERTIME PART_RETURN RECEIPT REFUNDED SENDED_PROD STOCKING".split(" ")) c.put(k, 0);
            for (Order o : orders) {
                if (o.u == u && o.kind.equals("shop") && COUNT.containsKey(o.status)) c.put(COUNT.get(o.status), (Integer) c.get(COUNT.get(o.status)) + 1);
            }
            for (Ret r : returns) if (r.u == u && r.auditStatus == 1) c.put("APPLY_REFUND", (Integer) c.get("APPLY_REFUND") + 1);
            return ok(m("count", c));
        }
        if (p.equals("/app/busi/subs/order/preview") || p.equals("/app/busi/subs") && m.equals("POST")) {
            List<Cart> cs = new ArrayList<>();
            for (JsonElement id : b.getAsJsonArray("cartIds")) if (findCart(u, id.getAsLong()) != null) cs.add(findCart(u, id.getAsLong()));
            if (cs.isEmpty()) return err(1, "请选择商品");
            if (p.endsWith("preview")) {
                List<Object> prodsJ = new ArrayList<>();
                int count = 0;
                double total = 0;
                for (Cart c : cs) {
                    prodsJ.add(m("skuName", c.sku.name, "num", c.sum, "totalPrice", r2(c.sku.price * c.sum), "ablum", url() + c.sku.prod.album));
                    count += c.sum;
                    total = r2(total + c.sku.price * c.sum);
                }
                return ok(m("goodsCount", count, "totalPrice", total, "actualPrice", total, "discount", 0.0, "freightPrice", 0,
                        "array", Arrays.asList(m("prods", prodsJ))));
            }
            Addr a = findAddr(u, str(b, "addressId"));
            if (a == null) return err(1, "请选择收货地址");
            for (Cart c : cs) if (c.sum > c.sku.store) return err(1, c.sku.name + " 库存不足");
            Order o = order(seq++, u, 1, b.get("payType").getAsInt(), System.currentTimeMillis(), a);
            for (Cart c : cs) {
                Item i = item(o, prods.indexOf(c.sku.prod), c.sum);
                i.sku.store -= c.sum;
                carts.remove(c);
            }
            return ok(m("subsId", "" + o.subsId));
        }
        if (p.matches("/app/busi/subs/\\d+") || p.startsWith("/app/busi/subs/order/confirm/page/")) {
            Order o = findOrder(u, last);
            return o == null ? err(1, "订单不存在") : ok(m("subs", subs(o)));
        }
        if (p.startsWith("/app/busi/subs/cancel/")) {
            Order o = findOrder(u, last);
            if (o == null || o.status != 1) return err(1, "该订单不能取消");
            o.status = 3;
            for (Item i : o.items) i.sku.store += i.num;
            return ok(null);
        }
        if (p.startsWith("/app/busi/subs/confirm/ship/")) {
            Order o = findOrder(u, last);
            if (o == null || o.status != 12) return err(1, "该订单不能确认收货");
            o.status = 4;
            o.doneTime = System.currentTimeMillis();
            return ok(null);
        }
        if (p.equals("/app/ucard/psw")) return payPwdOk(u, str(b, "psw")) ? ok(null) : err(1, u.cardId > 0 ? "支付密码错误" : "未开通会员卡");
        if (p.equals("/app/busi/subs/pay") || p.equals("/app/cxxbusi/subs/cash")) {
            List<Order> os = new ArrayList<>();
            double total = 0;
            for (JsonElement id : b.getAsJsonArray("subsIds")) {
                Order o = id.isJsonNull() ? null : findOrder(u, id.getAsString());
                if (o == null || o.status != 1) return err(1, "订单状态不正确");
                os.add(o);
                total = r2(total + o.total);
            }
            String payType = str(b, "payType"), no = "SO" + (100000 + os.get(0).subsId);
            if (!payType.equals("9")) return ok(payType.equals("4") ? m("appid", "", "partnerid", "", "prepayid", "wx" + no,
                    "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", "" + System.currentTimeMillis() / 1000, "sign", "")
                    : m("orderInfo", "out_trade_no=" + no + "&total_amount=" + total + "&subject=订单" + no));
            if (!payPwdOk(u, str(b, "pwd"))) return err(1, u.cardId > 0 ? "支付密码错误" : "未开通会员卡");
            if (u.balance < total) return err(1, "余额不足");
            u.balance = r2(u.balance - total);
            for (Order o : os) {
                o.status = 2; o.payType = 9; o.payTime = System.currentTimeMillis();
            }
            u.spends.add(m("amount", total, "createTime", System.currentTimeMillis(), "payNo", no));
            return ok(null);
        }

        // returns
        if (p.matches("/app/cxxrider/subs/exchange/\\d+/2")) {
            Order o = findOrder(u, seg[5]);
            if (o == null) return err(1, "订单不存在");
            for (JsonElement e : b.getAsJsonArray("idPic")) {
                long skuId = e.getAsJsonObject().get("id").getAsLong();
                int sum = e.getAsJsonObject().get("sum").getAsInt();
                for (Item i : o.items) {
                    if (i.sku.skuId != skuId) continue;
                    if (sum < 1 || i.alreadyReturn + sum > i.num) return err(1, "退货数量超出可退数量");
                    i.alreadyReturn += sum;
                    Ret r = new Ret();
                    r.u = u; r.o = o; r.it = i; r.num = sum; r.auditStatus = 1; r.time = System.currentTimeMillis();
                    returns.add(r);
                }
            }
            return ok(null);
        }
        if (p.equals("/app/cxxbusi/returnAndRefound/2")) {
            List<Object> l = new ArrayList<>();
            for (Ret r : returns) {
                if (r.u == u) l.add(m("subsId", r.o.subsId, "skuId", r.it.sku.skuId, "skuName", r.it.sku.name, "skuNum", r.num,
                        "skuPic", url() + r.it.sku.prod.album, "auditStatus", r.auditStatus, "refoundPrice", r.refound, "createTime", r.time));
            }
            return ok(m("subsReturnList", l));
        }

        // VIP card
        if (p.equals("/app/cxxbusi/getDiscount")) {
            double money = str(b, "money").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(str(b, "money")) : 0;
            return ok(m("discount", money >= 100 ? String.valueOf(Math.round(money * 0.1)) : ""));
        }
        if (p.equals("/app/cxxbusi/subs/newcard") || p.equals("/app/cxxbusi/subs/card")) {
            if (p.endsWith("newcard")) {
                if (!str(b, "psw").equals(str(b, "rePsw"))) return err(1, "两次输入的支付密码不一致");
                u.payPwd = md5(str(b, "psw"));
                u.cardPhone = str(b, "consignPhone");
                if (u.cardId == 0) u.cardId = seq++;
            } else if (u.cardId == 0) {
                return err(1, "未开通会员卡");
            }
            Order o = order(seq++, u, 1, 0, System.currentTimeMillis(), null);
            o.kind = p.endsWith("newcard") ? "newcard" : "recharge";
            o.total = r2(b.get("totalPrice").getAsDouble());
            return ok(m("subsId", "" + o.subsId));
        }
        if (p.startsWith("/app/ucard/records/")) return ok(m("records", last.equals("1") ? u.topups : u.spends));
        return null;
    }

    private Map<String, Object> subs(Order o) {
        List<Object> pl = new ArrayList<>();
        for (Item i : o.items) {
            pl.add(m("prodId", i.sku.prod.prodId, "skuId", i.sku.skuId, "skuName", i.sku.name, "skuNum", i.num, "unitPrice", i.sku.price,
                    "totalPrice", r2(i.sku.price * i.num), "album", i.sku.prod.album, "alreadyReturn", i.alreadyReturn, "subsId", o.subsId));
        }
        Addr a = o.addr;
        return m("subsId", o.subsId, "subsno", "SO" + (100000 + o.subsId), "status", o.status, "statusDesc", DESC.get(o.status),
                "payType", o.payType, "payTypeDesc", PAY.get(o.payType), "totalPrice", o.total, "actualPrice", o.total, "freightPrice", 0,
                "createTime", o.createTime, "payTime", o.payTime, "doneTime", o.doneTime, "uaccount", o.u.phone,
                "consignee", a == null ? "" : a.name, "consignPhone", a == null ? "" : a.tel,
                "consignProvince", a == null ? 0 : Integer.parseInt(a.r[0]), "consignCity", a == null ? 0 : Integer.parseInt(a.r[2]),
                "consignAddr", a == null ? "{}" : gson.toJson(place(a)), "prodList", pl);
    }

    private Map<String, Object> place(Addr a) {
        return m("prov", a.r[1], "city", a.r[3], "county", a.r[5], "addr", a.addr);
    }

    private String selectAddrPage() {
        StringBuilder li = new StringBuilder();
        List<Object> js = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            String[] r = regions.get(i);
            li.append("<li><a href='#' onclick='pick(").append(i).append(");return false'>")
                    .append(r[1]).append(' ').append(r[3]).append(' ').append(r[5]).append("</a></li>");
            js.add(m("provId", r[0], "cityId", r[2], "countryId", r[4], "provName", r[1], "cityName", r[3], "countryName", r[5]));
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>选择地区</title></head><body><ul>" + li
                + "</ul><script>var R=" + gson.toJson(js) + ";"
                + "function pick(i){shopApp.selectAddr(JSON.stringify(R[i]))}"
                + "</script></body></html>";
    }

    private String upload(HttpExchange ex, byte[] in) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String s = new String(in, StandardCharsets.ISO_8859_1), bound = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        int f = s.indexOf("filename=\"") + 10, start = s.indexOf("\r\n\r\n", f) + 4;
        String name = s.substring(f, s.indexOf('"', f));
        String path = "/upload/" + seq++ + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        files.put(path, s.substring(start, s.indexOf(bound, start)).getBytes(StandardCharsets.ISO_8859_1));
        return path;
    }

    private byte[] jpeg() throws IOException {
        if (jpeg == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, 0x8BC34A);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            jpeg = out.toByteArray();
        }
        return jpeg;
    }

    private boolean codeOk(JsonObject b) {
        String code = codes.get(unb64(str(b, "account")));
        return code != null && code.equals(str(b, "msgcode"));
    }

    private boolean payPwdOk(User u, String b64) {
        return u.cardId > 0 && unb64(b64).equalsIgnoreCase(u.payPwd);
    }

    private void setDefault(User u, Addr def) {
        for (Addr a : addrs) if (a.u == u) a.def = a == def;
    }

    private int cartCount(User u) {
        int n = 0;
        for (Cart c : carts) if (c.u == u) n += c.sum;
        return n;
    }

    private User findUser(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private Cart findCart(User u, long id) {
        for (Cart c : carts) if (c.u == u && c.cartId == id) return c;
        return null;
    }

    private Addr findAddr(User u, String id) {
        for (Addr a : addrs) if (a.u == u && a.id.equals(id)) return a;
        return null;
    }

    private Order findOrder(User u, String id) {
        for (Order o : orders) if (o.u == u && String.valueOf(o.subsId).equals(id)) return o;
        return null;
    }

    private static Map<String, Object> ok(Object body) {
        return m("respHeader", m("resultCode", 0, "message", "成功"), "respBody", body);
    }

    private static Map<String, Object> err(int code, String message) {
        return m("respHeader", m("resultCode", code, "message", message));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static JsonObject body(byte[] in) {
        JsonElement e = in.length == 0 ? null : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
        if (e == null || !e.isJsonObject()) return new JsonObject();
        return e.getAsJsonObject().has("reqBody") ? e.getAsJsonObject().getAsJsonObject("reqBody") : e.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Android's Base64.DEFAULT ends with "\n" and may wrap lines. */
    private static String unb64(String s) {
        return new String(Base64.getDecoder().decode(s.replaceAll("\\s", "")), StandardCharsets.UTF_8);
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Boolean send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
        return Boolean.TRUE;
    }
}
