#!/usr/bin/env bash
# The start command: builds the app, runs it under Robolectric against the stand-in backend, opens
# its screens and prints where it wrote a PNG screenshot of each.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/install-tools.sh
mvn -B -q -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.args=$*" 2>&1 \
  | grep -E '^(Stand-in backend|Screenshot|Opened)|ERROR|FAIL' || true
ls target/screenshots/*.png >/dev/null
