#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the AARs in target/aar.
# 1) unpack each AAR; its classes.jar is extracted into target/classes (=> compile + test classpath)
# 2) aapt: R.java for the app and for every AAR package, plus the resource APK (with assets)
# 3) com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES="" PKGS=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d"
  (cd "$d" && jar xf "$a" AndroidManifest.xml classes.jar res)
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then  # aapt v1 does not know the aapt2-only <id name=".."/> shorthand
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    RES="$RES -S $d/res"
  fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_custom_package=com.melvivia.wifimaster
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
