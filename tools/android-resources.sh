#!/usr/bin/env bash
# Does for Maven what the Android build would: unpacks the AAR libraries that Maven copied into
# target/aar (target/aar-test for test scope), puts their classes on the class path
# (target/classes, target/test-classes), and runs Debian's aapt over the app's res/ and theirs to
# make R and the resource package that Robolectric reads (named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD/target
out=$base/aar-unpacked
rm -rf "$out" "$base/generated-sources/r"
mkdir -p "$out" "$base/classes" "$base/test-classes/com/android/tools" "$base/generated-sources/r"

resdirs=()
packages=()
for aar in "$base"/aar/*.aar "$base"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$out/$name
  unzip -q -o "$aar" -d "$dir"
  classes=$base/classes
  case "$aar" in "$base"/aar-test/*) classes=$base/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not read a few constructs of newer resources: rewrite them.
    rm -rf "$dir"/res/*-v3[0-9]*
    find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s/<id name=/<item type="id" name=/g;
      s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g;
      my @fractions;
      s{<dimen name="([^"]*)">([^<]*%)</dimen>}{push @fractions, $1; qq(<item name="$1" type="fraction">$2</item>)}ge;
      for my $f (@fractions) { s/\@dimen\/\Q$f\E\b/\@fraction\/$f/g }' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    resdirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$base/generated-sources/r" -F "$base/resources.ap_" --extra-packages "$extra"

cat > "$base/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$base/resources.ap_
android_custom_package=com.zalsavel.institutescrm
PROPS
