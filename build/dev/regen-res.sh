#!/usr/bin/env bash
# Regenerates src/main/res and src/main/stable-ids.txt from the R references now in the tree (gen_res.py,
# with the hand-made parts in res_overrides.py). Needs target/aar (run `mvn -B -q test-compile` once). ~30 s.
set -e
cd "$(dirname "$0")/../.."
python3 build/dev/gen_res.py | tail -2
