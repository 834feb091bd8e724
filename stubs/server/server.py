#!/usr/bin/env python3
# Stand-in for the app's backend: one process on 127.0.0.1 serving every family the app calls
# (api/ main site, nx/ internal training, book/ book service, sns/ community, expert/ Kotlin part,
# files/ static files, pages/ HTML pages). Start: python3 server.py --port 8765 --db :memory: [--test]
import glob, argparse, importlib, json, os, pkgutil, re, sys, traceback, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
sys.dont_write_bytecode = True  # keep the source tree free of __pycache__
import frame
from store import Store


def multipart(ctype, body):
    """multipart/form-data -> (fields, files{name: {filename, contentType, data}})."""
    fields, files = {}, {}
    boundary = re.search(r'boundary="?([^";]+)"?', ctype).group(1).encode()
    for chunk in body.split(b"--" + boundary)[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, data = chunk.lstrip(b"\r\n").partition(b"\r\n\r\n")
        data = data[:-2] if data.endswith(b"\r\n") else data
        head = head.decode("utf-8", "replace")
        name = re.search(r'[;\s]name="([^"]*)"', head)
        fname = re.search(r'filename="([^"]*)"', head)
        ct = re.search(r'(?im)^content-type:\s*(\S+)', head)
        if not name:
            continue
        if fname:
            files[name.group(1)] = {"filename": fname.group(1), "data": data,
                                    "contentType": ct.group(1) if ct else "application/octet-stream"}
        else:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields, files


def flatten(obj, prefix, out):
    for k, v in obj.items():
        if isinstance(v, dict):
            flatten(v, prefix + k + ".", out)
        else:
            out[prefix + k] = v


def decode(query, ctype, body):
    """Query string + form / JSON / multipart body -> one flat dict with dotted keys, and files."""
    params, files = dict(urllib.parse.parse_qsl(query, keep_blank_values=True)), {}
    kind = ctype.split(";")[0].strip().lower()
    if kind == "multipart/form-data":
        fields, files = multipart(ctype, body)
        params.update(fields)
    elif body.strip()[:1] in (b"{", b"["):  # JSON whatever the declared type
        data = json.loads(body.decode("utf-8"))
        if isinstance(data, dict):
            flatten(data, "", params)
        else:
            params["_json"] = data
    elif body:
        params.update(urllib.parse.parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True))
    return params, files


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        url = urllib.parse.urlsplit(self.path)
        path = re.sub(r"/+", "/", urllib.parse.unquote(url.path)).strip("/")
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            params, files = decode(url.query, self.headers.get("Content-Type", ""), body)
            base = "http://%s/" % (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
            reply = frame.dispatch(frame.Req(self.command, path, params, files, self.headers, base, self.server.store))
        except Exception as e:
            traceback.print_exc()
            reply = frame.error(path, "服务器错误: %s" % e, 500)
        self.send_response(reply.status)
        self.send_header("Content-Type", reply.ctype)
        self.send_header("Content-Length", str(len(reply.body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(reply.body)

    do_GET = do_POST = do_DELETE = do_PUT = do_HEAD = handle_any


def main():
    ap = argparse.ArgumentParser(description="stand-in backend")
    ap.add_argument("--port", type=int, default=int(os.environ.get("NINGXIA_SERVER_PORT", 8765)))
    ap.add_argument("--db", default=":memory:", help="SQLite file (rebuilt from the seed at start) or :memory:")
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    ap.add_argument("--sign-secret", default=os.environ.get("NINGXIA_SIGN_SECRET", "ningxia-local-sign,YOUR_SIGN_SECRET,YOUR_SIGN_KEY"),
                    help="accepted sign secrets, comma-separated")
    ap.add_argument("--test", action="store_true", help="enable the /_test/* routes")
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        seed = json.load(f)
    # each area may ship its own rows in seed/<area>.json: merged table by table
    for name in sorted(glob.glob(os.path.join(HERE, "seed", "*.json"))):
        with open(name, encoding="utf-8") as f:
            part = json.load(f)
        seed.setdefault("config", {}).update(part.get("config", {}))
        for key in ("tables", "columns"):
            for table, items in part.get(key, {}).items():
                seed.setdefault(key, {}).setdefault(table, []).extend(items)
    frame.config.update(seed.get("config", {}), test=args.test, seed=seed,
                        sign_secrets=[s for s in args.sign_secret.split(",") if s])
    import areas
    for mod in pkgutil.iter_modules(areas.__path__):
        importlib.import_module("areas." + mod.name)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.store = Store(args.db, seed)
    print("ready on %d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
