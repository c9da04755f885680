#!/usr/bin/env bash
# Installs what the build needs beyond Java and Maven: Debian's aapt and the framework resources
# that it links against. Does nothing where both are present.
set -euo pipefail
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
