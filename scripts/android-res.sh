#!/bin/bash
# Resource step of the build (run by Maven at generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, packages the app's res and assets with the AARs' res
# through Debian's aapt, writes the R classes and the config Robolectric reads.
set -eu
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-res" "$T/tmp"
res_args=()
packages=com.wang.avi
for aar in "$T"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  name=$(basename "$aar" .aar)
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  unzip -qo "$aar" classes.jar -d "$T/aar-res/$name" 2>/dev/null && unzip -qo "$T/aar-res/$name/classes.jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || true
  if unzip -Z1 "$aar" | grep -q '^res/'; then
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$T/aar-res/$name"
    # aapt v1 refuses <id name=…/>: the same declaration as an item
    { grep -rl "<id name=" "$T/aar-res/$name/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res_args+=(-S "$T/aar-res/$name/res")
    packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-res/$name/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.Zenbelia
PROPS
