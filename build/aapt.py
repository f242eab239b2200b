#!/usr/bin/env python3
"""Build step run by Maven before compiling: unpacks the AARs that copy-dependencies put in
target/aars (classes into target/classes, test AARs into target/test-classes), copies their
resources into target/lib-res with the changes that aapt v1 needs against the API 29 framework,
links them with the app's resources into target/resources.ap_, and writes R for com.app.main and
for each library package, plus the test_config.properties through which Robolectric finds them."""
import glob, os, re, shutil, subprocess, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
GEN = os.path.join(T, "generated-sources", "r")


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in jars:
            tmp = os.path.join(T, "tmp.jar")
            with open(tmp, "wb") as f:
                f.write(z.read(name))
            with zipfile.ZipFile(tmp) as j:
                for e in j.namelist():
                    if e.endswith("/") or e.startswith("META-INF/") and not e.startswith("META-INF/services/"):
                        continue
                    j.extract(e, dest)
            os.remove(tmp)


def public_android_attrs():
    out = subprocess.run(["aapt", "d", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+): flags=0x40000000", out))


def patch_res(res, public):
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for t in texts.values():
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[name] = value.strip()

    def android_attr(m):
        return m.group(0) if m.group(2) in public else ""

    for f, t in texts.items():
        folder = os.path.basename(os.path.dirname(f))
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
        t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
        if folder.startswith("values"):
            t = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", t)
            t = re.sub(r'(<attr format="[^"]*"\s+name="android:\w+")', lambda m: re.sub(r'format="[^"]*"\s+', "", m.group(1)), t)
            if '<attr name="android:lStar"/>' in t:
                t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
                t = t.replace("<resources>", '<resources>\n    <attr name="android_lStar" format="float"/>', 1)
            t = re.sub(r'(<attr name="android:(\w+)"\s*/>)', android_attr, t)
            t = re.sub(r'(<item name="android:(\w+)">[^<]*</item>)', android_attr, t)
        else:
            t = re.sub(r'(\s+android:(\w+)="[^"]*")', android_attr, t)
        if folder.startswith("layout"):
            t = t.replace('"@id/', '"@+id/')
        if t != texts[f]:
            with open(f, "w", encoding="utf-8") as out:
                out.write(t)


def main():
    os.makedirs(GEN, exist_ok=True)
    stamp = os.path.join(T, "aars.done")
    libs = []
    public = None
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in z.namelist() else ""
            package = re.search(r'package="([^"]+)"', manifest)
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
            res = os.path.join(T, "lib-res", name, "res")
            if has_res and not os.path.exists(stamp):
                shutil.rmtree(os.path.dirname(res), ignore_errors=True)
                for n in z.namelist():
                    if n.startswith("res/") and not n.endswith("/"):
                        z.extract(n, os.path.dirname(res))
                public = public or public_android_attrs()
                patch_res(res, public)
        if not os.path.exists(stamp):
            unpack_classes(aar, os.path.join(T, "classes"))
        if package:
            libs.append((package.group(1), res if has_res else None))
    for aar in sorted(glob.glob(os.path.join(T, "test-aars", "*.aar"))):
        unpack_classes(aar, os.path.join(T, "test-classes"))
    open(stamp, "w").close()

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", "src/main/AndroidManifest.xml",
           "-S", "src/main/res"]
    for _, res in libs:
        if res:
            cmd += ["-S", res]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK, "-J", GEN, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)

    r_java = os.path.join(GEN, "com", "app", "main", "R.java")
    r = open(r_java, encoding="utf-8").read()
    r = r.replace("public final class R", "public class R").replace("public static final class", "public static class")
    open(r_java, "w", encoding="utf-8").write(r)
    kinds = re.findall(r"public static class (\w+)", r)
    for package, _ in libs:
        if package == "com.app.main":
            continue
        path = os.path.join(GEN, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = "".join(f"    public static final class {k} extends com.app.main.R.{k} {{}}\n" for k in kinds)
        open(path, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")

    config = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=" + os.path.abspath(os.path.join(T, "resources.ap_")) + "\n")


if __name__ == "__main__":
    main()
