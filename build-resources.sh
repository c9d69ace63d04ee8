#!/bin/sh
# Puts the classes of the AARs that copy-dependencies left in target/aar on the class path,
# and has Debian's aapt build R and the resource apk from the app's and the AARs' resources.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/r
res="-S src/main/res -S src/test/res"
packages=""
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
    [ ! -d "$dir/res/values" ] || packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J target/r -F target/resources.ap_
