#!/bin/bash
# Called by Maven (generate-sources): puts each AAR's classes on the class path (target/classes),
# then runs Debian's aapt over src/main/res and the AARs' res to write R for every R package the
# code imports and the resource apk that Robolectric loads. Args: target dir, framework-res.apk,
# the app's extra R packages.
set -e
target=$1; framework=$2; packages=$3
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
overlays=()
# AAR classes go in once per clean build, so classes compiled from stubs/ (which replace a few
# library classes, e.g. ARouter's ClassUtils) are not overwritten again.
marker=$target/classes/.aar-classes
unpack=true; [ -f "$marker" ] && unpack=false
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  [ "$aar" -nt "$d" ] && rm -rf "$d" && unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  if $unpack; then
    case $d in */androidx.test*)  # Robolectric's own test-only AARs
      unzip -qo "$d/classes.jar" -d "$target/test-classes"; continue;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"; done
  fi
  case $d in */androidx.test*) continue;; esac
  if [ -d "$d/res" ] && [ -f "$d/AndroidManifest.xml" ]; then
    overlays+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
touch "$marker"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.pelrolio.palmtop
PROPS
