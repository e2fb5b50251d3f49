#!/usr/bin/env bash
# Developer aid: compiles the given .java/.kt files against the project's class path without
# running Maven, so one part can be checked while the rest of the tree does not compile yet.
# Needs one earlier 'mvn -B generate-sources' and target/classpath.txt
# (mvn -o -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test).
# Usage: bash build/check.sh FILE... (Kotlin files are compiled first, Java sources of the tree
# are visible to them; Java files then see the Kotlin output.)
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d)
cp="target/classes:$(cat target/classpath.txt)"
kt=(); java=()
for f in "$@"; do case "$f" in *.kt) kt+=("$f");; *.java) java+=("$f");; esac; done
rc=0
if [ ${#kt[@]} -gt 0 ]; then
  kc=$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar)
  m=~/.m2/repository/org/jetbrains
  kcp="$kc:$(ls $m/kotlin/kotlin-stdlib/2.1.21/*.jar):$(ls $m/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar | tail -1)"
  kcp="$kcp:$(ls $m/kotlin/kotlin-script-runtime/*/*.jar | tail -1):$(ls $m/intellij/deps/trove4j/*/*.jar | tail -1)"
  kcp="$kcp:$(ls $m/kotlinx/kotlinx-coroutines-core-jvm/1.8.*/*.jar | tail -1):$(ls $m/annotations/13.0/*.jar)"
  java -cp "$kcp" \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -Xnullability-annotations=@android.annotation:ignore -cp "$cp" -d "$out" \
    -Xjava-source-roots=src/main/java,stubs,target/generated-sources/aapt "${kt[@]}" > "$out.log" 2>&1
  rc=$?
  grep -v '^warning' "$out.log"
fi
if [ ${#java[@]} -gt 0 ]; then
  javac -nowarn -Xmaxerrs 1000 -implicit:none -d "$out" -cp "$out:$cp" \
    -sourcepath src/main/java:stubs:target/generated-sources/aapt "${java[@]}" 2>&1 | grep -v '^Note:'
  rc=$((rc + ${PIPESTATUS[0]}))
fi
rm -rf "$out" "$out.log"
exit $rc
