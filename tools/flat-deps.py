#!/usr/bin/env python3
"""Prints the flat dependency list (Gradle-style highest version wins) for pom.xml.

Maven can't use the AndroidX POMs as published (AAR deps without <type>aar</type>, strict version ranges),
so pom.xml lists the whole closure, each entry with all its own dependencies excluded.
Usage: tools/flat-deps.py [--scope test] [--pin g:a:v ...] g:a:v ...  (POMs are read from Maven Central)
"""
import re, sys, os, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo1.maven.org/maven2'
CACHE = os.path.expanduser('~/.cache/flat-deps')

def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try:
            data = urllib.request.urlopen(f'{REPO}/{path}').read() if ext == 'pom' else b''
            if ext != 'pom':
                urllib.request.urlopen(urllib.request.Request(f'{REPO}/{path}', method='HEAD'))
        except Exception:
            return None
        open(local, 'wb').write(data)
    return open(local, 'rb').read()

def key(v):
    return [(0, int(p), '') if p.isdigit() else (-1, 0, p) for p in re.split(r'[.\-]', v)]

def pom(g, a, v):
    root = ET.fromstring(fetch(g, a, v, 'pom'))
    ns = {'m': root.tag[1:].split('}')[0]} if root.tag.startswith('{') else {'m': ''}
    t = lambda e, n: (e.findtext(f'm:{n}', None, ns) or '').strip() if ns['m'] else (e.findtext(n) or '').strip()
    props = {}
    parent = root.find('m:parent', ns)
    managed = {}
    if parent is not None:
        pp, pm, pk = pom(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        props.update(pp); managed.update(pm)
        props['project.parent.version'] = t(parent, 'version')
    props.update({'project.version': v, 'pom.version': v, 'project.groupId': g})
    for p in root.findall('m:properties/*', ns):
        props[p.tag.split('}')[-1]] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    for d in root.findall('m:dependencyManagement/m:dependencies/m:dependency', ns):
        managed[(sub(t(d, 'groupId')), t(d, 'artifactId'))] = sub(t(d, 'version'))
    deps = []
    for d in root.findall('m:dependencies/m:dependency', ns):
        if t(d, 'scope') in ('test', 'provided', 'system') or t(d, 'optional') == 'true':
            continue
        dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
        dv = sub(t(d, 'version')) or managed.get((dg, da), '')
        dv = re.sub(r'^[\[(]([^,\])]+).*$', r'\1', dv)
        deps.append((dg, da, dv))
    return props, managed, (deps, t(root, 'packaging') or 'jar')

def main(argv):
    scope, pins, roots = None, {}, []
    it = iter(argv)
    for x in it:
        if x == '--scope': scope = next(it)
        elif x == '--pin': g, a, v = next(it).split(':'); pins[(g, a)] = v
        else: roots.append(tuple(x.split(':')))
    best = {}
    todo = list(roots)
    while todo:
        g, a, v = todo.pop()
        v = pins.get((g, a), v)
        if (g, a) in best and key(best[(g, a)]) >= key(v):
            continue
        best[(g, a)] = v
        todo.extend(pom(g, a, v)[2][0])
    for (g, a), v in sorted(best.items()):
        packaging = pom(g, a, v)[2][1]
        ext = 'aar' if packaging == 'aar' or fetch(g, a, v, 'jar') is None else 'jar'
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
              + (f'<type>{ext}</type>' if ext == 'aar' else '') + (f'<scope>{scope}</scope>' if scope else '')
              + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')

main(sys.argv[1:])
