#!/usr/bin/env bash
# Remakes /work/team/r-src and r-classes (R for every package) from the current src/main/res.
set -eu
lock=/work/team/.r.lock; exec 9>$lock; flock 9
w=$(mktemp -d); mkdir -p $w/build $w/src/main
cp -r /work/main/build/* $w/build/; sed -e "s/android:label=\"@string\/app_name\"//" -e "s/android:theme=\"@style\/AppTheme\"//" /work/main/src/main/AndroidManifest.xml > $w/src/main/AndroidManifest.xml
ln -s /work/main/src/main/res $w/src/main/res; mkdir -p $w/target; cp -r /work/team/aar $w/target/aar; mkdir -p $w/src/main; cp /work/main/src/main/stable-ids.txt $w/src/main/
python3 $w/build/android_resources.py 2>&1 | grep -v libpng | tail -20
rm -rf /work/team/r-src /work/team/r-classes.new; cp -r $w/target/generated-sources/r /work/team/r-src
mkdir -p /work/team/r-classes.new
javac -nowarn -encoding UTF-8 -d /work/team/r-classes.new $(find /work/team/r-src -name '*.java') && rm -rf /work/team/r-classes && mv /work/team/r-classes.new /work/team/r-classes
rm -rf $w; ls /work/team/r-classes >/dev/null && echo "R refreshed"
