#!/bin/bash
# Unpacks the AARs Maven copied to target/, puts their classes on the class path, and has
# Debian's aapt compile the app's resources with theirs into target/resources.apk and write R.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()
for a in $T/test-aars/*.aar; do
  name=$(basename "$a" .aar) d=$T/aar/$name
  unzip -qo "$a" -d "$d"
  if [ ! -e "$T/aars/$name.aar" ]; then # test scope: classes only
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes
    continue
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -A src/main/assets -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.apk
