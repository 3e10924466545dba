#!/bin/bash
# Unpacks the AARs (classes onto target/classes, res for aapt) and links the app's resources with aapt:
# R classes for the app and each library package, a resource APK and Robolectric's test config.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=()
PKGS=()
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar-x/$n
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
A=$(pwd)
{
  echo "android_resource_apk=$A/$T/resources.ap_"
  echo "android_merged_manifest=$A/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.minebex.camera360"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$A/src/main/assets"; fi
} > $T/test-classes/com/android/tools/test_config.properties
