#!/usr/bin/env bash
# Unpacks the AARs onto the class path and makes R (and the resources .apk that Robolectric reads)
# with Debian's aapt. Called by the pom with the project's root.
set -euo pipefail
cd "$1"; T=target; APP_PKG=com.talrivel.ningxia
EXTRA_APP_PKGS=com.test.expertlib:com.just.library:com.lxj.xpopup
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for kind in aar test-aar; do
  rm -rf $T/$kind; mkdir -p $T/$kind
  for f in $T/$kind-files/*.aar; do
    if [ -f "$f" ]; then n=$(basename "$f" .aar); mkdir -p $T/$kind/$n; unzip -qo "$f" -d $T/$kind/$n; fi
  done
done
unjar() { if [ -f "$1" ]; then unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi; }
for d in $T/aar/*/; do
  unjar "$d/classes.jar" $T/classes
  for j in "$d"/libs/*.jar; do unjar "$j" $T/classes; done
done
for d in $T/test-aar/*/; do if [ -d "$d" ]; then unjar "$d/classes.jar" $T/test-classes; fi; done
pkgs="$EXTRA_APP_PKGS"; resargs=(-S src/main/res)          # the first -S wins: the app's res first
for d in $T/aar/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "${d%/}/res"); fi
done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
# ningxia/Manifest.java is the project's own: drop aapt's copy
rm -f "$T/generated-sources/r/${APP_PKG//.//}/Manifest.java"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
