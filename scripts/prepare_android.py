#!/usr/bin/env python3
"""Lays out what Maven can't do for an Android app, under target/android/:

- copies the AARs (pom profile `aars`), unpacks them and merges their classes into aar-classes.jar;
- links the app's res/ and every AAR's res/ with Debian's aapt 1 against framework-res.apk, writing
  resources.ap_ and R for the app's packages and for each library (trimmed to the library's R.txt);
- lays the sources that build today under src/ (src/main/java less build-excluded.txt, stubs/libs, R)
  and the tests under test-src/;
- writes test-config/com/android/tools/test_config.properties, by which Robolectric finds the resources.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'android')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'pl.prilatro.obvolor.portal'
# R packages that the app's own code imports; they all get the app's full R.
APP_R_PACKAGES = ['pl.draribex.foapp.view.mobile', 'pl.draribex.lib.redgalaxyplayer', 'pl.draribex.foapp.data',
                  'pl.draribex.foapp.ui_res', 'pl.galverex.android.i18n']


def run(*cmd, **kw):
    subprocess.run(cmd, check=True, **kw)


def fetch_aars():
    aars = os.path.join(OUT, 'aars')
    if not os.path.isdir(aars) or not os.listdir(aars) or os.path.getmtime(aars) < os.path.getmtime(
            os.path.join(ROOT, 'pom.xml')):
        run('mvn', '-B', '-q', '-Paars', 'dependency:copy-dependencies', '-DincludeTypes=aar',
            '-DoutputDirectory=' + aars, cwd=ROOT)
        os.utime(aars)
    return sorted(os.path.join(aars, f) for f in os.listdir(aars) if f.endswith('.aar'))


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr (name="android:[^"]+")\s+format="[^"]*"', r'<attr \1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    # API 29's framework has no android:lStar; the library's own lStar attribute serves (see lstar_alias).
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def unpack(aar, macros):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(OUT, 'aar', name)
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    os.makedirs(dest)
    jars = []
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.endswith('/'):
                continue
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')) \
                    or entry in ('R.txt', 'AndroidManifest.xml') or entry.startswith('res/'):
                if re.match(r'res/[a-z]+(-[a-zA-Z0-9]+)*-v31/', entry) or re.match(r'res/[^/]+-v3[2-9]/', entry):
                    continue
                target = os.path.join(dest, entry)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with z.open(entry) as src, open(target, 'wb') as out:
                    shutil.copyfileobj(src, out)
                if entry.endswith('.jar'):
                    jars.append(target)
    res = os.path.join(dest, 'res')
    if os.path.isdir(res):
        for folder in os.listdir(res):
            for f in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, f)
                if not f.endswith('.xml'):
                    continue
                with open(path, encoding='utf-8') as fh:
                    text = fh.read()
                if folder.startswith('values'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2)
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                    text = fix_values(text)
                elif folder.startswith('layout'):
                    text = re.sub(r'"@id/', '"@+id/', text)
                with open(path, 'w', encoding='utf-8') as fh:
                    fh.write(text)
    package = None
    manifest = os.path.join(dest, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        package = m.group(1) if m else None
    return dest, package, jars


def inline_macros(dirs, macros):
    for res in dirs:
        for folder in os.listdir(res):
            for f in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, f)
                if f.endswith('.xml'):
                    text = open(path, encoding='utf-8').read()
                    if '@macro/' in text:
                        text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], text)
                        open(path, 'w', encoding='utf-8').write(text)


def merge_jars(jars):
    target = os.path.join(OUT, 'aar-classes.jar')
    seen = set()
    with zipfile.ZipFile(target + '.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                for entry in z.infolist():
                    if entry.filename in seen or entry.filename.endswith('/') \
                            or re.match(r'META-INF/.*\.(SF|RSA|DSA|EC)$', entry.filename):
                        continue
                    seen.add(entry.filename)
                    out.writestr(entry, z.read(entry.filename))
    os.replace(target + '.tmp', target)


def manifest_path():
    return os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')


def link(libraries):
    gen = os.path.join(OUT, 'r')
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    packages = APP_R_PACKAGES + sorted({p for _, p in libraries if p and p != APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest_path(), '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(OUT, 'resources.ap_'),
           '--extra-packages', ':'.join(packages)]
    own = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(own):
        cmd += ['-S', own]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for dest, _ in libraries:
        if os.path.isdir(os.path.join(dest, 'res')):
            cmd += ['-S', os.path.join(dest, 'res')]
    run(*cmd)
    for d, _, files in os.walk(gen):
        for f in files:  # aapt's javadoc makes up most of each R
            text = open(os.path.join(d, f), encoding='utf-8').read()
            text = re.sub(r'\n\s*/\*.*?\*/', '', text, flags=re.S)
            open(os.path.join(d, f), 'w', encoding='utf-8').write(text)
    for dest, package in libraries:
        if package and package != APP_PACKAGE:
            trim(os.path.join(gen, *package.split('.'), 'R.java'), os.path.join(dest, 'R.txt'))
    return gen


def trim(r_java, r_txt):
    """Keeps in a library's R only the symbols of its R.txt (aapt writes the whole app's R each time)."""
    wanted = set()
    if os.path.exists(r_txt):
        for line in open(r_txt, encoding='utf-8'):
            parts = line.split()
            if len(parts) >= 3:
                wanted.add((parts[1], parts[2]))
    # API 29 has no android:lStar: core reads the library's own lStar attribute under that name.
    alias = ('styleable', 'ColorStateListItem_android_lStar') in wanted
    out, kind, skipping = [], None, False
    for line in open(r_java, encoding='utf-8'):
        if skipping:
            skipping = '};' not in line
            continue
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            kind = m.group(1)
        f = re.match(r'\s*public static final int(\[\])? (\w+)\s*=', line)
        if f and (kind, f.group(2)) not in wanted:
            skipping = bool(f.group(1)) and '};' not in line
            continue
        out.append(line)
        if alias and f and f.group(2) == 'ColorStateListItem_lStar':
            out.append(line.replace('ColorStateListItem_lStar', 'ColorStateListItem_android_lStar'))
    open(r_java, 'w', encoding='utf-8').write(''.join(out))


def lay_sources(gen):
    excluded = set()
    listing = os.path.join(ROOT, 'build-excluded.txt')
    if os.path.exists(listing):
        for line in open(listing, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    for folder, roots in (('src', [('src/main/java/', os.path.join(ROOT, 'src', 'main', 'java')),
                                   ('stubs/libs/', os.path.join(ROOT, 'stubs', 'libs')), (None, gen)]),
                          ('test-src', [('src/test/java/', os.path.join(ROOT, 'src', 'test', 'java'))])):
        src = os.path.join(OUT, folder)
        if os.path.isdir(src):
            shutil.rmtree(src)
        os.makedirs(src)
        for prefix, base in roots:
            for d, _, files in os.walk(base):
                for f in files:
                    if not f.endswith(('.java', '.kt')):
                        continue
                    path = os.path.join(d, f)
                    rel = os.path.relpath(path, base)
                    if prefix and prefix + rel in excluded:
                        continue
                    target = os.path.join(src, rel)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    if os.path.exists(target):
                        os.remove(target)  # a checked-in copy wins over the generated one
                        if prefix is None:
                            continue
                    os.symlink(path, target)


def test_config():
    d = os.path.join(OUT, 'test-config', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (os.path.join(OUT, 'resources.ap_'), manifest_path(), APP_PACKAGE))


def main():
    os.makedirs(OUT, exist_ok=True)
    if sys.argv[1:] == ['--sources']:  # only lay the sources again (after build-excluded.txt changed)
        return lay_sources(os.path.join(OUT, 'r'))
    macros, libraries, jars = {}, [], []
    for aar in fetch_aars():
        dest, package, aar_jars = unpack(aar, macros)
        libraries.append((dest, package))
        jars += aar_jars
    inline_macros([os.path.join(d, 'res') for d, _ in libraries if os.path.isdir(os.path.join(d, 'res'))], macros)
    merge_jars(jars)
    gen = link(libraries)
    lay_sources(gen)
    test_config()


if __name__ == '__main__':
    sys.exit(main())
