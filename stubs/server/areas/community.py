# Stand-in for the app's backend: the community (sns/): groups and their members, topics (posts,
# type 1, and questions, type 2) with HTML content whose <img src> are relative file paths, hot
# lists, joining a group, posting in it (members only) and search.
from frame import route, ok, fail, page, now

NOT_MEMBER = "你还不是该圈子的成员"
TOPIC_SQL = ("SELECT t.*, g.name AS groupName, u.nickName, u.avatar FROM topics t JOIN \"groups\" g ON g.id = t.groupId"
             " LEFT JOIN users u ON u.id = t.userId")
HOT = "(t.browseCounts + 3 * t.commentCounts + 2 * t.praiseCounts)"


def group_json(db, g):
    members = db.one("SELECT COUNT(*) AS n FROM group_members WHERE groupId = ?", g["id"])["n"]
    topics = db.one("SELECT COUNT(*) AS n FROM topics WHERE groupId = ?", g["id"])["n"]
    return {"id": g["id"], "name": g["name"], "avatar": g["avatar"], "description": g["description"],
            "memberCounts": members, "topicCounts": topics}


def topic_json(t):
    keys = ("id", "groupId", "groupName", "title", "content", "type", "nickName", "avatar", "createTime",
            "commentCounts", "praiseCounts", "browseCounts")
    return dict({k: t[k] for k in keys}, nickName=t["nickName"] or "", avatar=t["avatar"] or "")


def user(req):
    return req.db.get("users", id=req.int("userId", -1))


def member(db, user_id, group_id):
    return db.get("group_members", userId=user_id, groupId=group_id) is not None


@route("sns/hotgroup")
def hot_groups(req):
    """The most active groups: members plus topics."""
    rows = req.db.rows("SELECT g.* FROM \"groups\" g ORDER BY (SELECT COUNT(*) FROM group_members m WHERE m.groupId = g.id)"
                       " + (SELECT COUNT(*) FROM topics t WHERE t.groupId = g.id) DESC, g.id LIMIT 8")
    return ok({"hotGroupList": [group_json(req.db, g) for g in rows]})


@route("sns/querygrouplist")
def group_list(req):
    return ok({"groupList": [group_json(req.db, g) for g in req.db.find("groups", order="id")]})


@route("sns/groupdetail")
def group_detail(req):
    g = req.db.get("groups", id=req.int("groupId", -1))
    return ok(group_json(req.db, g)) if g else fail("圈子不存在")


@route("sns/groupmemberlist")
def group_members(req):
    rows = req.db.rows("SELECT u.id AS userId, u.nickName, u.avatar FROM group_members m JOIN users u ON u.id = m.userId"
                       " WHERE m.groupId = ? ORDER BY m.id", req.int("groupId", -1))
    return ok({"memberList": [dict(r, avatar=r["avatar"] or "") for r in rows]})


@route("sns/check_joingroup")
def check_join(req):
    u = user(req)
    if not u:
        return fail("请先登录")
    return ok(None, "已加入") if member(req.db, u["id"], req.int("groupId", -1)) else fail(NOT_MEMBER)


@route("sns/checkifcanaddtopic")
def check_can_add(req):
    """Only members of an existing group may post or ask in it."""
    u, g = user(req), req.db.get("groups", id=req.int("groupId", -1))
    if not u:
        return fail("请先登录")
    if not g:
        return fail("请选择圈子")
    return ok(None, "可以发布") if member(req.db, u["id"], g["id"]) else fail(NOT_MEMBER)


@route("sns/joingroup")
def join_group(req):
    u, g = user(req), req.db.get("groups", id=req.int("groupId", -1))
    if not u:
        return fail("请先登录")
    if not g:
        return fail("圈子不存在")
    if member(req.db, u["id"], g["id"]):
        return fail("你已是该圈子的成员")
    req.db.insert("group_members", {"groupId": g["id"], "userId": u["id"], "createTime": now()})
    return ok(None, "已加入该圈子")


@route("sns/addtopic")
def add_topic(req):
    u, g = user(req), req.db.get("groups", id=req.int("groupId", -1))
    title, content, kind = (req.get("title") or "").strip(), (req.get("content") or "").strip(), req.int("type")
    if not u:
        return fail("请先登录")
    if not g:
        return fail("请选择圈子")
    if not member(req.db, u["id"], g["id"]):
        return fail(NOT_MEMBER)
    if not title or not content:
        return fail("标题和内容不能为空")
    if kind not in (1, 2):
        return fail("话题类型错误")
    tid = req.db.insert("topics", {"groupId": g["id"], "userId": u["id"], "title": title, "content": content, "type": kind,
                                   "createTime": now(), "commentCounts": 0, "praiseCounts": 0, "browseCounts": 0})
    return ok({"id": tid}, "发布成功")


@route("sns/alltopic")
def all_topics(req):
    """Newest first; type 0 and groupId 0 mean all."""
    sql, args = TOPIC_SQL + " WHERE 1 = 1", []
    if req.int("type"):
        sql, args = sql + " AND t.type = ?", args + [req.int("type")]
    if req.int("groupId"):
        sql, args = sql + " AND t.groupId = ?", args + [req.int("groupId")]
    shown, pg = page(req, req.db.rows(sql + " ORDER BY t.createTime DESC, t.id DESC", *args))
    return ok({"topicList": [topic_json(t) for t in shown], "page": pg})


@route("sns/hottopiclist")
def hot_topics(req):
    shown, pg = page(req, req.db.rows(TOPIC_SQL + " ORDER BY " + HOT + " DESC, t.id DESC"))
    return ok({"topics": [topic_json(t) for t in shown], "page": pg})


@route("sns/mygrouplist")
def my_groups(req):
    rows = req.db.rows("SELECT g.* FROM \"groups\" g JOIN group_members m ON m.groupId = g.id WHERE m.userId = ? ORDER BY m.id",
                       req.int("userId", -1))
    return ok({"groupList": [group_json(req.db, g) for g in rows]})


@route("sns/mytopiclist")
def my_topics(req):
    rows = req.db.rows(TOPIC_SQL + " WHERE t.userId = ? ORDER BY t.createTime DESC, t.id DESC", req.int("userId", -1))
    return ok({"topicList": [topic_json(t) for t in rows]})


@route("sns/search")
def search(req):
    """Groups by name or description, topics by title or content."""
    word = (req.get("name") or "").strip()
    if not word:
        return fail("请输入搜索内容")
    like = "%" + word.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
    groups = req.db.rows("SELECT * FROM \"groups\" WHERE name LIKE ? ESCAPE '\\' OR description LIKE ? ESCAPE '\\' ORDER BY id",
                         like, like)
    topics = req.db.rows(TOPIC_SQL + " WHERE t.title LIKE ? ESCAPE '\\' OR t.content LIKE ? ESCAPE '\\'"
                         " ORDER BY t.createTime DESC, t.id DESC", like, like)
    return ok({"groupList": [group_json(req.db, g) for g in groups], "topicList": [topic_json(t) for t in topics]})
