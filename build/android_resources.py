#!/usr/bin/env python3
"""Build step, run by Maven at generate-sources.

Takes classes.jar (and libs/*.jar) out of each AAR in target/aar into target/classes, and has
Debian's aapt2 make R for the app and for every library package, with the resource APK that
Robolectric reads (target/resources.ap_), named in test_config.properties. Ids that the code
fixes keep their values through src/main/stable-ids.txt.
"""
import os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, classes):
    out = aar[:-4]
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if not name.startswith("META-INF/") and not name.endswith("/"):
                        z.extract(name, classes)
    return out


def main():
    classes = os.path.join(T, "classes")
    gen = os.path.join(T, "generated-sources", "r")
    flat = os.path.join(T, "res-flat")
    for d in (gen, flat):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    os.makedirs(classes, exist_ok=True)
    libs, packages = [], []
    aar_dir = os.path.join(T, "aar")
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        out = unpack(os.path.join(aar_dir, name), classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            zipped = os.path.join(flat, name[:-4] + ".zip")
            subprocess.run(["aapt2", "compile", "--dir", res, "-o", zipped], check=True)
            libs += ["-R", zipped]
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    packages += open(os.path.join(ROOT, "build", "r-packages.txt")).read().split()
    app = os.path.join(flat, "app.zip")
    subprocess.run(["aapt2", "compile", "--dir", os.path.join(ROOT, "src", "main", "res"), "-o", app], check=True)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(ROOT, "src", "main", "assets")
    subprocess.run(["aapt2", "link", "-o", os.path.join(T, "resources.ap_"), "-I", FRAMEWORK,
                    "--manifest", manifest, "--java", gen, "--auto-add-overlay",
                    "--stable-ids", os.path.join(ROOT, "src", "main", "stable-ids.txt"),
                    "--extra-packages", ":".join(dict.fromkeys(packages))] + libs + [app]
                   + ["-A", assets] * os.path.isdir(assets), check=True)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n"
                f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_merged_assets={os.path.join(ROOT, 'src', 'main', 'assets')}\n"
                "android_custom_package=com.alvivel.android.student\n")


if __name__ == "__main__":
    main()
