# Stand-in for the app's backend: the account calls (log in, register with a code, WeChat binding,
# profile, study statistics, third-party bindings, feedback) and the account pages. A verification
# code is a message service: the code is stored and what would be sent is written to the log.
import random, re, sys, uuid
from frame import route, ok, fail, now
from areas.static import page as html_page

FORMATS = {"phone": (r"1\d{10}", "请输入正确的手机号"), "email": (r"[^@\s]+@[^@\s]+\.[^@\s]+", "请输入正确的邮箱")}
# study statistics: key -> (table, counted expression); a table no area has created counts 0
COUNTS = {"examNum": ("exam_records", "COUNT(*)"), "videoNum": ("play_progress", "COUNT(DISTINCT kpointId)"),
          "noteNum": ("notes", "COUNT(*)"), "commentNum": ("course_assessments", "COUNT(*)")}


def find_account(db, account):
    return db.one("SELECT * FROM users WHERE (mobile = ? OR email = ?) AND ? != ''", account, account, account)


def format_error(account, kind):
    rule = FORMATS.get(kind)
    return "账号类型错误" if not rule else None if re.fullmatch(rule[0], account or "") else rule[1]


def send_code(req, purpose):
    account, kind = req.get("account", "").strip(), req.get("type")
    code = "%06d" % random.randrange(1000000)
    req.db.delete("verification_codes", account=account, purpose=purpose)
    req.db.insert("verification_codes", {"account": account, "purpose": purpose, "code": code, "createTime": now()})
    print("[%s] to %s: 您的验证码是 %s" % ("sms" if kind == "phone" else "mail", account, code), file=sys.stderr, flush=True)
    return "验证码已发送至 " + account


def take_code(db, account, purpose, code):
    """True when code is the last one sent to account for purpose; a matched code is used up."""
    row = db.get("verification_codes", account=account, purpose=purpose)
    if not row or not code or row["code"] != code:
        return False
    db.delete("verification_codes", id=row["id"])
    return True


def new_user(db, kind, account, password, name="", email=""):
    db.insert("users", {"mobile": account if kind == "phone" else "", "email": account if kind == "email" else email,
                        "password": password, "nickName": name, "showname": name, "avatar": "", "userType": 1, "companyId": 0,
                        "uuid": uuid.uuid4().hex, "createdate": now(), "loginNum": 0, "lastLoginTime": None, "gender": 0,
                        "saleUser": 0})
    return find_account(db, account)


def login_entity(user):
    """The entity LoginActivity and WeChatBindingActivity store (lastLoginTime: the login before this one)."""
    keys = ("id", "companyId", "nickName", "showname", "mobile", "email", "uuid", "createdate")
    return {"user": dict({k: user[k] for k in keys}, loginCounts=str(user["loginNum"] or 0), avatar=user["avatar"] or None),
            "memTime": now(), "lastLoginTime": user["lastLoginTime"], "saleUser": bool(user["saleUser"])}


@route("api/login")
def login(req):
    account, password = req.get("account", "").strip(), req.get("password")
    if not account or not password:
        return fail("请输入账号和密码")
    user = find_account(req.db, account)
    if not user or not user["password"] or user["password"] != password:
        return fail("账号或密码错误")
    return ok(login_entity(user), "登录成功")


@route("api/register_code")
def register_code(req):
    account = req.get("account", "").strip()
    error = format_error(account, req.get("type"))
    if error:
        return fail(error)
    if find_account(req.db, account):
        return fail("该账号已注册")
    return ok(None, send_code(req, "register"))


@route("api/register")
def register(req):
    account, kind, email = req.get("account", "").strip(), req.get("type"), req.get("email", "").strip()
    error = format_error(account, kind) or (format_error(email, "email") if email and kind == "phone" else None)
    if error:
        return fail(error)
    if find_account(req.db, account):
        return fail("该账号已注册")
    if email and find_account(req.db, email):
        return fail("该邮箱已被使用")
    if not req.get("password"):
        return fail("请输入密码")
    if not take_code(req.db, account, "register", req.get("verificationCode")):
        return fail("验证码错误")
    return ok({"id": new_user(req.db, kind, account, req.get("password"), email=email)["id"]}, "注册成功")


@route("api/wechat_binding_code")
def wechat_binding_code(req):
    error = format_error(req.get("account", "").strip(), req.get("type"))
    return fail(error) if error else {"success": True, "message": "发送成功", "entity": send_code(req, "wechat")}


@route("api/wechat_binding")
def wechat_binding(req):
    """Binds the WeChat identity to the phone/e-mail account (created when new) and logs it in."""
    account, kind, open_id, app_type = req.get("loginAccount", "").strip(), req.get("type"), req.get("openId"), req.get("appType")
    error = format_error(account, kind) or (None if open_id and app_type else "未获得微信授权")
    if error:
        return fail(error)
    if not take_code(req.db, account, "wechat", req.get("verificationCode")):
        return fail("验证码错误")
    user = find_account(req.db, account) or new_user(req.db, kind, account, "", req.get("nickname", ""))
    bound = req.db.get("user_bindings", appType=app_type, openId=open_id)
    if bound and bound["userId"] != user["id"]:
        return fail("该微信已绑定其他账号")
    if not bound:
        req.db.delete("user_bindings", userId=user["id"], appType=app_type)
        req.db.insert("user_bindings", dict({k: req.get(k, "") for k in ("openId", "unionId", "appId", "cusName", "avatar")},
                                            userId=user["id"], appType=app_type, createTime=now()))
    return ok(login_entity(user), "绑定成功")


def user_of(req):
    return req.db.get("users", id=req.int("userId", -1))


@route("api/update_user_message")
def update_user_message(req):
    user, name = user_of(req), req.get("nickName", "").strip()
    if not user:
        return fail("请先登录")
    if not name:
        return fail("请输入昵称")
    gender = req.int("gender", 0)
    req.db.update("users", {"nickName": name, "showname": name, "gender": gender if gender in (1, 2) else 0}, id=user["id"])
    return ok(None, "保存成功")


@route("api/study_statistics")
def study_statistics(req):
    user = user_of(req)
    if not user:
        return fail("请先登录")
    stats = {"loginNum": user["loginNum"] or 0, "lastLoginTime": user["lastLoginTime"], "createdate": user["createdate"]}
    for key, (table, expr) in COUNTS.items():
        exists = req.db.one("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", table)
        stats[key] = req.db.one("SELECT %s n FROM %s WHERE userId = ?" % (expr, table), user["id"])["n"] if exists else 0
    return ok(stats)


@route("api/user_binding_list")
def user_binding_list(req):
    return ok(req.db.rows("SELECT appType FROM user_bindings WHERE userId = ? ORDER BY id", req.int("userId", -1)))


@route("api/remove_binding")
def remove_binding(req):
    if not req.db.delete("user_bindings", userId=req.int("userId", -1), appType=req.get("appType", "")):
        return fail("尚未绑定该账号")
    return ok(None, "已解除绑定")


@route("api/opinion_feedback")
def opinion_feedback(req):
    content = req.get("content", "").strip()
    if not user_of(req):
        return fail("请先登录")
    if not content:
        return fail("请输入反馈内容")
    req.db.insert("feedbacks", {"userId": req.int("userId"), "content": content, "createTime": now()})
    return ok(None, "提交成功")


@route(r"pages/(agreement|terms|privacy|forget_password)", regex=True)
def site_page(req):
    row = req.db.get("site_pages", slug=req.match.group(1))
    return html_page(row["title"], row["content"]) if row else html_page("页面不存在", "")


@route("_test/account", test=True)
def test_account(req):
    """What the account calls stored: the last code sent to account (read as the user reads the
    message), the user's row, feedback and login records."""
    code, uid = req.db.get("verification_codes", account=req.get("account", "")), req.int("userId", -1)
    return ok({"code": code["code"] if code else None, "user": req.db.get("users", id=uid),
               "feedbacks": req.db.find("feedbacks", userId=uid), "logins": len(req.db.find("login_records", userId=uid))})
