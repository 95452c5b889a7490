/*
 * Stands in for the app's backend (see Backend): its data store. Seed content (categories,
 * tutors, articles, videos, courses, banners, daily videos, the latest version, seed members and
 * purchases) comes from /backend/seed.json; what the app creates (members, SMS codes, likes,
 * collections, follows, orders, feedback) is kept here for the server's life. The routes read
 * and change it under the store's lock.
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class Option {
        public String id;
        public String name;
        /** Price options only: realPrice in (min, max]. */
        public double min;
        public double max;
    }

    public static class Category {
        public String id;
        public String name;
        public List<Category> children = new ArrayList<>();
    }

    public static class Tutor {
        public String id;
        public String realName;
        /** "1" male, "2" female (the ids of the sex options). */
        public String sex;
        public String tutorHonor;
        public String residence;
        public String tutorLabel;
        public String praiseRate;
        public List<String> goodAt = new ArrayList<>();
    }

    /** An article (type 4), a video (type 1) or a course (type 3 or 6). */
    public static class Item {
        public String id;
        public String type;
        public String styleType;
        public String title;
        /** 1 to 4; for a course it is also its first-level category id. */
        public int channel;
        /** An article's author when no tutor wrote it. */
        public String author;
        public String tutorId;
        /** yyyy-MM-dd HH:mm */
        public String date;
        /** A video's length, mm:ss. */
        public String time;
        public int readnumber;
        public int likes;
        public int shares;
        public int comments;
        // courses
        public String typeId;
        public String format;
        public double price;
        public double realPrice;
        public double coupon;
        public int learnPeo;
        public int star;

        public boolean isCourse() {
            return type.equals("3") || type.equals("6");
        }
    }

    public static class Banner {
        public String code;
        public String imagePath;
        public String adUri;
    }

    public static class Member {
        public int memberId;
        public String mobilePhone = "";
        public String password = "";
        public String nickName = "";
        public String headImg = "";
        /** openids by platform: "QQ", "WB", "WX" */
        public Map<String, String> openids = new HashMap<>();
    }

    public static class Order {
        public String orderNo;
        public int memberId;
        public String courseId;
        public double price;
        public boolean paid;
        /** yyyy-MM-dd HH:mm */
        public String time;
    }

    public static class Feedback {
        public String memberId;
        public String content;
        public String contactWay;
        public List<Request.Part> images = new ArrayList<>();
    }

    public static class Version {
        public int version;
        public String describe;
        public String url;
    }

    static class Code {
        String code;
        long expires;
    }

    static class Screen {
        List<Option> price;
        List<Option> format;
        List<Option> sex;
    }

    /** A code is good for this long after it is sent. */
    static final long CODE_LIFE_MS = 5 * 60 * 1000;

    // seed content
    public String host;
    public List<String> channels;
    public List<Category> categories;
    public String allCategoriesButton;
    Screen screen;
    public List<Option> goodFields;
    public List<Tutor> tutors;
    public List<Item> items;
    public List<Banner> banners;
    public List<String> dailyVideos;
    public Version version;
    // seed and created
    public List<Member> members;
    public List<Order> orders;
    // created (transient: not read from the seed)
    public final transient List<Feedback> feedback = new ArrayList<>();
    /** "memberId/type/resourceId" */
    public final transient Set<String> likes = new HashSet<>();
    /** "memberId/relationType/relationId" */
    public final transient Set<String> collections = new HashSet<>();
    /** "memberId/relationType/relationId" */
    public final transient Set<String> follows = new HashSet<>();
    /** "phone/sendType" */
    final transient Map<String, Code> codes = new HashMap<>();

    private final transient SecureRandom random = new SecureRandom();
    private transient int orderSeq;

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/seed.json is not on the class path");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- look-ups ----

    public Item item(String id) {
        for (Item i : items) {
            if (i.id.equals(id)) {
                return i;
            }
        }
        return null;
    }

    public Tutor tutor(String id) {
        for (Tutor t : tutors) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    public Member member(String memberId) {
        for (Member m : members) {
            if (String.valueOf(m.memberId).equals(memberId)) {
                return m;
            }
        }
        return null;
    }

    public Member memberByPhone(String phone) {
        for (Member m : members) {
            if (!phone.isEmpty() && phone.equals(m.mobilePhone)) {
                return m;
            }
        }
        return null;
    }

    public Order order(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    public Category category(String id) {
        for (Category c : categories) {
            if (c.id.equals(id)) {
                return c;
            }
            for (Category child : c.children) {
                if (child.id.equals(id)) {
                    return child;
                }
            }
        }
        return null;
    }

    Option option(List<Option> options, String id) {
        for (Option o : options) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---- computed values ----

    /** A course's learners: its seed count plus its paid orders. */
    public int learners(Item course) {
        int n = course.learnPeo;
        for (Order o : orders) {
            if (o.paid && o.courseId.equals(course.id)) {
                n++;
            }
        }
        return n;
    }

    /** A resource's likes: its seed count plus the members' likes. */
    public int likeCount(Item item, String type) {
        int n = item.likes;
        for (String like : likes) {
            if (like.endsWith("/" + type + "/" + item.id)) {
                n++;
            }
        }
        return n;
    }

    String tutorName(Item item) {
        Tutor t = item.tutorId == null ? null : tutor(item.tutorId);
        return t != null ? t.realName : item.author == null ? "" : item.author;
    }

    String img(String path) {
        return host + path;
    }

    String tutorImg(Tutor t) {
        return img("/img/tutor-" + t.id + ".png");
    }

    /** The item's pictures: three for the three-picture rows, else one. */
    List<String> imgPaths(Item item) {
        boolean three = (item.type.equals("4") && item.styleType.equals("3"))
                || (item.type.equals("6") && item.styleType.equals("2"));
        List<String> paths = new ArrayList<>();
        for (int k = 1; k <= (three ? 3 : 1); k++) {
            paths.add(img("/img/item-" + item.id + "-" + k + ".png"));
        }
        return paths;
    }

    String videoPath(Item item) {
        return host + "/video/" + item.id + ".mp4";
    }

    // ---- codes ----

    /** Issues a new 6-digit code for the phone and send type, good for CODE_LIFE_MS. */
    String issueCode(String phone, String sendType) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_LIFE_MS;
        codes.put(phone + "/" + sendType, c);
        System.out.println("[backend] SMS code " + c.code + " for " + phone + " (sendType " + sendType + ")");
        return c.code;
    }

    boolean checkCode(String phone, String sendType, String code) {
        Code c = codes.get(phone + "/" + sendType);
        return c != null && c.code.equals(code) && System.currentTimeMillis() < c.expires;
    }

    /** The last code sent to the phone for the send type ("1", "2", "4", "5", or "pay"), or null. */
    public String codeFor(String phone, String sendType) {
        Code c = codes.get(phone + "/" + sendType);
        return c == null ? null : c.code;
    }

    // ---- members, orders ----

    public synchronized Member newMember() {
        Member m = new Member();
        for (Member other : members) {
            m.memberId = Math.max(m.memberId, other.memberId);
        }
        m.memberId++;
        m.headImg = img("/img/head-" + m.memberId + ".png");
        members.add(m);
        return m;
    }

    Order newOrder(Member m, Item course) {
        Order o = new Order();
        Date now = new Date();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", ++orderSeq);
        o.memberId = m.memberId;
        o.courseId = course.id;
        o.price = Math.max(0, course.realPrice - course.coupon);
        o.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now);
        orders.add(o);
        return o;
    }

    /** Marks an order paid, as the payment service's notice would. Nothing in the server calls it. */
    public synchronized boolean markPaid(String orderNo) {
        Order o = order(orderNo);
        if (o == null) {
            return false;
        }
        o.paid = true;
        return true;
    }

    /** Toggles the key in the set; true when it is now in. */
    static boolean toggle(Set<String> set, String key) {
        if (set.remove(key)) {
            return false;
        }
        set.add(key);
        return true;
    }

    // ---- formatting ----

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** "N分钟前", "N小时前", "N天前" or the date, for a yyyy-MM-dd HH:mm time. */
    static String timeAgo(String date) {
        try {
            long minutes = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 24 * 60) {
                return minutes / 60 + "小时前";
            } else if (minutes < 30 * 24 * 60) {
                return minutes / (24 * 60) + "天前";
            }
            return date.substring(0, 10);
        } catch (ParseException e) {
            return date;
        }
    }
}
