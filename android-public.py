#!/usr/bin/env python3
"""Turns the R$<type>.java pieces (the ids the code was written against) into public.xml and ids.xml, so that
aapt gives each resource that res/ defines the same number. Every id is pinned; other types only where res/
defines the name. attr and anim are left out: aapt1 wants attr at type 0x01, where the app has anim.
Usage: android-public.py OUT_DIR RES_DIR PIECE.java..."""
import os, re, sys

out, res, pieces = sys.argv[1], sys.argv[2], sys.argv[3:]
defined = {}  # (type, name as R spells it) -> name in res/
for d in os.listdir(res):
    typ = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if typ == 'values':
            for t, n in re.findall(r'<(\w+)\s+name="([^"]+)"', open(os.path.join(res, d, f), encoding='utf-8').read()):
                defined[(t, n.replace('.', '_'))] = n
            for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', open(os.path.join(res, d, f), encoding='utf-8').read()):
                defined[(t, n)] = n
        else:
            defined[(typ, f.split('.')[0])] = f.split('.')[0]
pub, ids = [], []
for f in pieces:
    typ = re.search(r'R\$(\w+)\.java$', f).group(1)
    if typ in ('styleable', 'attr', 'anim'):
        continue
    for name, val in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;', open(f).read()):
        if typ == 'id':
            ids.append('    <item type="id" name="%s" />' % name)
        elif (typ, name) not in defined:
            continue
        real = defined.get((typ, name), name)  # the style Theme.YomiNote is R.style.Theme_YomiNote
        pub.append('    <public type="%s" name="%s" id="0x%08x" />' % (typ, real, int(val, 0) & 0xffffffff))
os.makedirs(out, exist_ok=True)
for name, rows in (('public.xml', pub), ('ids.xml', ids)):
    with open(os.path.join(out, name), 'w') as w:
        w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(sorted(rows)) + '\n</resources>\n')
print(len(pub), 'pinned,', len(ids), 'ids')
