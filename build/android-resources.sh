#!/bin/sh
# Links the app's and the libraries' resources with Debian's aapt against Android's API-29
# framework, as an Android build does: writes target/app.ap_ (the packaged resources that
# Robolectric reads), R for each library package, and the view bindings from the layouts.
# The app's own R.java and the icon fonts' R.java are sources of their own; res/values/public.xml
# pins every resource they name to their values.
set -e
aar=target/aar
gen=target/generated-sources
# aapt writes ids as <item type="id">; newer AARs write the same resource as <id>.
sed -i 's/<id name=/<item type="id" name=/g' $aar/*/res/values*/*.xml 2>/dev/null || true
res="" pkgs=""
for d in $aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] || continue
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
# The libraries' assets (PdfBox-Android's fonts and character maps) go into the package too.
assets=""
for d in $aar/*/assets; do [ -d "$d" ] && assets="$assets -A $d"; done
# The app's code also names ExoPlayer's resources through com.google.android.exoplayer2.R.
pkgs="$pkgs:com.google.android.exoplayer2"
rm -rf $gen/r && mkdir -p $gen/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  $assets -J $gen/r -F target/app.ap_
java build/ResourceTypeSwap.java target/app.ap_ $gen/r
rm -f $gen/r/ir/almelix/mpapp/R.java $gen/r/com/mikepenz/iconics/typeface/library/iconics/R.java
rm -rf $gen/bindings
java build/ViewBindingGenerator.java src/main/res $gen/bindings ir.almelix.mpapp
