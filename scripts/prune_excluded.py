#!/usr/bin/env python3
"""Finds which files of the checkout compile, for build-excluded.txt (a developer tool; CI doesn't run it).
usage: python3 scripts/prune_excluded.py [ROOT] [--fresh]
--fresh: first empties the "Not compiling yet" section of build-excluded.txt (tries every file again).
Then loops: compile (mvn -o test-compile), move every file that has an error into that section, until it
compiles. Writes ROOT/target/android/prune-report.txt: each file it left out, with its first errors."""
import re, subprocess, os, sys
args=[a for a in sys.argv[1:] if not a.startswith('--')]
ROOT=os.path.abspath(args[0] if args else '.')
FARMS=[ROOT+'/target/android/src/',ROOT+'/target/android/test-src/']
LIST=ROOT+'/build-excluded.txt'
MARK='# Not compiling yet'
def read():
    lines=open(LIST).read().rstrip('\n').split('\n')
    k=[i for i,l in enumerate(lines) if l.startswith(MARK)][0]
    return lines[:k+1], [l for l in lines[k+1:] if l.strip()]
def write(head, tail):
    open(LIST,'w').write('\n'.join(head+sorted(set(tail)))+'\n')
def origin(path):
    return os.path.relpath(os.readlink(path), ROOT) if os.path.islink(path) else None
if '--fresh' in sys.argv:
    head,_=read(); write(head,[])
report={}
it=0
# full prepare first: resources and R may have changed since the last build
subprocess.run(['python3','scripts/prepare_android.py'],cwd=ROOT,check=True,capture_output=True)
while True:
    it+=1
    subprocess.run(['python3','scripts/prepare_android.py','--sources'],cwd=ROOT,check=True)
    subprocess.run(['rm','-rf',ROOT+'/target/classes',ROOT+'/target/test-classes'])  # no class of an earlier try may stand in
    r=subprocess.run(['mvn','-B','-o','-q','test-compile'],cwd=ROOT,capture_output=True,text=True)
    out=r.stdout+r.stderr
    if r.returncode==0:
        print('compiles after',it,'iterations'); break
    bad={}
    for line in out.split('\n'):
        m=re.search(r'(?:file://)?((?:'+'|'.join(re.escape(f) for f in FARMS)+r')[^:\s]+\.(?:kt|java))(.*)', line)
        if m:
            o=origin(m.group(1))
            if o: bad.setdefault(o,[]).append(m.group(2).strip()[:300])
    if not bad:
        print('no files found in errors'); print(out[-3000:]); sys.exit(1)
    for o,errs in bad.items(): report.setdefault(o,(it,errs[:6]))
    head,tail=read(); write(head,tail+list(bad))
    print('iteration',it,'left out +',len(bad),'total',len(set(tail))+len(bad),flush=True)
with open(ROOT+'/target/android/prune-report.txt','w') as f:
    for o,(i,errs) in sorted(report.items(), key=lambda x:(x[1][0],x[0])):
        f.write('%s  (iteration %d)\n'%(o,i)); [f.write('    '+e+'\n') for e in errs]
print('report:',ROOT+'/target/android/prune-report.txt')
