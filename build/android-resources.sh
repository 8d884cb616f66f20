#!/usr/bin/env bash
# Android's part of the build, run by Maven at generate-sources (pom.xml):
# unpacks the AARs that Maven copied to target/aars (their classes join target/classes, the test
# AARs' target/test-classes), links the resources with Debian's aapt2 into target/resources.ap_,
# writes es.radio.vidafm.R and one R per library package, and points Robolectric at the result.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rdir=$target/generated-sources/r
unpacked=$target/aar-unpacked
compiled=$target/res-compiled
mkdir -p "$unpacked" "$compiled" "$rdir" "$target/classes" "$target/test-classes"

test_aars=" monitor "
libs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  classes=$target/classes
  case "$test_aars" in *" ${name%-*} "*) classes=$target/test-classes ;; esac
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$classes" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' >/dev/null
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip=$compiled/$name.zip
    [ -f "$zip" ] && [ "$zip" -nt "$dir" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    libs+=(-R "$zip")
  fi
done

aapt2 compile --dir "$base/src/main/res" -o "$compiled/app.zip"
rm -rf "$rdir" && mkdir -p "$rdir"
aapt2 link -o "$target/resources.ap_" -I "$framework" \
  --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay --warn-manifest-validation \
  -A "$base/src/main/assets" \
  --java "$rdir" --output-text-symbols "$target/R.txt" "${libs[@]}" -R "$compiled/app.zip"

# One R per library package, holding that library's own symbols with the app's values.
declare -A by_package=()
for dir in "$unpacked"/*/; do
  [ -s "$dir/R.txt" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && [ "$package" != es.radio.vidafm ] || continue
  by_package[$package]+=" $dir/R.txt"
done
for package in "${!by_package[@]}"; do
  out=$rdir/${package//.//}
  mkdir -p "$out"
  # shellcheck disable=SC2086
  sort -u ${by_package[$package]} | awk -v package="$package" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; value[key] = substr($0, 4); next }
    { key = $2 " " $3; if (!(key in value)) next
      fields[$2] = fields[$2] "    public static final " $1 " " $3 " = " value[key] ";\n" }
    END { print "package " package ";\n\npublic final class R {"
          for (type in fields) print "  public static final class " type " {\n" fields[type] "  }"
          print "}" }' "$target/R.txt" - > "$out/R.java"
done

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=es.radio.vidafm
PROPS
