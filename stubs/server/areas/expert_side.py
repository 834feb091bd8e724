# Stand-in for the app's backend: the Kotlin expert library's question orders and expert side (ApiService
# paths under expert/multiapi/). Question orders (the asker's list, detail, confirming a grabbing expert,
# cancel, evaluate, refunds), the expert's side (grabbing questions, bookings, topics, wallet),
# applying as an expert and the message centre. Shared tables and shapers come from areas/expert.py.
#
# A question order is grabbed by experts (question_order_grabs: 1 待接单 -> 2 待确认); its asker
# confirms one of them (-> 3 待付款; billing never pays it, paid is 4); the chosen expert's first
# answer makes it 6 待评价 (expert.py supplement_question); evaluating makes it 7.
# The expert's booking screens number consult orders as ReservationRecord.consultOrderFlowEnum
# says (2 待接单, 3 进行中, 4 已取消): EXPERT_VIEW maps the stored states onto that.
import re
from frame import route, kt, kt_fail, kt_page, now
from areas.expert import (multiapi, url, urls, flag, uid, money, body_id, message, expert_of, asker, replies,
                          open_refund, evaluate, apply_refund, refund_account, refund_list, refund_row,
                          ask_stage, QUESTION_STATES, APPROVAL)

EXPERT_VIEW = {3: (2, "待接单"), 2: (3, "进行中"), 4: (4, "已拒单"), 5: (5, "待评价"), 6: (6, "已评价")}
LIST_STATES = {1: (1, 2, 3, 4), 2: (5,), 3: (6,), 5: (7,)}
MESSAGES = {"consult_order_new": "新的预约咨询", "consult_order_user_reply": "用户追问", "normal_question_reply": "问题有新回复",
            "consult_order_reply": "专家回复了您的咨询", "expert_question_order_create": "专家已接单",
            "expert_question_order_reply": "专家回答了您的问题", "expert_question_order_confirm": "用户已确认由您解答",
            "consult_order_confirm": "预约咨询处理结果", "expert_question_order_cancel": "用户取消了问题订单",
            "expert_topic_pass": "话题审核通过", "expert_topic_rejected": "话题审核未通过", "consult_order_cancel": "预约已取消"}
TO_EXPERT = ("consult_order_new", "consult_order_user_reply", "expert_question_order_confirm", "expert_question_order_cancel",
             "expert_topic_pass", "expert_topic_rejected", "consult_order_cancel")


def me(req):
    return expert_of(req.db, uid(req))


def not_expert():
    return kt_fail("您还不是专家")


def labels(e):
    return [{"ranking": i + 1, "labelName": x} for i, x in enumerate(x for x in (e["labels"] or "").split(",") if x)]


# ---- question orders: the asker's side ---------------------------------------------------------
def grabbers(db, o):
    return db.rows("SELECT e.* FROM question_order_grabs g JOIN experts e ON e.id = g.expertId"
                   " WHERE g.expertQuestionOrderId = ? ORDER BY g.id", o["id"])


def order_expert(req, e):
    return {"expertId": e["id"], "expertRealName": e["realName"], "jobTitle": e["jobTitle"], "avatarUrl": url(req, e["avatarUrl"]),
            "description": e["expertDescription"] or "", "labelList": labels(e)}


def question_row(req, o):
    e = req.db.get("experts", id=o["expertId"]) if o["expertId"] else None
    state = o["questionOrderFlowEnum"]
    return {"expertQuestionOrderId": o["id"], "questionTitle": o["questionTitle"], "orderPrice": money(o["orderPrice"]),
            "questionOrderFlowEnum": state, "questionOrderFlowEnumString": QUESTION_STATES[state],
            "expertRealName": e["realName"] if e else "", "jobTitle": e["jobTitle"] if e else "",
            "avatarUrl": url(req, e["avatarUrl"]) if e else "", "attachmentUrlJson": urls(req, o["attachmentUrlJson"]),
            "createDate": o["createDate"]}


def my_question(req):
    o = req.db.get("question_orders", id=body_id(req, "expertQuestionOrderId"))
    return o if o and o["ktUserId"] == uid(req) else None


@route(multiapi("t174p_expert_question_order"))
def question_order_list(req):
    states = LIST_STATES.get(req.int("type", 0))
    rows = req.db.find("question_orders", order="-id", ktUserId=uid(req))
    return kt(kt_page(req, [question_row(req, o) for o in rows if not states or o["questionOrderFlowEnum"] in states]))


@route(multiapi("t191v_expert_question_order"))
@route(multiapi("t195v_expert_question_order"))
@route(multiapi("t196v_expert_question_order"))
@route(multiapi("t199v_expert_question_order"))
def question_order_detail(req):
    o = my_question(req)
    if not o:
        return kt_fail("订单不存在")
    state = o["questionOrderFlowEnum"]
    e = req.db.get("experts", id=o["expertId"]) if o["expertId"] else None
    experts = grabbers(req.db, o) if state == 2 else [e] if e else []
    return kt(question_row(req, o) | {
        "questionContent": o["questionContent"], "payLogId": 0, "expertId": o["expertId"] or 0,
        "cancelTip": "订单已取消：" + (o["cancelReason"] or "") if state == 5 else "",
        "description": (e["expertDescription"] or "") if e else "", "labelList": labels(e) if e else [],
        "expertList": [order_expert(req, x) for x in experts],
        "boolCanRefundEnum": flag(state == 4 and not open_refund(req.db, 2, o["id"]))})


@route(multiapi("t249e_consult_order"))
def confirm_question_order(req):
    o = my_question(req)
    if not o:
        return kt_fail("订单不存在")
    if o["questionOrderFlowEnum"] != 2:
        return kt_fail("当前订单不能确认专家")
    e = req.db.get("experts", id=req.int("expertId", -1))
    if not e or not req.db.get("question_order_grabs", expertQuestionOrderId=o["id"], expertId=e["id"]):
        return kt_fail("该专家未接单")
    req.db.update("question_orders", {"expertId": e["id"], "questionOrderFlowEnum": 3}, id=o["id"])
    message(req.db, e["ktUserId"], "expert_question_order_confirm", o["id"])
    return kt()


@route(multiapi("t188c_expert_question_order"))
def cancel_question_order(req):
    o, reason = my_question(req), (req.get("cancelReason") or "").strip()
    if not o:
        return kt_fail("订单不存在")
    if o["questionOrderFlowEnum"] not in (1, 2):
        return kt_fail("当前订单不能取消")
    if not reason:
        return kt_fail("请输入取消原因")
    req.db.update("question_orders", {"questionOrderFlowEnum": 5, "cancelReason": reason}, id=o["id"])
    for e in grabbers(req.db, o):
        message(req.db, e["ktUserId"], "expert_question_order_cancel", o["id"])
    return kt()


@route(multiapi("t198c_expert_question_order"))
def comment_question_order(req):
    return evaluate(req, "question_orders", "expertQuestionOrderId", "questionOrderFlowEnum", 6, 7)


@route(multiapi("t168c_expert_question_order"))
def refund_question_order(req):
    o = req.db.get("question_orders", id=body_id(req, "expertQuestionOrderId"))
    return apply_refund(req, 2, o, o and o["questionOrderFlowEnum"] == 4)


@route(multiapi("t179v_expert_question_order"))
def question_refund_account(req):
    return refund_account(req, 2)


@route(multiapi("t222p_expert_order_refund"))
def question_refunds(req):
    return refund_list(req, 2)


@route(multiapi("t189v_expert_question_order"))
def question_refund_detail(req):
    r = req.db.get("refund_requests", id=body_id(req, "refundApplyId"), ktUserId=uid(req), orderType=2)
    if not r:
        return kt_fail("退款申请不存在")
    row, o = refund_row(req, r)
    return kt({k: row[k] for k in ("orderPrice", "realName", "jobTitle", "avatarUrl", "approvalEnum", "approvalEnumString", "createDate")}
              | {"questionContent": o["questionContent"], "description": r["description"] or r["refundReason"], "payLogId": r["id"]})


# ---- question orders: the expert's side --------------------------------------------------------
def grab_type(db, o, e):
    """0 not grabbed by this expert, 1 grabbed and still in the running (or chosen), 2 lost."""
    if not db.get("question_order_grabs", expertQuestionOrderId=o["id"], expertId=e["id"]):
        return 0
    return 1 if o["expertId"] == e["id"] or (not o["expertId"] and o["questionOrderFlowEnum"] in (1, 2)) else 2


def answer_row(req, o, e):
    who, grab = asker(req.db, o), grab_type(req.db, o, e)
    return {"expertQuestionOrderId": o["id"], "thirdApiNickName": who["name"], "thirdApiAvatarUrl": url(req, who["avatarUrl"]),
            "questionTitle": o["questionTitle"], "questionContent": o["questionContent"], "orderPrice": money(o["orderPrice"]),
            "boolReplyEnum": flag(o["questionOrderFlowEnum"] in (1, 2) and not grab), "createDate": o["createDate"],
            "attachmentUrlJson": urls(req, o["attachmentUrlJson"]), "grabTypeEnum": grab}


def answerable(req, e):
    """Question orders an expert sees: open ones of other users, and those he grabbed."""
    rows = req.db.find("question_orders", order="-createDate,-id")
    return [answer_row(req, o, e) for o in rows if o["ktUserId"] != e["ktUserId"]
            and (o["questionOrderFlowEnum"] in (1, 2) or grab_type(req.db, o, e))]


@route(multiapi("t163p_expert_question_order"))
def answer_question_list(req):
    e = me(req)
    if not e:
        return not_expert()
    kind, rows = req.int("type", 5), answerable(req, e)
    if kind in (1, 2):
        rows.sort(key=lambda r: r["orderPrice"], reverse=kind == 1)
    elif kind == 3 and req.db.get("expert_categories", id=req.int("expertCategoryId", -1)):
        cat = req.int("expertCategoryId")
        rows = [r for r in rows if req.db.get("question_orders", id=r["expertQuestionOrderId"])["expertCategoryId"] == cat]
    elif kind == 4:
        rows = [r for r in rows if r["boolReplyEnum"] == 1]
    return kt(kt_page(req, rows))


@route(multiapi("t169v_expert_question_order"))
def answer_question_detail(req):
    e = me(req)
    if not e:
        return not_expert()
    row = next((r for r in answerable(req, e) if r["expertQuestionOrderId"] == body_id(req, "expertQuestionOrderId")), None)
    return kt(row) if row else kt_fail("问题不存在")


@route(multiapi("t171c_expert_question_order"))
def pickup_question_order(req):
    e, o = me(req), req.db.get("question_orders", id=body_id(req, "expertQuestionOrderId"))
    if not e:
        return not_expert()
    if not o:
        return kt_fail("问题不存在")
    if o["ktUserId"] == e["ktUserId"]:
        return kt_fail("不能抢答自己的问题")
    if o["questionOrderFlowEnum"] not in (1, 2) or grab_type(req.db, o, e):
        return kt_fail("该问题当前不能抢答")
    req.db.insert("question_order_grabs", {"expertQuestionOrderId": o["id"], "expertId": e["id"], "createDate": now()})
    req.db.update("question_orders", {"questionOrderFlowEnum": 2}, id=o["id"])
    message(req.db, o["ktUserId"], "expert_question_order_create", o["id"])
    return kt()


@route(multiapi("t164p_expert_question_order"))
def ask_answer_list(req):
    e = me(req)
    if not e:
        return not_expert()
    rows = req.db.rows("SELECT * FROM question_orders WHERE expertId = ? OR (expertId IS NULL AND questionOrderFlowEnum = 2 AND id IN"
                       " (SELECT expertQuestionOrderId FROM question_order_grabs WHERE expertId = ?)) ORDER BY id DESC", e["id"], e["id"])
    out = []
    for o in rows:
        who = asker(req.db, o)
        out.append({"expertQuestionOrderId": o["id"], "thirdApiNickName": who["name"], "thirdApiAvatarUrl": url(req, who["avatarUrl"]),
                    "questionTitle": o["questionTitle"], "questionOrderFlowEnum": ask_stage(o["questionOrderFlowEnum"]),
                    "questionOrderFlowEnumString": QUESTION_STATES[o["questionOrderFlowEnum"]], "createDate": o["createDate"]})
    return kt(kt_page(req, out))


# ---- consult orders: the expert's side ---------------------------------------------------------
def booking_row(req, o):
    who = asker(req.db, o)
    state, text = EXPERT_VIEW[o["consultOrderFlowEnum"]]
    return {"consultOrderId": str(o["id"]), "nickname": who["name"], "avatarUrl": url(req, who["avatarUrl"]),
            "topicTitle": o["topicTitle"], "orderPrice": money(o["orderPrice"]), "consultOrderFlowEnum": state,
            "consultOrderFlowEnumString": text, "createDate": o["createDate"]}


def bookings(req, states):
    e = me(req)
    if not e:
        return not_expert()
    rows = req.db.rows("SELECT * FROM consult_orders WHERE expertId = ? AND consultOrderFlowEnum IN (%s) ORDER BY id DESC"
                       % ",".join("?" * len(states)), e["id"], *states)
    return kt(kt_page(req, [booking_row(req, o) for o in rows]))


@route(multiapi("t136p_consult_order"))
def reservation_records(req):
    return bookings(req, (2, 3, 4, 5, 6))


@route(multiapi("t137p_consult_order"))
def queried_records(req):
    return bookings(req, (2, 5, 6))


def booked(req):
    e, o = me(req), req.db.get("consult_orders", id=body_id(req, "consultOrderId"))
    return (e, o) if e and o and o["expertId"] == e["id"] and o["consultOrderFlowEnum"] in EXPERT_VIEW else (e, None)


@route(multiapi("t146v_consult_order"))
def queried_detail(req):
    e, o = booked(req)
    if not o:
        return kt_fail("订单不存在")
    refund = open_refund(req.db, 1, o["id"])
    out = booking_row(req, o) | {
        "consultOrderId": o["id"], "questionContent": o["questionContent"], "orderPrice": str(money(o["orderPrice"])),
        "cancelTip": "已拒单" if o["consultOrderFlowEnum"] == 4 else "", "cancelReason": o["cancelReason"] or "",
        "evaluationStar": str(o["evaluationStar"] or 0), "evaluationContent": o["evaluationContent"] or "",
        "attachmentUrlJson": urls(req, o["attachmentUrlJson"]), "consultOrderReplyList": replies(req, "consult_replies", "consultOrderId", o, e)}
    if refund:
        out["approvalEnum"] = refund["approvalEnum"]
    return kt(out)


@route(multiapi("t149e_consult_order"))
def accept_or_refuse_query(req):
    e, o = booked(req)
    accept, reason = req.int("boolAcceptEnum", 2) == 1, (req.get("cancelReason") or "").strip()
    if not o:
        return kt_fail("订单不存在")
    if o["consultOrderFlowEnum"] != 3 or open_refund(req.db, 1, o["id"]):
        return kt_fail("当前预约不能处理")
    if accept:
        req.db.update("consult_orders", {"consultOrderFlowEnum": 2}, id=o["id"])
        req.db.insert("wallet_entries", {"expertId": e["id"], "sourceTitle": "咨询订单收入：" + o["topicTitle"],
                                         "money": money(o["orderPrice"]), "operateEnum": 1, "createDate": now()})
    elif not reason:
        return kt_fail("请输入拒绝理由")
    else:
        req.db.update("consult_orders", {"consultOrderFlowEnum": 4, "cancelPersonEnum": 2, "cancelReason": reason}, id=o["id"])
    message(req.db, o["ktUserId"], "consult_order_confirm", o["id"])
    return kt()


# ---- topics ------------------------------------------------------------------------------------
def topic_row(db, t):
    cat = db.get("expert_categories", id=t["expertCategoryId"]) or {"categoryName": ""}
    return {"id": str(t["id"]), "topicTitle": t["topicTitle"], "topicPrice": money(t["topicPrice"]), "description": t["description"] or "",
            "expertCategoryId": str(t["expertCategoryId"]), "expertCategoryName": cat["categoryName"], "approvalEnum": t["approvalEnum"],
            "approvalEnumString": APPROVAL.get(t["approvalEnum"], ""), "approvalResult": t["approvalResult"] or ""}


@route(multiapi("t101p_topic"))
def subject_list(req):
    e = me(req)
    if not e:
        return not_expert()
    return kt(kt_page(req, [topic_row(req.db, t) for t in req.db.find("expert_topics", order="-id", expertId=e["id"])]))


def topic_fields(req):
    """The checked fields of a new or edited topic, or an error text. It waits for approval (1)."""
    f = {"topicTitle": (req.get("topicTitle") or "").strip(), "description": (req.get("description") or "").strip(),
         "expertCategoryId": req.int("expertCategoryId", -1), "approvalEnum": 1, "approvalResult": ""}
    try:
        f["topicPrice"] = round(float(req.get("topicPrice")), 2)
    except (TypeError, ValueError):
        f["topicPrice"] = 0
    if not f["topicTitle"] or not f["description"]:
        return None, "请填写话题标题和内容"
    if not req.db.get("expert_categories", id=f["expertCategoryId"]):
        return None, "请选择分类"
    if f["topicPrice"] <= 0:
        return None, "请输入正确的价格"
    return f, None


@route(multiapi("t103c_topic"))
def add_subject(req):
    e = me(req)
    if not e:
        return not_expert()
    f, err = topic_fields(req)
    if err:
        return kt_fail(err)
    return kt({"topicId": str(req.db.insert("expert_topics", dict(f, expertId=e["id"], createDate=now())))})


def my_topic(req):
    e = me(req)
    t = e and req.db.get("expert_topics", id=body_id(req, "topicId"), expertId=e["id"])
    return t or None


@route(multiapi("t104e_topic"))
def edit_subject(req):
    t = my_topic(req)
    if not t:
        return kt_fail("话题不存在")
    f, err = topic_fields(req)
    if err:
        return kt_fail(err)
    req.db.update("expert_topics", f, id=t["id"])
    return kt()


@route(multiapi("t105d_topic"))
def delete_subject(req):
    t = my_topic(req)
    if not t:
        return kt_fail("话题不存在")
    req.db.delete("expert_topics", id=t["id"])
    return kt()


# ---- wallet ------------------------------------------------------------------------------------
def balance(db, e):
    r = db.one("SELECT SUM(CASE WHEN operateEnum = 3 THEN -money ELSE money END) b FROM wallet_entries WHERE expertId = ?", e["id"])
    return money(r["b"])


@route(multiapi("t118v_wallet_sum"))
def my_wallet(req):
    e = me(req)
    if not e:
        return not_expert()
    r = req.db.one("SELECT SUM(money) m FROM wallet_entries WHERE expertId = ? AND operateEnum <> 3 AND createDate LIKE ?",
                   e["id"], now("%Y-%m") + "%")
    return kt({"sameMonthIncome": float(money(r["m"])), "expertWalletBalance": float(balance(req.db, e))})


@route(multiapi("t119p_wallet_page"))
def wallet_page(req):
    e, month = me(req), req.get("month") or ""
    if not e:
        return not_expert()
    if not re.fullmatch(r"\d{4}-\d{2}", month):
        return kt_fail("月份格式错误")
    rows = req.db.rows("SELECT * FROM wallet_entries WHERE expertId = ? AND createDate LIKE ? ORDER BY createDate DESC, id DESC",
                       e["id"], month + "%")
    return kt(kt_page(req, [{k: r[k] for k in ("sourceTitle", "money", "operateEnum", "createDate")} for r in rows]))


@route(multiapi("t120e_wallet_draw"))
def withdraw_wallet(req):
    e = me(req)
    if not e:
        return not_expert()
    try:
        amount = round(float(req.get("amount")), 2)
    except (TypeError, ValueError):
        amount = 0
    if amount <= 0:
        return kt_fail("请输入提现金额")
    if amount > balance(req.db, e):
        return kt_fail("提现金额超过余额")
    req.db.insert("wallet_entries", {"expertId": e["id"], "sourceTitle": "提现", "money": amount, "operateEnum": 3, "createDate": now()})
    return kt()


# ---- applying as an expert ---------------------------------------------------------------------
APPLY_KEYS = ("realName", "expertPhone", "expertEmail", "avatarUrl", "jobTitle", "jobTitleUrl", "bankCardNumber", "bankName",
              "qualificationUrlJson", "description")


def last_apply(req):
    return req.db.one("SELECT * FROM expert_applies WHERE ktUserId = ? ORDER BY id DESC LIMIT 1", uid(req))


@route(multiapi("open/t109v_expert_apply"))
def user_agreement(req):
    row = req.db.one("SELECT content FROM kt_agreements ORDER BY id LIMIT 1")
    return kt(row["content"] if row else "")


@route(multiapi("open/dictItemList"))
def dict_items(req):
    rows = req.db.find("dict_items", order="ranking", dictCode=req.get("dictCode") or "")
    return kt([{"id": str(r["id"]), "dictId": str(r["dictId"]), "dictCode": r["dictCode"], "itemName": r["itemName"],
                "itemCode": r["itemCode"], "itemValue": r["itemValue"], "dictValueTypeEnum": 1, "ranking": r["ranking"],
                "description": "", "stateEnum": 1, "deleteEnum": 2, "createDate": 0, "createUserId": "0", "updateDate": 0,
                "updateUserId": "0"} for r in rows])


@route(multiapi("t122v_expert_apply"))
def expert_apply_state(req):
    a = last_apply(req)
    state = a["approvalEnum"] if a else 2 if me(req) else 0
    if not state:
        return kt()
    return kt({"approvalEnum": state, "approvalEnumString": APPROVAL[state], "approvalResult": (a["approvalResult"] or "") if a else ""})


@route(multiapi("t124v_expert_apply"))
def apply_detail(req):
    a = last_apply(req)
    if not a:
        return kt_fail("没有申请记录")
    cat = req.db.get("expert_categories", id=a["expertCategoryId"]) or {"categoryName": ""}
    return kt({k: a[k] or "" for k in APPLY_KEYS} | {"id": str(a["id"]), "expertCategoryId": str(a["expertCategoryId"]),
                                                      "expertCategoryName": cat["categoryName"], "avatarUrl": url(req, a["avatarUrl"]),
                                                      "jobTitleUrl": url(req, a["jobTitleUrl"]),
                                                      "qualificationUrlJson": urls(req, a["qualificationUrlJson"])})


def apply_fields(req):
    f = {k: (req.get(k) or "").strip() for k in APPLY_KEYS}
    f["expertCategoryId"] = req.int("expertCategoryId", -1)
    missing = [k for k in ("realName", "expertPhone", "expertEmail", "avatarUrl", "jobTitle", "jobTitleUrl", "description") if not f[k]]
    if missing or not req.db.get("expert_categories", id=f["expertCategoryId"]):
        return None, "请填写完整的申请信息"
    return dict(f, approvalEnum=1, approvalResult="", createDate=now()), None


@route(multiapi("t107c_expert_apply"))
def apply_expert(req):
    a = last_apply(req)
    if me(req) or a and a["approvalEnum"] in (1, 2):
        return kt_fail("您已提交过申请")
    f, err = apply_fields(req)
    if err:
        return kt_fail(err)
    req.db.insert("expert_applies", dict(f, ktUserId=uid(req)))
    return kt()


@route(multiapi("t123e_expert_apply"))
def apply_expert_again(req):
    a = last_apply(req)
    if not a or str(a["id"]) != str(req.get("id")) or a["approvalEnum"] != 3:
        return kt_fail("当前申请不能重新提交")
    f, err = apply_fields(req)
    if err:
        return kt_fail(err)
    req.db.update("expert_applies", f, id=a["id"])
    return kt()


# ---- messages ----------------------------------------------------------------------------------
@route(multiapi("t159l_message_template"))
def messages(req):
    """The latest event of each kind for this user."""
    out, seen = [], set()
    for m in req.db.find("kt_messages", order="-id", ktUserId=uid(req)):
        if m["messageTypeCode"] in seen:
            continue
        seen.add(m["messageTypeCode"])
        out.append({"messageTypeName": MESSAGES.get(m["messageTypeCode"], m["messageTypeCode"]), "messageTypeCode": m["messageTypeCode"],
                    "bizId": str(m["bizId"]), "receiveUserTypeEnum": 2 if m["messageTypeCode"] in TO_EXPERT else 1,
                    "lastMessageCreateDate": m["createDate"]})
    return kt(out)
