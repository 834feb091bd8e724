# Stand-in for the app's backend: the Kotlin expert library (ApiService paths under expert/multiapi/).
# The asker's calls: home, experts and follows, search, free questions, consult orders (ask, pay, talk,
# evaluate, refund) and invoices. The tables and shapers here are shared with areas/expert_side.py
# (question orders, topics, wallet...). req.user is the kt_users row of the "token" header.
#
# consult_orders.consultOrderFlowEnum: 1 待支付, 2 进行中 (expert accepted), 3 已支付 (waiting for the
# expert), 4 已拒单, 5 待评价, 6 已评价. question_orders.questionOrderFlowEnum: 1 待接单, 2 待确认,
# 3 待付款, 4 进行中, 5 已取消, 6 待评价, 7 已完成. Billing never pays: no route takes an order from 待支付 / 待付款
# to a paid state.
import os, re, secrets, time
from frame import route, kt, kt_fail, kt_page, digits, now

CONSULT_STATES = {1: "待支付", 2: "进行中", 3: "已支付", 4: "已拒单", 5: "待评价", 6: "已评价"}
QUESTION_STATES = {1: "待接单", 2: "待确认", 3: "待付款", 4: "进行中", 5: "已取消", 6: "待评价", 7: "已完成"}
APPROVAL = {1: "审核中", 2: "已通过", 3: "未通过"}
REFUND = {1: "退款处理中", 2: "已退款", 3: "退款失败"}
ASKS = 3            # follow-up asks a paid order starts with
PAID_CONSULT = (2, 3, 5, 6)
PAID_QUESTION = (4, 6, 7)


def multiapi(path):
    return "expert/multiapi/" + path


def url(req, rel):
    return req.url(rel) if rel else ""


def urls(req, joined):
    """attachmentUrlJson: comma-separated image URLs, made absolute."""
    return ",".join(url(req, u.strip()) for u in (joined or "").split(",") if u.strip())


def flag(on):
    return 1 if on else 2


def uid(req):
    return req.user["id"] if req.user else -1


def money(v):
    return round(float(v or 0), 2)


def body_id(req, key):
    return req.int(key, -1)


def message(db, kt_user, code, biz):
    """An event for the expert-library message centre (kt_messages)."""
    if kt_user:
        db.insert("kt_messages", {"ktUserId": kt_user, "messageTypeCode": code, "bizId": biz, "createDate": now()})


# ---- experts -----------------------------------------------------------------------------------
def score(db, expert_id):
    """Average evaluation stars of the expert's consult and question orders, or None."""
    r = db.one("SELECT AVG(s) a FROM (SELECT evaluationStar s FROM consult_orders WHERE expertId = ? AND evaluationStar > 0"
               " UNION ALL SELECT evaluationStar FROM question_orders WHERE expertId = ? AND evaluationStar > 0)",
               expert_id, expert_id)
    return r["a"]


def follows(db, expert_id):
    return db.one("SELECT COUNT(*) n FROM expert_follows WHERE expertId = ?", expert_id)["n"]


def topics(db, expert_id):
    return db.find("expert_topics", order="topicPrice", expertId=expert_id, approvalEnum=2)


def expert_card(req, e):
    """EXPERT: a row of the expert lists."""
    prices = [t["topicPrice"] for t in topics(req.db, e["id"])]
    s = score(req.db, e["id"])
    followed = req.db.get("expert_follows", ktUserId=uid(req), expertId=e["id"])
    labels = [x for x in (e["labels"] or "").split(",") if x]
    return {"expertId": e["id"], "userId": e["ktUserId"] or 0, "ranking": e["ranking"] or 0,
            "lowestTopicPrice": money(min(prices)) if prices else 0, "expertRealName": e["realName"],
            "avatarUrl": url(req, e["avatarUrl"]), "praiseRatio": "%.1f" % s if s else "暂无",
            "boolCollectionEnum": flag(followed), "labelList": [{"ranking": i + 1, "labelName": x} for i, x in enumerate(labels)]}


def expert_of(db, kt_user_id):
    """The experts row of a kt user, or None."""
    return db.get("experts", ktUserId=kt_user_id) if kt_user_id and kt_user_id > 0 else None


def matches(e, t_titles, word):
    text = " ".join([e["realName"] or "", e["jobTitle"] or "", e["labels"] or ""] + t_titles)
    return word.lower() in text.lower()


def search_experts(req, word):
    return [e for e in req.db.find("experts", order="ranking,id")
            if matches(e, [t["topicTitle"] for t in topics(req.db, e["id"])], word)]


@route(multiapi("open/t106t_expert_category"))
def expert_category(req):
    return kt([digits(r, "id") for r in req.db.find("expert_categories", order="ranking,id")])


@route(multiapi("open/t115v_index"))
def index_page(req):
    db = req.db
    banners = [{"ranking": b["ranking"], "imageUrl": url(req, b["imageUrl"]), "gotoUrl": url(req, b["gotoUrl"])}
               for b in db.find("kt_banners", order="ranking")]
    hot = db.rows("SELECT * FROM experts WHERE hotRanking > 0 ORDER BY hotRanking")
    rec = db.rows("SELECT * FROM experts WHERE recommendRanking > 0 ORDER BY recommendRanking")
    qs = db.rows("SELECT * FROM normal_questions WHERE approvalEnum = 2")
    qs = sorted((question(req, q) for q in qs), key=lambda q: -q["replyNumber"])[:3]
    return kt({"boolExpertEnum": req.user["boolExpertEnum"] if req.user else 2, "bannerList": banners,
               "expertHotSearchList": [expert_card(req, e) for e in hot],
               "expertRecommendList": [expert_card(req, e) for e in rec], "expertQuestionList": qs})


@route(multiapi("open/t121p_expert_list"))
def expert_list(req):
    kind, word = req.int("type", 1), (req.get("keyword") or "").strip()
    if kind == 4:
        if not word:
            return kt_fail("请输入搜索内容")
        rows = [expert_card(req, e) for e in search_experts(req, word)]
    else:
        rows = [expert_card(req, e) for e in req.db.find("experts", order="ranking,id")]
        if kind == 2:
            rows.sort(key=lambda c: -(score(req.db, c["expertId"]) or 0))
        elif kind == 3:
            rows.sort(key=lambda c: -follows(req.db, c["expertId"]))
    return kt(kt_page(req, rows))


@route(multiapi("open/t233p_expert_classify"))
def category_experts(req):
    cat = req.int("expertCategoryId", -1)
    rows = req.db.rows("SELECT id, realName FROM experts WHERE expertCategoryId = ? OR id IN"
                       " (SELECT expertId FROM expert_topics WHERE expertCategoryId = ? AND approvalEnum = 2)"
                       " ORDER BY ranking, id", cat, cat)
    return kt(kt_page(req, [digits(r, "id") for r in rows]))


@route(multiapi("open/t141v_expert"))
def expert_detail(req):
    db, e = req.db, req.db.get("experts", id=body_id(req, "expertId"))
    if not e:
        return kt_fail("专家不存在")
    s = score(db, e["id"])
    paid = db.rows("SELECT * FROM consult_orders WHERE expertId = ? AND consultOrderFlowEnum IN (2,3,4,5,6)", e["id"])
    accepted = [o for o in paid if o["consultOrderFlowEnum"] != 3]
    info = {"expertId": str(e["id"]), "expertRealName": e["realName"], "jobTitle": e["jobTitle"],
            "avatarUrl": url(req, e["avatarUrl"]), "expertDescription": e["expertDescription"] or "",
            "collectionNumber": follows(db, e["id"]), "helpPeopleNumber": len({o["ktUserId"] for o in paid}),
            "orderEvaluateAverage": "%.1f" % s if s else "暂无",
            "expertResponseRate": "%d%%" % (100 * sum(o["consultOrderFlowEnum"] != 4 for o in accepted) // len(accepted))
            if accepted else "暂无",
            "boolCollectionEnum": flag(db.get("expert_follows", ktUserId=uid(req), expertId=e["id"])),
            "labelList": [x for x in (e["labels"] or "").split(",") if x], "boolOneselfEnum": flag(e["ktUserId"] == uid(req))}
    good = [{"topicId": str(t["id"]), "topicTitle": t["topicTitle"], "topicPrice": money(t["topicPrice"]),
             "topicOrderNumber": db.one("SELECT COUNT(*) n FROM consult_orders WHERE topicId = ? AND consultOrderFlowEnum <> 1",
                                        t["id"])["n"], "selected": False} for t in topics(db, e["id"])]
    evals = [{"topicTitle": o["topicTitle"], "username": asker(db, o)["name"], "evaluationContent": o["evaluationContent"] or "",
              "avatarUrl": url(req, asker(db, o)["avatarUrl"]), "createDate": o["evaluationDate"] or o["createDate"]}
             for o in db.find("consult_orders", order="-evaluationDate", expertId=e["id"], consultOrderFlowEnum=6)]
    return kt({"expertInfo": info, "goodTopicList": good, "evaluationList": evals})


@route(multiapi("t111e_expert_collection"))
def favorite_expert(req):
    e = req.db.get("experts", id=body_id(req, "expertId"))
    if not e:
        return kt_fail("专家不存在")
    if e["ktUserId"] == uid(req):
        return kt_fail("不能关注自己")
    req.db.delete("expert_follows", ktUserId=uid(req), expertId=e["id"])
    if req.int("boolCollectionEnum", 2) == 1:
        req.db.insert("expert_follows", {"ktUserId": uid(req), "expertId": e["id"], "createDate": now()})
    return kt({"collectionTotal": follows(req.db, e["id"])})


@route(multiapi("t112p_expert_collection"))
def favorited_experts(req):
    rows = req.db.rows("SELECT e.* FROM expert_follows f JOIN experts e ON e.id = f.expertId WHERE f.ktUserId = ?"
                       " ORDER BY f.id DESC", uid(req))
    return kt(kt_page(req, [expert_card(req, e) for e in rows]))


# ---- search ------------------------------------------------------------------------------------
@route(multiapi("open/t156p_search"))
def search(req):
    word = (req.get("keyword") or "").strip()
    if not word:
        return kt_fail("请输入搜索内容")
    if req.user:
        req.db.delete("search_logs", ktUserId=uid(req), searchKeyword=word)
        req.db.insert("search_logs", {"ktUserId": uid(req), "searchKeyword": word, "createDate": now()})
    qs = [question(req, q) for q in req.db.find("normal_questions", order="-id", approvalEnum=2)
          if word.lower() in (q["questionTitle"] + " " + q["questionContent"]).lower()]
    return kt({"normalQuestionList": qs, "expertList": [expert_card(req, e) for e in search_experts(req, word)]})


@route(multiapi("open/t113v_search_log"))
def search_logs(req):
    rows = req.db.find("search_logs", order="-id", ktUserId=uid(req))
    return kt([{"searchLogId": r["id"], "ranking": i + 1, "searchKeyword": r["searchKeyword"]} for i, r in enumerate(rows)])


@route(multiapi("t124d_search_log"))
def delete_search_log(req):
    if not req.db.delete("search_logs", id=body_id(req, "searchLogId"), ktUserId=uid(req)):
        return kt_fail("搜索记录不存在")
    return kt()


@route(multiapi("open/t114v_search_recommend"))
def search_recommend(req):
    return kt([{"ranking": r["ranking"], "searchKeyword": r["searchKeyword"]}
               for r in req.db.find("search_recommend", order="ranking")])


# ---- free questions ----------------------------------------------------------------------------
def kt_name(db, kt_user_id):
    return db.get("kt_users", id=kt_user_id) or {"name": "", "avatarUrl": ""}


def question(req, q):
    """QUESTION, with counters from the store and this user's like/follow flags."""
    db, me, qid = req.db, uid(req), q["id"]
    who = kt_name(db, q["ktUserId"])
    pics = urls(req, q["attachmentUrlJson"])
    return {"normalQuestionId": qid, "questionId": qid, "realName": who["name"], "avatarUrl": url(req, who["avatarUrl"]),
            "questionTitle": q["questionTitle"], "questionContent": q["questionContent"],
            "likeNumber": db.one("SELECT COUNT(*) n FROM question_likes WHERE questionId = ?", qid)["n"],
            "replyNumber": db.one("SELECT COUNT(*) n FROM question_replies WHERE questionId = ?", qid)["n"],
            "boolLikeEnum": flag(db.get("question_likes", ktUserId=me, questionId=qid)),
            "boolFollowEnum": flag(db.get("question_follows", ktUserId=me, questionId=qid)),
            "createDate": q["createDate"], "attachmentUrlJson": pics, "questionImage": pics.split(",")[0],
            "approvalResult": q["approvalResult"] or "", "approvalEnum": q["approvalEnum"],
            "approvalEnumString": APPROVAL.get(q["approvalEnum"], "")}


def visible_question(req, qid):
    q = req.db.get("normal_questions", id=qid)
    return q if q and (q["approvalEnum"] == 2 or q["ktUserId"] == uid(req)) else None


@route(multiapi("open/t126p_question_list"))
def question_list(req):
    kind, word = req.int("type", 1), (req.get("keyword") or "").strip()
    rows = [question(req, q) for q in req.db.find("normal_questions", order="-createDate,-id", approvalEnum=2)]
    if kind == 1:
        rows.sort(key=lambda q: -(q["likeNumber"] + q["replyNumber"]))
    elif kind == 3:
        rows = [q for q in rows if q["boolFollowEnum"] == 1]
    elif kind == 4:
        if not word:
            return kt_fail("请输入搜索内容")
        rows = [q for q in rows if word.lower() in (q["questionTitle"] + " " + q["questionContent"]).lower()]
    return kt(kt_page(req, rows))


@route(multiapi("t212p_question_list"))
def my_questions(req):
    return kt(kt_page(req, [question(req, q) for q in req.db.find("normal_questions", order="-id", ktUserId=uid(req))]))


@route(multiapi("t122c_normal_question"))
def add_question(req):
    title, content = (req.get("questionTitle") or "").strip(), (req.get("questionContent") or "").strip()
    pics = [u for u in (req.get("attachmentUrlJson") or "").split(",") if u.strip()]
    if not title or not content:
        return kt_fail("请填写问题标题和描述")
    if len(pics) > 3:
        return kt_fail("最多上传三张图片")
    qid = req.db.insert("normal_questions", {"ktUserId": uid(req), "questionTitle": title, "questionContent": content,
                                             "attachmentUrlJson": ",".join(pics), "approvalEnum": 1, "approvalResult": "",
                                             "createDate": now()})
    return kt({"normalQuestionId": qid})


@route(multiapi("open/t129v_question_detail"))
def question_detail(req):
    q = visible_question(req, body_id(req, "normalQuestionId"))
    return kt(question(req, q)) if q else kt_fail("问题不存在")


@route(multiapi("open/t130p_reply"))
def question_replies(req):
    rows = req.db.find("question_replies", order="id", questionId=body_id(req, "normalQuestionId"))
    out = []
    for i, r in enumerate(rows):
        who = kt_name(req.db, r["ktUserId"])
        out.append({"ranking": i + 1, "realName": who["name"], "avatarUrl": url(req, who["avatarUrl"]),
                    "replyContent": r["replyContent"], "createDate": r["createDate"]})
    return kt(kt_page(req, out))


@route(multiapi("t123c_question_reply"))
def comment_question(req):
    q, text = req.db.get("normal_questions", id=body_id(req, "normalQuestionId"), approvalEnum=2), (req.get("replyContent") or "").strip()
    if not q:
        return kt_fail("问题不存在")
    if not text:
        return kt_fail("请输入评论内容")
    req.db.insert("question_replies", {"questionId": q["id"], "ktUserId": uid(req), "replyContent": text, "createDate": now()})
    if q["ktUserId"] != uid(req):
        message(req.db, q["ktUserId"], "normal_question_reply", q["id"])
    return kt()


def toggle(req, table, key):
    q = req.db.get("normal_questions", id=body_id(req, "normalQuestionId"), approvalEnum=2)
    if not q:
        return kt_fail("问题不存在")
    req.db.delete(table, ktUserId=uid(req), questionId=q["id"])
    if req.int(key, 2) == 1:
        req.db.insert(table, {"ktUserId": uid(req), "questionId": q["id"], "createDate": now()})
    return kt()


@route(multiapi("t131e_question_like"))
def like_question(req):
    return toggle(req, "question_likes", "boolLikeEnum")


@route(multiapi("t128e_question_follow"))
def follow_question(req):
    return toggle(req, "question_follows", "boolFollowEnum")


# ---- uploads -----------------------------------------------------------------------------------
@route(multiapi("upload"))
def upload(req):
    f = req.files.get("file")
    if not f or not f["data"]:
        return kt_fail("请选择文件")
    ext = os.path.splitext(f["filename"])[1].lower()
    if not re.fullmatch(r"\.[a-z0-9]{1,5}", ext or "."):
        ext = ""
    path = "upload/expert/%s%s" % (secrets.token_hex(8), ext)
    req.db.insert("files", {"path": path, "name": f["filename"], "contentType": f["contentType"], "data": f["data"]})
    return kt(req.url("files/" + path))


# ---- consult orders ----------------------------------------------------------------------------
def asker(db, order):
    return kt_name(db, order["ktUserId"])


def replies(req, table, key, order, expert):
    """REPLY rows of an order: the user's (type 1) and the expert's (type 2)."""
    user = asker(req.db, order)
    out = []
    for r in req.db.find(table, order="id", **{key: order["id"]}):
        mine = r["replyUserTypeEnum"] == 1
        out.append({"username": user["name"] if mine else expert["realName"],
                    "avatarUrl": url(req, user["avatarUrl"] if mine else expert["avatarUrl"]),
                    "replyContent": r["replyContent"] if r["contentTypeEnum"] == 1 else url(req, r["replyContent"]),
                    "createDate": r["createDate"], "replyUserTypeEnum": r["replyUserTypeEnum"],
                    "contentTypeEnum": r["contentTypeEnum"]})
    return out


def open_refund(db, kind, order_id):
    return db.one("SELECT * FROM refund_requests WHERE orderType = ? AND orderId = ? AND approvalEnum IN (1, 2)", kind, order_id)


def consult_flags(db, o):
    state = o["consultOrderFlowEnum"]
    return {"boolCanRefundEnum": flag(state in (2, 3) and not open_refund(db, 1, o["id"])),
            "boolCanEvaluateEnum": flag(state == 5), "boolCanAskEnum": flag(state in (2, 3) and o["remainAskNumber"] > 0)}


def my_consult(req, key="consultOrderId"):
    o = req.db.get("consult_orders", id=body_id(req, key))
    return o if o and o["ktUserId"] == uid(req) else None


def consult_row(req, o):
    """The list/detail fields every consult order shows (expert, topic, state)."""
    e = req.db.get("experts", id=o["expertId"])
    return {"consultOrderId": o["id"], "realName": e["realName"], "jobTitle": e["jobTitle"], "avatarUrl": url(req, e["avatarUrl"]),
            "topicTitle": o["topicTitle"], "orderPrice": money(o["orderPrice"]), "cancelPersonEnum": o["cancelPersonEnum"] or 0,
            "consultOrderFlowEnum": o["consultOrderFlowEnum"],
            "consultOrderFlowEnumString": CONSULT_STATES.get(o["consultOrderFlowEnum"], ""), "createDate": o["createDate"]}


@route(multiapi("t102v_topic"))
def subject_detail(req):
    t = req.db.get("expert_topics", id=body_id(req, "topicId"))
    mine = t and expert_of(req.db, uid(req)) and expert_of(req.db, uid(req))["id"] == t["expertId"]
    if not t or (t["approvalEnum"] != 2 and not mine):
        return kt_fail("话题不存在")
    cat = req.db.get("expert_categories", id=t["expertCategoryId"]) or {"categoryName": ""}
    return kt({"id": str(t["id"]), "topicTitle": t["topicTitle"], "topicPrice": money(t["topicPrice"]),
               "description": t["description"] or "", "expertCategoryId": str(t["expertCategoryId"]),
               "expertCategoryName": cat["categoryName"], "approvalEnum": t["approvalEnum"],
               "approvalEnumString": APPROVAL.get(t["approvalEnum"], ""), "approvalResult": t["approvalResult"] or ""})


@route(multiapi("t133c_consult_order"))
def query_immediately(req):
    t = req.db.get("expert_topics", id=body_id(req, "topicId"), approvalEnum=2)
    content = (req.get("questionContent") or "").strip()
    pics = [u for u in (req.get("attachmentUrlJson") or "").split(",") if u.strip()]
    if not t:
        return kt_fail("话题不存在")
    e = req.db.get("experts", id=t["expertId"])
    if e["ktUserId"] == uid(req):
        return kt_fail("不能预约咨询专家本人")
    if not content:
        return kt_fail("请输入咨询的内容")
    if len(pics) > 3:
        return kt_fail("最多上传三张图片")
    oid = req.db.insert("consult_orders", {
        "ktUserId": uid(req), "expertId": e["id"], "topicId": t["id"], "topicTitle": t["topicTitle"],
        "questionContent": content, "attachmentUrlJson": ",".join(pics), "orderPrice": t["topicPrice"],
        "consultOrderFlowEnum": 1, "remainAskNumber": ASKS, "invoiced": 0, "createDate": now(),
        "expireDate": time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(time.time() + 7 * 86400))})
    req.db.update("consult_orders", {"orderNo": "ZX%08d" % oid}, id=oid)
    return kt({"orderId": str(oid), "orderPrice": money(t["topicPrice"]), "topicTitle": t["topicTitle"]})


@route(multiapi("t164v_consult_order"))
def order_price(req):
    """The price and an opaque pay token of an unpaid order of this user (1 consult, 2 question)."""
    kind = req.int("orderType", 1)
    table, state, unpaid = ("consult_orders", "consultOrderFlowEnum", 1) if kind == 1 else ("question_orders", "questionOrderFlowEnum", 3)
    o = req.db.get(table, id=body_id(req, "orderId"))
    if not o or o["ktUserId"] != uid(req):
        return kt_fail("订单不存在")
    if o[state] != unpaid or not o["expertId"]:
        return kt_fail("订单当前不能支付")
    return kt({"orderPrice": money(o["orderPrice"]), "orderId": str(o["id"]), "expertId": str(o["expertId"]),
               "orderType": kind, "encryptedInfo": "%s:%s" % (o["orderNo"], secrets.token_hex(8))})


@route(multiapi("t135p_consult_order"))
def my_queries(req):
    rows = req.db.rows("SELECT * FROM consult_orders WHERE ktUserId = ? AND consultOrderFlowEnum IN (2,3,5,6) ORDER BY id DESC", uid(req))
    out = []
    for o in rows:
        r = consult_row(req, o)
        out.append({k: r[k] for k in ("consultOrderId", "realName", "jobTitle", "avatarUrl", "topicTitle")}
                   | {"remainAskNumber": o["remainAskNumber"], "expireDate": o["expireDate"]})
    return kt(kt_page(req, out))


@route(multiapi("t134p_consult_order"))
def query_order_list(req):
    states = {1: (2, 3), 2: (4,), 3: (5,), 4: (1,), 5: (6,)}.get(req.int("type", 0))
    rows = req.db.find("consult_orders", order="-id", ktUserId=uid(req))
    return kt(kt_page(req, [consult_row(req, o) for o in rows if not states or o["consultOrderFlowEnum"] in states]))


@route(multiapi("t135v_consult_order"))
def query_order_detail(req):
    o = my_consult(req)
    if not o:
        return kt_fail("订单不存在")
    e, t = req.db.get("experts", id=o["expertId"]), req.db.get("expert_topics", id=o["topicId"]) or {}
    return kt(consult_row(req, o) | consult_flags(req.db, o) | {
        "questionContent": o["questionContent"], "cancelReason": o["cancelReason"] or "", "remainAskNumber": o["remainAskNumber"],
        "cancelTip": "专家已拒绝接单，费用将原路退回" if o["consultOrderFlowEnum"] == 4 else "",
        "evaluationStar": o["evaluationStar"] or 0, "evaluationContent": o["evaluationContent"] or "",
        "attachmentUrlJson": urls(req, o["attachmentUrlJson"]),
        "consultOrderReplyList": replies(req, "consult_replies", "consultOrderId", o, e),
        "topicId": str(o["topicId"]), "topicTitleByAgain": t.get("topicTitle", o["topicTitle"]),
        "topicPrice": money(t.get("topicPrice", o["orderPrice"]))})


@route(multiapi("t166c_consult_order"))
def supplement_query(req):
    """A message in the conversation: the asker's costs one ask; the expert's answer to the last ask
    ends the conversation (待评价)."""
    o = req.db.get("consult_orders", id=body_id(req, "consultOrderId"))
    expert = o and expert_of(req.db, uid(req))
    by_expert = bool(expert and expert["id"] == o["expertId"])
    if not o or (o["ktUserId"] != uid(req) and not by_expert):
        return kt_fail("订单不存在")
    text, kind = (req.get("replyContent") or "").strip(), req.int("contentTypeEnum", 1)
    if not text or kind not in (1, 2):
        return kt_fail("请输入咨询的内容")
    state = o["consultOrderFlowEnum"]
    if by_expert and state != 2 or not by_expert and state not in (2, 3):
        return kt_fail("订单未支付" if state == 1 else "当前订单不能回复")
    if not by_expert and o["remainAskNumber"] <= 0:
        return kt_fail("提问次数已用完")
    req.db.insert("consult_replies", {"consultOrderId": o["id"], "ktUserId": uid(req), "replyUserTypeEnum": 2 if by_expert else 1,
                                      "contentTypeEnum": kind, "replyContent": text, "createDate": now()})
    if by_expert:
        if o["remainAskNumber"] <= 0:
            req.db.update("consult_orders", {"consultOrderFlowEnum": 5}, id=o["id"])
        message(req.db, o["ktUserId"], "consult_order_reply", o["id"])
    else:
        req.db.update("consult_orders", {"remainAskNumber": o["remainAskNumber"] - 1}, id=o["id"])
        e = req.db.get("experts", id=o["expertId"])
        message(req.db, e["ktUserId"], "consult_order_user_reply", o["id"])
    return kt()


def evaluate(req, table, key, state_col, from_state, to_state):
    o = req.db.get(table, id=body_id(req, key))
    star, text = req.int("evaluationStar", 0), (req.get("evaluationContent") or "").strip()
    if not o or o["ktUserId"] != uid(req):
        return kt_fail("订单不存在")
    if o[state_col] != from_state:
        return kt_fail("当前订单不能评价")
    if not 1 <= star <= 5:
        return kt_fail("请选择评分")
    req.db.update(table, {state_col: to_state, "evaluationStar": star, "evaluationContent": text, "evaluationDate": now()}, id=o["id"])
    return kt()


@route(multiapi("t137c_consult_order"))
def comment_order(req):
    return evaluate(req, "consult_orders", "consultOrderId", "consultOrderFlowEnum", 5, 6)


REFUND_KEYS = ("refundReason", "description", "bankCardNumber", "bankName", "refundRealName")


def apply_refund(req, kind, order, allowed):
    if not order or order["ktUserId"] != uid(req):
        return kt_fail("订单不存在")
    if not allowed or open_refund(req.db, kind, order["id"]):
        return kt_fail("当前订单不能申请退款")
    row = {k: (req.get(k) or "").strip() for k in REFUND_KEYS}
    if not all(row[k] for k in REFUND_KEYS if k != "description"):
        return kt_fail("请填写退款原因和收款账户")
    req.db.insert("refund_requests", dict(row, orderType=kind, orderId=order["id"], ktUserId=uid(req), approvalEnum=1,
                                          approvalResult="", createDate=now()))
    return kt()


@route(multiapi("t139c_consult_order"))
def refund_consult(req):
    o = req.db.get("consult_orders", id=body_id(req, "consultOrderId"))
    return apply_refund(req, 1, o, o and o["consultOrderFlowEnum"] in (2, 3))


def refund_account(req, kind):
    r = req.db.one("SELECT * FROM refund_requests WHERE ktUserId = ? AND orderType = ? ORDER BY id DESC LIMIT 1", uid(req), kind)
    return kt({k: (r[k] if r else "") for k in ("bankCardNumber", "bankName", "refundRealName")})


@route(multiapi("t178v_consult_order_refund"))
def consult_refund_account(req):
    return refund_account(req, 1)


def refund_row(req, r):
    """REFUND, for either kind of order."""
    if r["orderType"] == 1:
        o = req.db.get("consult_orders", id=r["orderId"])
        title = o["topicTitle"]
    else:
        o = req.db.get("question_orders", id=r["orderId"])
        title = o["questionTitle"]
    e = req.db.get("experts", id=o["expertId"]) or {"realName": "", "jobTitle": "", "avatarUrl": ""}
    return {"refundApplyId": str(r["id"]), "realName": e["realName"], "jobTitle": e["jobTitle"], "avatarUrl": url(req, e["avatarUrl"]),
            "topicTitle": title, "orderPrice": money(o["orderPrice"]), "approvalEnum": r["approvalEnum"],
            "approvalEnumString": REFUND.get(r["approvalEnum"], ""), "createDate": r["createDate"]}, o


def refund_list(req, kind):
    rows = req.db.find("refund_requests", order="-id", ktUserId=uid(req), orderType=kind)
    return kt(kt_page(req, [refund_row(req, r)[0] for r in rows]))


@route(multiapi("t144p_consult_order_refund"))
def consult_refunds(req):
    return refund_list(req, 1)


@route(multiapi("t138v_consult_order"))
@route(multiapi("t145v_consult_order_refund"))
def consult_refund_detail(req):
    r = req.db.get("refund_requests", id=body_id(req, "refundApplyId"), ktUserId=uid(req), orderType=1)
    if not r:
        return kt_fail("退款申请不存在")
    row, o = refund_row(req, r)
    return kt(row | {"description": r["description"], "refundCause": r["refundReason"], "approvalResult": r["approvalResult"] or "",
                     "consultOrderCreateDate": o["createDate"]})


# ---- question orders: the asker's conversation -------------------------------------------------
def ask_stage(state):
    """Stage of a question order in the ask-answer lists: 1 waiting for the asker's confirmation,
    2 being answered, 3 answered; 0 = no conversation."""
    return 1 if state in (2, 3) else 2 if state == 4 else 3 if state in (6, 7) else 0


@route(multiapi("t173p_expert_question_order"))
def client_ask_answers(req):
    rows = req.db.rows("SELECT * FROM question_orders WHERE ktUserId = ? AND questionOrderFlowEnum IN (4,6,7) ORDER BY id DESC", uid(req))
    out = []
    for o in rows:
        e = req.db.get("experts", id=o["expertId"])
        out.append({"expertQuestionOrderId": o["id"], "expertRealName": e["realName"], "jobTitle": e["jobTitle"],
                    "avatarUrl": url(req, e["avatarUrl"]), "questionTitle": o["questionTitle"],
                    "questionOrderFlowEnum": ask_stage(o["questionOrderFlowEnum"]),
                    "questionOrderFlowEnumString": QUESTION_STATES[o["questionOrderFlowEnum"]], "createDate": o["createDate"],
                    "remainAskNumber": o["remainAskNumber"]})
    return kt(kt_page(req, out))


@route(multiapi("t165v_expert_question_order"))
def ask_answer_detail(req):
    """The conversation of a question order, for its asker or its chosen expert."""
    o = req.db.get("question_orders", id=body_id(req, "expertQuestionOrderId"))
    expert = o and expert_of(req.db, uid(req))
    chosen = bool(expert and o["expertId"] and expert["id"] == o["expertId"])
    by_expert = chosen or bool(expert and req.db.get("question_order_grabs", expertQuestionOrderId=o["id"], expertId=expert["id"]))
    if not o or (o["ktUserId"] != uid(req) and not by_expert):
        return kt_fail("订单不存在")
    e = req.db.get("experts", id=o["expertId"]) or {"realName": None, "jobTitle": None, "avatarUrl": ""}
    user, state = asker(req.db, o), o["questionOrderFlowEnum"]
    thread = replies(req, "question_order_replies", "expertQuestionOrderId", o, e)
    answers = [r for r in thread if r["replyUserTypeEnum"] != 1]
    can = chosen and state in (4, 6) if by_expert else state in (4, 6) and o["remainAskNumber"] > 0
    return kt({"expertQuestionOrderId": o["id"], "questionTitle": o["questionTitle"], "quesitonTitle": o["questionTitle"],
               "questionContent": o["questionContent"], "questionDate": o["createDate"], "expertRealName": e["realName"],
               "jobTitle": e["jobTitle"], "avatarUrl": url(req, e["avatarUrl"] if not by_expert else user["avatarUrl"]),
               "userNickName": user["name"], "remainAskNumber": o["remainAskNumber"],
               "replyContent": answers[0]["replyContent"] if answers else "", "replyDate": answers[0]["createDate"] if answers else "",
               "questionOrderFlowEnum": state, "questionOrderFlowEnumString": QUESTION_STATES[state],
               "attachmentUrlJson": urls(req, o["attachmentUrlJson"]), "boolReplyEnum": flag(can), "replyContentList": thread})


@route(multiapi("t197c_expert_question_order_reply"))
def supplement_question(req):
    """A message in the conversation: the asker's follow-up costs one ask; the chosen expert's first
    answer makes the order 待评价 and credits the expert's wallet."""
    o = req.db.get("question_orders", id=body_id(req, "expertQuestionOrderId"))
    text, kind = (req.get("replyContent") or "").strip(), req.int("contentTypeEnum", 1)
    expert = o and expert_of(req.db, uid(req))
    by_expert = bool(expert and o["expertId"] == expert["id"])
    if not o or (o["ktUserId"] != uid(req) and not by_expert):
        return kt_fail("订单不存在")
    if not text or kind not in (1, 2):
        return kt_fail("请输入问题的内容")
    if o["questionOrderFlowEnum"] not in (4, 6):
        return kt_fail("当前订单不能追问")
    if not by_expert and o["remainAskNumber"] <= 0:
        return kt_fail("提问次数已用完")
    req.db.insert("question_order_replies", {"expertQuestionOrderId": o["id"], "ktUserId": uid(req), "replyUserTypeEnum": 2 if by_expert else 1,
                                             "contentTypeEnum": kind, "replyContent": text, "createDate": now()})
    if by_expert:
        if o["questionOrderFlowEnum"] == 4:
            req.db.update("question_orders", {"questionOrderFlowEnum": 6}, id=o["id"])
            req.db.insert("wallet_entries", {"expertId": expert["id"], "sourceTitle": "问题订单收入：" + o["questionTitle"],
                                             "money": money(o["orderPrice"]), "operateEnum": 2, "createDate": now()})
        message(req.db, o["ktUserId"], "expert_question_order_reply", o["id"])
        return kt()
    req.db.update("question_orders", {"remainAskNumber": o["remainAskNumber"] - 1}, id=o["id"])
    e = req.db.get("experts", id=o["expertId"])
    message(req.db, e["ktUserId"], "expert_question_order_reply", o["id"])
    return kt()


# ---- invoices ----------------------------------------------------------------------------------
def invoicing(req, kind):
    """Paid orders of this user neither invoiced nor (being) refunded."""
    if kind == 1:
        rows = req.db.rows("SELECT * FROM consult_orders WHERE ktUserId = ? AND invoiced = 0 AND consultOrderFlowEnum IN (2,3,5,6)"
                           " ORDER BY id DESC", uid(req))
    else:
        rows = req.db.rows("SELECT * FROM question_orders WHERE ktUserId = ? AND invoiced = 0 AND questionOrderFlowEnum IN (4,6,7)"
                           " ORDER BY id DESC", uid(req))
    return [o for o in rows if not open_refund(req.db, kind, o["id"])]


def invoice_row(o, kind):
    return {"orderId": o["id"], "createDate": o["createDate"], "orderPrice": money(o["orderPrice"]), "buyNumber": 1,
            "questionTitle": o["questionTitle"] if kind == 2 else "", "topicTitle": o["topicTitle"] if kind == 1 else "",
            "selected": False}


@route(multiapi("t169p_consult_order"))
def consult_invoicing(req):
    return kt(kt_page(req, [invoice_row(o, 1) for o in invoicing(req, 1)]))


@route(multiapi("t170p_expert_question_order"))
def question_invoicing(req):
    return kt(kt_page(req, [invoice_row(o, 2) for o in invoicing(req, 2)]))


INVOICE_KEYS = ("invoiceTitle", "taxNum", "address", "phone", "accountNum", "bank", "receivedName", "receivedEmail",
                "receivedAddress", "receivedPhone")


@route(multiapi("t161c_invoice"))
def apply_invoice(req):
    kind, itype, title_type, material = (req.int(k) for k in ("orderType", "invoiceType", "invoiceTitleType", "invoiceMaterialType"))
    f = {k: (req.get(k) or "").strip() for k in INVOICE_KEYS}
    if kind not in (1, 2) or itype not in (1, 2) or title_type not in (1, 2) or material not in (1, 2):
        return kt_fail("发票类型错误")
    need = ["invoiceTitle"] + (["taxNum"] if title_type == 1 else []) + (["address", "phone", "bank", "accountNum"] if itype == 2 else [])
    need += ["receivedEmail"] if material == 1 else ["receivedName", "receivedAddress", "receivedPhone"]
    if itype == 2 and (title_type != 1 or material != 2):
        return kt_fail("专用发票须为企业抬头的纸质发票")
    missing = [k for k in need if not f[k]]
    if missing:
        return kt_fail("请填写完整的开票信息: " + missing[0])
    open_orders = {o["id"]: o for o in invoicing(req, kind)}
    ids = [int(x) for x in (req.get("orderIds") or "").split(",") if x.strip().isdigit()]
    if not ids or any(i not in open_orders for i in ids):
        return kt_fail("所选订单不能开票")
    table = "consult_orders" if kind == 1 else "question_orders"
    for i in set(ids):
        req.db.update(table, {"invoiced": 1}, id=i)
    req.db.insert("kt_invoices", dict(f, ktUserId=uid(req), orderTypeEnum=kind, invoiceTypeEnum=itype, invoiceTitleType=title_type,
                                      invoiceMaterialType=material, orderIds=",".join(map(str, sorted(set(ids)))),
                                      invoicePrice=money(sum(open_orders[i]["orderPrice"] for i in set(ids))),
                                      boolInvoiceCompleteEnum=2, createDate=now()))
    return kt()


@route(multiapi("t157p_invoice_apply"))
def applied_invoices(req):
    rows = req.db.find("kt_invoices", order="-id", ktUserId=uid(req))
    return kt(kt_page(req, [{"invoiceTypeEnum": r["invoiceTypeEnum"], "invoiceTypeEnumString": "普通发票" if r["invoiceTypeEnum"] == 1 else "专用发票",
                             "orderTypeEnum": r["orderTypeEnum"], "orderTypeEnumString": "咨询订单" if r["orderTypeEnum"] == 1 else "问题订单",
                             "boolInvoiceCompleteEnum": r["boolInvoiceCompleteEnum"],
                             "boolInvoiceCompleteEnumString": "已开票" if r["boolInvoiceCompleteEnum"] == 1 else "开票中",
                             "invoicePrice": r["invoicePrice"], "createDate": r["createDate"]} for r in rows]))
