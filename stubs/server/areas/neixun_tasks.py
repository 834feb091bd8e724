# Stand-in for the app's backend: internal training tasks (exams, questionnaires, sign-up, attendance,
# Q&A). Exams: exam_papers with exam_questions (options and the right answer isAsr stored here, scored on
# submit); one exam_records row per attempt (field = attempt number, status 0 open / 1 submitted) with its
# exam_answers. Questionnaires: testing_papers, testing_questions (each option carries its score),
# testing_records, testing_answers, testing_bands (score band -> remark). A user's papers /
# questionnaires: paper_assignments (kind paper or testing) or plan_items of his plans (areas/neixun.py).
# Plan sign-up: plans with register = 1 and permitPersonNum; attendance: plan_sessions (QR code per
# session) and plan_checkins. Q&A: qa_questions, qa_replies, qa_second_replies, qa_likes.
import json, re, time
from frame import route, ok, fail, page, now
from areas.neixun import user_ok, assigned_ids, course_progress, viewers

OBJECTIVE = (1, 2, 3, 5)


def uname(db, uid):
    u = db.get("users", id=uid) or {}
    return u.get("showname") or u.get("nickName") or u.get("mobile") or ""


def opts(q):
    return json.loads(q["options"]) if q.get("options") else []


def letters(ans):
    return sorted({a.strip() for a in (ans or "").split(",") if a.strip()})


def member(db, uid, plan):
    return db.get("plan_users", planId=plan, userId=uid) is not None


def my_items(db, uid, kind):
    """Ids of this kind ('paper' / 'testing') assigned to the user directly or through his plans."""
    rows = db.rows("SELECT itemId id FROM paper_assignments WHERE userId = ? AND kind = ? UNION SELECT i.itemId FROM plan_items i"
                   " JOIN plan_users u ON u.planId = i.planId WHERE u.userId = ? AND i.kind = ?", uid, kind, uid, kind)
    return sorted(r["id"] for r in rows)


def may_take(db, uid, kind, item, plan):
    if not user_ok(db, uid):
        return "请先登录"
    if plan > 0 and not (member(db, uid, plan) and db.get("plan_items", planId=plan, kind=kind, itemId=item)):
        return "该任务不在您的培训计划中"
    if item not in my_items(db, uid, kind):
        return "您没有参加该考试的权限" if kind == "paper" else "您没有参加该问卷的权限"
    return None


# ---- exams -----------------------------------------------------------------------------------
def questions(db, pid):
    return db.rows("SELECT * FROM exam_questions WHERE paperId = ? ORDER BY middleId, sort, id", pid)


def attempts(db, uid, pid):
    return db.rows("SELECT * FROM exam_records WHERE userId = ? AND paperId = ? ORDER BY id", uid, pid)


def exam_state(db, uid, paper):
    """(latest attempt or None, attempts used up)."""
    rows = attempts(db, uid, paper["id"])
    last = rows[-1] if rows else None
    allowed = 1 + ((paper["reexam"] or 0) if paper["isReexam"] == 1 else 0)
    return last, bool(last) and last["status"] == 1 and len(rows) >= allowed


def remaining(paper, rec):
    return max(0, int((paper["replyTime"] or 0) * 60 - (time.time() - rec["startStamp"])))


def answers(db, rid):
    return {a["qstId"]: a for a in db.find("exam_answers", recordId=rid)}


def sections(db, pid, item):
    """paperMiddleList: the paper's questions in sections, each question as item(question) makes it."""
    out = []
    for q in questions(db, pid):
        if not out or out[-1]["paperMiddleId"] != q["middleId"]:
            out.append({"paperMiddleId": q["middleId"], "qstMiddleList": []})
        out[-1]["qstMiddleList"].append(item(q))
    return out


def own_record(db, uid, rid):
    rec = db.get("exam_records", id=rid)
    return rec if rec and rec["userId"] == uid else None


def fmt(x):
    return ("%.1f" % x).rstrip("0").rstrip(".")


def exam_stats(db, uid):
    """ranking (by average score among the company's examinees), passExam, joinExam, proportion, average."""
    def summary(u):
        best = db.rows("SELECT paperId, MAX(userScore) s, MAX(isPass) p FROM exam_records WHERE userId = ? AND status = 1"
                       " GROUP BY paperId", u)
        return best, (sum(b["s"] for b in best) / len(best) if best else None)
    best, avg = summary(uid)
    user = db.get("users", id=uid) or {}
    if avg is None:
        return {"ranking": "--", "passExam": "0", "joinExam": "0", "proportion": "0%", "average": "0"}
    others = db.rows("SELECT DISTINCT r.userId FROM exam_records r JOIN users u ON u.id = r.userId WHERE r.status = 1"
                     " AND u.companyId = ? AND r.userId != ?", user.get("companyId"), uid)
    rank = 1 + sum(1 for o in others if summary(o["userId"])[1] > avg)
    passed = sum(1 for b in best if b["p"])
    return {"ranking": str(rank), "passExam": str(passed), "joinExam": str(len(best)),
            "proportion": "%d%%" % round(100.0 * passed / len(best)), "average": fmt(avg)}


def paper_json(db, uid, p, done_record=False):
    """A paper row; in a plan's task list recordId is the last submitted attempt (for its report)."""
    last, used_up = exam_state(db, uid, p)
    done = db.one("SELECT * FROM exam_records WHERE userId = ? AND paperId = ? AND status = 1 ORDER BY id DESC", uid, p["id"])
    shown = done if done_record else last
    return {"id": p["id"], "name": p["name"], "beginTime": p["beginTime"] or None, "endTime": p["endTime"] or None,
            "planTime": p["endTime"] or "不限", "replyTime": p["replyTime"], "examinationNumber": 1 if used_up else 0,
            "isReexam": p["isReexam"] or 0, "reexam": p["reexam"] or 0, "recordId": shown["id"] if shown else 0,
            "recordStatus": last["status"] if last else 0, "recordField": last["field"] if last else 0,
            "publishTime": done["publishTime"] if done else "", "finish": 1 if done else 0,
            "userScore": fmt(done["userScore"]) if done else ""}


@route("api/user_exam_list_new")
def user_exam_list_new(req):
    """Papers of the user not passed yet (status 1)."""
    db, uid = req.db, req.int("userId", -1)
    if not user_ok(db, uid):
        return fail("请先登录")
    out = []
    for pid in my_items(db, uid, "paper"):
        p = db.get("exam_papers", id=pid)
        if p and not db.one("SELECT id FROM exam_records WHERE userId = ? AND paperId = ? AND isPass = 1", uid, pid):
            out.append(paper_json(db, uid, p))
    shown, pg = page(req, out)
    return ok({"paperList": shown, "page": pg, "resultCount": exam_stats(db, uid)})


@route("api/exam_record_list")
def exam_record_list(req):
    rows = req.db.rows("SELECT r.id, r.field filedId, p.name paperName, r.testTime, r.updateTime, r.userScore, r.publishTime"
                       " FROM exam_records r JOIN exam_papers p ON p.id = r.paperId WHERE r.userId = ? AND r.status = 1"
                       " ORDER BY r.updateTime DESC, r.id DESC", req.int("userId", -1))
    shown, pg = page(req, [dict(r, userScore=fmt(r["userScore"])) for r in rows])
    return ok({"recordList": shown, "page": pg})


@route("api/exam_userrecord_statistics")
def exam_userrecord_statistics(req):
    if not user_ok(req.db, req.int("userId", -1)):
        return fail("请先登录")
    return ok(exam_stats(req.db, req.int("userId")))


@route("api/exam_info")
def exam_info(req):
    """Resumes the open attempt or opens the next one while the window and the attempts allow."""
    db, uid, pid, plan = req.db, req.int("userId", -1), req.int("paperId", -1), req.int("planId", 0)
    paper = db.get("exam_papers", id=pid)
    if not paper:
        return fail("试卷不存在")
    refused = may_take(db, uid, "paper", pid, plan)
    if refused:
        return fail(refused)
    last, used_up = exam_state(db, uid, paper)
    if not last or last["status"] == 1:
        if paper["beginTime"] and paper["beginTime"] > now():
            return fail("考试尚未开始")
        if paper["endTime"] and paper["endTime"] < now():
            return fail("考试已经结束")
        if used_up:
            return fail("考试次数已用完")
        rid = db.insert("exam_records", {"userId": uid, "paperId": pid, "planId": plan, "field": (last["field"] if last else 0) + 1,
                                         "status": 0, "startStamp": time.time(), "createTime": now(), "testTime": 0})
        last = db.get("exam_records", id=rid)
    saved = answers(db, last["id"])

    def item(q):
        return {"qstId": q["id"], "paperMiddleId": q["middleId"], "qstType": q["qstType"], "qstContent": q["qstContent"],
                "optionList": opts(q), "userAnswer": saved[q["id"]]["userAnswer"] if q["id"] in saved else ""}
    return ok({"field": last["field"], "recordId": last["id"], "answerCount": sum(1 for a in saved.values() if a["userAnswer"]),
               "qstCount": len(questions(db, pid)), "paper": {"id": pid, "name": paper["name"]},
               "currentTestTime": remaining(paper, last), "paperMiddleList": sections(db, pid, item)})


def open_record(req, rid, uid):
    """The user's open attempt, or the refusal."""
    rec = own_record(req.db, uid, rid)
    if not rec:
        return "考试记录不存在"
    if rec["status"] == 1:
        return "试卷已提交"
    if req.get("field") is not None and req.int("field", -1) != rec["field"]:
        return "考试记录不匹配"
    return rec


@route("api/exam_question_record_update")
def exam_question_record_update(req):
    db, uid = req.db, req.int("cusId", -1)
    rec = open_record(req, req.int("paperRecordId", -1), uid)
    if isinstance(rec, str):
        return fail(rec)
    q = db.get("exam_questions", id=req.int("qstId", -1))
    if not q or q["paperId"] != rec["paperId"] or req.int("paperId", rec["paperId"]) != rec["paperId"]:
        return fail("试题不存在")
    ans = (req.get("userAnswer") or "").strip()
    if q["qstType"] in OBJECTIVE:
        keys = {o["optOrder"] for o in opts(q)}
        if any(a not in keys for a in letters(ans)) or (q["qstType"] in (1, 3) and len(letters(ans)) > 1):
            return fail("答案不合法")
    db.delete("exam_answers", recordId=rec["id"], qstId=q["id"])
    if ans:
        db.insert("exam_answers", {"recordId": rec["id"], "qstId": q["id"], "userAnswer": ans, "status": 1})
    return {"success": True, "message": "保存成功",
            "entity": db.one("SELECT COUNT(*) n FROM exam_answers WHERE recordId = ?", rec["id"])["n"]}


@route("api/check_answer_status")
def check_answer_status(req):
    rec = open_record(req, req.int("recordId", -1), req.int("userId", -1))
    if isinstance(rec, str):
        return fail(rec)
    left = len(questions(req.db, rec["paperId"])) - len(answers(req.db, rec["id"]))
    return ok(None, "您还有%d题未做,确定提交吗?" % left if left else "确认交卷吗？")


@route("api/exam_paper_record_submit")
def exam_paper_record_submit(req):
    """Scores the attempt against the stored right answers; subjective questions count 0 until marked."""
    db, uid = req.db, req.int("userId", -1)
    rec = open_record(req, req.int("recordId", -1), uid)
    if isinstance(rec, str):
        return fail(rec)
    paper, saved = db.get("exam_papers", id=rec["paperId"]), answers(db, rec["id"])
    qs, score, correct = questions(db, rec["paperId"]), 0, 0
    for q in qs:
        a = saved.get(q["id"])
        right = q["qstType"] in OBJECTIVE and a is not None and letters(a["userAnswer"]) == letters(q["isAsr"])
        if right:
            score, correct = score + (q["score"] or 0), correct + 1
        if a:
            db.update("exam_answers", {"status": 0 if right else 1}, id=a["id"])
    used = max(0, min(req.int("testTime", 0), (paper["replyTime"] or 0) * 60))
    db.update("exam_records", {"status": 1, "userScore": score, "objectiveScore": score, "subjectiveScore": 0, "correctNum": correct,
                               "qstCount": len(qs), "accuracy": correct / len(qs) if qs else 0, "testTime": used,
                               "isPass": 1 if score >= (paper["passScore"] or 0) else 0, "updateTime": now(),
                               "publishTime": paper["publishTime"] or ""}, id=rec["id"])
    return ok(None, "交卷成功")


def published(req):
    """The user's submitted attempt whose report date has come, or the refusal."""
    rec = own_record(req.db, req.int("userId", -1), req.int("recordId", -1))
    if not rec or rec["status"] != 1:
        return "考试记录不存在"
    if rec["publishTime"] and rec["publishTime"] > now():
        return "该报告未到查看日期，请等待通知"
    return rec


@route("api/exam_report")
def exam_report(req):
    rec = published(req)
    if isinstance(rec, str):
        return fail(rec)
    paper, saved = req.db.get("exam_papers", id=rec["paperId"]), answers(req.db, rec["id"])
    qs = questions(req.db, rec["paperId"])
    record = {k: rec[k] for k in ("id", "updateTime", "correctNum", "qstCount", "accuracy", "isPass", "publishTime")}
    record.update(paperName=paper["name"], userScore=fmt(rec["userScore"]), score=fmt(sum(q["score"] or 0 for q in qs)),
                  objectiveScore=fmt(rec["objectiveScore"]), subjectiveScore=fmt(rec["subjectiveScore"]), field=rec["field"])
    report = [{"qstId": q["id"], "questionStatus": saved[q["id"]]["status"] if q["id"] in saved else 1,
               "publishTime": rec["publishTime"]} for q in qs]
    return ok({"record": record, "paperReport": report})


@route("api/exam_analysis")
def exam_analysis(req):
    rec = published(req)
    if isinstance(rec, str):
        return fail(rec)
    saved = answers(req.db, rec["id"])

    def item(q):
        a = saved.get(q["id"])
        return {"qstId": q["id"], "qstType": q["qstType"], "qstContent": q["qstContent"], "optionList": opts(q),
                "userAnswer": a["userAnswer"] if a else "", "qstAnalyze": q["qstAnalyze"] or "", "isAsr": q["isAsr"] or "",
                "status": a["status"] if a else 1}
    return ok({"paperMiddleList": sections(req.db, rec["paperId"], item)})


# ---- questionnaires --------------------------------------------------------------------------
def testing_record(db, uid, rid):
    rec = db.get("testing_records", id=rid)
    return rec if rec and rec["userId"] == uid else None


@route("api/testing_list")
def testing_list(req):
    db, uid = req.db, req.int("userId", -1)
    todo = []
    for pid in my_items(db, uid, "testing"):
        p = db.get("testing_papers", id=pid)
        if p and not db.get("testing_records", userId=uid, paperId=pid, status=1):
            todo.append({"id": pid, "name": p["name"], "endTime": p["endTime"] or "不限"})
    done = db.rows("SELECT r.id, p.name paperName, r.score, r.answerTime, r.updateTime FROM testing_records r JOIN testing_papers p"
                   " ON p.id = r.paperId WHERE r.userId = ? AND r.status = 1 ORDER BY r.updateTime DESC, r.id DESC", uid)
    todo_page, pg1 = page(req, todo)
    done_page, pg2 = page(req, [dict(r, score=fmt(r["score"])) for r in done])
    return ok({"testingNotFinishList": todo_page, "testingFinishList": done_page, "page": max(pg1, pg2, key=lambda p: p["totalPageSize"])})


@route("api/testing_todo")
def testing_todo(req):
    db, uid, pid, plan = req.db, req.int("userId", -1), req.int("paperId", -1), req.int("planId", 0)
    paper = db.get("testing_papers", id=pid)
    if not paper:
        return fail("问卷不存在")
    refused = may_take(db, uid, "testing", pid, plan)
    if refused:
        return fail(refused)
    if db.get("testing_records", userId=uid, paperId=pid, status=1):
        return fail("您已完成该问卷")
    if paper["endTime"] and paper["endTime"] < now():
        return fail("问卷已截止")
    rec = db.get("testing_records", userId=uid, paperId=pid, status=0)
    rid = rec["id"] if rec else db.insert("testing_records", {"userId": uid, "paperId": pid, "planId": plan, "status": 0,
                                                              "createTime": now(), "score": 0, "answerTime": 0})
    saved = {a["qstId"]: a["userAnswer"] for a in db.find("testing_answers", recordId=rid)}
    qs = [{"id": q["id"], "qstType": q["qstType"], "qstScoreType": q["qstScoreType"], "qstContent": q["qstContent"],
           "options": [{"optName": o["optName"], "optContent": o["optContent"]} for o in opts(q)],
           "userAnswer": saved.get(q["id"], ""), "optName": saved.get(q["id"], "")}
          for q in db.rows("SELECT * FROM testing_questions WHERE paperId = ? ORDER BY sort, id", pid)]
    return ok({"recordId": rid, "paper": {"id": pid, "name": paper["name"]}, "questionList": qs})


def open_testing(req):
    rec = testing_record(req.db, req.int("cusId", -1), req.int("paperRecordId", -1))
    if not rec or rec["paperId"] != req.int("paperId", -1):
        return "问卷记录不存在"
    return "问卷已提交" if rec["status"] == 1 else rec


@route("api/testing_question_record_update")
def testing_question_record_update(req):
    rec = open_testing(req)
    if isinstance(rec, str):
        return fail(rec)
    q = req.db.get("testing_questions", id=req.int("qstId", -1))
    if not q or q["paperId"] != rec["paperId"]:
        return fail("题目不存在")
    ans = (req.get("userAnswer") or "").strip()
    if not ans:
        return fail("请作答")
    if q["qstType"] != 6 and any(a not in {o["optName"] for o in opts(q)} for a in letters(ans)):
        return fail("答案不合法")
    req.db.delete("testing_answers", recordId=rec["id"], qstId=q["id"])
    req.db.insert("testing_answers", {"recordId": rec["id"], "qstId": q["id"], "userAnswer": ans})
    return ok(None, "保存成功")


@route("api/testing_paper_record_update")
def testing_paper_record_update(req):
    """Finishes the questionnaire: the score is the sum of the chosen options' scores of scored questions (qstScoreType 1)."""
    rec = open_testing(req)
    if isinstance(rec, str):
        return fail(rec)
    score = 0
    for a in req.db.find("testing_answers", recordId=rec["id"]):
        q = req.db.get("testing_questions", id=a["qstId"])
        if q["qstScoreType"] == 1:
            score += sum(o.get("score", 0) for o in opts(q) if o["optName"] in letters(a["userAnswer"]))
    req.db.update("testing_records", {"status": 1, "score": score, "answerTime": max(0, req.int("answerTime", 0)),
                                      "updateTime": now()}, id=rec["id"])
    return ok(None, "提交成功")


@route("api/testing_paper_record_report")
def testing_paper_record_report(req):
    rec = testing_record(req.db, req.int("userId", -1), req.int("recordId", -1))
    if not rec or rec["status"] != 1:
        return fail("问卷报告不存在")
    band = req.db.one("SELECT remark FROM testing_bands WHERE paperId = ? AND ? BETWEEN minScore AND maxScore", rec["paperId"], rec["score"])
    return ok({"score": fmt(rec["score"]), "remark": band["remark"] if band else ""})


# ---- training plans, sign-up, attendance -----------------------------------------------------
def plan_record(db, uid, plan):
    """Per-user progress in the plan and its task lists."""
    courses = [db.get("courses", id=i["itemId"]) for i in db.find("plan_items", order="sort,id", planId=plan["id"], kind="course")]
    course_list = []
    for c in filter(None, courses):
        prog = course_progress(db, uid, c["id"])
        course_list.append({"id": c["id"], "name": c["name"], "logo": c["logo"], "courseProgress": prog, "finish": 1 if prog >= 100 else 0,
                            "viewcount": viewers(db, c["id"])})
    papers = []
    for i in db.find("plan_items", order="sort,id", planId=plan["id"], kind="paper"):
        p = db.get("exam_papers", id=i["itemId"])
        if p:
            papers.append(paper_json(db, uid, p, True))
    testings = []
    for i in db.find("plan_items", order="sort,id", planId=plan["id"], kind="testing"):
        t = db.get("testing_papers", id=i["itemId"])
        done = db.get("testing_records", userId=uid, paperId=i["itemId"], status=1) if t else None
        if t:
            testings.append({"id": t["id"], "name": t["name"], "recordId": done["id"] if done else 0, "check": bool(done),
                             "finish": 1 if done else 0})
    libs = [{"id": m["id"], "name": m["name"], "content": m["content"]} for m in db.find("plan_materials", order="id", planId=plan["id"])]
    counts = {"courseFinish": sum(c["finish"] for c in course_list), "courseTotal": len(course_list),
              "examFinish": sum(p["finish"] for p in papers), "examTotal": len(papers),
              "testingFinish": sum(t["finish"] for t in testings), "testingTotal": len(testings)}
    total = len(course_list) + len(papers) + len(testings)
    done = counts["courseFinish"] + counts["examFinish"] + counts["testingFinish"]
    return dict(counts, progressPercentage=round(done / total, 4) if total else 0, courseList=course_list, paperList=papers,
                testingList=testings, planLibList=libs)


@route("nx/user_plan_list")
def user_plan_list(req):
    """status 1 in progress, 2 ended."""
    db, uid, status = req.db, req.int("userId", -1), req.int("status", 1)
    rows = db.rows("SELECT p.* FROM plans p JOIN plan_users u ON u.planId = p.id WHERE u.userId = ? ORDER BY p.endTime, p.id", uid)
    rows = [p for p in rows if (p["endTime"] < now()) == (status == 2)]
    out = [{"planId": p["id"], "planName": p["name"], "endTime": p["endTime"],
            "progressPercentage": plan_record(db, uid, p)["progressPercentage"]} for p in rows]
    shown, pg = page(req, out)
    return ok({"planList": shown, "page": pg})


@route("nx/user_plan_record")
def user_plan_record(req):
    """A plan of the user, or one open for sign-up in his company."""
    db, uid = req.db, req.int("userId", -1)
    plan, user = db.get("plans", id=req.int("planId", -1)), db.get("users", id=uid)
    if not plan:
        return fail("培训计划不存在")
    if not user:
        return fail("请先登录")
    if not member(db, uid, plan["id"]) and not (plan.get("register") == 1 and plan["companyId"] == user["companyId"]):
        return fail("您不在该培训计划中")
    rec = plan_record(db, uid, plan)
    return ok({"plan": {k: plan[k] for k in ("id", "name", "type", "beginTime", "endTime", "activityBeginTime", "activityEndTime")},
               "record": rec, "content": re.sub(r"<[^>]+>", "", plan["content"] or "")})


def sign_up_plans(db, user):
    return db.rows("SELECT p.*, (SELECT COUNT(*) FROM plan_users u WHERE u.planId = p.id) personNum FROM plans p"
                   " WHERE p.register = 1 AND p.companyId = ? ORDER BY p.activityEndTime DESC, p.id", user["companyId"])


@route("api/sign_task")
def sign_task(req):
    db, uid = req.db, req.int("userId", -1)
    user = db.get("users", id=uid)
    if not user:
        return fail("请先登录")
    out = [{"id": p["id"], "name": p["name"], "activityEndTime": p["activityEndTime"], "permitPersonNum": p["permitPersonNum"] or 0,
            "personNum": p["personNum"], "registerStatus": 1 if member(db, uid, p["id"]) else 0} for p in sign_up_plans(db, user)]
    shown, pg = page(req, out)
    return ok({"planRegisterList": shown, "page": pg})


@route("api/sign_up_task")
def sign_up_task(req):
    """Once per plan, inside the sign-up window, while places are left."""
    db, uid = req.db, req.int("userId", -1)
    user = db.get("users", id=uid)
    if not user:
        return fail("请先登录")
    plan = next((p for p in sign_up_plans(db, user) if p["id"] == req.int("planId", -1)), None)
    if not plan:
        return fail("该培训不开放报名")
    if member(db, uid, plan["id"]):
        return fail("您已报名该培训")
    if plan["activityBeginTime"] > now():
        return fail("报名未开始")
    if plan["activityEndTime"] < now():
        return fail("报名已经结束")
    if plan["permitPersonNum"] and plan["personNum"] >= plan["permitPersonNum"]:
        return fail("报名人数已满")
    db.insert("plan_users", {"planId": plan["id"], "userId": uid, "createTime": now()})
    return ok(None, "报名成功")


@route("api/sign_in")
def sign_in(req):
    """The user's attendance in the plan's sessions: 1 on time, 3 late / left early or missed, 5 not yet due."""
    db, uid, plan = req.db, req.int("userId", -1), req.int("planId", -1)
    if not member(db, uid, plan):
        return fail("您不在该培训计划中")
    out = []
    for s in db.find("plan_sessions", order="beginTime,id", planId=plan):
        c = db.get("plan_checkins", sessionId=s["id"], userId=uid) or {}
        due_in, due_out = s["beginTime"] < now(), s["endTime"] < now()
        out.append({"name": s["name"], "checkinTime": c.get("checkinTime") or "", "checkoutTime": c.get("checkoutTime") or "",
                    "checkinStatus": c.get("checkinStatus") or (3 if due_in else 5),
                    "checkoutStatus": c.get("checkoutStatus") or (3 if due_out else 5)})
    shown, pg = page(req, out)
    return {"success": True, "message": "成功", "entity": {"signcheckList": shown, "page": pg}}


@route("nx/plan_sign")
def plan_sign(req):
    """The address a session's QR code holds (?code=...); the app appends &u=<userId>. The first scan
    checks in (on time up to the session's start), the second checks out (on time from its end)."""
    db, uid = req.db, req.int("u", -1)
    s = db.get("plan_sessions", code=req.get("code") or "")
    if not s:
        return fail("无效的签到二维码")
    if not member(db, uid, s["planId"]):
        return fail("您不在该培训计划中")
    c = db.get("plan_checkins", sessionId=s["id"], userId=uid)
    if not c:
        db.insert("plan_checkins", {"sessionId": s["id"], "userId": uid, "checkinTime": now(),
                                    "checkinStatus": 1 if now() <= s["beginTime"] else 3})
        return ok({"name": s["name"]}, "%s 签到成功" % s["name"])
    if c["checkoutTime"]:
        return fail("您已签退")
    db.update("plan_checkins", {"checkoutTime": now(), "checkoutStatus": 1 if now() >= s["endTime"] else 3}, id=c["id"])
    return ok({"name": s["name"]}, "%s 签退成功" % s["name"])


# ---- Q&A -------------------------------------------------------------------------------------
def asker(db, uid):
    u = db.get("users", id=uid) or {}
    return {"avatar": u.get("avatar") or "", "nickname": uname(db, uid)}


@route("api/question_list")
def question_list(req):
    """All questions, a user's (userId) or those whose title or text holds title."""
    db, sql, args = req.db, "SELECT * FROM qa_questions", []
    if req.int("userId", 0) > 0:
        sql, args = sql + " WHERE userId = ?", [req.int("userId")]
    elif req.get("title"):
        sql, args = sql + " WHERE instr(title, ?) > 0 OR instr(content, ?) > 0", [req.get("title"), req.get("title")]
    out = []
    for q in db.rows(sql + " ORDER BY addtime DESC, id DESC", *args):
        last = db.one("SELECT content FROM qa_replies WHERE questionId = ? ORDER BY id DESC", q["id"])
        out.append({"id": q["id"], "summary": q["title"], "addtime": q["addtime"], "praiseNum": q["praiseNum"],
                    "replycount": q["replycount"], "replyContent": last["content"] if last else "",
                    "showname": uname(db, q["userId"]), "queryCustomer": asker(db, q["userId"])})
    shown, pg = page(req, out)
    return ok({"answerList": shown, "page": pg})


@route("api/question_info")
def question_info(req):
    db, uid = req.db, req.int("userId", -1)
    q = db.get("qa_questions", id=req.int("id", -1))
    if not q:
        return fail("问题不存在")
    replies = [{"id": r["id"], "showname": uname(db, r["userId"]), "avatar": asker(db, r["userId"])["avatar"], "content": r["content"],
                "addtime": r["addtime"], "secondReplyList": [{"id": s["id"], "nickname": uname(db, s["userId"]), "content": s["content"],
                                                               "addtime": s["addtime"]}
                                                              for s in db.find("qa_second_replies", order="id", replyId=r["id"])]}
               for r in db.find("qa_replies", order="id", questionId=q["id"])]
    shown, pg = page(req, replies)
    return ok({"isLike": 1 if db.get("qa_likes", questionId=q["id"], userId=uid) else 0, "page": pg, "replyList": shown,
               "question": {"id": q["id"], "title": q["title"], "content": q["content"], "updatetime": q["updatetime"],
                            "showname": uname(db, q["userId"]), "praiseNum": q["praiseNum"], "replycount": q["replycount"],
                            "avatar": asker(db, q["userId"])["avatar"]}})


def writer(req):
    """(user id, trimmed content) or the refusal."""
    uid, content = req.int("userId", -1), (req.get("content") or "").strip()
    if not user_ok(req.db, uid):
        return "请先登录"
    return (uid, content) if content else "请输入内容"


@route("api/first_comment")
def first_comment(req):
    w, q = writer(req), req.db.get("qa_questions", id=req.int("id", -1))
    if isinstance(w, str) or not q:
        return fail(w if isinstance(w, str) else "问题不存在")
    req.db.insert("qa_replies", {"questionId": q["id"], "userId": w[0], "content": w[1], "addtime": now()})
    req.db.update("qa_questions", {"replycount": (q["replycount"] or 0) + 1, "updatetime": now()}, id=q["id"])
    return ok(None, "回答成功")


@route("api/second_comment")
def second_comment(req):
    w, r = writer(req), req.db.get("qa_replies", id=req.int("replyId", -1))
    if isinstance(w, str) or not r:
        return fail(w if isinstance(w, str) else "回答不存在")
    req.db.insert("qa_second_replies", {"replyId": r["id"], "userId": w[0], "content": w[1], "addtime": now()})
    return ok(None, "回复成功")


@route("api/nxcomment_parise")
def nxcomment_parise(req):
    """flag 1 likes the question, 0 takes the like back."""
    db, uid, flag = req.db, req.int("userId", -1), req.int("flag", -1)
    q = db.get("qa_questions", id=req.int("id", -1))
    if not user_ok(db, uid):
        return fail("请先登录")
    if not q or flag not in (0, 1):
        return fail("问题不存在" if not q else "参数错误")
    liked = db.get("qa_likes", questionId=q["id"], userId=uid) is not None
    if liked == bool(flag):
        return fail("您已点赞" if flag else "您尚未点赞")
    if flag:
        db.insert("qa_likes", {"questionId": q["id"], "userId": uid, "addtime": now()})
    else:
        db.delete("qa_likes", questionId=q["id"], userId=uid)
    db.update("qa_questions", {"praiseNum": (q["praiseNum"] or 0) + (1 if flag else -1)}, id=q["id"])
    return ok(None, "点赞成功" if flag else "取消赞成功")


@route("api/to_question")
def to_question(req):
    db, uid = req.db, req.int("userId", -1)
    title, content = (req.get("title") or "").strip(), (req.get("content") or "").strip()
    if not user_ok(db, uid):
        return fail("请先登录")
    if not title:
        return fail("请输入提问标题")
    if not content:
        return fail("请输入提问内容")
    db.insert("qa_questions", {"userId": uid, "title": title, "content": content, "addtime": now(), "updatetime": now(),
                               "praiseNum": 0, "replycount": 0})
    return ok(None, "提问成功")
