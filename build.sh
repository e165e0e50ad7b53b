#!/usr/bin/env bash
# Builds BubblePager without Gradle or an Android SDK: Ivy resolves ivy.xml, aapt packages the
# resources, the Kotlin compiler with the Compose plugin compiles, and JUnit runs the app under
# Robolectric. `./build.sh test` runs the tests; `./build.sh start` launches MainActivity.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/build
dpkg -s ivy aapt android-framework-res >/dev/null 2>&1 ||
  { apt-get update -q && apt-get install -y -q ivy aapt android-framework-res; } >&2
mkdir -p "$B/aar" "$B/config/com/android/tools"

# Each configuration's libraries, an AAR standing for the classes.jar inside it.
classpath() {
  java -jar /usr/share/java/ivy.jar -error -ivy ivy.xml -confs "$1" -cachepath "$B/$1.cp" >&2 || exit
  tr : '\n' <"$B/$1.cp" | while read -r f; do
    case $f in
      *.aar) j=$B/aar/${f//\//_}.jar
        unzip -p "$f" classes.jar >"$j" 2>/dev/null || true
        [ ! -s "$j" ] || echo "$j" ;;
      *) echo "$f" ;;
    esac
  done | paste -sd:
}
KCP=$(classpath kotlinc); MCP=$(classpath compile); TCP=$(classpath test)

# The R classes that an Android build would write for each library, from the R.txt in its AAR.
rm -rf "$B/r" "$B/classes" "$B/test-classes"
for f in $(tr : ' ' <"$B/test.cp"); do
  [[ $f == *.aar ]] || continue
  p=$(unzip -p "$f" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -f "src/main/java/${p//.//}/R.java" ] || unzip -p "$f" R.txt 2>/dev/null | sed "s/^/$p /" || true
done | sort -u | awk -v dir="$B/r" '
  { t = $2 == "int[]" ? "styleable" : $3
    if ($2 == "int[]") v = "int[] " $4 " = " substr($0, index($0, "{"))
    else if (t == "styleable") v = "int " $4 " = " $5
    else { if (!((t, $4) in id)) id[t, $4] = 2113929216 + n++; v = "int " $4 " = " id[t, $4] }
    body[$1, t] = body[$1, t] "        public static final " v ";\n" }
  END { for (k in body) { split(k, a, SUBSEP)
          cls[a[1]] = cls[a[1]] "    public static final class " a[2] " {\n" body[k] "    }\n" }
        for (p in cls) { system("mkdir -p " dir "/" p); f = dir "/" p "/R.java"
          print "package " p ";\npublic final class R {\n" cls[p] "}" > f; close(f) } }'

aapt package -f -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F "$B/res.apk"
printf '%s\n' "android_resource_apk=$B/res.apk" "android_custom_package=dev.valdebex.bubblepager" \
  "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" >"$B/config/com/android/tools/test_config.properties"

kotlinc() {
  java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -Xplugin="$(tr : '\n' <"$B/kotlinc.cp" | grep compose-compiler-plugin)" "$@"
}
kotlinc -cp "$MCP" -d "$B/classes" src/main/java
javac -nowarn -cp "$MCP:$B/classes" -d "$B/classes" $(find src/main/java "$B/r" -name '*.java')
kotlinc -cp "$TCP:$B/classes" -d "$B/test-classes" src/test/java

run() {
  java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true \
    -Drobolectric.dependency.dir="$HOME/.ivy2/cache/org.robolectric/android-all/jars" \
    -cp "$TCP:$B/classes:$B/test-classes:src/test/resources:$B/config" org.junit.runner.JUnitCore "$@"
}
case ${1:-test} in
  test) run $(cd "$B/test-classes" && find . -name '*Test.class' | sed 's|^\./||; s|\.class$||; s|/|.|g') ;;
  start) run dev.valdebex.bubblepager.Start ;;
esac
