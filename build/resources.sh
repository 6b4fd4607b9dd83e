#!/usr/bin/env bash
# Builds the resource apk with aapt. Every resource that res/ defines keeps the id that the
# committed R.java gives it: the pins are made here from R.java into a generated values file.
set -euo pipefail
cd "$(dirname "$0")/.."
R=src/main/java/com/ralrinex/repairfactory/R.java
out=target/res-pins
rm -rf "$out" && mkdir -p "$out/values" target/classes/com/android/tools

# type name id, for each resource R.java names (styleable indices and arrays left out)
awk '/public static final class /{t=$5} t!="styleable" && /public static final int /{sub(/;/,"",$7); print t, $5, $7}' "$R" > target/r-ids.txt

# type name, for each resource that res/ defines
{
  for f in res/*/*; do
    d=$(basename "$(dirname "$f")"); n=$(basename "$f"); n=${n%%.*}
    case "$d" in values*) ;; *) echo "${d%%-*} $n";; esac
  done
  cat res/values*/*.xml 2>/dev/null | grep -oE '<(string|color|dimen|style|string-array|integer-array|array|attr|bool|integer) name="[^"]+"' \
    | sed -E 's/<(string-array|integer-array)/<array/; s/<([a-z]+) name="([^"]+)"/\1 \2/'
} | sort -u > target/res-defined.txt

{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk 'NR==FNR{k=$1" "$2; gsub(/\./,"_",k); def[k]=$2; next}
       $1=="id"{printf "  <item type=\"id\" name=\"%s\"/>\n  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>\n", $2, $2, $3; next}
       ($1" "$2) in def{n=def[$1" "$2]; printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, n, $3}' \
    target/res-defined.txt target/r-ids.txt
  echo '</resources>'
} > "$out/values/public.xml"

aapt package -f -M AndroidManifest.xml -S res -S "$out" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
echo "android_resource_apk=$PWD/target/resources.ap_" > target/classes/com/android/tools/test_config.properties
