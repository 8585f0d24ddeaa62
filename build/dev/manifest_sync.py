#!/usr/bin/env python3
"""Adds an <activity>/<service> line to ROOT/src/main/AndroidManifest.xml for each concrete public
Activity/Service class compiled by the fixpoint (jout, kout) whose source is in the tree and that the
manifest lacks. Usage: manifest_sync.py ROOT FIXPOINT_DIR"""
import os, re, subprocess, sys
root, fp = sys.argv[1], sys.argv[2]
cp = open('/work/team/classpath.txt').read().strip()
found = []
for d in ('jout', 'kout'):
    out = subprocess.run(['java', '-cp', '/work/team/tools/fa', 'FindComponents', os.path.join(fp, d), cp + ':' + os.path.join(fp, 'kout') + ':' + os.path.join(fp, 'jout')],
                         capture_output=True, text=True).stdout
    found += [l.split() for l in out.splitlines() if l.strip()]
man = os.path.join(root, 'src/main/AndroidManifest.xml')
s = open(man).read()
pkg = re.search(r'package="([^"]+)"', s).group(1)
have = set()
for m in re.finditer(r'<(?:activity|service|activity-alias)\s+[^>]*android:name="([^"]+)"', s):
    n = m.group(1); have.add(pkg + n if n.startswith('.') else n)
add = []
for kind, n in sorted(set(map(tuple, found))):
    rel = n.replace('.', '/')
    if not any(os.path.exists(os.path.join(root, b, rel + e)) for b in ('src/main/java', 'stubs/java') for e in ('.java', '.kt')):
        continue
    if n in have: continue
    short = n[len(pkg):] if n.startswith(pkg + '.') else n
    add.append(f'        <{kind} android:name="{short}" android:exported="false" />\n')
if add:
    i = s.rindex('    </application>')
    s = s[:i] + ''.join(add) + s[i:]
    open(man, 'w').write(s)
print('manifest: added', len(add))
