#!/usr/bin/env bash
# The Android resource step of the Maven build (run by maven-antrun-plugin in generate-sources):
# jetify the third-party AARs, unpack every AAR, put their classes on the class path, make aapt v1
# accept their resources, run Debian's aapt to get R.java and the resources apk, and write
# Robolectric's test_config.properties. $1 = the jetifier-processor class path.
set -euo pipefail
jetifier_cp="$1"
root=$(pwd)
t="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$t/aars" "$t/test-aars" "$t/jetified" "$t/aar-ids" "$t/aar-ids.txt" "$t/generated-sources/aapt"
mkdir -p "$t/aars" "$t/test-aars" "$t/jetified" "$t/aar-ids/values" "$t/generated-sources/aapt" \
         "$t/classes" "$t/test-classes/com/android/tools"

# 1. jetify every AAR that is not androidx.* or material (they still reference android.support.*)
pairs=()
for f in "$t"/aar-files/main/*.aar; do
  n=$(basename "$f")
  case "$n" in
    activity-*|annotation-*|appcompat-*|arch-*|cardview-*|collection-*|constraintlayout-*|coordinatorlayout-*|core-*|cursoradapter-*|customview-*|documentfile-*|drawerlayout-*|dynamicanimation-*|exifinterface-*|fragment-*|interpolator-*|legacy-*|lifecycle-*|loader-*|localbroadcastmanager-*|material-*|print-*|profileinstaller-*|recyclerview-*|savedstate-*|startup-*|swiperefreshlayout-*|tracing-*|transition-*|vectordrawable-*|versionedparcelable-*|viewpager-*|viewpager2-*)
      cp "$f" "$t/jetified/$n" ;;
    *) pairs+=("$f" "$t/jetified/$n") ;;
  esac
done
if [ ${#pairs[@]} -gt 0 ]; then
  java -cp "$jetifier_cp" "$root/tools/Jetify.java" "${pairs[@]}" 2>&1 | grep -v 'No mapping for' || true
fi

# 2. unpack: main AARs from the jetified copies, test-only AARs from aar-files/test
for f in "$t"/jetified/*.aar; do unzip -q -o "$f" -d "$t/aars/$(basename "$f" .aar)"; done
for f in "$t"/aar-files/test/*.aar; do
  n=$(basename "$f")
  [ -f "$t/aar-files/main/$n" ] || unzip -q -o "$f" -d "$t/test-aars/$(basename "$f" .aar)"
done

# 3. classes.jar (and libs/*.jar) onto the class path
for d in "$t"/aars/*; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/*' || true; }; done
done
for d in "$t"/test-aars/*; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qq -o "$j" -d "$t/test-classes" -x 'META-INF/*' || true; }; done
done

# 4. what aapt v1 rejects in AAR resources: <id name=".."/>, format= on android: attrs, forward @id refs
res_args=()
packages=()
for d in "$t"/aars/*; do
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -f "$d/R.txt" ]; then awk '$2=="id"{print $3}' "$d/R.txt" >> "$t/aar-ids.txt"; fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages+=("$p")
  fi
done
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  sort -u "$t/aar-ids.txt" 2>/dev/null | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$t/aar-ids/values/aar_ids.xml"

# 5. aapt: R.java for the app and each library package, and the resources apk
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.renvalia.api$' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -S "$t/aar-ids" -I "$framework" -J "$t/generated-sources/aapt" --extra-packages "$extra" \
  "${assets[@]}" -F "$t/resources.ap_" 2>&1 | grep -v 'libpng warning' || true
[ -f "$t/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# 6. keep the app's R (constants; inner classes made non-final) and make each library R extend it
app_r="$t/generated-sources/aapt/com/renvalia/api/R.java"
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$app_r"
for r in $(find "$t/generated-sources/aapt" -name R.java); do
  [ "$r" = "$app_r" ] && continue
  pkg=$(sed -n -E 's/^package ([^;]+);/\1/p' "$r")
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $(grep -oE 'public static (final )?class [a-z_]+' "$r" | awk '{print $NF}'); do
      echo "  public static final class $c extends com.renvalia.api.R.$c { }"
    done
    echo "}"
  } > "$r.tmp" && mv "$r.tmp" "$r"
done

# 7. Robolectric's view of the manifest and resources
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.renvalia.api
PROPS
