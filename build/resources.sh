#!/bin/bash
# Unpacks the AAR libraries and runs aapt over the app's resources and theirs:
# R classes into target/generated-sources/r, the binary resources into target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x
extra=(); pkgs=()
for dir in aar aar-test; do
  [ "$dir" = aar ] && out=$T/classes || out=$T/test-classes
  for aar in $T/$dir/*.aar; do
    [ -e "$aar" ] || continue
    x=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$x" ]; then mkdir -p "$x"; unzip -qo "$aar" -d "$x"; fi
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]
    [ "$dir" = aar ] || continue
    [ -d "$x/res" ] && extra+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
IFS=:; packages="${pkgs[*]}"; unset IFS
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${extra[@]}" \
  ${packages:+--extra-packages "$packages"} -I $FW -J $T/generated-sources/r -F $T/resources.ap_
