#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, from the project dir.
# 1. unzips the AARs that maven-dependency-plugin copied to target/aars (main) and target/test-aars (test only)
#    and puts their classes.jar (+ libs/*.jar) contents into target/classes resp. target/test-classes,
#    the only class-path entries Maven gives javac and surefire that we can fill from a script;
# 2. links src/main/res + every AAR's res with Debian's aapt (v1) against framework-res.apk (API 29):
#    R.java for the app package, com.android.library and every AAR package with an R.txt (same ids),
#    and target/app.ap_ (resources.arsc + binary manifest + compiled xml + assets) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
APP_EXTRA_PACKAGES=com.android.library
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

explode() { # $1: dir of .aar files, $2: where they go, $3: where their classes go
  rm -rf "$2"; mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$3"
    done
  done
  return 0
}
explode $T/aars $T/aars-x $T/classes
explode $T/test-aars $T/test-aars-x $T/test-classes
# SmartRefreshLayout's classes refer to the old support library (Gradle's jetifier would fix that): remap them
java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
     --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED Jetify.java $T/classes

# AAR values are written for aapt2; rewrite the three forms aapt v1 rejects:
#  a format on an android: attr inside declare-styleable ("already been defined"), <id name=".."/> ("Found tag id"),
#  and a layout's forward reference @id/x to an id it declares later ("No resource found"): make it @+id/x
find $T/aars-x -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
  -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +

find $T/aars-x -path '*/res/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

res=(-S src/main/res) pkgs=$APP_EXTRA_PACKAGES
for d in $T/aars-x/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/R.txt" ] && pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/app.ap_
