#!/usr/bin/env bash
# README = head + stand-ins (from stubs/java) + left-out list (from the snapshot's fixpoint).
R=${FP_ROOT:-/work/main}
{
cat /work/team/README.head.md
echo
echo "- \`stubs/backend\`: the app's backend (account service and student API), see above."
for d in $(cd $R/stubs/java 2>/dev/null && find . -name '*.java' -o -name '*.kt' | xargs -n1 dirname | sort -u); do
  f=$(cd $R/stubs/java/$d && ls *.java *.kt 2>/dev/null | head -1)
  what=$(grep -m1 -E "^ ?\*? ?[A-Za-z]" $R/stubs/java/$d/$f | sed 's#^ *\** *##; s#^/\** *##' | cut -c1-160)
  echo "- \`stubs/java/${d#./}\` ($(cd $R/stubs/java/$d && ls | tr '\n' ' ' | sed 's/ $//')): $what"
done
echo
echo "## Files left out of the build"
echo
FP_ROOT=$R FP_W=${FP_W:-/work/team/fixpoint} python3 /work/team/tools/readme_list.py
} > $R/README.md
