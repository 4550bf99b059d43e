#!/usr/bin/env bash
# Unzips each AAR that copy-dependencies put in target/aar: its classes (classes.jar, libs/*.jar)
# into target/classes, its res/ into target/res/<name>, and the packages of the AARs that have
# resources into target/res/packages.txt, for aapt's --extra-packages (app/aapt.sh).
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf res && mkdir -p classes res
packages=()
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=res/$name
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d classes 2>/dev/null || [ $? = 11 ]; }
  done
  rm -rf "$dir"/classes.jar "$dir"/libs
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
printf "%s\n" "${packages[@]}" | sort -u | paste -sd: > res/packages.txt
