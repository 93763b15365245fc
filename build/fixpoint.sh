#!/bin/bash
# usage: fixpoint.sh WORKTREE [--apply]
# Finds which files compile: puts every file of src/pending/java into src/main/java, compiles, moves the files
# with errors back to src/pending/java, and repeats until the build compiles.
# Without --apply it works on a copy in /tmp/fp-<name> and leaves WORKTREE alone; the report is
# /tmp/fp-<name>/report: compiled.txt (files that compile), pending.txt (files that don't), iter1.log (first errors).
set -u
W=$(cd "$1" && pwd); name=$(basename "$W")
if [ "${2:-}" = "--apply" ]; then D=$W; else
  D=/tmp/fp-$name; rm -rf "$D"; mkdir -p "$D"
  (cd "$W" && tar --exclude=./target --exclude=./.git -cf - .) | (cd "$D" && tar -xf -)
fi
R=$D/report; rm -rf "$R"; mkdir -p "$R"
cd "$D"
if [ -d src/pending/java ]; then
  (cd src/pending/java && find . -type f) | while read -r f; do
    mkdir -p "src/main/java/$(dirname "$f")"; mv "src/pending/java/$f" "src/main/java/$f"; done
  find src/pending -type d -empty -delete 2>/dev/null
fi
for i in $(seq 1 40); do
  if mvn -B -o -q clean compile > "$R/iter$i.log" 2>&1; then echo "compiled after $i rounds"; break; fi
  files=$( { grep -oE "^\[ERROR\] file://$D/src/main/java/[^:]+" "$R/iter$i.log" | sed 's#^\[ERROR\] file://##'; grep -oE "^\[ERROR\] $D/src/main/java/[^:]+\.java" "$R/iter$i.log" | sed 's#^\[ERROR\] ##'; } | sort -u)
  n=$(echo "$files" | grep -c . || true)
  echo "round $i: $n files with errors"
  if [ "$n" -eq 0 ]; then echo "errors outside the sources:"; grep ERROR "$R/iter$i.log" | head -20; break; fi
  for f in $files; do rel=${f#$D/src/main/java/}; mkdir -p "src/pending/java/$(dirname "$rel")"; mv "$f" "src/pending/java/$rel"; done
done
(cd src/main/java && find . -type f | sort) > "$R/compiled.txt"
(cd src/pending/java 2>/dev/null && find . -type f | sort) > "$R/pending.txt"
find src/main/java -type d -empty -delete
echo "report: $R (compiled $(wc -l < "$R/compiled.txt"), pending $(wc -l < "$R/pending.txt"))"
