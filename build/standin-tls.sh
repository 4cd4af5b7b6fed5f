#!/bin/bash
# Called by Maven (generate-sources): the stand-in back end's TLS key (standin.BackendServer answers HTTPS on the
# ports the code's https URLs name) with a certificate for every host name stubs/hosts points at this machine, and a
# trust store holding that certificate, which surefire's argLine gives the test and start runs
# (-Djavax.net.ssl.trustStore). Made with the JDK's keytool. Args: output dir, keytool, store password.
set -e
out=$1; keytool=$2; pass=$3
san=$(awk '$1 == "127.0.0.1" { printf "%sdns:%s", sep, $2; sep = "," }' stubs/hosts)
rm -rf "$out"; mkdir -p "$out"
"$keytool" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=palmtop stand-in" \
  -ext "SAN=$san" -keystore "$out/standin.p12" -storetype PKCS12 -storepass "$pass"
"$keytool" -exportcert -alias standin -keystore "$out/standin.p12" -storetype PKCS12 -storepass "$pass" -file "$out/standin.crt"
"$keytool" -importcert -noprompt -alias standin -file "$out/standin.crt" -keystore "$out/trust.p12" -storetype PKCS12 \
  -storepass "$pass" >/dev/null 2>&1
