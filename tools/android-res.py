#!/usr/bin/env python3
"""Android resources with Debian's aapt (v1), for Maven: run in generate-sources.

1. unzips each AAR (target/aar/main, target/aar/test from maven-dependency-plugin): classes.jar and libs/*.jar
   into target/classes (test-only AARs: target/test-classes), res/ into target/aapt/aar/ with the AAPT2-only
   syntax rewritten for aapt v1;
2. builds a stub "android" package with the framework resources of API 30-35 that Debian's API-29
   framework-res lacks, with their real ids from android-all's android.R;
3. runs aapt once for the app and all AAR res/ dirs: io.uployal.drofabeer.R and target/aapt/resources.ap_;
4. writes one R class per AAR package with the app's ids, and Robolectric's test_config.properties.
Usage: android-res.py <android-all.jar>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ANDROID_ALL = sys.argv[1]
FW = '/usr/share/android-framework-res/framework-res.apk'
T = 'target'
W = f'{T}/aapt'
GEN = f'{T}/generated-sources/aapt'
PACKAGE = 'io.uployal.drofabeer'


def run(*cmd):
    out = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'beyond type entryCount|entry count inconsistent|'
                       r'^\s*(\(.*\)\s*)?$|Unable to parse|Including resources|skipping')
    for line in (out.stdout + out.stderr).splitlines():
        if not noise.search(line):
            print(line)
    if out.returncode:
        sys.exit(f'failed: {" ".join(cmd[:3])}')
    return out.stdout


def unzip_aars():
    main = sorted(glob.glob(f'{T}/aar/main/*.aar'))
    names = {os.path.basename(a) for a in main}
    test = [a for a in sorted(glob.glob(f'{T}/aar/test/*.aar')) if os.path.basename(a) not in names]
    res_dirs, libs = [], []
    for n, aar in enumerate(main + test):
        dest = f'{W}/aar/{n:03d}-{os.path.basename(aar)[:-4]}'
        classes = f'{T}/classes' if aar in main else f'{T}/test-classes'
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [f'{dest}/classes.jar'] + glob.glob(f'{dest}/libs/*.jar'):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [m for m in z.namelist() if not m.startswith('META-INF/') or
                                           m.endswith('.kotlin_module')])
        if aar in main and os.path.isdir(f'{dest}/res'):
            res_dirs.append(f'{dest}/res')
            package = re.search(r'package="([^"]+)"', open(f'{dest}/AndroidManifest.xml').read()).group(1)
            libs.append((package, f'{dest}/R.txt'))
    return res_dirs, libs


def aapt1_compat(res_dirs):
    """Rewrites what aapt v1 can't read: <id>, <macro>, format= on android: attrs, @id/ forward refs, 30% dimens."""
    files = [f for d in res_dirs for f in glob.glob(f'{d}/*/*.xml')]
    macros = {}
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    for f in files:
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', s)
        t = re.sub(r'<id name=("[^"]+")\s*>\s*</id>', r'<item type="id" name=\1/>', t)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
        t = re.sub(r'<dimen (name="[^"]+")>([\d.]+%)</dimen>', r'<item type="dimen" \1>\2</item>', t)
        if '/layout' in f:
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


VALUES = {'attr': '<attr name="{}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>',
          'id': '<item type="id" name="{}"/>', 'style': '<style name="{}"/>', 'string': '<string name="{}"/>',
          'dimen': '<dimen name="{}">0dp</dimen>', 'color': '<color name="{}">#000000</color>',
          'drawable': '<drawable name="{}">#00000000</drawable>', 'integer': '<integer name="{}">0</integer>',
          'bool': '<bool name="{}">false</bool>'}

TYPE_IDS = {'attr': 1, 'id': 2, 'style': 3, 'string': 4, 'dimen': 5, 'color': 6, 'drawable': 8, 'integer': 0x0e,
            'bool': 0x11}


def framework_stub():
    """The API 30-35 resources Debian's framework-res lacks, padded past its entry counts (aapt sizes
    lookups by the first package of id 0x01, so the stub comes first)."""
    stub = f'{W}/stub'
    if os.path.exists(f'{stub}/stub.apk'):
        return f'{stub}/stub.apk'
    os.makedirs(f'{stub}/res/values', exist_ok=True)
    have, count = set(), {}
    for line in run('aapt', 'dump', 'resources', FW).splitlines():
        m = re.search(r'spec resource 0x01(..)(....) android:(\w+)/(\S+):', line)
        if m:
            have.add((m.group(3), m.group(4).replace('.', '_')))
            count[m.group(3)] = max(count.get(m.group(3), 0), int(m.group(2), 16) + 1)
    out, top = [], {}
    for rtype, template in VALUES.items():
        javap = run('javap', '-constants', '-cp', ANDROID_ALL, f'android.R${rtype}')
        for name, value in re.findall(r'int (\w+) = (-?\d+);', javap):
            rid = int(value) & 0xffffffff
            top[rtype] = max(top.get(rtype, 0), rid & 0xffff)
            if (rtype, name) not in have:
                name = name.replace('_', '.') if rtype == 'style' else name
                out += [template.format(name), f'<public type="{rtype}" name="{name}" id="0x{rid:08x}"/>']
        if rtype in count and top.get(rtype, -1) < count[rtype]:
            name = f'stub_padding_{rtype}'
            out += [template.format(name), f'<public type="{rtype}" name="{name}" id="0x01{TYPE_IDS[rtype]:02x}{count[rtype]:04x}"/>']
    open(f'{stub}/res/values/values.xml', 'w').write('<resources>\n' + '\n'.join(out) + '\n</resources>\n')
    open(f'{stub}/AndroidManifest.xml', 'w').write('<manifest package="android"/>\n')
    run('aapt', 'package', '-f', '-x', '-M', f'{stub}/AndroidManifest.xml', '-S', f'{stub}/res',
        '-F', f'{stub}/stub.apk')
    return f'{stub}/stub.apk'


def library_r(libs):
    """One R class per AAR package, its fields taken from the app's R.txt (ids are the app's)."""
    ids = {}
    for line in open(f'{W}/R.txt'):
        kind, rtype, name, value = line.split(' ', 3)
        ids[(rtype, name)] = (kind, value.strip())
    for package, rtxt in libs:
        if not os.path.exists(rtxt) or package == PACKAGE:
            continue
        classes = {}
        for line in open(rtxt):
            rtype, name = line.split(' ')[1:3]
            if (rtype, name) in ids:
                kind, value = ids[(rtype, name)]
                classes.setdefault(rtype, []).append(f'    public static {kind} {name} = {value};')
        path = f'{GEN}/{package.replace(".", "/")}/R.java'
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(f) + '\n  }\n' for t, f in classes.items())
        open(path, 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def main():
    inputs = [f for d in ('src/main/res', 'src/main/AndroidManifest.xml', 'pom.xml')
              for f in ([d] if os.path.isfile(d) else glob.glob(f'{d}/**', recursive=True))]
    stamp = f'{W}/resources.ap_'
    if os.path.exists(stamp) and all(os.path.getmtime(f) < os.path.getmtime(stamp) for f in inputs):
        return
    shutil.rmtree(f'{W}/aar', ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    res_dirs, libs = unzip_aars()
    aapt1_compat(res_dirs)
    stub = framework_stub()
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
            '-S', 'src/main/res']
    for d in res_dirs:
        args += ['-S', d]
    if os.path.isdir('src/main/assets'):
        args += ['-A', 'src/main/assets']
    run(*args, '-I', stub, '-I', FW, '-J', GEN, '--output-text-symbols', W, '-F', stamp)
    library_r(libs)
    config = f'{T}/generated-test-resources/aapt/com/android/tools'
    os.makedirs(config, exist_ok=True)
    root = os.getcwd()
    open(f'{config}/test_config.properties', 'w').write(
        f'android_merged_manifest={root}/src/main/AndroidManifest.xml\n'
        f'android_resource_apk={root}/{stamp}\nandroid_custom_package={PACKAGE}\n')


main()
