# Stand-in for the app's backend: tokens. Book service GET_TOKEN (fixed service account from the
# seed config) and the Kotlin expert part's app/login (main-app user -> expert-side user + token).
import json, time
from frame import route, book_token, config, kt, kt_fail, new_token, now


@route("book/get_token")
def get_token(req):
    pair = {"username": req.get("username"), "password": req.get("password")}
    if pair not in config["book_accounts"]:
        return book_token(None, "用户名或密码错误")
    token = new_token()
    req.db.insert("book_tokens", {"token": token, "expires": time.time() + config["book_token_seconds"]})
    return book_token(token)


@route("expert/app/login")
def kt_login(req):
    try:
        info = json.loads(req.get("userInfoJson", "{}"))
    except ValueError:
        return kt_fail("userInfoJson 格式错误")
    uid = int(float(info.get("userId") or info.get("id") or 0)) if isinstance(info, dict) else 0
    user = req.db.get("users", id=uid)
    if not user:
        return kt_fail("请先登录", "401")
    kuser = req.db.get("kt_users", userId=uid)
    if not kuser:
        req.db.insert("kt_users", {"userId": uid, "name": user["showname"] or user["nickName"] or user["mobile"] or user["email"],
                                   "avatarUrl": "files" + user["avatar"] if user["avatar"] else "", "boolExpertEnum": 2})
        kuser = req.db.get("kt_users", userId=uid)
    token = new_token()
    req.db.insert("kt_tokens", {"token": token, "ktUserId": kuser["id"], "createTime": now()})
    return kt({"token": token, "yunxinAccid": "", "yunxinToken": "", "boolExpertEnum": str(kuser["boolExpertEnum"]),
               "name": kuser["name"], "avatarUrl": req.url(kuser["avatarUrl"]) if kuser["avatarUrl"] else ""})
