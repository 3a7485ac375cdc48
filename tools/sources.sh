#!/usr/bin/env bash
# Copies the first-commit sources into the build, leaving out those that not-compiled.txt lists
# (paths under src/main/java: the files that don't compile yet).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/app
rm -rf "$out" && mkdir -p "$out"
(cd src/main/java && find . -type f | sed 's|^\./||') | { grep -vxF -f <(grep -v '^#' not-compiled.txt) || true; } |
  while read -r f; do mkdir -p "$out/$(dirname "$f")" && cp "src/main/java/$f" "$out/$f"; done
