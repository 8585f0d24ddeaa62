#!/usr/bin/env python3
"""Approximate compile closure of given files (imports + same-package names + fully-qualified uses).
Usage: closure.py FILE... [--out OUT.txt]  prints closure files; with fixpoint-snap out.txt marks the
ones left out and the ones failing on their own."""
import os, re, sys, json
sys.path.insert(0, os.path.dirname(__file__))
from jparse import mask
ROOTS = ['/work/main/src/main/java', '/work/main/stubs/java']
byfqn = {}; pkgfiles = {}; info = {}
for R in ROOTS:
    for d, _, fs in os.walk(R):
        for f in fs:
            if not f.endswith(('.java', '.kt')): continue
            p = os.path.join(d, f)
            s = open(p, encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
            pkg = m.group(1) if m else ''
            name = f.split('.')[0]
            byfqn.setdefault(pkg + '.' + name, []).append(p)
            pkgfiles.setdefault(pkg, []).append(p)
            info[p] = (pkg, s)
def refs(p):
    pkg, s = info[p]
    ms = mask(s, p.endswith('.kt'))
    toks = set(re.findall(r'[A-Za-z_]\w*', ms))
    out = set()
    for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', s, re.M):
        fq, star = imp
        if star:
            for q in pkgfiles.get(fq, []):
                if os.path.basename(q).split('.')[0] in toks: out.add(q)
        else:
            parts = fq.split('.')
            for k in range(len(parts), 1, -1):
                c = '.'.join(parts[:k])
                if c in byfqn: out.update(byfqn[c]); break
    for q in pkgfiles.get(pkg, []):
        if os.path.basename(q).split('.')[0] in toks: out.add(q)
    for fq in re.findall(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)', ms):
        if fq in byfqn: out.update(byfqn[fq])
    out.discard(p); return out
start = [os.path.abspath(a) for a in sys.argv[1:] if not a.startswith('--')]
seen = set(start); todo = list(start)
while todo:
    p = todo.pop()
    for q in refs(p):
        if q not in seen: seen.add(q); todo.append(q)
for p in sorted(seen): print(p)
