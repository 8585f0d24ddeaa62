#!/usr/bin/env python3
"""Why is a file out of the build? Follows the first-error reasons of the last snapshot's fixpoint
(/work/team/fixpoint-snap/reasons.json) from the given file through the missing classes to files that
fail on their own. Usage: python3 /work/team/tools/why.py src/main/java/a/b/C.java [depth]"""
import json, os, re, sys
d = json.load(open('/work/team/fixpoint-snap/reasons.json'))
out = set(l.strip() for l in open('/work/team/fixpoint-snap/out.txt'))
P = '/tmp/snap/src/main/java/'
byname = {}
for f in out:
    byname.setdefault(os.path.splitext(os.path.basename(f))[0], []).append(f)
def show(f, depth, seen):
    r = d.get(f, '(no error recorded: fails because of a file left out earlier)')
    print('  ' * depth + f.replace(P, '') + ' | ' + r)
    if depth >= int(sys.argv[2] if len(sys.argv) > 2 else 6) or f in seen:
        return
    seen.add(f)
    m = re.search(r'(?:class|symbol: class|reference:) (\w+)', r) or re.search(r'missing class (\w+)', r)
    names = [m.group(1)] if m else []
    m2 = re.search(r'package ([\w.]+) does not exist', r)
    if m2:
        names.append(m2.group(1).split('.')[-1])
    for n in names:
        for g in byname.get(n, [])[:2]:
            show(g, depth + 1, seen)
f = sys.argv[1]
f = P + f.split('src/main/java/')[-1]
show(f, 0, set())
