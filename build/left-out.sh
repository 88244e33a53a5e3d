#!/usr/bin/env bash
# Writes build/left-out.txt (or $1): the first-commit files the build leaves out, found by
# compiling all the rest, leaving out each file with an error, and again, until the rest compiles.
# Needs one `mvn -q generate-sources` first, for the class path and the AARs.
set -uo pipefail
cd "$(dirname "$0")/.."
dest=${1:-build/left-out.txt}
out=$(mktemp -d)
R_ONLY="$out/r" bash build/prepare.sh target >/dev/null 2>&1 || { echo "aapt failed"; exit 1; }
( cd src/main/java && find . -name '*.java' ! -name '*.2.java' | sed 's#^\./##' | sort ) > "$out/all"
: > "$out/left"
while :; do
  grep -vxF -f <(cat "$out/left"; echo /dev/null) "$out/all" | sed 's#^#src/main/java/#' > "$out/files"
  find stubs "$out/r" target/apklib/src -name '*.java' >> "$out/files"
  rm -rf "$out/classes"
  javac -d "$out/classes" -cp "$(cat target/classpath.txt):target/aar-classes" -sourcepath "$out/none" \
    -encoding UTF-8 -nowarn -Xlint:none -proc:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
    @"$out/files" > "$out/log" 2>&1 && break
  grep -oE '^src/main/java/[^ :]+\.java' "$out/log" | sed 's#^src/main/java/##' | sort -u > "$out/new"
  if [ ! -s "$out/new" ]; then echo "errors outside src/main/java:"; grep -m20 error "$out/log"; exit 1; fi
  sort -u "$out/left" "$out/new" -o "$out/left"
  echo "left out so far: $(wc -l < "$out/left")"
done
# Then the tests, against what was built: a test that does not compile is left out with its class.
tcp="$(cat target/classpath.txt):target/aar-classes:$out/classes"
( cd src/test/java 2>/dev/null && find . -name '*.java' | sed 's#^\./#src/test/java/#' | sort ) > "$out/tests"
: > "$out/tleft"
while [ -s "$out/tests" ]; do
  grep -vxF -f <(cat "$out/tleft"; echo /dev/null) "$out/tests" > "$out/tfiles"
  [ -s "$out/tfiles" ] || break
  rm -rf "$out/tclasses"
  javac -d "$out/tclasses" -cp "$tcp" -sourcepath "$out/none" -encoding UTF-8 -nowarn -proc:none \
    -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW @"$out/tfiles" > "$out/tlog" 2>&1 && break
  grep -oE '^src/test/java/[^ :]+\.java' "$out/tlog" | sort -u > "$out/new"
  [ -s "$out/new" ] || { echo "test errors:"; grep -m20 error "$out/tlog"; exit 1; }
  sort -u "$out/tleft" "$out/new" -o "$out/tleft"
done
cat "$out/tleft" >> "$out/left"
{ echo "# First-commit files the build leaves out: they do not compile yet (build/left-out.sh writes this;"
  echo "# README says why). One path a line, under src/main/java; tests of left-out classes under src/test/java/."
  cat "$out/left"; } > "$dest"
echo "built: $(( $(wc -l < "$out/all") - $(wc -l < "$out/left") + $(wc -l < "$out/tleft") )) of $(wc -l < "$out/all"); left out: $(( $(wc -l < "$out/left") - $(wc -l < "$out/tleft") )); tests left out: $(wc -l < "$out/tleft")"
rm -rf "$out"
