#!/usr/bin/env bash
# Writes assets/plugins/plugin.list for the plugin APKs that the build put in ASSETS/plugins:
# the list PluginManager.installAssetPlugins reads, with each entry's securityCode (MD5.getFileMD5
# of the APK) and the list's securityCode (PluginListInfo.getEncryptText), as the stand-in for the
# native `common` library's encrypt leaves them.
# Usage: plugin-list.sh ASSETS VERSION
set -euo pipefail
dir=$1/plugins; version=$2
files=""; text=""
for apk in "$dir"/*.apk; do
  [ -e "$apk" ] || continue
  name=$(basename "$apk")
  pkg=$(aapt dump badging "$apk" | sed -n "s/^package: name='\([^']*\)'.*/\1/p")
  md5=$(md5sum "$apk" | cut -d' ' -f1 | sed 's/^0*//')
  files="$files${files:+,}{\"fileName\":\"$name\",\"packageName\":\"$pkg\",\"securityCode\":\"$md5\",\"state\":1,\"versionCode\":1,\"versionName\":\"1.0\"}"
  # an entry's text: its values in key order
  text="$text$name$pkg${md5}111.0"
done
[ -n "$files" ] || exit 0
# the list's text: the entries' texts, then the others' values in key order, securityCode left out
text="$text${version}1.0"
printf '{"files":[%s],"others":{"versionCode":"%s","versionName":"1.0","securityCode":"%s"}}\n' \
  "$files" "$version" "$text" > "$dir/plugin.list"
