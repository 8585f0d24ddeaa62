#!/usr/bin/env bash
# Like check.sh, but with the Kotlin classes that compiled in the last fixpoint (KOUT, default
# /work/team/kout-cache) on the class path, so Java files see the Kotlin classes that compile.
set -u
KOUT=${KOUT:-/work/team/kout-cache}
out=$(mktemp -d)
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 3000 -XDshould-stop.ifError=FLOW -implicit:none -proc:none \
  -cp "$(cat /work/team/classpath.txt):$KOUT" \
  -sourcepath /work/main/src/main/java:/work/main/stubs/java:/work/team/r-src \
  -d "$out" "$@" 2>&1 | grep -v "^warning\|^Note:\|bootstrap class path"
rm -rf "$out"
