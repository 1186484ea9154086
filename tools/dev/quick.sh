#!/bin/bash
# usage: quick.sh FILE...   (paths relative to the checkout's root)
# Compiles src/main/java + stubs + the given files (kotlinc, then javac) and prints the errors that
# fall in the given files (and in src/main/java, which must stay clean). Output dir: /tmp/quick.$$
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
cd $ROOT
OUT=/tmp/quick.$$; mkdir -p $OUT
R=$ROOT/app/target/generated-sources/r
{ find src/main/java stubs/app \( -name '*.kt' -o -name '*.java' \) 2>/dev/null; for f in "$@"; do echo "$f"; done; find $R -name '*.java'; } | sort -u > $OUT/kt.list
grep '\.java$' $OUT/kt.list > $OUT/java.list
KMX=3g bash $ROOT/tools/dev/kc.sh $OUT
pat="$(printf '%s\n' "$@" src/main/java stubs | sed 's/[.[\*^$]/\\&/g' | paste -sd'|')"
if grep -qE ': error' $OUT/kt.err; then
  echo "== kotlinc errors (in the given files or src/main/java):"
  grep -A2 -E "^($pat)[^ ]*:[0-9]+:[0-9]+: error" $OUT/kt.err | head -${MAXLINES:-300}
  echo "== kotlinc errors elsewhere: $(grep -cE ': error' $OUT/kt.err) total lines with errors"
else
  echo "== kotlin OK"
  if grep -q 'error' $OUT/java.err; then
    echo "== javac errors:"; grep -A3 -E "^($pat)[^ ]*:[0-9]+: error" $OUT/java.err | head -${MAXLINES:-300}
  else echo "== java OK"; fi
fi
rm -rf $OUT/kclasses $OUT/jclasses
