# Stand-in for the app's backend: the book service (book/: categories, groups, books, search, the
# user's shelf and bought books, book-service users, the gold ledger, buying with gold, read
# permissions) and the main site's book calls (api/: buy_book order, share url, enshrine, dynamic,
# share points). One gold ledger (gold_ledger, running LastScore) serves every balance.
import html, random
from frame import route, ok, fail, book_list, book_msg, config, now, BOOK_USER_ADDED, BOOK_ADDED, BOOK_REMOVED
from areas.launch import gold_balance
from areas.static import placeholder_pdf, page as html_page

BUY, RECHARGE, SHARE = 20, 10, 30     # ledger Type: book bought, gold topped up, book shared


def num(v):
    v = float(v or 0)
    return int(v) if v == int(v) else round(v, 2)


def book_json(db, b, **over):
    """BOOK as BookListEntity.UserBean names it; FileCount is the page count of the served PDF."""
    row = {k: b[k] for k in ("ID", "BookShareFolderID", "Name", "Title", "Description", "ReadCount", "GroupName", "Status",
                             "UserID", "Flag", "TempFilePath", "PictrueUrl", "CorrectiveActionss")}
    pdf = (b["TempFilePath"] or "").replace("\\", "/").strip("/") + "/" + (b["CorrectiveActionss"] or "")
    row.update(DocID=b["ID"], readcost=num(b["readcost"]), PicUrl="", AttachmentPath=pdf,
               FileCount=str(placeholder_pdf(pdf).count(b"/Type /Page ")) if pdf.endswith(".pdf") else "0")
    row.update(over)
    return row


def ledger(db, uid, score, kind, item, rel=0, order_no=None):
    """Appends a ledger row with the running balance."""
    db.insert("gold_ledger", {"UserID": uid, "RelID": rel, "Score": num(score), "Type": kind,
                              "LastScore": num(gold_balance(db, uid) + score), "ScoreType": 1 if score >= 0 else 0,
                              "ScoreItem": item, "CreateTime": now(), "Flag": 0, "Status": 0, "OrderNo": order_no})


def bought(db, uid, doc):
    return db.get("read_permissions", UserID=uid, DocID=doc) is not None


def settle(db, uid):
    """A paid BUY_BOOK order tops the gold up by its amount and buys its book with the gold."""
    for o in db.rows("SELECT * FROM orders WHERE userId = ? AND kind = 'BOOK' AND trxStatus = 'SUCCESS' AND orderNo NOT IN"
                     " (SELECT OrderNo FROM gold_ledger WHERE OrderNo IS NOT NULL)", uid):
        ledger(db, uid, float(o["amount"] or 0), RECHARGE, "充值", order_no=o["orderNo"])
        book = db.get("books", ID=o["libraryId"])
        if book and not bought(db, uid, book["ID"]) and gold_balance(db, uid) >= book["readcost"]:
            ledger(db, uid, -book["readcost"], BUY, "购买《%s》" % book["Title"], book["ID"], o["orderNo"])
            db.insert("read_permissions", {"UserID": uid, "DocID": book["ID"], "Cost": book["readcost"], "CreateTime": now(), "Flag": 0})


def books_under(db, code):
    return db.rows("SELECT * FROM books WHERE substr(NodeCode, 1, length(?)) = ? ORDER BY ID", code, code)


# ---- book service: catalogue ------------------------------------------------------------------
@route("book/get_book_category")
def get_book_category(req):
    cats = req.db.find("book_categories", order="NodeCode")
    return book_list([dict(c, BookCount=len(books_under(req.db, c["NodeCode"]))) for c in cats])


@route("book/get_book_group_list")
def get_book_group_list(req):
    """Without nodecode the special groups (categories with Flag 1); with it, the group's books."""
    code = req.get("nodecode")
    if code is None:
        return book_list([{k: g[k] for k in ("ID", "Title", "NodeCode")} for g in req.db.find("book_categories", order="NodeCode", Flag=1)])
    return book_list([book_json(req.db, b) for b in books_under(req.db, code)])


@route("book/get_book_list")
def get_book_list(req):
    code = req.get("nodecode")
    return book_list([book_json(req.db, b) for b in books_under(req.db, code)] if code else [])


@route("book/search_book")
def search_book(req):
    kw = (req.get("keyword") or "").strip()
    rows = req.db.rows("SELECT * FROM books WHERE instr(Title, ?) > 0 OR instr(Name, ?) > 0 OR instr(Description, ?) > 0"
                       " ORDER BY ID", kw, kw, kw) if kw else []
    return book_list([book_json(req.db, b) for b in rows])


# ---- book service: users, shelf, gold ---------------------------------------------------------
@route("book/get_user_info")
def get_user_info(req):
    usr = req.get("usr")
    found = req.db.one("SELECT * FROM book_users WHERE Mobile = ? OR Email = ?", usr, usr) if usr else None
    if not found:
        return book_list([])
    settle(req.db, found["ID"])
    return book_list([{"ID": str(found["ID"]), "UserName": found["UserName"], "Mobile": found["Mobile"], "Email": found["Email"],
                       "Score": num(gold_balance(req.db, found["ID"]))}])


@route("book/add_user")
def add_user(req):
    """Book-service user keyed by Mobile/Email; its ID is the main-site user's id."""
    mobile, email = req.get("Mobile"), req.get("Email")
    user = (mobile and req.db.get("users", mobile=mobile)) or (email and req.db.get("users", email=email))
    if not user:
        return book_msg("用户不存在")
    if req.db.get("book_users", ID=user["id"]):
        return book_msg("用户已存在")
    keys = ("UserName", "Name", "Mobile", "Email", "RoleID", "Flag", "UsersLevelName", "UsersLevelBeginDate", "WxID")
    req.db.insert("book_users", dict({k: req.get(k, "") for k in keys}, ID=user["id"], CreateTime=now()))
    return book_msg(BOOK_USER_ADDED)


@route("book/my_gold_list")
def my_gold_list(req):
    uid = req.int("UserID", -1)
    settle(req.db, uid)
    rows = req.db.rows("SELECT * FROM gold_ledger WHERE UserID = ? ORDER BY id DESC", uid)
    return book_list([{"CreateTime": r["CreateTime"], "Score": str(num(r["Score"])), "Type": r["Type"], "LastScore": str(num(r["LastScore"])),
                       "ScoreType": str(r["ScoreType"]), "ScoreItem": r["ScoreItem"]} for r in rows], "info")


@route("book/check_if_add")
def check_if_add(req):
    rows = req.db.rows("SELECT s.ID AS ShelfID, b.* FROM book_shelf s JOIN books b ON b.ID = s.DocID WHERE s.UserID = ? AND s.DocID = ?",
                       req.int("userid", -1), req.int("docid", -1))
    return book_list([book_json(req.db, r, ID=r["ShelfID"]) for r in rows])


@route("book/my_coll_book_room")
def my_coll_book_room(req):
    """The shelf: ID is the shelf entry, DocID the book."""
    rows = req.db.rows("SELECT s.ID AS ShelfID, b.* FROM book_shelf s JOIN books b ON b.ID = s.DocID WHERE s.UserID = ? ORDER BY s.ID DESC",
                       req.int("userid", -1))
    return book_list([book_json(req.db, r, ID=r["ShelfID"]) for r in rows])


@route("book/my_buy_book_room")
def my_buy_book_room(req):
    uid = req.int("UserID", -1)
    settle(req.db, uid)
    rows = req.db.rows("SELECT b.* FROM read_permissions p JOIN books b ON b.ID = p.DocID WHERE p.UserID = ? ORDER BY p.id DESC", uid)
    return book_list([book_json(req.db, r) for r in rows])


@route("book/add_book")
def add_book(req):
    uid, doc = req.int("UserID", -1), req.int("DocID", -1)
    if not req.db.get("book_users", ID=uid):
        return book_msg("用户不存在")
    if not req.db.get("books", ID=doc):
        return book_msg("图书不存在")
    if req.db.get("book_shelf", UserID=uid, DocID=doc):
        return book_msg("该书已在书房中")
    req.db.insert("book_shelf", {"UserID": uid, "DocID": doc, "FolderID": req.int("FolderID"), "Flag": req.int("Flag"),
                                 "CreateTime": req.get("CreateTime") or now("%Y-%m-%d")})
    return book_msg(BOOK_ADDED)


@route("book/remove_book")
def remove_book(req):
    if not req.db.delete("book_shelf", UserID=req.int("userid", -1), DocID=req.int("docid", -1)):
        return book_msg("该书不在书房中")
    return book_msg(BOOK_REMOVED)


@route("book/check_if_buy")
def check_if_buy(req):
    uid = req.int("UserID", -1)
    settle(req.db, uid)
    rows = req.db.find("read_permissions", UserID=uid, DocID=req.int("DocID", -1))
    return book_list([{"CreateTime": r["CreateTime"], "Score": str(num(-r["Cost"])), "Type": BUY} for r in rows], "info")


@route("book/buy_book_by_account")
def buy_book_by_account(req):
    """Debits the book's price (the stored one) from the user's gold; refused when the gold is short."""
    uid, book = req.int("UserID", -1), req.db.get("books", ID=req.int("RelID", -1))
    if not req.db.get("book_users", ID=uid):
        return book_msg("用户不存在")
    if not book:
        return book_msg("图书不存在")
    settle(req.db, uid)
    if bought(req.db, uid, book["ID"]):
        return book_msg("已购买该书")
    if gold_balance(req.db, uid) < book["readcost"]:
        return book_msg("金币不足")
    ledger(req.db, uid, -book["readcost"], BUY, "购买《%s》" % book["Title"], book["ID"])
    return book_msg(BOOK_ADDED)


@route("book/add_read_permission")
def add_read_permission(req):
    """Only for a free book or one whose price the ledger shows paid."""
    uid, book = req.int("UserID", -1), req.db.get("books", ID=req.int("DocID", -1))
    if not book:
        return book_msg("图书不存在")
    paid = req.db.one("SELECT id FROM gold_ledger WHERE UserID = ? AND RelID = ? AND Type = ? AND Score < 0", uid, book["ID"], BUY)
    if book["readcost"] > 0 and not paid:
        return book_msg("请先购买")
    if not bought(req.db, uid, book["ID"]):
        req.db.insert("read_permissions", {"UserID": uid, "DocID": book["ID"], "Cost": book["readcost"], "CreateTime": now(), "Flag": 0})
    return book_msg(BOOK_ADDED)


# ---- main site: book order, sharing, enshrine ----------------------------------------------------
@route("api/buy_book")
def buy_book(req):
    """An order topping up the gold the book lacks (INIT, unpaid); once paid, settle() buys the book."""
    uid, book = req.int("userId", -1), req.db.get("books", ID=req.int("libraryId", -1))
    if not req.db.get("users", id=uid):
        return fail("请先登录")
    if not book:
        return fail("图书不存在")
    settle(req.db, uid)
    if bought(req.db, uid, book["ID"]):
        return fail("您已购买该书")
    amount = num(max(0, book["readcost"] - gold_balance(req.db, uid)))
    pay_type = req.get("payType", "ALIPAY")
    no = now("%Y%m%d%H%M%S") + "%04d" % random.randint(0, 9999)
    oid = req.db.insert("orders", {"orderNo": no, "userId": uid, "kind": "BOOK", "trxStatus": "INIT", "amount": amount, "payType": pay_type,
                                   "mailStatus": 0, "createTime": now(), "libraryId": book["ID"], "title": book["Title"]})
    return ok({"orderId": oid, "orderNo": no, "requestId": no, "bankAmount": str(amount), "amount": amount, "payType": pay_type,
               "libraryId": book["ID"], "title": book["Title"]}, "下单成功")


@route("api/get_share_url")
def get_share_url(req):
    book = req.db.get("books", ID=req.int("libraryId", -1))
    return ok(req.url("pages/book_share/%d" % book["ID"])) if book else fail("图书不存在")


@route(r"pages/book_share/(\d+)(?:\.json)?", regex=True)
def book_share_page(req):
    book = req.db.get("books", ID=int(req.match.group(1)))
    if not book:
        return html_page("图书不存在", "")
    pic = req.url("files" + (book["TempFilePath"] or "").replace("\\", "/") + "/" + (book["PictrueUrl"] or ""))
    return html_page(book["Title"], "<img src='%s' width='50%%'><p>%s</p>" % (html.escape(pic), html.escape(book["Description"] or "")))


@route("api/dynamic")
def dynamic(req):
    """"true" when the book may go on the organisation shelf."""
    book = req.db.get("books", ID=req.int("libraryId", -1))
    return ok("true" if book["Dynamic"] else "false") if book else fail("图书不存在", "false")


@route("api/enshrine")
def enshrine(req):
    uid, book = req.int("userId", -1), req.db.get("books", ID=req.int("libraryId", -1))
    if not req.db.get("users", id=uid):
        return fail("请先登录")
    if not book:
        return fail("图书不存在")
    if not req.db.get("book_enshrines", userId=uid, libraryId=book["ID"]):
        req.db.insert("book_enshrines", {"userId": uid, "libraryId": book["ID"], "title": req.get("title", book["Title"]), "createTime": now()})
    return ok(None, "收藏成功")


@route("api/add_share_book_integral")
def add_share_book_integral(req):
    """Share points into the gold ledger, once per user, book and day."""
    uid, book = req.int("userId", -1), req.db.get("books", ID=req.int("libraryId", -1))
    if not req.db.get("users", id=uid):
        return fail("请先登录")
    if not book:
        return fail("图书不存在")
    if req.db.one("SELECT id FROM gold_ledger WHERE UserID = ? AND RelID = ? AND Type = ? AND substr(CreateTime, 1, 10) = ?",
                  uid, book["ID"], SHARE, now("%Y-%m-%d")):
        return fail("今天已分享过该书")
    ledger(req.db, uid, config["book_share_score"], SHARE, "分享《%s》" % book["Title"], book["ID"])
    return ok(None, "分享成功，获得%s金币" % config["book_share_score"])


@route("_test/book_records", test=True)
def book_records(req):
    """What the store holds for a user: gold ledger, shelf, read permissions, book orders."""
    uid = req.int("userId", -1)
    return ok({"ledger": req.db.find("gold_ledger", order="id", UserID=uid), "shelf": req.db.find("book_shelf", UserID=uid),
               "permissions": req.db.find("read_permissions", UserID=uid), "orders": req.db.find("orders", order="id", userId=uid, kind="BOOK")})
