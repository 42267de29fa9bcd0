#!/usr/bin/env bash
# Build step run by Maven (generate-sources): makes R and the resource package with Debian's aapt
# over src/main/res and every unpacked AAR, and puts the AARs' classes where javac and the tests see them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
aars="$t/aars"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-test-classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
resargs=() pkgs=()
for a in "$aars"/*.aar; do
  d="${a%.aar}"
  [ "$d/.unpacked" -nt "$a" ] || { rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a") && touch "$d/.unpacked"; }
  n=$(basename "$d")
  if [ -f "$d/classes.jar" ]; then
    if [ "$n" = monitor ]; then (cd "$t/aar-test-classes" && unzip -qo "$d/classes.jar")
    else (cd "$t/classes" && unzip -qo "$d/classes.jar"); fi
  fi
  [ "$n" = monitor ] && continue
  if [ -d "$d/res" ]; then
    # aapt1 rejects <id name="x"/> in values files
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    resargs+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$t/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${resargs[@]}" --auto-add-overlay -I "$fw" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.aldenex.tv.remote.control.smart.tv.remote.controller
P
