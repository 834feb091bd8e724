# Stand-in for the app's backend: static files (files/...) and the small HTML pages (pages/...)
# that the app opens in WebViews or shares.
import hashlib, html, struct, zlib
from frame import route, Reply

IMAGE = (".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp")


def placeholder_png(path, size=64):
    """A solid square whose colour comes from the path's hash."""
    rgb = hashlib.md5(path.encode("utf-8")).digest()[:3]
    raw = b"".join(b"\x00" + rgb * size for _ in range(size))
    chunk = lambda kind, data: struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def placeholder_pdf(path):
    """A valid PDF of one to three pages, each saying its file name and page number."""
    pages = 1 + hashlib.md5(path.encode("utf-8")).digest()[0] % 3
    name = path.rsplit("/", 1)[-1].encode("ascii", "replace").decode().replace("\\", "").replace("(", "").replace(")", "")
    objs = ["<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [%s] /Count %d >>" % (" ".join("%d 0 R" % (4 + 2 * i) for i in range(pages)), pages),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    for i in range(pages):
        text = "BT /F1 20 Tf 72 760 Td (%s - page %d of %d) Tj ET" % (name, i + 1, pages)
        objs += ["<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >>"
                 " /Contents %d 0 R >>" % (5 + 2 * i), "<< /Length %d >>\nstream\n%s\nendstream" % (len(text), text)]
    out, offsets = b"%PDF-1.4\n", []
    for n, body in enumerate(objs, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n%s\nendobj\n" % (n, body.encode("latin-1"))
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1) + b"".join(b"%010d 00000 n \n" % o for o in offsets)
    return out + b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)


@route(r"files/(.+)", regex=True)
def files(req):
    path = req.match.group(1)
    stored = req.db.get("files", path=path)
    if stored:
        data = stored["data"]
        return Reply(data.encode("utf-8") if isinstance(data, str) else data, stored["contentType"])
    low = path.lower()
    if low.endswith(IMAGE):
        return Reply(placeholder_png(path), "image/png")
    if low.endswith(".pdf"):
        return Reply(placeholder_pdf(path), "application/pdf")
    return Reply({"success": False, "message": "文件不存在: " + path}, status=404)


def page(title, body):
    return Reply(("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                  "<title>%s</title></head><body><h3>%s</h3>%s</body></html>" % (html.escape(title), html.escape(title), body))
                 .encode("utf-8"), "text/html; charset=utf-8")


@route("pages/mobile/teacher/appToTeacherFillInfor")
def expert_booking_form(req):
    """DOMAIN page: booking form for an expert; the form sends the booking to ADDZIXUNORDER."""
    teacher = req.db.get("teachers", id=req.int("teacherId", -1))
    if not teacher:
        return page("专家不存在", "")
    kind = req.int("teacherType", 0)
    price = teacher["faceSubscribePrice"] if kind == 1 else teacher["videoSubscribePrice"]
    hidden = {"teacherConsult.teacherId": teacher["id"], "teacherConsult.price": price, "teacherConsult.type": kind,
              "teacherConsult.videoTimeId": 0, "userId": req.get("userId", "-1")}
    fields = "".join("<input type='hidden' name='%s' value='%s'>" % (k, html.escape(str(v))) for k, v in hidden.items())
    inputs = "".join("<p>%s<br><input name='teacherConsult.%s'%s></p>" % (label, name, extra) for label, name, extra in (
        ("姓名", "name", " required"), ("手机", "mobile", " required"), ("咨询问题", "question", " required"),
        ("咨询时间", "consultTime", " type='date' required"), ("地址", "address", " required" if kind == 1 else "")))
    return page("预约 " + teacher["name"], "<p>费用: %s 元</p><form method='get' action='%s'>%s%s<button>提交预约</button></form>"
                % (html.escape(str(price)), req.url("api/addzixunorder"), fields, inputs))


@route("pages/infor_detail")
def info_detail(req):
    """INFOR_DETAIL page: the stored article by ?id=."""
    art = req.db.get("articles", id=req.int("id", -1))
    if not art:
        return page("资讯不存在", "")
    return page(art["title"], "<p>%s</p><div>%s</div>" % (html.escape(art["createTime"] or ""), art["content"] or ""))


@route(r"pages/course_share/?(\d*)", regex=True)
def course_share(req):
    """COURSE_SHARE page: COURSE_SHARE + courseId."""
    course = req.db.get("courses", id=int(req.match.group(1) or req.int("courseId", -1)))
    if not course:
        return page("课程不存在", "")
    return page(course["name"], "<img src='%s' width='100%%'><p>价格: %s 元</p><div>%s</div>" % (
        html.escape(req.url("files" + (course["mobileLogo"] or "/course.png"))), course["currentprice"], course["context"] or ""))


@route("pages/ajax/getShengCaiCatalog")
def shengcai_catalog(req):
    """HOST page: the chapter list of the course with this shengCaiId."""
    course = req.db.get("courses", shengCaiId=req.int("id", -1))
    if not course:
        return page("目录不存在", "")
    items = req.db.find("kpoints", order="id", courseId=course["id"])
    return page(course["name"] + " 目录", "<ol>%s</ol>" % "".join("<li>%s</li>" % html.escape(k["name"]) for k in items))
