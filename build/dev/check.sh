#!/usr/bin/env bash
# Quick compile check for helpers: javac on the given Java files against the app's libraries
# (android-all 15, all Maven jars, the AARs' classes) and the R classes made from the current
# src/main/res. Referenced tree files are compiled too through -sourcepath (src/main/java and
# stubs/java), so their errors show as well; filter with grep on your file names.
#   /work/team/check.sh [--refresh-r] FILE.java...
#   --refresh-r : remake R from the current src/main/res first (takes ~1 min).
# Output classes go to a private temp dir and are discarded. Kotlin: /work/team/check-kt.sh.
set -u
if [ "${1:-}" = "--refresh-r" ]; then shift; /work/team/refresh-r.sh || exit 1; fi
out=$(mktemp -d)
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 2000 -implicit:none -proc:none \
  -cp "$(cat /work/team/classpath.txt)" \
  -sourcepath /work/main/src/main/java:/work/main/stubs/java:/work/team/r-src \
  -d "$out" "$@" 2>&1 | grep -v "^warning\|^Note:\|bootstrap class path"
rm -rf "$out"
