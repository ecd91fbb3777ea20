#!/usr/bin/env bash
# Android build steps Maven cannot do: AAR classes onto the class paths, Debian's aapt for R and the
# resource apk, and Robolectric's test_config.properties. Run by the pom in generate-sources.
set -euo pipefail
target=$1
fwres=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$fwres" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

mkdir -p "$target/classes" "$target/test-classes" "$target/aar/jars" "$target/aar/res"
res_args=()
packages=()
unpack() { # $1 = aar, $2 = class output dir
    local aar=$1 out=$2 name dir
    name=$(basename "$aar" .aar)
    dir="$target/aar/x/$name"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        cp "$jar" "$target/aar/jars/$name-$(basename "$jar")"
        unzip -qo "$jar" -d "$out"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
for aar in "$target"/aar/compile/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/compile/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

gen="$target/generated-sources/r"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fwres" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.ap_"
# The checked-in com.selrorex.app.Manifest is the source; aapt's copy would be a duplicate class.
rm -f "$gen/com/selrorex/app/Manifest.java"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.selrorex.app
PROPS
