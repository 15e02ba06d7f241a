#!/bin/bash
# Android build steps Maven lacks. exec-maven-plugin runs this in generate-sources, after
# maven-dependency-plugin copied every AAR of the build (test scope too) to target/aar/.
#  1. unpack each AAR; its classes.jar and libs/*.jar go into target/classes (compile + test class path)
#  2. aapt v1 links the app's res with every AAR's res into target/resources.ap_ (resources.arsc,
#     manifest, assets) and writes the app's R.java (final ids) and target/R.txt
#  3. each library package gets an R.java with the symbols of its own R.txt and the app's ids
# Usage: tools/android-res.sh APP_PACKAGE        (needs: apt-get install -y aapt android-framework-res)
set -euo pipefail
cd "$(dirname "$0")/.."
PKG=$1 T=target A=target/aar FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# Resources built by aapt2 against API 3x: rewrite what aapt v1 with API 29's framework-res rejects
fixres() {
  # -v30+ variants use framework attrs and colors API 29 lacks (android:lStar, @android:color/system_*)
  find $1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  # <macro> (aapt2 only): inline every @macro/NAME (3 rounds: a macro may name a macro)
  { grep -rhoE '<macro name="[^"]+">[^<]*</macro>' $1 || true; } |
    sed -E 's/[&|\\]/\\&/g; s#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > $T/macros.sed
  if [ -s $T/macros.sed ]; then
    for i in 1 2 3; do { grep -rlZ '@macro/' $1 || true; } | xargs -0 -r sed -i -f $T/macros.sed; done
  fi
  find $1 -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<macro name="[^"]+">[^<]*</macro>##g' \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
}

# 1. AARs (unpacked and fixed once; target/classes refreshed every run)
aars=(); mkdir -p $T/classes
for f in $A/*.aar; do
  d=${f%.aar}; aars+=($d)
  if [ ! -d $d ]; then
    # SmartRefreshLayout 2.x AARs reference the support library: jetify them before use
    case ${f##*/} in refresh-*) mkdir -p $T/jetified; java -cp "$T/jetifier/*" tools/Jetify.java $f $T/jetified/${f##*/}; f=$T/jetified/${f##*/};; esac
    unzip -qo $f -d $d.tmp; if [ -d $d.tmp/res ]; then fixres $d.tmp/res; fi; mv $d.tmp $d; fi
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d $T/classes; fi; done
done

# 2. link. The app's res goes first (it wins), then the libraries' (merged as overlays).
rm -rf $T/app-res $T/rtxt $T/generated-sources/r
cp -r src/main/res $T/app-res && fixres $T/app-res
args=(-S $T/app-res); mkdir -p $T/rtxt $T/aapt-ids/values $T/generated-sources/r
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
for d in "${aars[@]}"; do
  if [ -d $d/res ]; then args+=(-S $d/res); fi
  if [ -d $d/assets ]; then args+=(-A $d/assets); fi
  if [ -s $d/R.txt ]; then cat $d/R.txt >> $T/rtxt/$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2); fi
done
# aapt v1 compiles each file in one pass: declare every @+id up front so forward @id/ references resolve
{ echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' $T/app-res $A/*/res || true; } | cut -d/ -f2 | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/aapt-ids/values/ids.xml
# the manifest needs a package (namespace-only manifests get it from APP_PACKAGE)
sed "s/\${applicationId}/$PKG/g" src/main/AndroidManifest.xml > $T/AndroidManifest.xml
grep -q '[[:space:]]package="' $T/AndroidManifest.xml || sed -i "0,/<manifest /s//<manifest package=\"$PKG\" /" $T/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml "${args[@]}" -S $T/aapt-ids -I $FW \
  -J $T/generated-sources/r --output-text-symbols $T -F $T/resources.ap_ 2>&1 | { grep -v 'has no default translation' || true; }

# 3. library R classes, as the Android Gradle plugin makes them: the library's R.txt names, the app's final ids
for f in $T/rtxt/*; do
  p=${f##*/}; [ $p != $PKG ] || continue; mkdir -p $T/generated-sources/r/${p//.//}
  awk -v p=$p 'NR == FNR { want[$2 " " $3]; next }
    ($2 " " $3) in want { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", p
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]; print "}" }' \
    $f $T/R.txt > $T/generated-sources/r/${p//.//}/R.java
done

# 4. the project's own library module (baselib) shares the app's resources: its R is the app's, under its package
mkdir -p $T/generated-sources/r/com/braletro/slide/baselib
sed "s/^package $PKG;/package com.braletro.slide.baselib;/" $T/generated-sources/r/${PKG//.//}/R.java > $T/generated-sources/r/com/braletro/slide/baselib/R.java
