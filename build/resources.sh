#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' resources through aapt, makes R for the app and
# each library, puts the AARs' classes into target/classes and tells Robolectric where the APK is.
set -euo pipefail
t=$(realpath -m --relative-to=. "${1:-target}")
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for a in $t/aar/*.aar; do
  d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && unzip -qo "$OLDPWD/$a")
  [ -f "$d/classes.jar" ] && (cd $t/classes && unzip -qo "$OLDPWD/$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -d "$d/res" ]; then
    # aapt reads <item type="id">, not the short <id> tag of newer tools; it wants "@+id/" where an
    # id is first named in a layout; and it refuses a format on, or a second listing of, an android:
    # attribute in one styleable
    find "$d/res" -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|' -e 's|"@id/|"@+id/|g' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|' {} +
    for v in "$d"/res/values*/values*.xml; do
      awk '/<declare-styleable/{delete seen} /<attr name=.*\/>/{if (seen[$0]++) next} {print}' "$v" > "$v.tmp" && mv "$v.tmp" "$v"
    done
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# test-only AARs (androidx.test:monitor, which Robolectric needs) go onto the test class path
mkdir -p $t/test-classes
for a in $t/aar-test/*.aar; do
  [ -e "$a" ] || continue
  unzip -qo -d $t/aar-test/tmp "$a" classes.jar && (cd $t/test-classes && unzip -qo "$OLDPWD/$t/aar-test/tmp/classes.jar")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.velbeza.zwsyxj\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
