#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources:
# unpacks each AAR on the class path, links src/main/res with the AARs' resources through aapt into
# the R classes and target/resources.ap_ (which Robolectric reads), puts each AAR's classes beside
# the app's (test-only AARs beside the tests'), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The first commit holds these R classes itself.
GIVEN_R="androidx.lifecycle.runtime androidx.lifecycle.viewmodel.ktx androidx.lifecycle.viewmodel.savedstate androidx.savedstate.ktx"
# The app's own R packages besides the manifest's.
APP_R="com.caltetor.core com.ralrimex.taskone com.ralrimex.form com.caltetor.fibreone"

main=$(tr ':' '\n' < $T/aar-main.txt)
rm -rf $T/aars $T/generated-sources/r
mkdir -p $T/aars $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res_args=()
packages=$APP_R
for aar in $(tr ':' '\n' < $T/aar-test.txt); do
  [ -n "$aar" ] || continue
  dir=$T/aars/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if grep -qxF "$aar" <<< "$main"; then dest=$T/classes; else dest=$T/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*'
  done
  [ "$dest" = $T/classes ] || continue
  if [ -d "$dir/res" ]; then
    # aapt2 rewrites that aapt v1 needs: ids in values only as <item type="id">, no format on a
    # framework attr, and an id referred to before its @+id declares it.
    grep -rlZ '<id name=\|format="[^"]*" name="android:' "$dir/res" | xargs -0 -r sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' || true
    grep -rlZ '"@id/' "$dir/res" | xargs -0 -r sed -i 's|"@id/|"@+id/|g' || true
    res_args+=(-S "$dir/res")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$dir/R.txt" ] && ! tr " " "\n" <<< "$GIVEN_R" | grep -qxF "$package"; then
    packages="$packages $package"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "$(tr ' ' ':' <<< "$packages" | sed 's/^://')" \
  -F $T/resources.ap_

base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.ralrimex.gtacv3
PROPS
