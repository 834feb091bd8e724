# Stand-in for the app's backend: start and housekeeping calls of the launcher and main screen
# (install record, daily active, version check, profile, login record).
from frame import route, ok, fail, now


def profile(db, user):
    """The profile keys MainActivity/MineFragment read (userExpandDto); never the password."""
    company = db.get("companies", id=user["companyId"]) if user["companyId"] else None
    return {"id": user["id"], "userId": user["id"], "avatar": user["avatar"] or None, "showname": user["showname"],
            "nickName": user["nickName"], "companyId": user["companyId"] or 0, "companyName": company["name"] if company else "",
            "email": user["email"], "mobile": user["mobile"], "userType": user["userType"], "lastLoginTime": user["lastLoginTime"],
            "loginNum": user["loginNum"], "uuid": user["uuid"], "createdate": user["createdate"],
            "gender": user.get("gender") or 0}


def gold_balance(db, user_id):
    last = db.one("SELECT LastScore FROM gold_ledger WHERE UserID = ? ORDER BY id DESC LIMIT 1", user_id)
    return last["LastScore"] if last else 0


@route("api/add_install_record")
def add_install_record(req):
    row = {k: req.get("websiteInstall." + k, "") for k in ("ip", "brand", "modelNumber", "size")}
    req.db.insert("install_records", dict(row, type=req.get("websiteLogin.type", ""), createTime=now()))
    return ok(None, "安装记录已保存")


@route("api/statistics_active")
def statistics_active(req):
    uid, day = req.int("userId", -1), now("%Y-%m-%d")
    if uid > 0 and not req.db.get("active_days", userId=uid, day=day):
        req.db.insert("active_days", {"userId": uid, "day": day})
    return ok(None, "统计成功")


@route("api/versionupdate")
def version_update(req):
    rows = req.db.rows("SELECT kType, versionNo, downloadUrl, depict FROM app_versions"
                       " WHERE id IN (SELECT MAX(id) FROM app_versions GROUP BY kType)")
    for r in rows:
        r["downloadUrl"] = req.url(r["downloadUrl"]) if r["downloadUrl"] else ""
    return ok(rows)


@route("api/my_message")
def my_message(req):
    user = req.db.get("users", id=req.int("userId", -1))
    if not user:
        return fail("用户不存在")
    return ok({"userExpandDto": profile(req.db, user), "balance": gold_balance(req.db, user["id"])})


@route("api/add_login_record")
def add_login_record(req):
    uid = req.int("websiteLogin.userId", -1)
    row = {k: req.get("websiteLogin." + k, "") for k in ("ip", "brand", "modelNumber", "size", "type")}
    req.db.insert("login_records", dict(row, userId=uid, createTime=now()))
    req.db.run("UPDATE users SET loginNum = COALESCE(loginNum, 0) + 1, lastLoginTime = ? WHERE id = ?", now(), uid)
    return ok(None, "登录记录已保存")
