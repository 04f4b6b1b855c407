#!/bin/sh
# Run by exec-maven-plugin at generate-sources:  android-res.sh <basedir> <build dir>
#  1. explodes the AARs that dependency:copy put in target/aar (target/aar-test): classes.jar -> target/classes
#     (target/test-classes), res/ + AndroidManifest.xml -> target/aar/<name>/
#  2. aapt: src/main/res + every AAR's res/ -> target/generated-sources/r/**/R.java (the app's R, the R of
#     com.rentato.mobilecashier, com.welrevo and today.youcanbe.scansdk, and the R of each library package whose code
#     uses its R) and target/resources.ap_ (binary manifest, resources.arsc, res/)
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system API) into target/test-classes
set -eu
B=$1; T=$2; PKG=com.rentato.qianbaobusiness
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "android-res.sh: needs: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
S=""; X=":com.rentato.mobilecashier:com.welrevo:today.youcanbe.scansdk"
for f in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -e "$f" ] || continue
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    case $f in */aar-test/*) out=test-classes ;; *) out=classes ;; esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/$out"
  fi
  case $f in */aar-test/*) continue ;; esac          # test-only AARs: classes only
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aq "$(echo "$p" | tr . /)/R\\$"; then X="$X:$p"; fi
done
A=""; [ -d "$B/src/main/assets" ] && A="-A $B/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $S $A \
  -I $FW --extra-packages "${X#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/rentato/qianbaobusiness/Manifest.java"   # the committed Manifest.java is the one built
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
