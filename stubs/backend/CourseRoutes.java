/*
 * Stands in for the app's backend (see Backend): the course routes. The course tab's buttons
 * (courseTypeList) and sections (courseIndex), the famous tutors (course/tutorList) and follows
 * (memberFollowdo), the tutor list and its good-at fields (tutor/tutorList, selectGoodFields),
 * the category tree and filters (courseTypeMore, selectScreen, selectCurricumTypeOne) and the
 * filtered, sorted course list (selectCourByType).
 */
package backend;

import static backend.Backend.listOrNull;
import static backend.Backend.obj;
import static backend.Backend.page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class CourseRoutes {

    static final String P = "/interface/rest/app/";

    static void register(Map<String, Backend.Route> routes) {
        routes.put(P + "course/courseTypeList", (r, s) -> {
            List<Object> buttons = new ArrayList<>();
            for (Store.Category c : s.categories) {
                buttons.add(obj("id", c.id, "title", c.name, "icon", s.img("/img/icon-" + c.id + ".png")));
            }
            // the last button leads to all categories
            buttons.add(obj("id", "0", "title", s.allCategoriesButton, "icon", s.img("/img/icon-all.png")));
            return obj("status", 1, "msg", "", "data", buttons);
        });

        routes.put(P + "course/courseIndex", (r, s) -> {
            List<Object> sections = new ArrayList<>();
            for (Store.Category c : s.categories) {
                List<Store.Item> courses = new ArrayList<>();
                for (Store.Item i : HomeRoutes.newestFirst(s.items)) {
                    if (i.isCourse() && String.valueOf(i.channel).equals(c.id)) {
                        courses.add(i);
                    }
                }
                if (courses.isEmpty()) {
                    continue;
                }
                // the featured course is the one most learnt, the grid the four newest others
                Store.Item featured = courses.get(0);
                for (Store.Item i : courses) {
                    if (s.learners(i) > s.learners(featured)) {
                        featured = i;
                    }
                }
                courses.remove(featured);
                List<Object> grid = new ArrayList<>();
                for (Store.Item i : courses.subList(0, Math.min(4, courses.size()))) {
                    grid.add(sectionCourse(s, i));
                }
                List<Object> groups = new ArrayList<>();
                groups.add(obj("state", 1, "data", Backend.arr(sectionCourse(s, featured))));
                if (!grid.isEmpty()) {
                    groups.add(obj("state", 0, "data", grid));
                }
                sections.add(obj("id", c.id, "type", c.name, "data", groups));
            }
            return obj("status", 1, "msg", "", "data", sections);
        });

        routes.put(P + "course/tutorList", (r, s) -> {
            List<Store.Tutor> sorted = new ArrayList<>(s.tutors);
            sorted.sort(Comparator.comparingInt((Store.Tutor t) -> students(s, t)).reversed());
            List<Object> rows = new ArrayList<>();
            for (Store.Tutor t : page(sorted, r, 10)) {
                boolean followed = s.follows.contains(r.get("memberId") + "/5/" + t.id);
                rows.add(obj("stytleType", 1,
                        "id", t.id,
                        "realName", t.realName,
                        "tutorHonor", t.tutorHonor,
                        "residence", t.residence,
                        "courseNumber", String.valueOf(courses(s, t)),
                        "concernType", followed ? "1" : "0",
                        "tutorLabel", t.tutorLabel,
                        "praiseRate", t.praiseRate,
                        "tutorImg", s.tutorImg(t),
                        "studentNum", students(s, t)));
            }
            return obj("status", 1, "msg", "", "data", listOrNull(rows));
        });

        routes.put(P + "member/memberFollowdo", (r, s) -> {
            Store.Member m = s.member(r.get("memberId"));
            Store.Tutor t = s.tutor(r.get("relationId"));
            if (m == null) {
                return obj("status", 0, "msg", "请先登录");
            } else if (t == null) {
                return obj("status", 0, "msg", "导师不存在");
            }
            boolean followed = Store.toggle(s.follows, m.memberId + "/" + r.get("relationType") + "/" + t.id);
            return obj("status", 1, "msg", followed ? "关注成功" : "取消成功");
        });

        routes.put(P + "tutor/tutorList", (r, s) -> {
            String words = r.get("searchText");
            String goodAt = r.get("goodAt");
            List<Store.Tutor> found = new ArrayList<>();
            for (Store.Tutor t : s.tutors) {
                String fields = goodFields(s, t);
                boolean field = goodAt.isEmpty() || goodAt.equals("0") || t.goodAt.contains(goodAt);
                if (field && (t.realName.contains(words) || t.tutorLabel.contains(words) || fields.contains(words))) {
                    found.add(t);
                }
            }
            // orderNumber "1": most students first, "2": best praise rate first, else as kept
            if (r.get("orderNumber").equals("1")) {
                found.sort(Comparator.comparingInt((Store.Tutor t) -> students(s, t)).reversed());
            } else if (r.get("orderNumber").equals("2")) {
                found.sort(Comparator.comparingDouble((Store.Tutor t) -> Double.parseDouble(t.praiseRate.replace("%", ""))).reversed());
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Tutor t : page(found, r, 10)) {
                rows.add(obj("goodFields", goodFields(s, t),
                        "id", Integer.parseInt(t.id),
                        "realName", t.realName,
                        "residence", t.residence,
                        "tutorLabel", t.tutorLabel,
                        "praiseRate", t.praiseRate,
                        "tutorImg", s.tutorImg(t),
                        "studentNum", students(s, t)));
            }
            return obj("status", 1, "msg", "", "data", listOrNull(rows));
        });

        routes.put(P + "tutor/selectGoodFields", (r, s) -> obj("status", 1, "msg", "", "data", options(s.goodFields)));

        routes.put(P + "course/courseTypeMore", (r, s) -> {
            List<Object> tree = new ArrayList<>();
            for (Store.Category c : s.categories) {
                List<Object> second = new ArrayList<>();
                second.add(obj("id", "0", "name", "全部"));
                for (Store.Category child : c.children) {
                    second.add(obj("id", child.id, "name", child.name));
                }
                tree.add(obj("id", c.id, "name", c.name, "img", s.img("/img/cat-" + c.id + ".png"), "data", second));
            }
            return obj("status", 1, "msg", "", "data", tree);
        });

        routes.put(P + "course/selectScreen", (r, s) -> obj("status", 1, "msg", "", "data", Backend.arr(
                obj("name", "价格", "data", options(s.screen.price)),
                obj("name", "形式", "data", options(s.screen.format)),
                obj("name", "讲师性别", "data", options(s.screen.sex)))));

        routes.put(P + "course/selectCurricumTypeOne", (r, s) -> {
            List<Object> first = new ArrayList<>();
            for (Store.Category c : s.categories) {
                List<Object> second = new ArrayList<>();
                for (Store.Category child : c.children) {
                    second.add(obj("id", child.id, "name", child.name));
                }
                first.add(obj("id", c.id, "name", c.name, "data", Backend.arr(
                        obj("imgPath", s.img("/img/cat-" + c.id + ".png"), "data", second))));
            }
            return obj("status", 1, "msg", "", "data", first);
        });

        routes.put(P + "course/selectCourByType", (r, s) -> {
            String pid = r.get("pid");
            String typeId = r.get("typeId");
            Store.Option price = s.option(s.screen.price, r.get("price"));
            List<String> formats = Arrays.asList(r.get("type").split(","));
            String sex = r.get("sex");
            List<Store.Item> found = new ArrayList<>();
            for (Store.Item i : HomeRoutes.newestFirst(s.items)) {
                if (!i.isCourse()) {
                    continue;
                }
                Store.Tutor t = s.tutor(i.tutorId);
                if ((pid.isEmpty() || pid.equals("-2") || pid.equals(String.valueOf(i.channel)))
                        && (typeId.isEmpty() || typeId.equals("0") || typeId.equals(i.typeId))
                        && (price == null || (i.realPrice > price.min && i.realPrice <= price.max))
                        && (r.get("type").isEmpty() || formats.contains(i.format))
                        && (!(sex.equals("1") || sex.equals("2")) || t.sex.equals(sex))) {
                    found.add(i);
                }
            }
            if (r.get("sort").equals("sales")) {
                found.sort(Comparator.comparingInt((Store.Item i) -> s.learners(i)).reversed());
            } else if (r.get("sort").equals("price")) {
                found.sort(Comparator.comparingDouble(i -> i.realPrice));
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Item i : page(found, r, 10)) {
                rows.add(obj("courseId", i.id,
                        "courseTitile", i.title,
                        "imgPath", s.imgPaths(i).get(0),
                        "learnPeo", String.valueOf(s.learners(i)),
                        "realPrice", Store.money(i.realPrice),
                        "price", Store.money(i.price),
                        "star", String.valueOf(i.star)));
            }
            return obj("status", 1, "msg", "", "data", obj("rows", found.size(), "data", rows));
        });
    }

    /** A tutor's students: the learners of the tutor's courses. */
    static int students(Store s, Store.Tutor t) {
        int n = 0;
        for (Store.Item i : s.items) {
            if (i.isCourse() && t.id.equals(i.tutorId)) {
                n += s.learners(i);
            }
        }
        return n;
    }

    private static int courses(Store s, Store.Tutor t) {
        int n = 0;
        for (Store.Item i : s.items) {
            if (i.isCourse() && t.id.equals(i.tutorId)) {
                n++;
            }
        }
        return n;
    }

    private static String goodFields(Store s, Store.Tutor t) {
        StringBuilder names = new StringBuilder();
        for (String id : t.goodAt) {
            names.append(names.length() == 0 ? "" : " ").append(s.option(s.goodFields, id).name);
        }
        return names.toString();
    }

    private static List<Object> options(List<Store.Option> options) {
        List<Object> list = new ArrayList<>();
        for (Store.Option o : options) {
            list.add(obj("id", o.id, "name", o.name));
        }
        return list;
    }

    /** A course as the course tab's sections read it. */
    private static Map<String, Object> sectionCourse(Store s, Store.Item i) {
        Store.Tutor t = s.tutor(i.tutorId);
        return obj("id", i.id,
                "title", i.title,
                "imgPath", s.imgPaths(i).get(0),
                "payType", i.realPrice == 0 ? "免费" : "付费",
                "realPrice", Store.money(i.realPrice),
                "learnPeo", String.valueOf(s.learners(i)),
                "tuturImage", s.tutorImg(t),
                "tutuorName", t.realName);
    }
}
