#!/usr/bin/env bash
# Starts the API server stand-in: stubs/api/start.sh [DATA_FOLDER] [PORT] (port 0 = a free one).
# Prints its address; point the app's settings (REMOTE_CONFIG_URL, NBL1_API_URL, NBL1_OTT_API_URL,
# NBL1_CDN_URL) at it.
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
OUT=${TMPDIR:-/tmp}/nbl1-stub-api
mkdir -p "$OUT"
javac -d "$OUT" "$HERE"/com/jalrelix/stubapi/*.java
exec java -cp "$OUT" com.jalrelix.stubapi.ApiServer "${1:-$HERE/data}" "${2:-8080}"
