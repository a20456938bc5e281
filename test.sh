#!/bin/sh -e
# Builds the app and tests it in Robolectric: compiles, writes R's ids as public.xml,
# packs the resources with aapt, adds androidx.test's classes, then runs the tests.
mvn -q test-compile
rm -rf target/res && cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" } /static final class/ { t = $5 }
    / int / { print "<public type=\"" t "\" name=\"" $4 "\" id=\"" substr($6, 1, 10) "\" />" }
    END { print "</resources>" }' src/main/java/ru/ixtania/mobile/gastralavka5425/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -F target/app.apk
unzip -p ~/.m2/repository/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar | (cd target/test-classes && jar x)
mvn -q surefire:test
