#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) from the project dir, after
# dependency:copy-dependencies put every AAR into <build dir>/aars.
#  - unpacks each AAR's classes.jar (+ libs/*.jar) into <build dir>/classes  -> on compile + test class path
#  - runs aapt over app res + every AAR's res: R.java for the app and each library package,
#    and <build dir>/resources.ap_ (binary resources for Robolectric)
#  - writes <build dir>/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=${1:-target}; X=$T/aar-x; GEN=$T/generated-sources/aapt
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  d=$X/$(basename "$aar" .aar)
  # an AAR is unpacked once per build dir; `mvn clean` starts over
  if [ ! -f "$d/.done" ]; then
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  fi
  if [ ! -f "$d/.done" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAPT2-isms that aapt1 rejects: <id name=".."/>, and format= on android: attrs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt1 rejects forward references @id/x before @+id/x (aapt2 allows them)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.done"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
P
