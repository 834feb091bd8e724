# Stand-in for the app's backend: the frame shared by the area modules (route table, request,
# reply envelopes, pager, sign and token checks). Areas register routes with @route.
import hashlib, json, re, secrets, time

config = {}          # command-line settings plus the seed's "config" object (server.py fills it)
_exact, _regex = {}, []


def route(path, regex=False, test=False):
    """Register a handler for a path without the leading slash ("api/version_update");
    regex=True matches the whole path, groups in req.match; test=True only exists with --test."""
    def add(fn):
        if regex:
            _regex.append((re.compile(path), fn, test))
        else:
            _exact[path] = (fn, test)
        return fn
    return add


def lookup(path):
    fn, test = _exact.get(path, (None, False))
    match = None
    if not fn:
        for rx, f, t in _regex:
            match = rx.fullmatch(path)
            if match:
                fn, test = f, t
                break
    if fn and test and not config.get("test"):
        return None, None
    return fn, match


class Req:
    def __init__(self, method, path, params, files, headers, base, db):
        self.method, self.path, self.params, self.files = method, path, params, files
        self.headers, self.base, self.db = headers, base, db
        self.match, self.user = None, None   # user: the expert-side (kt_users) row of the token

    def get(self, key, default=None):
        v = self.params.get(key)
        return default if v is None or v == "" else v

    def int(self, key, default=0):
        try:
            return int(float(self.params.get(key)))
        except (TypeError, ValueError):
            return default

    def url(self, rel):
        """Absolute URL on this server for a relative path ("files/a.png")."""
        return rel if re.match(r"https?://", rel or "") else self.base + (rel or "").lstrip("/")


class Reply:
    def __init__(self, body, ctype="application/json; charset=utf-8", status=200):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.body, self.ctype, self.status = body, ctype, status


def now(fmt="%Y-%m-%d %H:%M:%S"):
    return time.strftime(fmt)


# ---- envelopes -------------------------------------------------------------------------------
def ok(entity=None, message="成功"):          # main site, neixun, community
    return {"success": True, "message": message, "entity": entity}


def fail(message, entity=None):
    return {"success": False, "message": message, "entity": entity}


def kt(data=None, ok=True, msg="成功", code=None):   # Kotlin expert part (CommonResponseData)
    return {"isSuccess": ok, "code": code or ("200" if ok else "500"), "msg": msg,
            "timestamp": int(time.time() * 1000), "data": {} if data is None else data}


def kt_fail(msg, code="500"):
    return kt(None, False, msg, code)


def digits(row, *keys):
    """Kotlin String-typed ids must be JSON strings of digits, not numbers."""
    for k in keys:
        if row.get(k) is not None:
            row[k] = str(int(row[k]))
    return row


BOOK_USER_ADDED, BOOK_ADDED, BOOK_REMOVED = "用户信息新增成功！", "数据新增成功！", "数据删除成功！"


def book_token(token, message="获取成功"):       # book service token reply
    return {"Success": token is not None, "Token": token, "Message": message}


def book_list(rows, key="user", msg="查询成功！"):  # book service lists: key "user" or "info"
    return {"msg": msg, key: rows}


def book_msg(text):
    return {"msg": text}


def error(path, msg, status=200):
    fam = path.split("/", 1)[0]
    body = book_msg(msg) if fam == "book" else kt_fail(msg, str(status)) if fam == "expert" else fail(msg)
    return Reply(body, status=status)


# ---- pager -----------------------------------------------------------------------------------
def page(req, rows, size=10):
    """page.currentPage (1-based) / page.pageSize -> (rows of the page, PAGE object)."""
    cur, size = max(1, req.int("page.currentPage", 1)), max(1, req.int("page.pageSize", size))
    total = len(rows)
    return rows[(cur - 1) * size:cur * size], {"currentPage": cur, "pageSize": size,
                                               "totalPageSize": (total + size - 1) // size, "totalResultSize": total}


def kt_page(req, rows, size=10):
    """Kotlin pageNum/pageSize -> data {list, total, pageNum, pageSize}."""
    num, size = max(1, req.int("pageNum", 1)), max(1, req.int("pageSize", size))
    return {"list": rows[(num - 1) * size:num * size], "total": len(rows), "pageNum": num, "pageSize": size}


# ---- sign and tokens -------------------------------------------------------------------------
def sign_ok(params):
    """sign == md5(timestamp + secret), lower-case hex; the other parameters are not covered."""
    stamp = str(params.get("timestamp", ""))
    return any(hashlib.md5((stamp + s).encode("utf-8")).hexdigest() == str(params.get("sign"))
               for s in config["sign_secrets"])


def new_token():
    return secrets.token_hex(16)


def book_token_ok(db, token):
    return bool(token) and db.one("SELECT id FROM book_tokens WHERE token = ? AND expires > ?", token, time.time()) is not None


def kt_user(req):
    token = req.headers.get(config["kt_token_header"]) or ""
    auth = req.headers.get("Authorization") or ""
    token = token or (auth[7:] if auth.startswith("Bearer ") else "")
    if not token:
        return None
    return req.db.one("SELECT u.* FROM kt_tokens t JOIN kt_users u ON u.id = t.ktUserId WHERE t.token = ?", token)


def dispatch(req):
    fn, req.match = lookup(req.path)
    if not fn:
        return error(req.path, "接口不存在: /" + req.path, 404)
    if "sign" in req.params and not sign_ok(req.params):
        return error(req.path, "签名错误，请求未通过签名校验")
    if req.path.startswith("book/") and req.path != "book/get_token" and not book_token_ok(req.db, req.headers.get("auth")):
        return error(req.path, "token invalid", 401)
    if req.path.startswith("expert/multiapi/"):
        req.user = kt_user(req)
        if req.user is None and not req.path.startswith("expert/multiapi/open/"):
            return Reply(kt_fail("请先登录", "401"))
    out = fn(req)
    return out if isinstance(out, Reply) else Reply(out)
