#!/bin/sh
# Packs res at R.java's ids into target/app.ap_, then tests.
set -e
mkdir -p target/ids/values
{ echo '<resources>'
  awk '/ class /{type=$5} /int/{sub(/;/,"");print "<public type=\""type"\" name=\""$4"\" id=\""$6"\"/>"}' \
    src/main/java/ru/ixtania/mobile/susperheavy/R.java
  echo '</resources>'; } > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/ids -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
mvn -q test
