# Stand-in for the app's backend: the home page (banner, editors' course grids, experts, partner
# organisations, latest news), the news list, training organisations and the global search.
from frame import route, ok, fail, page
from areas.catalog import course_json, recommended, banners

TEACHER_KEYS = ("id", "userId", "name", "picPath", "career", "education", "avgGrade", "isStar",
                "videoSubscribePrice", "faceSubscribePrice", "companyId")
ARTICLE_KEYS = ("id", "title", "picture", "description", "createTime")


def teacher_json(t):
    return {k: t.get(k) for k in TEACHER_KEYS}


def company_json(db, c):
    num = db.one("SELECT COUNT(*) AS n FROM courses WHERE companyId = ? AND companySellType IS NULL", c["id"])["n"]
    return {"id": c["id"], "name": c["name"], "logo": c["logo"], "culture": c["culture"], "courseNum": num}


def articles(db):
    return db.rows("SELECT %s FROM articles WHERE nxType IS NULL ORDER BY createTime DESC, id DESC" % ", ".join(ARTICLE_KEYS))


@route("api/banner")
def banner(req):
    return ok({"indexCenterBanner": banners(req, "index")})


@route("api/gethomeinfo")
def home_info(req):
    latest = articles(req.db)
    return ok(latest[0]) if latest else fail("暂无资讯")


@route("api/recommend_course")
def recommend_course(req):
    """Home grids: "1" editors' picks, "2" hot courses."""
    return ok({str(rid): recommended(req.db, rid, 4) for rid in (1, 2)})


@route("api/home_expert")
def home_expert(req):
    rows = req.db.rows("SELECT * FROM teachers ORDER BY isStar DESC, avgGrade DESC, id LIMIT 8")
    return ok([teacher_json(t) for t in rows])


@route("api/home_cooperation")
def home_cooperation(req):
    return ok([company_json(req.db, c) for c in req.db.find("companies", order="id")][:8])


@route("api/information_list")
def information_list(req):
    shown, pg = page(req, articles(req.db))
    return ok({"articles": shown, "page": pg})


@route("api/queryalllis")
def query_all_companies(req):
    shown, pg = page(req, req.db.find("companies", order="id"))
    return ok({"companyVoList": [company_json(req.db, c) for c in shown], "page": pg})


@route("api/company_querybyid")
def company_by_id(req):
    company = req.db.get("companies", id=req.int("companyId", -1))
    return ok(company_json(req.db, company)) if company else fail("机构不存在")


@route("api/querybyid")
def company_courses(req):
    """An organisation's newest and most viewed courses."""
    cid = req.int("companyId", -1)
    pick = lambda order: [course_json(req.db, c) for c in req.db.rows(
        "SELECT * FROM courses WHERE companyId = ? AND companySellType IS NULL ORDER BY %s LIMIT 4" % order, cid)]
    return ok({"newest": pick("createTime DESC, id DESC"), "popular": pick("viewcount DESC, id")})


@route("api/queryteacherbycompanyid")
def company_teachers(req):
    shown, pg = page(req, req.db.find("teachers", order="id", companyId=req.int("companyId", -1)))
    return ok({"teacherList": [teacher_json(t) for t in shown], "page": pg})


@route("api/get_hot_search")
def hot_search(req):
    return ok(req.db.rows("SELECT name FROM search_words ORDER BY count DESC, id LIMIT 10"))


@route("api/seacrh")
def search(req):
    """Keyword search over courses (single and offline), post courses, articles and teachers;
    each search counts towards the hot words."""
    word = (req.get("name") or "").strip()
    if not word:
        return fail("请输入搜索内容")
    if req.db.get("search_words", name=word):
        req.db.run("UPDATE search_words SET count = count + 1 WHERE name = ?", word)
    else:
        req.db.insert("search_words", {"name": word, "count": 1})
    like = "%" + word + "%"
    found = req.db.rows("SELECT * FROM courses WHERE name LIKE ? AND companySellType IS NULL ORDER BY id", like)
    return ok({"courses": [course_json(req.db, c) for c in found if c["sellType"] != "PACKAGE"],
               "packageCourses": [course_json(req.db, c) for c in found if c["sellType"] == "PACKAGE"],
               "articles": req.db.rows("SELECT %s FROM articles WHERE (title LIKE ? OR description LIKE ?) AND nxType IS NULL ORDER BY createTime DESC"
                                       % ", ".join(ARTICLE_KEYS), like, like),
               "teacherList": [teacher_json(t) for t in req.db.rows("SELECT * FROM teachers WHERE name LIKE ? ORDER BY id", like)]})
