#!/usr/bin/env bash
# Builds the app and runs its tests: lays out the Android parts (AARs, resources, R, sources), then Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 scripts/prepare_android.py
mvn -B "${@:-test}"
