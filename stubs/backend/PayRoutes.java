/*
 * Stands in for the app's backend (see Backend): the order and payment routes. The order summary
 * (queryOrderInfo), new unpaid orders (generateOrders), the pay screen's phone code
 * (sendPhoneCode), the pay data for Alipay and WeChat Pay (ordersPay) and the order status
 * (queryOrderStatus). Nothing here marks an order paid: only Store.markPaid does, which the
 * server never calls.
 */
package backend;

import static backend.Backend.obj;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

class PayRoutes {

    static final String P = "/interface/rest/pay/";
    /** The app id the app's WeChat Pay requests name (Config.WECHART_ID). */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WECHAT_PARTNER_ID = "1900000109";

    static void register(Map<String, Backend.Route> routes) {
        routes.put(P + "OrderController/queryOrderInfo", (r, s) -> {
            Store.Item course = s.item(r.get("resourceId"));
            if (course == null || !course.isCourse()) {
                return obj("status", "0", "msg", "课程不存在", "data", null);
            }
            Store.Member m = s.member(r.get("memberId"));
            return obj("status", "1", "msg", "", "data", obj(
                    "coursePic", s.imgPaths(course).get(0),
                    "courseTitile", course.title,
                    "totalPrice", Store.money(Math.max(0, course.realPrice - course.coupon)),
                    "courseRealPrice", Store.money(course.realPrice),
                    "coupon", course.coupon == 0 ? "" : Store.money(course.coupon),
                    "courseId", Integer.parseInt(course.id),
                    "phoneNum", m == null ? "" : m.mobilePhone,
                    "studyNum", s.learners(course)));
        });

        routes.put(P + "OrderController/generateOrders", (r, s) -> {
            Store.Member m = s.member(r.get("memberId"));
            Store.Item course = s.item(r.get("resourceId"));
            if (m == null) {
                return obj("status", "0", "msg", "请先登录", "data", null);
            } else if (course == null || !course.isCourse()) {
                return obj("status", "0", "msg", "课程不存在", "data", null);
            }
            return obj("status", "1", "msg", "订单已生成", "data", obj("orderNo", s.newOrder(m, course).orderNo));
        });

        routes.put(P + "OrderController/sendPhoneCode",
                (r, s) -> MemberRoutes.sendCode(s, r.get("phoneNum"), "pay"));

        routes.put(P + "AliPayController/ordersPay", (r, s) -> {
            Store.Order o = s.order(r.get("orderNo"));
            String refused = refuse(s, o, r);
            if (refused != null) {
                return obj("status", "0", "msg", refused, "message", refused, "data", null);
            }
            // Alipay's app-payment order string carries app_id, method, charset, timestamp,
            // biz_content and an RSA or RSA2 signature; this stub's string has three fields and an
            // MD5 of them, so Alipay would not accept it.
            String orderString = "out_trade_no=" + o.orderNo
                    + "&total_amount=" + String.format(java.util.Locale.ROOT, "%.2f", o.price)
                    + "&subject=" + URLEncoder.encode(s.item(o.courseId).title, StandardCharsets.UTF_8);
            orderString += "&sign=" + md5(orderString);
            return obj("status", "1", "msg", "", "message", "", "data", obj("orderString", orderString));
        });

        routes.put(P + "WeiXinController/ordersPay", (r, s) -> {
            Store.Order o = s.order(r.get("orderNo"));
            String refused = refuse(s, o, r);
            if (refused != null) {
                return obj("status", "0", "msg", refused, "message", refused, "data", null);
            }
            String prepayid = "wx" + o.orderNo;
            String noncestr = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // For WeChat Pay API v2, the sign is an MD5 over the sorted fields with "&key=" and
            // the merchant's API key appended, and the prepayid comes from WeChat's unified-order
            // call. This stub hashes the fields without any key and builds prepayid from the order
            // number.
            String sign = md5("appid=" + WECHAT_APP_ID + "&noncestr=" + noncestr + "&package=Sign=WXPay"
                    + "&partnerid=" + WECHAT_PARTNER_ID + "&prepayid=" + prepayid + "&timestamp=" + timestamp);
            return obj("status", "1", "msg", "", "message", "", "data", obj(
                    "appid", WECHAT_APP_ID,
                    "partnerid", WECHAT_PARTNER_ID,
                    "prepayid", prepayid,
                    "noncestr", noncestr,
                    "timestamp", timestamp,
                    "package", "Sign=WXPay",
                    "sign", sign));
        });

        routes.put(P + "OrderController/queryOrderStatus", (r, s) -> {
            Store.Order o = s.order(r.get("orderNo"));
            if (o == null) {
                return obj("status", "0", "msg", "订单不存在", "data", null);
            }
            String msg = o.paid ? "支付成功" : "订单未支付";
            return obj("status", o.paid ? "1" : "0", "msg", msg, "data", obj("msg", msg, "price", o.price));
        });
    }

    /** Why the order can't be paid now, or null: not the member's, paid already, or a wrong code. */
    private static String refuse(Store s, Store.Order o, Request r) {
        if (o == null || !String.valueOf(o.memberId).equals(r.get("memberId"))) {
            return "订单不存在";
        } else if (o.paid) {
            return "订单已支付";
        } else if (!r.get("phoneCode").isEmpty() && !s.checkCode(r.get("phoneNum"), "pay", r.get("phoneCode"))) {
            return "验证码错误或已过期";
        }
        return null;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
