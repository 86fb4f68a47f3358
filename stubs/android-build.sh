#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks the support library and Volley AARs,
# puts their classes where javac and Surefire see them, compiles the app's resources with
# Debian's aapt (R classes for the app and every AAR), and makes the backend stand-in's
# certificate and the trust store the app's JVM uses.
set -euo pipefail
base=$1 target=$2 framework=$3 keytool=$4
aars=$target/aar
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
      done
    fi
  done
done
res=()
for r in "$aars"/main/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.transition:android.support.v7.cardview:android.support.fragment:android.support.coreui:android.support.coreutils \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
if [ ! -f "$target/trust.p12" ]; then
  rm -f "$target/backend.p12" "$target/backend.cer"
  "$keytool" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=members.example \
    -ext SAN=dns:members.example,dns:portal.example,dns:server.example,dns:backend.example,dns:api.example,dns:matrimony-api.example,dns:maps.googleapis.com,dns:maps.google.com -keystore "$target/backend.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  "$keytool" -exportcert -alias backend -keystore "$target/backend.p12" -storepass changeit -file "$target/backend.cer"
  "$keytool" -importkeystore -srckeystore "$(dirname "$keytool")/../lib/security/cacerts" -srcstorepass changeit \
    -destkeystore "$target/trust.p12" -deststoretype PKCS12 -deststorepass changeit -noprompt >/dev/null 2>&1
  "$keytool" -importcert -alias backend -file "$target/backend.cer" -keystore "$target/trust.p12" -storepass changeit -noprompt
fi
