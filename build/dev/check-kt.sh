#!/usr/bin/env bash
# Kotlin check: kotlinc 1.9.25 on the given .kt files; Java sources of the tree are visible as
# references (src/main/java, stubs/java, R). Errors in the given files are what matter.
#   /work/team/check-kt.sh FILE.kt...
set -u
out=$(mktemp -d)
java -Xmx4g -cp "$(cat /work/team/kc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -Xnullability-annotations=@android.annotation:warn -jvm-target 1.8 \
  -cp "$(cat /work/team/classpath.txt)" "$@" /work/main/src/main/java /work/main/stubs/java /work/team/r-src -d "$out" 2>&1 \
  | grep -v "^warning" | tail -300
rm -rf "$out"
