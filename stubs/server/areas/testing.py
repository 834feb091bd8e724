# Stand-in for the app's backend: test-only routes, present only when the server runs with --test.
# POST /_test/reset rebuilds the store from the seed. Nothing in the server ever pays an order.
from frame import route, ok, config


@route("_test/reset", test=True)
def test_reset(req):
    req.db.load(config["seed"])
    return ok(None, "reset")
