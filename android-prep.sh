#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) from the project base dir, after
# maven-dependency-plugin copied the AARs to target/aar-files and target/aar-test-files.
#  1. unzip each AAR into target/aar/<name>/
#  2. unzip its classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes),
#     which javac, kotlinc and surefire already have on their class paths
#  3. aapt: app res + every AAR's res, src/main/assets + target/assets (PDF.js, unpacked by Maven)
#     -> target/resources.ap_ and R.java for the app and each AAR package
set -eu
T=${1:-target}
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

explode() { # <aar-dir> <unpack-root> <classes-dir>
  [ -d "$1" ] || return 0
  mkdir -p "$3"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    # test-only pass: skip AARs that the main pass already unpacked
    [ "$1" != "$T/aar-test-files" ] || [ ! -f "$T/aar-files/$(basename "$aar")" ] || continue
    d="$2/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        x="$d/x-$(basename "$j" .jar)"
        rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$j" -d "$x"
        # Java 7 classes with no stack maps (the WeChat SDK) fail the new verifier: mark them version 50
        if ! grep -rqs StackMapTable "$x"; then
          find "$x" -name '*.class' | while read -r c; do
            if [ "$(od -An -tu1 -j7 -N1 "$c" | tr -d ' ')" = 51 ]; then
              printf '\062' | dd of="$c" bs=1 seek=7 count=1 conv=notrunc 2>/dev/null
            fi
          done
        fi
        cp -R "$x"/. "$3"/
        rm -rf "$x"
      fi
    done
  done
}
explode "$T/aar-files" "$T/aar" "$T/classes"
explode "$T/aar-test-files" "$T/aar-test" "$T/test-classes"

# aapt1 (Android 10) compatibility: AGP's <id name="x"/> shorthand -> <item type="id" name="x"/>;
# a format on a framework attr inside declare-styleable ("Attribute android:translationX has already been defined") -> dropped
for f in "$T"/aar/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
         -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' "$f"
done
# aapt1 does not resolve a forward @id/x (an id first made by @+id later or in another file): use @+id/x
for f in "$T"/aar/*/res/*/*.xml; do
  case "$f" in */values*/*) continue;; esac
  sed -i 's#"@id/#"@+id/#g' "$f"
done

# the ids the code was written against (the R$*.java pieces) -> public.xml and ids.xml
python3 android-public.py "$T/generated-res/values" src/main/res src/main/java/com/fendaren/yominote/R\$*.java
RES="-S src/main/res -S $T/generated-res"
PKGS=""
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then   # the AAR's code uses its own R class
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS:$p";; esac
  fi
done
PKGS=${PKGS#:}
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $RES -A src/main/assets -A "$T/assets" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  ${PKGS:+--extra-packages "$PKGS"}
