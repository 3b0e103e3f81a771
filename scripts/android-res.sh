#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of every unpacked AAR on the class path and links
# the app's resources with those of the AARs using Debian's aapt (v1), writing R.java for
# com.selrevo and for each library package, target/resources.ap_, and Robolectric's
# test_config.properties.
set -euo pipefail
root=$(cd "$1" && pwd)
target=$root/target
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack_classes() { # $1: AAR folder, $2: class folder
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

unpack_aars() { # $1: folder of .aar files; each is unpacked once, beside it
  local file
  for file in "$1"/*.aar; do
    [ -f "$file" ] || continue
    if [ ! -d "${file%.aar}" ] || [ "$file" -nt "${file%.aar}" ]; then
      rm -rf "${file%.aar}"
      unzip -qo "$file" -d "${file%.aar}"
    fi
  done
}
unpack_aars "$target/aar"
unpack_aars "$target/aar-test"

res_args=()
packages=()
for aar in "$target"/aar/*/; do
  aar=${aar%/}
  unpack_classes "$aar" "$target/classes"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt v1 refuses a format on an android: attribute that a styleable declares again.
    find "$aar/res" -name '*.xml' -path '*values*' -exec \
      sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    # lifecycle 2.3+ and savedstate 1.1+ write ids in a form that only aapt2 reads.
    find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$aar/res")
  fi
  if [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aar-test/*/; do
  [ -d "$aar" ] && unpack_classes "${aar%/}" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
# The app's assets (e.g. the city list) go into the resource package, where Robolectric reads them.
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"

# The app ships its own com.selrevo.Manifest (the permission names aapt would write).
rm -f "$gen/com/selrevo/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.selrevo
PROPS
