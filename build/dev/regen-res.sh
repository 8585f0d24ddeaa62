#!/usr/bin/env bash
# Regenerates src/main/res from the R references now in the tree (gen_res.py; serialized with a lock),
# copies the stable ids, and remakes the R classes used by check.sh. ~1-2 minutes.
set -e
exec 8>/work/team/.res.lock; flock 8
python3 /work/team/tools/gen_res.py | tail -2
cp /work/team/tools/out/stable-ids.txt /work/main/src/main/stable-ids.txt
/work/team/refresh-r.sh | tail -1
