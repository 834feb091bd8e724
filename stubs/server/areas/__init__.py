# Stand-in for the app's backend: one module per area; server.py imports every module here, and
# each registers its routes with frame.route.
