#!/usr/bin/env python3
"""The Android part of the Maven build (there is no Gradle here).

Run by the pom in generate-sources, after the AARs are copied into target/aars:
- puts each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
- copies each AAR's resources, rewriting what Debian's aapt 1 rejects;
- merges the libraries' manifests into the app's;
- links everything with aapt against the framework, writing the app's R and the resource APK;
- writes an R class for each library package from its R.txt with the merged ids;
- writes com/android/tools/test_config.properties for Robolectric.
Usage: resources.py BASEDIR TARGET FRAMEWORK_APK
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base, target, framework = sys.argv[1:4]
APP = "com.android.app"
A = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", "http://schemas.android.com/tools")


def unjar(jar, into):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if not n.endswith("/") and not n.endswith("module-info.class"):
                z.extract(n, into)


def fix_values(text, macros):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]*")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('name="android:lStar"', 'name="android_lStar" format="float"')
    return text


def copy_res(src, dst, macros):
    for d in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            p = os.path.join(src, d, f)
            if not f.endswith(".xml"):
                shutil.copy(p, os.path.join(dst, d, f))
                continue
            text = open(p, encoding="utf-8").read()
            for name, value in macros.items():
                text = text.replace('"@macro/%s"' % name, '"%s"' % value)
                text = text.replace(">@macro/%s<" % name, ">%s<" % value)
            if d.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s(android:)?lStar="[^"]*"', "", text)
            open(os.path.join(dst, d, f), "w", encoding="utf-8").write(text)


def strip_tools(el):
    for k in [k for k in el.attrib if k.startswith("{http://schemas.android.com/tools}")]:
        del el.attrib[k]
    for c in el:
        strip_tools(c)


def main():
    classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
    res_root = os.path.join(target, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    manifest = ET.parse(os.path.join(base, "src/main/AndroidManifest.xml"))
    app = manifest.getroot().find("application")
    seen = {(c.tag, c.get(A + "name")) for c in list(manifest.getroot()) + list(app)}
    libs, res_dirs = [], [os.path.join(base, "src/main/res")]
    for f in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        aar = os.path.join(target, "aar", os.path.basename(f)[:-4])
        if not os.path.isdir(aar):
            zipfile.ZipFile(f).extractall(aar)
        lib = ET.parse(os.path.join(aar, "AndroidManifest.xml")).getroot()
        package = lib.get("package")
        into = test_classes if package.startswith("androidx.test") else classes
        stamp = os.path.join(aar, ".extracted")
        if not os.path.exists(stamp):
            for jar in glob.glob(os.path.join(aar, "classes.jar")) + glob.glob(os.path.join(aar, "libs", "*.jar")):
                unjar(jar, into)
            open(stamp, "w").close()
        if into == test_classes:
            continue
        strip_tools(lib)
        for el in list(lib) + list(lib.find("application") if lib.find("application") is not None else []):
            if el.tag in ("uses-sdk", "application", "queries", "instrumentation"):
                continue
            key = (el.tag, el.get(A + "name"))
            if key in seen:
                continue
            seen.add(key)
            parent = manifest.getroot() if el in list(lib) else app
            if parent is manifest.getroot():
                parent.insert(0, el)
            else:
                parent.append(el)
        if os.path.exists(os.path.join(aar, "R.txt")):
            libs.append((package, os.path.join(aar, "R.txt")))
        if os.path.isdir(os.path.join(aar, "res")) and os.listdir(os.path.join(aar, "res")):
            macros = {}
            for v in glob.glob(os.path.join(aar, "res", "values*", "*.xml")):
                for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', open(v, encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2)
            dst = os.path.join(res_root, os.path.basename(aar))
            copy_res(os.path.join(aar, "res"), dst, macros)
            res_dirs.append(dst)
    merged = os.path.join(target, "AndroidManifest.xml")
    manifest.write(merged, encoding="utf-8", xml_declaration=True)
    text = open(merged, encoding="utf-8").read().replace("${applicationId}", APP)
    open(merged, "w", encoding="utf-8").write(text)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", merged,
           "-I", framework, "-F", apk, "-J", gen, "--output-text-symbols", target]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    values = {}
    for line in open(os.path.join(target, "R.txt"), encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        values[(rtype, name)] = (kind, value)
    for package, rtxt in libs:
        if package == APP:
            continue
        body = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, rtype, name, _ = parts
            kind2, value = values.get((rtype, name), (kind, "{ }" if kind == "int[]" else "0"))
            body.setdefault(rtype, []).append("    public static %s %s = %s;" % (kind, name, value))
        out = os.path.join(gen, *package.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for rtype, lines in body.items():
                f.write("  public static final class %s {\n%s\n  }\n" % (rtype, "\n".join(lines)))
            f.write("}\n")

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (merged, apk, APP))


main()
