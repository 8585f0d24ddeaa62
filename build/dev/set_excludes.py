#!/usr/bin/env python3
"""Writes the pom's exclude list from /work/team/fixpoint/out.txt (paths under src/main/java)."""
import re, sys
import os
SRC = os.environ.get("FP_ROOT", "/work/main") + "/src/main/java/"
out = [l.strip() for l in open(sys.argv[1] if len(sys.argv) > 1 else "/work/team/fixpoint/out.txt") if l.strip().startswith(SRC)]
rel = sorted(l[len(SRC):] for l in out)
p = open(SRC[:-len("src/main/java/")] + "pom.xml").read()
block = "".join(f"                    <exclude>{r.replace(chr(36), chr(63))}</exclude>\n" for r in rel)
p = re.sub(r"(<excludes>\n)(.*?)(                  </excludes>)", lambda m: m.group(1) + block + m.group(3), p, flags=re.S)
open(SRC[:-len("src/main/java/")] + "pom.xml", "w").write(p)
print(len(rel), "excluded")
