#!/usr/bin/env bash
# Compiles every source file, the left-out ones too, into a scratch folder and prints the count
# of errors per package (and the errors themselves for paths matching $1, if given).
# Needs one `mvn -q generate-sources` (or any mvn build) first, for the class path and the AARs.
# Runs side by side with other builds: its R and classes go to a scratch folder.
#   bash build/errors.sh                 # counts per package
#   bash build/errors.sh activity/guess  # plus the full errors of files under that path
set -uo pipefail
cd "$(dirname "$0")/.."
out=$(mktemp -d)
log=${ERRLOG:-$out.log}
R_ONLY="$out/r" bash build/prepare.sh target >/dev/null 2>"$out/aapt" || { echo "aapt failed:"; cat "$out/aapt"; }
{ find src/main/java stubs "$out/r" target/apklib/src -name '*.java' ! -name '*.2.java' 2>/dev/null; } > "$out/files"
javac -d "$out/classes" -cp "$(cat target/classpath.txt):target/aar-classes" -sourcepath "$out/none" \
  -encoding UTF-8 -nowarn -Xlint:none -proc:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  @"$out/files" > "$log" 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error:' "$log" > "$out/errs"
echo "errors: $(wc -l < "$out/errs") in $(cut -d: -f1 "$out/errs" | sort -u | wc -l) files"
cut -d: -f1 "$out/errs" | sed -E 's#^(src/main/java|stubs)/##; s#/[^/]*$##' | sort | uniq -c | sort -rn
if [ $# -gt 0 ]; then grep -A2 -E "^[^ ]*$1[^ ]*\.java:[0-9]+: error:" "$log"; fi
rm -rf "$out"; echo "full log: $log"
