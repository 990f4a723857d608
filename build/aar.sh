#!/usr/bin/env bash
# Puts the AARs' classes on the class path and generates R and the resource file with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/x
res=() pkgs=()
for aar in $T/aar/main/*.aar $T/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$T/classes
  [ "${aar#$T/aar/all/}" != "$aar" ] && { [ -e $T/aar/main/$name.aar ] && continue; dest=$T/test-classes; }
  x=$T/aar/x/$name
  rm -rf "$x" && mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $dest -x 'META-INF/*'
  done
  [ $dest = $T/test-classes ] && continue
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # aapt v1 rejects <id name="x"/> in values files.
    find "$x/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$x/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $T/resources.ap_
