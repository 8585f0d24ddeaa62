#!/usr/bin/env python3
"""Kotlin-only fixpoint over the live tree (all Java files as sources for kotlinc): drop .kt files with
errors until kotlinc succeeds; the classes go to /work/team/kout-cache (used by check2.sh), the dropped
files and their first errors to /work/team/kt-out.txt."""
import os, re, subprocess, shutil
R = '/work/main'
KCP = open('/work/team/kc-cp.txt').read().strip(); CP = open('/work/team/classpath.txt').read().strip()
kts = []
for base in ('src/main/java', 'stubs/java'):
    for d, _, fs in os.walk(os.path.join(R, base)):
        kts += [os.path.join(d, f) for f in fs if f.endswith('.kt')]
st = '/work/team/kt-stage'; shutil.rmtree(st, ignore_errors=True)
for base in ('src/main/java', 'stubs/java'):
    for d, _, fs in os.walk(os.path.join(R, base)):
        for f in fs:
            if f.endswith('.java'):
                t = os.path.join(st, os.path.relpath(os.path.join(d, f), os.path.join(R, base)))
                os.makedirs(os.path.dirname(t), exist_ok=True)
                if not os.path.exists(t): os.symlink(os.path.join(d, f), t)
bad = {}
tmp = '/work/team/kout-new'
while True:
    shutil.rmtree(tmp, ignore_errors=True); os.makedirs(tmp)
    good = [k for k in kts if k not in bad]
    r = subprocess.run(['java', '-Xmx6g', '-cp', KCP, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-Xnullability-annotations=@android.annotation:warn',
        '-jvm-target', '1.8', '-cp', CP, '-d', tmp] + good + [st, '/work/team/r-src'],
        capture_output=True, text=True, cwd=R)
    out = r.stdout + r.stderr
    new = {}
    for m in re.finditer(r'^(?:e: )?(?:file://)?([^:\s]+\.kt):\d+:\d+: error: (.*)', out, re.M):
        p = os.path.abspath(os.path.join(R, m.group(1)))
        new.setdefault(p, m.group(2))
    if not new:
        if r.returncode != 0: print(out[-2000:]); break
        shutil.rmtree('/work/team/kout-cache', ignore_errors=True); shutil.move(tmp, '/work/team/kout-cache'); break
    bad.update(new); print('dropped', len(new), 'total', len(bad), flush=True)
open('/work/team/kt-out.txt', 'w').write(''.join(f'{k.replace(R + "/", "")} | {v}\n' for k, v in sorted(bad.items())))
print('kt in', len(kts) - len(bad), 'out', len(bad))
