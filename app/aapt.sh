#!/usr/bin/env bash
# Makes R.java and resources.ap_ with Debian's aapt from the app's res/ and the AARs' res/
# (libs/unpack.sh), and tells Robolectric where the manifest and resources are.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
out=$app/target
aars=$app/../libs/target/res
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
args=()
for d in "$aars"/*/res; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$app/src/main/AndroidManifest.xml" \
  -S "$app/src/main/res" "${args[@]}" -A "$app/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$(cat "$aars/packages.txt")" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=eu.braralix.fotoland
PROPS
