#!/usr/bin/env python3
"""Prints the README's left-out list from a fixpoint run: one line a file, grouped by folder, with the
first compile error that kept it out."""
import json, os, sys, collections
root = os.environ.get("FP_ROOT", "/work/main") + "/src/main/java/"
W = os.environ.get("FP_W", "/work/team/fixpoint")
out = [l.strip() for l in open(W + "/out.txt") if l.strip().startswith(root)]
reasons = json.load(open(W + "/reasons.json"))
import fnmatch
WHY = [l.rstrip("\n").split("\t", 1) for l in open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "readme_why.tsv")) if "\t" in l]
ko = os.path.join(root, "../../../build/dev/keep_out.txt")
by_choice = set(l.strip() for l in open(ko) if l.strip()) if os.path.exists(ko) else set()
groups = collections.defaultdict(list)
for f in sorted(out):
    rel = f[len(root):]
    r = reasons.get(f, "")
    r = r.replace("cannot find symbol: ", "missing ").replace("|", "/")
    if not r:
        r = "uses a file that is left out"
    r = r[:110]
    for pat, why in WHY:
        if pat == "*_ViewBinding.java" and rel.endswith("_ViewBinding.java"):
            host = root + rel.replace("_ViewBinding.java", ".java")
            if os.path.exists(host) and ("@BindView" in open(host, errors="replace").read() or "ButterKnife" in open(host, errors="replace").read()):
                continue
        if fnmatch.fnmatch(rel, pat) or fnmatch.fnmatch(os.path.basename(rel), pat):
            r = why if rel in by_choice else why + "; first error: " + r
            break
    groups[os.path.dirname(rel)].append((os.path.basename(rel), r))
print(f"{len(out)} files of src/main/java are left out of the build for now. Each compiles once what it")
print("names exists; the reason given is the first compile error that keeps it out (\"missing X\": a class,")
print("member or package that is not yet written or joined; after a part comes in, more files follow).")
print("Older copies of a class that the build holds (listed in build/dev/keep_out.txt) compile but stay out,")
print("so that each class is built once.\n")
for d in sorted(groups):
    print(f"- `{d}/`")
    for name, r in groups[d]:
        print(f"  - `{name}`: {r}")
