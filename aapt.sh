#!/usr/bin/env bash
# Called by the pom (generate-sources) in target/ with the AARs the app depends on: unpacks them,
# puts their classes in target/classes, and makes R (target/gen) and the resources (target/app.ap_)
# with Debian's aapt, then tells Robolectric where the manifest and the resources are.
set -e
rm -rf aar gen; mkdir -p aar gen classes test-classes/com/android/tools
res=; pkgs=
for a in "$@"; do
  d=aar/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    # aapt 1 rejects the <id name="x"/> shorthand.
    find "$d/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
    res="$res -S $d/res"; pkgs="$pkgs$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs%:}" -J gen -F app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.app.mboppiexpresss\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
