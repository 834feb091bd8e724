# Stand-in for the app's backend: the SQLite store, built at every start from seed.json.
# Table and column names come from code only; every value goes in as a parameter.
import json, re, sqlite3, threading


def _q(name):
    if not re.fullmatch(r"[A-Za-z_][A-Za-z0-9_]*", name):
        raise ValueError("bad identifier: %r" % name)
    return '"%s"' % name


def _val(v):
    return json.dumps(v, ensure_ascii=False) if isinstance(v, (list, dict)) else v


class Store:
    def __init__(self, path, seed):
        self.db = sqlite3.connect(path, check_same_thread=False, isolation_level=None)
        self.db.row_factory = sqlite3.Row
        self.lock = threading.RLock()  # one connection shared by the request threads
        self.load(seed)

    def load(self, seed):
        """(Re)creates every table from the seed."""
        extra = seed.get("columns", {})
        with self.lock:  # no request sees a half-built store
            self.run("BEGIN")  # one transaction: a store in a file is written once, not once a row
            for table in list(seed.get("tables", {})) + [t for t in extra if t not in seed.get("tables", {})]:
                self._create(table, seed.get("tables", {}).get(table, []), extra.get(table, []))
            self.run("COMMIT")

    def _create(self, table, rows, extra):
        cols = []
        for key in [k for r in rows for k in r] + list(extra):
            if key.lower() not in [c.lower() for c in cols]:
                cols.append(key)
        pk = next((c for c in cols if c.lower() == "id"), "id")
        defs = ["%s INTEGER PRIMARY KEY AUTOINCREMENT" % _q(pk)] + [_q(c) for c in cols if c != pk]
        self.run("DROP TABLE IF EXISTS %s" % _q(table))
        self.run("CREATE TABLE %s (%s)" % (_q(table), ", ".join(defs)))
        for r in rows:
            self.insert(table, r)

    def run(self, sql, *params):
        with self.lock:
            cur = self.db.execute(sql, [_val(p) for p in params])
            return cur.lastrowid if sql.lstrip()[:6].upper() == "INSERT" else cur.rowcount

    def rows(self, sql, *params):
        with self.lock:
            return [dict(r) for r in self.db.execute(sql, [_val(p) for p in params]).fetchall()]

    def one(self, sql, *params):
        found = self.rows(sql, *params)
        return found[0] if found else None

    def _where(self, where):
        keys = list(where)
        return (" WHERE " + " AND ".join("%s = ?" % _q(k) for k in keys) if keys else ""), [where[k] for k in keys]

    def find(self, table, order="", **where):
        sql, params = self._where(where)
        order = (" ORDER BY " + ", ".join(_q(o.lstrip("-")) + (" DESC" if o.startswith("-") else "")
                                          for o in order.split(","))) if order else ""
        return self.rows("SELECT * FROM %s%s%s" % (_q(table), sql, order), *params)

    def get(self, table, **where):
        found = self.find(table, **where)
        return found[0] if found else None

    def insert(self, table, row):
        keys = list(row)
        return self.run("INSERT INTO %s (%s) VALUES (%s)" % (_q(table), ", ".join(map(_q, keys)), ", ".join("?" * len(keys))),
                        *[row[k] for k in keys])

    def update(self, table, values, **where):
        sql, params = self._where(where)
        sets = ", ".join("%s = ?" % _q(k) for k in values)
        return self.run("UPDATE %s SET %s%s" % (_q(table), sets, sql), *(list(values.values()) + params))

    def delete(self, table, **where):
        sql, params = self._where(where)
        return self.run("DELETE FROM %s%s" % (_q(table), sql), *params)
