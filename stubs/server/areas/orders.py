# Stand-in for the app's backend: the cart, course orders (kind COURSE: courses and mailed books),
# training sign-ups with their orders (kind TRAIN, enrolments), my orders, cancelling, returns and
# refunds, the zero-amount pay confirmation, invoices and delivery addresses. Orders live in the
# shared orders / order_lines tables (a course is bought once a paid order has a line for it).
# Billing never pays: every order is created INIT; PAYSUCCESS_CALL completes only an order with
# nothing to pay.
import random, re
from frame import route, ok, fail, page, now
from areas.course import bought

PAY_TYPES = ("ALIPAY", "WEIXIN")
STATES = {"INIT": "订单未支付", "SUCCESS": "订单已支付", "CANCEL": "订单已取消"}


def num(v):
    v = round(float(v or 0), 2)
    return int(v) if v == int(v) else v


def money(v):
    return str(num(v))


def ids(req, key):
    """A comma list of ids, or None when any part is not a number."""
    parts = [p.strip() for p in str(req.params.get(key) or "").split(",") if p.strip()]
    return [int(p) for p in parts] if all(p.isdigit() for p in parts) else None


def user(req, key="userId"):
    return req.db.get("users", id=req.int(key, -1))


def new_no(prefix):
    return prefix + now("%Y%m%d%H%M%S") + "%04d" % random.randint(0, 9999)


def order_json(o):
    return {"id": o["id"], "orderId": o["id"], "requestId": o["orderNo"], "orderNo": o["orderNo"], "amount": money(o["amount"]),
            "bankAmount": money(o["amount"]), "payType": o["payType"], "trxStatus": o["trxStatus"], "createTime": o["createTime"]}


def lines(db, o):
    return [dict(l, num=l["num"] or 1) for l in db.find("order_lines", order="id", orderNo=o["orderNo"])]


def shop_lines(db, o):
    """The lines of a course order; a gold top-up for an e-book (kind BOOK) shows as one line of its book."""
    return lines(db, o) or [{"dataType": "GOLD", "dataId": o.get("libraryId") or 0, "name": o.get("title") or "", "img": "",
                             "price": o["amount"], "num": 1}]


def create_order(db, uid, kind, pay_type, items, **extra):
    """An unpaid order with one line per item (dataType, dataId, name, img, price, num)."""
    no = new_no(kind[0])
    amount = sum(i["price"] * i["num"] for i in items)
    db.insert("orders", dict({"orderNo": no, "userId": uid, "kind": kind, "trxStatus": "INIT", "amount": num(amount), "payType": pay_type,
                              "mailStatus": 0, "createTime": now()}, **extra))
    for i in items:
        db.insert("order_lines", dict(i, orderNo=no, invoiced=0))
    return db.get("orders", orderNo=no)


# ---- cart -------------------------------------------------------------------------------------
def saleable(db, uid, course):
    """Why this user cannot buy the course online, or None."""
    if not course:
        return "课程不存在"
    if course["sellType"] not in ("COURSE", "PACKAGE"):
        return "线下课程请报名参加"
    if (course["currentprice"] or 0) <= 0:
        return "免费课程无需购买"
    if bought(db, uid, course["id"]):
        return "您已购买该课程"
    return None


def cart_json(db, line):
    c = db.get("courses", id=line["courseId"])
    return {"id": line["id"], "course": {"id": c["id"], "name": c["name"], "mobileLogo": c["mobileLogo"],
                                         "currentprice": c["currentprice"] or 0}}


def cart_lines(req):
    """The user's cart lines named by cartIds, or a refusal."""
    wanted = ids(req, "cartIds")
    if not wanted:
        return "请选择商品"
    found = [req.db.get("cart_lines", id=i, userId=req.int("userId", -1)) for i in wanted]
    return "购物车中没有该商品" if not all(found) else found


@route("api/add_cart")
def add_cart(req):
    u = user(req)
    if not u:
        return fail("请先登录")
    course = req.db.get("courses", id=req.int("courseId", -1))
    why = saleable(req.db, u["id"], course)
    if why:
        return fail(why)
    if req.db.get("cart_lines", userId=u["id"], courseId=course["id"]):
        return fail("该课程已在购物车中")
    req.db.insert("cart_lines", {"userId": u["id"], "courseId": course["id"], "createTime": now()})
    return ok(None, "加入购物车成功")


@route("api/cart_list")
def cart_list(req):
    rows = req.db.find("cart_lines", order="-id", userId=req.int("userId", -1))
    return ok({"shoppingCartList": [cart_json(req.db, r) for r in rows]})


@route("api/delete_cart_list")
def delete_cart_list(req):
    found = cart_lines(req)
    if isinstance(found, str):
        return fail(found)
    for r in found:
        req.db.delete("cart_lines", id=r["id"])
    return ok(None, "删除成功")


@route("api/shopping_cart_settlement")
def shopping_cart_settlement(req):
    """Sums the chosen lines; a line that can no longer be bought is named in the message (no shoppingCartMap)."""
    found = cart_lines(req)
    if isinstance(found, str):
        return fail(found)
    shown = [cart_json(req.db, r) for r in found]
    for r in found:
        course = req.db.get("courses", id=r["courseId"])
        why = saleable(req.db, r["userId"], course)
        if why:
            return ok({"shoppingCartList": shown}, "《%s》%s，请从购物车删除" % (course["name"], why))
    total = sum(s["course"]["currentprice"] for s in shown)
    return ok({"shoppingCartMap": {"success": True, "sumPrice": money(total)}, "shoppingCartList": shown}, "结算成功")


# ---- course orders ------------------------------------------------------------------------------
@route("api/create_course_order")
def create_course_order(req):
    """One course (courseId) or the settled cart lines (cartIds); the cart lines ordered leave the cart."""
    u = user(req)
    if not u:
        return fail("请先登录")
    if req.get("payType") not in PAY_TYPES:
        return fail("请选择支付方式")
    if req.get("cartIds"):
        found = cart_lines(req)
        if isinstance(found, str):
            return fail(found)
        courses = [req.db.get("courses", id=r["courseId"]) for r in found]
    else:
        found, courses = [], [req.db.get("courses", id=req.int("courseId", -1))]
    for c in courses:
        why = saleable(req.db, u["id"], c)
        if why:
            return fail(why if not c else "《%s》%s" % (c["name"], why))
    items = [{"dataType": "COURSE", "dataId": c["id"], "name": c["name"], "img": c["mobileLogo"], "price": c["currentprice"], "num": 1}
             for c in courses]
    o = create_order(req.db, u["id"], "COURSE", req.get("payType"), items, orderForm=req.get("orderForm", ""))
    for r in found:
        req.db.delete("cart_lines", id=r["id"])
    return ok(order_json(o), "下单成功")


def my_order(req, kind):
    o = req.db.get("orders", id=req.int("orderId", -1), userId=req.int("userId", -1))
    return o if o and o["kind"] in kind else None


@route("api/course_order_details")
def course_order_details(req):
    o = my_order(req, ("COURSE", "BOOK"))
    if not o:
        return fail("订单不存在")
    return ok(dict(order_json(o), courseList=[{"id": l["dataId"], "name": l["name"], "mobileLogo": l["img"], "currentprice": l["price"]}
                                              for l in shop_lines(req.db, o)]))


@route("api/paysuccess_call")
def paysuccess_call(req):
    """Confirms an order with nothing to pay; an order with an amount due stays unpaid (no payment reached us)."""
    o = req.db.get("orders", orderNo=req.get("orderNo") or "", userId=req.int("userId", -1))
    if not o:
        return fail("订单不存在")
    if o["trxStatus"] != "INIT":
        return fail(STATES.get(o["trxStatus"], "订单状态错误"))
    if num(o["amount"]) != 0 or num(req.get("totalFee")) != 0:
        return fail("支付未完成，订单未支付")
    req.db.update("orders", {"trxStatus": "SUCCESS", "payTime": now(), "outTradeNo": req.get("outTradeNo", ""),
                             "payType": req.get("payType") or o["payType"]}, id=o["id"])
    return ok(None, "支付成功")


@route("api/my_order_list")
def my_order_list(req):
    """COURSE: course and mailed-book orders; BOOK: the gold top-ups for e-books."""
    kind = req.get("orderCondition.orderDataType", "COURSE")
    where, args = "userId = ? AND kind = ?", [req.int("queryTrxorder.userId", -1), kind]
    if req.get("queryTrxorder.trxStatus"):
        where, args = where + " AND trxStatus = ?", args + [req.get("queryTrxorder.trxStatus")]
    rows, pg = page(req, req.db.rows("SELECT * FROM orders WHERE " + where + " ORDER BY createTime DESC, id DESC", *args))
    out = []
    for o in rows:
        ls = shop_lines(req.db, o)
        out.append({"orderId": o["id"], "orderNo": o["orderNo"], "createTime": o["createTime"], "orderState": o["trxStatus"],
                    "mailStatus": o["mailStatus"] or 0, "sellTypeList": "#" + "#".join(sorted({l["dataType"] for l in ls})) + "#",
                    "orderDetailsList": [{"dataId": l["dataId"], "shopName": l["name"], "shopImg": l["img"], "price": l["price"]}
                                         for l in ls]})
    return ok({"orderList": out, "page": pg})


def cancel(db, o):
    if o["trxStatus"] != "INIT":
        return fail(STATES.get(o["trxStatus"], "订单状态错误") + "，不能取消")
    db.update("orders", {"trxStatus": "CANCEL"}, id=o["id"])
    if o["kind"] == "TRAIN":  # the places go back to the class
        taken = db.rows("SELECT id FROM enrolments WHERE orderNo = ?", o["orderNo"])
        db.delete("enrolments", orderNo=o["orderNo"])
        for l in lines(db, o):
            db.run("UPDATE courses SET enrollNum = MAX(COALESCE(enrollNum, 0) - ?, 0) WHERE id = ?", len(taken), l["dataId"])
    return ok(None, "订单已取消")


@route("api/cancel_course_order")
def cancel_course_order(req):
    o = my_order(req, ("COURSE", "BOOK"))
    return cancel(req.db, o) if o else fail("订单不存在")


@route("api/get_reason_list")
def get_reason_list(req):
    return ok({"returnReasonList": [{"id": r["id"], "name": r["name"]} for r in req.db.find("return_reasons", order="id")]})


@route("api/apply_return")
def apply_return(req):
    """type 1 return, 2 refund: only a paid order of mailed books, one open request per order."""
    u, kind = user(req), req.int("type")
    o = req.db.get("orders", orderNo=req.get("orderNo") or "", userId=req.int("userId", -1))
    if not u:
        return fail("请先登录")
    if not o:
        return fail("订单不存在")
    if o["trxStatus"] != "SUCCESS" or {l["dataType"] for l in lines(req.db, o)} != {"BOOK"}:
        return fail("只有已支付的图书订单可以申请退货或退款")
    if kind not in (1, 2):
        return fail("申请类型错误")
    if not req.db.get("return_reasons", id=req.int("returnReasonId", -1)):
        return fail("请选择原因")
    if not (req.get("userRemark") or "").strip():
        return fail("请填写理由")
    if req.db.get("return_requests", orderNo=o["orderNo"], status=0):
        return fail("该订单已有申请在处理中")
    req.db.insert("return_requests", {"userId": u["id"], "orderNo": o["orderNo"], "type": kind, "returnReasonId": req.int("returnReasonId"),
                                      "userRemark": req.get("userRemark").strip(), "status": 0, "createTime": now()})
    return ok(None, "申请提交成功")


# ---- training sign-ups and their orders ----------------------------------------------------------
def class_open(course, places):
    """Why the offline class takes no sign-up of `places` people now, or None."""
    if not course or course["sellType"] != "LINEDOWN":
        return "培训班不存在"
    if not (course["liveBeginTime"] or "") <= now() <= (course["liveEndTime"] or ""):
        return "不在报名时间内"
    if course["peopleNum"] and (course["enrollNum"] or 0) + places > course["peopleNum"]:
        return "报名人数已满"
    return None


def enrol(db, course, person, **extra):
    keys = ("name", "mobile", "position", "mail", "unit", "address", "hotel", "remark", "description")
    return db.insert("enrolments", dict({k: person.get(k, "") for k in keys}, courseId=course["id"], orderNo="",
                                        price=course["currentprice"] or 0, createTime=now(), **extra))


@route("api/addofflinecourse")
def add_offline_course(req):
    """Students as message "name,phone,position,mail&..." ("0" for none) with unit, mAddress, hotel, remark;
    or one person (name, mobile, position, unit, description, userId). The amount is the class price times the heads."""
    course = req.db.get("courses", id=req.int("courseId", -1))
    if "message" in req.params:
        people = []
        for part in (req.get("message") or "").split("&"):
            f = (part.split(",") + ["", "", "", ""])[:4]
            if not f[0].strip() or not re.fullmatch(r"1\d{10}", f[1].strip()):
                return fail("学员信息不完整：%s" % part if part else "请添加学员")
            people.append({"name": f[0].strip(), "mobile": f[1].strip(), "position": "" if f[2] == "0" else f[2],
                           "mail": "" if f[3] == "0" else f[3]})
        if not (req.get("unit") or "").strip() or not (req.get("mAddress") or "").strip():
            return fail("请填写公司名称和地址")
        why = class_open(course, len(people))
        if why:
            return fail(why)
        common = {"unit": req.get("unit").strip(), "address": req.get("mAddress").strip(), "hotel": req.int("hotel", 2),
                  "remark": req.get("remark", "")}
        made = [enrol(req.db, course, dict(p, **common)) for p in people]
        return ok({"amount": money((course["currentprice"] or 0) * len(made)), "enrollIds": ",".join(map(str, made)),
                   "num": str(len(made))}, "报名信息已提交")
    u = user(req)
    if not u:
        return fail("请先登录")
    person = {k: (req.get(k) or "").strip() for k in ("name", "mobile", "position", "unit", "description")}
    if not person["name"] or not re.fullmatch(r"1\d{10}", person["mobile"]):
        return fail("请填写姓名和正确的手机号")
    why = class_open(course, 1)
    if why:
        return fail(why)
    e = req.db.get("enrolments", id=enrol(req.db, course, person, userId=u["id"]))
    return ok({"amount": money(e["price"]), "course": {"id": course["id"], "name": course["name"], "mobileLogo": course["mobileLogo"],
                                                      "currentprice": course["currentprice"] or 0},
               "enroll": {k: e[k] for k in ("id", "courseId", "name", "mobile", "position", "unit", "description", "price")}},
              "报名信息已提交")


@route("api/creatofflincourseorder")
def creat_offline_course_order(req):
    """The order of the sign-ups (enrollId, or enrollIds of enrollType 1); the amount is worked out here."""
    u = user(req)
    if not u:
        return fail("请先登录")
    if req.get("payType") not in PAY_TYPES:
        return fail("请选择支付方式")
    wanted = ids(req, "enrollIds" if req.int("enrollType") == 1 else "enrollId")
    rows = [req.db.get("enrolments", id=i) for i in wanted or []]
    course = req.db.get("courses", id=req.int("courseId", -1))
    if not rows or not all(r and r["courseId"] == req.int("courseId", -1) and r["userId"] in (None, u["id"]) for r in rows):
        return fail("报名信息不存在")
    if any(r["orderNo"] for r in rows):
        return fail("该报名已生成订单")
    why = class_open(course, len(rows))
    if why:
        return fail(why)
    item = {"dataType": "TRAIN", "dataId": course["id"], "name": course["name"], "img": course["mobileLogo"],
            "price": course["currentprice"] or 0, "num": len(rows)}
    o = create_order(req.db, u["id"], "TRAIN", req.get("payType"), [item])
    for r in rows:
        req.db.update("enrolments", {"orderNo": o["orderNo"], "userId": u["id"]}, id=r["id"])
    req.db.run("UPDATE courses SET enrollNum = COALESCE(enrollNum, 0) + ? WHERE id = ?", len(rows), course["id"])
    return ok(dict(order_json(o), num=len(rows)), "下单成功")


def enroll_order_json(db, o):
    l = lines(db, o)[0]
    return dict(order_json(o), courseId=l["dataId"], courseName=l["name"], coursePic=l["img"], name=l["name"], mobileLogo=l["img"],
                enrollNum=l["num"], num=l["num"], orderDetailsList=[])


@route("api/enroll_order_details")
def enroll_order_details(req):
    o = my_order(req, ("TRAIN",))
    return ok(enroll_order_json(req.db, o)) if o else fail("订单不存在")


@route("api/queryuserenrollorder")
def query_user_enroll_order(req):
    where, args = "userId = ? AND kind = 'TRAIN'", [req.int("userId", -1)]
    if req.get("enrollOrder.trxStatus"):
        where, args = where + " AND trxStatus = ?", args + [req.get("enrollOrder.trxStatus")]
    rows, pg = page(req, req.db.rows("SELECT * FROM orders WHERE " + where + " ORDER BY createTime DESC, id DESC", *args))
    return ok({"enrollOrderList": [enroll_order_json(req.db, o) for o in rows], "page": pg})


@route("api/cancelorder")
def cancel_order(req):
    """The app sends only the sign-up order's id."""
    o = req.db.get("orders", id=req.int("orderId", -1), kind="TRAIN")
    return cancel(req.db, o) if o else fail("订单不存在")


# ---- invoices -----------------------------------------------------------------------------------
# dataType: 1 course lines, 2 mailed-book lines, 3 consultation orders, 4 training orders
INVOICE_FIELDS = {"invoiceTitle": "发票抬头", "invoiceNo": "税号", "address": "地址", "mobile": "电话", "bank": "开户行",
                  "bankNo": "开户行账号", "invoiceEmail": "邮箱", "invoiceTaker": "收票人", "invoiceAddress": "收票人地址",
                  "invoicePhone": "收票人手机号"}
INVOICE_LINES = {1: "o.kind = 'COURSE' AND l.dataType = 'COURSE'", 2: "o.kind = 'COURSE' AND l.dataType = 'BOOK'",
                 3: "o.kind = 'CONSULT'", 4: "o.kind = 'TRAIN'"}


def paid_lines(req, kind):
    rows = req.db.rows("SELECT l.*, o.createTime FROM order_lines l JOIN orders o ON o.orderNo = l.orderNo WHERE o.userId = ?"
                       " AND o.trxStatus = 'SUCCESS' AND l.price > 0 AND " + INVOICE_LINES[kind]
                       + " ORDER BY o.createTime DESC, l.id DESC", req.int("userId", -1))
    return [dict(l, num=l["num"] or 1) for l in rows]


def chosen(req):
    """(dataType, the chosen open lines, their total) or a refusal."""
    kind = req.int("dataType")
    if kind not in INVOICE_LINES:
        return "开票类型错误"
    wanted, mine = ids(req, "detailIds"), {l["id"]: l for l in paid_lines(req, kind)}
    if not wanted:
        return "请选择需要开票的订单"
    if any(i not in mine or mine[i]["invoiced"] for i in wanted):
        return "所选订单不可开票"
    picked = [mine[i] for i in wanted]
    return kind, picked, num(sum(l["price"] * l["num"] for l in picked))


@route("api/invoice_list")
def invoice_list(req):
    if req.int("dataType") not in INVOICE_LINES:
        return fail("开票类型错误")
    out = []
    for l in paid_lines(req, req.int("dataType")):
        total = num(l["price"] * l["num"])
        out.append({"id": l["id"], "makeInvoice": 0 if l["invoiced"] else 1, "courseName": l["name"], "shopName": l["name"],
                    "teacherName": l["name"], "price": total, "amount": total, "currentprice": l["price"], "originalPrice": l["price"],
                    "buyNum": l["num"], "enrollNum": l["num"], "createTime": l["createTime"]})
    return ok({"orderDetailsList": out})


@route("api/select_invoice")
def select_invoice(req):
    got = chosen(req)
    if isinstance(got, str):
        return fail(got)
    kind, picked, total = got
    return ok({"amount": money(total), "detailIds": ",".join(str(l["id"]) for l in picked), "dataType": kind})


@route("api/apply_invoice")
def apply_invoice(req):
    got = chosen(req)
    if not user(req):
        return fail("请先登录")
    if isinstance(got, str):
        return fail(got)
    kind, picked, total = got
    f = {k: (req.get(k) or "").strip() for k in INVOICE_FIELDS}
    itype, title, printed = req.int("invoiceType"), req.int("invoiceTitleType"), req.int("invoicePrint")
    if itype not in (1, 2) or title not in (1, 2) or printed not in (1, 2):
        return fail("请选择发票类型")
    needed = ["invoiceTitle"] + (["invoiceNo"] if title == 2 else [])
    if itype == 2:  # a special invoice: a company's, on paper, with its bank details
        if title != 2 or printed != 2:
            return fail("专用发票只能开给单位并邮寄纸质发票")
        needed += ["address", "mobile", "bank", "bankNo"]
    needed += ["invoiceEmail"] if printed == 1 else ["invoiceTaker", "invoiceAddress", "invoicePhone"]
    missing = [k for k in needed if not f[k]]
    if missing:
        return fail("请填写" + "、".join(INVOICE_FIELDS[k] for k in missing))
    inv = req.db.insert("invoices", dict(f, userId=req.int("userId"), dataType=kind, detailIds=",".join(str(l["id"]) for l in picked),
                                         invoiceType=itype, invoiceTitleType=title, invoicePrint=printed, amount=total, progress=1,
                                         createTime=now()))
    for l in picked:
        req.db.update("order_lines", {"invoiced": inv}, id=l["id"])
    return ok(None, "申请成功")


@route("api/integral_history_list")
def invoice_history(req):
    rows = req.db.find("invoices", order="-id", userId=req.int("userId", -1))
    return ok({"userInvoiceList": [{k: r[k] for k in ("id", "invoiceType", "dataType", "amount", "createTime", "progress")} for r in rows]})


# ---- addresses ----------------------------------------------------------------------------------
def area_name(db, i):
    a = db.get("areas", id=i)
    return a["areaName"] if a else ""


@route("api/get_city")
def get_city(req):
    return ok([{"id": a["id"], "areaName": a["areaName"]} for a in req.db.find("areas", order="id", parentId=req.int("parentId", -1))])


@route("api/address_list")
def address_list(req):
    rows = req.db.find("addresses", order="isFirst,-id", userId=req.int("userId", -1))
    return ok({"userAddressList": [dict(r, provinceStr=area_name(req.db, r["provinceId"]), cityStr=area_name(req.db, r["cityId"]),
                                        townStr=area_name(req.db, r["townId"])) for r in rows]})


def make_default(db, uid, aid):
    db.run("UPDATE addresses SET isFirst = CASE WHEN id = ? THEN 1 ELSE 2 END WHERE userId = ?", aid, uid)


@route("api/add_address")
def add_address(req):
    """id 0 adds, another id edits the user's address; isFirst 1 makes it the one default (so is a first address)."""
    u, aid = user(req), req.int("id")
    if not u:
        return fail("请先登录")
    f = {k: (req.get(k) or "").strip() for k in ("receiver", "mobile", "address", "postCode")}
    if not all(f.values()):
        return fail("请填写收货人、电话、详细地址和邮编")
    town, city = req.db.get("areas", id=req.int("townId", -1)), req.db.get("areas", id=req.int("cityId", -1))
    if not town or not city or town["parentId"] != city["id"] or city["parentId"] != req.int("provinceId", -1):
        return fail("请选择所在地区")
    if aid and not req.db.get("addresses", id=aid, userId=u["id"]):
        return fail("地址不存在")
    row = dict(f, provinceId=req.int("provinceId"), cityId=city["id"], townId=town["id"])
    if aid:
        req.db.update("addresses", row, id=aid)
    else:
        aid = req.db.insert("addresses", dict(row, userId=u["id"], isFirst=2))
    if req.int("isFirst") == 1 or len(req.db.find("addresses", userId=u["id"])) == 1:
        make_default(req.db, u["id"], aid)
    elif req.db.get("addresses", id=aid)["isFirst"] == 1:
        req.db.update("addresses", {"isFirst": 2}, id=aid)
    return ok(None, "保存成功")


@route("api/set_default_address")
def set_default_address(req):
    if not req.db.get("addresses", id=req.int("id", -1), userId=req.int("userId", -1)):
        return fail("地址不存在")
    make_default(req.db, req.int("userId"), req.int("id"))
    return ok(None, "设置成功")


@route("api/delete_address")
def delete_address(req):
    if not req.db.delete("addresses", id=req.int("id", -1), userId=req.int("userId", -1)):
        return fail("地址不存在")
    return ok(None, "删除成功")


@route("_test/order_records", test=True)
def order_records(req):
    """Tests only: the user's cart, orders with their lines, sign-ups, returns, invoices and addresses."""
    uid = req.int("userId", -1)
    orders = req.db.find("orders", order="id", userId=uid)
    for o in orders:
        o["lines"] = lines(req.db, o)
    return ok(dict({t: req.db.find(t, order="id", userId=uid) for t in ("cart_lines", "enrolments", "return_requests", "invoices",
                                                                        "addresses")}, orders=orders))
