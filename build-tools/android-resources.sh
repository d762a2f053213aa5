#!/usr/bin/env bash
# Puts the aar libraries' classes on the classpath and builds the resources with Debian's aapt:
# the resource apk Robolectric reads, the app's R and an R class for each library that has one.
# Run by Maven (exec-maven-plugin) in generate-sources: android-resources.sh BASEDIR TARGETDIR
set -euo pipefail
base=$1
target=$2
work=$target/aar-exploded
rm -rf "$work" "$target/aapt" "$target/generated-sources/aapt"
mkdir -p "$work" "$target/aapt" "$target/generated-sources/aapt" "$target/classes" "$target/test-classes" "$target/tmp"

resdirs=()
for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$work/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    if [ -d "$dir/res" ]; then
      # aapt 10 reads no <id/> tags, no format on android: attributes and no android:lStar.
      res=$work/res-$name
      mkdir -p "$res"
      for sub in "$dir/res"/*; do
        [ -e "$sub" ] || continue
        case $(basename "$sub") in *-v3[1-9]*|*-v[4-9][0-9]*) continue ;; esac
        cp -r "$sub" "$res/"
      done
      find "$res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e '/<attr name="android:lStar"\/>/d' \
        -e 's# android:lStar="[^"]*"##g' {} +
      resdirs+=(-S "$res")
    fi
  done
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/aapt" --output-text-symbols "$target/aapt" \
  -F "$target/aapt/resources.ap_"

# Each library reads its own R class: its R.txt symbols, valued from the merged R.txt.
for dir in "$work"/*/; do
  [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.telreno.control ] || continue
  out=$target/generated-sources/aapt/${pkg//.//}
  mkdir -p "$out"
  [ -e "$out/R.java" ] && continue
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; merged[key] = substr($0, 4); next }
    { type[$2] = 1; key = $2 " " $3; val = (key in merged) ? merged[key] : substr($0, length($1 $2 $3) + 4)
      line[$2] = line[$2] "    public static " $1 " " $3 " = " val ";\n" }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in type) printf "  public static final class %s {\n%s  }\n", t, line[t]
      print "}"
    }' "$target/aapt/R.txt" "$dir/R.txt" > "$out/R.java"
done
