# Stand-in for the app's backend: the course catalogue (subjects, the course tab's banner and
# lists, the course zone with its filters and sorts). Courses, teachers and companies are the
# shared base tables; course_recommends holds the editors' lists (1 home picks, 2 home hot,
# 37 post courses, 38 recommended, 39 green casting).
from frame import route, ok, fail, page

# queryCourse.order: 1 most viewed, 2 newest, 3 cheapest
ORDERS = {1: "viewcount DESC, id", 2: "createTime DESC, id DESC", 3: "currentprice, id"}


def course_json(db, c):
    """COURSE shape of one courses row (keys as EntityCourse / the list beans name them)."""
    company = db.get("companies", id=c["companyId"]) if c.get("companyId") else None
    subject = db.get("subjects", id=c["subjectId"]) if c.get("subjectId") else None
    out = {k: c.get(k) for k in ("id", "name", "context", "mobileLogo", "sellType", "address", "courseStartTime",
                                 "courseEndTime", "liveBeginTime", "liveEndTime", "createTime", "subjectId", "companyId")}
    out.update(courseId=c["id"], title=c.get("title") or c["name"], logo=c.get("logo") or c["mobileLogo"],
               currentprice=c.get("currentprice") or 0, currentPrice=c.get("currentprice") or 0,
               gradeAvg=c.get("gradeAvg") or 0, viewcount=c.get("viewcount") or 0, playcount=c.get("playcount") or 0,
               buycount=c.get("buycount") or 0, enrollNum=c.get("enrollNum") or 0, peopleNum=c.get("peopleNum") or 0,
               companyName=company["name"] if company else "", subjectName=subject["subjectName"] if subject else "")
    return out


def recommended(db, rid, limit=None):
    rows = db.rows("SELECT c.* FROM course_recommends r JOIN courses c ON c.id = r.courseId WHERE r.recommendId = ?"
                   " ORDER BY r.sort, r.id" + (" LIMIT %d" % limit if limit else ""), rid)
    return [course_json(db, c) for c in rows]


def subject_tree(db, kind):
    tops = db.rows("SELECT * FROM subjects WHERE parentId = 0 AND functionType = ? ORDER BY sort, id", kind)
    return [{"subjectId": t["id"], "subjectName": t["subjectName"],
             "childSubjectList": [{"subjectId": s["id"], "subjectName": s["subjectName"]}
                                  for s in db.find("subjects", order="sort,id", parentId=t["id"])]} for t in tops]


def banners(req, position):
    return [dict(b, id=b["courseId"]) for b in req.db.find("banners", order="sort,id", position=position)]


@route("api/course_banner")
def course_banner(req):
    return ok({"courseHomeBanner": banners(req, "course")})


@route("api/new_recommend_course")
def new_recommend_course(req):
    newest = req.db.rows("SELECT * FROM courses WHERE companySellType IS NULL ORDER BY createTime DESC, id DESC LIMIT 6")
    entity = {"newCourseList": [course_json(req.db, c) for c in newest]}
    for rid in (37, 38, 39):
        entity["course_%d" % rid] = recommended(req.db, rid, 6)
    return ok(entity)


@route("api/queryallsubjectlist")
def query_all_subject_list(req):
    kind = req.get("querySubject.functionTypee", "COURSE")
    return ok({"allSubjectList": subject_tree(req.db, kind)})


@route("api/get_subject")
def get_subject(req):
    return ok(subject_tree(req.db, "COURSE"))


@route("api/coursearea")
def course_area(req):
    """The course zone: sellType, subject (a parent takes its children), company, editors' list
    (type=course_38/39) filters, queryCourse.order sort, page.currentPage."""
    where, args = [], []
    if req.get("queryCourse.sellType"):
        where.append("sellType = ?"), args.append(req.get("queryCourse.sellType"))
    subject = req.int("queryCourse.subjectId")
    if subject > 0:
        where.append("subjectId IN (SELECT id FROM subjects WHERE id = ? OR parentId = ?)"), args.extend([subject, subject])
    if req.int("queryCourse.companyId") > 0:
        where.append("companyId = ?"), args.append(req.int("queryCourse.companyId"))
    kind = req.get("type", "")
    if kind:
        if not kind.startswith("course_") or not kind[7:].isdigit():
            return fail("课程类型错误")
        where.append("id IN (SELECT courseId FROM course_recommends WHERE recommendId = ?)"), args.append(int(kind[7:]))
    order = ORDERS.get(req.int("queryCourse.order"), "id")
    where.append("companySellType IS NULL")  # internal-training courses stay out of the public catalogue
    rows = req.db.rows("SELECT * FROM courses WHERE " + " AND ".join(where) + " ORDER BY " + order, *args)
    shown, pg = page(req, rows)
    return ok({"courseList": [course_json(req.db, c) for c in shown], "page": pg})
