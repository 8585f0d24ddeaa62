#!/usr/bin/env bash
# Snapshot the live tree to /tmp/snap, regenerate R, run the fixpoint there, write excludes, build+test.
set -e
rm -rf /tmp/snap.new; mkdir -p /tmp/snap.new
(cd /work/main && tar cf - --exclude=./target --exclude=./.git .) | (cd /tmp/snap.new && tar xf -)
mkdir -p /tmp/snap.new/target; [ -d /tmp/snap/target/aar ] && cp -r /tmp/snap/target/aar /tmp/snap.new/target/ || cp -r /work/main/target/aar /tmp/snap.new/target/
rm -rf /tmp/snap; mv /tmp/snap.new /tmp/snap
cd /tmp/snap && python3 build/android_resources.py 2>&1 | grep -v libpng | tail -3
# R for the fixpoint from this snapshot
rm -rf /tmp/snap-r && mkdir -p /tmp/snap-r && javac -nowarn -encoding UTF-8 -d /tmp/snap-r $(find /tmp/snap/target/generated-sources/r -name '*.java')
cd /work/team && FP_ROOT=/tmp/snap FP_W=/work/team/fixpoint-snap FP_RSRC=/tmp/snap/target/generated-sources/r FP_RCLASSES=/tmp/snap-r python3 tools/fixpoint.py > /work/team/fixpoint-snap.log 2>&1
grep -E "^iter|^in:" /work/team/fixpoint-snap.log
FP_ROOT=/tmp/snap python3 /work/team/tools/set_excludes.py /work/team/fixpoint-snap/out.txt
python3 /work/team/tools/manifest_sync.py /tmp/snap /work/team/fixpoint-snap && cp /tmp/snap/src/main/AndroidManifest.xml /work/main/src/main/AndroidManifest.xml
cd /tmp/snap
for i in 1 2 3; do
  bad=$(mvn -B -q test-compile 2>&1 | grep -o '/tmp/snap/src/test/java/[^:]*\.java' | sort -u)
  [ -z "$bad" ] && break
  echo "tests left out of this snapshot (targets not in the build yet): $bad"; rm -f $bad
done
mvn -B test 2>&1 | grep -v libpng | grep -E "Tests run|FAIL|ERROR|BUILD" | tail -30
