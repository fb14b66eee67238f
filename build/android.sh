#!/usr/bin/env bash
# Android build steps that Maven cannot do by itself. Called from pom.xml via exec-maven-plugin.
#
#   android.sh unpack
#       (phase initialize) unzip every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#       into target/aars/{main,test}/<groupId>.<artifactId>/ and merge its classes.jar (+ libs/*.jar) into
#       target/classes (main) or target/test-classes (test-only AARs). target/classes is on the class path of
#       kotlinc, javac and surefire, so the AAR classes need no system-scope dependency.
#
#   android.sh aapt FRAMEWORK_APK EXTRA_APP_PACKAGES
#       (phase generate-sources) run aapt (v1) over src/main/res plus the res/ of every main AAR:
#         target/generated-sources/r/**/R.java  R for the manifest package, the extra app packages (colon
#                                               separated) and every AAR package that has resources
#         target/android/resources.ap_          compiled resources for Robolectric (binary resources mode)
#         target/android/assets/                merged assets
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target

# Lossless rewrites of resource XML that aapt2 accepts but aapt1 rejects (applied to a res/ dir in place):
#  - values: <id name="x"/> -> <item type="id" name="x"/>        (aapt1: "Found tag id where item is expected")
#  - values: format="..." on a framework attr in <declare-styleable>
#                                          (aapt1: 'Attribute "android:x" has already been defined')
#  - values: <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
#                                          (aapt1: "Fraction types not allowed")
#  - layouts etc.: "@id/x" -> "@+id/x"     (aapt1 rejects forward references to ids declared later in the file:
#                                           "No resource found that matches the given name ... '@id/x'")
sanitize_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#="@id/#="@+id/#g'
}

# Until every area compiles: copy the listed folders/files (globs allowed) of src/main/java, and the
# stand-ins compiled with the main code (stubs/ads, stubs/auth), into target/area-src, which both compilers read.
areas() {
  local dest=$T/area-src p f
  rm -rf "$dest"; mkdir -p "$dest"
  cd "$BASE/src/main/java"
  for p in $1; do
    for f in $p; do
      [ -e "$f" ] || { echo "android.sh areas: no $f" >&2; exit 1; }
      mkdir -p "$dest/$(dirname "$f")"; cp -r "$f" "$dest/$(dirname "$f")/"
    done
  done
  for d in "$BASE"/stubs/ads "$BASE"/stubs/auth; do [ -d "$d" ] && cp -r "$d/." "$dest/"; done
  cd "$BASE"
  echo "android.sh areas: $(find "$dest" -name '*.kt' -o -name '*.java' | wc -l) source files"
}

unpack() {
  local kind dest classes f name d
  for kind in main test; do
    dest=$T/aars/$kind
    if [ "$kind" = main ]; then classes=$T/classes; else classes=$T/test-classes; fi
    mkdir -p "$dest" "$classes"
    for f in "$T/aar-files/$kind"/*.aar; do
      [ -e "$f" ] || continue
      name=$(basename "$f" .aar)
      # aar-files/test holds every AAR of the test class path: keep only the test-only ones
      if [ "$kind" = test ] && [ -e "$T/aar-files/main/$name.aar" ]; then continue; fi
      d=$dest/$name
      # re-extract only when the .aar is newer than the last extraction
      if [ -f "$d/.stamp" ] && [ "$d/.stamp" -nt "$f" ]; then continue; fi
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
      done
      sanitize_res "$d/res"
      touch "$d/.stamp"
    done
  done
  echo "android.sh unpack: $(ls "$T/aars/main" | wc -l) main AARs, $(ls "$T/aars/test" | wc -l) test AARs"
}

aapt_run() {
  local FRAMEWORK=$1 EXTRA_APP_PKGS=${2:-}
  local GEN=$T/generated-sources/r OUT=$T/android AAPT=${AAPT:-aapt}
  command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK" ] || { echo "framework not found: $FRAMEWORK (apt-get install -y android-framework-res)" >&2; exit 1; }
  rm -rf "$GEN" "$OUT"
  mkdir -p "$GEN" "$OUT/assets"
  [ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"

  # the app's own res/ gets the same aapt1 rewrites, on a copy
  cp -r "$BASE/src/main/res" "$OUT/app-res"
  sanitize_res "$OUT/app-res"
  local res_args=(-S "$OUT/app-res")    # the first -S wins when a resource is defined twice
  local pkgs=() d pkg
  [ -n "$EXTRA_APP_PKGS" ] && IFS=: read -r -a pkgs <<<"$EXTRA_APP_PKGS"
  for d in "$T"/aars/main/*/; do
    d=${d%/}
    local has_res=0
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then has_res=1; res_args+=(-S "$d/res"); fi
    # an AAR with resources needs its own R class: its classes.jar reads <package>.R.* fields
    if [ $has_res = 1 ] || [ -s "$d/R.txt" ]; then
      pkg=$(tr '\n' ' ' <"$d/AndroidManifest.xml" | sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p')
      if [ -n "$pkg" ]; then pkgs+=("$pkg"); else echo "WARN: no package in $d/AndroidManifest.xml" >&2; fi
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
  done
  local extra_args=()
  if [ "${AAPT_R_MODE:-subclass}" = extra-packages ]; then
    # plain aapt: one full R.java copy per package (~2.4 MB each here; slows kotlinc/javac a lot)
    extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
  fi
  # R.java with the real IDs for the manifest package (one full copy: ~2.4 MB of source here)
  "$AAPT" package -f -m --auto-add-overlay --no-crunch \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK" \
    "${res_args[@]}" \
    -A "$OUT/assets" \
    -J "$GEN" \
    "${extra_args[@]}" \
    --output-text-symbols "$OUT" \
    -F "$OUT/resources.ap_"
  if [ "${AAPT_R_MODE:-subclass}" = extra-packages ]; then
    echo "android.sh aapt: $(find "$GEN" -name R.java | wc -l) R.java files (--extra-packages), resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"
    return 0
  fi

  # Every other R (extra app packages, AAR packages) subclasses the main one per resource type:
  # javac/kotlinc and the JVM resolve <pkg>.R.<type>.<name> through the superclass, so one copy of
  # the (large) R serves all packages, as with aapt --extra-packages but without N full copies.
  local main_pkg main_r types p f t
  main_pkg=$(tr '\n' ' ' <"$BASE/src/main/AndroidManifest.xml" | sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p')
  main_r=$GEN/${main_pkg//.//}/R.java
  sed -i -E 's/^    public static final class ([A-Za-z_]+) \{/    public static class \1 {/' "$main_r"
  types=$(sed -n -E 's/^    public static class ([A-Za-z_]+) \{.*/\1/p' "$main_r")
  for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    [ "$p" = "$main_pkg" ] && continue
    f=$GEN/${p//.//}/R.java
    mkdir -p "$(dirname "$f")"
    {
      echo "/* Generated by build/android.sh: resolves to $main_pkg.R */"
      echo "package $p;"
      echo "public final class R {"
      echo "    private R() {}"
      for t in $types; do echo "    public static final class $t extends $main_pkg.R.$t { private $t() {} }"; done
      echo "}"
    } >"$f"
  done
  echo "android.sh aapt: $(find "$GEN" -name R.java | wc -l) R.java files, resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"
}

case "${1:-}" in
  unpack) unpack ;;
  areas) shift; areas "$@" ;;
  aapt) shift; aapt_run "$@" ;;
  *) echo "usage: $0 unpack | aapt FRAMEWORK_APK EXTRA_APP_PACKAGES" >&2; exit 2 ;;
esac
