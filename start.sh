#!/usr/bin/env bash
# Starts the API server stand-in (stubs/server), launches MainActivity under Robolectric against it,
# prints what the first screen shows, writes target/main-activity.png, then stops the server.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
java stubs/server/ApiServer.java 8089 > target/api-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do grep -q listening target/api-server.log && break; sleep 0.2; done
mvn -q -B -Pstart test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.redirect=false "$@"
