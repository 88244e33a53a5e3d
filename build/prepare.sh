#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): unpacks the AARs and the PullToRefresh apklib, links the
# sources to build (all of src/main/java but the left-out list and the A.2.java pieces), then lets
# Debian's aapt write R for every package the code imports and the resource apk Robolectric loads.
#   bash build/prepare.sh [build folder, default target] [left-out list, default build/left-out.txt]
# With R_ONLY=folder it writes only R, into that folder (build/errors.sh uses this).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
LEFT=${2:-build/left-out.txt}
mkdir -p $T/aar-classes $T/classes $T/empty-sourcepath $T/generated-sources/r $T/test-classes/com/android/tools
res_dirs=(-S src/main/res)
pkgs=com.garvavio.mobile.score:com.braviro.livescorelibrary
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename "${a%.aar}")
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_dirs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
for a in $T/aar/*.apklib; do
  [ -d $T/apklib ] || { mkdir -p $T/apklib && unzip -qo "$a" -d $T/apklib; }
  res_dirs+=(-S $T/apklib/res)
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/apklib/AndroidManifest.xml | head -1)"
done
aapt_run() {
  aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J "$1" \
    -M src/main/AndroidManifest.xml "${res_dirs[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk "${@:2}"
}
if [ -n "${R_ONLY:-}" ]; then mkdir -p "$R_ONLY"; aapt_run "$R_ONLY"; exit; fi
cp -r $T/aar-classes/. $T/classes/
rm -rf $T/src-included
( cd src/main/java && find . -name '*.java' ! -name '*.2.java' | sed 's#^\./##' | sort ) \
  | { if [ -f "$LEFT" ]; then grep -vxF -f <(grep -v '^#' "$LEFT" | sed '/^$/d'); else cat; fi; } \
  | while read -r f; do mkdir -p "$T/src-included/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src-included/$f"; done
# Tests too: a test of a left-out class is left out with it (its line starts with src/test/java/).
rm -rf $T/test-included
( cd src/test/java 2>/dev/null && find . -name '*.java' | sed 's#^\./#src/test/java/#' | sort ) \
  | { if [ -f "$LEFT" ]; then grep -vxF -f <(grep '^src/test/java/' "$LEFT"; echo /dev/null); else cat; fi; } \
  | while read -r f; do mkdir -p "$T/test-included/$(dirname "${f#src/test/java/}")"; ln -s "$PWD/$f" "$T/test-included/${f#src/test/java/}"; done
aapt_run $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.almerex.bigdata\n' \
  "$(realpath $T/resources.ap_)" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
# The JVM hosts file (-Djdk.net.hosts.file in surefire's argLine) that sends the app's hosts to the stand-ins.
grep -v '^#' src/test/resources/standin/hosts.txt | sed "s/^/${STANDIN_ADDRESS:-127.0.0.1} /" > $T/standin-hosts
