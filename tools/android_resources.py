#!/usr/bin/env python3
"""Puts the libraries' AARs on the class paths and links the app's resources with Debian's aapt.

Run by Maven in generate-sources: tools/android_resources.py BASEDIR TARGET FRAMEWORK_RES_APK
- every AAR that target/aars-main.txt lists: classes.jar (and libs/*.jar) into target/classes, less the classes
  stubs/ stands in for; res/ into target/aar-res/NAME, rewritten where Android 10's aapt rejects newer syntax
  (never the app's own res/);
- AARs only tests use (target/aars-test.txt less the main ones): classes into target/test-classes;
- one aapt run over src/main/res and every library res/ writes R.java, R.txt and target/resources.ap_;
- an R for each library package, whose nested classes extend the app's, so library code reads the same ids;
- target/AndroidManifest.xml: the app's manifest with each library's permissions and components merged in, as
  Android's build merges them (Robolectric and aapt read it).
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base, target, framework = sys.argv[1:4]
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
aar_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")


def listed(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def stood_in(member):
    """A class (or one of its $ inner classes) that stubs/ holds a source file for: the stand-in replaces it whole."""
    outer = os.path.join(base, "stubs", member[:-len(".class")].split("$")[0])
    return os.path.exists(outer + ".java") or os.path.exists(outer + ".kt")


def unzip_classes(aar, into):
    os.makedirs(into, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                jar = os.path.join(target, "aar-jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(entry))
                with zipfile.ZipFile(jar) as j:
                    for member in j.namelist():
                        if member.endswith(".class") and not member.startswith("META-INF/") and not stood_in(member):
                            j.extract(member, into)
                        elif member.startswith("META-INF/") and member.endswith(".kotlin_module"):
                            j.extract(member, into)
                os.remove(jar)


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        text = z.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', text).group(1)


# android: attributes that API 29's framework-res lacks (read off `aapt dump resources`).
def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def version_of(folder):
    m = re.search(r"-v(\d+)", folder)
    return int(m.group(1)) if m else 0


def rewrite_res(res, known):
    """Mechanical rewrites that Android 10's aapt needs, on the unpacked library copy only."""
    macros = {}
    for folder in os.listdir(res):
        if version_of(folder) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    for root, _, files in os.walk(res):
        for name in files:
            if name.endswith(".xml"):
                text = open(os.path.join(root, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
    newer = lambda a: a not in known

    def fix_styleable_attr(m):
        return '<attr name="android_%s" format="float"' % m.group(1) if newer(m.group(1)) else m.group(0)

    for root, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(root, name)
            text = original = open(path, encoding="utf-8").read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", text)
            for key, value in macros.items():
                text = text.replace("@macro/" + key, value)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
            text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<attr name="android:(\w+)"', fix_styleable_attr, text)
            text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                          lambda m: "" if newer(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"',
                          lambda m: "" if newer(m.group(1)) else m.group(0), text)
            text = re.sub(r'"\?android:attr/(\w+)"', lambda m: '"@null"' if newer(m.group(1)) else m.group(0), text)
            if "/layout" in root:
                text = re.sub(r'"@id/', '"@+id/', text)
            if text != original:
                open(path, "w", encoding="utf-8").write(text)


ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"


def merge_manifests(aars, known, out):
    """Adds each library's permissions and <application> children (with their meta-data and filters) that the
    app's manifest lacks; an element the app marks tools:node="remove" stays out."""
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("tools", TOOLS[1:-1])
    app = ET.parse(manifest)
    root = app.getroot()
    package = root.get("package")
    key = lambda e: (e.tag, e.get(ANDROID + "name"))
    removed = {key(e) for e in root.iter() if e.get(TOOLS + "node") == "remove"}

    def merge(into, element, library):
        for attr, value in list(element.attrib.items()):
            if attr.startswith(TOOLS) or (attr.startswith(ANDROID) and attr[len(ANDROID):] not in known):
                del element.attrib[attr]
            elif value.startswith(".") and attr == ANDROID + "name":
                element.set(attr, library + value)
            else:
                element.set(attr, value.replace("${applicationId}", package))
        if key(element) in removed:
            return
        named = {key(e): e for e in into if e.get(ANDROID + "name")}
        if element.get(ANDROID + "name") and key(element) in named:
            for child in list(element):
                merge(named[key(element)], child, library)
        else:
            into.append(element)

    application = root.find("application")
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            library = ET.fromstring(z.read("AndroidManifest.xml"))
        for permission in library.findall("uses-permission"):
            merge(root, permission, library.get("package"))
        for child in library.find("application") if library.find("application") is not None else []:
            merge(application, child, library.get("package"))
    for parent in list(root.iter()):
        for element in list(parent):
            if element.attrib.pop(TOOLS + "node", None) == "remove":
                parent.remove(element)
    app.write(out, encoding="utf-8", xml_declaration=True)


def main():
    main_aars = listed("aars-main.txt")
    test_aars = [a for a in listed("aars-test.txt") if a not in main_aars]
    shutil.rmtree(aar_res, ignore_errors=True)
    os.makedirs(aar_res)
    known = framework_attrs()
    res_dirs, packages = [], set()
    for aar in main_aars:
        unzip_classes(aar, classes)
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            members = [m for m in z.namelist() if m.startswith("res/") and not m.endswith("/")]
            if members:
                z.extractall(os.path.join(aar_res, name), members)
        res = os.path.join(aar_res, name, "res")
        if os.path.isdir(res):
            rewrite_res(res, known)
            res_dirs.append(res)
        packages.add(aar_package(aar))
    for aar in test_aars:
        unzip_classes(aar, test_classes)

    merged = os.path.join(target, "AndroidManifest.xml")
    merge_manifests(main_aars, known, merged)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", merged, "-I", framework,
               "-J", gen, "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", target,
               "-S", app_res]
    for res in res_dirs:
        command += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    subprocess.run(command, check=True)

    app_r = os.path.join(gen, "com", "quaderio", "R.java")
    text = open(app_r).read()
    text = text.replace("public static final class", "public static class")
    open(app_r, "w").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    packages.discard("com.quaderio")
    for package in sorted(packages):
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join("    public static final class %s extends com.quaderio.R.%s {}\n" % (k, k) for k in kinds)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("/* Made by tools/android_resources.py: the library's ids are the app's. */\n"
                    "package %s;\n\npublic final class R {\n%s}\n" % (package, body))


main()
