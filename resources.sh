#!/bin/sh
# Run by Maven (generate-sources). Unpacks the aars that Maven copied to target/aars/main
# (the support library) and target/aars/test (Robolectric's), puts their classes on the
# classpath, and compiles the app's resources with the aars' own through Debian's aapt:
# R.java for the app and for each library package, and the resource apk Robolectric loads.
set -e
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res= pkgs=
for a in $t/aars/main/*.aar $t/aars/test/*.aar; do
    d=$t/aar/$(basename $a .aar)
    unzip -qo $a -d $d
    case $a in */test/*) out=$t/test-classes ;; *) out=$t/classes
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)" ;;
    esac
    for j in $d/classes.jar $d/libs/*.jar; do
        if [ -f $j ]; then unzip -qo $j -d $out; fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    --extra-packages ${pkgs#:} -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=rensanix.com.rensanix
PROPS
