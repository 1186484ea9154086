#!/bin/bash
# Developer tool (not part of the build): compiles a list of sources with kotlinc then javac for a quick check.
# Needs /tmp/cp.txt: mvn -B -q -pl app dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt
set -u
OUT=$1
M2=~/.m2/repository
K=$M2/org/jetbrains/kotlin
KCP=$K/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$K/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$K/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$K/kotlin-reflect/2.2.21/kotlin-reflect-2.2.21.jar:$K/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$(ls $M2/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$(ls $M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | tail -1):/root/.m2/repository/org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar
CP=$(tr ':' '\n' < /tmp/cp.txt | grep -v '\.aar$' | grep -vE 'conscrypt-openjdk|robolectric/(robolectric|annotations|junit|pluginapi|resources|sandbox|shadow|utils|plugins|nativeruntime)|junit|hamcrest|mockwebserver|aar-test-libs|sqlite4java|icu4j|bcprov|snakeyaml|testparameter|asm' | paste -sd:)
CP=$(cd "$(dirname "$0")/../.." && pwd)/aar-libs/target/classes:$CP:${EXTRA_CP:-}
rm -rf $OUT/kclasses $OUT/jclasses; mkdir -p $OUT/kclasses $OUT/jclasses
java -Xmx${KMX:-6g} -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
  -Xnullability-annotations=@android.annotation:warn \
  -Xplugin=$K/kotlin-parcelize-compiler/2.2.21/kotlin-parcelize-compiler-2.2.21.jar \
  -Xplugin=$K/kotlin-serialization-compiler-plugin-embeddable/2.2.21/kotlin-serialization-compiler-plugin-embeddable-2.2.21.jar \
  -cp $CP -d $OUT/kclasses @$OUT/kt.list > $OUT/kt.err 2>&1
if [ $? -eq 0 ]; then
javac -nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 --release 17 -cp $OUT/kclasses:$CP -d $OUT/jclasses @$OUT/java.list > $OUT/java.err 2>&1
else : > $OUT/java.err; fi
