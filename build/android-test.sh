#!/usr/bin/env bash
# Puts the classes of the test-scope AARs (androidx.test monitor, ...) on the test class path
# and tells Robolectric where the manifest and the resources apk are.
set -euo pipefail
target=$(cd "$1" && pwd)
mkdir -p "$target/test-classes/com/android/tools"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$target/aars/$(basename "$aar")" ] && continue
  dir=${aar%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.Telmera.BeautifulRosesPhotoFrames
PROPS
