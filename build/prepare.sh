#!/usr/bin/env bash
# Called by Maven at generate-sources: unpacks the AARs, links the resources into R and a resource
# package for Robolectric, builds the stand-in photo-filter library for this machine and the
# stand-in web server's certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/generated-sources/r" "$target/native" \
    "$target/stubs" "$target/test-classes/com/android/tools"

resources=()
packages=()
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    case "$aar" in
        */aar-test/*) unzip -q -o "$dir/classes.jar" -d "$target/aar-test-classes" ;;
        *) unzip -q -o "$dir/classes.jar" -d "$target/classes" ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resources+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.cylafen.smartymenphotoeditor
PROPS

jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I "$jdk/include" -I "$jdk/include/linux" stubs/jni/NativeImageProcessor.c \
    -o "$target/native/libNativeImageProcessor.so"

if [ ! -f "$target/stubs/keystore.p12" ]; then
    keytool -genkeypair -keystore "$target/stubs/keystore.p12" -storetype PKCS12 -storepass changeit \
        -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
        -ext SAN=dns:app.photoapps.example,dns:www.photoapps.example,dns:www.stickers-cdn.example >/dev/null 2>&1
fi
