#!/usr/bin/env python3
"""Finds the largest set of tree files that compiles: compile, drop every file with an error, repeat.
Usage: fixpoint.py [--start LISTFILE]  -> writes /work/team/fixpoint/in.txt, out.txt, errors/<iter>.log
Uses /work/team/classpath.txt (+ r-classes). Java and Kotlin (kotlinc 1.9.25)."""
import os, re, subprocess, sys, shutil, time
ROOT = os.environ.get("FP_ROOT", "/work/main")
SRC = os.path.join(ROOT, "src/main/java")
STUBS = os.path.join(ROOT, "stubs/java")
W = os.environ.get("FP_W", "/work/team/fixpoint")
os.makedirs(W, exist_ok=True)
CP = open("/work/team/classpath.txt").read().strip()
RSRC = os.environ.get("FP_RSRC", "/work/team/r-src")
if "FP_RCLASSES" in os.environ:
    CP = CP.replace("/work/team/r-classes", os.environ["FP_RCLASSES"])
KCP = open("/work/team/kc-cp.txt").read().strip()

def all_files():
    out = []
    for base in (SRC, STUBS):
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith((".java", ".kt")):
                    out.append(os.path.join(d, f))
    return sorted(out)

def stage(files, dest):
    shutil.rmtree(dest, ignore_errors=True)
    for f in files:
        base = SRC if f.startswith(SRC) else STUBS
        t = os.path.join(dest, os.path.relpath(f, base))
        os.makedirs(os.path.dirname(t), exist_ok=True)
        os.symlink(f, t)
    return dest

def real(p, dest):
    # map a staged path back to the tree
    p = os.path.abspath(p)
    if p.startswith(dest):
        rel = os.path.relpath(p, dest)
        for base in (SRC, STUBS):
            if os.path.exists(os.path.join(base, rel)):
                return os.path.join(base, rel)
    return p

REASONS = {}

def note(path, msg):
    if path not in REASONS:
        REASONS[path] = msg.strip()

def run(cands, it):
    dest = os.path.join(W, "staged")
    stage(cands, dest)
    kts = [os.path.join(dest, os.path.relpath(f, SRC if f.startswith(SRC) else STUBS)) for f in cands if f.endswith(".kt")]
    javas = [os.path.join(dest, os.path.relpath(f, SRC if f.startswith(SRC) else STUBS)) for f in cands if f.endswith(".java")]
    kout = os.path.join(W, "kout"); shutil.rmtree(kout, ignore_errors=True); os.makedirs(kout)
    bad = set(); log = []
    if kts:
        r = subprocess.run(["java", "-Xmx6g", "-cp", KCP, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn", "-Xnullability-annotations=@android.annotation:warn",
                            "-jvm-target", "1.8", "-cp", CP + ":" + RSRC, "-d", kout] + kts + [dest],
                           capture_output=True, text=True)
        out = r.stdout + r.stderr
        log.append(out)
        for m in re.finditer(r"^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):\d+:\d+: error: (.*)", out, re.M):
            f = real(os.path.join(os.getcwd(), m.group(1)), dest)
            bad.add(f); note(f, m.group(2))
        for m in re.finditer(r"^e: (?:file://)?(/[^:\s]+\.(?:kt|java))", out, re.M):
            bad.add(real(m.group(1), dest))
        if r.returncode != 0 and not bad:
            print("kotlinc failed without file errors:\n", out[-3000:]); 
            return None, "\n".join(log)
    if not bad:
        jout = os.path.join(W, "jout"); shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
        argf = os.path.join(W, "javas.txt"); open(argf, "w").write("\n".join(javas))
        r = subprocess.run(["javac", "-J-Xmx6g", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8",
                            "-Xmaxerrs", "100000", "-proc:none", "-implicit:none",
                            "-cp", CP + ":" + kout, "-sourcepath", dest + ":" + RSRC, "-d", jout, "@" + argf],
                           capture_output=True, text=True)
        out = r.stdout + r.stderr
        log.append(out)
        for m in re.finditer(r"^(/[^:\s]+\.java):\d+: error: (.*)\n(?:(?:.*\n){2}\s*symbol:\s*(.*))?", out, re.M):
            f = real(m.group(1), dest)
            bad.add(f); note(f, m.group(2) + (": " + m.group(3) if m.group(3) else ""))
        if r.returncode != 0 and not bad:
            print("javac failed without file errors:\n", out[-3000:])
            return None, "\n".join(log)
    return bad, "\n".join(log)

def main():
    cands = all_files()
    # older copies of classes the build has, kept out by choice (paths under src/main/java)
    ko = os.path.join(ROOT, "build/dev/keep_out.txt")
    if os.path.exists(ko):
        out_by_choice = set(os.path.join(SRC, l.strip()) for l in open(ko) if l.strip())
        cands = [f for f in cands if f not in out_by_choice]
    if len(sys.argv) > 2 and sys.argv[1] == "--start":
        keep = set(l.strip() for l in open(sys.argv[2]) if l.strip())
        cands = [f for f in cands if f in keep or f.startswith(STUBS)]
    os.makedirs(os.path.join(W, "errors"), exist_ok=True)
    removed = {}
    it = 0
    while True:
        it += 1
        t = time.time()
        bad, log = run(cands, it)
        open(os.path.join(W, "errors", f"{it}.log"), "w").write(log)
        if bad is None:
            sys.exit(1)
        print(f"iter {it}: {len(cands)} files, {len(bad)} with errors ({time.time()-t:.0f}s)", flush=True)
        if not bad:
            break
        for b in bad:
            removed.setdefault(b, it)
        cands = [f for f in cands if f not in bad]
    open(os.path.join(W, "in.txt"), "w").write("\n".join(cands) + "\n")
    allf = all_files()
    out = [f for f in allf if f not in set(cands)]
    open(os.path.join(W, "out.txt"), "w").write("\n".join(out) + "\n")
    import json
    json.dump(REASONS, open(os.path.join(W, "reasons.json"), "w"), indent=0)
    print("in:", len(cands), "out:", len(out))

main()
