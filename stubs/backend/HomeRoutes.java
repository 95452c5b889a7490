/*
 * Stands in for the app's backend (see Backend): the content routes. The home feed and channel
 * lists (suggestedReading), banners (courseAd), the purchase marquee and class centre counts
 * (mainRoll), the daily video (aQuarterOfADay), likes (praise), the video list
 * (selectVideoList), collections (memberCollection) and search (home/search).
 */
package backend;

import static backend.Backend.arr;
import static backend.Backend.listOrNull;
import static backend.Backend.obj;
import static backend.Backend.page;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeRoutes {

    static final String P = "/interface/rest/app/";

    static void register(Map<String, Backend.Route> routes) {
        routes.put(P + "home/suggestedReading", (r, s) -> {
            String words = r.get("searchText");
            int channel = r.getInt("channel", 0);
            List<Store.Item> found = new ArrayList<>();
            for (Store.Item i : newestFirst(s.items)) {
                if ((channel == 0 || i.channel == channel) && i.title.contains(words)) {
                    found.add(i);
                }
            }
            return list(s, page(found, r, 10));
        });

        routes.put(P + "course/courseAd", (r, s) -> {
            List<Object> banners = new ArrayList<>();
            for (Store.Banner b : s.banners) {
                if (b.code.equals(r.get("code"))) {
                    banners.add(obj("imagePath", s.img(b.imagePath), "adUri", b.adUri));
                }
            }
            return obj("status", 1, "msg", "", "data", listOrNull(banners));
        });

        routes.put(P + "home/mainRoll", (r, s) -> {
            List<Store.Order> paid = new ArrayList<>();
            for (Store.Order o : s.orders) {
                if (o.paid) {
                    paid.add(o);
                }
            }
            if (paid.isEmpty()) {
                return obj("status", 1, "msg", "", "data", null);
            }
            paid.sort(Comparator.comparing((Store.Order o) -> o.time).reversed());
            List<Object> rows = new ArrayList<>();
            for (Store.Order o : paid.subList(0, Math.min(10, paid.size()))) {
                Store.Member m = s.member(String.valueOf(o.memberId));
                Store.Item course = s.item(o.courseId);
                rows.add(obj("timeBuy", Store.timeAgo(o.time),
                        "nickName", m == null ? "" : m.nickName,
                        "title", course.title,
                        "orderTypeName", s.option(s.screen.format, course.format).name + "课程"));
            }
            // the class centre's four entries: course learners, followers of tutors, members, video views
            int learners = 0;
            int views = 0;
            for (Store.Item i : s.items) {
                if (i.isCourse()) {
                    learners += s.learners(i);
                } else if (i.type.equals("1")) {
                    views += i.readnumber;
                }
            }
            int followers = 0;
            for (String f : s.follows) {
                if (f.contains("/5/")) {
                    followers++;
                }
            }
            List<Object> learnPeo = arr(String.valueOf(learners), String.valueOf(followers),
                    String.valueOf(s.members.size()), String.valueOf(views));
            return obj("status", 1, "msg", "", "data", obj("rows", rows, "learnPeo", learnPeo));
        });

        routes.put(P + "home/aQuarterOfADay", (r, s) -> {
            String id = s.dailyVideos.get((int) (LocalDate.now().toEpochDay() % s.dailyVideos.size()));
            Store.Item v = s.item(id);
            Store.Tutor t = v.tutorId == null ? null : s.tutor(v.tutorId);
            return obj("status", 1, "msg", "", "data", obj(
                    "id", v.id,
                    "title", v.title,
                    "tutorName", s.tutorName(v),
                    "dianzanNum", s.likeCount(v, "1"),
                    "forwardingNumber", v.shares,
                    "videoPath", s.videoPath(v),
                    "imgPath", s.imgPaths(v).get(0),
                    "tutorImg", t == null ? s.img("/img/logo.png") : s.tutorImg(t)));
        });

        routes.put(P + "member/praise", (r, s) -> {
            Store.Member m = s.member(r.get("memberId"));
            Store.Item item = s.item(r.get("resourceId"));
            if (m == null) {
                return obj("status", 0, "msg", "请先登录");
            } else if (item == null) {
                return obj("status", 0, "msg", "内容不存在");
            }
            boolean liked = Store.toggle(s.likes, m.memberId + "/" + r.get("type") + "/" + item.id);
            return obj("status", 1, "msg", liked ? "点赞成功" : "取消成功");
        });

        routes.put(P + "video/selectVideoList", (r, s) -> {
            String words = r.get("searchText");
            int channel = r.getInt("channel", 0);
            List<Store.Item> found = new ArrayList<>();
            for (Store.Item i : newestFirst(s.items)) {
                boolean video = i.type.equals("1") || (i.isCourse() && i.format.equals("1"));
                if (video && (channel == 0 || i.channel == channel) && i.title.contains(words)) {
                    found.add(i);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Item i : page(found, r, 5)) {
                Store.Tutor t = i.tutorId == null ? null : s.tutor(i.tutorId);
                boolean collected = s.collections.contains(r.get("memberId") + "/1/" + i.id);
                rows.add(obj("id", i.id,
                        "type", i.type,
                        "title", i.title,
                        "imgPath", s.imgPaths(i),
                        "realName", i.isCourse() ? s.category(i.typeId).name : s.tutorName(i),
                        "learnPeo", String.valueOf(i.isCourse() ? s.learners(i) : i.readnumber),
                        // type 2: made by a tutor; 1: by the platform
                        "data", arr(obj("type", t == null ? 1 : 2,
                                "cotuIdorName", s.tutorName(i),
                                "cotuIdorImg", t == null ? s.img("/img/logo.png") : s.tutorImg(t))),
                        "videoPath", i.isCourse() ? "" : s.videoPath(i),
                        "channleLabel", arr(s.channels.get(i.channel)),
                        "state", collected ? "1" : "0",
                        "commentNum", String.valueOf(i.comments),
                        "videoTime", i.time == null ? "" : i.time,
                        "videoImg", s.imgPaths(i).get(0)));
            }
            return obj("status", 1, "msg", "", "data", listOrNull(rows));
        });

        routes.put(P + "member/memberCollection", (r, s) -> {
            Store.Member m = s.member(r.get("memberId"));
            Store.Item item = s.item(r.get("relationId"));
            if (m == null) {
                return obj("status", 0, "msg", "请先登录");
            } else if (item == null) {
                return obj("status", 0, "msg", "内容不存在");
            }
            boolean collected = Store.toggle(s.collections, m.memberId + "/" + r.get("relationType") + "/" + item.id);
            return obj("status", 1, "msg", collected ? "收藏成功" : "取消收藏成功");
        });

        routes.put(P + "home/search", (r, s) -> {
            String words = r.get("searchWords");
            String type = r.get("type");
            String sex = r.get("sex");
            boolean anySex = !sex.equals("1") && !sex.equals("2");
            if (type.equals("5")) {
                List<Store.Tutor> found = new ArrayList<>();
                for (Store.Tutor t : s.tutors) {
                    if ((t.realName.contains(words) || t.tutorLabel.contains(words)) && (anySex || t.sex.equals(sex))) {
                        found.add(t);
                    }
                }
                List<Object> rows = new ArrayList<>();
                for (Store.Tutor t : page(found, r, 10)) {
                    rows.add(tutorRow(s, t));
                }
                return obj("status", 1, "msg", "", "data", listOrNull(rows));
            }
            int channel = r.getInt("channel", 0);
            List<Store.Item> found = new ArrayList<>();
            for (Store.Item i : newestFirst(s.items)) {
                boolean ofType = type.equals("0") || type.isEmpty() || i.type.equals(type)
                        || (type.equals("3") && i.isCourse());
                Store.Tutor t = i.tutorId == null ? null : s.tutor(i.tutorId);
                boolean sexOk = anySex || (t != null && t.sex.equals(sex));
                if (ofType && sexOk && (channel == 0 || i.channel == channel)
                        && (i.title.contains(words) || s.tutorName(i).contains(words))) {
                    found.add(i);
                }
            }
            return list(s, page(found, r, 10));
        });
    }

    /** Newest first, by date then id. */
    static List<Store.Item> newestFirst(List<Store.Item> items) {
        List<Store.Item> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing((Store.Item i) -> i.date).thenComparing(i -> i.id).reversed());
        return sorted;
    }

    /** A feed or search reply: status, msg and the rows, data null past the end. */
    private static Map<String, Object> list(Store s, List<Store.Item> page) {
        List<Object> rows = new ArrayList<>();
        for (Store.Item i : page) {
            rows.add(row(s, i));
        }
        return obj("status", 1, "msg", "", "data", listOrNull(rows));
    }

    /** An article, video or course as the feed and search rows read it. */
    static Map<String, Object> row(Store s, Store.Item i) {
        boolean course = i.isCourse();
        return obj("type", i.type,
                "styleType", i.styleType,
                "id", i.id,
                "title", i.title,
                "readnumber", String.valueOf(course ? s.learners(i) : i.readnumber),
                "timeAgo", Store.timeAgo(i.date),
                "tutor", s.tutorName(i),
                "imgPath", s.imgPaths(i),
                "time", i.time == null ? "" : i.time,
                "videoPath", i.type.equals("1") ? s.videoPath(i) : "",
                "learnPeo", String.valueOf(course ? s.learners(i) : i.readnumber),
                "realName", course ? s.category(i.typeId).name : i.type.equals("1") ? s.tutorName(i) : "",
                "realPrice", course ? Store.money(i.realPrice) : "",
                "price", course ? Store.money(i.price) : "",
                "star", String.valueOf(i.star));
    }

    /** A tutor as a search row (type 5). */
    private static Map<String, Object> tutorRow(Store s, Store.Tutor t) {
        int students = CourseRoutes.students(s, t);
        return obj("type", "5",
                "styleType", "1",
                "id", t.id,
                "title", t.realName,
                "readnumber", String.valueOf(students),
                "timeAgo", "",
                "tutor", t.tutorLabel,
                "imgPath", arr(s.tutorImg(t)),
                "time", "",
                "videoPath", "",
                "learnPeo", String.valueOf(students),
                "realName", t.realName,
                "realPrice", "",
                "price", "",
                "star", "0");
    }
}
