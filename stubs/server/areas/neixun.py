# Stand-in for the app's backend: internal training (neixun): courses, plans, news. A company's internal
# courses are courses rows with companySellType INNER (required) or OUTTER (elective); a user studies
# those assigned to him (course_assignments) or inside a training plan he belongs to (plans, plan_items,
# plan_users). Chapters are kpoints; play progress is play_progress (written by the play-time calls of
# areas/course.py); favourites scope "neixun"; comments course_assessments; news and notices are articles
# rows with nxType info / notice. areas/neixun_tasks.py (exams, questionnaires...) builds on these
# helpers.
import time
from frame import route, ok, fail, page, now
from areas.course import add_assessment


def user_ok(db, uid):
    return uid > 0 and db.get("users", id=uid) is not None


def assigned_ids(db, uid):
    """Course ids this user is to study: assigned directly or through one of his plans."""
    rows = db.rows("SELECT courseId id FROM course_assignments WHERE userId = ? UNION SELECT i.itemId FROM plan_items i"
                   " JOIN plan_users u ON u.planId = i.planId WHERE u.userId = ? AND i.kind = 'course'", uid, uid)
    return {r["id"] for r in rows}


def kpoints(db, where, *args):
    """kpoints rows (the column names spelt as here, whoever created the table), in catalogue order."""
    return db.rows("SELECT id, courseId, parentId, name, type, fileType, videoUrl AS videoUrl, content, courseMinutes, courseSeconds,"
                   " pageSize AS pageSize FROM kpoints WHERE " + where + " ORDER BY sort, id", *args)


def leaves(db, cid):
    """Chapters that hold content (kpoints with a file type)."""
    return kpoints(db, "courseId = ? AND fileType IS NOT NULL AND fileType != ''", cid)


def course_progress(db, uid, cid):
    """Whole percent (0-100) of the course's chapters this user finished."""
    ids = [k["id"] for k in leaves(db, cid)]
    if not ids:
        return 0
    done = db.one("SELECT COUNT(*) n FROM play_progress WHERE userId = ? AND done = 1 AND kpointId IN (%s)"
                  % ",".join("?" * len(ids)), uid, *ids)["n"]
    return 100 * done // len(ids)


def viewers(db, cid):
    return db.one("SELECT COUNT(DISTINCT userId) n FROM study_sessions WHERE courseId = ?", cid)["n"]


def kpoint_json(db, uid, k):
    prog = db.get("play_progress", userId=uid, kpointId=k["id"]) if uid > 0 else None
    return {"id": k["id"], "courseId": k["courseId"], "name": k["name"], "type": k["type"] or 0, "fileType": k["fileType"],
            "videourl": k["videoUrl"] or "", "content": k["content"] or "", "courseMinutes": k["courseMinutes"] or 0,
            "courseSeconds": k["courseSeconds"] or 0, "pageSize": k["pageSize"] or 0,
            "checkIfMoreTwoMinus": 1 if prog and max(prog["seconds"] or 0, prog["position"] or 0) > 120 else 0}


def kpoint_tree(db, uid, cid):
    rows = kpoints(db, "courseId = ?", cid)
    top = [dict(kpoint_json(db, uid, k), childKpoints=[]) for k in rows if not k["parentId"]]
    for t in top:
        t["childKpoints"] = [dict(kpoint_json(db, uid, k), childKpoints=[]) for k in rows if k["parentId"] == t["id"]]
    return top


def teacher_json(t):
    return {k: t[k] for k in ("id", "name", "picPath", "education", "isStar")} | {"career": t["career"] or ""}


def may_study(db, uid, cid):
    """The internal course, or the refusal message."""
    course = db.get("courses", id=cid)
    if not course or not course.get("companySellType"):
        return "课程不存在"
    if not user_ok(db, uid):
        return "请先登录"
    if cid not in assigned_ids(db, uid):
        return "您没有学习该课程的权限"
    return course


def chapter(req):
    """(course, kpoint) of courseId/kpointId the user may study, or the refusal message."""
    course = may_study(req.db, req.int("userId", -1), req.int("courseId", -1))
    if isinstance(course, str):
        return course
    kp = next(iter(kpoints(req.db, "id = ?", req.int("kpointId", -1))), None)
    if not kp or kp["courseId"] != course["id"] or not kp["fileType"]:
        return "课程章节不存在"
    return course, kp


@route("nx/nxmine_course")
def nxmine_course(req):
    """companySellType INNER / OUTTER; state 1 finished, 2 not finished, anything else all."""
    db, uid, state = req.db, req.int("userId", -1), req.int("state", 0)
    ids = sorted(assigned_ids(db, uid)) if uid > 0 else []
    rows = db.rows("SELECT id, name, logo, companySellType FROM courses WHERE id IN (%s) AND companySellType = ? ORDER BY id"
                   % ",".join("?" * len(ids)), *ids, req.get("companySellType", "INNER")) if ids else []
    if req.get("courseName"):
        rows = [r for r in rows if req.get("courseName") in r["name"]]
    out = []
    for r in rows:
        prog = course_progress(db, uid, r["id"])
        if state == 1 and prog < 100 or state == 2 and prog >= 100:
            continue
        out.append({"id": r["id"], "name": r["name"], "logo": r["logo"], "courseProgress": prog, "viewcount": viewers(db, r["id"])})
    shown, pg = page(req, out)
    return ok({"courseList": shown, "page": pg})


@route("nx/course_info")
def course_info(req):
    db, uid, cid, plan = req.db, req.int("userId", -1), req.int("courseId", -1), req.int("planId", 0)
    course = may_study(db, uid, cid)
    if isinstance(course, str):
        return fail(course)
    if plan > 0 and not db.one("SELECT i.id FROM plan_items i JOIN plan_users u ON u.planId = i.planId WHERE i.planId = ?"
                               " AND u.userId = ? AND i.kind = 'course' AND i.itemId = ?", plan, uid, cid):
        return fail("该课程不在您的培训计划中")
    first = leaves(db, cid)
    teachers = db.rows("SELECT t.* FROM course_teachers ct JOIN teachers t ON t.id = ct.teacherId WHERE ct.courseId = ? ORDER BY ct.id", cid)
    return ok({"course": {"id": cid, "name": course["name"], "logo": course["logo"], "context": course["context"] or "",
                          "shengCaiId": course["shengCaiId"] or 0},
               "courseKpoints": kpoint_tree(db, uid, cid), "defaultKpointId": first[0]["id"] if first else 0,
               "fav": db.get("favourites", userId=uid, courseId=cid, scope="neixun") is not None, "ok": True,
               "courseProgress": course_progress(db, uid, cid), "teacherList": [teacher_json(t) for t in teachers]})


@route("nx/course_check_kpoint")
def course_check_kpoint(req):
    """Access check before a chapter plays; duration > 0 (the minute tick) stores the position;
    entity.duration is the position to resume from."""
    found = chapter(req)
    if isinstance(found, str):
        return fail(found)
    course, kp = found
    uid, pos = req.int("userId"), req.int("duration", 0)
    row = req.db.get("play_progress", userId=uid, kpointId=kp["id"])
    if not row:
        req.db.insert("play_progress", {"userId": uid, "courseId": course["id"], "kpointId": kp["id"], "position": 0, "seconds": 0,
                                        "lastPlayTime": 0, "done": 0, "updateTime": now(), "stamp": time.time()})
        row = req.db.get("play_progress", userId=uid, kpointId=kp["id"])
    if pos > 0:
        req.db.update("play_progress", {"position": pos, "updateTime": now(), "stamp": time.time()}, id=row["id"])
        row = req.db.get("play_progress", id=row["id"])
    return ok({"duration": row["position"] or 0, "kpointId": kp["id"], "fileType": kp["fileType"]}, "验证通过")


@route("nx/course_url")
def course_url(req):
    found = chapter(req)
    if isinstance(found, str):
        return fail(found)
    kp = found[1]
    if not kp["videoUrl"]:
        return fail("该章节没有播放地址")
    return ok({"videourl": req.url(kp["videoUrl"]) if kp["fileType"] == "GLEASONCOURSE" else kp["videoUrl"]})


@route("nx/course_assess_list")
def course_assess_list(req):
    rows = req.db.rows("SELECT a.id, a.userId, a.content, a.grade, a.createTime addTime, COALESCE(NULLIF(u.showname, ''),"
                       " u.nickName, u.mobile) showname, u.avatar FROM course_assessments a LEFT JOIN users u ON u.id = a.userId"
                       " WHERE a.courseId = ? ORDER BY a.id DESC", req.int("courseId", -1))
    shown, pg = page(req, rows)
    return ok({"assessList": shown, "page": pg})


@route("nx/course_assess_add")
def course_assess_add(req):
    uid, cid = req.int("userId", -1), req.int("courseAssess.courseId", -1)
    content = (req.get("courseAssess.content") or "").strip()
    try:
        grade = float(req.get("grade") or 0)
    except ValueError:
        grade = -1
    if not user_ok(req.db, uid):
        return fail("请先登录")
    return add_assessment(req.db, uid, cid, content, grade)


@route("nx/nx_collection_add")
def collection_add(req):
    uid, cid = req.int("userId", -1), req.int("courseId", -1)
    course = may_study(req.db, uid, cid)
    if isinstance(course, str):
        return fail(course)
    if req.db.get("favourites", userId=uid, courseId=cid, scope="neixun"):
        return fail("已收藏该课程")
    req.db.insert("favourites", {"userId": uid, "courseId": cid, "scope": "neixun", "addTime": now()})
    return ok(None, "收藏成功")


@route("nx/nx_collection_del")
@route("nx/delect_collect")
def collection_del(req):
    uid, cid = req.int("userId", -1), req.int("courseId", -1)
    if not user_ok(req.db, uid):
        return fail("请先登录")
    if not req.db.delete("favourites", userId=uid, courseId=cid, scope="neixun"):
        return fail("该课程尚未收藏")
    return ok(None, "取消收藏成功")


@route("nx/collect")
def collect(req):
    rows = req.db.rows("SELECT f.courseId, c.name, c.logo, f.addTime FROM favourites f JOIN courses c ON c.id = f.courseId"
                       " WHERE f.userId = ? AND f.scope = 'neixun' ORDER BY f.id DESC", req.int("userId", -1))
    shown, pg = page(req, rows)
    return ok({"favouriteCourses": shown, "page": pg})


@route("nx/teacher_info")
def teacher_info(req):
    t = req.db.get("teachers", id=req.int("teacherId", -1))
    if not t:
        return fail("讲师不存在")
    return ok({"teacher": teacher_json(t)})


@route("nx/nxteacher_course")
def nxteacher_course(req):
    rows = req.db.rows("SELECT c.id, c.name, c.logo, COALESCE(c.currentprice, 0) currentPrice FROM course_teachers ct JOIN courses c"
                       " ON c.id = ct.courseId WHERE ct.teacherId = ? AND c.companySellType IS NOT NULL ORDER BY c.id", req.int("teacherId", -1))
    shown, pg = page(req, [dict(r, watchpersoncount=viewers(req.db, r["id"])) for r in rows])
    return ok({"courseList": shown, "page": pg})


@route("api/informa_list")
def informa_list(req):
    """type info (news) or notice."""
    kind = req.get("type")
    if kind not in ("info", "notice"):
        return fail("资讯类型错误")
    rows = req.db.rows("SELECT id, title, picture picPath, description summary, createTime addTime FROM articles"
                       " WHERE nxType = ? ORDER BY createTime DESC, id DESC", kind)
    shown, pg = page(req, rows)
    return ok({"articleList": shown, "page": pg})
