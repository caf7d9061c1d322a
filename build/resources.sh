#!/usr/bin/env bash
# Runs between Maven's AAR unpacking and the compiler: puts each AAR's classes into
# target/classes, makes R (app, innovcare and every library package) and the resource APK
# with one aapt run, and writes the file through which Robolectric finds them.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"

# Each AAR unpacked into a folder of its own name, once.
for file in "$target"/aars/*.aar; do
  [ -d "${file%.aar}" ] || unzip -qo "$file" -d "${file%.aar}"
done

res=()
packages=pharmacy.ubxty.com.innovcare
for aar in "$target"/aars/*/; do
  if [ ! -e "$target/classes/.aars" ]; then
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$target/classes"
    done
  fi
  # AndroidX's res clashes with the support library's attrs; its classes read R by name only.
  case $(basename "$aar") in androidx.*) ;; *) [ -d "$aar"res ] && res+=(-S "$aar"res) ;; esac
  if [ -s "$aar"R.txt ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)
  fi
done
touch "$target/classes/.aars"

aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I "$framework" --auto-add-overlay --extra-packages "$packages" -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=pharmacy.ubxty.com.pharmacy
PROPS
