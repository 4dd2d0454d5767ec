#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and compiles the Android resources with aapt.
#   classes.jar and libs/*.jar of each AAR -> target/classes (androidx.test's -> target/test-classes)
#   res/ of the app (first) and of each AAR -> target/generated-sources/r (R classes) and target/answer.ap_
# Usage: android-resources.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$name" in androidx.test*) out="$target/test-classes";; *) out="$target/classes";; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # an empty jar (bugly keeps its classes in libs/) has nothing to unpack
      if [ -f "$jar" ] && unzip -Z1 "$jar" >/dev/null 2>&1; then unzip -q -o "$jar" -d "$out"; fi
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -J "$target/generated-sources/r" -F "$target/answer.ap_" \
  --extra-packages "$extra"
# Robolectric reads the app's manifest and compiled resources from here.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/answer.ap_
android_custom_package=com.cyrenex.answer
PROPS
