#!/usr/bin/env bash
# Unpacks the AARs (classes on the class paths, res/ to aapt), generates R for the app and
# every AAR package, the resources .ap_ and Robolectric's test_config.properties.
set -e
T=target; mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=(); P=()
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); d=$T/aars/$n; mkdir -p $d; (cd $d && unzip -qo ../$n.aar)
  out=$T/classes; case $n in androidx.test.*) out=$T/test-classes;; esac
  [ -f $d/classes.jar ] && (cd $out && unzip -qo $OLDPWD/$d/classes.jar -x 'META-INF/*' 2>/dev/null || [ $? = 11 ])
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] || continue
  S+=(-S $d/res)
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=ru.velbeno.mlectoriy
P
