# Stand-in for the app's backend: the teachers (experts) of the main site: lists by rating, views
# or subject, the profile with its assessments (a new one recomputes avgGrade), messages left for
# a teacher and the teacher's reply, consultation bookings (0 pending, 1 confirmed, 2 rejected)
# with their pay order (orders kind CONSULT, made by the orders area: a consult's trxStatus is its
# order's) and the live page.
import html
from frame import route, ok, fail, page, now
from areas.static import page as html_page
from areas.orders import create_order

PAGE_KEYS = ("id", "name", "picPath", "career", "education", "videoSubscribePrice", "faceSubscribePrice")
CONSULT_KEYS = ("id", "teacherId", "userId", "name", "mobile", "question", "consultTime", "endTime", "address", "type",
                "price", "status", "reason", "liveStatus", "orderNo", "createTime")


def teacher_json(db, t):
    out = {k: t.get(k) for k in PAGE_KEYS}
    out.update(userId=t.get("userId") or 0, avgGrade=t.get("avgGrade") or 0, career=t.get("career") or "",
               countSub=db.one("SELECT COUNT(*) n FROM teacher_consults WHERE teacherId = ?", t["id"])["n"],
               certificationCount=db.one("SELECT COUNT(*) n FROM teacher_certificates WHERE teacherId = ?", t["id"])["n"])
    out["teacherQualitilieCount"] = out["certificationCount"]
    return out


def user(req, key):
    return req.db.get("users", id=req.int(key, -1))


@route("api/expertlist")
def expert_list(req):
    """teacher.gradeAndTeacherViewPlus rating (avgGrade) or attention (views); teacher.subjectId a subject and its children."""
    sort = {"rating": "COALESCE(avgGrade, 0) DESC, id", "attention": "COALESCE(viewCount, 0) DESC, id"}
    subject = req.int("teacher.subjectId")
    where, args = ("WHERE subjectId IN (SELECT id FROM subjects WHERE id = ? OR parentId = ?)", [subject, subject]) if subject > 0 else ("", [])
    rows = req.db.rows("SELECT * FROM teachers %s ORDER BY %s" % (where, sort.get(req.get("teacher.gradeAndTeacherViewPlus"), "id")), *args)
    shown, pg = page(req, rows)
    return ok({"teacherList": [teacher_json(req.db, t) for t in shown], "page": pg})


@route("api/expertdetailstophalf")
def expert_details(req):
    t = req.db.get("teachers", id=req.int("teacherId", -1))
    if not t:
        return fail("专家不存在")
    req.db.run("UPDATE teachers SET viewCount = COALESCE(viewCount, 0) + 1 WHERE id = ?", t["id"])
    return ok({"teacher": teacher_json(req.db, t)})


@route("api/expertdetailscoment")
def expert_comments(req):
    rows = req.db.rows("SELECT a.*, COALESCE(NULLIF(u.showname, ''), u.nickName) nickname, u.avatar FROM teacher_assessments a"
                       " LEFT JOIN users u ON u.id = a.userId WHERE a.teacherId = ? ORDER BY a.createTime DESC, a.id DESC",
                       req.int("teacherId", -1))
    shown, pg = page(req, rows)
    return ok({"queryTeacherAssessList": [{k: a[k] or ("" if k != "grade" else 0) for k in
                                           ("nickname", "avatar", "content", "createTime", "grade", "tags")} for a in shown], "page": pg})


@route("api/sendcommenttag")
def comment_tags(req):
    return ok({"teacherCommentTagsList": [{"id": t["id"], "content": t["content"]} for t in req.db.find("teacher_comment_tags", order="id")]})


def own_teacher(t, u):
    return bool(t.get("userId")) and t["userId"] == u["id"]


@route("api/addexpertconment")
def add_assessment(req):
    u, t = user(req, "teacherAssess.userId"), req.db.get("teachers", id=req.int("teacherAssess.teacherId", -1))
    content, grade = (req.get("teacherAssess.content") or "").strip(), float(req.get("teacherAssess.grade") or 0)
    if not u:
        return fail("请先登录", "请先登录")
    if not t:
        return fail("专家不存在", "专家不存在")
    if own_teacher(t, u):
        return fail("不能评价自己", "不能评价自己")
    if not content:
        return fail("请输入您的评论内容", "请输入您的评论内容")
    if not 0 < grade <= 5:
        return fail("请对专家进行评分", "请对专家进行评分")
    tags = ",".join(s for s in (req.get("teacherAssess.tags") or "").split(",") if s.strip())
    req.db.insert("teacher_assessments", {"teacherId": t["id"], "userId": u["id"], "content": content, "tags": tags,
                                          "grade": grade, "createTime": now()})
    avg = req.db.one("SELECT AVG(grade) g FROM teacher_assessments WHERE teacherId = ?", t["id"])["g"]
    req.db.update("teachers", {"avgGrade": round(avg, 1)}, id=t["id"])
    return ok("评论成功", "评论成功")


# ---- messages to a teacher ---------------------------------------------------------------------
@route("api/leavemessage")
def leave_message(req):
    u, t = user(req, "teacherComment.userId"), req.db.get("teachers", id=req.int("teacherComment.teacherId", -1))
    content, name = (req.get("teacherComment.content") or "").strip(), (req.get("teacherComment.name") or "").strip()
    if not u:
        return fail("请先登录")
    if not t:
        return fail("专家不存在")
    if own_teacher(t, u):
        return fail("不能给自己留言")
    if not content or not name:
        return fail("请输入留言内容和姓名")
    mobile = req.get("teacherComment.mobile") or ""
    mid = req.db.insert("teacher_messages", {"teacherId": t["id"], "userId": u["id"], "name": name, "mobile": mobile,
                                             "content": content, "createTime": now(), "status": 0, "HXstatus": 0})
    return ok({"id": mid}, "留言成功")


def message_json(m):
    return {k: m.get(k) for k in ("id", "userId", "teacherId", "teacherName", "name", "mobile", "content", "createTime",
                                  "status", "HXstatus", "replyContent", "replyTime")}


MESSAGES = "SELECT m.*, t.name teacherName FROM teacher_messages m JOIN teachers t ON t.id = m.teacherId WHERE %s ORDER BY m.id DESC"


@route("api/mymessagelist")
def my_messages(req):
    """Messages the user left, with the teachers' answers (status 1)."""
    shown, pg = page(req, req.db.rows(MESSAGES % "m.userId = ?", req.int("teacherComment.userId", -1)))
    return ok({"teacherCommentList": [message_json(m) for m in shown], "page": pg})


@route("api/meassageforme")
def messages_for_me(req):
    """Messages left for the teacher whose user is teacherComment.userId."""
    shown, pg = page(req, req.db.rows(MESSAGES % "t.userId = ?", req.int("teacherComment.userId", -1)))
    return ok({"teacherCommentList": [message_json(m) for m in shown], "page": pg})


@route("api/my_message_reject")
def reply_message(req):
    """The teacher (teacherComment.userId) answers message teacherComment.id once."""
    m = req.db.one(MESSAGES % "m.id = ?", req.int("teacherComment.id", -1))
    t = m and req.db.get("teachers", id=m["teacherId"])
    content = (req.get("content") or "").strip()
    if not m:
        return fail("留言不存在")
    if not t.get("userId") or t["userId"] != req.int("teacherComment.userId", -1):
        return fail("只有被留言的专家可以回复")
    if m["HXstatus"]:
        return fail("该留言已回复")
    if not content:
        return fail("请输入回复信息")
    req.db.update("teacher_messages", {"replyContent": content, "replyTime": now(), "status": 1, "HXstatus": 1}, id=m["id"])
    return ok(None, "回复成功")


@route("api/my_message_details")
def message_details(req):
    m = req.db.one(MESSAGES % "m.id = ?", req.int("teacherComment.id", -1))
    return ok(message_json(m)) if m else fail("留言不存在")


# ---- consultations -------------------------------------------------------------------------------
def consult_json(db, c):
    out = {k: c.get(k) for k in CONSULT_KEYS}
    t = db.get("teachers", id=c["teacherId"]) or {}
    order = db.get("orders", orderNo=c["orderNo"]) if c.get("orderNo") else None
    out.update(teacherName=t.get("name", ""), endTime=c.get("endTime") or "", address=c.get("address") or "",
               reason=c.get("reason") or "", trxStatus=order["trxStatus"] if order else "INIT")
    return out


def consult_list(req, where, args):
    rows = [consult_json(req.db, c) for c in req.db.rows("SELECT c.* FROM teacher_consults c JOIN teachers t ON t.id = c.teacherId"
                                                         " WHERE %s ORDER BY c.id DESC" % where, *args)]
    trx = req.get("queryTrxorder.trxStatus") or req.get("trxStatus")
    rows = [c for c in rows if not trx or c["trxStatus"] == trx]
    shown, pg = page(req, rows)
    return ok({"teacherConsultList": shown, "page": pg})


@route("api/addzixunorder")
def add_consult(req):
    """A booking from the DOMAIN form page: pending (status 0) until the teacher confirms; price is the teacher's."""
    u, t = user(req, "userId"), req.db.get("teachers", id=req.int("teacherConsult.teacherId", -1))
    kind = req.int("teacherConsult.type", -1)
    f = {k: (req.get("teacherConsult." + k) or "").strip() for k in ("name", "mobile", "question", "consultTime", "address")}
    if not u:
        return fail("请先登录")
    if not t:
        return fail("专家不存在")
    if own_teacher(t, u):
        return fail("不能预约自己")
    if kind not in (0, 1):
        return fail("请选择咨询方式")
    if not f["name"] or not f["mobile"] or not f["question"] or not f["consultTime"] or (kind == 1 and not f["address"]):
        return fail("请填写完整的预约信息")
    when = f["consultTime"].replace("T", " ")
    end = ""
    if kind == 0 and len(when) >= 16 and when[11:13].isdigit():
        end = "%02d:%s" % ((int(when[11:13]) + 1) % 24, when[14:16])
    cid = req.db.insert("teacher_consults", dict(f, consultTime=when, endTime=end, teacherId=t["id"], userId=u["id"], type=kind,
                                                 price=(t["faceSubscribePrice"] if kind == 1 else t["videoSubscribePrice"]) or 0,
                                                 status=0, liveStatus=1, videoTimeId=req.int("teacherConsult.videoTimeId"),
                                                 createTime=now()))
    return ok({"id": cid}, "预约成功，请等待专家确认")


@route("api/my_consultation")
def my_consultations(req):
    """The user's bookings as a student; queryTrxorder.trxStatus filters by payment."""
    return consult_list(req, "c.userId = ?", [req.int("userId", -1)])


@route("api/my_teacher_consultation")
def teacher_consultations(req):
    """Without trxStatus (ConsultationForMeActivity): bookings asked of the teacher whose user this is.
    With trxStatus (the order list's expert orders): the user's own bookings, status filtered when given."""
    uid = req.int("userId", -1)
    if "trxStatus" not in req.params:
        return consult_list(req, "t.userId = ?", [uid])
    if req.get("status") is not None:
        return consult_list(req, "c.userId = ? AND c.status = ?", [uid, req.int("status")])
    return consult_list(req, "c.userId = ?", [uid])


@route("api/my_consultation_confirm")
def confirm_consult(req):
    c = req.db.get("teacher_consults", id=req.int("teacherConsultId", -1))
    if not c:
        return fail("咨询不存在")
    if req.int("status", -1) != 1:
        return fail("状态错误")
    if c["status"] != 0:
        return fail("该咨询已处理")
    req.db.update("teacher_consults", {"status": 1}, id=c["id"])
    return ok(None, "已确认")


@route("api/my_consultation_bohui")
def reject_consult(req):
    c = req.db.get("teacher_consults", id=req.int("teacherConsult.id", -1))
    reason = (req.get("teacherConsult.reason") or "").strip()
    if not c:
        return fail("咨询不存在")
    if c["status"] != 0:
        return fail("该咨询已处理")
    if not reason:
        return fail("请输入驳回内容")
    req.db.update("teacher_consults", {"status": 2, "reason": reason}, id=c["id"])
    return ok(None, "已驳回")


@route("api/tonotarizemessage")
def consult_for_pay(req):
    c = req.db.get("teacher_consults", id=req.int("tconId", -1))
    if not c:
        return fail("咨询不存在")
    out = consult_json(req.db, c)
    t = req.db.get("teachers", id=c["teacherId"])
    out.update(amount=str(c["price"]), mobileLogo=t["picPath"] if t else "")
    return ok(out)


@route("api/addpayteacherorder")
def add_consult_order(req):
    """The pay order of a confirmed booking (INIT; reused while unpaid). Billing never pays it."""
    c = req.db.get("teacher_consults", id=req.int("teacherConsultId", -1))
    uid, pay_type = req.int("userId", -1), req.get("payType", "ALIPAY")
    if not c or c["userId"] != uid:
        return fail("咨询不存在")
    if c["status"] != 1:
        return fail("专家确认后才能支付")
    order = req.db.get("orders", orderNo=c["orderNo"]) if c.get("orderNo") else None
    if order and order["trxStatus"] == "SUCCESS":
        return fail("该咨询已支付")
    if order and order["trxStatus"] == "INIT":
        req.db.update("orders", {"payType": pay_type}, id=order["id"])
    else:
        t = req.db.get("teachers", id=c["teacherId"])
        order = create_order(req.db, uid, "CONSULT", pay_type, [{"dataType": "CONSULT", "dataId": c["id"], "name": t["name"],
                                                                  "img": t["picPath"], "price": c["price"] or 0, "num": 1}])
        req.db.update("teacher_consults", {"orderNo": order["orderNo"]}, id=c["id"])
    no = order["orderNo"]
    amount = "%.2f" % (c["price"] or 0)
    return ok({"id": c["id"], "requestId": no, "orderNo": no, "amount": amount, "bankAmount": amount, "payType": pay_type,
               "trxStatus": "INIT"}, "下单成功")


@route("pages/look_live")
def look_live(req):
    """LOOK_LIVE page: the live room of a confirmed, paid consultation, for its student or teacher."""
    c = req.db.get("teacher_consults", id=req.int("id", -1))
    t = c and req.db.get("teachers", id=c["teacherId"])
    if not c:
        return html_page("咨询不存在", "")
    if req.int("userId", -1) not in (c["userId"], t.get("userId") or -2):
        return html_page("无权观看", "")
    if consult_json(req.db, c)["trxStatus"] != "SUCCESS" or c["status"] != 1:
        return html_page("咨询未支付", "")
    state = {1: "直播未开始", 2: "直播中", 3: "直播已结束"}.get(c["liveStatus"], "直播未开始")
    return html_page("%s · %s" % (t["name"], state), "<p>%s</p><p>%s %s</p>" % (
        html.escape(c["question"] or ""), html.escape(c["consultTime"] or ""), html.escape(c.get("endTime") or "")))
