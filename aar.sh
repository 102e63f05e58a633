#!/bin/bash
# Run by Maven before compiling. Puts the classes of the AARs in target/aar into target/classes,
# links the app's resources with theirs into target/resources.ap_ for Robolectric, and compiles
# the R classes of the library packages that those classes use. The app's own R is src/main/java's.
set -e
target=$PWD/target
mkdir -p "$target/classes"
res=()
for aar in $(find "$target/aar" -name '*.aar'); do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    (cd "$target/classes" && jar xf "$dir/classes.jar")
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
    fi
done
rm -rf "$target/r"
mkdir -p "$target/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" -J "$target/r" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
rm -r "$target/r/dravador"
javac -nowarn -d "$target/classes" $(find "$target/r" -name R.java)
