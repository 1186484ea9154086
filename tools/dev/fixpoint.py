#!/usr/bin/env python3
# Developer tool (not part of the build): drops files with compile errors until the rest compiles,
# and writes the survivors to OUT/ok.txt (used to decide what moves between src/main and src/pending).
# usage: EXCLUDE=a,b fixpoint.py OUT root...
# usage: fixpoint.py OUT root... : iteratively drop files with compile errors; prints survivors to OUT/ok.txt
import subprocess, sys, os, re
out = sys.argv[1]; roots = sys.argv[2:]
os.makedirs(out, exist_ok=True)
files = []
for r in roots:
    for dp, dn, fn in os.walk(r):
        for f in fn:
            if f.endswith(('.kt', '.java')): files.append(os.path.relpath(os.path.join(dp, f)))
fixed = set(f for f in files if f.startswith('stubs/') or '/test/' in f)  # never dropped
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
R = ROOT + '/app/target/generated-sources/r'
rfiles = [os.path.join(dp, f) for dp, dn, fn in os.walk(R) for f in fn]
cand = set(files) - set(os.environ.get('EXCLUDE','').split(','))
pat = re.compile(r'^([^ :]+\.(?:kt|java)):\d+:\d+: error')
jpat = re.compile(r'^([^ :]+\.java):\d+: error')
it = 0
while True:
    it += 1
    kt = sorted(f for f in cand if f.endswith('.kt')); jv = sorted(f for f in cand if f.endswith('.java'))
    open(out + '/kt.list', 'w').write('\n'.join(kt + jv + rfiles))
    open(out + '/java.list', 'w').write('\n'.join(jv + rfiles))
    env = dict(os.environ, OUT=out)
    r = subprocess.run(['bash', ROOT + '/tools/dev/kc.sh', out], capture_output=True, text=True)
    kerr = open(out + '/kt.err').read().splitlines(); import shutil; shutil.copy(out + '/kt.err', f'{out}/kt.err.{it}'); shutil.copy(out + '/java.err', f'{out}/java.err.{it}')
    bad = set(m.group(1) for l in kerr for m in [pat.match(l)] if m)
    bad = set(os.path.relpath(b) for b in bad)
    if bad:
        print(f'iter {it}: kotlin errors in {len(bad)} files', flush=True)
        cand -= (bad - fixed)
        if bad & fixed: print('  fixed files with errors:', sorted(bad & fixed))
        if not (bad - fixed): break
        continue
    jerr = open(out + '/java.err').read().splitlines()
    jbad = set(os.path.relpath(m.group(1)) for l in jerr for m in [jpat.match(l)] if m)
    if jbad:
        print(f'iter {it}: java errors in {len(jbad)} files', flush=True)
        if not (jbad - fixed): break
        cand -= (jbad - fixed)
        continue
    break
open(out + '/ok.txt', 'w').write('\n'.join(sorted(cand)) + '\n')
print('survivors', len(cand), 'of', len(files))
