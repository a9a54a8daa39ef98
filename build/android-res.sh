#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by the pom at generate-sources:
# puts the classes of the AAR libraries on the class path, compiles the resources with
# Debian's aapt2 into target/resources.ap_ (read by Robolectric), giving every resource
# the id that the given R classes name, and compiles the R classes of the library packages.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target FW=/usr/share/android-framework-res/framework-res.apk APP=com.torvaren.ecxelreader
GEN=$T/generated-sources/r
mkdir -p $T/aar $T/flat $T/classes $T/test-classes
pkgs=com.lanlevio.me.io libres=()

unpack() { # AAR file, folder its classes go to
  local d=$T/aar/$(basename "$1" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$1" -d "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}
for a in $T/aars/main/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f $T/flat/$(basename "$d").flata ] || aapt2 compile --dir "$d/res" -o $T/flat/$(basename "$d").flata
    libres+=(-R $T/flat/$(basename "$d").flata)
    pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
for a in $T/aars/test/*.aar; do
  [ -f $T/aars/main/$(basename "$a") ] || unpack "$a" $T/test-classes
done

# Resources are linked again only when they changed.
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml \
    src/main/java/com/torvaren/ecxelreader/R.java src/main/java/io/sad/monster/R.java -newer $T/resources.ap_ | head -1)" ]; then
  exit 0
fi

# One stable id per field of the given R classes (styleables skipped); a style name's dots are underscores there
# (before a capital: Theme_ExcelReader is Theme.ExcelReader, tab_text stays).
awk -v app=$APP '/static final class/ { t = $5 }
  $4 == "int" && $5 != "" { v = $7; sub(/;/, "", v); n = $5
    while (t == "style" && match(n, /_[A-Z]/)) n = substr(n, 1, RSTART - 1) "." substr(n, RSTART + 1)
    printf "%s:%s/%s = 0x%08x\n", app, t, n, v }' \
  src/main/java/com/torvaren/ecxelreader/R.java src/main/java/io/sad/monster/R.java | sort -u > $T/stable-ids.txt

rm -rf $T/resources.ap_ $T/flat/app.flata $GEN && mkdir -p $GEN
aapt2 compile --dir src/main/res -o $T/flat/app.flata
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --java $GEN \
  --extra-packages "$pkgs" --auto-add-overlay "${libres[@]}" -R $T/flat/app.flata -A src/main/assets \
  --stable-ids $T/stable-ids.txt
# The given R classes stay the ones the code compiles against.
rm -f $GEN/com/torvaren/ecxelreader/R.java $GEN/io/sad/monster/R.java
javac -nowarn -encoding UTF-8 -d $T/classes $(find $GEN -name '*.java')
