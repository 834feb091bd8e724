# Stand-in for the app's backend: the Mine tab's calls (unread count, notices and pushed messages with
# their delete, my bought courses, my sign-ups, the course collection, the certificates page).
import html
from frame import route, ok, fail, page, now
from areas.course import learning_progress, teachers
from areas.static import page as html_page


def id_list(req, key="ids"):
    return [int(i) for i in str(req.params.get(key) or "").split(",") if i.strip().isdigit()]


def letters(req, kind, key):
    """The user's letters of one kind, newest first; the page listed counts as read."""
    rows = req.db.rows("SELECT id, content, score, updateTime FROM letters WHERE userId = ? AND kind = ?"
                       " ORDER BY updateTime DESC, id DESC", req.int("userId", -1), kind)
    items, pg = page(req, rows)
    if items:
        req.db.run("UPDATE letters SET isRead = 1 WHERE id IN (%s)" % ",".join("?" * len(items)), *[r["id"] for r in items])
    return ok({key: items, "page": pg})


@route("api/checkunreaadmessage")
def check_unread(req):
    return ok(req.db.one("SELECT COUNT(*) n FROM letters WHERE userId = ? AND isRead = 0", req.int("userId", -1))["n"])


@route("api/integral_record_list")
def integral_record_list(req):
    return letters(req, "notice", "queryLetterPushList")


@route("api/system_announcement")
def system_announcement(req):
    """The pushed messages; with ids, deletes those letters of the user (all of them or none)."""
    if "ids" not in req.params:
        return letters(req, "push", "letterList")
    uid, ids = req.int("userId", -1), id_list(req)
    if uid <= 0:
        return fail("请先登录")
    if not ids:
        return fail("请选择要删除的消息")
    if any(not req.db.get("letters", id=i, userId=uid) for i in ids):
        return fail("消息不存在")
    for i in ids:
        req.db.delete("letters", id=i, userId=uid)
    return ok(None, "删除成功")


@route("api/course_collect_list")
def course_collect_list(req):
    rows = req.db.rows("SELECT f.id favouriteId, c.id courseId, c.name, c.mobileLogo, COALESCE(c.currentprice, 0) currentPrice"
                       " FROM favourites f JOIN courses c ON c.id = f.courseId WHERE f.userId = ? AND f.scope = 'main'"
                       " ORDER BY f.id DESC", req.int("userId", -1))
    items, pg = page(req, rows)
    return ok({"favouriteCourses": items, "page": pg})


@route("api/delete_course_collect")
def delete_course_collect(req):
    uid, ids = req.int("userId", -1), id_list(req)
    if uid <= 0:
        return fail("请先登录")
    if not ids:
        return fail("请选择要取消收藏的课程")
    if any(not req.db.get("favourites", id=i, userId=uid, scope="main") for i in ids):
        return fail("收藏不存在")
    for i in ids:
        req.db.delete("favourites", id=i, userId=uid, scope="main")
    return ok(None, "取消收藏成功")


@route("api/my_buy_course")
def my_buy_course(req):
    """Courses of the user's paid course orders, latest first; sellType ALL / COURSE / PACKAGE."""
    uid, kind = req.int("userId", -1), req.get("sellType", "ALL")
    rows = req.db.rows("SELECT c.*, MAX(o.createTime) bought FROM orders o JOIN order_lines l ON l.orderNo = o.orderNo"
                       " JOIN courses c ON c.id = l.dataId WHERE o.userId = ? AND o.kind = 'COURSE' AND o.trxStatus = 'SUCCESS'"
                       " GROUP BY c.id ORDER BY bought DESC, c.id DESC", uid)
    return ok([{"id": c["id"], "courseId": c["id"], "name": c["name"], "mobileLogo": c["mobileLogo"], "sellType": c["sellType"],
                "currentprice": c["currentprice"] or 0, "buycount": c["buycount"] or 0, "teacherList": teachers(req.db, c["id"]),
                "learningProgress": learning_progress(req.db, uid, c["id"])} for c in rows if kind == "ALL" or c["sellType"] == kind])


def enroll_status(c):
    """1 under way, 2 not started, 3 ended (by the class's own dates)."""
    today = now()
    return 2 if today < (c["courseStartTime"] or "") else 1 if today <= (c["courseEndTime"] or "") else 3


@route("api/my_sign_up")
def my_sign_up(req):
    rows = req.db.rows("SELECT c.*, co.name companyName FROM enrolments e JOIN courses c ON c.id = e.courseId"
                       " LEFT JOIN companies co ON co.id = c.companyId WHERE e.userId = ? ORDER BY e.id DESC",
                       req.int("enrollOrder.userId", -1))
    items, pg = page(req, [{"id": c["id"], "courseId": c["id"], "name": c["name"], "logo": c["logo"] or c["mobileLogo"],
                            "address": c["address"] or "", "companyName": c["companyName"] or "", "enrollStatus": enroll_status(c)}
                           for c in rows])
    return ok({"courseList": items, "page": pg})


@route("pages/uc/myCertificates")
def my_certificates(req):
    user = req.db.get("users", id=req.int("userId", -1))
    if not user:
        return html_page("请先登录", "")
    rows = req.db.rows("SELECT * FROM certificates WHERE userId = ? ORDER BY issueDate DESC, id DESC", user["id"])
    body = "".join("<div><h4>%s</h4><p>证书编号：%s</p><p>%s 颁发，%s</p></div>" % tuple(
        html.escape(str(r[k] or "")) for k in ("name", "number", "issuer", "issueDate")) for r in rows)
    return html_page("我的证书", body or "<p>暂无证书</p>")
