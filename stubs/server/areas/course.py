# Stand-in for the app's backend: course detail (course, chapter tree, favourite and watch flags),
# comments, favourites, the play access check (free, bought, or free preview), play-time records,
# the play history, and the koo96 media server that the media SDK stand-in resolves ids against.
import time
from frame import route, ok, fail, page, now, Reply

PLAYABLE = ("VIDEO", "AUDIO", "PDF", "1", "TXT", "GLEASONCOURSE")


def members(db, cid):
    """Course ids inside a package course, in order."""
    return [r["courseId"] for r in db.rows("SELECT courseId FROM package_members WHERE packageId = ? ORDER BY id", cid)]


def bought(db, uid, cid):
    """A paid order of this user has a line for the course."""
    return uid > 0 and db.one("SELECT o.id FROM orders o JOIN order_lines l ON l.orderNo = o.orderNo WHERE o.userId = ?"
                              " AND o.trxStatus = 'SUCCESS' AND l.dataType IN ('COURSE', 'TRAIN') AND l.dataId = ?", uid, cid) is not None


def may_watch(db, uid, cid):
    """Free, bought, or inside a bought package."""
    course = db.get("courses", id=cid)
    if not course:
        return False
    if (course["currentprice"] or 0) <= 0 or bought(db, uid, cid):
        return True
    return any(bought(db, uid, r["packageId"]) for r in db.rows("SELECT packageId FROM package_members WHERE courseId = ?", cid))


def leaves(db, cid):
    cids = [cid] + members(db, cid)
    return [k for c in cids for k in db.find("kpoints", order="sort,id", courseId=c) if k["fileType"] in PLAYABLE]


def learning_progress(db, uid, cid):
    """Share (0-100) of the course's lessons this user finished."""
    ids = [k["id"] for k in leaves(db, cid)]
    done = sum(1 for i in ids if db.one("SELECT id FROM play_progress WHERE userId = ? AND kpointId = ? AND done = 1", uid, i))
    return round(100.0 * done / len(ids), 1) if ids else 0


def teachers(db, cid):
    return [{"id": t["id"], "name": t["name"], "picPath": t["picPath"], "career": t["career"] or "", "education": t["education"],
             "avgGrade": t["avgGrade"] or 0} for t in db.rows("SELECT t.* FROM course_teachers ct JOIN teachers t ON t.id = ct.teacherId"
                                                              " WHERE ct.courseId = ? ORDER BY ct.id", cid)]


def grade_avg(db, c):
    """Average of the comments' grades, or the course's own grade while it has none."""
    avg = db.one("SELECT AVG(grade) g FROM course_assessments WHERE courseId = ?", c["id"])["g"]
    return round(avg, 1) if avg is not None else c.get("gradeAvg") or 0


def course_json(db, c):
    company = db.get("companies", id=c.get("companyId")) if c.get("companyId") else None
    out = {k: c.get(k) for k in ("id", "name", "mobileLogo", "logo", "sellType", "address", "courseStartTime", "courseEndTime",
                                 "liveBeginTime", "liveEndTime", "enrollNum", "subjectId", "peopleNum", "buycount", "playcount")}
    out.update(courseId=c["id"], title=c.get("title") or c["name"], context=c.get("context") or "", currentprice=c["currentprice"] or 0,
               companyName=company["name"] if company else "", teacherList=teachers(db, c["id"]), gradeAvg=grade_avg(db, c))
    return {k: v for k, v in out.items() if v is not None}


def kpoint_json(k, watch):
    out = {k2: k[k2] for k2 in ("id", "courseId", "name", "type", "fileType", "captchaTime", "freeWatchDuration",
                                "courseMinutes", "courseSeconds")}
    if watch and k["fileType"] in ("VIDEO", "AUDIO"):
        out["videoUrl"] = k["videoUrl"]  # the media id, for downloads
    return {k2: v for k2, v in out.items() if v is not None}


def tree(db, cid, watch):
    rows = db.find("kpoints", order="sort,id", courseId=cid)
    top = [kpoint_json(k, watch) for k in rows if not k["parentId"]]
    for t in top:
        t["childKpoints"] = [kpoint_json(k, watch) for k in rows if k["parentId"] == t["id"]]
    return top


@route("api/course_details")
def course_details(req):
    db, uid, cid = req.db, req.int("userId", -1), req.int("courseId", -1)
    course = db.get("courses", id=cid)
    if not course:
        return fail("课程不存在或已下架")
    parts = members(db, cid)
    shown = req.int("currentCourseId", 0) or (parts[0] if parts else cid)
    if shown != cid and shown not in parts:
        return fail("该课程不在套餐内")
    watch = may_watch(db, uid, cid)
    fav = uid > 0 and db.get("favourites", userId=uid, courseId=cid, scope="main") is not None
    others = [o for o in db.rows("SELECT * FROM courses WHERE id <> ? AND sellType = ? ORDER BY id", cid, course["sellType"])
              if not o.get("companySellType")][:4]  # internal-training courses are not sold
    return ok({"course": course_json(db, course),
               "fav": not fav,  # the app reads fav == true as "not yet collected"
               "ok": watch, "num": course.get("enrollNum") or 0, "gradeAvg": grade_avg(db, course),
               "recommendedCourse": [course_json(db, o) for o in others],
               "courseKpoints": tree(db, shown, watch or may_watch(db, uid, shown)),
               "coursePackageList": [{"id": m, "name": db.get("courses", id=m)["name"]} for m in parts] or [{"id": cid, "name": course["name"]}]})


@route("api/course_post_package")
def course_post_package(req):
    cid = req.int("currentCourseId", -1)
    if not req.db.get("courses", id=cid, sellType="PACKAGE"):
        return fail("套餐不存在")
    return ok({"courseDto": {"id": cid, "packageCoruseList": [{"id": m, "name": req.db.get("courses", id=m)["name"]}
                                                             for m in members(req.db, cid)]}})


@route("api/website_verify_list")
def website_verify_list(req):
    return ok({r["name"]: r["value"] for r in req.db.find("site_switches")})


@route("api/add_course_collect")
def add_course_collect(req):
    uid, cid = req.int("userId", -1), req.int("courseId", -1)
    if uid <= 0:
        return fail("请先登录")
    if not req.db.get("courses", id=cid):
        return fail("课程不存在")
    if not req.db.get("favourites", userId=uid, courseId=cid, scope="main"):
        req.db.insert("favourites", {"userId": uid, "courseId": cid, "scope": "main", "addTime": now()})
    return ok(None, "收藏成功")


@route("api/cancel_collect")
def cancel_collect(req):
    uid, cid = req.int("userId", -1), req.int("courseId", -1)
    if uid <= 0:
        return fail("请先登录")
    if not req.db.delete("favourites", userId=uid, courseId=cid, scope="main"):
        return fail("该课程尚未收藏")
    return ok(None, "取消收藏成功")


@route("api/course_comment_list")
def course_comment_list(req):
    rows = req.db.rows("SELECT a.content, a.grade, a.createTime, COALESCE(NULLIF(u.showname, ''), u.nickName, u.mobile) nickname,"
                       " u.avatar FROM course_assessments a LEFT JOIN users u ON u.id = a.userId WHERE a.courseId = ?"
                       " ORDER BY a.id DESC", req.int("courseId", -1))
    items, pg = page(req, rows)
    return ok({"assessList": items, "page": pg})


@route("api/add_course_comment")
def add_course_comment(req):
    uid, cid = req.int("userId", -1), req.int("courseAssess.courseId", -1)
    content, grade = (req.get("courseAssess.content") or "").strip(), float(req.get("courseAssess.grade") or 0)
    if uid <= 0 or not req.db.get("users", id=uid):
        return fail("请先登录")
    return add_assessment(req.db, uid, cid, content, grade)


def add_assessment(db, uid, cid, content, grade):
    """Stores a logged-in user's comment on a course (the course catalogue's and internal training's)."""
    if not db.get("courses", id=cid):
        return fail("课程不存在")
    if not content:
        return fail("请输入评论内容！")
    if not 0 <= grade <= 5:
        return fail("评分应在0到5之间")
    db.insert("course_assessments", {"userId": uid, "courseId": cid, "content": content, "grade": grade, "createTime": now()})
    return ok(None, "评论成功")


def playable(req):
    """(course, kpoint, may watch) of courseId/kpointId, or a refusal message."""
    db, uid, cid = req.db, req.int("userId", -1), req.int("courseId", -1)
    kp = db.get("kpoints", id=req.int("kpointId", -1))
    if not db.get("courses", id=cid) or not kp or (kp["courseId"] != cid and kp["courseId"] not in members(db, cid)):
        return "课程章节不存在"
    if kp["fileType"] not in PLAYABLE:
        return "该章节没有可播放的内容"
    watch = may_watch(db, uid, cid) or may_watch(db, uid, kp["courseId"])
    if not watch:
        free = kp["freeWatchDuration"] or 0
        if free <= 0:
            return "该课程需购买后观看"
        if req.int("duration", 0) >= free:
            return "试看已结束，请购买后继续观看"
    return kp, watch


def progress_row(db, uid, cid, kid):
    row = db.get("play_progress", userId=uid, kpointId=kid)
    if not row:
        db.insert("play_progress", {"userId": uid, "courseId": cid, "kpointId": kid, "position": 0, "seconds": 0,
                                    "lastPlayTime": 0, "done": 0, "updateTime": now(), "stamp": time.time()})
        row = db.get("play_progress", userId=uid, kpointId=kid)
    return row


@route("api/verification_play")
def verification_play(req):
    found = playable(req)
    if isinstance(found, str):
        return fail(found)
    kp, watch = found
    uid, pos = req.int("userId", -1), 0
    if uid > 0:
        row = progress_row(req.db, uid, req.int("courseId"), kp["id"])
        if req.int("duration", 0) > 0:  # the minute record while playing
            req.db.update("play_progress", {"position": req.int("duration"), "updateTime": now(), "stamp": time.time()}, id=row["id"])
        pos = row["position"] or 0
        if not watch and pos >= (kp["freeWatchDuration"] or 0):
            pos = 0
    out = {"kpointId": kp["id"], "name": kp["name"], "fileType": kp["fileType"], "duration": pos,
           "captchaTime": kp["captchaTime"] or 0, "freeWatchDuration": kp["freeWatchDuration"] or 0}
    if kp["fileType"] == "TXT":
        out["content"] = kp["content"] or ""
    elif kp["fileType"] != "GLEASONCOURSE":
        out["videoUrl"] = kp["videoUrl"]
    return ok(out, "验证通过")


@route("api/getrealurl")
def get_real_url(req):
    found = playable(req)
    if isinstance(found, str):
        return fail(found)
    kp = found[0]
    if kp["fileType"] != "GLEASONCOURSE" or not kp["videoUrl"]:
        return fail("该章节没有播放地址")
    return ok({"videourl": req.url(kp["videoUrl"])})


def record_user(req):
    uid = req.int("userId", -1)
    kp = req.db.get("kpoints", id=req.int("kpointId", -1))
    if uid <= 0 or not req.db.get("users", id=uid):
        return None, "请先登录"
    if not kp:
        return None, "课程章节不存在"
    return (uid, kp), None


@route("api/uploadplayrecord")
def upload_play_record(req):
    """playTime: seconds watched in this screen so far (10, 20, ...); a smaller value starts a new count."""
    got, err = record_user(req)
    if err:
        return fail(err)
    uid, kp = got
    row = progress_row(req.db, uid, kp["courseId"], kp["id"])
    played = req.int("playTime", 0)
    gained = played - row["lastPlayTime"] if played > (row["lastPlayTime"] or 0) else played
    req.db.update("play_progress", {"seconds": (row["seconds"] or 0) + max(gained, 0), "lastPlayTime": played,
                                    "videotype": req.get("videotype", ""), "updateTime": now(), "stamp": time.time()}, id=row["id"])
    return ok(None, "记录成功")


@route("api/add_course_playertimes")
def add_course_playertimes(req):
    got, err = record_user(req)
    if err:
        return fail(err)
    uid, kp = got
    cid = req.int("courseId", kp["courseId"])
    req.db.insert("study_sessions", {"userId": uid, "courseId": cid, "kpointId": kp["id"], "createTime": now()})
    req.db.run("UPDATE courses SET playcount = COALESCE(playcount, 0) + 1 WHERE id = ?", cid)
    row = progress_row(req.db, uid, kp["courseId"], kp["id"])
    req.db.update("play_progress", {"updateTime": now(), "stamp": time.time()}, id=row["id"])
    return ok(None, "记录成功")


@route("api/course_playtime_v2")
def course_playtime_v2(req):
    """Position of the lesson; a document or text counts as finished once read, media at its end."""
    got, err = record_user(req)
    if err:
        return fail(err)
    uid, kp = got
    row = progress_row(req.db, uid, kp["courseId"], kp["id"])
    pos = req.int("videoPlayDuration", 0)
    length = (kp["courseMinutes"] or 0) * 60 + (kp["courseSeconds"] or 0)
    media = kp["fileType"] in ("VIDEO", "AUDIO", "GLEASONCOURSE")
    done = row["done"] or (not media) or (length > 0 and pos >= length)
    req.db.update("play_progress", {"position": pos if media else 0, "done": 1 if done else 0, "updateTime": now(), "stamp": time.time()}, id=row["id"])
    return ok({"learningProgress": learning_progress(req.db, uid, kp["courseId"])}, "记录成功")


@route("api/play_record_list")
def play_record_list(req):
    rows = req.db.rows("SELECT c.id courseId, c.name, c.mobileLogo, MAX(p.stamp) t FROM play_progress p"
                       " JOIN courses c ON c.id = p.courseId WHERE p.userId = ? GROUP BY c.id ORDER BY t DESC",
                       req.int("userId", -1))
    items, pg = page(req, [{"courseId": r["courseId"], "id": r["courseId"], "name": r["name"], "mobileLogo": r["mobileLogo"]}
                           for r in rows])
    return ok({"courseList": items, "page": pg})


@route(r"koo96/([^/]+)", regex=True)
def koo96_media(req):
    """The media behind a koo96 id (q = low / high / audio): a small stand-in stream of the lesson."""
    vid = req.match.group(1)
    kp = req.db.get("kpoints", videoUrl=vid)
    if not kp or kp["fileType"] not in ("VIDEO", "AUDIO"):
        return Reply({"success": False, "message": "媒体不存在: " + vid}, status=404)
    quality = req.get("q", "low")
    body = ("koo96 %s %s %s\n" % (vid, quality, kp["name"])).encode("utf-8") * 256
    audio = kp["fileType"] == "AUDIO" or quality == "audio"
    return Reply(body, "audio/mpeg" if audio else "video/mp4")


@route("_test/course_records", test=True)
def test_course_records(req):
    """Tests only: what the store keeps for a user (favourites, progress, sessions)."""
    uid = req.int("userId", -1)
    return ok({t: req.db.find(t, order="id", userId=uid) for t in ("favourites", "play_progress", "study_sessions")})
