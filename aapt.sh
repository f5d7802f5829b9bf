#!/bin/sh
# Run by Maven before compiling: unpacks the libraries that dependency:copy put in target/libs
# onto target/classes, makes R and the resource package with Debian's aapt, and writes the
# config through which Robolectric finds the app.
set -e
cd target
mkdir -p classes aar assets generated-sources/r
res=
for lib in libs/*; do
    case $lib in
    *.aar)
        dir=aar/$(basename "$lib" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "../../$lib")
        (cd classes && jar xf "../$dir/classes.jar")
        if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi;;
    *)
        (cd classes && jar xf "../$lib");;
    esac
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.coordinatorlayout:androidx.core:androidx.recyclerview:androidx.transition:androidx.viewpager2:com.facebook.drawee:com.google.android.material
mkdir -p classes/com/android/tools
cat > classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/app.ap_
android_merged_assets=$PWD/assets
android_custom_package=com.galvorio.cinderellawallpapers
END
