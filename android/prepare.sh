#!/usr/bin/env bash
# Unpacks the AARs that the dependency plugin copied, rewrites the value form that Debian's aapt 10
# rejects, and links the app's resources with theirs into R classes, the resources APK and the
# test_config.properties that Robolectric reads.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$here")
out=$here/target
rm -rf "$out/aar"
mkdir -p "$out/aar"
packages=com.app.ridertrackinglibrary:com.pelrolia.sdk:com.solmeno
res_args=()
for f in "$out"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$out/aar/$name
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$f")
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    # aapt 10 wants ids declared before use, and constraintlayout 1.1.3 lacks barrierMargin
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g; /barrierMargin/d' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages=$packages:$pkg
done
gen=$top/target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" -A "$top/src/main/assets" \
  --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$top/target/resources.ap_"
mkdir -p "$top/target/test-config/com/android/tools"
cat > "$top/target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$top/src/main/AndroidManifest.xml" | head -1)
PROPS
# The sources in the build: src/main/java less the files named in out-of-build.txt.
rm -rf "$top/target/src"
mkdir -p "$top/target/src"
(cd "$top/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./#src/main/java/#' \
  | grep -vxF -f <(grep -v '^#' "$top/out-of-build.txt" | sed '/^$/d'; echo /none) | sed 's#^src/main/java/##' \
  | xargs -r cp --parents -t "$top/target/src")
