#!/usr/bin/env bash
# Starts the app as its users start it: builds it, starts the stand-in server, and launches the
# manifest's LAUNCHER activity under Robolectric. usage: ./run.sh [script]  (see README)
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8765}
SCRIPT=${1:+$(realpath "$1")}
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/run-classpath.txt
mkdir -p target/run
python3 stubs/server/server.py --port "$PORT" --db target/run/server.db > target/run/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 100); do grep -q ready target/run/server.log 2>/dev/null && break; sleep 0.1; done
java -Dningxia.server="http://127.0.0.1:$PORT/" -Drobolectric.usePreinstrumentedJars=false \
  -Dlauncher.script="${SCRIPT:-}" \
  -cp "target/test-classes:target/classes:$(cat target/run-classpath.txt)" com.talrivel.launcher.AppLauncher
