# Stand-in for the app's backend: test-only routes, present only when the server runs with --test.
# POST /_test/reset rebuilds the store from the seed; POST /_test/pay orderNo=<n> marks that order paid in every table an area registered with
# frame.payable; nothing else in the server ever pays an order.
from frame import route, ok, fail, payable, payables, config

payable("orders", "orderNo", "trxStatus", "SUCCESS")


@route("_test/pay", test=True)
def test_pay(req):
    no = req.get("orderNo")
    done = sum(req.db.update(t, {status: paid}, **{key: no}) for t, key, status, paid in payables) if no else 0
    return ok({"orderNo": no, "updated": done}, "已标记为已支付") if done else fail("订单不存在: %s" % no)


@route("_test/reset", test=True)
def test_reset(req):
    req.db.load(config["seed"])
    return ok(None, "reset")
